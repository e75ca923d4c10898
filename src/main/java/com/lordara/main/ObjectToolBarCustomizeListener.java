/*
 * Starts a new ObjectToolBarCustomizeThread for each action event; the thread reaches the window
 * through this listener's final window field.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ObjectToolBarCustomizeListener implements ActionListener {
    final MainController window;

    ObjectToolBarCustomizeListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        ObjectToolBarCustomizeThread ortb;
        ortb = new ObjectToolBarCustomizeThread(this);
        ortb.start();
    }
}
