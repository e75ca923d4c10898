/*
 * Renders a queue table cell that holds an OperationType as a centred icon. Each call builds a new
 * JLabel, compares the operation's name case-insensitively with seven operation types, and loads
 * the matching image from the classpath under /images. A null value, an operation with no image,
 * or a missing resource gives a label with no icon. Runtime errors go, with their stack trace, to
 * the QueuePanel's removeEntry.
 */
package com.lordara.main;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import com.lordara.util.OperationType;
import com.lordara.util.LogUtil;

/**
 * The Class QueueTypeIconRenderer.
 */
class QueueTypeIconRenderer implements TableCellRenderer {

    /**
     * The window.
     */
    private QueuePanel window;

    /**
     * QueueTypeIconRenderer.
     * 
     * @param w
     *            The handler
     */
    QueueTypeIconRenderer(final QueuePanel w) {
        super();
        this.window = w;
    }

    /**
     * Gets the table cell renderer component.
     * 
     * @param table
     *            The table
     * @param value
     *            The value
     * @param isSelected
     *            The is selected
     * @param hasFocus
     *            The has focus
     * @param row
     *            The row
     * @param column
     *            The column
     * @return the table cell renderer component
     */
    @Override
    public Component getTableCellRendererComponent(final JTable table,
                                                   final Object value,
                                                   final boolean isSelected,
                                                   final boolean hasFocus,
                                                   final int row,
                                                   final int column) {

        // A new label is made on each call, so nothing from one cell carries into the next.
        // isSelected, hasFocus, row and column are not used.
        JLabel label = new JLabel();
        try {
            // A value that isn't an OperationType throws ClassCastException; the catch below logs
            // it and the empty label is returned.
            final OperationType operation = (OperationType) value;
            if (operation == null) {
                return label;
            }

            String type = operation.toString();
            URL imgURL = null;
            if (type == null) {
                return label;
            }
            // Names are compared through toString() ignoring case. UpdateACL, UpdateMetaData and
            // any other type match no branch and leave imgURL null.
            if (type.equalsIgnoreCase(OperationType.Download.toString())) {
                imgURL =
                    QueueTypeIconRenderer.class
                        .getResource("/images/downloadinqueue.png");
            } else if (type.equalsIgnoreCase(OperationType.Upload.toString())) {
                imgURL =
                    QueueTypeIconRenderer.class
                        .getResource("/images/uploadinqueue.png");
            } else if (type.equalsIgnoreCase(OperationType.Delete.toString())) {
                imgURL =
                    QueueTypeIconRenderer.class
                        .getResource("/images/deleteinqueue.png");
            } else if (type.equalsIgnoreCase(OperationType.Copy.toString())) {
                imgURL =
                    QueueTypeIconRenderer.class
                        .getResource("/images/pasteinqueue.png");
            } else if (type.equalsIgnoreCase(OperationType.Move.toString())) {
                imgURL =
                    QueueTypeIconRenderer.class
                        .getResource("/images/moveinqueue.png");
            } else if (type.equalsIgnoreCase(OperationType.Rename.toString())) {
                imgURL =
                    QueueTypeIconRenderer.class
                        .getResource("/images/renameinqueue.png");
            } else if (type.equalsIgnoreCase(OperationType.RestoreGlacierObject
                .toString())) {
                imgURL =
                    QueueTypeIconRenderer.class
                        .getResource("/images/restoreglacierqueue.png");
            }
            // getResource returns null when the image is not on the classpath, and the label then
            // stays blank.
            if (imgURL != null) {
                label.setIcon(new ImageIcon(imgURL));
            }
            // Centring is reached only for a non-null operation. The early returns above keep
            // JLabel's default alignment.
            label.setHorizontalAlignment(JLabel.CENTER);
        } catch (RuntimeException e) {
            String excDetails = LogUtil.stackTraceToString(e);

            this.window.removeEntry("Error in Direction Handler:"
                + e.getMessage() + " Stacktrace " + excDetails);
        }
        return label;
    }

}
