/*
 * Sets the object controller's parent frame, then calls uploadFiles(false, false).
 * RefreshObjectsThread passes (true, false) and ToggleViewThread passes (false, true).
 */
package com.lordara.main;

final class LoadObjectsThread extends Thread {
    private BucketObjectController objectPanel = null;
    private MainController mainWindow = null;

    LoadObjectsThread(MainController parentClass,
            BucketObjectController objectClass) {
        mainWindow = parentClass;
        objectPanel = objectClass;
    }

    @Override
    public final void run() {
        objectPanel.setParentFrame(mainWindow.parentWindow);
        objectPanel.uploadFiles(false, false);
    }
}
