package com.lordara.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyBucketListener implements ActionListener
{
	private CommanderConfigDialog commander = null;
	CopyBucketListener(CommanderConfigDialog commander)
	{
		this.commander = commander;
	}
	/**
	 * Passes copyBucketTable and the fixed string "Copy Bucket" to removeSelectedRows, with no
	 * exception handling.
	 */
	public void actionPerformed(ActionEvent ev)
	{
		commander.removeSelectedRows(commander.copyBucketTable,"Copy Bucket");
	}
}
