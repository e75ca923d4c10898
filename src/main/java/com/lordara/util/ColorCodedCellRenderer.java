package com.lordara.util;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class provides a custom cell renderer that colors the text in the
 * cells of the columns with indices 4, 5 and 6.
 */
public final class ColorCodedCellRenderer extends DefaultTableCellRenderer {
    /**
     * col is the view index, so reordering columns changes which cells are colored. The colors
     * also replace the selection foreground on selected rows.
     */
    public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int col) {
	setForeground(null);
	Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
	if(cell == null) {
	    cell.setForeground(Color.BLACK);
	}

	// Only columns 4, 5 and 6 are recolored. Other columns keep the foreground the superclass set.
	if(col == 4)
	    cell.setForeground(new Color(0x722c3a));
        if(col == 5)
            cell.setForeground(new Color(0x008000));
        if(col == 6)
            cell.setForeground(Color.magenta);
	return cell;
    }
}
