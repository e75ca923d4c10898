/*
 * Loads the selected credential row into the edit form. It reads the name, both stored keys and a
 * password flag from the table model, picks a decryption key from that flag, decrypts the keys and
 * then shows the edit dialog. A missing cell, a dismissed prompt or a failed decryption ends the
 * handler early, often with an invalid-password message, so the dialog opens only after both keys
 * are read.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JOptionPane;

import com.lordara.util.StringCipher;
import com.lordara.util.LogUtil;

final class EditCredentialListener implements ActionListener {

	private CredentialsDialog  credentialsDialog;
	
	EditCredentialListener(CredentialsDialog credentialsDialog){
		this.credentialsDialog = credentialsDialog;
	}
	@Override
	public final void actionPerformed(ActionEvent arg0) {

		credentialsDialog.mainWindow.showStatus("Clicked on Edit Credentials.", false);
		credentialsDialog.logger.debug(" Edit credentials event invoked.");
		// Set before the dialog is prepared, so the shared dialog is in edit mode;
		// AddCredentialListener sets it back to false.
		credentialsDialog.editMode = true;
		try {
			credentialsDialog.prepareCredentialDialog();
		} catch(Exception e){
			
			String trace = LogUtil.stackTraceToString(e);
			credentialsDialog.logger.error("EditCredentials Class : Exception in initComponents() btnEdit" +  e.getMessage() + "Stacktrace " + trace);				
		}
		int selectedCred = credentialsDialog.credentialsTable.getSelectedRow();
		// Converts the view index to a model index because the two can differ once the table is
		// sorted; every model read below uses the converted index.
		selectedCred = credentialsDialog.credentialsTable.convertRowIndexToModel(selectedCred);
		
		// A negative index means no row is selected, so the user is told and nothing else changes.
		if(selectedCred < 0){
			JOptionPane.showMessageDialog(credentialsDialog.mainWindow.getFrame(),
					"Select credential detail to Edit.", 
					"Bucket Explorer", JOptionPane.ERROR_MESSAGE);
		}
		else{
			String credentialName = null;
			String accessKeyEncrypted = null;
			String secretKeyEncrypted = null;
			String password = null;
			
			try{
			credentialName = (String)credentialsDialog.tableModel.getValueAt(selectedCred, 0);
			}
			catch(java.lang.ArrayIndexOutOfBoundsException e2){
				credentialsDialog.logger.debug("Exception caught while getting values from table " + e2.getMessage());	
			}
			// A missing name is accepted as empty, unlike the key and flag cells, whose absence
			// ends the handler silently.
			if(credentialName == null){
				credentialName = "";
			}
				try{
					accessKeyEncrypted = (String)credentialsDialog.tableModel.getValueAt(selectedCred, 1);
					}
					catch(java.lang.ArrayIndexOutOfBoundsException e2){
						credentialsDialog.logger.debug("Exception caught while getting values from table " + e2.getMessage());	
					}
					if(accessKeyEncrypted == null){
						return;
					}
					
					try{
						secretKeyEncrypted = (String)credentialsDialog.tableModel.getValueAt(selectedCred, 3);
						}
					catch(java.lang.ArrayIndexOutOfBoundsException e2){
						credentialsDialog.logger.debug("Exception caught while getting values from table " + e2.getMessage());	
					}
					if(secretKeyEncrypted == null){
						return;
					}
					
					try{
					password = (String)credentialsDialog.tableModel.getValueAt(selectedCred, 5);
					}
					catch(java.lang.ArrayIndexOutOfBoundsException e2){
						credentialsDialog.logger.debug("Exception caught while getting values from table " + e2.getMessage());	
					}
					if(password == null){
						return;
					}
					
					// The column 5 flag picks the key: false uses a fixed literal, true asks for
					// the master password, and host uses the bemachinename system property; any
					// other value leaves the key empty.
					String strKey = "";
					if(password.equalsIgnoreCase("false")){
						 strKey = "minalyzer";
					}
					else if(password.equalsIgnoreCase("true")){	
						strKey = credentialsDialog.askMasterPassword();
						// Null means the prompt was dismissed, so the edit is dropped quietly; an
						// empty entry is reported as an invalid password.
						if(strKey == null){
							return;
						}
						else if(strKey.equalsIgnoreCase("")){
							credentialsDialog.showInvalidPasswordMessage();
							return;
						}
					}
					else if(password.equalsIgnoreCase("host")){
						strKey = System.getProperty("bemachinename");
					}
					
				// Lowercasing with an English locale makes the result independent of the user's
				// default locale.
				credentialName = credentialName.toLowerCase(Locale.ENGLISH);
				credentialsDialog.nameField.setText(credentialName);
				
				StringCipher sc = null;
				try{
					sc = new StringCipher(strKey);
				} catch (Exception e) {
						
						String trace = LogUtil.stackTraceToString(e);
						credentialsDialog.logger.error("EditCredentials Class : Exception in initComponents() " + e.getMessage() + "Stacktrace " + trace);	
				}
				try{
					
					// Values containing PlainText: are shown as stored, without being decrypted.
					if(!accessKeyEncrypted.contains("PlainText:")){			
						accessKeyEncrypted = sc.decrypt(accessKeyEncrypted);
					}
					
				}
				catch (Exception e)
				{	String exceptionMsg=LogUtil.getUserFriendlyMessage(e);
					// A padding failure during decryption is shown to the user as an invalid
					// password; any other error is only logged before returning.
					if(exceptionMsg!=null && exceptionMsg.equalsIgnoreCase("BadPaddingException")){
				   		credentialsDialog.showInvalidPasswordMessage();
				   		return;
				   	}
					
					String trace = LogUtil.stackTraceToString(e);		
					credentialsDialog.logger.error("EditCredentials Class : Exception in initComponents() " + e.getMessage() + "Stacktrace " + trace);	
					return;
				}
				if(accessKeyEncrypted == null){
					credentialsDialog.showInvalidPasswordMessage();
					return;
				}
				
				try{
					if(!secretKeyEncrypted.contains("PlainText:"))
					secretKeyEncrypted = sc.decrypt(secretKeyEncrypted);
					}
				catch (Exception e2){
					// Only errors with a non-null message end the handler here; otherwise the
					// secret key keeps its stored value, and the null check below decides.
					String strError=LogUtil.getExceptionMessage(e2);
					if(strError!=null){
						String trace = LogUtil.stackTraceToString(e2);		
						credentialsDialog.logger.error("EditCredentials Class : Exception in initComponents() " + e2.getMessage() + "Stacktrace " + trace);	
						credentialsDialog.showInvalidPasswordMessage();
						return;
					}
				}
				if(secretKeyEncrypted == null){
					credentialsDialog.showInvalidPasswordMessage();
					return;
				}
				
				credentialsDialog.accessKeyField.setText(accessKeyEncrypted);
				credentialsDialog.secretKeyField.setText(secretKeyEncrypted);
				// Stores the model index, not the view index, of the row being edited.
				credentialsDialog.editRowIndex = selectedCred;
				
				//Making the dialog visible
				credentialsDialog.editDialog.setVisible(true);
			}
	}

}
