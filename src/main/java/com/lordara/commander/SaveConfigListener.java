/*
 * Runs the commander's saveOperations when fired, and sends a success or failure message, chosen
 * by its boolean result, to logger.setIntValue with 0 as the second argument.
 */
package com.lordara.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveConfigListener implements ActionListener
{
	private CommanderConfigDialog commander = null;
	SaveConfigListener(CommanderConfigDialog commander)
	{
		this.commander = commander;
	}
	public void actionPerformed(ActionEvent ev)
	{
		boolean ret = commander.saveOperations();
		if(ret)
		{
			commander.logger.setIntValue("Commander Configuration file has been saved successfully",0);
		}
		else
		{
			commander.logger.setIntValue("Commander configuration file not saved. ",0);
		}
	}
}
