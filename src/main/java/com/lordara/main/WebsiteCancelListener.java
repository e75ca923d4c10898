/*
 * Cancel button handling for the website panel: every click, whatever the event, is handed to the
 * panel's closeDialog.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WebsiteCancelListener implements ActionListener {
	
	private WebsitePanel panel;
	
	WebsiteCancelListener(WebsitePanel websitePanel){
		panel = websitePanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Closes the dialog whatever the current mode.
		panel.closeDialog();
	}
}
