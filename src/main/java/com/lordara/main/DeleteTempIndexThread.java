package com.lordara.main;

import com.lordara.util.FileAgeChecker;
import com.lordara.util.LogUtil;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Deletes old temporary index files older than 2 days.
 * 
 * 
 */
final class DeleteTempIndexThread extends Thread
{
	/** Main window. */
	private MainController mainWindow;

	/**
	 * Instantiates a new delete temp index thread.
	 * 
	 * @param target
	 */
	DeleteTempIndexThread(final MainController target)
	{
		super();
		this.mainWindow = target;
	}

	public final void run()
	{
		// try delete old temp index files
		try
		{
			FileAgeChecker fac = new FileAgeChecker();
			try
			{
				// Folder for temp index.
				File rootDir = new File(System.getProperty("lordara.temp.home") + File.separator
						+ "Temp" + File.separator + "TempIndex");

				// If the property is unset, string concatenation makes the path start with "null",
				// which normally does not exist, so nothing is deleted.
				if (rootDir.exists())
				{
					// listFiles() returns null on an I/O error or when the path is not a folder.
					File[] tempIndexFiles = rootDir.listFiles();// get the files
																// under rootDir
					String tempIndexFilesDeletionDays = "2";

					if (tempIndexFiles != null)
					{
						int i = 0;
						// Entries older than 2 days are removed. A RuntimeException on one entry
						// ends the loop for the rest.
						for (i = 0; i < tempIndexFiles.length; i++)
						{
							// check for the temp index file whose age is > 2days
							if (fac.isFileOlderThanDays(tempIndexFiles[i], tempIndexFilesDeletionDays))
							{
								try
								{
									FileUtils.forceDelete(tempIndexFiles[i]);
								}
								catch (IOException ioex)
								{
									// Waits one second, then makes a single File.delete() retry.
									// That call removes only files or empty folders, and its
									// result is ignored.
									Thread.sleep(1000);
									tempIndexFiles[i].delete();
								}
							}
						}
					}
				}
			}

			catch (IOException ioex)
			{
				final String stack = LogUtil.stackTraceToString(ioex);
				// Both rethrows land in the outer catch. An interrupted sleep goes there directly.
				throw new Exception("IO Exception while Deleting Temp Index files Error- stacktrace " + stack);
			}
			catch (RuntimeException rex)
			{
				final String stack = LogUtil.stackTraceToString(rex);
				throw new Exception("Exception while Deleting Temp Index files Error- stacktrace " + stack);
			}
		}
		catch (Exception ex)
		{
			final String stack = LogUtil.stackTraceToString(ex);
			// log to error file and log activity tab
			String outMessage = " Exception in Deleting old Index" + ex.getMessage() + " Stacktrace " + stack
					+ " Cause " + ex.getCause();
			mainWindow.removeEntry(outMessage);
		}
	}
}
