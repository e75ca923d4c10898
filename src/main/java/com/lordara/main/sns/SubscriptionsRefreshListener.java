package com.lordara.main.sns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards refresh clicks to AddPermissionPanel.addAccountActionRow for the constructor's panel; the event
 * is ignored.
 */
final class SubscriptionsRefreshListener implements ActionListener {
	
	private AddPermissionPanel addPermissionPanel;
	
	SubscriptionsRefreshListener(AddPermissionPanel addPermissionPanel) {
		
		this.addPermissionPanel = addPermissionPanel;
	}
	
	public void actionPerformed(final ActionEvent e) {
		
		this.addPermissionPanel.addAccountActionRow();
		
	}
}
