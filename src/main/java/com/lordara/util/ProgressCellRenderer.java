/*
 * Renders a table cell using the row's status in column 5 and its OperationType in column 8. A
 * null cell, a null status or a status of Pending (any case) gives a new empty label. A
 * JProgressBar cell is copied onto one shared bar tinted by operation type. Other Components are
 * returned as they are, and any other value is shown as text in one shared label.
 */
package com.lordara.util;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class ProgressCellRenderer implements TableCellRenderer
{
    private JProgressBar progressBar = null;
    private JLabel label = null;

    public ProgressCellRenderer()
    {
        progressBar = new JProgressBar( );
        progressBar.setIndeterminate( false );
        progressBar.setStringPainted( true );
        label = new JLabel();
    }

    public final Component getTableCellRendererComponent( JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) 
    {
        // Columns 5 and 8 must hold a String and an OperationType, or these casts throw.
        String status=(String)table.getValueAt( row,5 );
        OperationType ttyp=(OperationType)table.getValueAt( row,8 );
        Object obj = table.getValueAt(row, column);
        // An empty cell is drawn as an empty label.
        if (obj == null)
        {
            return new JLabel();
        }
        if (status == null)
        {
            return new JLabel();
        }
        if (status.equalsIgnoreCase("Pending"))
        {
            return new JLabel();
        }
        else
        {
            if (obj instanceof JProgressBar)
            {
                JProgressBar sp = (JProgressBar)obj;
                // Operation types with no case here keep whatever colour the shared bar last had.
                switch (ttyp)
                {
                case Upload:
                    progressBar.setForeground( new Color(0x008000) );
                    break;
                case Download:
                    progressBar.setForeground( new Color(0x722C3A) );
                    break;
                case Delete:
                    progressBar.setForeground( Color.RED );
                    break;
                }

                // The cell's bar only holds a value and a text; copying them onto the one bar lets
                // it paint every row.
                progressBar.setValue( sp.getValue() );
                progressBar.setVisible(true);
                progressBar.setString(sp.getString());
                return progressBar;
            }
            else
            {
                if (obj instanceof Component)
                {
                    return (Component)obj;
                }
                else
                {
                    // A value that is neither a Component nor null must be a String, or this cast
                    // throws.
                    label.setText((String)obj);
                    return label;
                }
            }
        }
    }
}
