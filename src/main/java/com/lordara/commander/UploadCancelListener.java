/*
 * Closes the upload configuration dialog without applying the form: the window holding
 * cancelButton's parent is cast to JDialog and disposed. Any exception, including a failed cast
 * when that window is not a JDialog, is reported with its stack trace through logger.removeEntry.
 */
package com.lordara.commander;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class UploadCancelListener implements ActionListener 
{
	private UploadConfigPanel uploadPanel = null;
	UploadCancelListener(UploadConfigPanel uploadPanel)
	{
		this.uploadPanel = uploadPanel;
	}
	public void actionPerformed(ActionEvent ev)
	{					
		try
		{
			JDialog diag = (JDialog)LogUtil.findParentWindow(uploadPanel.cancelButton.getParent());
			diag.dispose();
		}
		catch(Exception ex)
		{
			String strStackTrace = LogUtil.stackTraceToString(ex);
			uploadPanel.logger.removeEntry("Exception in action event of btncancel in Upload commander config Error - "+ex.getMessage()+" stacktrace "+strStackTrace);
		}		
	}
}
