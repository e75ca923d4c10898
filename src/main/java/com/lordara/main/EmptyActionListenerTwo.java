/*
 * Ignores every action event; the constructor keeps nothing from the profile manager it receives.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyActionListenerTwo
    implements ActionListener {
    EmptyActionListenerTwo(SmtpProfileManager configPanel) {}

    @Override
    public final void actionPerformed(ActionEvent e) {}
  }
