/*
 * Runs the owner's openMainSite on its own thread, reaching the owner through the listener that
 * created it.
 */
package com.lordara.main;

/**
 * Thread for opening website.
 */
final class WebsiteLinkThread extends Thread {

	private WebsiteLinkListener listener = null;

	WebsiteLinkThread(WebsiteLinkListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.owner.openMainSite();
	}
}
