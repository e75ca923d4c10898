package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener4 implements ActionListener
{
    final MainController mainWindow;
    
    RefreshActionListener4(final MainController bi1) {
        this.mainWindow = bi1;
    }
    
    /**
     * The refresh runs on a new thread, so actionPerformed returns at once to the event thread.
     */
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        final RefreshThread2 refreshThread2;
        (refreshThread2 = new RefreshThread2(this)).start();
    }
}
