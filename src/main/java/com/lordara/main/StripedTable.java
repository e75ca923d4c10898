/*
 * Stripes rows as each cell is rendered. Even view rows get AppConfigBase.highlightColor and odd
 * rows white, then selected cells override this with white text on blue.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

import com.lordara.util.AppConfigBase;

final class StripedTable extends JXTable { 

    StripedTable(ComparerPanel owner_,TableModel tableModel){
        super(tableModel);
    }

    public final Component prepareRenderer(TableCellRenderer renderer,int rowIndex,int vColIndex) {
        Component c = super.prepareRenderer(renderer,rowIndex,vColIndex);
        // rowIndex is a view row, so stripes follow the displayed order; unselected row 3 gets
        // white with black text.
        if (rowIndex % 2 == 0) {
            c.setBackground(AppConfigBase.highlightColor);
        } else {
            c.setBackground(Color.WHITE);
        } 
        //Code for Highlight the Selected row.
        if (isCellSelected(rowIndex,vColIndex)) {
            c.setBackground(Color.BLUE);
            c.setForeground(Color.WHITE);
        } else {
            // Renderer components are reused, so black must be set again or a cell drawn after a
            // selected one would keep white text.
            c.setForeground(Color.BLACK);
        } 

        return c;
    } 
}
