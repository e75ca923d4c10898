/*
 * JXTable subclass that builds each cell's tooltip from the queue panel's table model and uses a
 * special source for some columns: column 2 shows a parent value from model column 13, or from
 * column 14 when that is empty, and column 12 shows the trimmed text of a JLabel kept in the
 * model. Other columns show the cell's string value. Lookup errors are shown on the panel's status
 * line and give an empty tip, while any other runtime failure is logged through removeEntry and
 * returns null, which in Swing means no tooltip.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableModel;

import com.lordara.util.LogUtil;

import org.jdesktop.swingx.JXTable;

final class TooltipTextTable extends JXTable {
    /**
     * frame
     */
    private QueuePanel frame;

    TooltipTextTable(QueuePanel uploadQueueFrame, TableModel dm) {
        super(dm);
        this.frame = uploadQueueFrame;
    }

    //Method to display tooltip
    @Override
    public final String getToolTipText(MouseEvent e) {
        try {

            // The empty string is the result for points outside any row or column.
            String tip = "";
            Point p = e.getPoint();
            int rowIndex = rowAtPoint(p);
            int colIndex = columnAtPoint(p);

            if (rowIndex < 0) {
                return tip;
            }

            if (colIndex < 0) {
                return tip;
            }

            // Branches are chosen by model index, so moving columns around in the view does not
            // change which tooltip rule a column gets.
            int realColumnIndex = convertColumnIndexToModel(colIndex);

            // Values come from the panel's queueTableModel field, not from this table's own
            // getModel().
            TableModel model = this.frame.queueTableModel;

            if (realColumnIndex == 2) {
                String tempParent = null;
                try {
                    // parent
                    tempParent = (String) model.getValueAt(rowIndex, 13);
                } catch (ArrayIndexOutOfBoundsException exception) {
                    this.frame.setStatus("Exception caught while getting values for: "
                            + tempParent + "- Error - " + exception.getMessage());
                }
                // Column 14 is the fallback when column 13 is null or empty. Example: 13 = "" and
                // 14 = "docs/" gives the tip "docs/"; a null fallback becomes "".
                if (tempParent == null || tempParent.equalsIgnoreCase("")) {
                    try {
                        tempParent = (String) model
                                .getValueAt(rowIndex, 14);
                    } catch (ArrayIndexOutOfBoundsException exception) {
                        this.frame.setStatus("Exception caught while getting values for: "
                                + tempParent + "- Error - " + exception.getMessage());
                    }
                    if (tempParent == null) {
                        tempParent = "";
                    }
                }
                tip = tempParent;

            } else if (realColumnIndex == 3) {
                String tempBucket = null;
                try {
                    // temp Bucket
                    tempBucket = (String) model.getValueAt(rowIndex,
                            colIndex);
                } catch (ArrayIndexOutOfBoundsException exception) {
                    this.frame.setStatus("Exception caught while getting values for: "
                            + tempBucket + "- Error - " + exception.getMessage());
                }
                if (tempBucket == null) {
                    tempBucket = "";
                }
                tip = tempBucket;

            } else if (realColumnIndex == 12) {
                String tempRemark = null;
                try {
                    // temp Remark
                    tempRemark = ((JLabel) model.getValueAt(rowIndex,
                            12)).getText().trim();
                } catch (ArrayIndexOutOfBoundsException exception) {
                    this.frame.setStatus("Exception caught while getting values for: "
                            + tempRemark + "- Error - " + exception.getMessage());
                }
                if (tempRemark == null) {
                    tempRemark = "";
                }
                tip = tempRemark;
            } else {
                try {
                    // A non-String cell value fails the cast before tip is assigned, so tip keeps
                    // its starting "" and the tooltip is empty.
                    tip = (String) model.getValueAt(rowIndex,
                            colIndex);

                } catch (ClassCastException exception) {
                    this.frame.setStatus("ClassCastException caught while getting values for: "
                            + tip + "- Error - " + exception.getMessage());

                } catch (ArrayIndexOutOfBoundsException exception) {
                    this.frame.setStatus("Exception caught while getting values for: "
                            + tip + "- Error - " + exception.getMessage());

                }
                if (tip == null) {
                    tip = "";
                }
            }
            return tip;
        } catch (RuntimeException ex) {
            // Catch-all for any other runtime error: the message and stack go to removeEntry, and
            // the null return gives no tooltip.
            String stack = LogUtil.stackTraceToString(ex);
            this.frame.removeEntry("Exception in getting ToolTipText :"
                    + ex.getMessage() + " Stacktrace " + stack);
            return null;
        }
    }
}
