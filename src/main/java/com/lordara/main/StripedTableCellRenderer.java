/*
 * Renders result table cells with alternating row backgrounds and replaces column 0 with a 1-based
 * row number.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.lordara.util.AppConfigBase;

public final class StripedTableCellRenderer extends DefaultTableCellRenderer {

	public StripedTableCellRenderer(StorageCalculatorPanel bucketPanel) {
	
	}

	/**
	 * strip the result table at alternate position
	 */
	@Override
	public final Component getTableCellRendererComponent(final JTable t,
			Object value, final boolean isSelected, final boolean hasFocus,
			final int row, final int col) {

		int rowNumber = 0;
		if (col == 0) {
			// Column 0 ignores its model value; view row 4 shows 5.
			rowNumber = row + 1;
			value = rowNumber;
		}
		Component c = super.getTableCellRendererComponent(t, value, isSelected,
				hasFocus, row, col);

		// Set after the super call, so these colors replace the selection background: even rows
		// such as 0 and 2 use highlightColor, odd rows white.
		if (row % 2 == 0) {
			c.setBackground(AppConfigBase.highlightColor);
		} else {
			c.setBackground(Color.white);
		}
		c.setForeground(Color.BLACK);
		return c;
	}

}
