package com.lordara.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshConfigListener implements ActionListener
{
	private CommanderConfigDialog commander = null;
	RefreshConfigListener(CommanderConfigDialog commander)
	{
		this.commander = commander;
	}
	/**
	 * Delegates to addCopyBucketEvent with no catch, unlike most listeners here.
	 */
	public void actionPerformed(ActionEvent ev)
	{
		commander.addCopyBucketEvent();
	}
}
