/*
 * Opens the system browser at the address held as the action command of the panel's error 404
 * link, whenever an action fires.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LinkLaunchListener implements ActionListener {
	
	private WebsitePanel panel;
	
	LinkLaunchListener(WebsitePanel websitePanel){
		panel = websitePanel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		BareBonesBrowserLaunch.openURL(panel.error404Link.getActionCommand());
	}
}
