package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * The "<<" button of the invalidation panel's search section: adds the paths selected in the
 * search table to the path list table.
 */
final class MoveLeftListener implements ActionListener {
	private CreateInvalidationPanel panel = null;

	MoveLeftListener(CreateInvalidationPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			int[] rows = panel.searchTable.getSelectedRows();
			Vector paths = new Vector();
			for (int i = 0; i < rows.length; i++) {
				int modelRow = panel.searchTable.convertRowIndexToModel(rows[i]);
				paths.add(panel.searchTable.getModel().getValueAt(modelRow, 0));
			}
			// addPathsToTable skips folders and paths already listed.
			panel.addPathsToTable(paths);
		} catch (Exception ex) {
			panel.controller.removeEntry("Exception while moving search results to path list " + ex.toString());
		}
	}
}
