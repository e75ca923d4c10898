/*
 * Each menu action starts a new ReloadViewThread, which calls MainController.updateView on this
 * window with all three flags true, away from the event thread.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadViewMenuListener implements ActionListener
{
    final MainController mainWindow;

    ReloadViewMenuListener(final MainController bi1) {
        this.mainWindow = bi1;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        final ReloadViewThread reloadThread2;
        (reloadThread2 = new ReloadViewThread(this)).start();
    }
}
