/*
 * Sets frame.bucketEventMode to false, then calls frame.invalidateButtons(false, false, true) on
 * its own thread.
 */
package com.lordara.main;

final class ReloadBucketsNoCacheThread extends Thread{

	private MainController frame;
	ReloadBucketsNoCacheThread(MainController mainController){
		frame = mainController;
	}
	
	public final void run(){
		
		frame.bucketEventMode = false;
		frame.invalidateButtons(false, false, true);
	}
}
