/*
 * Validates the SMTP profile form and then saves it. Required fields are checked in the order
 * profile name, server, port, from, to and password. After that, from and to must hold valid
 * emails, cc and bcc are checked only when filled in, and the port must be numeric. The first
 * failure shows a message dialog, focuses the offending field and returns, so saveConfig runs only
 * when every check passes.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class SaveConfigListener
    implements ActionListener {
    /**
     * Set to true on each action and to false just before each empty-field return, so it is true
     * whenever execution reaches the format checks.
     */
    private boolean valid;
    private SmtpProfileManager configPanel;
    SaveConfigListener(SmtpProfileManager configPanel0) {
      configPanel = configPanel0;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
      valid = true;
      // Values are trimmed before the empty check, so a field holding only spaces counts as empty.
      if (configPanel.profileNameField.getText().trim().equalsIgnoreCase("")) {
        JOptionPane.showMessageDialog(configPanel.dialog,
                                      "Profile Name should not be left empty.");
        valid = false;
        configPanel.profileNameField.requestFocus();
        return;
      }

      if (configPanel.serverNameField.getText().trim().equalsIgnoreCase("")) {
        JOptionPane.showMessageDialog(configPanel.dialog,
                                      "Server Name should not be left empty");
        valid = false;
        configPanel.serverNameField.requestFocus();
        return;
      }

      if (configPanel.portField.getText().trim().equalsIgnoreCase("")) {
        JOptionPane.showMessageDialog(configPanel.dialog,
                                      "Port should not be left empty.");
        valid = false;
        configPanel.portField.requestFocus();
        return;
      }

      if (configPanel.fromField.getText().trim().equalsIgnoreCase("")) {
        JOptionPane.showMessageDialog(configPanel.dialog,
                                      "From Field should not be left empty.");
        valid = false;
        configPanel.fromField.requestFocus();
        return;
      }

      if (configPanel.toField.getText().trim().equalsIgnoreCase("")) {
        JOptionPane.showMessageDialog(configPanel.dialog,
                                      "To Field should not be left empty.");
        valid = false;
        configPanel.toField.requestFocus();
        return;
      }

      if (configPanel.passwordField.getText().trim().equalsIgnoreCase("")) {
        JOptionPane.showMessageDialog(configPanel.dialog,
                                      "Password Field should not be left empty.");
        valid = false;
        configPanel.passwordField.requestFocus();
        return;
      }

      if (valid) {
        String from = configPanel.fromField.getText().trim();
        boolean f = configPanel.areValidEmails(from);
        if (!f) {
          JOptionPane.showMessageDialog(configPanel.dialog,
                                        "Enter valid email id in From field.");
          configPanel.fromField.requestFocus();
          return;
        }

        String to = configPanel.toField.getText().trim();
        f = configPanel.areValidEmails(to);
        if (!f) {
          JOptionPane.showMessageDialog(configPanel.dialog,
                                        "Enter valid email id in To field.");
          configPanel.toField.requestFocus();
          return;
        }

        // Cc and bcc are optional: an empty value skips areValidEmails entirely, while any
        // non-blank value must pass it.
        String cc = configPanel.ccField.getText().trim();
        if (!cc.equalsIgnoreCase("")) {
          f = configPanel.areValidEmails(cc);
          if (!f) {
            JOptionPane.showMessageDialog(configPanel.dialog,
                                          "Enter valid email id in Cc field.");
            configPanel.ccField.requestFocus();
            return;
          }
        }

        String bcc = configPanel.bccField.getText().trim();
        if (!bcc.equalsIgnoreCase("")) {
          f = configPanel.areValidEmails(bcc);
          if (!f) {
            JOptionPane.showMessageDialog(configPanel.dialog,
                                          "Enter valid email id in Bcc field.");
            configPanel.bccField.requestFocus();
            return;
          }
        }
        // The port format is checked last, so a form with a bad From address and port "25a"
        // reports the email error first. A blank port never gets here, because the empty-field
        // check returns earlier.
        String port = configPanel.portField.getText().trim();
        f = configPanel.isNumeric(port);
        if (!f) {
          JOptionPane.showMessageDialog(configPanel.dialog,
                                        "Enter numeric port.");
          configPanel.portField.requestFocus();
          return;
        }
      }
      // Reached only after every required and format check has passed; each failure path above
      // returns before this call.
      configPanel.saveConfig();
    }
  }
