package com.lordara.main.sns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards copy clicks and their event to AddPermissionPanel.removeRowButtonActionPerformed for the constructor's panel.
 */
final class SubscriptionsCopyListener implements ActionListener {
	
	private AddPermissionPanel addPermissionPanel;
	
	SubscriptionsCopyListener(AddPermissionPanel addPermissionPanel) {
		
		this.addPermissionPanel = addPermissionPanel;
	
	}
	
	public void actionPerformed(final ActionEvent e) {
		
		this.addPermissionPanel.removeRowButtonActionPerformed(e);
	
	}
}
