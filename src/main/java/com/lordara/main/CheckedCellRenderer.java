package com.lordara.main;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Table Cell render class that shows cell values as labels
 * @see ImportExportPanel
 */
final class CheckedCellRenderer extends JLabel implements TableCellRenderer {
	public CheckedCellRenderer(ImportExportPanel arg0) {
		// Opaque so the backgrounds set below are painted; a JLabel is transparent by default.
		setOpaque(true);
	}

	/**
	 * This method is used to render cell
	 * 
	 * @param table
	 * @param value
	 * @param isSelected
	 * @param hasFocus
	 * @param row
	 * @param column
	 * @return Component : component for cell renderer
	 */
	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		if (value != null) {
			setText(value.toString());
		} else {
			setText("".toString());
		}
		// This one label serves every cell, so a colour or border set for one cell stays for later
		// cells unless reset.
		if (column == 0) {
			this.setBackground(new Color(236, 232, 232));
		}
		// Selected cells outside column 0 show white text on blue.
		if (isSelected && column != 0) {

			setBackground(Color.BLUE);
			setForeground(Color.WHITE);
		}

		else {
			setForeground(Color.BLACK);
		}
		// Even-numbered columns get a raised bevel border.
		if (column % 2 == 0) {

			setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		}

		return this;
	}
}
