/*
 * Calls bucketPanel.loadListing on the listener's window, on its own thread.
 */
package com.lordara.main;

final class ListingLoadThread  extends Thread {

	private ListingLoadListener listener;

        ListingLoadThread(ListingLoadListener pneumaticWindow) {
              listener = pneumaticWindow; 
        }

        @Override
        public final void run() {
            listener.window.bucketPanel.loadListing();
        }
    }
