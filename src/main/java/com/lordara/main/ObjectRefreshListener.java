/*
 * Starts a new ObjectListRefreshThread for each action event, handing it this listener, whose
 * final window field is package-visible.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ObjectRefreshListener implements ActionListener {
    final MainController window;

    ObjectRefreshListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        ObjectListRefreshThread ort;
        ort = new ObjectListRefreshThread(this);
        ort.start();
    }
}
