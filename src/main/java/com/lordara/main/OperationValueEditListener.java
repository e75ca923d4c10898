/*
 * Opens a modal edit dialog for one row of the export operations table when a mouse release lands
 * in model column 6. The first six cells of that row are copied into column 1 of the key/value
 * table, and the panel's shared key/value panel is placed in a new dialog centred through LogUtil.
 * Presses, clicks, enters and exits do nothing; exceptions are caught and passed to the owner's e
 * method.
 */
package com.lordara.main;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JDialog;
import javax.swing.table.DefaultTableModel;

import com.lordara.util.LogUtil;

/**
 * Mouse listener for the aws export operation table; a click in column 6
 * opens a dialog to view and edit the row's values.
 */
final class OperationValueEditListener implements MouseListener {

	private ImportExportPanel owner;

	/**
	 * As constructor Call
	 * 
	 * @param arg0
	 */
	OperationValueEditListener(ImportExportPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void mouseClicked(MouseEvent arg0) {

	}

	@Override
	public final void mousePressed(MouseEvent arg0) {
	}

	/**
	 * This method is used when mouse released
	 */
	@Override
	public final void mouseReleased(MouseEvent arg0) {
		try {
			Point p = arg0.getPoint();
			int ci = owner.operationsTable.columnAtPoint(p);
			// The view column is mapped to the model so the check still hits column 6 after
			// columns are reordered.
			int column = owner.operationsTable.convertColumnIndexToModel(ci);
			if (column == 6) {

				int row = owner.operationsTable.rowAtPoint(p);
				row = owner.operationsTable.convertRowIndexToModel(row);
				// A row under 0 means the release missed every row, so no dialog opens.
				if (row >= 0) {
					DefaultTableModel model = (DefaultTableModel) owner.operationsTable
							.getModel();

					// Row i of the key/value table takes cell i of the operation row. Null or
					// blank cells are written as "" so values from an earlier row do not remain;
					// for example, an empty prefix in cell 1 clears row 1, column 1.
					for (int i = 0; i < 6; i++) {
						String value = (String) model.getValueAt(row, i);
						if (value != null && !value.trim().equalsIgnoreCase("")) {
							((DefaultTableModel) owner.keyValueTable.getModel())
									.setValueAt(value, i, 1);
						} else {
							((DefaultTableModel) owner.keyValueTable.getModel())
									.setValueAt("", i, 1);
						}
					}

					// The cast requires the table's window to be a JDialog; otherwise the catch
					// below handles it and no dialog opens.
					JDialog dialog = new JDialog((JDialog) LogUtil
							.findParentWindow((Container) owner.operationsTable));
					dialog.setTitle("View details and Edit");
					dialog.setPreferredSize(new Dimension(300, 230));

					/* Add the keyvalue panel */

					dialog.add(owner.keyValuePanel);

					/* add esc key to this dialog */
					LogUtil.bindEscapeKey(owner.keyValuePanel);

					dialog.pack();
					try {
						// A failure while computing the centre is swallowed, and the dialog is
						// then placed at whatever centerX and centerY already hold.
						LogUtil.computeCenterLocation(dialog.getWidth(),
								dialog.getHeight());
					} catch (Exception e) {
					}
					dialog.setLocation(LogUtil.centerX, LogUtil.centerY);
					dialog.setResizable(true);
					// Being modal, setVisible blocks this handler until the dialog closes. Dispose
					// on close frees each dialog, while the shared key/value panel is added to a
					// new dialog on the next release.
					dialog.setModal(true);
					dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					dialog.setVisible(true);

				}
			}
		} catch (Exception ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			owner.owner.e("Exception while showing details or editing values of operation details for aws export Error- "
					+ ex.getMessage()
					+ "Stacktrace "
					+ stackTrace
					+ " Cause "
					+ ex.getCause());
		}
	}

	@Override
	public final void mouseEntered(MouseEvent arg0) {
	}

	@Override
	public final void mouseExited(MouseEvent arg0) {
	}
}
