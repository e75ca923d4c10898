/*
 * Starts a ShowListingThread for the history listing unless the panel's busy flag is set; then the
 * detail combo shows a wait message and no thread is started.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for show event
 * 
 */
final class QueueHistoryShowButtonListener implements ActionListener {

    final TransferQueueHistory panel;

    QueueHistoryShowButtonListener(TransferQueueHistory panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        // The thread receives this listener and reaches the panel through its field.
        Thread thread = new ShowListingThread(this);
        if (panel.busy == false) {
            thread.start();
        } else {
            panel.logger.setCellValue("Listing is being done, wait...",
                    panel.detailCombo, 0);
        }

    }
}
