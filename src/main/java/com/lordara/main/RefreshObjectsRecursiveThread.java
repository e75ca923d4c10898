/*
 * Sets the object controller's parent frame, then calls downloadAddToQueue(true, false, false). It
 * differs from LoadObjectsRecursiveThread only in that first flag.
 */
package com.lordara.main;

final class RefreshObjectsRecursiveThread extends Thread {
    private BucketObjectController objectPanel = null;
    private MainController mainWindow = null;

     RefreshObjectsRecursiveThread(MainController parentClass, BucketObjectController objectClass) {
        mainWindow = parentClass;
        objectPanel = objectClass;
    }

    @Override
    public final void run() {
        objectPanel.setParentFrame(mainWindow.parentWindow);
        objectPanel.downloadAddToQueue(true, false, false);
    }
}
