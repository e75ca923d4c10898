/*
 * Calls the frame's invalidateButtons with flags false, true, false on a thread of its own, so the
 * caller does not wait for it.
 */
package com.lordara.main;

final class ReloadBucketListThread extends Thread{

	private ReloadBucketListener adapter;

	ReloadBucketListThread(ReloadBucketListener reloadThread){
		adapter = reloadThread;
	}

	public final void run(){
		
		adapter.frame.invalidateButtons(false, true, false);
	}
}
