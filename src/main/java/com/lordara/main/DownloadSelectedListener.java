/*
 * On each action event, starts a new DownloadSelectedThread and returns at once. The thread reads
 * this listener's mainWindow field, so that field must stay visible within the package.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DownloadSelectedListener implements ActionListener {
    final MainController mainWindow;

    DownloadSelectedListener(MainController parentClass) {
        mainWindow = parentClass;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        DownloadSelectedThread downloadSelectedThread = new DownloadSelectedThread(this);
        downloadSelectedThread.start();
    }
}
