/*
 * Calls bucketPanel.reloadListing on the listener's window, on its own thread.
 */
package com.lordara.main;

final class ListingReloadThread  extends Thread {

	private ListingReloadListener listener;

        ListingReloadThread(ListingReloadListener pneumaticWindow) {
              listener = pneumaticWindow; 
        }

        @Override
        public final void run() {
            listener.window.bucketPanel.reloadListing();
        }
    }
