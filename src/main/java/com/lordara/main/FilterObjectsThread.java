/*
 * On its own thread, sets the object controller's parent frame to the main window's parentWindow,
 * then calls deleteObjects(false). ShowHiddenThread makes the same calls with true.
 */
package com.lordara.main;

final class FilterObjectsThread extends Thread {
    private BucketObjectController objectPanel = null;
    private MainController mainWindow = null;

    FilterObjectsThread(MainController parentClass, BucketObjectController objectClass) {
        mainWindow = parentClass;
        objectPanel = objectClass;
    }

    @Override
    public final void run() {
        objectPanel.setParentFrame(mainWindow.parentWindow);
        objectPanel.deleteObjects(false);
    }
}
