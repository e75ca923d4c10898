/*
 * Collects CSV export settings in a form and exports a bucket listing into a CSV file. The
 * constructor builds the form. The static action methods take the panel as a parameter and read
 * and write its package-private fields directly. The setters must be called before the buttons are
 * used, because the action methods dereference logger and statusReporter without null checks.
 * exportActionPerformed validates the form, creates or checks the target file, stores the
 * separator, quote and column slots on the panel, closes the dialog and starts a ControllerThread
 * with the panel. runExport reads those stored values, writes the CSV header and passes every
 * listed folder and file through a TrashFolderLister into a CsvExporter, with a ProgressDialog
 * tracking progress and cancellation.
 */
package com.lordara.main;

import com.lordara.listing.EntryIterator;
import com.lordara.util.CommonUtil;
import com.lordara.util.FileTypeUtil;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jets3t.service.g_2;

/**
 * The fields without private are shared with the static methods below: exportActionPerformed fills
 * exportFilePath, enclosedBy, terminatedBy and selectedFields, and runExport consumes them, so the
 * export never reads the widgets.
 */
public final class ExportCsvPanel extends JPanel {
    String exportFilePath = "";
    String enclosedBy = "";
    String terminatedBy = "";
    /**
     * Four fixed slots in column order: 0 object name, 1 size, 2 last-modified date, 3 ETag. An
     * unchecked field keeps its slot as an empty string instead of shrinking the array, and
     * runExport hands this same array to the exporter as its columns.
     */
    String[] selectedFields = new String[4];
    /**
     * Used by every catch block to log errors, and its isConnected check decides whether runExport
     * does anything at all.
     */
    MainController logger = null;
    String bucketName = null;
    g_2 s3Service = null;
    String keyPrefix = null;
    /**
     * Listing to export, keyed by entry name and walked with EntryIterator; when it is null,
     * runExport replaces it with a single root folder entry.
     */
    Hashtable folderEntries = null;
    /**
     * Receives every user-facing message through showMessage, with true for the validation and
     * failure messages and false for progress notes, and supplies the frame that owns the progress
     * dialog.
     */
    BucketObjectController statusReporter = null;
    /**
     * Checked before each entry in runExport's loop; runExport's finally block sets it to true and
     * nothing in this class clears it again.
     */
    boolean cancelled = false;
    JButton cancelButton;
    JButton exportButton;
    JCheckBox lastModifiedCheckBox;
    JCheckBox etagCheckBox;
    JCheckBox fileNameCheckBox;
    JCheckBox fileSizeCheckBox;
    private JButton browseButton;
    private JLabel saveToLabel;
    private JLabel terminatedByLabel;
    private JLabel enclosedByLabel;
    private JPanel savePanel;
    private JPanel topSeparator;
    private JPanel bottomSeparator;
    private JPanel fieldsPanel;
    private JPanel exportFieldsPanel;
    private JPanel buttonPanel;
    JTextField terminatedByField;
    JTextField enclosedByField;
    JTextField saveToField;

    /**
     * Creates a new ExportCsvPanel object.
     */
    public ExportCsvPanel() {
        // Every child component is created before any layout work, so the configuration code below
        // can refer to any of them.
        this.fieldsPanel = new JPanel();
        this.terminatedByLabel = new JLabel();
        this.terminatedByField = new JTextField();
        this.enclosedByLabel = new JLabel();
        this.enclosedByField = new JTextField();
        this.exportFieldsPanel = new JPanel();
        this.fileNameCheckBox = new JCheckBox();
        this.fileSizeCheckBox = new JCheckBox();
        this.lastModifiedCheckBox = new JCheckBox();
        this.etagCheckBox = new JCheckBox();
        this.savePanel = new JPanel();
        this.saveToLabel = new JLabel();
        this.saveToField = new JTextField();
        this.browseButton = new JButton();
        this.buttonPanel = new JPanel();
        this.cancelButton = new JButton();
        this.exportButton = new JButton();
        this.topSeparator = new JPanel();
        this.bottomSeparator = new JPanel();

        // Outer grid: row 0 holds the separator settings in column 0 and the field checkboxes in
        // column 1; rows 1 and 3 are thin rule lines; row 2 is the save-to row; row 4 holds the
        // buttons, anchored to the right.
        setBorder(BorderFactory.createTitledBorder("Export to CSV Details"));
        setPreferredSize(new Dimension(500, 250));
        setLayout(new GridBagLayout());

        fieldsPanel.setBorder(BorderFactory.createTitledBorder("Fields"));
        fieldsPanel.setMaximumSize(new Dimension(180, 89));
        fieldsPanel.setMinimumSize(new Dimension(100, 89));
        fieldsPanel.setPreferredSize(new Dimension(120, 89));
        fieldsPanel.setLayout(new GridBagLayout());

        terminatedByLabel.setText("Terminated By");

        GridBagConstraints terminatedByLabelConstraints = new GridBagConstraints();
        terminatedByLabelConstraints.gridx = 0;
        terminatedByLabelConstraints.gridy = 0;
        terminatedByLabelConstraints.anchor = GridBagConstraints.WEST;
        terminatedByLabelConstraints.insets = new Insets(6, 6, 6, 6);
        fieldsPanel.add(terminatedByLabel, terminatedByLabelConstraints);

        // Comma is the default terminator; typing the two characters backslash and t here yields a
        // tab, because runExport converts that exact text.
        terminatedByField.setText(",");
        terminatedByField.setMaximumSize(new Dimension(45, 23));
        terminatedByField.setMinimumSize(new Dimension(45, 23));
        terminatedByField.setPreferredSize(new Dimension(45, 23));

        GridBagConstraints terminatedByFieldConstraints = new GridBagConstraints();
        terminatedByFieldConstraints.gridx = 1;
        terminatedByFieldConstraints.gridy = 0;
        terminatedByFieldConstraints.gridwidth = GridBagConstraints.REMAINDER;
        terminatedByFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        terminatedByFieldConstraints.anchor = GridBagConstraints.WEST;
        terminatedByFieldConstraints.weightx = 1.0;
        terminatedByFieldConstraints.insets = new Insets(6, 6, 6, 6);
        fieldsPanel.add(terminatedByField, terminatedByFieldConstraints);

        enclosedByLabel.setText("Enclosed By");

        GridBagConstraints enclosedByLabelConstraints = new GridBagConstraints();
        enclosedByLabelConstraints.gridx = 0;
        enclosedByLabelConstraints.gridy = 1;
        enclosedByLabelConstraints.anchor = GridBagConstraints.WEST;
        enclosedByLabelConstraints.insets = new Insets(6, 6, 6, 6);
        fieldsPanel.add(enclosedByLabel, enclosedByLabelConstraints);

        // This field starts empty, so by default an empty string is stored as the exporter's quote
        // value.
        enclosedByField.setMaximumSize(new Dimension(45, 23));
        enclosedByField.setMinimumSize(new Dimension(45, 23));
        enclosedByField.setPreferredSize(new Dimension(45, 23));

        GridBagConstraints enclosedByFieldConstraints = new GridBagConstraints();
        enclosedByFieldConstraints.gridx = 1;
        enclosedByFieldConstraints.gridy = 1;
        enclosedByFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        enclosedByFieldConstraints.anchor = GridBagConstraints.WEST;
        enclosedByFieldConstraints.weightx = 1.0;
        enclosedByFieldConstraints.insets = new Insets(6, 6, 6, 6);
        fieldsPanel.add(enclosedByField, enclosedByFieldConstraints);

        GridBagConstraints fieldsPanelConstraints = new GridBagConstraints();
        fieldsPanelConstraints.gridx = 0;
        fieldsPanelConstraints.gridy = 0;
        fieldsPanelConstraints.fill = GridBagConstraints.BOTH;
        fieldsPanelConstraints.anchor = GridBagConstraints.WEST;
        fieldsPanelConstraints.weightx = 1.0;
        add(fieldsPanel, fieldsPanelConstraints);

        exportFieldsPanel.setBorder(BorderFactory.createTitledBorder(
                "Fields To Be Exported"));
        exportFieldsPanel.setMinimumSize(new Dimension(160, 89));
        exportFieldsPanel.setLayout(new GridBagLayout());

        fileNameCheckBox.setText("File Name");
        fileNameCheckBox.setMaximumSize(new Dimension(111, 23));
        fileNameCheckBox.setMinimumSize(new Dimension(111, 23));
        fileNameCheckBox.setPreferredSize(new Dimension(111, 23));

        // The four checkboxes form a 2x2 grid: File Name (0,0), Last Modified Date (1,0), ETAG
        // (0,1), File Size (1,1). The grid order therefore differs from the slot order in
        // selectedFields.
        GridBagConstraints fileNameConstraints = new GridBagConstraints();
        fileNameConstraints.gridx = 0;
        fileNameConstraints.gridy = 0;
        fileNameConstraints.fill = GridBagConstraints.HORIZONTAL;
        fileNameConstraints.anchor = GridBagConstraints.WEST;
        fileNameConstraints.weightx = 1.0;
        fileNameConstraints.insets = new Insets(4, 4, 4, 4);
        exportFieldsPanel.add(fileNameCheckBox, fileNameConstraints);

        fileSizeCheckBox.setText("File Size");
        fileSizeCheckBox.setMaximumSize(new Dimension(111, 23));
        fileSizeCheckBox.setMinimumSize(new Dimension(111, 23));
        fileSizeCheckBox.setPreferredSize(new Dimension(111, 23));

        GridBagConstraints fileSizeConstraints = new GridBagConstraints();
        fileSizeConstraints.gridx = 1;
        fileSizeConstraints.gridy = 1;
        fileSizeConstraints.gridwidth = GridBagConstraints.REMAINDER;
        fileSizeConstraints.fill = GridBagConstraints.HORIZONTAL;
        fileSizeConstraints.anchor = GridBagConstraints.WEST;
        fileSizeConstraints.weightx = 1.0;
        fileSizeConstraints.insets = new Insets(4, 4, 4, 4);
        exportFieldsPanel.add(fileSizeCheckBox, fileSizeConstraints);

        lastModifiedCheckBox.setText("Last Modified Date");

        GridBagConstraints lastModifiedConstraints = new GridBagConstraints();
        lastModifiedConstraints.gridx = 1;
        lastModifiedConstraints.gridy = 0;
        lastModifiedConstraints.gridwidth = GridBagConstraints.REMAINDER;
        lastModifiedConstraints.fill = GridBagConstraints.HORIZONTAL;
        lastModifiedConstraints.anchor = GridBagConstraints.WEST;
        lastModifiedConstraints.weightx = 1.0;
        lastModifiedConstraints.insets = new Insets(4, 4, 4, 4);
        exportFieldsPanel.add(lastModifiedCheckBox, lastModifiedConstraints);

        etagCheckBox.setText("ETAG");
        etagCheckBox.setMaximumSize(new Dimension(111, 23));
        etagCheckBox.setMinimumSize(new Dimension(111, 23));
        etagCheckBox.setPreferredSize(new Dimension(111, 23));

        GridBagConstraints etagConstraints = new GridBagConstraints();
        etagConstraints.gridx = 0;
        etagConstraints.gridy = 1;
        etagConstraints.fill = GridBagConstraints.HORIZONTAL;
        etagConstraints.anchor = GridBagConstraints.WEST;
        etagConstraints.weightx = 1.0;
        etagConstraints.insets = new Insets(4, 4, 4, 4);
        exportFieldsPanel.add(etagCheckBox, etagConstraints);

        GridBagConstraints exportFieldsPanelConstraints = new GridBagConstraints();
        exportFieldsPanelConstraints.gridx = 1;
        exportFieldsPanelConstraints.gridy = 0;
        exportFieldsPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        exportFieldsPanelConstraints.fill = GridBagConstraints.BOTH;
        exportFieldsPanelConstraints.anchor = GridBagConstraints.WEST;
        exportFieldsPanelConstraints.weightx = 1.0;
        add(exportFieldsPanel, exportFieldsPanelConstraints);

        savePanel.setLayout(new GridBagLayout());

        saveToLabel.setText("Save to file");

        GridBagConstraints saveToLabelConstraints = new GridBagConstraints();
        saveToLabelConstraints.gridx = 0;
        saveToLabelConstraints.gridy = 0;
        saveToLabelConstraints.fill = GridBagConstraints.BOTH;
        saveToLabelConstraints.anchor = GridBagConstraints.WEST;
        saveToLabelConstraints.insets = new Insets(4, 4, 4, 4);
        savePanel.add(saveToLabel, saveToLabelConstraints);

        saveToField.setMinimumSize(new Dimension(180, 23));
        saveToField.setPreferredSize(new Dimension(180, 23));

        GridBagConstraints saveToFieldConstraints = new GridBagConstraints();
        saveToFieldConstraints.gridx = 1;
        saveToFieldConstraints.gridy = 0;
        saveToFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        saveToFieldConstraints.weightx = 1.0;
        saveToFieldConstraints.insets = new Insets(4, 4, 4, 4);
        savePanel.add(saveToField, saveToFieldConstraints);

        browseButton.setText("...");
        browseButton.addActionListener(new ExportCsvBrowseListener(this));

        GridBagConstraints browseConstraints = new GridBagConstraints();
        browseConstraints.gridx = 2;
        browseConstraints.gridy = 0;
        browseConstraints.insets = new Insets(4, 4, 4, 4);
        savePanel.add(browseButton, browseConstraints);

        GridBagConstraints savePanelConstraints = new GridBagConstraints();
        savePanelConstraints.gridx = 0;
        savePanelConstraints.gridy = 2;
        savePanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        savePanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        savePanelConstraints.weightx = 1.0;
        savePanelConstraints.insets = new Insets(2, 0, 2, 0);
        add(savePanel, savePanelConstraints);

        buttonPanel.setLayout(new GridBagLayout());

        cancelButton.setText("Cancel");
        // Export sits in grid column 0 and Cancel in column 1, so Export appears to the left even
        // though it is added later.
        cancelButton.addActionListener(new ExplorerActionForwarderTwo(this));

        GridBagConstraints cancelConstraints = new GridBagConstraints();
        cancelConstraints.gridx = 1;
        cancelConstraints.gridy = 0;
        cancelConstraints.insets = new Insets(5, 5, 5, 5);
        buttonPanel.add(cancelButton, cancelConstraints);

        exportButton.setText("Export");
        exportButton.addActionListener(new ExplorerActionForwarderThree(this));

        GridBagConstraints exportConstraints = new GridBagConstraints();
        exportConstraints.gridx = 0;
        exportConstraints.gridy = 0;
        exportConstraints.insets = new Insets(5, 5, 5, 5);
        buttonPanel.add(exportButton, exportConstraints);

        GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
        buttonPanelConstraints.gridx = 1;
        buttonPanelConstraints.gridy = 4;
        buttonPanelConstraints.anchor = GridBagConstraints.EAST;
        buttonPanelConstraints.weightx = 1.0;
        buttonPanelConstraints.insets = new Insets(4, 4, 4, 0);
        add(buttonPanel, buttonPanelConstraints);

        // A panel 1 pixel high with a 2-pixel line border serves as a horizontal rule; the 32767
        // maximum width combined with HORIZONTAL fill lets it stretch across the whole row.
        topSeparator.setBorder(BorderFactory.createLineBorder(
                SystemColor.activeCaptionBorder, 2));
        topSeparator.setMaximumSize(new Dimension(32767, 1));
        topSeparator.setMinimumSize(new Dimension(26, 1));
        topSeparator.setPreferredSize(new Dimension(26, 1));
        topSeparator.setLayout(new GridBagLayout());

        GridBagConstraints topSeparatorConstraints = new GridBagConstraints();
        topSeparatorConstraints.gridx = 0;
        topSeparatorConstraints.gridy = 1;
        topSeparatorConstraints.gridwidth = GridBagConstraints.REMAINDER;
        topSeparatorConstraints.fill = GridBagConstraints.HORIZONTAL;
        topSeparatorConstraints.weightx = 1.0;
        topSeparatorConstraints.insets = new Insets(7, 4, 6, 4);
        add(topSeparator, topSeparatorConstraints);

        bottomSeparator.setBorder(BorderFactory.createLineBorder(
                SystemColor.activeCaptionBorder, 2));
        bottomSeparator.setMaximumSize(new Dimension(32767, 1));
        bottomSeparator.setMinimumSize(new Dimension(26, 1));
        bottomSeparator.setPreferredSize(new Dimension(26, 1));
        bottomSeparator.setLayout(new GridBagLayout());

        GridBagConstraints bottomSeparatorConstraints = new GridBagConstraints();
        bottomSeparatorConstraints.gridx = 0;
        bottomSeparatorConstraints.gridy = 3;
        bottomSeparatorConstraints.gridwidth = GridBagConstraints.REMAINDER;
        bottomSeparatorConstraints.fill = GridBagConstraints.HORIZONTAL;
        bottomSeparatorConstraints.weightx = 1.0;
        bottomSeparatorConstraints.insets = new Insets(7, 4, 6, 4);
        add(bottomSeparator, bottomSeparatorConstraints);
    }

    public final void setLogger(MainController cntrllr) {
        this.logger = cntrllr;
    }

    public final void setBucketName(String bucket) {
        this.bucketName = bucket;
    }

    public final void setStatusReporter(BucketObjectController window) {
        this.statusReporter = window;
    }

    public final void setS3Service(g_2 s3Service) {
        this.s3Service = s3Service;
    }

    /**
     * The prefix is prepended to every non-empty entry name in runExport and is also the folder
     * listed for an entry with an empty name; the table is stored by reference.
     */
    public final void setListing(String prefix, Hashtable entries) {
        this.keyPrefix = prefix;
        this.folderEntries = entries;
    }

    /**
     * Shows a save dialog and writes the chosen path into saveToField. It appends .csv when the
     * text after the last dot is neither an extension FileTypeUtil knows nor csv in any letter
     * case. Closing the dialog without approval leaves the field unchanged, and any exception is
     * logged, not rethrown.
     */
    static void browseActionPerformed(ExportCsvPanel panel, ActionEvent event) {
        try {
            panel.statusReporter.showMessage("Open save as dialog", false);
            JFileChooser chooser = new JFileChooser();
            chooser.setMultiSelectionEnabled(false);
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            if (chooser.showSaveDialog(panel.getParent()) == JFileChooser.APPROVE_OPTION) {
                File selectedFile = chooser.getSelectedFile();
                String absolutePath = selectedFile.getAbsolutePath();
                // The extension is whatever follows the last dot of the whole absolute path, and
                // lastIndexOf > 0 ignores a dot at index 0. Example: C:\out\list has no dot, so
                // the extension stays empty and the field becomes C:\out\list.csv; C:\out\list.CSV
                // is kept as is.
                int lastIndexOf = absolutePath.lastIndexOf(".");
                String extension = "";
                if (lastIndexOf > 0) {
                    extension = absolutePath.substring(lastIndexOf + 1, absolutePath.length());
                }
                FileTypeUtil.getInstance();
                // append .csv unless the user already chose a known extension
                if (!FileTypeUtil.isKnownExtension(extension) && !extension.equalsIgnoreCase("csv")) {
                    absolutePath = absolutePath + ".csv";
                }
                panel.saveToField.setText(absolutePath);
            }
        } catch (Exception e) {
            String stackTrace = CommonUtil.getStackTrace(e);
            panel.logger.logError("Exception in cmbSave As ActionPerformed - " + e.getMessage()
                    + "Stacktrace " + stackTrace);
        }
    }

    /**
     * Posts the cancel message and disposes the enclosing window. The cast requires that window to
     * be a JDialog; any exception, the cast failure included, is caught and logged.
     */
    static void cancelActionPerformed(ExportCsvPanel panel, ActionEvent event) {
        try {
            JDialog dialog = (JDialog) CommonUtil.getParentWindow(panel.cancelButton);
            panel.statusReporter.showMessage("Exporting process has been cancelled.", false);
            dialog.dispose();
        } catch (Exception e) {
            String stackTrace = CommonUtil.getStackTrace(e);
            panel.logger.logError("Exception in btnCancel ActionPerformed - " + e.getMessage()
                    + "Stacktrace " + stackTrace);
        }
    }

    /**
     * Validates the form, prepares the target file and stores the export settings on the panel,
     * then closes the dialog and starts the worker thread. Each validation failure posts an error
     * message and returns with the dialog still open.
     */
    static void exportActionPerformed(ExportCsvPanel panel, ActionEvent event) {
        // The checks run in order, an empty path first and then no field selected, so each click
        // shows at most one of these messages.
        if (panel.saveToField.getText().trim().equalsIgnoreCase("")) {
            panel.statusReporter.showMessage("Select path to Export", true);
            return;
        }
        if (!panel.fileNameCheckBox.isSelected() && !panel.lastModifiedCheckBox.isSelected()
                && !panel.fileSizeCheckBox.isSelected() && !panel.etagCheckBox.isSelected()) {
            panel.statusReporter.showMessage("At least one field should be selected to take Export.", true);
            return;
        }
        try {
            // The trimmed path is kept on the panel for runExport; this is the same text that
            // passed the empty check above.
            panel.exportFilePath = panel.saveToField.getText().trim();
            boolean writable = false;
            String errorMessage = "";
            // A missing file is created now, so the path is known to be creatable before the
            // dialog closes, and a false result from createNewFile also counts as not writable. An
            // existing file only has to pass canWrite. Its error text is prepared in advance and
            // shown only if that check fails.
            File file = new File(panel.exportFilePath);
            if (!file.exists()) {
                try {
                    writable = file.createNewFile();
                } catch (Exception e) {
                    // The failure's message text decides between the access-denied wording and the
                    // generic wording; writable stays false in both cases.
                    if (e.getMessage().toLowerCase().contains("access is denied")) {
                        errorMessage = "Access is denied to create file " + file.getName() + " at location "
                                + file.getParent() + " for export to csv.";
                    } else {
                        errorMessage = "Unable to create file " + file.getName() + " at location "
                                + file.getParent() + " for export to csv.";
                    }
                }
            } else {
                writable = file.canWrite();
                errorMessage = "You do not have write permission on file  " + file.getCanonicalPath()
                        + " for export to csv.";
            }
            if (!writable) {
                panel.statusReporter.showMessage(errorMessage, true);
                return;
            }
            // Both values are trimmed, so a terminator typed as a single space or a real tab
            // character becomes an empty string. The two-character form backslash-t survives
            // trimming and becomes a tab later.
            panel.enclosedBy = panel.enclosedByField.getText().trim();
            panel.terminatedBy = panel.terminatedByField.getText().trim();
            // Every slot is overwritten on each click, so choices from an earlier attempt on this
            // panel do not remain in the shared array.
            try {
                if (panel.fileNameCheckBox.isSelected()) {
                    panel.selectedFields[0] = "ObjectName";
                } else {
                    panel.selectedFields[0] = "";
                }
                if (panel.fileSizeCheckBox.isSelected()) {
                    panel.selectedFields[1] = "Size";
                } else {
                    panel.selectedFields[1] = "";
                }
                if (panel.lastModifiedCheckBox.isSelected()) {
                    panel.selectedFields[2] = "LastModifiedDate";
                } else {
                    panel.selectedFields[2] = "";
                }
                if (panel.etagCheckBox.isSelected()) {
                    panel.selectedFields[3] = "ETAG";
                } else {
                    panel.selectedFields[3] = "";
                }
            } catch (Exception e) {
                String stackTrace = CommonUtil.getStackTrace(e);
                panel.logger.logError("Exception in get selectedFields- " + e.getMessage()
                        + "Stacktrace " + stackTrace);
            }
            // The dialog is disposed before the worker thread starts; the worker then uses the
            // panel fields set above rather than the widgets.
            Dialog dialog = (Dialog) CommonUtil.getParentWindow(panel.exportButton);
            dialog.dispose();
            new ControllerThread(panel).start();
        } catch (Exception e) {
            String stackTrace = CommonUtil.getStackTrace(e);
            panel.logger.logError("Exception in btnExport ActionPerformed- " + e.getMessage()
                    + "Stacktrace " + stackTrace);
        }
    }

    /**
     * Runs the export once the connection check passes. It opens a progress dialog, writes the CSV
     * header, lists each folder in batches and all loose files in one call, and passes the
     * exporter to every listing call. After the try block is entered, the finally block flushes
     * and closes the exporter, stops the dialog and reports the object count and whether an
     * exception occurred.
     */
    static void runExport(ExportCsvPanel panel) {
        CsvExporter exporter = null;
        ProgressDialog progressDialog = null;
        boolean failed = false;
        // When the check fails, the method returns before the exporter and the dialog are created,
        // so nothing is written to the file and the finally block is not reached.
        if (!panel.logger.isConnected()) {
            panel.statusReporter.showMessage("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.",
                    false);
            return;
        }
        try {
            panel.statusReporter.showMessage("Exporting process has been started: " + panel.bucketName, false);
            exporter = new CsvExporter();
            progressDialog = new ProgressDialog();
            progressDialog.logger = panel.logger;
            progressDialog.setOwner(panel.statusReporter.getFrame());
            try {
                // initGui runs on the calling thread, and showing the dialog is posted to the
                // event thread with invokeLater. A RuntimeException here is only logged, and the
                // export carries on.
                progressDialog.initGui();
                SwingUtilities.invokeLater(new StartDialogTask(progressDialog, "Exporting", "Exporting"));
            } catch (RuntimeException e) {
                String stackTrace = CommonUtil.getStackTrace(e);
                progressDialog.logger.logError("Exception in startProgressDialog Error - " + e.getMessage()
                        + " Stacktrace " + stackTrace);
            }
            exporter.logger = panel.logger;
            exporter.filePath = panel.exportFilePath;
            exporter.quote = panel.enclosedBy;
            String terminator = panel.terminatedBy;
            // a typed "\t" stands for a tab character
            if (terminator != null && terminator.equals("\\t")) {
                terminator = "\t";
            }
            exporter.separator = terminator;
            exporter.columns = panel.selectedFields;
            // The header is written from the column slots before any listing call is made.
            exporter.writeHeader();

            // priorKey is the resume marker read by the batch loop below; it starts as null, so
            // the first folder is listed from its first key. The progress dialog's job is set to
            // this lister.
            TrashFolderLister lister = new TrashFolderLister(panel.s3Service);
            lister.setDelimiter(null);
            progressDialog.job = lister;
            lister.setLogger(panel.logger);
            lister.setMaxKeys("1000");
            lister.stopAfterChunks = true;
            lister.priorKey = null;
            lister.setStatusView(panel.statusReporter);

            Vector<String> folders = new Vector<>();
            Hashtable files = new Hashtable();
            // When no listing was supplied, a single root entry with an empty name and type Folder
            // is added. The loop turns that entry into the folder path keyPrefix itself, so
            // everything under the prefix is exported.
            if (panel.folderEntries == null) {
                panel.folderEntries = new Hashtable();
                Hashtable rootEntry = new Hashtable();
                rootEntry.put("objectname", "");
                rootEntry.put("Type", "Folder");
                rootEntry.put("VersionId", "");
                panel.folderEntries.put("", rootEntry);
            }
            int fileIndex = 0;
            EntryIterator iterator = new EntryIterator(panel.folderEntries);
            // Both cancel flags are checked before each entry; returning here still runs the
            // finally block, which closes the file and reports the count reached so far.
            while (iterator.hasNext()) {
                if (panel.cancelled) {
                    return;
                }
                if (progressDialog.canceled) {
                    return;
                }
                String name = iterator.nextKey();
                String type = iterator.currentType();
                // Non-empty names become full keys by adding the prefix; for example, prefix docs/
                // and name a.txt give docs/a.txt. Any type suffix after a colon is cut, so File:x
                // becomes File. The root entry's empty name and its type are left untouched.
                if (name != null && type != null) {
                    if (!name.equalsIgnoreCase("")) {
                        name = panel.keyPrefix + name;
                        int indexOf;
                        if (type.contains(":") && (indexOf = type.indexOf(':')) != -1) {
                            type = type.substring(0, indexOf);
                        }
                    }
                    // Unknown entries, and any type other than Folder or File, add nothing.
                    // Folders get a trailing slash (docs/sub becomes docs/sub/) and are queued for
                    // batch listing. Files are collected into a table keyed 0, 1, 2 and so on,
                    // each entry with the same objectname, Type and VersionId shape as the root
                    // entry.
                    if (!type.equalsIgnoreCase("Unknown")) {
                        if (type.equalsIgnoreCase("Folder")) {
                            String folderPath;
                            if (!name.equalsIgnoreCase("")) {
                                folderPath = name + "/";
                            } else {
                                folderPath = panel.keyPrefix;
                            }
                            folders.add(folderPath);
                        }
                        if (type.equalsIgnoreCase("File")) {
                            Hashtable fileEntry = new Hashtable();
                            fileEntry.put("objectname", name);
                            fileEntry.put("Type", "File");
                            fileEntry.put("VersionId", "");
                            files.put(String.valueOf(fileIndex), fileEntry);
                            fileIndex++;
                        }
                    }
                }
            }
            // Each folder is listed in batches: listObjects leaves the next marker in priorKey,
            // and the inner loop repeats until the marker comes back null. A folder's loop ends
            // only with priorKey null or on cancel, so each following folder also starts from its
            // first key.
            if (folders.size() > 0) {
                if (progressDialog.canceled) {
                    return;
                }
                for (String folder : folders) {
                    // fetch batches until the listing has no next marker
                    while (!progressDialog.canceled) {
                        panel.statusReporter.showMessage("Getting next batch of objects for Exporting ....", false);
                        String marker = lister.priorKey;
                        lister.priorKey = marker;
                        lister.listObjects(panel.bucketName, null, folder, exporter);
                        if (lister.priorKey == null) {
                            break;
                        }
                    }
                }
            }
            // All collected files go to a single listObjects call with an empty prefix, made after
            // every folder has been listed.
            if (!files.isEmpty()) {
                if (progressDialog.canceled) {
                    return;
                }
                lister.listObjects(panel.bucketName, files, "", exporter);
            }
        } catch (Exception e) {
            // Failures while exporting are logged as errors. The finally block still
            // flushes, closes and reports.
            failed = true;
            // The log entry includes the message and the stack trace; failed only switches the
            // closing status message to its error form.
            panel.logger.logError("Exception caught while exporting to csv " + e.getMessage()
                    + "Stacktrace " + CommonUtil.getStackTrace(e));
        } finally {
            if (exporter != null) {
                exporter.flush();
            }
            // Both cancel flags are set to true here, so after this export ends the cancel checks
            // in runExport report it as cancelled.
            progressDialog.canceled = true;
            panel.cancelled = true;
            exporter.closeWriter();
            progressDialog.stopDialog();
            // The count is read from the exporter after it has been closed. The outcome message
            // passes failed as its flag, so a failed export is reported as an error, with a note
            // that the file may be incomplete.
            panel.statusReporter.showMessage("Total object fetched while exporting : " + exporter.objectCount, false);
            panel.statusReporter.showMessage(failed
                    ? "Exporting process has failed; the csv file may be incomplete."
                    : "Exporting process has been Completed.", failed);
        }
    }
}
