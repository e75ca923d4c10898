/*
 * Opens a fixed contact page in the system browser when its action fires, and logs before and
 * after the launch.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ContactUsListener implements ActionListener {
	private BrowserPanel frame;

	ContactUsListener(BrowserPanel frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent arg0) {
		// Any exception from the launch is caught and logged as an error, so a failed launch is
		// reported in the log rather than thrown to the caller.
		try {
			String url = "http://www.vendor-site.example/contactus.html";
			frame.mainWindow.logInfo("opening contact use page of Bucket explorer - " + url);
			BareBonesBrowserLaunch.openURL(url);
			frame.mainWindow.logInfo("opened contact use page of bucket explorer - " + url);
		} catch (Exception e) {
			frame.mainWindow.logError("Exception caught while opening contact us site page");
		}
	}

}
