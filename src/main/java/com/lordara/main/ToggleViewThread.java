/*
 * Sets the object controller's parent frame, then calls uploadFiles(false, true). This is the
 * LoadObjectsThread call with the second flag set instead of neither.
 */
package com.lordara.main;

final class ToggleViewThread extends Thread {
    private BucketObjectController objectPanel = null;
    private MainController mainWindow = null;

     ToggleViewThread(MainController parentClass, BucketObjectController objectClass) {
        mainWindow = parentClass;
        objectPanel = objectClass;
    }

    @Override
    public final void run() {
        objectPanel.setParentFrame(mainWindow.parentWindow);
        objectPanel.uploadFiles(false, true);
    }
}
