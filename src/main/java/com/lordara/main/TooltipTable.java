/*
 * Uses each cell's own value as its tooltip: prepareRenderer sets the rendered component's tooltip
 * text to the cell content. A non-String value leaves the tooltip null, so no tooltip shows, and
 * the cast error goes to the status line.
 */
package com.lordara.main;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class TooltipTable extends JTable {
	private BucketAclManager owner = null;
	
	TooltipTable(BucketAclManager bucketAclManager) {
		this.owner = bucketAclManager;
	}
	
	public final Component prepareRenderer(TableCellRenderer renderer, int Index_row, int Index_col) {
		Component comp = super.prepareRenderer(renderer, Index_row,Index_col);
		if (comp instanceof JComponent) {
		
		JComponent c = (JComponent) comp;
		String tooltip=null;
		try{
			tooltip=(String)getValueAt(Index_row,Index_col);
		}catch (ClassCastException e) {
			this.owner.appContext.setStatus("BucketObjectACL:"+e.getMessage());
		}
		
		c.setToolTipText(tooltip);
		}
		return comp;
	}
}
