/*
 * Removes the selected row from the panel's shared table model when Remove is pressed, and the
 * change stays in the table until SaveTagsListener reads it.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class RemoveTagListener implements ActionListener {

    private BucketTaggingPanel panel;

    RemoveTagListener(BucketTaggingPanel panel) {

        this.panel = panel;
    }

    @Override
	public final void actionPerformed(final ActionEvent e1) {
        try {

            // getSelectedRow gives the first selected view row, or -1 when nothing is selected, in
            // which case nothing happens.
            int selRow = panel.tagTable.getSelectedRow();

            if (selRow == -1) {
                return;
            }
            // Converts the view index to a model index; with no sorter the two are equal, and the
            // status message reports the model index.
            selRow = panel.tagTable.convertRowIndexToModel(selRow);
            if (selRow != -1) {
            	panel.tableModel.removeRow(selRow);
            }
            panel.mainFrame.showStatus("Tag Key Set at index " + selRow + " removed from the table.", false);
        } catch (Exception e) {

            final String stackTrace = LogUtil.stackTraceToString(e);
            panel.logger.removeEntry("Exception caught while removing tag set from table " + e.getMessage() + "Stacktrace " + stackTrace
                            + "Cause " + e.getCause());
        }
    }
}
