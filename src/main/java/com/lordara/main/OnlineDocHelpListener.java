package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;
import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Class OnlineDocHelpListener.
 * 
 * @Class OnlineDocHelpListener
 * 
 *        When Online documentation element is pressed then this class is reposible for openining the corresponding help file on the
 *        browser.
 */
final class OnlineDocHelpListener implements ActionListener
{
	private ObjectAclWorker owner;

	/**
	 * OnlineDocHelpListener Constructor.
	 * 
	 * @param owner
	 *            ObjectAclWorker
	 */

	OnlineDocHelpListener(ObjectAclWorker owner)
	{
		this.owner = owner;
	}

	/**
	 * Opens the fixed help page in the system browser. Only a RuntimeException is caught. It is
	 * shown in an error dialog over owner.log.parentFrame and logged with its stack trace.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		try
		{
			String url = "http://www.vendor.example/documentation/help--share-s3-with-put-acl.html";
			owner.log.d("Opening " + url);
			BareBonesBrowserLaunch.openURL(url);
			owner.log.d("Opening " + url + " -Completed");
		} catch (RuntimeException exception)
		{
			LogUtil.findParentWindow(owner.log.mainPanel);
			String stack = LogUtil.stackTraceToString(exception);
			new StackTraceFormatter("Exception Caught while Request For Online Documentation ", stack, exception, owner.log.parentFrame).showDialog();
			owner.log.e("MultipleObjectacl: class: Exception Caught while Request For Online Documentation ." + stack + " " + exception.getMessage()
					+ "Stacktrace " + stack);
		}
	}
}
