/*
 * Closes the credentials window without saving and posts a cancellation message to the main
 * window's status bar; any exception is logged with its stack trace rather than thrown.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class CancelCredentialsListener implements ActionListener {
	
	private CredentialsDialog  credentialsDialog;
	
	CancelCredentialsListener(CredentialsDialog credentialsDialog){
		this.credentialsDialog = credentialsDialog;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {

		try {		
			// When embedded, the enclosing window is found by walking up from the cancel button's
			// parent and is cast to JDialog; standalone mode disposes its own dialog field.
			if(!credentialsDialog.standalone){
				((JDialog)LogUtil.findParentWindow(credentialsDialog.cancelButton.getParent())).dispose();
			}
			else{
				credentialsDialog.dialog.dispose();
			}
			credentialsDialog.mainWindow.showStatus("Edit Credentials operation has been cancelled.", false);			
		} catch(Exception ex){
			
			String trace = LogUtil.stackTraceToString(ex);			
			credentialsDialog.logger.error("EditCredentials Class : Exception in initComponents() btnCancel" +  ex.getMessage() + "Stacktrace " + trace);				
		}
	}

}
