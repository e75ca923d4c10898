/*
 * Answers each click on the About dialog's website link by starting a new WebsiteLinkThread, which
 * calls the owner's openMainSite away from the event thread.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for opening website.
 */
final class WebsiteLinkListener implements ActionListener {

	final HelpMenuOperations owner;

	WebsiteLinkListener(HelpMenuOperations owner) {

		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {

		final WebsiteLinkThread websiteLinkThreadObject = new WebsiteLinkThread(
				WebsiteLinkListener.this);
		websiteLinkThreadObject.start();
	}
}
