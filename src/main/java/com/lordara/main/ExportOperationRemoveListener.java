/*
 * Removes the selected row from the export operations table when the remove button fires.
 * Exceptions are caught and passed with stack trace and cause to the owner's e method.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.DefaultTableModel;

import com.lordara.util.LogUtil;

final class ExportOperationRemoveListener implements ActionListener {

	private ImportExportPanel owner;

	ExportOperationRemoveListener(ImportExportPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		try {
			owner.owner
					.d("Entry in action perform for removing operations Export Job");
			int selectedRow = owner.operationsTable.getSelectedRow();
			// getSelectedRow returns -1 when no row is selected, so the model is left alone in
			// that case.
			if (selectedRow != -1) {
				DefaultTableModel model = (DefaultTableModel) owner.operationsTable
						.getModel();
				model.removeRow(selectedRow);
				// A full data-changed event follows the removal so the table redraws every row.
				model.fireTableDataChanged();
			}
			owner.owner
					.d("Exit in action perform for removing operations Export Job");
		} catch (Exception ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			owner.owner.e("Exception caught while deleting export bucket operations Error- "
					+ ex.getMessage()
					+ "Stacktrace "
					+ stackTrace
					+ " Cause " + ex.getCause());
		}
	}
}
