package com.lordara.main.sns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards export clicks and their event to AddPermissionPanel.addPermissionButtonActionPerformed for the constructor's
 * panel.
 */
final class SubscriptionsExportListener implements ActionListener {
	
	private AddPermissionPanel addPermissionPanel;
	
	SubscriptionsExportListener(AddPermissionPanel addPermissionPanel) {
		
		this.addPermissionPanel = addPermissionPanel;
	
	}
	
	public void actionPerformed(final ActionEvent e) {
		
		this.addPermissionPanel.addPermissionButtonActionPerformed(e);
	
	}
}
