/*
 * Refresh-button handler that resets the queue view and then reloads the queue settings, in that
 * order, on every click.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class QueueRefreshListener implements ActionListener {

    /**
     * QueuePanel
     */
    private QueuePanel frame;

    QueueRefreshListener(QueuePanel uploadQueueFrame) {
        frame = uploadQueueFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        frame.resetQueueView();
        frame.loadQueueSettings();
    }
}
