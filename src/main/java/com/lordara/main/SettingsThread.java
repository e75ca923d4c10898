/*
 * Calls applyPreferences, then uploadExplorerTable(true), on the main window reached through the
 * listener.
 */
package com.lordara.main;

final class SettingsThread extends Thread
{
	private SettingsActionListener owner;
	SettingsThread(SettingsActionListener es1)
	{
		this.owner=es1;
	}

	public final void run()
	{
		this.owner.mainWindow.applyPreferences();
        this.owner.mainWindow.objectListing.uploadExplorerTable(true);
	}
}
