/*
 * Renders each table cell as a check box that is ticked only when the value's text equals "true",
 * ignoring case.
 */
package com.lordara.main;

import javax.swing.table.TableCellRenderer;

public final class TrueFalseCheckBoxRenderer extends javax.swing.JCheckBox implements TableCellRenderer {
	
	private javax.swing.JCheckBox checkBox = new javax.swing.JCheckBox() ;

	
	public final java.awt.Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected, boolean  hasFocus, int row , int column) {
		
		// A null value skips the update, so the shared check box keeps the previous cell's state.
		if( value != null ){

			if( value.toString().equalsIgnoreCase("true")){
				checkBox.setSelected(true) ;
			}
			else{
				checkBox.setSelected(false);
			}
		}
		return checkBox;
	}

	
}
