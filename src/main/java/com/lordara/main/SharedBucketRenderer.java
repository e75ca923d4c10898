/*
 * Shows the shared icon with single-space text in cells whose row holds "true" (in any case) in
 * column 10, and an empty cell with no icon otherwise. The cell's own value is never shown as
 * text.
 */
package com.lordara.main;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class SharedBucketRenderer extends DefaultTableCellRenderer {

    private URL sharedIconUrl = null;
    private ImageIcon sharedIcon;

    public SharedBucketRenderer() {
        sharedIconUrl = SharedBucketRenderer.class.getResource("/images/shared.png");
        sharedIcon = new ImageIcon(sharedIconUrl);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        // The flag is read from column 10 of the view whatever column this renderer is attached
        // to, so the icon depends on that column's position. A null there counts as not shared.
        String shared = (String) table.getValueAt(row, 10);
        if (shared == null) {
            shared = "false";
        }
        if (shared.equalsIgnoreCase("true")) {
            JLabel label = (JLabel) super.getTableCellRendererComponent(table,
                    value, isSelected, hasFocus, row, column);
            label.setIcon(sharedIcon);
            label.setText(" ");
            return label;
        } else {
            JLabel label = (JLabel) super.getTableCellRendererComponent(table,
                    value, isSelected, hasFocus, row, column);
            label.setIcon(null);
            label.setText("");
            return label;
        }

    }
}
