/*
 * Deletes the selected credential row from the table model, or shows an error dialog when no row
 * is selected; the removal changes only the table model.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class RemoveCredentialListener implements ActionListener {

	private CredentialsDialog  credentialsDialog;
	
	RemoveCredentialListener(CredentialsDialog credentialsDialog){
		this.credentialsDialog = credentialsDialog;
	}
	@Override
	public final void actionPerformed(ActionEvent arg0) {

		try {
			credentialsDialog.mainWindow.showStatus("Click on Remove Credential.", false);
			if(credentialsDialog.credentialsTable.getSelectedRow() >= 0){
				int selectedCred = credentialsDialog.credentialsTable.getSelectedRow();	
				// removeRow works on model rows, so the view index is converted first; after
				// sorting, the view and model rows can differ.
				selectedCred = credentialsDialog.credentialsTable.convertRowIndexToModel(selectedCred);
				credentialsDialog.tableModel.removeRow(selectedCred);
			}
			else{
				JOptionPane.showMessageDialog(credentialsDialog.mainWindow.getFrame(),
						"Select credential detail to Remove.", 
						"Bucket Explorer", JOptionPane.ERROR_MESSAGE);
			}
		} catch(RuntimeException e){

			// Only runtime exceptions are caught, and this includes index errors from the table
			// calls.
			String trace = LogUtil.stackTraceToString(e);	
			credentialsDialog.logger.error("EditCredentials Class : Exception in initComponents() btnRemove" +  e.getMessage() + "Stacktrace " + trace);
		}
	}

	
}
