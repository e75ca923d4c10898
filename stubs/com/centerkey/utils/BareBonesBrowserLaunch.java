/*
 * Stand-in for com.centerkey.utils.BareBonesBrowserLaunch (a small public-domain helper that no
 * registry serves): opens a web page in the user's browser through java.awt.Desktop. Where no
 * browser can be opened, the user is told the address in a message dialog, as the program tells
 * its other messages; a failure to open it reaches the caller as a RuntimeException, which the
 * callers catch and log.
 */
package com.centerkey.utils;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JOptionPane;

public final class BareBonesBrowserLaunch {

	private BareBonesBrowserLaunch() {
	}

	public static void openURL(String url) {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			try {
				Desktop.getDesktop().browse(new URI(url));
				return;
			} catch (IOException | URISyntaxException e) {
				throw new IllegalStateException("Unable to open " + url + " in the web browser: " + e.getMessage(), e);
			}
		}
		JOptionPane.showMessageDialog(null, "No web browser could be opened. Please open this address yourself:\n" + url,
				"Open Web Page", JOptionPane.WARNING_MESSAGE);
	}
}
