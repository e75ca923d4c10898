/*
 * Supplies the queue table's tooltip for the cell under the mouse, read from the QueuePanel's
 * queueTableModel. Model column 2 shows column 13, or column 14 when column 13 is null or empty.
 * Column 3 shows column 14. Column 12 shows the trimmed text of the JLabel stored there. Any other
 * column shows its own value when that value is a String. Read errors are reported through the
 * panel's setStatus or removeEntry.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

import com.lordara.util.LogUtil;

/**
 * The Class QueueTooltipTable.
 */
final class QueueTooltipTable extends JXTable {

    /**
     * The window.
     */
    private QueuePanel window;

    /**
     * QueueTooltipTable.
     * 
     * @param w
     *            The handler
     * @param tableModel
     *            The table model
     */
    QueueTooltipTable(final QueuePanel w,
                           final TableModel tableModel) {
        super(tableModel);
        this.window = w;
    }

    /**
     * Gets the tool tip for the cell under the mouse.
     * 
     * @param event
     *            the mouse event
     * @return the tool tip
     */
    @Override
    public String getToolTipText(final MouseEvent event) {

        // s starts empty, so a mouse outside any row or column, or a failed read in the default
        // branch, gives an empty tooltip.
        String s = "";
        try {
            Point p = event.getPoint();
            int rowV = rowAtPoint(p);
            int colV = columnAtPoint(p);
            int colM;
            String value;
            TableModel dtm = this.window.queueTableModel;
            if (rowV < 0) {
                return s;
            } else if (colV < 0) {
                return s;
            }
            // The special cases test the model column, so they follow the data even after columns
            // are reordered; the model is read at the model row, which differs from the view row
            // once rows are sorted or filtered.
            colM = convertColumnIndexToModel(colV);
            int rowM = convertRowIndexToModel(rowV);
            if (colM == 2) {
                try {
                    value = (String) dtm.getValueAt(rowM, 13);
                } catch (ArrayIndexOutOfBoundsException exc) {
                    // value is reset to null so the fallback to column 14 below runs; the status
                    // message then prints null for it.
                    value = null;
                    this.window
                        .setStatus("Exception caught while getting values for: "
                            + value + "- Error - " + exc.getMessage());
                }
                if (value == null || value.equalsIgnoreCase("")) {
                    try {
                        // Example: if column 13 holds "" and column 14 holds a path, the path is
                        // shown. If both are null, the tooltip is empty.
                        value = (String) dtm.getValueAt(rowM, 14);
                    } catch (ArrayIndexOutOfBoundsException exc) {
                        this.window
                            .setStatus("Exception caught while getting values for: "
                                + value + "- Error - " + exc.getMessage());
                    }
                    if (value == null) {
                        value = "";
                    }
                }
                s = value;
            } else if (colM == 3) {
                try {
                    value = (String) dtm.getValueAt(rowM, 14);
                } catch (ArrayIndexOutOfBoundsException exc) {
                    value = null;
                    this.window
                        .setStatus("Exception caught while getting values for: "
                            + value + "- Error - " + exc.getMessage());
                }
                if (value == null) {
                    value = "";
                }
                s = value;
            } else if (colM == 12) {
                try {
                    // Column 12 holds a JLabel rather than a String, so its text is taken instead
                    // of a cast. A null label throws NullPointerException, which the outer handler
                    // catches.
                    JLabel s1 = (JLabel) dtm.getValueAt(rowM, 12);
                    value = s1.getText().trim();
                } catch (ArrayIndexOutOfBoundsException exc) {
                    value = null;
                    this.window
                        .setStatus("Exception caught while getting values for: "
                            + value + "- Error - " + exc.getMessage());
                }
                if (value == null) {
                    value = "";
                }
                s = value;
            } else {
                try {
                    // A non-String value throws ClassCastException, which is reported to the
                    // status bar, and s keeps its empty value.
                    s = (String) dtm.getValueAt(rowM, colM);
                } catch (ClassCastException exc) {
                    this.window
                        .setStatus("ClassCastException caught while getting values for: "
                            + s + "- Error - " + exc.getMessage());
                } catch (ArrayIndexOutOfBoundsException exc) {
                    this.window
                        .setStatus("Exception caught while getting values for: "
                            + s + "- Error - " + exc.getMessage());
                }
                if (s == null) {
                    s = "";
                }
            }

            return s;
        } catch (RuntimeException exc) {
            String excDetails =
                LogUtil.stackTraceToString(exc);
            // Any other runtime failure is logged with its stack trace, and null is returned,
            // which Swing treats as no tooltip.
            this.window.removeEntry("Exception in getting ToolTipText :"
                + exc.getMessage() + " Stacktrace " + excDetails);
            return null;
        }
    }
}
