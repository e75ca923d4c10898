/*
 * Starts a new ObjectPropertiesThread for each action event; the thread reaches the window through
 * this listener's final window field.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ObjectPropertiesListener implements ActionListener {
    final MainController window;

    ObjectPropertiesListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        ObjectPropertiesThread op;
        op = new ObjectPropertiesThread(this);
        op.start();
    }
}
