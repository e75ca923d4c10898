package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the signed URL of the row in the default browser. The URL is the link's action
 * command, which generateUrls sets each time it builds the row.
 */
final class ContactLinkActionListener implements ActionListener {
	private UrlPanel owner;
	
	ContactLinkActionListener(UrlPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		BareBonesBrowserLaunch.openURL(owner.signedLink.getActionCommand());
	}
}
