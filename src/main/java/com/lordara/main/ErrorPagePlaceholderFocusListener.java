/*
 * Keeps a grey placeholder in the error page field: gaining focus clears the placeholder for
 * typing, and leaving the field blank or unchanged puts the placeholder back and hides the 404
 * panel.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class ErrorPagePlaceholderFocusListener implements FocusListener {
	
	private WebsitePanel panel;
	
	ErrorPagePlaceholderFocusListener(WebsitePanel websitePanel){
		panel = websitePanel;
	}

	@Override
	public final void focusGained(FocusEvent e) {
		// Trimmed and case-insensitive, so typed text matching the placeholder is cleared too.
		if (panel.errorField.getText().trim().equalsIgnoreCase(panel.errorPlaceholder)) {
			panel.errorField.setText("");
		}
		panel.errorField.setForeground(Color.BLACK);
	}
 
	@Override
	public final void focusLost(FocusEvent e) {
		// Blank text counts as no entry, just like the placeholder.
		if(panel.errorField.getText().trim().equalsIgnoreCase(panel.errorPlaceholder) || panel.errorField.getText().trim().equalsIgnoreCase("")){
			panel.errorField.setText(panel.errorPlaceholder);
			panel.error404Panel.setVisible(false);
			panel.errorField.setForeground(Color.lightGray);
		}else{
			panel.errorField.setForeground(Color.BLACK);
		}
	}
}
