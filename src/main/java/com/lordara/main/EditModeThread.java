/*
 * On its own thread, clears the editMode, addMode and applyMode flags on the main window and sets
 * copyStopped before calling updateBucketAcl.
 */
package com.lordara.main;

final class EditModeThread extends Thread
{
	private MainController mainWindow;
	private BucketOperationEvent browser;
	EditModeThread(MainController bi1, BucketOperationEvent ny1)
	{
		this.mainWindow = bi1;
		this.browser =ny1;
	}

	public final void run()
	{
		this.mainWindow.copyStopped = true;
		this.mainWindow.editMode = false;
		this.mainWindow.addMode = false;
		this.mainWindow.applyMode = false;
		this.browser.updateBucketAcl();
	}
}
