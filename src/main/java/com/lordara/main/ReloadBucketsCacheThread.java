/*
 * Sets frame.bucketEventMode to false, then calls frame.invalidateButtons(true, false, true) on
 * its own thread.
 */
package com.lordara.main;

final class ReloadBucketsCacheThread extends Thread{

	private MainController frame;
	ReloadBucketsCacheThread(MainController mainController){
		frame = mainController;
	}
	
	public final void run(){
		
		frame.bucketEventMode = false;
		frame.invalidateButtons(true, false, true);
	}
}
