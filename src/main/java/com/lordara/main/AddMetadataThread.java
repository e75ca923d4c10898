/*
 * Calls the shared BucketOperationEvent's updateMetadata with the label "Add Metadata" on a thread
 * of its own.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class AddMetadataThread extends Thread {
    private BucketOperationEvent bucketOps = null;
    private MainController mainWindow = null;

     AddMetadataThread(MainController parentClass, BucketOperationEvent bucketClass) {
        mainWindow = parentClass;
        bucketOps = bucketClass;
    }

    @Override
    public final void run() {
        try {
            bucketOps.updateMetadata("Add Metadata");
        } catch (Exception ex) {
            // A failure becomes one message holding its text, stack trace and cause, which goes to
            // the main window's removeEntry, so the exception does not escape the thread.
            String message = "Exception in Bucket Bulk AddMetadata" + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex) + "Cause " + ex.getCause();
            mainWindow.removeEntry(message);
        }
    }
}
