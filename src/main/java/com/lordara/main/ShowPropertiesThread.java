/*
 * On its own thread, sets the object controller's parent frame to the main window's parentWindow,
 * then calls showProperties on it.
 */
package com.lordara.main;

final class ShowPropertiesThread extends Thread {
    private BucketObjectController objectPanel = null;
    private MainController mainWindow = null;

     ShowPropertiesThread(MainController parentClass, BucketObjectController objectclass) {
        mainWindow = parentClass;
        objectPanel = objectclass;
    }

    @Override
    public final void run() {
        objectPanel.setParentFrame(mainWindow.parentWindow);
        objectPanel.showProperties();
    }
}
