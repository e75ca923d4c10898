package com.lordara.main;

import com.lordara.util.LogUtil;

final class QuickDeleteBucketThread extends Thread {

    private BucketOperationEvent bucketOps = null;
    private MainController mainWindow = null;

     QuickDeleteBucketThread(MainController parentClass, BucketOperationEvent bucketClass) {
        mainWindow = parentClass;
        bucketOps = bucketClass;
    }

    @Override
    public final void run() {
        // Does nothing when no BucketOperationEvent was supplied. Any exception is caught and sent with
        // its stack trace to removeEntry, so it never escapes the thread.
        try {
            if (bucketOps != null) {
                bucketOps.setParentFrame(mainWindow.parentWindow);
                bucketOps.quickDeleteBucket();
            }
        } catch (Exception ex) {
            String message = "Exception in actionEvent of menuitemTbarBucketQuickDelete " +
                    "Error " + ex.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry(message);
        }
    }
}
