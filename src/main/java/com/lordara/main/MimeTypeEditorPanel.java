/*
 * Builds a panel that shows a table of file extensions, their mime types and the platform's
 * description of each file type, with Add, Edit and Remove buttons. The buttons are wired to
 * listeners that share this panel's package-visible fields. createPanel builds the buttons and the
 * table model and fills the table from MimeTypes. buildDialog builds a new modal add/edit dialog
 * on each call and replaces the dialog, text fields and label that the listeners use. Call
 * setLogger before createPanel, because logging and the dialog's owner frame come from it, and
 * call createPanel before buildDialog.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.JXTable;

import com.lordara.util.MimeTypes;
import com.lordara.util.LogUtil;

public final class MimeTypeEditorPanel extends JXPanel {

    /**
     * This holds whichever dialog buildDialog built most recently; the listeners always act on
     * that instance.
     */
    JDialog dialog = null;
    private JButton addButton = null;
    private JButton editButton = null;
    private JButton removeButton = null;
    /**
     * Holds the model row index of the row being edited, as set by the edit listener.
     */
    int editRowIndex = 0;
    JXTable table = null;
    /**
     * Created in createPanel as a MimeTypeTableModel. Its columns 0 to 2 hold the extension, the
     * mime type and the file type.
     */
    DefaultTableModel tableModel = null;
    JTextField extensionField = null;
    JTextField mimeTypeField = null;
    private JButton okButton = null;
    JButton cancelButton = null;
    /**
     * True while the dialog edits an existing row and false when it adds one. buildDialog chooses
     * the dialog title from this flag.
     */
    boolean editMode = false;
    JLabel messageLabel = null;
    /**
     * Besides logging, this supplies mainFrame, which owns the dialog.
     */
    MainController logger = null;
    BucketOperationEvent statusReporter = null;

    /**
     * Copies each table row into a new Hashtable that maps extension to mime type. If an extension
     * repeats, the last row's value wins. A row whose read throws ArrayIndexOutOfBoundsException
     * is skipped after a status message. Hashtable rejects null keys and values, so a null cell
     * throws NullPointerException; the outer catch logs it and the map built so far is returned.
     */
    public final Hashtable getMimeTypes() {
        Hashtable<Object, Object> h = new Hashtable<Object, Object>();
        try {
            Object extension;
            Object mimeType;
            int rowcount = tableModel.getRowCount();
            for (int i = 0; i < rowcount; i++) {
                try {
                    extension = tableModel.getValueAt(i, 0);
                    mimeType = tableModel.getValueAt(i, 1);
                    h.put(extension, mimeType);
                } catch (ArrayIndexOutOfBoundsException e) {
                    logger
                            .setStatus("Exception caught while getting values from table "
                                    + e.getMessage());
                }
            }
        } catch (RuntimeException ex) {
            String err = LogUtil.stackTraceToString(ex);
            logger.removeEntry("EditMimeTypes Class : Exception in getKeysandValues() "
                    + ex.getMessage() + "Stacktrace " + err);
        }
        return h;
    }

    public final void setLogger(MainController m) {
        this.logger = m;
    }

    public final void setStatusReporter(BucketOperationEvent reporter) {
        this.statusReporter = reporter;
    }

    /**
     * Builds a new dialog on every call and replaces the text fields, buttons and message label
     * that the listeners read. Callers therefore set editMode before calling and fill the fields
     * afterwards.
     */
    final void buildDialog() {
        try {
            messageLabel = new JLabel("                     ");
            dialog = new JDialog(logger.mainFrame);
            if(editMode == true){
            dialog.setTitle("Edit MimeType");}
            else {dialog.setTitle("Add MimeType");}
            JLabel label1 = new JLabel("  Extension     ");
            JLabel label2 = new JLabel("  Mime-Type   ");
            Font sampleFont = new Font("Arial", Font.PLAIN, 13);
            label1.setFont(sampleFont);
            label2.setFont(sampleFont);
            okButton = new JButton("OK");
            cancelButton = new JButton("Cancel");
            extensionField = new JTextField();
            mimeTypeField = new JTextField();
            extensionField.setPreferredSize(new Dimension(200, 25));
            extensionField.setMinimumSize(new Dimension(200, 25));
            extensionField.setMaximumSize(new Dimension(200, 25));
            mimeTypeField.setPreferredSize(new Dimension(200, 25));
            mimeTypeField.setMinimumSize(new Dimension(200, 25));
            mimeTypeField.setMaximumSize(new Dimension(200, 25));

            dialog.setLayout(new BorderLayout());
        Box hbox1 = Box.createHorizontalBox();
          hbox1.add(label1);
            hbox1.add(extensionField);
            Box hbox2 = Box.createHorizontalBox();
            hbox2.add(label2);
            hbox2.add(mimeTypeField);
            Box hbox3 = Box.createHorizontalBox();
            hbox3.add(Box.createGlue());
            hbox3.add(messageLabel);
            hbox3.add(Box.createGlue());
            hbox3.add(okButton);
            hbox3.add(cancelButton);
            JPanel dialogPanel = new JPanel();
            LogUtil.bindEscapeKey(dialogPanel);
            dialogPanel.setLayout(new BorderLayout());
            dialogPanel.add(hbox1, BorderLayout.NORTH);
            dialogPanel.add(hbox2, BorderLayout.CENTER);
            dialogPanel.add(hbox3, BorderLayout.SOUTH);
            dialogPanel.setBorder(BorderFactory.createTitledBorder(""));
            dialog.add(dialogPanel);

            // The listeners attach to newly created buttons, so rebuilding the dialog never stacks
            // handlers on the same component.
            cancelButton.addActionListener(new AddMimeTypeCancelListener(this));

            extensionField.addFocusListener(new ExtensionFocusListener(this));

            okButton.addActionListener(new AddMimeTypeOkListener(this));

            // Preferred, minimum and maximum sizes are all 350 by 140, so pack gives the dialog
            // exactly that size.
            dialog.setPreferredSize(new Dimension(350, 140));
            dialog.setMaximumSize(new Dimension(350, 140));
            dialog.setMinimumSize(new Dimension(350, 140));
            dialog.pack();
            // Centers the dialog on the button row's parent, so addButton must already exist from
            // createPanel. If it does not, the NullPointerException is caught below and setModal
            // is never reached.
            dialog.setLocationRelativeTo(addButton.getParent().getParent());
            dialog.setModal(true);

        } catch (RuntimeException ex) {
            String err = LogUtil.stackTraceToString(ex);
            logger.removeEntry("EditMimeTypes Class : Exception in addNewConponent() "
                    + ex.getMessage() + "Stacktrace " + err);
        }
    }

    /**
     * Adds one row per entry of MimeTypes.getMimeTypes(), in the Hashtable's enumeration order,
     * and looks up the file type for each extension. Keys and values are cast to String. A
     * non-String entry stops the filling at that point and the error is logged, but rows already
     * added stay.
     */
    private void populateTable() {
        try {
            Hashtable newhashtable;
            String extision;
            String mimetype;
            String filetype;
            newhashtable = MimeTypes.getMimeTypes();
            Enumeration keys = newhashtable.keys();

            while (keys.hasMoreElements()) {
                extision = (String) keys.nextElement();
                mimetype = (String) newhashtable.get(extision);
                Vector<String> v = new Vector<String>();
                v.add(extision); // Extension
                v.add(mimetype); // Mime type
                filetype = getFileType(extision);
                v.add(filetype); // File type
                tableModel.addRow(v);
            }
        } catch (Exception ex) {
            String err = LogUtil.stackTraceToString(ex);
            logger.removeEntry("EditMimeTypes Class : Exception in addToTable() "
                    + ex.getMessage() + "Stacktrace " + err);
        }
    }

    /**
     * Asks the platform for a file-type description. It creates an empty file named be_tempfile
     * plus the extension in Temp/TempMimeType under the lordara.temp.home property, reads the
     * file's system type description, and schedules the file for deletion at exit. The result is
     * "System file" when the lookup throws.
     */
    String getFileType(String s) {
        logger.setStatus("GetFileType event invoked");
        String ftype = "System file";
        try {
            String name = "be_tempfile";
            // Ensures a leading dot: for example, "pdf" becomes ".pdf", so the file is
            // be_tempfile.pdf, while ".pdf" is kept as it is.
            if (!s.startsWith(".")) {
                s = "." + s;
            }
            // Files go under Temp/TempMimeType in the lordara.temp.home directory.
            File f = new File(System.getProperty("lordara.temp.home"), "Temp"
                    + System.getProperty("file.separator") + "TempMimeType");
            try {
                // If the folder still cannot be made, createNewFile below throws and the fallback
                // description is returned.
                if (!f.exists()) {
                    try {
                        f.mkdirs();
                    } catch (Exception e) {
                        logger
                                .setStatus("Exception caught while making directory "
                                        + e.getMessage());
                    }
                }
            } catch (Exception e) {
                String err = LogUtil.stackTraceToString(e);
                logger.removeEntry("EditMimeType method- Exception while creating temp directory error-"
                        + e.getMessage() + "Stacktrace " + err);
            }
            name = name + s;

            File tFile = new File(f, name);
            FileSystemView fsv = FileSystemView.getFileSystemView();

            try {
                // A file left by an earlier lookup of the same extension is reused rather than
                // created again.
                if (!tFile.exists()) {
                    boolean ae = tFile.createNewFile();
                    if (ae) {
                        logger.setStatus(tFile.getName() + " successfully created");
                    }
                }

                ftype = fsv.getSystemTypeDescription(tFile);

                if (tFile.exists()) {
                    // forceDeleteOnExit defers removal until the JVM shuts down, so the file stays
                    // for repeated lookups in the same session.
                    FileUtils.forceDeleteOnExit(tFile);

                }
            } catch (Exception e) {
                String err = LogUtil.stackTraceToString(e);
                logger.removeEntry("EditMimeType method-getFileType error-"
                        + e.getMessage() + "Stacktrace " + err);
                // This reset matters when the exception comes after ftype has been assigned, for
                // example from forceDeleteOnExit. Without it, a description would be returned even
                // though the step failed.
                ftype = "System file";
            }

            logger.setStatus("Exit from GetFileType event ");
        } catch (RuntimeException ex) {
            String err = LogUtil.stackTraceToString(ex);
            logger.removeEntry("EditMimeTypes Class : Exception in getFileType() "
                    + ex.getMessage() + "Stacktrace " + err);
        }
        return ftype;
    }

    /**
     * Builds the buttons, table and layout, then fills the table. Each failure is logged, and the
     * panel is returned anyway, so the caller may receive a partly built panel.
     */
    public final JPanel createPanel() {
        JPanel mimetypes_panel = new JPanel();
        try {
            final MimeTypeEditorPanel al = this;
            try {
                addButton = new JButton("Add");
                editButton = new JButton("Edit");
                removeButton = new JButton("Remove");
                // Each listener gets this panel and works through its shared fields and table.
                removeButton.addActionListener(new RemoveMimeTypeListener(al));

                addButton.addActionListener(new AddMimeTypeListener(al));

                editButton.addActionListener(new EditMimeTypeListener(al));

            } catch (RuntimeException ex) {
                String err = LogUtil.stackTraceToString(ex);
                logger.removeEntry("EditMimeTypes Class : Exception in initComponents() "
                        + ex.getMessage() + "Stacktrace " + err);
            }

            mimetypes_panel.setLayout(new BorderLayout());
            String[] columnNames = {"Extension", "Mime-Type", "File Type"};
            // The model receives this panel, null as its data argument and the three column names;
            // populateTable adds the rows.
            tableModel = new MimeTypeTableModel(this, null, columnNames);
            table = new JXTable(tableModel);
            table.setModel(tableModel);
            table.setRowSelectionAllowed(true);
            // Single selection makes getSelectedRow identify the one row that Edit or Remove acts
            // on.
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            TableColumnModel columnModel = table.getColumnModel();
             // Fixes the Extension column at 150 pixels wide.
             columnModel.getColumn(0).setWidth(150);
            columnModel.getColumn(0).setMinWidth(150);
            columnModel.getColumn(0).setMaxWidth(150);

            JScrollPane scrollPane = new JScrollPane(table);
            scrollPane.setPreferredSize(new Dimension(300, 50));
            JPanel interimPanel = new JPanel();
            interimPanel.setLayout(new BorderLayout());
            // This runs only after tableModel exists. Each row calls getFileType, which touches
            // the file system, so building the panel costs one temp-file lookup per mime type.
            populateTable();
            Box hbox = Box.createHorizontalBox();
            hbox.add(addButton);
            hbox.add(editButton);
            hbox.add(removeButton);
            hbox.add(Box.createGlue());
            interimPanel.setBorder(BorderFactory.createTitledBorder("Edit MimeType"));
            interimPanel.add(scrollPane, BorderLayout.CENTER);
            interimPanel.add(hbox, BorderLayout.SOUTH);
            mimetypes_panel.add(interimPanel, BorderLayout.CENTER);
        } catch (RuntimeException ex) {
            String err = LogUtil.stackTraceToString(ex);
            logger.removeEntry("EditMimeTypes Class : Exception in initPanel() "
                    + ex.getMessage() + "Stacktrace " + err);
        }
        return mimetypes_panel;
    }
}
