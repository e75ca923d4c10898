/*
 * Closes the SMTP profile dialog. Each action only disposes configPanel.dialog and does no saving
 * or checks of its own.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SmtpProfileCloseListener
    implements ActionListener {
    private SmtpProfileManager configPanel;
    SmtpProfileCloseListener(SmtpProfileManager configPanel0) {
      configPanel = configPanel0;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
      configPanel.dialog.dispose();
    }
  }
