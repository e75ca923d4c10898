/*
 * Adds a notification to the panel's bucket, reports progress to the explorer and status bar, then
 * disposes the dialog that holds the add button.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

/**
 * Action listener for the add button in the notification panel.
 *
 */
final class NotificationAddListener implements ActionListener{
	
	private NotificationPanel notification=null;
	
	NotificationAddListener(NotificationPanel owner){
		this.notification =owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event){
		try{
		 	notification.explorer.setStatus("Add notification to bucket - "+notification.bucketName);
		 	notification.statusBar.showStatus("Adding notification to bucket - "+notification.bucketName, false);
		 	notification.addNotification();
		 	// The dialog is found by walking up from the button's parent; if none is found,
		 	// nothing is disposed.
		 	JDialog dialog =(JDialog) LogUtil.findParentWindow(notification.addButton.getParent());
		 	if(dialog != null)
		 		dialog.dispose();
		 	notification.explorer.setStatus("Notification panel has been added to bucket - "+notification.bucketName);
		}catch(Exception exp){
			// Any exception ends the handler here, so the dialog stays open.
			notification.explorer.removeEntry("Exception while adding notification -"+exp.getMessage());
		}
	}
}
