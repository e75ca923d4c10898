/*
 * Sets the object controller's parent frame, then calls uploadFiles(true, false). It differs from
 * LoadObjectsThread only in the first flag.
 */
package com.lordara.main;

final class RefreshObjectsThread extends Thread {
    private BucketObjectController objectPanel = null;
    private MainController mainWindow = null;

    RefreshObjectsThread(MainController parentClass, BucketObjectController objectClass) {
        mainWindow = parentClass;
        objectPanel = objectClass;
    }

    @Override
    public final void run() {
        objectPanel.setParentFrame(mainWindow.parentWindow);
        objectPanel.uploadFiles(true, false);
    }
}
