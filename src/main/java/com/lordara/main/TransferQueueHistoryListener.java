/*
 * Starts a new TransferQueueHistoryThread for each action event, handing it this listener, whose
 * final window field is package-visible.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TransferQueueHistoryListener implements ActionListener {
    final MainController window;

    TransferQueueHistoryListener(MainController hyperWindow) {
        window = hyperWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        TransferQueueHistoryThread blt;
        blt = new TransferQueueHistoryThread(this);
        blt.start();
    }
}
