/*
 * Background job that uploads the items selected in the parent window's folder tree. It applies
 * preferences, gathers each selected node's file path and hands the array to
 * uploadFilesThroughQueue. An empty search field stops the job with a message through selectEntry.
 * Any exception is written to the controller's logger.
 */
package com.lordara.main;

import com.lordara.util.FileNode;
import com.lordara.util.LogUtil;

import javax.swing.tree.TreePath;

/**
 * 
 * Upload selection thread, event launches this thread to upload the selection.
 * 
 * 
 */
final class UploadSelectionThread extends Thread
{

	/**
	 * Instance of mainwindow.
	 */
	private MainController mainWindow;

	/**
	 * Constructor with target arg
	 * 
	 * @param target1
	 */
	UploadSelectionThread(final MainController target1)
	{
		super();
		this.mainWindow = target1;
	}

	/**
	 * run()
	 */
	public final void run()
	{
		try
		{
			mainWindow.applyPreferences();// applies the proxy and bandwidth
														// throttling settings

			final int selcount = mainWindow.parentWindow.folderTree.getSelectionCount();
			// Sized from the selection count taken before the paths are read.
			final String[] s = new String[selcount];
			TreePath selpaths[] = mainWindow.parentWindow.folderTree.getSelectionPaths();

			// This check tests the search field text, not the selection itself. The loop below
			// then overwrites that field with each path, leaving the last one.
			if (mainWindow.parentWindow.searchField.getText().trim().equalsIgnoreCase(""))
			{
				String outMessage = "Select the correct file or folder.";
				mainWindow.selectEntry(outMessage);
				return;
			}
			for (int i = 0; i < selcount; i++)
			{
				FileNode selectedObject = (FileNode) selpaths[i].getLastPathComponent();
				mainWindow.parentWindow.searchField.setText(selectedObject.getFilePath());
				s[i] = selectedObject.getFilePath();
			}

			mainWindow.objectListing.uploadFilesThroughQueue(s, false,null,false,true);
		}
		catch (Exception ex)
		{
			final String stack = LogUtil.stackTraceToString(ex);
			mainWindow.logger.error("Exception -  " + ex.getMessage() + "Upload HTML failed"
					+ "Stacktrace " + stack);
		}
	}
}
