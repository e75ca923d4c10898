/*
 * Action listener for the contact-us menu item: it asks the system browser, through
 * BareBonesBrowserLaunch, to open the contact page. A debug trace is written before and after the
 * launch, and any runtime failure is logged through the shared controller's logger.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;
import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Event launches this thread
 * 
 * 
 */
final class ContactUsAction implements ActionListener
{

	/** the main controller. */
	private MainController mainWindow;

	/**
	 * Contact us.
	 * 
	 * @param window
	 *            the window
	 */
	ContactUsAction(final MainController window)
	{
		super();
		this.mainWindow = window;
	}

	/**
	 * actionPerformed()
	 * 
	 * Event Source of Contact Us menu item
	 */
	public final void actionPerformed(ActionEvent event)
	{
		try
		{			
			// Both traces go through the controller's bucketName and debugLogger; the second trace
			// runs only if the launch returns without throwing.
			LogUtil.debugTrace("Opening http://www.vendor-site.example/contactus.html", mainWindow.bucketName, mainWindow.debugLogger);
			BareBonesBrowserLaunch.openURL("http://www.vendor-site.example/contactus.html");
			LogUtil.debugTrace("Opening http://www.vendor-site.example/contactus.html -Completed", mainWindow.bucketName, mainWindow.debugLogger);
		}
		catch (RuntimeException e)
		{
			// Only RuntimeException is caught here; its stack is flattened into the error text, so
			// nothing propagates back to the event thread.
			final String stack = LogUtil.stackTraceToString(e);
			mainWindow.logger.error("Exception Caught while Request For contact us page ." + stack + " "
					+ e.getMessage());
		}
	}
}
