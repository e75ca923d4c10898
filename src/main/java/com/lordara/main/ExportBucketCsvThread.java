/*
 * On its own thread, gives the BucketOperationEvent the main window's parentWindow as its parent
 * frame and then calls exportBucketToCsv. Nothing runs if no BucketOperationEvent was supplied.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class ExportBucketCsvThread extends Thread {

    private BucketOperationEvent bucketOps = null;
    private MainController mainWindow = null;

    ExportBucketCsvThread(MainController parentClass, BucketOperationEvent bucketClass) {
        mainWindow = parentClass;
        bucketOps = bucketClass;
    }

    @Override
    public final void run() {
        try {
            if (bucketOps != null) {
                bucketOps.setParentFrame(mainWindow.parentWindow);
                bucketOps.exportBucketToCsv();
            }
        } catch (Exception ex) {
            // Exceptions are reported, with their stack trace, through removeEntry.
            mainWindow.removeEntry("Exception in actionEvent of export to csv bucket " +
                    "Error " + ex.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(ex));
        }
    }
}
