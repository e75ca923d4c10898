/*
 * Mouse handling for the property table. A press selects the row under the pointer, and a click on
 * the Custom Headers marker row toggles the rows below it. Collapsing sets their height to 1 pixel
 * and relabels the marker with a leading "+". Expanding restores the panel's rowHeight and
 * relabels it with "-".
 */
package com.lordara.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

import com.lordara.util.LogUtil;

final class PropertyTableMouseListener implements MouseListener {
	private PropertyPanel propertyPanel;

	PropertyTableMouseListener(PropertyPanel propertyPanel) {
		this.propertyPanel = propertyPanel;
	}

	public final void mouseClicked(MouseEvent e) {
		try {
			propertyPanel.logger.debug("Start:Executing mouseClick event on tblProperty.");
			// mousePressed runs before mouseClicked and selects the row under the pointer, so this
			// is normally the clicked row.
			int selectedRow = propertyPanel.table.getSelectedRow();

			Object rowName = propertyPanel.table.getValueAt(selectedRow, 0);
			String propertyStr = "";
			if (rowName instanceof JLabel) {
				propertyStr = ((JLabel) rowName).getText();
			} else {
				propertyStr = String.valueOf(propertyPanel.table.getValueAt(selectedRow, 0));
			}
			if (propertyStr.contains("Custom Headers")) {

				// A "+" label means the headers are collapsed, so this branch expands them.
				if (propertyStr.contains("+")) {

					int rowCount = propertyPanel.table.getRowCount();
					// Every row after the marker counts as a header row, down to the end of the
					// table.
					int index = selectedRow + 1;
					while (index < propertyPanel.table.getRowCount()) {
						propertyPanel.table.setRowHeight(index, propertyPanel.rowHeight);
						index++;
					}
					// A JLabel cell has its own text changed and that text is also stored in the
					// model as a String; a String cell is simply replaced.
					if (rowName instanceof JLabel) {
						((JLabel) rowName).setText("- Custom Headers");
						propertyPanel.tableModel.setValueAt(((JLabel) rowName).getText(), selectedRow, 0);
					} else {
						propertyPanel.tableModel.setValueAt("- Custom Headers", selectedRow, 0);
					}
					// addNotify is called after the change, as elsewhere in this panel, to refresh
					// the table with the new heights.
					propertyPanel.table.addNotify();
				} else {
					int index = selectedRow + 1;
					while (index < propertyPanel.table.getRowCount()) {
						// A height of 1 pixel keeps the header rows in the model while making them
						// nearly invisible.
						propertyPanel.table.setRowHeight(index, 1);
						index++;
					}
					if (rowName instanceof JLabel) {
						((JLabel) rowName).setText("+ Custom Headers");
						propertyPanel.tableModel.setValueAt(((JLabel) rowName).getText(), selectedRow, 0);
					} else {
						propertyPanel.tableModel.setValueAt("+ Custom Headers", selectedRow, 0);
					}
					propertyPanel.table.addNotify();
				}
			}
			propertyPanel.logger.debug("End:Executing mouseclick event on tblProperty.");
		} catch (Exception ex) {
			String str = LogUtil.stackTraceToString(ex);
			propertyPanel.logger.error("Exception caught while Excuting mouseclicked event on tblProperty. stacknum: " + str
			        + " error: " + ex.getMessage());
		}
	}

	public final void mousePressed(MouseEvent e) {
		// Points outside any row give -1, which leaves the selection unchanged.
		int row = propertyPanel.table.rowAtPoint((e.getPoint()));
		if (row >= 0) {
			propertyPanel.table.setRowSelectionInterval(row, row);
		}

	}

	public final void mouseReleased(MouseEvent e) {
	}

	public final void mouseEntered(MouseEvent e) {
	}

	public final void mouseExited(MouseEvent e) {
	}
}
