/*
 * Opens a product-specific download page when the version dialog's hyperlink is clicked, choosing
 * the page by the license library's product id.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.solrovex.errors.ErrorReporter2;
import net.solrovex.license.LicenseEntryPoint;

/**
 * Listener for opening "Latest Version" page.
 */

final class DownloadPageListener implements ActionListener {

	@Override
	public final void actionPerformed(final ActionEvent event) {
		try {
			// The id is trimmed before matching, so " 15 " goes where "15" goes; an id outside the
			// listed cases opens nothing, and a null id makes trim throw, which the catch reports.
			switch (LicenseEntryPoint.getProductId().trim()) {
			case "4":
			case "15":
				BareBonesBrowserLaunch
						.openURL("http://www.storagebrowser.example/be-download.html");
				break;
			case "6":
				BareBonesBrowserLaunch
						.openURL("http://www.tablebrowser.example/simpledb-download.html");
				break;
			case "1":
				BareBonesBrowserLaunch
						.openURL("http://www.mailtool.example/minalyzer-download.html");
				break;
			case "8":
				BareBonesBrowserLaunch
						.openURL("http://www.mailarchive.example/beyondinbox-download.html");
				break;
			}
		} catch (final Exception e) {
			ErrorReporter2.reportError(
					"Exception caught while opening download page ", e);
		}
	}
}
