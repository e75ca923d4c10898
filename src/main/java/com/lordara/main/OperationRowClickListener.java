package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.table.DefaultTableModel;

import com.lordara.util.LogUtil;

/**
 * Mouse listener for the custom key table in aws import/export; a click on a
 * row shows the details of that row's key.
 */
final class OperationRowClickListener implements MouseListener {
	private ImportExportPanel owner;

	/**
	 * Constructor Call
	 * 
	 * @param arg0
	 */
	OperationRowClickListener(ImportExportPanel arg0) {
		owner = arg0;
	}

	/**
	 * This method is used to show details of the clicked key
	 */
	@Override
	public final void mouseClicked(MouseEvent arg0) {
		try {
			Point p = arg0.getPoint();
			int ci = owner.usCustomTable.columnAtPoint(p);
			int column = owner.usCustomTable.convertColumnIndexToModel(ci);
			// Any column counts; -1 means the click fell outside every column.
			if (column >= 0) {

				int row = owner.usCustomTable.rowAtPoint(p);
				// View and model order can differ once rows are sorted or columns moved, so both
				// indices are converted before the model is read.
				row = owner.usCustomTable.convertRowIndexToModel(row);
				if (row >= 0) {

					// The key always comes from model column 0, whichever column was clicked.
					String key = (String) ((DefaultTableModel) owner.usCustomTable
							.getModel()).getValueAt(row, 0);

					ImportExportPanel.showOptionalFieldDetails(owner, key);

				}
			}
		} catch (Exception ex) {
			// Errors are logged here and not rethrown.
			String stackTrace = LogUtil.stackTraceToString(ex);
			owner.owner.e("Exception while showing details of usCustom key's details for both aws import/export Error- "
					+ ex.getMessage()
					+ "Stacktrace "
					+ stackTrace
					+ " Cause " + ex.getCause());
		}
	}

	@Override
	public final void mousePressed(MouseEvent arg0) {
	}

	@Override
	public final void mouseReleased(MouseEvent arg0) {
	}

	@Override
	public final void mouseEntered(MouseEvent arg0) {
	}

	@Override
	public final void mouseExited(MouseEvent arg0) {
	}
}
