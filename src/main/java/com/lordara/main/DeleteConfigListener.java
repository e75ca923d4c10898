/*
 * Asks the user to confirm deleting the current email configuration. On Yes it calls deleteProfile
 * on the SMTP profile manager and reports success through app.setIntValue. If the confirmation is
 * cancelled, it reports that instead and leaves the profile untouched.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class DeleteConfigListener
    implements ActionListener {
    private SmtpProfileManager configPanel;
    DeleteConfigListener(SmtpProfileManager configPanel0) {
      configPanel = configPanel0;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

      int option = JOptionPane.showConfirmDialog(configPanel.dialog,
          "Are you sure you want to delete the email configuration.",
          "Delete Configuration", JOptionPane.YES_NO_OPTION);

      // No and closing the dialog both cancel, so only Yes deletes the profile.
      if (option == JOptionPane.NO_OPTION || option == JOptionPane.CLOSED_OPTION) {
        configPanel.app.
            setIntValue("Delete configuration operation cancelled.", 0);

        return;
      }
      configPanel.deleteProfile();
      configPanel.app.setIntValue("Email Configuration has been deleted successfully.", 0);
    }
}
