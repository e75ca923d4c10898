package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadActionListener3 implements ActionListener
{
    final MainController mainWindow;

    ReloadActionListener3(final MainController bi1) {
        this.mainWindow = bi1;
    }

    /**
     * The reload runs on a new thread, so actionPerformed returns at once to the event thread.
     */
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        final ReloadThread2 reloadThread2;
        (reloadThread2 = new ReloadThread2(this)).start();
    }
}
