/*
 * Each menu action starts a new RefreshViewThread, which calls MainController.updateView on this
 * window with flags false, true, true, keeping the work off the event thread.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshViewMenuListener implements ActionListener
{
    final MainController mainWindow;
    
    RefreshViewMenuListener(final MainController bi1) {
        this.mainWindow = bi1;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        final RefreshViewThread refreshThread2;
        (refreshThread2 = new RefreshViewThread(this)).start();
    }
}
