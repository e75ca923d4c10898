package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JDialog;

import com.lordara.util.StringCipher;
import com.lordara.util.LogUtil;

/**
 * Checks the credential fields, encrypts both keys and writes one eight-column row into the table
 * model. In edit mode it replaces editRowIndex; otherwise it appends a row.
 */
final class OkCredentialListener implements ActionListener {
    private CredentialsDialog d;

    OkCredentialListener(CredentialsDialog dialog) {
        this.d = dialog;
    }

    public final void actionPerformed(ActionEvent arg0) {

        try {

            int row = 0;
            String bemachinename = null;
            StringCipher c = null;

            // Validations

            // name
            String name = d.nameField.getText().trim();
            // Lower-casing with a fixed English locale keeps the stored name the same whatever the
            // default locale is. Stored names are lower-case, so the duplicate check compares like
            // with like.
            name = name.toLowerCase(Locale.ENGLISH);

            // Every validation failure returns before the dialog is disposed, so the dialog stays
            // open for the user to correct the field.
            if (name == null || name.equalsIgnoreCase("")) {
                d.mainWindow.showStatus("Name field cannot be blank.", true);
                return;
            }
            row = LogUtil.findRowIndex(d.tableModel, 0, name);
            // A row of -1 means no row holds the name in column 0. In edit mode a match is allowed
            // only when it is the row being edited, so keeping the same name passes. In add mode
            // any match is rejected.
            if (d.editMode) {
                if (row != -1) {
                    if (row != d.editRowIndex) {
                        d.mainWindow.showStatus(
                                "Supplied Name already exists.", true);
                        return;
                    }
                }
            } else {
                if (row != -1) {
                    d.mainWindow.showStatus("Supplied Name already exists.",
                            true);
                    return;
                }
            }

            // A blank host field falls back to the bemachinename system property and records
            // "host" as the source. Any other text records "true".
            bemachinename = d.hostField.getText().trim();

            if (bemachinename != null) {
                d.hostSource = "true";
            }

            if (bemachinename == null) {
                bemachinename = System.getProperty("bemachinename");
                d.hostSource = "host";
            }

            if (bemachinename.equalsIgnoreCase("")) {
                bemachinename = System.getProperty("bemachinename");
                d.hostSource = "host";
            }

            try {
                // This cipher is keyed by the chosen host name. Columns 1 and 3 hold the keys
                // encrypted with it.
                c = new StringCipher(bemachinename);
            } catch (RuntimeException ex) {
                String err = LogUtil.stackTraceToString(ex);
                d.logger
                        .removeEntry("EditCredentials Class : Exception in addNewConponent() "
                                + ex.getMessage() + "Stacktrace " + err);
            }

            String epass = d.accessKeyField.getText().trim();
            if (epass == null || epass.equalsIgnoreCase("")) {
                d.mainWindow.showStatus(
                        "Access Key field cannot be left blank.", true);
                return;
            }

            // The plain access key is kept before epass is overwritten, so it can also be
            // encrypted with the second cipher below.
            String acsPass = epass;

            try {
                epass = c.encrypt(epass);
            } catch (RuntimeException ex) {
                String err = LogUtil.stackTraceToString(ex);
                d.logger
                        .removeEntry("EditCredentials Class : Exception in addNewConponent() "
                                + ex.getMessage() + "Stacktrace " + err);
                d.mainWindow.showStatus("Access Key could not be encrypted.", true);
                return;
            }

            String spass = d.secretKeyField.getText().trim();
            if (spass == null || spass.equalsIgnoreCase("")) {
                d.mainWindow.showStatus(
                        "Secret Key field cannot be left blank.", true);
                return;
            }

            String secrPass = spass;
            try {
                spass = c.encrypt(spass);
            } catch (RuntimeException ex) {
                String err = LogUtil.stackTraceToString(ex);
                d.logger
                        .removeEntry("EditCredentials Class : Exception in addNewConponent() "
                                + ex.getMessage() + "Stacktrace " + err);
            }

            // The mask has one asterisk per character of the encrypted secret, not the typed one.
            // For example, a 44-character ciphertext shows 44 asterisks.
            int len = spass.length();
            String S_spass = "";
            for (int ii = 0; ii < len; ii++) {
                S_spass = S_spass + "*";
            }

            try {
                // This cipher is always keyed by the bemachinename system property, whatever the
                // host field held. Columns 6 and 7 hold both keys encrypted with it.
                c = new StringCipher(System.getProperty("bemachinename"));
            } catch (RuntimeException ex) {
                String err = LogUtil.stackTraceToString(ex);
                d.logger
                        .removeEntry("EditCredentials Class : Exception in addNewConponent() "
                                + ex.getMessage() + "Stacktrace " + err);
            }

            try {
                acsPass = c.encrypt(acsPass);
            } catch (RuntimeException ex) {
                String err = LogUtil.stackTraceToString(ex);
                d.logger
                        .removeEntry("EditCredentials Class : Exception in addNewConponent() "
                                + ex.getMessage() + "Stacktrace " + err);
                d.mainWindow.showStatus("Access Key could not be encrypted.", true);
                return;
            }

            try {
                secrPass = c.encrypt(secrPass);
            } catch (RuntimeException ex) {
                String err = LogUtil.stackTraceToString(ex);
                d.logger
                        .removeEntry("EditCredentials Class : Exception in addNewConponent() "
                                + ex.getMessage() + "Stacktrace " + err);
                d.mainWindow.showStatus("Secret Key could not be encrypted.", true);
                return;
            }

            // Column layout, shared with the add branch: 0 name, 1 access key (host cipher), 2
            // mask, 3 secret key (host cipher), 4 null, 5 host source, 6 access key and 7 secret
            // key (property cipher).
            if (d.editMode) {
                try {
                    // Each column is guarded separately, so a failure on one column does not stop
                    // the others from being written.
                    d.tableModel.setValueAt(name, d.editRowIndex, 0);
                } catch (ArrayIndexOutOfBoundsException e) {
                    d.logger
                            .setStatus("Exception caught while setting values from table "
                                    + e.getMessage());
                }
                try {
                    d.tableModel.setValueAt(epass, d.editRowIndex, 1);
                } catch (ArrayIndexOutOfBoundsException e) {
                    d.logger
                            .setStatus("Exception caught while setting values from table "
                                    + e.getMessage());
                }
                try {
                    d.tableModel.setValueAt(S_spass, d.editRowIndex, 2);
                } catch (ArrayIndexOutOfBoundsException e) {
                    d.logger
                            .setStatus("Exception caught while setting values from table "
                                    + e.getMessage());
                }
                try {
                    d.tableModel.setValueAt(spass, d.editRowIndex, 3);
                } catch (ArrayIndexOutOfBoundsException e) {
                    d.logger
                            .setStatus("Exception caught while setting values from table "
                                    + e.getMessage());
                }
                try {
                    d.tableModel.setValueAt(null, d.editRowIndex, 4);
                } catch (ArrayIndexOutOfBoundsException e) {
                    d.logger
                            .setStatus("Exception caught while setting values from table "
                                    + e.getMessage());
                }
                try {
                    d.tableModel.setValueAt(d.hostSource, d.editRowIndex, 5);
                } catch (ArrayIndexOutOfBoundsException e) {
                    d.logger
                            .setStatus("Exception caught while setting values from table "
                                    + e.getMessage());
                }
                try {
                    d.tableModel.setValueAt(acsPass, d.editRowIndex, 6);
                } catch (ArrayIndexOutOfBoundsException e) {
                    d.logger
                            .setStatus("Exception caught while setting values from table "
                                    + e.getMessage());
                }
                try {
                    d.tableModel.setValueAt(secrPass, d.editRowIndex, 7);
                } catch (ArrayIndexOutOfBoundsException e) {
                    d.logger
                            .setStatus("Exception caught while setting values from table "
                                    + e.getMessage());
                }
                // editRowIndex is a model index. It is converted to a view index because sorting
                // can reorder rows, and this keeps the selection on the edited row.
                int editRowViewIndex = d.credentialsTable.convertRowIndexToView(d.editRowIndex);
                d.credentialsTable.setRowSelectionInterval(editRowViewIndex, editRowViewIndex);
            } else {
                // The element order must match the column layout used by the edit branch.
                Vector<String> data = new Vector<String>();
                data.add(name);
                data.add(epass);
                data.add(S_spass);
                data.add(spass);
                data.add(null);
                data.add(d.hostSource);
                data.add(acsPass);
                data.add(secrPass);

                d.tableModel.addRow(data);
            }
            ((JDialog) LogUtil.findParentWindow(d.dialogPanel.getParent())).dispose();

        } catch (Exception e) {
            String err = LogUtil.stackTraceToString(e);
            d.logger
                    .removeEntry("EditCredentials Class : Exception in addNewConponent() btnAddOk "
                            + e.getMessage() + "Stacktrace " + err);
        }
    }
}
