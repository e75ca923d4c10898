/*
 * Receives drop callbacks and hands each dropped Hashtable to a new DropHandlerThread, so the
 * upload or copy work runs off the calling thread.
 */
package com.lordara.main;

import java.util.Hashtable;

final class DropListenerAdapter extends DropCallback {

	final MainController explorer;

	DropListenerAdapter(MainController explorer) {
		this.explorer = explorer;
	}

	public final void onDataDropped(Hashtable hashtable) {
		DropHandlerThread thread = new DropHandlerThread(this, hashtable);
		thread.start();
	}

}
