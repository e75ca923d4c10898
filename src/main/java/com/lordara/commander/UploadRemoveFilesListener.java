/*
 * Removes the selected path from the upload dialog's file table. An empty table or no selection
 * shows a message and changes nothing; otherwise one row goes, because the table allows single
 * selection only. Runtime failures go with their stack trace to logger.removeEntry.
 */
package com.lordara.commander;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class UploadRemoveFilesListener implements ActionListener 
{
	private UploadConfigPanel uploadPanel = null;
	UploadRemoveFilesListener(UploadConfigPanel uploadPanel)
	{
		this.uploadPanel = uploadPanel;
	}
	public void actionPerformed(ActionEvent e)
	{			
		try
		{
			try
	        {
	        	if(uploadPanel.fileTableModel.getRowCount() == 0)
				{
					// With a null parent this message is not tied to commander.dialog.
					JOptionPane.showMessageDialog(null,"Table is empty.");
					return;
				}
				
				if(uploadPanel.fileTable.getSelectedRow() >= 0)
				{
					// getSelectedRow is a view index; converting it to the model index removes the
					// right row when the JXTable is sorted or filtered.
					uploadPanel.fileTableModel.removeRow(uploadPanel.fileTable.convertRowIndexToModel(uploadPanel.fileTable.getSelectedRow()));
				}
				else
				{
					JOptionPane.showMessageDialog(uploadPanel.commander.dialog, "Select a row to remove.");
					return;
				}
	        }
	        catch(RuntimeException ex)
	        {
	           	String strStackTrace = LogUtil.stackTraceToString(ex);
	    		uploadPanel.logger.removeEntry("Exception while removing files event in upload config Error - "+ex.getMessage()+" stacktrace "+strStackTrace);     	
	        }
		}
		catch(RuntimeException e1)
		{
			String strStackTrace = LogUtil.stackTraceToString(e1);
			uploadPanel.logger.removeEntry("Exception in action event of btnRemoveFiles in Upload commander config  Error - "+e1.getMessage()+" stacktrace "+strStackTrace);
		}	
	}
}
