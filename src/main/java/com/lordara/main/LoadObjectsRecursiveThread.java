/*
 * Sets the object controller's parent frame to the main window's parentWindow, then calls
 * downloadAddToQueue with all three flags false. RefreshObjectsRecursiveThread passes true as the
 * first flag instead.
 */
package com.lordara.main;

final class LoadObjectsRecursiveThread extends Thread {
    private BucketObjectController objectPanel = null;
    private MainController mainWindow = null;

    LoadObjectsRecursiveThread(MainController parentClass,
            BucketObjectController objectClass) {
        mainWindow = parentClass;
        objectPanel = objectClass;
    }

    @Override
    public final void run() {
        objectPanel.setParentFrame(mainWindow.parentWindow);
        objectPanel.downloadAddToQueue(false, false, false);
    }
}
