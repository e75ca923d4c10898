package com.lordara.main;

import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class LifecycleTable extends JTable {

	LifecycleTable(RequestCounterPanel owner) {
	}

	/**
	 * Overrides renderer for the table cells.
	 * 
	 * @return The table cell renderer.
	 */
	@Override
	public final TableCellRenderer getCellRenderer(final int row, 
			final int column) {
		// The table font is switched just before each cell's renderer is fetched: row 0 draws bold
		// at 10pt and other rows plain at 11pt.
		if (row == 0) {
			setFont(new Font("Tahoma", Font.BOLD, 10));
		} else {
			setFont(new Font("Tahoma", Font.PLAIN, 11));
		}

		return super.getCellRenderer(row, column);
	}

}
