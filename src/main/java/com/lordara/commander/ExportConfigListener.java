package com.lordara.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportConfigListener implements ActionListener
{
	private CommanderConfigDialog commander = null;
	ExportConfigListener(CommanderConfigDialog commander)
	{
		this.commander = commander;
	}
	/**
	 * Delegates to editCopyBucketEvent; exceptions are not caught here and reach the event thread.
	 */
	public void actionPerformed(ActionEvent ev)
	{
		commander.editCopyBucketEvent();
	}
}
