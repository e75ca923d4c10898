/*
 * Ignores every action event; the constructor stores nothing from its argument.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyActionListener
    implements ActionListener {
    EmptyActionListener(SmtpProfileManager configPanel) {}

    @Override
    public final void actionPerformed(ActionEvent e) {}
  }
