/*
 * Opens a web page for looking up a canonical ID in the system browser when the dialog's hyperlink
 * is clicked, writing a status line before and after. A runtime failure during launch is shown in
 * a StackTraceFormatter dialog and also passed with its stack trace to removeEntry.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class OpenCanonicalIdLinkListener implements ActionListener {

	private AddEmailIdAction owner=null;
	OpenCanonicalIdLinkListener(AddEmailIdAction addEmailIdAction){
		this.owner=addEmailIdAction;
	}
	public final void actionPerformed(ActionEvent event) {
		try {
			this.owner.owner.appContext
					.setStatus("Opening http://www.vendor.example/awsutility.aspx");
			// If the launch throws, the second status line is never written and the catch below
			// takes over.
			BareBonesBrowserLaunch
					.openURL("http://www.vendor.example/awsutility.aspx");
			this.owner.owner.appContext
					.setStatus("Opened http://www.vendor.example/awsutility.aspx");
		} catch (RuntimeException Requestt) {
			LogUtil.setButtonTextPosition(this.owner.owner.appContext.appenderError);
			String stackTrace = LogUtil.stackTraceToString(Requestt);
			StackTraceFormatter err = new StackTraceFormatter(
					"Exception Caught while Request For getting canonical id ",
					stackTrace, Requestt, this.owner.owner.appContext.mainFrame);
			err.showDialog();
			this.owner.owner.appContext
					.removeEntry("MultipleObjectacl: class: Exception Caught while Request For getting canonical id ."
							+ stackTrace
							+ " "
							+ Requestt.getMessage()
							+ "Stacktrace "
							+ stackTrace);
		}
	}
}
