/*
 * Sets the object controller's parent frame to the main window's parentWindow, then calls
 * deleteObjects(true). FilterObjectsThread makes the same call with false.
 */
package com.lordara.main;

final class ShowHiddenThread extends Thread {
    private BucketObjectController objectPanel = null;
    private MainController mainWindow = null;

    ShowHiddenThread(MainController parentClass, BucketObjectController objectClass) {
        mainWindow = parentClass;
        objectPanel = objectClass;
    }

    @Override
    public final void run() {
        objectPanel.setParentFrame(mainWindow.parentWindow);
        objectPanel.deleteObjects(true);
    }
}
