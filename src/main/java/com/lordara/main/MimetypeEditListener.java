/*
 * Starts a new MimetypeEditThread for each action event; the thread reaches the window through
 * this listener's final window field.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MimetypeEditListener implements ActionListener {
    final MainController window;

    MimetypeEditListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        MimetypeEditThread met;
        met = new MimetypeEditThread(this);
        met.start();
    }
}
