/*
 * Opens the system browser at the address held as the action command of the panel's index link,
 * whenever an action fires.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowserLaunchListener implements ActionListener {
	
	private WebsitePanel panel;
	
	BrowserLaunchListener(WebsitePanel websitePanel){
		panel = websitePanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		BareBonesBrowserLaunch.openURL(panel.indexLink.getActionCommand());
	}
}
