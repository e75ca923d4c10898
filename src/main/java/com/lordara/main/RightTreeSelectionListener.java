/*
 * Copies the right tree's selected row indices onto the left tree and the status table of the
 * comparison panel, guarded by the panel's loaded flag, so matching rows stay highlighted across
 * the three views.
 */
package com.lordara.main;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.lordara.util.LogUtil;

/**
 * Selection listener for right tree.
 *
 */
final class RightTreeSelectionListener implements ListSelectionListener {

    private ComparisonPanel panel = null;

    RightTreeSelectionListener(ComparisonPanel panel) {
        this.panel = panel;
    }

    public final void valueChanged(ListSelectionEvent e) {
        try {
            if (panel.loaded != true) {
                // clearing the selections made in peer trees/tables
                panel.leftTree.treeTable.clearSelection();
                panel.statusTable.clearSelection();

                // selecting the selected rows in  peer trees/tables
                int[] rowInx = panel.rightTree.treeTable.getSelectedRows();
                // The peers are cleared before the loop so only the current right-hand rows remain
                // selected; failures are logged with their stack trace through logger.removeEntry.
                int len = rowInx.length;
                for (int i = 0; i < len; i++) {
                    panel.leftTree.treeTable.getSelectionModel().addSelectionInterval(rowInx[i], rowInx[i]);
                    panel.statusTable.getSelectionModel().addSelectionInterval(rowInx[i], rowInx[i]);
                }
            }
        } catch (Exception ee) {
            String stk = LogUtil.stackTraceToString(ee);
            panel.logger.removeEntry(" Exception in right tree- " + ee.getMessage() + "Stacktrace " + stk);
        }
    }
}
