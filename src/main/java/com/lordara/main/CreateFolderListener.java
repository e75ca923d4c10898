package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * Class to do actionperformed of AppConfig createFolder button
 */
final class CreateFolderListener implements ActionListener
{
	private AppConfig explorer;
	
	/**
	 * Creates new instance of CreateFolderListener
	 */
	CreateFolderListener(AppConfig explorer)
	{
		this.explorer=explorer;
	}
	
	/**
	 * actionPerformed method of the Create folder button
	 */
	public final void actionPerformed(ActionEvent event)
	{
	    try
	    {      
	    	// Any exception from createFolder is written through the logger's removeEntry. This
	    	// listener shows no message to the user when folder creation fails.
	    	AppConfig.createFolder(explorer);	      	  
	    }
	    catch(Exception exception)
	    {
	    	String stacktrace=LogUtil.stackTraceToString(exception);
	    	explorer.logger.removeEntry("Exception in actionevent of CreateFolder in explorer Error- "+exception.getMessage()+" stacktrace "+stacktrace);
	    }
	 }
}
