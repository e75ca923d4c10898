/*
 * Runs a version check on its own thread, pointing a new VersionChecker at the window's parent and
 * calling checkVersion(false).
 */
package com.lordara.main;

final class DialogOpenThread extends Thread {
    private MainController window;

    DialogOpenThread(MainController mainController) {
        window = mainController;
    }

    @Override
    public final void run() {
        VersionChecker versionChecker = new VersionChecker();
        versionChecker.mainWindow = window.parentWindow;
        versionChecker.checkVersion(false);
    }
}
