/*
 * Renderer for both job status columns; it draws cells as DefaultTableCellRenderer does.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableCellRenderer;

final class StatusCellRenderer extends DefaultTableCellRenderer {

	StatusCellRenderer(JobStatisticsPanel panel) {

	}
}
