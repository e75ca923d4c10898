package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ListRefreshListener2 implements ActionListener {
    final MainController window;

    ListRefreshListener2(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        ListRefreshThread2 mrt;
        // Each click starts a new thread, so the event dispatch thread is not held by the refresh.
        mrt = new ListRefreshThread2(this);
        mrt.start();
    }
}
