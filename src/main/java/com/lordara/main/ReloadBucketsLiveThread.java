/*
 * Sets frame.bucketEventMode to true, then calls frame.invalidateButtons(false, false, true) on
 * its own thread.
 */
package com.lordara.main;

final class ReloadBucketsLiveThread extends Thread{

	private MainController frame;
	
	ReloadBucketsLiveThread(MainController mainController){
		frame = mainController;
	}
	
	public final void run(){
	
		frame.bucketEventMode = true;
		frame.invalidateButtons(false, false, true);
	}
}
