/*
 * On its own thread, sets the object controller's parent frame to the main window's parentWindow
 * and then calls exportToCsv. Any exception goes, with its stack trace, to the main window's
 * removeEntry.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;

final class ExportObjectCsvThread extends Thread {
    private BucketObjectController objectPanel = null;
    private MainController mainWindow = null;

    ExportObjectCsvThread(MainController parentClass, BucketObjectController objectClass) {
        mainWindow = parentClass;
        objectPanel = objectClass;
    }

    @Override
    public final void run() {
        try {
            objectPanel.setParentFrame(mainWindow.parentWindow);
            objectPanel.exportToCsv();
        } catch (Exception ex) {
            mainWindow.removeEntry("Exception in actionEvent of Export to csv object " +
                    "Error " + ex.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(ex));
        }
    }
}
