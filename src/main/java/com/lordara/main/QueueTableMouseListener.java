/*
 * Mouse handler for the queue table: a click in column 0 flips that row's true/false text, and a
 * popup gesture shows the panel's context menu with copyMenuItem relabelled Pause or Resume to
 * match the selected row's status. It works only through the panel's shared queueTable,
 * queueTableModel, copyMenuItem and contextMenu fields. Popup handling is repeated in mousePressed
 * and mouseReleased because, in Swing, which of the two reports isPopupTrigger depends on the
 * platform.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.ImageIcon;

final class QueueTableMouseListener implements MouseListener {

    /**
     * uploadQueueFrame
     */
    private QueuePanel frame;

    QueueTableMouseListener(QueuePanel uploadQueueFrame) {
        frame = uploadQueueFrame;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        Point p = e.getPoint();
        // rowAtPoint and columnAtPoint return -1 when the point lies outside any row or column,
        // which is why both are checked before use.
        int rowIndex = frame.queueTable.rowAtPoint(p);
        int colIndex = frame.queueTable.columnAtPoint(p);

        if (rowIndex < 0) {
            return;
        }

        if (colIndex < 0) {
            return;
        }

        String value = null;
        // Only column 0 is handled; clicks in any other column do nothing.
        if (colIndex == 0) {
            // An out-of-range index leaves value null, so after the error is shown on the status
            // line the method returns.
            try {
                value = (String) frame.queueTableModel
                        .getValueAt(rowIndex, colIndex);
            } catch (ArrayIndexOutOfBoundsException ex) {
                frame.setStatus("Exception caught while getting values from uploadQueueTableModel - "
                    + ex.getMessage());
            }
            if (value == null) {
                return;
            }

            // Example: "FALSE" becomes "true"; the second test still checks the original value,
            // not the new one, so one click flips only once. Any other text is left unchanged.
            if (value.equalsIgnoreCase("false")) {
                frame.queueTableModel.setValueAt("true", rowIndex, colIndex);
            }
            if (value.equalsIgnoreCase("true")) {
                frame.queueTableModel.setValueAt("false", rowIndex, colIndex);
            }
            // updateUI reinstalls the table's look-and-feel delegate, which also makes it repaint
            // with the flipped value.
            frame.queueTable.updateUI();
        }
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
    }

    @Override
    public final void mouseExited(MouseEvent e) {
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            // The menu is built for the selected row, not the row under the cursor; -1 means no
            // selection, and then no menu is shown.
            int rowIndex = frame.getSelectedRow();
            // pause.png is the default, so a status outside both branches below keeps its own text
            // as the item label but shows the pause icon.
            URL resumeURL = QueuePanel.class.getResource("/images/pause.png");
            ImageIcon icon = null;
            if (rowIndex == -1) {
                return;
            }
            String status = null;
            try {
                // Column 5 of the table view is read as the row's status; a bad index leaves
                // status null and the method returns.
                status = (String) frame.queueTable.getValueAt(rowIndex, 5);
            } catch (ArrayIndexOutOfBoundsException ex) {
                frame.setStatus("Exception caught while getting values from uploadQueueTable - "
                    + ex.getMessage());
            }
            if (status == null) {
                return;
            }
            // Any running operation offers Pause and a paused row offers Resume. Example:
            // "Copying" gives the label Pause with pause.png, while "Pause" gives Resume with
            // resume.png.
            if (status.equalsIgnoreCase("Uploading")
                    || status.equalsIgnoreCase("Downloading")
                    || status.equalsIgnoreCase("Deleting")
                    || status.equalsIgnoreCase("Copying")
                    || status.equalsIgnoreCase("Moving")
                    || status.equalsIgnoreCase("Renaming")
                    || status.equalsIgnoreCase("Restoring")) {
                status = "Pause";
                resumeURL = QueuePanel.class.getResource("/images/pause.png");
            } else if (status.equalsIgnoreCase("Pause")) {
                status = "Resume";
                resumeURL = QueuePanel.class.getResource("/images/resume.png");
            }
            icon = new ImageIcon(resumeURL);

            // copyMenuItem serves as the pause/resume item; its text and icon are rewritten each
            // time, just before the menu opens at the mouse position.
            frame.copyMenuItem.setText(status);
            frame.copyMenuItem.setIcon(icon);
            frame.contextMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        // Same steps as mousePressed; on platforms that raise the popup trigger on release, this
        // is the branch that runs.
        if (e.isPopupTrigger()) {
            int rowIndex = frame.getSelectedRow();
            URL resumeURL = QueuePanel.class.getResource("/images/pause.png");
            ImageIcon icon = null;
            if (rowIndex == -1) {
                return;
            }

            String status = null;
            try {
                status = (String) frame.queueTable.getValueAt(rowIndex, 5);
            } catch (ArrayIndexOutOfBoundsException ex) {
                frame.setStatus("Exception caught while getting values from uploadQueueTable - "
                    + ex.getMessage());
            }
            if (status == null) {
                return;
            }
            // This list matches the one in mousePressed.
            if (status.equalsIgnoreCase("Uploading")
                    || status.equalsIgnoreCase("Downloading")
                    || status.equalsIgnoreCase("Deleting")
                    || status.equalsIgnoreCase("Copying")
                    || status.equalsIgnoreCase("Moving")
                    || status.equalsIgnoreCase("Renaming")
                    || status.equalsIgnoreCase("Restoring")) {
                status = "Pause";
                resumeURL = QueuePanel.class.getResource("/images/pause.png");
            } else if (status.equalsIgnoreCase("Pause")) {
                status = "Resume";
                resumeURL = QueuePanel.class.getResource("/images/resume.png");
            }
            icon = new ImageIcon(resumeURL);

            frame.copyMenuItem.setText(status);
            frame.copyMenuItem.setIcon(icon);
            frame.contextMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
