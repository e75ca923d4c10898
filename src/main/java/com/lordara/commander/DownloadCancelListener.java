/*
 * Closes the download configuration dialog when cancel fires. It finds the window holding
 * addCancelButton's parent, casts it to JDialog and disposes it, and passes any failure with its
 * stack trace to logger.removeEntry.
 */
package com.lordara.commander;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DownloadCancelListener implements ActionListener 
{
	private DownloadConfigDialog downloadPanel = null;
	DownloadCancelListener(DownloadConfigDialog downloadPanel)
	{
		this.downloadPanel = downloadPanel;
	}
	public void actionPerformed(ActionEvent e)
	{	
		try
		{
			JDialog diag = (JDialog)LogUtil.findParentWindow(downloadPanel.addCancelButton.getParent());
			diag.dispose();
		}
		catch(Exception ex)
		{
			String strStackTrace = LogUtil.stackTraceToString(ex);
			downloadPanel.logger.removeEntry("Exception in action event of btnAddCancel in download config Error- "+ex.getMessage()+" stacktrace "+strStackTrace);
		}	
	}
}
