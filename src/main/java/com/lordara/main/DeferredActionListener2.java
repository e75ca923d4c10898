package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeferredActionListener2 implements ActionListener {
    final MainController window;

    DeferredActionListener2(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        CommanderThread2 ct;
        // Each action starts a new CommanderThread2 and hands it this listener.
        ct = new CommanderThread2(this);
        ct.start();
    }
}
