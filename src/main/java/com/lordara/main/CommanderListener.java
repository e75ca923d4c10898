/*
 * Starts a new CommanderThread for each action event, so the permission check and the config
 * dialog run on a thread of their own rather than the caller's.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommanderListener implements ActionListener {
    final MainController window;

    CommanderListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        CommanderThread ct;
        ct = new CommanderThread(this);
        ct.start();
    }
}
