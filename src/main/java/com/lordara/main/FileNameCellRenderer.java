/*
 * Draws a table cell as its value text with an icon taken from the row. Rows with an empty key or
 * type get no icon, and type "Folder" gets a folder image. Otherwise the platform file icon is
 * used, obtained by creating an empty file named after the key's last path segment in a Temp
 * directory, asking FileSystemView for its icon and deleting the file. Colours follow the
 * selection state, and unselected rows whose Storage-Class column holds REDUCED_REDUNDANCY or
 * GLACIER get a brown or blue foreground. Every failure is swallowed and the label is returned as
 * it stands.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.apache.commons.io.FileUtils;

public class FileNameCellRenderer extends JLabel implements TableCellRenderer {

    /**
     * Last icon obtained from the system. It is kept across calls, so a row whose placeholder file
     * was not newly created shows the previous row's icon.
     */
    private Icon fileIcon = null;
    /**
     * The no-argument and byte constructors keep these defaults: key in column 0, type in column
     * 7.
     */
    private int typeColumn = 7;
    private int keyColumn = 0;
    private ImageIcon folderIcon = null;
    private URL folderIconUrl = null;
    private FileSystemView fileSystemView = null;

    /** Creates a new instance of FileNameCellRenderer */
    public FileNameCellRenderer() {
        folderIconUrl = FileNameCellRenderer.class.getResource("/images/folder.png");
        folderIcon = new ImageIcon(folderIconUrl);
        fileSystemView = FileSystemView.getFileSystemView();
    }

    public FileNameCellRenderer(byte marker) {
        folderIconUrl = FileNameCellRenderer.class.getResource("/images/folder.png");
        folderIcon = new ImageIcon(folderIconUrl);
        fileSystemView = FileSystemView.getFileSystemView();
    }

    public FileNameCellRenderer(int keyColumn, int typeColumn) {
        folderIconUrl = FileNameCellRenderer.class.getResource("/images/folder.png");
        folderIcon = new ImageIcon(folderIconUrl);
        this.keyColumn = 8;
        this.typeColumn = 12;
        fileSystemView = FileSystemView.getFileSystemView();
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasF, int row, int pColumn) {
        try {
            // Needed for the background colours set below to be painted, since a JLabel is
            // transparent by default.
            this.setOpaque(true);

            String key = null;
            try {
                // A column index past the table's width leaves key null, which returns an iconless
                // cell.
                key = (String) table.getValueAt(row, this.keyColumn);
            } catch (ArrayIndexOutOfBoundsException ex) {
            }
            if (key == null || key.equalsIgnoreCase("")) {
                setIcon(null);
                return this;
            }

            String type = "";
            try {
                type = (String) table.getValueAt(row, this.typeColumn);
            } catch (ArrayIndexOutOfBoundsException ex) {
            }

            if (type == null || type.equalsIgnoreCase("")) {
                setIcon(null);
                return this;
            }

            // Reduces the key to its file name, so "docs/report.pdf" becomes "report.pdf". If that
            // yields an empty string, the full key is kept.
            String nfile = "";
            try {
                nfile = lastSegment(key, "/");
            } catch (Exception e) {
            }

            if (!nfile.equalsIgnoreCase("")) {
                key = nfile;
            }

            // The text shown is the cell value itself. The shortened key is used only as the
            // placeholder file name.
            this.setText(String.valueOf(value));

            if (type.equalsIgnoreCase("Folder")) {
                setIcon(folderIcon);
            } else {

                // If lordara.temp.home is unset, the parent is null and this is a relative
                // "Temp" folder.
                File fi = new File(System.getProperty("lordara.temp.home"), "Temp");

                    if (fi.exists() == false) {
                        try {
                            fi.mkdirs();
                        } catch (Exception ex) {
                        }
                    }
                    // create a placeholder file so the system can supply its icon
                    File file123 = new File(fi, key);
                    try {
                        if (file123.createNewFile()) {
                            fileIcon = fileSystemView.getSystemIcon(file123);
                        }
                    } catch (Exception ex) {
                    }
                    setIcon(fileIcon);
                    // Removes the placeholder so the Temp directory does not fill with empty
                    // files. A failed delete throws to the outer catch after the icon has already
                    // been set.
                    if (!key.equalsIgnoreCase("") && file123.exists()) {
                        FileUtils.forceDelete(file123);
                    } 
            }

            // Finds the storage-class column by its header name. If the model is not a
            // DefaultTableModel or has no such column, scIndex stays -1 and no colouring applies.
            int scIndex = -1;
            try {
                DefaultTableModel tm = (DefaultTableModel) table.getModel();
                scIndex = tm.findColumn("Storage-Class");
            } catch (Exception e) {
            }
            String storageClass = null;
            if (scIndex >= 0) {
                storageClass = (String) table.getValueAt(row, scIndex);
            }
            if (isSelected) {
                this.setBackground(table.getSelectionBackground());
                this.setForeground(table.getSelectionForeground());
            } else {
                this.setBackground(table.getBackground());
                this.setForeground(table.getForeground());
            }
            // Storage colours apply only to unselected rows, so they never override the selection
            // colours.
            if (isSelected == false) {
                if (storageClass != null && storageClass.equalsIgnoreCase("REDUCED_REDUNDANCY")) {
                    this.setForeground(new Color(102, 51, 0));
                }
                if (storageClass != null && storageClass.equalsIgnoreCase("GLACIER")) {
                    this.setForeground(new Color(0, 0, 255));
                }
            }
        } catch (Exception ex) {
        }
        return this;
    }

    /**
     * Returns the text after the last separator, dropping one trailing separator first, so "a/b/"
     * gives "b". With no "/" it retries once with a backslash, so c:\dir\f.txt gives f.txt. A
     * value with neither separator is returned whole, and null or empty gives "".
     */
    private String lastSegment(String value, String slash) {
        String nfile = "";
        if (value != null && value.equalsIgnoreCase("") == false) {
            if (value.endsWith(slash)) {
                value = value.substring(0, value.length() - 1);
            }
            if (value.indexOf(slash) >= 0) {
                nfile = value.substring(value.lastIndexOf(slash) + 1, value.length());
            } else if (slash.equalsIgnoreCase("/")) {
                nfile = lastSegment(value, "\\");
            } else {
                nfile = value;
            }
        }
        return nfile;
    }
}
