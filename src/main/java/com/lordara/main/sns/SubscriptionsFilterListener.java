package com.lordara.main.sns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards filter clicks and their event to AddPermissionPanel.cancelButtonActionPerformed for the constructor's
 * panel.
 */
final class SubscriptionsFilterListener implements ActionListener {
	
	private AddPermissionPanel addPermissionPanel;
	
	SubscriptionsFilterListener(AddPermissionPanel addPermissionPanel) {
		
		this.addPermissionPanel = addPermissionPanel;
	
	}
	
	public void actionPerformed(final ActionEvent e) {
		
		this.addPermissionPanel.cancelButtonActionPerformed(e);
	
	}
}
