/*
 * Gives passwordField placeholder behaviour, working with the "cardPassword" and
 * "cardPasswordDisplay" cards that PasswordFocusListener also switches between.
 */
package com.lordara.main;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class PlaceholderFocusListener implements FocusListener {

	private TeamEditionLogin owner = null;
	
	PlaceholderFocusListener(TeamEditionLogin target) 
	{
		owner = target;
	}

	@Override
	public final void focusGained(FocusEvent evt) {
		// On focus gain, placeholder text (trimmed, any case) is cleared and the colour set back
		// to black.
		if(owner.passwordField.getText().trim().equalsIgnoreCase(owner.passwordPlaceholder))
			{
			owner.passwordField.setText("");
			owner.passwordField.setForeground(Color.BLACK);
			}

	}

	@Override
	public final void focusLost(FocusEvent evt) {
		// Blank means empty after trimming, so leaving "   " behind restores the placeholder. It
		// is written to both password fields in light gray, and the display card is shown.
		if(owner.passwordField.getText().trim().equalsIgnoreCase(""))
			{
			owner.passwordField.setText(owner.passwordPlaceholder);
			owner.passwordDisplayField.setText(owner.passwordPlaceholder);
			owner.passwordField.setForeground(Color.lightGray);
			owner.passwordDisplayField.setForeground(Color.lightGray);
			CardLayout cardLayout = (CardLayout)owner.passwordCardPanel.getLayout();
			cardLayout.show(owner.passwordCardPanel, "cardPasswordDisplay");
			}
	}
}
