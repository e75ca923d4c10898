/*
 * Adds one row to the export operations table from the panel's entry fields when the add button
 * fires, then resets those fields for the next entry. getOperationValues supplies the row, and a
 * null result leaves both the table and the fields unchanged. Exceptions are caught and passed
 * with stack trace and cause to the owner's e method.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import com.lordara.util.LogUtil;

final class ExportOperationAddListener implements ActionListener {
	private ImportExportPanel owner;

	ExportOperationAddListener(ImportExportPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		try {
			owner.owner.d("Entry in action perform for adding operations Export Job");
			Vector values = owner.getOperationValues();
			DefaultTableModel model = (DefaultTableModel) owner.operationsTable
					.getModel();
			if (values != null) {
				model.addRow(values);
				owner.prefixField.setText("");
				owner.beginMarkerField.setText("");
				owner.endMarkerField.setText("");
				// The reset restores the defaults: empty prefix and markers, target directory "/"
				// and the fixed recovery directory name.
				owner.targetDirField.setText("/");
				owner.recoveryDirField.setText("EXPORT-RECOVERY");
			}
			owner.owner.d("Exit in action perform for adding operations Export Job");
		} catch (Exception ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			owner.owner.e("Exception caught while adding export bucket operations Error- "
					+ ex.getMessage()
					+ "Stacktrace "
					+ stackTrace
					+ " Cause " + ex.getCause());
		}
	}
}
