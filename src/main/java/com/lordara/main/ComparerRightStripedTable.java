/*
 * A table that paints its rows in alternating colours: even rows get the configured highlight
 * colour and odd rows white, while a selected cell turns blue with white text.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

import com.lordara.util.AppConfigBase;

/**
 * just a row coloring zebra table
 *
 */
final class ComparerRightStripedTable extends JXTable {

	

	ComparerRightStripedTable(TaskMonitor owner, TableModel tableModel) {
		super(tableModel);
	}

	@Override
	public final Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
	    Component comp = super.prepareRenderer(renderer, row, column);
	    // Row is the view index, so the stripes follow the on-screen order; for example, rows 0, 2
	    // and 4 get the highlight.
	    if ((row%2) ==0) {
	    	comp.setBackground(AppConfigBase.highlightColor);
	    } else {
	    	comp.setBackground(Color.WHITE);
	    }
	    
	    // Selection is checked after striping so that it overrides the stripe colour, and the
	    // foreground is set back to black because renderers are reused from cell to cell.
	    if (isCellSelected(row,column)) {
	    	comp.setBackground(Color.BLUE);
	    	comp.setForeground(Color.WHITE);
	    }
	    else {
	        comp.setForeground(Color.BLACK);
	    }
	    
	    return comp;
	}

}
