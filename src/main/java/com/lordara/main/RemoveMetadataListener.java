/*
 * Deletes the selected custom header row from the property table. After cancelling both cell
 * editors, it acts only when the selected row lies below the Custom Headers marker. It copies
 * every row after the selection, removes all rows from the selection to the end, then appends the
 * copies again. Failures are logged with their stack trace.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import com.lordara.util.LogUtil;

final class RemoveMetadataListener implements ActionListener {
	private PropertyPanel propertyPanel;

	RemoveMetadataListener(PropertyPanel propertyPanel) {
		this.propertyPanel = propertyPanel;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			propertyPanel.logger.debug("Start:Removing metadata value in Property Panel.");
			// Locking the table keeps this multi-step rebuild apart from other code that
			// synchronizes on the same table.
			synchronized (propertyPanel.table) {

				int selectedRow = propertyPanel.table.getSelectedRow();
				// Editing is cancelled first so that an open editor does not write a value back
				// into a row being removed.
				propertyPanel.valueEditor.cancelCellEditing();
				propertyPanel.headerEditor.cancelCellEditing();

				int selectedRow1 = LogUtil.findRowIndex(propertyPanel.tableModel, 0, "+ Custom Headers");
				if(selectedRow1 == -1){
				selectedRow1 = LogUtil.findRowIndex(propertyPanel.tableModel, 0, "- Custom Headers");
				}

				// Rows at or above the marker are built-in properties, so they are never removed
				// here.
				if (selectedRow1 != -1 && selectedRow != -1 && selectedRow > selectedRow1) {
					// Example: 10 rows, marker at 5, selection at 7. Rows 8 and 9 are copied, rows
					// 7 to 9 are removed, and the copies come back as rows 7 and 8, leaving 9
					// rows.
					Vector<Vector<String>> newRow = new Vector<Vector<String>>();
					for (int i = selectedRow + 1; i < propertyPanel.table.getRowCount(); i++) {
						// The copies are new Vectors, so the rows re-added below stay unaffected
						// when the model drops the originals.
						newRow.add(new Vector<String>((Vector<String>) (propertyPanel.tableModel.getDataVector()
						        .get(i))));
					}

					// The count covers the selected row and every row after it; removing at
					// selectedRow each time shifts the next row into that index.
					int rowCount = propertyPanel.table.getRowCount() - selectedRow;
					for (int i = 0; i < rowCount; i++) {
						// The value cell is cleared before each removal.
						propertyPanel.tableModel.setValueAt(null, selectedRow, 1);
						propertyPanel.tableModel.removeRow(selectedRow);
						propertyPanel.table.addNotify();
					}

					for (int i = 0; i < newRow.size(); i++) {
						propertyPanel.tableModel.addRow(newRow.get(i));
					}
				}
			}
			propertyPanel.table.addNotify();
			propertyPanel.logger.debug("End:Removing metadata value in Property Panel.");
		} catch (Exception ex) {
			String str = LogUtil.stackTraceToString(ex);
			propertyPanel.logger.error("Exception caught while removing metadata value in Property Panel. stacknum: " + str
			        + " error: " + ex.getMessage());
		}
	}
}
