/*
 * Validates a credential entered in the credentials dialog and saves it, either by adding a new
 * row to the dialog's table model or, in edit mode, by rewriting the row at editRowIndex. The name
 * is trimmed and lower-cased and must be non-empty and unique in column 0, and both keys must be
 * non-empty. Each key is encrypted twice: once with a StringCipher built from the host field, or
 * from the bemachinename property when that field is empty, and once with a cipher built from the
 * property alone. On success the dialog window is disposed; on a validation failure an error
 * status is shown and the dialog stays open.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JDialog;

import com.lordara.util.StringCipher;
import com.lordara.util.LogUtil;

final class OkCredentialListener implements ActionListener {
    private CredentialsDialog dialog;

    OkCredentialListener(CredentialsDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent arg0) {

        try {

            int row = 0;
            String bemachinename = null;
            StringCipher c = null;

            // Validations

            // name
            String name = dialog.nameField.getText().trim();
            // Locale.ENGLISH keeps lower-casing independent of the default locale; for example,
            // "ADMIN" becomes "admin" even under a Turkish locale.
            name = name.toLowerCase(Locale.ENGLISH);

            if (name == null || name.equalsIgnoreCase("")) {
                dialog.mainWindow.showStatus("Name field cannot be blank.", true);
                return;
            }
            // A result of -1 is treated as no row having this name in column 0.
            row = LogUtil.findRowIndex(dialog.tableModel, 0, name);
            // In edit mode a match is allowed only on the row being edited, so a credential can
            // keep its own name. For example, when editing row 2, a name found at row 2 passes and
            // a name found at row 4 is rejected.
            if (dialog.editMode) {
                if (row != -1) {
                    if (row != dialog.editRowIndex) {
                        dialog.mainWindow.showStatus(
                                "Supplied Name already exists.", true);
                        return;
                    }
                }
            } else {
                if (row != -1) {
                    dialog.mainWindow.showStatus("Supplied Name already exists.",
                            true);
                    return;
                }
            }

            // hostSource records where the cipher input came from: "true" for the host field and
            // "host" for the system property. A blank field first sets "true" here, then the
            // empty-string check below switches it to "host" and loads the property.
            bemachinename = dialog.hostField.getText().trim();

            if (bemachinename != null) {
                dialog.hostSource = "true";
            }

            if (bemachinename == null) {
                bemachinename = System.getProperty("bemachinename");
                dialog.hostSource = "host";
            }

            if (bemachinename.equalsIgnoreCase("")) {
                bemachinename = System.getProperty("bemachinename");
                dialog.hostSource = "host";
            }

            // If construction throws, c stays null. The access-key encryption below then throws
            // NullPointerException, which its handler catches, reporting that the key could not be
            // encrypted and returning.
            try {
                c = new StringCipher(bemachinename);
            } catch (RuntimeException ex) {
                String err = LogUtil.stackTraceToString(ex);
                dialog.logger
                        .removeEntry("EditCredentials Class : Exception in addNewConponent() "
                                + ex.getMessage() + "Stacktrace " + err);
            }

            String epass = dialog.accessKeyField.getText().trim();
            if (epass == null || epass.equalsIgnoreCase("")) {
                dialog.mainWindow.showStatus(
                        "Access Key field cannot be left blank.", true);
                return;
            }

            // The plain access key is kept so that it can be encrypted again with the
            // property-based cipher.
            String acsPass = epass;

            try {
                epass = c.encrypt(epass);
            } catch (RuntimeException ex) {
                String err = LogUtil.stackTraceToString(ex);
                dialog.logger
                        .removeEntry("EditCredentials Class : Exception in addNewConponent() "
                                + ex.getMessage() + "Stacktrace " + err);
                dialog.mainWindow.showStatus("Access Key could not be encrypted.", true);
                return;
            }

            String spass = dialog.secretKeyField.getText().trim();
            if (spass == null || spass.equalsIgnoreCase("")) {
                dialog.mainWindow.showStatus(
                        "Secret Key field cannot be left blank.", true);
                return;
            }

            String secrPass = spass;
            try {
                spass = c.encrypt(spass);
            } catch (RuntimeException ex) {
                String err = LogUtil.stackTraceToString(ex);
                dialog.logger
                        .removeEntry("EditCredentials Class : Exception in addNewConponent() "
                                + ex.getMessage() + "Stacktrace " + err);
            }

            // The masked value has one asterisk per character of the encrypted secret. For
            // example, a 24-character encrypted value shows as 24 asterisks.
            int len = spass.length();
            String S_spass = "";
            for (int ii = 0; ii < len; ii++) {
                S_spass = S_spass + "*";
            }

            // This second cipher uses only the bemachinename property, whatever is in the host
            // field. If construction throws, c keeps the first cipher.
            try {
                c = new StringCipher(System.getProperty("bemachinename"));
            } catch (RuntimeException ex) {
                String err = LogUtil.stackTraceToString(ex);
                dialog.logger
                        .removeEntry("EditCredentials Class : Exception in addNewConponent() "
                                + ex.getMessage() + "Stacktrace " + err);
            }

            try {
                acsPass = c.encrypt(acsPass);
            } catch (RuntimeException ex) {
                String err = LogUtil.stackTraceToString(ex);
                dialog.logger
                        .removeEntry("EditCredentials Class : Exception in addNewConponent() "
                                + ex.getMessage() + "Stacktrace " + err);
                dialog.mainWindow.showStatus("Access Key could not be encrypted.", true);
                return;
            }

            try {
                secrPass = c.encrypt(secrPass);
            } catch (RuntimeException ex) {
                String err = LogUtil.stackTraceToString(ex);
                dialog.logger
                        .removeEntry("EditCredentials Class : Exception in addNewConponent() "
                                + ex.getMessage() + "Stacktrace " + err);
                dialog.mainWindow.showStatus("Secret Key could not be encrypted.", true);
                return;
            }

            // Column order, shared by the edit and add paths: 0 name, 1 access key under the host
            // cipher, 2 masked secret, 3 secret under the host cipher, 4 null, 5 hostSource, 6
            // access key and 7 secret key under the property cipher.
            if (dialog.editMode) {
                try {
                    // Each cell is set on its own, so an out-of-range index skips only that cell
                    // after a status message.
                    dialog.tableModel.setValueAt(name, dialog.editRowIndex, 0);
                } catch (ArrayIndexOutOfBoundsException e) {
                    dialog.logger
                            .setStatus("Exception caught while setting values from table "
                                    + e.getMessage());
                }
                try {
                    dialog.tableModel.setValueAt(epass, dialog.editRowIndex, 1);
                } catch (ArrayIndexOutOfBoundsException e) {
                    dialog.logger
                            .setStatus("Exception caught while setting values from table "
                                    + e.getMessage());
                }
                try {
                    dialog.tableModel.setValueAt(S_spass, dialog.editRowIndex, 2);
                } catch (ArrayIndexOutOfBoundsException e) {
                    dialog.logger
                            .setStatus("Exception caught while setting values from table "
                                    + e.getMessage());
                }
                try {
                    dialog.tableModel.setValueAt(spass, dialog.editRowIndex, 3);
                } catch (ArrayIndexOutOfBoundsException e) {
                    dialog.logger
                            .setStatus("Exception caught while setting values from table "
                                    + e.getMessage());
                }
                try {
                    dialog.tableModel.setValueAt(null, dialog.editRowIndex, 4);
                } catch (ArrayIndexOutOfBoundsException e) {
                    dialog.logger
                            .setStatus("Exception caught while setting values from table "
                                    + e.getMessage());
                }
                try {
                    dialog.tableModel.setValueAt(dialog.hostSource, dialog.editRowIndex, 5);
                } catch (ArrayIndexOutOfBoundsException e) {
                    dialog.logger
                            .setStatus("Exception caught while setting values from table "
                                    + e.getMessage());
                }
                try {
                    dialog.tableModel.setValueAt(acsPass, dialog.editRowIndex, 6);
                } catch (ArrayIndexOutOfBoundsException e) {
                    dialog.logger
                            .setStatus("Exception caught while setting values from table "
                                    + e.getMessage());
                }
                try {
                    dialog.tableModel.setValueAt(secrPass, dialog.editRowIndex, 7);
                } catch (ArrayIndexOutOfBoundsException e) {
                    dialog.logger
                            .setStatus("Exception caught while setting values from table "
                                    + e.getMessage());
                }
                // editRowIndex is a model index. Converting it to a view index reselects the same
                // row when the table is sorted or filtered.
                int editRowViewIndex = dialog.credentialsTable.convertRowIndexToView(dialog.editRowIndex);
                dialog.credentialsTable.setRowSelectionInterval(editRowViewIndex, editRowViewIndex);
            } else {
                // The vector's element order must match the column order above, because addRow
                // fills the columns by position.
                Vector<String> data = new Vector<String>();
                data.add(name);
                data.add(epass);
                data.add(S_spass);
                data.add(spass);
                data.add(null);
                data.add(dialog.hostSource);
                data.add(acsPass);
                data.add(secrPass);

                dialog.tableModel.addRow(data);
            }
            ((JDialog) LogUtil.findParentWindow(dialog.dialogPanel.getParent())).dispose();

        } catch (Exception e) {
            // Any other exception, including a failed JDialog cast when the window is disposed, is
            // logged and leaves the dialog open.
            String err = LogUtil.stackTraceToString(e);
            dialog.logger
                    .removeEntry("EditCredentials Class : Exception in addNewConponent() btnAddOk "
                            + e.getMessage() + "Stacktrace " + err);
        }
    }
}
