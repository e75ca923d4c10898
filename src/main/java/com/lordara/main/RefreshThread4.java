package com.lordara.main;

final class RefreshThread4 extends Thread{
	
	private RefreshActionListener5 adapter;
	
	RefreshThread4(RefreshActionListener5 refreshListener){
		adapter = refreshListener;
	}

	/**
	 * Applies preferences first, then calls uploadAddToQueue(false) on this thread.
	 */
	public final void run(){
		adapter.frame.applyPreferences();
		adapter.frame.objectListing.uploadAddToQueue(false);
	};
}
