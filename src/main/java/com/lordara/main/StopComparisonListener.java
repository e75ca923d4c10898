/*
 * Asks for confirmation and, on Yes, flags the running comparison to stop: it sets the frame's
 * cancelled flag and, when a transferMonitor exists, that monitor's stopRequested flag.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

/**
 * <code>StopComparisonListener</code> will stop operation  of comparison feature if user clicks on Stop button.
 * It will set boolean variable cancelled to true.
 *
 */
final class StopComparisonListener implements ActionListener {

    private TaskMonitor frame;

    StopComparisonListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
        // showConfirmDialog blocks until the user answers; closing the dialog returns
        // CLOSED_OPTION, which like No is not YES_OPTION and leaves both flags untouched.
        int choice = JOptionPane.showConfirmDialog(frame, "Do you want to stop comparison ?", "Stop Comparison...", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (choice != JOptionPane.YES_OPTION) {
            return;
        } else {
            frame.showComparerMessage("Stopping comparison process...", 0);
            // Nothing is interrupted here; the stop only takes effect where other code reads these
            // flags.
            frame.cancelled = true;
            // The null check skips stopRequested when no transfer monitor has been set.
            if (frame.transferMonitor != null) {
                frame.transferMonitor.stopRequested = true;
            }
        }
        } catch (Exception ex) {
            frame.logger.error("Exception in stop comparison" + ex.getMessage() + "Stacktrace " +  LogUtil.stackTraceToString(ex));
        }
    }

}
