package com.lordara.main.sns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards delete clicks and their event to AddPermissionPanel.addRowButtonActionPerformed for the constructor's
 * panel.
 */
final class SubscriptionsDeleteListener implements ActionListener {
	
	private AddPermissionPanel addPermissionPanel;
	
	SubscriptionsDeleteListener(AddPermissionPanel addPermissionPanel) {
		
		this.addPermissionPanel = addPermissionPanel;
	
	}
	
	public void actionPerformed(final ActionEvent e) {
		
		this.addPermissionPanel.addRowButtonActionPerformed(e);
	
	}
}
