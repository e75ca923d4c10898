/*
 * Opens the purchase page in the default browser on its own thread, setting a status line through
 * the owner's MainController before and after the launch.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

/**
 * Thread for opening buying page of Bucket Explorer.
 */
final class BuyThread extends Thread {

	private BuyListener listener = null;

	BuyThread(final BuyListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.owner.mainWindow
				.setStatus("Opening http://www.storagebrowser.example/be-purchase.html");
		BareBonesBrowserLaunch
				.openURL("http://www.storagebrowser.example/be-purchase.html");
		listener.owner.mainWindow
				.setStatus("Opening http://www.storagebrowser.example/be-purchase.html  -Completed");
	}
}
