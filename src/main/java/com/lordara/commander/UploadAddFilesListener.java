/*
 * Lets the user pick one file or folder and appends its absolute path to the upload dialog's file
 * table, unless the table already holds that path. A new JFileChooser is stored on the panel on
 * each click and shown modally over commander.dialog. Cancel, any other non-approve result, an
 * empty path or a duplicate leave the table unchanged. Runtime failures are reported with their
 * stack trace through logger.removeEntry.
 */
package com.lordara.commander;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

final class UploadAddFilesListener implements ActionListener 
{
	private UploadConfigPanel uploadPanel = null;
	UploadAddFilesListener(UploadConfigPanel uploadPanel)
	{
		this.uploadPanel = uploadPanel;
	}
	public void actionPerformed(ActionEvent e)
	{		
		try
		{
			try
			{
				try
		        {
		        	uploadPanel.fileChooser = new JFileChooser();
		        	uploadPanel.fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
					int val = uploadPanel.fileChooser.showOpenDialog(uploadPanel.commander.dialog);
					
		            // Only cancel and approve have cases; any other result, such as an error,
		            // leaves the switch with nothing added.
		            switch (val) 
		            {
		                case JFileChooser.CANCEL_OPTION:
		                	return;
		                case JFileChooser.APPROVE_OPTION:
		                    File file = uploadPanel.fileChooser.getSelectedFile();
		    				String[] rowAdd = new String[1];
		    				rowAdd[0] = file.getAbsolutePath();
		    				
		    				if(rowAdd[0]==null || rowAdd[0].equalsIgnoreCase(""))
		    					return;
		    				
		    				String filePath ="";
		    				int rowCnt = uploadPanel.fileTableModel.getRowCount();
		    				for(int i=0; i<rowCnt; i++)
		    				{
		    					Object data = null;
		    					try
		    					{
		    						data = uploadPanel.fileTableModel.getValueAt(i, 0);
		    						filePath = data.toString();
		    					}
		    					catch(ArrayIndexOutOfBoundsException ee)
		    					{
		    						// A row that cannot be read is reported to setStatus and
		    						// skipped, so it does not stop the check of later rows.
		    						uploadPanel.logger.setStatus("Exception while setting the file path" +
		    								" in the table when files are choosed for upload Error-"+ee.getMessage());
		    						continue;
		    					}
		    					// The duplicate test ignores case: with /Data/a.txt already in the
		    					// table, choosing /data/A.TXT shows the message and adds nothing.
		    					if(rowAdd[0].equalsIgnoreCase(filePath))
		    					{
									JOptionPane.showMessageDialog(uploadPanel.commander.dialog,"The bucket already contains this file.");
									return;
		    					}
		    				}
		    				
		    				uploadPanel.fileTableModel.addRow(rowAdd);
		    				break;
		            }
		        }
		        catch(RuntimeException ex)
		        {
		           	String strStackTrace = LogUtil.stackTraceToString(ex);
		    		uploadPanel.logger.removeEntry("Exception in fileChooserEvent  in upload commander config Error - "+ex.getMessage()+" stacktrace "+strStackTrace);     	
		        }
			}
			catch(RuntimeException re)
			{
				String strStackTrace = LogUtil.stackTraceToString(re);
				uploadPanel.logger.removeEntry("Exception while adding files event in upload commander config Error - "+re.getMessage()+" stacktrace "+strStackTrace);
			}
		}
		catch(RuntimeException e1)
		{
			String strStackTrace = LogUtil.stackTraceToString(e1);
			uploadPanel.logger.removeEntry("Exception in action event of btnaddFile in Upload commander config  Error - "+e1.getMessage()+" stacktrace "+strStackTrace);
		}	
	}	
}
