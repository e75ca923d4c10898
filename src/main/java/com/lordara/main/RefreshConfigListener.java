/*
 * Clears the SMTP profile manager's input fields each time the action fires, by delegating to
 * clearFields.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshConfigListener
    implements ActionListener {
    private SmtpProfileManager configPanel;
    RefreshConfigListener(SmtpProfileManager configPanel0) {
      configPanel = configPanel0;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
      configPanel.clearFields();
    }
  }
