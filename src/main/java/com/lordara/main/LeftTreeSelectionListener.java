/*
 * Keeps the comparison panel's right tree and status table selected on the same row indices as the
 * left tree once the panel's loaded flag is set, so row i in one view highlights row i in the
 * others.
 */
package com.lordara.main;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.lordara.util.LogUtil;

/**
 * Selection listener for left tree
 *
 */
final class LeftTreeSelectionListener implements ListSelectionListener {

    private ComparisonPanel panel = null;

    LeftTreeSelectionListener(ComparisonPanel panel) {
        this.panel = panel;
    }

    public final void valueChanged(ListSelectionEvent e) {
        try {
            if (panel.loaded == true) {
                // clearing the selections made in peer trees/tables
                panel.rightTree.treeTable.clearSelection();
                panel.statusTable.clearSelection();
                // The peers are cleared first so rows deselected on the left do not stay selected
                // elsewhere; each index is then added as a one-row interval.
                int[] rowInx = panel.leftTree.treeTable.getSelectedRows();
                int len = rowInx.length;
                // selecting the selected rows in  peer trees/tables
                for (int i = 0; i < len; i++) {
                    panel.rightTree.treeTable.getSelectionModel().addSelectionInterval(rowInx[i], rowInx[i]);
                    panel.statusTable.getSelectionModel().addSelectionInterval(rowInx[i], rowInx[i]);
                }
            }
        } catch (Exception ee) {
            String stk = LogUtil.stackTraceToString(ee);
            panel.logger.removeEntry(" Exception value changed in Lefttree- " + ee.getMessage() + "Stacktrace " + stk);
        }
    }
}
