/*
 * Mirrors the left table's selection onto the right table, but only while the frame's connected
 * flag is true.
 */
package com.lordara.main;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.lordara.util.LogUtil;

final class LeftTableSelectionListener implements ListSelectionListener {

    private TaskMonitor frame;

    LeftTableSelectionListener(TaskMonitor frame)
    {
        this.frame = frame;
    }

    @Override
    public final void valueChanged(final ListSelectionEvent arg0) {
        try {

            // RightTableSelectionListener mirrors in the opposite direction only when connected is
            // false, so the two never copy at the same time.
            if (frame.connected) {
                // Both other tables are cleared first so the right table ends with exactly the
                // left's rows: selecting rows 2 and 5 on the left selects indices 2 and 5 on the
                // right, each added as a one-row interval.
                frame.rightTable.clearSelection();
                frame.resultTable.clearSelection();
                int[] rows = frame.leftTable.getSelectedRows();
                for (int i : rows) {
                    frame.rightTable.getSelectionModel().addSelectionInterval(i, i);
                }

            }

        } catch (Exception e) {

            frame.logger.error("Exception in Selection Listener of Left table." + e.getMessage() + "Stacktrace " +  LogUtil.stackTraceToString(e));
        }
    }

}
