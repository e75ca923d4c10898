/*
 * Flips the text flag in the lower table's Action column when a cell there is clicked: "false"
 * becomes "true", and any other non-null value becomes "false". A click outside any cell does
 * nothing. Every click inside a cell repaints the table, even outside column 0.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class PendingTableMouseListener implements MouseListener
{
	private PendingQueuePanel owner;

	PendingTableMouseListener(PendingQueuePanel owner)
	{
		this.owner = owner;
	}

	public final void mouseClicked(MouseEvent e)
	{
		Point p;
		int rowindex = this.owner.pendingQueueTable.rowAtPoint(p = e.getPoint());
		int columnindex = this.owner.pendingQueueTable.columnAtPoint(p);
		if ((rowindex < 0) || (columnindex < 0)) {
			return;
		}
		Object selObject = "";
		try {
			// Values are cast to String. If the read fails, selObject stays "" and is treated as a
			// value other than "false".
			selObject = (String)this.owner.pendingQueueTable.getValueAt(rowindex, columnindex);
		} catch (ArrayIndexOutOfBoundsException ex) {
			this.owner.logger.setStatus("Exception caught while getting values for : " + (String)selObject + "-Error - " + ex.getMessage());
		}
		// toggle the flag in the first column
		if ((selObject != null) && (columnindex == 0))
			if (((String)selObject).equalsIgnoreCase("false"))
				try {
					// Writes through the table's model, using the row index returned by
					// rowAtPoint.
					this.owner.pendingQueueTable.getModel().setValueAt("true", rowindex, columnindex);
				} catch (ArrayIndexOutOfBoundsException ex) {
					this.owner.logger.setStatus("Exception caught while getting values for : " + this.owner.pendingQueueTable + "-Error - " + ex.getMessage());
				}
			else
				try
				{
					this.owner.pendingQueueTable.getModel().setValueAt("false", rowindex, columnindex);
				} catch (ArrayIndexOutOfBoundsException ex) {
					this.owner.logger.setStatus("Exception caught while getting values for : " + this.owner.pendingQueueTable + "-Error - " + ex.getMessage());
				}
		// Repaints the table so the new flag text is shown.
		this.owner.pendingQueueTable.updateUI();
	}

	public final void mousePressed(MouseEvent e) {
	}

	public final void mouseReleased(MouseEvent e) {
	}

	public final void mouseEntered(MouseEvent e) {
	}

	public final void mouseExited(MouseEvent e) {
	}
}
