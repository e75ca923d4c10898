/*
 * Calls updateMetadata on the shared BucketOperationEvent with the label "Delete Metadata" on its
 * own thread. Any exception is folded, with its stack trace and cause, into a message for the main
 * window's removeEntry.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class DeleteMetadataThread extends Thread {

    private BucketOperationEvent bucketOps = null;
    private MainController mainWindow = null;

    DeleteMetadataThread(MainController parentClass, BucketOperationEvent bucketClass) {
        mainWindow = parentClass;
        bucketOps = bucketClass;
    }

    @Override
    public final void run() {
        try {
            bucketOps.updateMetadata("Delete Metadata");
        } catch (Exception ex) {
            String message = "Exception in Bucket Bulk UpdateMetadata" + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex) + "Cause " + ex.getCause();
            mainWindow.removeEntry(message);
        }
    }
}
