/*
 * On focus gain, switches the password card panel to the "cardPassword" card and moves focus into
 * passwordField. If the field still holds the placeholder, it is emptied and its text turned black
 * for real input.
 */
package com.lordara.main;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class PasswordFocusListener implements FocusListener {

	private TeamEditionLogin owner = null;
	
	PasswordFocusListener(TeamEditionLogin target) 
	{
		owner = target;
	}

	@Override
	public final void focusGained(FocusEvent evt) {
		CardLayout cardLayout = (CardLayout)owner.passwordCardPanel.getLayout();
		cardLayout.show(owner.passwordCardPanel, "cardPassword");
		owner.passwordField.requestFocus();
		// The placeholder match trims the text and ignores case.
		if(owner.passwordField.getText().trim().equalsIgnoreCase(owner.passwordPlaceholder))
			{
			owner.passwordField.setText("");
			owner.passwordField.setForeground(Color.BLACK);
			}
	}

	@Override
	public final void focusLost(FocusEvent evt) {
	}
}
