/*
 * Paints table cells in alternating stripes, with even rows in AppConfigBase.highlightColor and
 * odd rows in white.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.lordara.util.AppConfigBase;

final class StripedCellRenderer extends DefaultTableCellRenderer {

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        Component result = super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
        
        if(row % 2 == 0){
        	result.setBackground(AppConfigBase.highlightColor);
        }else{
        	result.setBackground(Color.WHITE);
        }
        
        // Checked last so that selection overrides the stripe and paints the cell blue; row 0 is
        // even and starts highlighted.
        if (isSelected) {
        	result.setBackground(Color.BLUE);
        }
        return result;
    }
}
