/*
 * Adds an icon to a table cell according to a marker string read from the row's key column,
 * compared ignoring case. "LatestVersion" or "Version" shows the version icon, "LatestDelete" or
 * "Delete" shows the delete icon, and anything else, including empty, shows none. The label comes
 * from DefaultTableCellRenderer, so text and selection colours follow its usual handling.
 */
package com.lordara.main;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableCellRenderer;

public class VersionCellRenderer extends DefaultTableCellRenderer {

    private int keyColumn = 0;
    private ImageIcon versionIcon = null;
    private ImageIcon deleteIcon = null;
    private URL folderIconUrl = null;
    private URL versionIconUrl = null;
    private URL deleteIconUrl = null;

    /** Creates a new instance of VersionCellRenderer */
    public VersionCellRenderer() {
        folderIconUrl = VersionCellRenderer.class.getResource("/images/folder.png");
        new ImageIcon(folderIconUrl);
        FileSystemView.getFileSystemView();
    }

    /**
     * Loads the version and delete icons used for the four markers; keyColumn selects which column
     * holds the marker.
     */
    public VersionCellRenderer(int keyColumn, int typeColumn) {
        this.keyColumn = keyColumn;
        versionIconUrl = VersionCellRenderer.class.getResource("/images/version.png");
        versionIcon = new ImageIcon(versionIconUrl);
        deleteIconUrl = VersionCellRenderer.class.getResource("/images/deletev.png");
        deleteIcon = new ImageIcon(deleteIconUrl);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasF, int row, int pColumn) {
        JLabel label = null;
        try {
            String key = null;
            try {
                // A key column outside the table leaves key null, which gives a label without an
                // icon.
                key = (String) table.getValueAt(row, this.keyColumn);
            } catch (ArrayIndexOutOfBoundsException ex) {
            }
            label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasF, row, pColumn);
            if (key == null || key.equalsIgnoreCase("")) {
                label.setIcon(null);
                return label;
            }
            if (key.equalsIgnoreCase("LatestVersion")) {

                label.setIcon(versionIcon);
                return label;
            }
            if (key.equalsIgnoreCase("Version")) {
                label.setIcon(versionIcon);
                return label;
            }
            if (key.equalsIgnoreCase("LatestDelete")) {
                label.setIcon(deleteIcon);
                return label;
            }
            if (key.equalsIgnoreCase("Delete")) {
                label.setIcon(deleteIcon);
                return label;
            } 
            label.setIcon(null);
        } catch (Exception ex) {
        }
        return label;
    }
}
