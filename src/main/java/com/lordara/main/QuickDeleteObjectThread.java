/*
 * On its own thread, sets the object controller's parent frame to the main window's parentWindow
 * and calls its quickDelete. Any exception is reported, with its stack trace, through removeEntry.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class QuickDeleteObjectThread extends Thread {
    private BucketOperationEvent bucketOps = null;
    private BucketObjectController objectPanel = null;
    private MainController mainWindow = null;

    QuickDeleteObjectThread(MainController parentClass,
            BucketOperationEvent bucketClass,
            BucketObjectController objectClass) {
        mainWindow = parentClass;
        bucketOps = bucketClass;
        objectPanel = objectClass;
    }

    @Override
    public final void run() {
        try {
            // Running depends on bucketOps being non-null, even though the delete itself goes
            // through objectPanel.
            if (bucketOps != null) {
                objectPanel.setParentFrame(mainWindow.parentWindow);
                objectPanel.quickDelete();
            }
        } catch (Exception ex) {
            String message = "Exception in actionEvent of menuitemTbarobjectQuickDelete " +
                    "Error " + ex.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry(message);
        }
    }
}
