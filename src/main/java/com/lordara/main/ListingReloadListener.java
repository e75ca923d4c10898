/*
 * Starts a new ListingReloadThread for each action event; the thread reaches the window through
 * this listener's final window field.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ListingReloadListener implements ActionListener {
    final MainController window;

    ListingReloadListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        ListingReloadThread llt;
        llt = new ListingReloadThread(this);
        llt.start();
    }
}
