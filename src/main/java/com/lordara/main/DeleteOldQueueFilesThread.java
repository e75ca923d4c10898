package com.lordara.main;

import com.lordara.util.AppConfigBase;
import com.lordara.util.FileAgeChecker;
import com.lordara.util.LogUtil;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * Deletes queue files older than the configured number of days (7 by default).
 * 
 * 
 */
final class DeleteOldQueueFilesThread extends Thread
{
	/** Main class. */
	private MainController mainWindow;

	/**
	 * Instantiates a new delete old queue files thread.
	 * 
	 * @param target
	 */
	DeleteOldQueueFilesThread(final MainController target)
	{
		super();
		this.mainWindow = target;
	}

	/**
	 * Delete old queue files.
	 */
	public final void run()
	{
		try
		{
			FileAgeChecker fac = new FileAgeChecker();

			try
			{
				// If lordara.home is unset, the parent is null and File resolves BEQueue
				// relative to the working directory.
				File cacheDir = new File(System.getProperty("lordara.home"), "BEQueue");
				if (cacheDir.exists())
				{
					// listFiles() returns null on an I/O error or when the path is not a folder,
					// hence the null check below.
					File[] queueFiles = cacheDir.listFiles();// get the files
																// under
																// BEQueue folder
					String queueFilePattern = "bucketexplorerqueue";// file name pattern
																	// as
																	// bucketexplorerqueue
					// read the number of days from the lordara config file
					String QUEUE_FILES_DELETION_DAYS = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile,
							"No_Days_To_Keep_Queue_History");
					// A missing or empty setting falls back to 7 days. The value stays a string
					// and is passed to FileAgeChecker as is.
					if (QUEUE_FILES_DELETION_DAYS == null || QUEUE_FILES_DELETION_DAYS.equalsIgnoreCase(""))
					{
						QUEUE_FILES_DELETION_DAYS = "7";
					}

					if (queueFiles != null)
					{
						for (int j = 0; j < queueFiles.length; j++)
						{
							String filename = queueFiles[j].getName();// get each file
																	  // name from queueFiles
							// and check for the name who are starting with bucketexplorerqueue
							// and later delete files using other
							// conditions before i.e fileage
							if (filename.startsWith(queueFilePattern)||filename.toLowerCase().endsWith(".mp")||filename.toLowerCase().endsWith(".md5mismatch"))
							{
								// Entries reach the age check only if they have the case-sensitive
								// queue prefix or a .mp or .md5mismatch suffix, with suffixes
								// matched in any case.
								if (fac.isFileOlderThanDays(queueFiles[j], QUEUE_FILES_DELETION_DAYS))
								{
									if (queueFiles[j].isDirectory()) // If the queue entry is a folder
																	// then recursively delete the
																	// contents.
									{
										// The folder is emptied first because File.delete() fails
										// on a non-empty folder.
										FileUtils.cleanDirectory(queueFiles[j]);
										FileUtils.deleteDirectory(queueFiles[j]);
									}									
									else
									{
										queueFiles[j].delete();
									}
								}
							}
						}
					}
				}
			}
			catch (Exception ex) // throw the exception back
			{
				final String stack = LogUtil.stackTraceToString(ex);
				// Any failure is rewrapped for the outer handler, and the remaining entries are
				// skipped.
				throw new Exception("Exception while Deleting Queue files Error- stacktrace " + stack);
			}
		}
		catch (Exception ex)
		{
			final String stack = LogUtil.stackTraceToString(ex);
			// log to error file and log activity tab
			String outMessage = " Exception in Deleting old Queue" + ex.getMessage() + " Stacktrace " + stack
					+ " Cause " + ex.getCause();
			// Errors are reported here and not rethrown, so the thread ends normally.
			mainWindow.removeEntry(outMessage);
		}
	}
}
