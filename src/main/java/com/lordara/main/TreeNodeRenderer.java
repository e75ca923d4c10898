/*
 * Draws the tree column of the comparison tree. For nodes holding NodeProperties it shows the name
 * taken from the owner's first column, an icon chosen by file type, and a colour taken from the
 * compareresult property. One JLabel is reused for every cell, so anything a call does not set
 * carries over from the previous cell. For file nodes it also writes the compare result into
 * column 0 of the owner's tableModel at the same row.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.TreeCellRenderer;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

import com.lordara.util.LogUtil;

/**
 * Renderer for JTreetable used in comparison panel
 */
class TreeNodeRenderer extends JLabel implements TreeCellRenderer {

    private ImageIcon folderIcon;
    private ImageIcon virtualFolderIcon;
    private FileSystemView fileSystemView = null;
    /**
     * Kept between calls; when no system icon can be read for a file, the icon read for an earlier
     * cell is drawn.
     */
    private Icon icon = null;
    /**
     * Supplies the column names, the logger and the table model that rendering writes into.
     */
    private TreeTableBuilder owner = null;

    public TreeNodeRenderer(TreeTableBuilder owner) {
        super("");
        this.owner = owner;
        // Both icons are loaded from the classpath once, here, and shared by all cells.
        folderIcon = new ImageIcon(TreeNodeRenderer.class.getResource("/images/folder.png"));// setting
        // folder
        // icon
        virtualFolderIcon = new ImageIcon(TreeNodeRenderer.class.getResource("/images/virtual_folder.png"));// setting
        // virtual folder icon
        fileSystemView = FileSystemView.getFileSystemView();
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        try {
            owner.logger.setStatus("Getting Tree cellrenderer Component");

            String name = null;
            // Any value that is not a DefaultMutableTreeTableNode throws here; the catch logs the
            // error and the method returns null.
            DefaultMutableTreeTableNode node = (DefaultMutableTreeTableNode) value;
            //Set icon and test on node 
            Object obj = node.getUserObject();
            if ((obj instanceof NodeProperties)) {
                NodeProperties nodeProps = (NodeProperties) node.getUserObject();
                // The owner's first column is the property key for the label text; a missing value
                // becomes empty text before LogUtil.getFileNameFromPath processes it.
                name = nodeProps.getProperty(owner.columns[0]);
                if (name == null) {
                    name = "";
                }
                name = LogUtil.getFileNameFromPath(name);
                String result = nodeProps.getProperty("compareresult");
                if (result == null) {
                    result = "";
                }
                String fileType = nodeProps.getProperty("filetype");
                if ((fileType != null) && fileType.equalsIgnoreCase("Folder")) {
                    // A folder node with a blank name gets the virtual folder icon; any other
                    // folder gets the plain one.
                    if (name.trim().equalsIgnoreCase("") && name.trim().length() == 0 ) {
                        this.setIcon(virtualFolderIcon);// setting image
                    } else {
                        this.setIcon(folderIcon);
                    }
                } else {
                    // To get the platform icon, an empty file with the same name is created in
                    // Temp under lordara.temp.home, its system icon is read, and the file
                    // is then deleted. For example, "report.pdf" yields the icon for PDF files.
                    File tempFolder = new File(System.getProperty("lordara.temp.home"), "Temp");
                    File tempFile = new File(tempFolder, name);
                    try {
                        if ((tempFile.createNewFile() == true) || (tempFile.exists() == true)) {
                            icon = fileSystemView.getSystemIcon(tempFile);
                        }
                    } catch (Exception ign) {
                    }
                    this.setIcon(icon);
                    // Deletion runs for any existing file of that name, including one that was
                    // already in Temp before this call, and deletion failures are ignored.
                    if ((name.equalsIgnoreCase("") == false) && (tempFile.exists() == true)) {//deleting the temporary file after creating.
                        try {
                            FileUtils.forceDelete(tempFile);
                        } catch (Exception ign) {
                        }
                    }
                    if (owner.tableModel != null) {
                        try {
                            // A row past the end of that table raises
                            // ArrayIndexOutOfBoundsException, which is ignored, so the write
                            // simply does not happen.
                            owner.tableModel.setValueAt(result, row, 0);
                        } catch (ArrayIndexOutOfBoundsException ign) {
                        }
                    }
                }
                // Unselected nodes are red when compareresult is notsame in any letter case, and
                // blue otherwise, including when the property is missing; selected nodes are
                // white.
                if (selected == false) {
                    if (result.equalsIgnoreCase("notsame")) {
                        this.setForeground(Color.RED);
                    } else {
                        this.setForeground(Color.BLUE);// setting the color of
                        // font
                    }
                } else {
                    this.setForeground(Color.WHITE);
                }
                this.setOpaque(false);
            }
            // name stays null only when the user object is not NodeProperties; such nodes get the
            // label exactly as the previous cell left it.
            if (name == null) {
                return this;
            }
            this.setText(name);// setting the file name of directory
            owner.logger.setStatus("Getting Tree cellRenderer component completed");
            return this;
        } catch (Exception e) {
            String stk = LogUtil.stackTraceToString(e);
            owner.logger.removeEntry(" Exception in GetTreeCellRendererComponent- " + e.getMessage() + "Stacktrace " + stk);
        }
        return null;
    }
}
