/*
 * Writes every credential row of the table to the application's config file. The dialog is closed
 * first and the stored credentials are cleared. Each row is then copied into a Hashtable of Name,
 * Akey, Skey and Time, plus Password and both commander keys for protected rows, and configWriter
 * queues it under Authentication. An error in one row is logged and the loop goes on; an error
 * outside the loop ends with a failure status instead of the completion message.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Hashtable;

import javax.swing.JDialog;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

final class SaveCredentialsListener implements ActionListener {

	private CredentialsDialog  credentialsDialog;
	
	SaveCredentialsListener(CredentialsDialog credentialsDialog){
		this.credentialsDialog = credentialsDialog;
	}
	@Override
	public final void actionPerformed(ActionEvent arg0) {

		try {
			credentialsDialog.logger.debug("Save event invoked");
			credentialsDialog.mainWindow.showStatus("Save credentials operation has been Started.", false);
			// The window closes before any row is read; the table is still reached afterwards
			// through credentialsDialog.
			if(!credentialsDialog.standalone){
				((JDialog)LogUtil.findParentWindow(credentialsDialog.saveButton.getParent())).dispose();
			}
			else{
				credentialsDialog.dialog.dispose();
			}			
			int rows	= credentialsDialog.tableModel.getRowCount();
						
			File f = new File(AppConfigBase.lordaRaConfigFile);
			// With no config file, nothing is cleared or written and no status follows the started
			// message.
			if(!f.exists()){
				return;
			}
			// Runs after the file check and before any row is queued, so a missing file never
			// reaches this call.
			credentialsDialog.clearStoredCredentials();
			// Rows are counted from the model but read through credentialsTable, so the values
			// come in view order.
			for(int i=0 ; i<rows ; i++){
				try{
					Hashtable hashtable= new Hashtable();
					
					String name = null;
					try{
					name= (String)credentialsDialog.credentialsTable.getValueAt(i, 0);
					}
					catch(java.lang.ArrayIndexOutOfBoundsException e){
						credentialsDialog.logger.debug("Exception caught while getting values from table " + e.getMessage());
					}
					// An absent name is saved as empty, while an absent access or secret key drops
					// the whole row.
					if(name == null){
						name = "";
					}
						hashtable.put("Name", name);
						String akey = null;
						try{
							akey = (String)credentialsDialog.credentialsTable.getValueAt(i, 1);
						}
						catch(java.lang.ArrayIndexOutOfBoundsException e){
							credentialsDialog.logger.debug("Exception caught while getting values from table " + e.getMessage());
						}
						if(akey == null){
							continue;
						}
						hashtable.put("Akey",akey);
						String skey = null;
						try{
							skey = (String)credentialsDialog.credentialsTable.getValueAt(i, 3);
						}
						catch(java.lang.ArrayIndexOutOfBoundsException e){
							credentialsDialog.logger.debug("Exception caught while getting values from table " + e.getMessage());
						}
						
						if(skey == null){
							continue;
						}
						hashtable.put("Skey", skey);
						
						//Get value of when cred was added
						String addedMilliSecOfCred = null;
						try{
							addedMilliSecOfCred = (String)credentialsDialog.credentialsTable.getValueAt(i, 4);
						}
						catch(java.lang.ArrayIndexOutOfBoundsException e){
							credentialsDialog.logger.debug("Exception caught while getting values from table " + e.getMessage());
						}
						
						// A row without an added time gets the current time in milliseconds as a
						// string, so every queued entry carries a Time value.
						if( addedMilliSecOfCred == null){
							 addedMilliSecOfCred = String.valueOf(System.currentTimeMillis());
						}
					
						hashtable.put("Time", addedMilliSecOfCred);
						
						String password = null;
						try{
							password = (String)credentialsDialog.credentialsTable.getValueAt(i, 5);
						}
						catch(java.lang.ArrayIndexOutOfBoundsException e){
							credentialsDialog.logger.debug("Exception caught while getting values from table " + e.getMessage());
						}
						// Rows whose flag is null, empty or false are skipped and never queued;
						// any other value goes on to the writer.
						if(password == null || password.equalsIgnoreCase("") || password.equalsIgnoreCase("false") ){
							continue;
						}
					
						// True and host rows also need both commander keys, and host is stored as
						// false; any other flag value is written without Password or commander
						// keys.
						if(password.equalsIgnoreCase("true") || password.equalsIgnoreCase("host") ){
							if(password.equalsIgnoreCase("host")){
									password= "false";
								}
								hashtable.put("Password", password);
								
								
								String commanderAccessKey = null;
								try{
									commanderAccessKey = (String)credentialsDialog.credentialsTable.getValueAt(i, 6);
								}
								catch(java.lang.ArrayIndexOutOfBoundsException e){
									credentialsDialog.logger.debug("Exception caught while getting values from table " + e.getMessage());
								}
								// A missing or empty commander key drops the row, including the
								// fields already put into the hashtable.
								if(commanderAccessKey == null || commanderAccessKey.equalsIgnoreCase("")){
									continue;
								}
								hashtable.put("CommanderAKey", commanderAccessKey);
								
								String commanderSecretKey = null;
								try{
									commanderSecretKey = (String)credentialsDialog.credentialsTable.getValueAt(i, 7);
								}
								catch(java.lang.ArrayIndexOutOfBoundsException e){
									credentialsDialog.logger.debug("Exception caught while getting values from table " + e.getMessage());
								}
								if(commanderSecretKey == null || commanderSecretKey.equalsIgnoreCase("")){
									continue;
								}
								hashtable.put("CommanderSKey", commanderSecretKey);
								
							}
							
						// The logger is set on the shared writer again before each row is queued.
						credentialsDialog.configWriter.setLog(credentialsDialog.logger);
						credentialsDialog.configWriter.createQueue(hashtable, f,"Authentication", null);
						
						credentialsDialog.logger.debug("Exit from Save event");
					}
					catch (Exception e){
						
						String trace = LogUtil.stackTraceToString(e);
						credentialsDialog.logger.error("EditCredentials Class : Exception in initComponents()-0 " +  e.getMessage() + "Stacktrace " + trace);				
				}
			}
				// Only embedded use calls onCredentialsSaved on the dialog's logger object;
				// standalone mode just finishes.
				if(!credentialsDialog.standalone){    
				credentialsDialog.logger.onCredentialsSaved();
				}
		} catch (Exception e) {
			// An access-denied file error gets a status that names the config file; any other
			// error is logged with its trace and shown as a general failure.
			if((e instanceof FileNotFoundException)&&(e.toString().toLowerCase().contains("access is denied"))){
				credentialsDialog.mainWindow.showStatus("Failed to save the credentials, Access is denied to the file : " + AppConfigBase.lordaRaConfigFile, false);			
			}else{
			String trace = LogUtil.stackTraceToString(e);			
			credentialsDialog.logger.error("EditCredentials Class : Exception in initComponents() " +  e.getMessage() + "Stacktrace " + trace);				
			credentialsDialog.mainWindow.showStatus("Failed to save the credentials", false);			
			}
			// Returning here skips the completion status below.
			return;
		}
		credentialsDialog.mainWindow.showStatus("Save credentials operation has been completed", false);
	}

}
