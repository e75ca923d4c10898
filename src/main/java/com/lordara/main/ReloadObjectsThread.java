/*
 * On its own thread, sets the object controller's parent frame to the main window's parentWindow
 * and then calls generateWebUrls(true).
 */
package com.lordara.main;

final class ReloadObjectsThread extends Thread {
    private BucketObjectController objectPanel = null;
    private MainController mainWindow = null;

     ReloadObjectsThread(MainController parentClass, BucketObjectController objectClass) {
        mainWindow = parentClass;
        objectPanel = objectClass;
    }

    @Override
    public final void run() {
        objectPanel.setParentFrame(mainWindow.parentWindow);
        objectPanel.generateWebUrls(true);
    }
}
