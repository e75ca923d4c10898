package com.lordara.commander;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewMenuListener implements ActionListener
{
	private CommanderConfigDialog commander = null;
	NewMenuListener(CommanderConfigDialog commander)
	{
		this.commander = commander;
	}
	/**
	 * Runtime failures in newConfig are logged with their stack trace through
	 * removeEntry instead of reaching the event thread.
	 */
	public void actionPerformed(ActionEvent ev)
	{	
		try
		{
			commander.newConfig();
		}
		catch(RuntimeException ex)
		{
			String strStackTrace = LogUtil.stackTraceToString(ex);
			commander.logger.removeEntry("Exception in action event of New File menu in Edit commander config  Error - "+ex.getMessage()+" stacktrace "+strStackTrace);
		}	
		
	}
}
