/*
 * Opens a fixed web page for looking up canonical IDs through BareBonesBrowserLaunch.openURL. If a
 * RuntimeException is thrown, it shows a stack-trace dialog over owner.log.parentFrame and passes
 * the trace to owner.log.e.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;
import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @Listener CanonicalIdLinkListener
 * 
 *           When this hyperlink is pressed it opens the web page where the canonical id can be looked up.
 */
final class CanonicalIdLinkListener implements ActionListener
{
	/**
	 * The listener keeps no reference to the worker itself, and reaches its log through this one.
	 */
	private AddEmailDialogListener emailDialogListener;

	/**
	 * CanonicalIdLinkListener Constructor.
	 * 
	 * @param addEmailDialog
	 *            AddEmailDialogListener
	 */
	CanonicalIdLinkListener(AddEmailDialogListener addEmailDialog)
	{
		emailDialogListener = addEmailDialog;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// Only unchecked exceptions are caught here, so the dialog and log.e run only for
		// RuntimeException.
		try
		{
			String url = "http://www.vendor.example/awsutility.aspx";
			emailDialogListener.owner.log.d("Opening " + url);
			BareBonesBrowserLaunch.openURL(url);
			emailDialogListener.owner.log.d("Opened " + url);
		} catch (RuntimeException exception)
		{
			LogUtil.findParentWindow(emailDialogListener.owner.log.mainPanel);
			String stack = LogUtil.stackTraceToString(exception);
			new StackTraceFormatter("Exception Caught while Request For getting canonical id ", stack, exception, emailDialogListener.owner.log.parentFrame).showDialog();
			emailDialogListener.owner.log.e("MultipleObjectacl: class: Exception Caught while Request For getting canonical id ." + stack + " " + exception.getMessage()
					+ "Stacktrace " + stack);
		}
	}
}
