/*
 * Mirrors the right table's selection onto the left table, but only while the frame's connected
 * flag is false.
 */
package com.lordara.main;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.lordara.util.LogUtil;

final class RightTableSelectionListener implements ListSelectionListener {

    private TaskMonitor frame;

    RightTableSelectionListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void valueChanged(final ListSelectionEvent arg0) {
        try {

            // This is the inverse of LeftTableSelectionListener's condition, so exactly one
            // direction of mirroring is active for any value of connected.
            if (!frame.connected) {
                // Clearing first leaves the left table with exactly the right's rows: selecting
                // rows 0 and 3 on the right selects indices 0 and 3 on the left, one single-row
                // interval each.
                frame.leftTable.clearSelection();
                frame.resultTable.clearSelection();
                int[] rows = frame.rightTable.getSelectedRows();
                for (int i : rows) {
                    frame.leftTable.getSelectionModel().addSelectionInterval(i, i);
                }

            }

        } catch (Exception e) {

            frame.logger.error("Exception in Selection Listener of Right table." + e.getMessage() + "Stacktrace " +  LogUtil.stackTraceToString(e));
        }
    }

}
