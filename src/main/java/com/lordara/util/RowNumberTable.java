/*
 * Draws a one-column row-number gutter for another table: it shares that table's model so its row
 * count follows it, uses the source header renderer for its look, shows row index plus one, and
 * copies the source row height so numbers line up.
 */
package com.lordara.util;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;

public final class RowNumberTable extends JXTable {

    private JTable sourceTable;

    public RowNumberTable(JTable table) {
        sourceTable=table;
        setAutoCreateColumnsFromModel(false);
        setModel(sourceTable.getModel());
        setAutoscrolls(false);

        addColumn(new TableColumn());
        getColumnModel().getColumn(0).setCellRenderer(sourceTable.getTableHeader().getDefaultRenderer());
        getColumnModel().getColumn(0).setPreferredWidth(55); //default length of the number counting
        getColumnModel().getColumn(0).setMinWidth(55);

        this.setPreferredScrollableViewportSize(getPreferredSize());
    }   

    public final boolean isCellEditable(int x, int y){
        return false;
    }
    /**
     * Row 0 shows 1, whatever the shared model holds.
     */
    public final Object getValueAt(int rowIndex, int columnIndex) {
            return rowIndex+1;
    }
    public final int getRowHeight(int row)
    {
        return sourceTable.getRowHeight();
    }
 
}
