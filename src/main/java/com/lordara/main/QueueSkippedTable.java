/*
 * Table of skipped queue entries where each rendered cell shows its own text as tool tip. A value
 * that cannot be read as a String, or an index outside the model, is reported on the queue panel's
 * status line while the cell is still returned.
 */
package com.lordara.main;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

final class QueueSkippedTable extends JXTable {

    /**
     * QueuePanel
     */
    private QueuePanel frame;

    QueueSkippedTable(QueuePanel uploadQueueFrame, TableModel dm) {
        super(dm);
        this.frame = uploadQueueFrame;
    }

    @Override
    public final Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);
        if (component instanceof JComponent) {
            JComponent jComponent = (JComponent) component;
            String text = null;
            try {
                // Non-String cell values throw ClassCastException, out-of-range indexes
                // ArrayIndexOutOfBoundsException; both leave text null.
                text = (String) getValueAt(row, column);
            } catch (ClassCastException exception) {
                this.frame.setStatus("ClassCastException caught while getting values for: "
                        + text + "- Error - " + exception.getMessage());
            } catch (ArrayIndexOutOfBoundsException exception) {
                this.frame.setStatus("Exception caught while getting values for: "
                        + text + "- Error - " + exception.getMessage());
            }
            // Null becomes an empty tool tip so the shared renderer does not keep the tip of the
            // previous cell drawn with it.
            if (text == null) {
                text = "";
            }
            jComponent.setToolTipText(text);
        }
        return component;
    }
}
