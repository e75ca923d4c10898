/*
 * Calls the shared BucketOperationEvent's updateMetadata with the label "Server Side Encryption"
 * on a thread of its own. This is the same path the metadata threads take with their own labels.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class BucketServerSideEncryptionThread extends Thread {
    private BucketOperationEvent bucketOps = null;
    private MainController mainWindow = null;

    BucketServerSideEncryptionThread(MainController parentClass, BucketOperationEvent bucketClass) {
        mainWindow = parentClass;
        bucketOps = bucketClass;
    }

    @Override
    public final void run() {
        try {
            bucketOps.updateMetadata("Server Side Encryption");
        } catch (Exception ex) {
            // Exceptions are caught, joined with their stack trace and cause, and handed to
            // removeEntry.
            String message = "Exception while set server side encryption for whole bucket" + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex) + "Cause " + ex.getCause();
            mainWindow.removeEntry(message);
        }
    }
}
