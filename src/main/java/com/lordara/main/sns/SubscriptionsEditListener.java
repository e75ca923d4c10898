/*
 * Holds the AddPermissionPanel given at construction. On each action it calls that panel's
 * deleteSelectedRows with the panel's permissionTable field, and never reads the ActionEvent.
 */
package com.lordara.main.sns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards edit clicks to AddPermissionPanel.deleteSelectedRows, reading permissionTable afresh on each click.
 */
final class SubscriptionsEditListener implements ActionListener {
	
	private AddPermissionPanel addPermissionPanel;
	
	SubscriptionsEditListener(AddPermissionPanel addPermissionPanel) {
		
		this.addPermissionPanel = addPermissionPanel;
	
	}
	
	public void actionPerformed(final ActionEvent e) {
		this.addPermissionPanel.deleteSelectedRows(this.addPermissionPanel.permissionTable);
	}
}
