/*
 * Starts a new ToolBarCustomizeThread for each action event; the thread reaches the window through
 * this listener's final window field.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolBarCustomizeListener implements ActionListener {
    final MainController window;

    ToolBarCustomizeListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        ToolBarCustomizeThread ortb;
        ortb = new ToolBarCustomizeThread(this);
        ortb.start();
    }
}
