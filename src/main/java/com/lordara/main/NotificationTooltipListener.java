/*
 * Mouse-motion listener for the notification tables that shows the hovered cell's text as a
 * tooltip.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;

final class NotificationTooltipListener implements java.awt.event.MouseMotionListener {

	private JobStatisticsPanel panel;

	NotificationTooltipListener(JobStatisticsPanel panel) {
		this.panel = panel;
	}

	public final void mouseDragged(MouseEvent e) {
	}

	public final void mouseMoved(MouseEvent e) {
		Point p = e.getPoint();

		int row = panel.detailTable.rowAtPoint(p);
		int col = panel.detailTable.columnAtPoint(p);
		if (row != -1) {
			String value = panel.detailTable.getStringAt(row, col);
			// Wrapping the text in html tags makes Swing render the tooltip as HTML; hovering
			// below the rows (-1) keeps the previous tooltip.
			panel.detailTable.setToolTipText("<html>" + value + "</html>");
		}
	}
}
