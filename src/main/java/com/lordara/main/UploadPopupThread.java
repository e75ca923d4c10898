package com.lordara.main;

import com.lordara.util.LogUtil;

/**
 * 
 * Thread that applies the preferences and uploads with custom headers.
 */
final class UploadPopupThread extends Thread
{
	/** event source. */
	private UploadPopupAction target;

	/**
	 * Instantiates a new upload popup thread.
	 * 
	 * @param target1
	 *            the target1
	 */
	UploadPopupThread(UploadPopupAction target1)
	{
		super();
		this.target = target1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread#run()
	 */
	public final void run()
	{
		try
		{
			// Preferences are applied first so the upload uses the current settings.
			target.mainWindow.applyPreferences();
			target.mainWindow.objectListing.uploadWithCustomHeaders();// upload file/folder
		}
		catch (Exception ex)
		{
			// Failures are logged and not rethrown, so the thread ends quietly.
			final String stack = LogUtil.stackTraceToString(ex);
			target.mainWindow.logger.error("Error in setPopupTree's uploadwithCustomerHeaders" + ex.getMessage()
					+ " Stacktrace" + stack);
		}
	}
}
