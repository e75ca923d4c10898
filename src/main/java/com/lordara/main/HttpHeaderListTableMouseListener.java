/*
 * Opens HttpHeaderPanel dialogs from clicks on the header table of HttpHeaderListPanel. A double
 * click on a selected row whose Source is not System opens it in an Edit dialog; a single click on
 * the last row, the add row that loadHeaders appends, opens an empty Add dialog. Start and end
 * steps go to the debug trace of the panel's MainController, and any exception goes to its error
 * log.
 */
package com.lordara.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import com.lordara.util.LogUtil;

final class HttpHeaderListTableMouseListener implements MouseListener {

	private HttpHeaderListPanel owner;

	HttpHeaderListTableMouseListener(HttpHeaderListPanel panel) {
		owner = panel;
	}

	public final void mouseClicked(MouseEvent mouseevent) {
		try {
			owner.statusLabel.setText("");
			if (mouseevent.getClickCount() == 2) {
				owner.owner.setStatus("Start: editing http header.");
				// With no selection the method returns before the End status line is written.
				if (owner.headerTable.getSelectedRow() == -1) {
					return;
				} else {
					String headerSource = null;
					// Column 2 is Source; headers of the System and LordaRa types both show as
					// System there and are refused.
					headerSource = (String) owner.tableModel.getValueAt(
							owner.headerTable.convertRowIndexToModel(owner.headerTable.getSelectedRow()), 2);
					if (headerSource.equalsIgnoreCase("System")) {
						owner.statusLabel
						.setText("<html><font color=\"red\">System header can not be updated.</font></html >");
					} else {
						String header = null;
						// Column 1 holds the header text; the dialog gets it with the list panel.
						header = (String) owner.tableModel.getValueAt(
								owner.headerTable.convertRowIndexToModel(owner.headerTable.getSelectedRow()), 1);
						HttpHeaderPanel httpHeaderPanel = new HttpHeaderPanel(owner.owner, header, owner);
						httpHeaderPanel.showDialog("Edit");
					}
				}
				owner.owner.setStatus("End: editing http header.");
			}

			if (mouseevent.getClickCount() == 1) {
				owner.owner.setStatus("Start: adding http header.");
				final int lastRow = owner.tableModel.getRowCount() - 1;
				if (owner.headerTable.getSelectedRow() == -1) {
					return;
				} else if (owner.headerTable.getSelectedRow() == lastRow) {
					String header = "";
					HttpHeaderPanel httpHeaderPanel = new HttpHeaderPanel(owner.owner, header, owner);
					httpHeaderPanel.showDialog("Add");
				}
				owner.owner.setStatus("End: adding http header.");
			}

		} catch (final Exception ex) {
			final String st = LogUtil.stackTraceToString(ex);
			owner.owner.removeEntry("Exception caught while adding/editing on http header table. stacknum: " + st
					+ " error: " + ex.getMessage());
		}
	}

	public final void mousePressed(MouseEvent mouseevent) {
	}

	public final void mouseReleased(MouseEvent mouseevent) {
	}

	public final void mouseEntered(MouseEvent mouseevent) {
	}

	public final void mouseExited(MouseEvent mouseevent) {
	}
}
