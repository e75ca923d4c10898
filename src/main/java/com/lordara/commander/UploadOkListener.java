/*
 * Handles the upload dialog's OK button by calling confirmOk, which applies the form to the upload
 * table. The JDialog holding okButton is disposed only when that returns true; any exception is
 * reported with its stack trace through logger.removeEntry.
 */
package com.lordara.commander;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class UploadOkListener implements ActionListener 
{
	private UploadConfigPanel uploadPanel = null;
	UploadOkListener(UploadConfigPanel uploadPanel)
	{
		this.uploadPanel = uploadPanel;
	}
	public void actionPerformed(ActionEvent e)
	{	
		try
		{
			boolean apply = uploadPanel.confirmOk();
			if (apply) 
			{
				JDialog diag = (JDialog)LogUtil.findParentWindow(uploadPanel.okButton.getParent());
				diag.dispose();
			}
		}
		catch(Exception ex)
		{
			String strStackTrace = LogUtil.stackTraceToString(ex);
			uploadPanel.logger.removeEntry("Exception in action event of btnOk in Upload commander config Error - "+ex.getMessage()+" stacktrace "+strStackTrace);
		}		
	}
}
