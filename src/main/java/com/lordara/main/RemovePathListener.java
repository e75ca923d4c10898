package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.DefaultTableModel;

/**
 * <p>Description: Removes the selected rows from the path table of the invalidation
 * </p>
 */
final class RemovePathListener implements ActionListener {
	private CreateInvalidationPanel panel = null;

	RemovePathListener(CreateInvalidationPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			int[] rows = panel.pathTable.getSelectedRows();
			if (rows.length == 0) {
				panel.messenger.showStatus("Select the path to remove from the path table.", false);
				return;
			}
			DefaultTableModel model = (DefaultTableModel) panel.pathTable.getModel();
			// Removed from the last selected row up, so the earlier indexes stay valid.
			for (int i = rows.length - 1; i >= 0; i--) {
				model.removeRow(panel.pathTable.convertRowIndexToModel(rows[i]));
			}
		} catch (Exception ex) {
			panel.controller.removeEntry("Exception while removing path from path table " + ex.toString());
		}
	}
}
