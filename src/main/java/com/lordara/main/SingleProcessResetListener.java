/*
 * Reset handler that copies actionCombo into messageCombo, runs checkAndCloseSingleProcess, shows
 * and repaints the panel's frame, and clears dialogHandler, in that order.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SingleProcessResetListener implements ActionListener {

    /**
     * QueuePanel
     */
    private QueuePanel frame;

    SingleProcessResetListener(QueuePanel uploadQueueFrame) {
        frame = uploadQueueFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            // This is set before checkAndCloseSingleProcess runs, so any read of messageCombo in
            // that call already sees actionCombo.
            frame.messageCombo = frame.actionCombo;
            frame.checkAndCloseSingleProcess();
            frame.frame.setVisible(true);
            frame.frame.repaint();
            // Cleared last; if any earlier step throws, dialogHandler stays set.
            frame.dialogHandler = null;
        } catch (Exception e1) {
            frame.currentBucket
                    .error("Exception in set Progress For Single Process Cancel "
                            + e1.getMessage());
        }
    }
}
