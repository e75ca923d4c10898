/*
 * Starts a new ListingLoadThread for each action event; the thread reaches the window through this
 * listener's final window field.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ListingLoadListener implements ActionListener {
    final MainController window;

    ListingLoadListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        ListingLoadThread llt;
        llt = new ListingLoadThread(this);
        llt.start();
    }
}
