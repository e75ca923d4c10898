/*
 * Renders each table cell as a radio button that is selected only when the value's text equals
 * "true", ignoring case.
 */
package com.lordara.main;

import java.awt.Component;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class TrueFalseRadioButtonRenderer extends JRadioButton implements TableCellRenderer {
    private JRadioButton radioButton = new JRadioButton();

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A null value skips the update, so the one shared button shows whatever state the
        // previous cell left.
        if(value != null) {
            if(value.toString().equalsIgnoreCase("true")) {
                this.radioButton.setSelected(true);
            } else {
                this.radioButton.setSelected(false);
            }
        }

        return this.radioButton;
    }
}
