package com.lordara.util;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a cell as this label's text, showing the trimmed text of JLabel cell values.
 */
public final class CellLabelRenderer extends JLabel implements TableCellRenderer
{
	public CellLabelRenderer()
	{
		super("");
	}

	/**
	 * Reads the cell from the table itself rather than the passed value; only JLabel values supply
	 * text, other cells show empty text.
	 */
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
	    Object obj = table.getValueAt(row, col);
	    this.setText("");
	    if(obj == null) {
	        return this;
	    } else if(obj instanceof JLabel) {
	        this.setText(((JLabel) obj).getText().trim());
	    }
	    
	    return this;
	}

	public final boolean isDisplayable() { return true; }

	// Repaint requests are ignored
	public final void repaint() { }
}
