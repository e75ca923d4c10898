/*
 * Calls updateMetadata on the shared BucketOperationEvent with the label "Update Storage Type" on
 * its own thread. A storage type change therefore goes through the same bulk path as the metadata
 * threads.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class UpdateStorageTypeThread extends Thread {

    private BucketOperationEvent bucketOps = null;
    private MainController mainWindow = null;

    UpdateStorageTypeThread(MainController parentClass, BucketOperationEvent bucketClass) {
        mainWindow = parentClass;
        bucketOps = bucketClass;
    }

    @Override
    public final void run() {
        try {
            bucketOps.updateMetadata("Update Storage Type");
        } catch (Exception ex) {
            // Failures are reported, with their stack trace and cause, through removeEntry.
            String message = "Exception while updating  storage type for whole bucket" + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex) + "Cause " + ex.getCause();
            mainWindow.removeEntry(message);
        }
    }
}
