/*
 * Each action event from the remote path field starts a new RemotePathRefreshThread that does the
 * listing work for window, leaving the event thread free.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemotePathFieldListener implements ActionListener {
    final MainController window;

    RemotePathFieldListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        RemotePathRefreshThread mrt;
        mrt = new RemotePathRefreshThread(this);
        mrt.start();
    }
}
