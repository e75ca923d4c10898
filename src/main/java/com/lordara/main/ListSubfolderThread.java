/*
 * Sets the object controller's parent frame, then calls downloadAddToQueue(false, true, false).
 * The load and refresh recursive threads call the same method with other flags.
 */
package com.lordara.main;

final class ListSubfolderThread extends Thread {
    private BucketObjectController objectPanel = null;
    private MainController mainWindow = null;

     ListSubfolderThread(MainController parentClass, BucketObjectController objectClass) {
        mainWindow = parentClass;
        objectPanel = objectClass;
    }

    @Override
    public final void run() {
        objectPanel.setParentFrame(mainWindow.parentWindow);
        objectPanel.downloadAddToQueue(false, true, false);
    }
}
