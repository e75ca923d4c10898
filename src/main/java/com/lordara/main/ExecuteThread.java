/*
 * Calls applyPreferences first, then uploadExplorerTable(false), on the main window reached
 * through the listener.
 */
package com.lordara.main;

final class ExecuteThread extends Thread
{
	private ExecuteActionListener owner;
	ExecuteThread(ExecuteActionListener eg1)
	{
		this.owner = eg1;
	}

	public final void run()
	{
		this.owner.mainWindow.applyPreferences();
		this.owner.mainWindow.objectListing.uploadExplorerTable(false);
	}
}
