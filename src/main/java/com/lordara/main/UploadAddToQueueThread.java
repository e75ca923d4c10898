/*
 * On its own thread, applies the main controller's preferences first, then adds the upload to the
 * queue with false.
 */
package com.lordara.main;

final class UploadAddToQueueThread extends Thread{
	
	private UploadAddToQueueListener adapter;
	
	UploadAddToQueueThread(UploadAddToQueueListener refreshListener){
		adapter = refreshListener;
	}

	public final void run(){
		adapter.frame.applyPreferences();
		adapter.frame.objectListing.uploadAddToQueue(false);
	};
}
