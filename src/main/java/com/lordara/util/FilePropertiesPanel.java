/*
 * Builds a read-only Swing panel showing a local file's icon, name, type, location, size,
 * last-modified time and hidden and read-only flags, filled once in the constructor from
 * java.io.File and FileSystemView. For a directory the constructor starts a FolderSizeThread,
 * whose recursive calculateFolderSize walk shares the fileCount, folderCount and totalSize fields
 * and the package-visible size and contains fields with the panel. The walk writes running totals
 * there, and the thread writes the final result. The Close button's CloseButtonListener disposes
 * the enclosing dialog, and failures are reported through the ViewController passed in.
 */
package com.lordara.util;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileSystemView;

/**
 * This class represents the properties panel for a local file.
 *
 */
public final class FilePropertiesPanel extends JPanel {

    /**
     * Receives status messages and error reports; package-visible so CloseButtonListener can log
     * through it. Both constructor catch blocks and the catch in calculateFolderSize report
     * through it, so it must be non-null.
     */
    ViewController log = null;

    // file object
    File file = null;

    // Calculating folder total size . 
    long fileCount = 0L;
    /**
     * Counts of files and subfolders found so far. They are fields rather than locals so every
     * recursive call of calculateFolderSize adds to the same totals and FolderSizeThread can read
     * them when the walk ends.
     */
    long folderCount = 0L;
    /**
     * Running byte total of every file seen at any recursion depth, used only for the progress
     * text; the final size is the value calculateFolderSize returns.
     */
    private double totalSize = 0.0;
    // Controls
    JButton closeButton;
    private JCheckBox hiddenBox;
    private JCheckBox readOnlyBox;
    private JLabel attributeLabel;
    private JLabel containsLabel;
    private JLabel createdLabel;
    private JLabel iconLabel;
    private JLabel lastAccessedLabel;
    private JLabel lastModifiedLabel;
    private JLabel locationLabel;
    private JLabel sizeLabel;
    private JLabel typeLabel;
    private JPanel attributePanel;
    private JPanel infoPanel;
    private JSeparator separator;
    /**
     * Package-visible, like sizeField, so FolderSizeThread can write the finished count and size
     * text.
     */
    JTextField containsField;
    private JTextField createdField;
    private JTextField lastAccessedField;
    private JTextField lastModifiedField;
    private JTextField locationField;
    private JTextField nameField;
    JTextField sizeField;
    private JTextField typeField;



    /**
     * This method is the constructor for the creation of FilePropertiesPanel. 
     *
     * @param filePath the local file whose properties are shown.
     * @param viewController the controller used for logging.
     */
    public FilePropertiesPanel(File filePath, ViewController viewController) {


        // Any failure while building the layout is caught by the outer catch, logged, and the
        // constructor returns with a partly built panel.
        try {

            // initializing var log and file. 
            this.log=viewController;
            // Kept in a field because FolderSizeThread reads panel.file to start its walk.
            this.file = filePath;

            infoPanel = new JPanel();
            nameField = new JTextField();
            typeLabel = new JLabel();
            typeField = new JTextField();
            locationLabel = new JLabel();
            locationField = new JTextField();
            sizeLabel = new JLabel();
            sizeField = new JTextField();
            containsLabel = new JLabel();
            containsField = new JTextField();
            createdLabel = new JLabel();
            createdField = new JTextField();
            lastAccessedLabel = new JLabel();
            lastModifiedField = new JTextField();
            lastAccessedField = new JTextField();
            lastModifiedLabel = new JLabel();
            iconLabel = new JLabel();
            attributePanel = new JPanel();
            hiddenBox = new JCheckBox();
            readOnlyBox = new JCheckBox();
            attributeLabel = new JLabel();
            separator = new JSeparator();
            closeButton = new JButton();

            // An empty title string gives a plain framed border tinted light blue.
            setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11), new java.awt.Color(204, 204, 255)));
            setLayout(new GridBagLayout());

            infoPanel.setBackground(new java.awt.Color(255, 255, 255));
            infoPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, new java.awt.Color(204, 204, 255), new java.awt.Color(204, 204, 255), new java.awt.Color(153, 153, 153), new java.awt.Color(204, 204, 204)));
            infoPanel.setLayout(new GridBagLayout());

            nameField.setEditable(false);
            nameField.setBorder(null);
            nameField.addActionListener(new NameFieldListener(this));
            // Rows in infoPanel use column 0 for bold labels and column 1 for borderless,
            // non-editable value fields. In order they hold the icon and name, then type,
            // location, size, contains, created, last modified, last accessed, and the attribute
            // panel in row 8.
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            infoPanel.add(nameField, gridBagConstraints);

            typeLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
            typeLabel.setText("Type:");
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            infoPanel.add(typeLabel, gridBagConstraints);

            typeField.setEditable(false);
            typeField.setBorder(null);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            infoPanel.add(typeField, gridBagConstraints);

            locationLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
            locationLabel.setText("Location:");
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            infoPanel.add(locationLabel, gridBagConstraints);

            locationField.setEditable(false);
            locationField.setBorder(null);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            infoPanel.add(locationField, gridBagConstraints);

            sizeLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
            sizeLabel.setText("Size:");
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 3;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            infoPanel.add(sizeLabel, gridBagConstraints);

            sizeField.setEditable(false);
            sizeField.setBorder(null);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 3;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            infoPanel.add(sizeField, gridBagConstraints);

            containsLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
            containsLabel.setText("Contains:");
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 4;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            infoPanel.add(containsLabel, gridBagConstraints);

            containsField.setEditable(false);
            containsField.setBorder(null);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 4;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            infoPanel.add(containsField, gridBagConstraints);

            createdLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
            createdLabel.setText("Created:");
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 5;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            infoPanel.add(createdLabel, gridBagConstraints);

            createdField.setEditable(false);
            createdField.setBorder(null);
            createdField.addActionListener(new CreatedFieldListener(this));
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 5;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            // GridBagLayout takes a column's weight from its largest cell weight, so this weightx
            // of 1 (also on rows 6 and 7) widens every value field in column 1, not only this one.
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            infoPanel.add(createdField, gridBagConstraints);

            lastAccessedLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
            lastAccessedLabel.setText("Last Accessed:");
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            // Last Accessed is placed on row 7 and Last Modified on row 6 even though they are
            // added in the other order; gridy, not add order, decides the row.
            gridBagConstraints.gridy = 7;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            infoPanel.add(lastAccessedLabel, gridBagConstraints);

            lastModifiedField.setEditable(false);
            lastModifiedField.setBorder(null);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 6;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            infoPanel.add(lastModifiedField, gridBagConstraints);

            lastAccessedField.setEditable(false);
            lastAccessedField.setBorder(null);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 7;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            infoPanel.add(lastAccessedField, gridBagConstraints);

            lastModifiedLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
            lastModifiedLabel.setText("Last Modified:");
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 6;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            infoPanel.add(lastModifiedLabel, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            // The file icon sits at column 0 of row 0, to the left of the name field, which takes
            // the place of a label there.
            infoPanel.add(iconLabel, gridBagConstraints);

            attributePanel.setBackground(new java.awt.Color(255, 255, 255));
            attributePanel.setLayout(new GridBagLayout());

            hiddenBox.setBackground(new java.awt.Color(255, 255, 255));
            hiddenBox.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
            hiddenBox.setText("Hidden");
            // Both check boxes are disabled so they only display the file's state and cannot be
            // toggled.
            hiddenBox.setEnabled(false);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 3;
            // Inside attributePanel the separator spans row 0, the Attribute label is at column 0
            // of row 1, Read Only is at column 1 of row 2 and Hidden at column 1 of row 3.
            gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new Insets(6, 7, 6, 6);
            attributePanel.add(hiddenBox, gridBagConstraints);

            readOnlyBox.setBackground(new java.awt.Color(255, 255, 255));
            readOnlyBox.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
            readOnlyBox.setText("Read Only");
            readOnlyBox.setEnabled(false);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new Insets(0, 7, 0, 6);
            attributePanel.add(readOnlyBox, gridBagConstraints);

            attributeLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
            attributeLabel.setText("Attribute:");
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(6, 7, 0, 6);
            attributePanel.add(attributeLabel, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.SOUTH;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new Insets(3, 5, 0, 5);
            attributePanel.add(separator, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 8;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.SOUTH;
            // Spanning both columns with weighty 1, the attribute panel absorbs leftover height at
            // the bottom of infoPanel.
            gridBagConstraints.weighty = 1.0;
            infoPanel.add(attributePanel, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            // REMAINDER ends the row at infoPanel, so the Close button, using default relative
            // placement, lands on the next row anchored to the right.
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.NORTH;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new Insets(3, 3, 20, 3);
            add(infoPanel, gridBagConstraints);

            closeButton.setText("Close");
            closeButton.addActionListener(new CloseButtonListener(this));

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.anchor = GridBagConstraints.EAST;
            gridBagConstraints.insets = new Insets(0, 6, 3, 6);
            add(closeButton, gridBagConstraints);



            // White backgrounds make the fields blend into the white infoPanel instead of showing
            // the default non-editable shading.
            nameField.setBackground(Color.WHITE);
            typeField.setBackground(Color.WHITE);
            locationField.setBackground(Color.WHITE);
            sizeField.setBackground(Color.WHITE);
            containsField.setBackground(Color.WHITE);
            createdField.setBackground(Color.WHITE);
            lastModifiedField.setBackground(Color.WHITE);
            lastAccessedField.setBackground(Color.WHITE);


            try {

                log.setStatus("Enter in setting File System Properties.");
                // GridBagLayout skips invisible components, so hiding the created and
                // last-accessed rows removes their space rather than leaving gaps.
                createdLabel.setVisible(false);
                createdField.setVisible(false);
                lastAccessedLabel.setVisible(false);
                lastAccessedField.setVisible(false);

                // FileSystemView supplies the platform's icon, type description and hidden flag,
                // which java.io.File alone does not give.
                FileSystemView fileSystem = FileSystemView.getFileSystemView();

                // file icon.
                iconLabel.setIcon(fileSystem.getSystemIcon(file));

                // name field.
                nameField.setText(file.getName());

                // Type field.
                typeField.setText(fileSystem.getSystemTypeDescription(file));


                // Location field.
                String parent = file.getParent();
                // getParent is null for a root such as "/" or a bare relative name, so the
                // absolute path is shown instead.
                if (parent == null) {
                    parent = file.getAbsolutePath();
                }
                locationField.setText(parent);
                // The tooltip exposes the full path when it is too long for the field.
                locationField.setToolTipText(parent);

                // Size field.
                if (file.isDirectory()) {
                    // A directory's size is only known after the background walk, so both fields
                    // start with placeholder text.
                    sizeField.setText("Unavailable");

                    // Contains field.
                    containsField.setText("Calculating....");

                    // The walk runs off the constructor's thread, so the constructor returns at
                    // once; FolderSizeThread later writes the totals into sizeField and
                    // containsField.
                    FolderSizeThread t = new FolderSizeThread(this);
                    t.start();

                } else {

                    // Size field.
                    double size = (double) file.length();
                    // File.length is 0 for a missing file; formatBytes turns the byte count into
                    // display text.
                    String formatsize = LogUtil.formatBytes(size);
                    sizeField.setText(formatsize);

                    // Contains field.
                    containsField.setVisible(false);
                    // The contains row applies only to directories, so it is hidden for plain
                    // files.
                    containsLabel.setVisible(false);
                }

                // Last modifided field.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm aa", Locale.getDefault());
                // The pattern gives month/day/year and a 12-hour clock with an AM/PM marker;
                // File.lastModified returns 0 for a missing file, which formats as the epoch in
                // local time.
                Date modified = new Date(file.lastModified());
                String datemodifide = dateFormat.format(modified);
                lastModifiedField.setText(datemodifide);


                // Access Field.
                hiddenBox.setSelected(fileSystem.isHiddenFile(file));
                // Read Only is derived from canWrite, so it is also ticked when the process merely
                // lacks write permission.
                readOnlyBox.setSelected(!file.canWrite());


                // Contains field.
                containsField.setText("Calculating....");

                log.setStatus("Exit from setting File System Properties.");
            } catch (Exception e) {
                // Errors while reading file details are logged here and the constructor returns;
                // the layout is already complete, so fields filled before the failure stay as they
                // are.
                log.removeEntry("Exception in setting File System Properties." + e.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e));
                return;
            }

        } catch (Exception e) {
            log.removeEntry("Exception in Initializing Native file system property panel." + e.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e));
            return;
        }
    }

    /*This method will be used to calculate the size occupied by the folder and 
     * also to get the counts of how many files and folders inside that folder */
    public final double calculateFolderSize(File folder) {

        // The local totalsize sums this folder's subtree, including values returned by recursive
        // calls, and is what the method returns.
        double totalsize = 0;
        try {
            log.setStatus("Enter in calculating folder size and contains.");
            // listFiles returns null for a non-directory or an I/O error; then nothing is counted
            // or displayed and 0 is returned.
            File[] allFiles = folder.listFiles();

            if (allFiles != null) {
                for (int index = 0; index < allFiles.length; index++) {
                    if (allFiles[index].isDirectory()) {
                        folderCount++;
                        // Each subfolder counts once, and its own walk adds its files and
                        // subfolders to the shared counters.
                        totalsize += calculateFolderSize(allFiles[index]);

                    } else {
                        fileCount++;
                        totalsize += allFiles[index].length();
                        // Each file adds its length to both totals: totalsize for this call's
                        // return value, totalSize for the progress text of the whole walk.
                        totalSize += allFiles[index].length();
                    }

                }
                // Progress text is refreshed at the end of each folder's listing. Example: root
                // holds sub/ with b.txt of 50 bytes and a.txt of 100 bytes, visited sub first.
                // Finishing sub shows "1 Files, 1 Folders (Calculating...)", and finishing root
                // shows "2 Files, 1 Folders (Calculating...)" and returns 150.
                String formatsize = "";
                try {
                    // If formatting fails, the size field shows only the "(Calculating...)"
                    // suffix.
                    formatsize = LogUtil.formatBytes(totalSize);
                } catch (Exception e) {
                }

                sizeField.setText(formatsize + " (Calculating...)");
                containsField.setText(String.valueOf(fileCount) + " Files, " + String.valueOf(folderCount) + " Folders" + " (Calculating...)");
                log.setStatus("Exit from calculating folder size and contains.");
            }

        } catch (Exception e) {
            // On an exception the sum gathered so far in this call is returned, so the result
            // covers only the entries visited before the failure.
            log.removeEntry("Exception while Clearing Cache in explorer Error- " + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
        }

        return totalsize;

    }
}
