/*
 * Sets frame.bucketEventMode to true before calling frame.invalidateButtons(true, false, true) on
 * its own thread.
 */
package com.lordara.main;

final class ReloadBucketsLiveCacheThread extends Thread{

	private MainController frame;
	
	ReloadBucketsLiveCacheThread(MainController mainController){
		frame = mainController;
	}
	
	public final void run(){
		
		frame.bucketEventMode = true;
		frame.invalidateButtons(true, false, true);
	}
}
