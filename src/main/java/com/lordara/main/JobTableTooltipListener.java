/*
 * Mouse-motion listener for the job status table that sets the table's tooltip to the value of the
 * hovered row.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;

final class JobTableTooltipListener implements java.awt.event.MouseMotionListener {

	private JobStatisticsPanel panel;

	JobTableTooltipListener(JobStatisticsPanel panel) {
		this.panel = panel;
	}

	public final void mouseDragged(MouseEvent e) {
	}

	public final void mouseMoved(MouseEvent e) {
		Point p = e.getPoint();

		// The tooltip always reads column 1, so hovering a label cell also shows its value; -1
		// means no row.
		int row = panel.detailTable.rowAtPoint(p);
		int col = panel.detailTable.columnAtPoint(p);
		if (row != -1) {
			String value = panel.detailTable.getStringAt(row, 1);
			panel.detailTable.setToolTipText(value);
		}
	}
}
