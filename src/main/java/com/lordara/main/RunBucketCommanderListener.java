package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RunBucketCommanderListener implements ActionListener {
    final MainController window;

    RunBucketCommanderListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        CommanderThread ct;
        // Each action starts a new CommanderThread, handing it a CommanderListener for this window.
        ct = new CommanderThread(new CommanderListener(window));
        ct.start();
    }
}
