/*
 * Opens the credentials dialog's add form after switching the shared dialog out of edit mode, and
 * logs any failure with its stack trace instead of letting it escape.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class AddCredentialListener implements ActionListener {

	private CredentialsDialog   credentialsDialog;
	
	AddCredentialListener(CredentialsDialog credentialsDialog){
		this.credentialsDialog = credentialsDialog;
	}
	@Override
	public final void actionPerformed(ActionEvent arg0) {

		try {
			// Clears the true that EditCredentialListener leaves in editMode.
			credentialsDialog.editMode = false;
			credentialsDialog.showAddDialog();
		} catch(Exception e){
			
			String trace = LogUtil.stackTraceToString(e);
			credentialsDialog.logger.error("EditCredentials Class : Exception in initComponents() btnAdd" +  e.getMessage() + "Stacktrace " + trace);				
		}
	}
	
}
