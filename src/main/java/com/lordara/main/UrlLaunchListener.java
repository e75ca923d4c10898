package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the URL held in the action command of the owner's link in the browser.
 */
final class UrlLaunchListener implements ActionListener {
	
	private S3WebsiteRedirectPanel owner = null;

	/**
	 * Constructor taking owner panel.
	 *
	 * @param owner the owner
	 */
	UrlLaunchListener(S3WebsiteRedirectPanel owner){
		this.owner = owner;
	}
	
	/** Operation on click of hyperlink. */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// The URL is read from the link's action command on each click, so changing that command
		// later needs no new listener.
		BareBonesBrowserLaunch.openURL(owner.errorPageLink.getActionCommand());
	}

}
