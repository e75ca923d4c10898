package com.lordara.main;

final class BucketLoadThread2 extends Thread{

	private MainController frame;
	BucketLoadThread2(MainController main_obj){
		frame = main_obj;
	}

	/**
	 * Calls frame.bucketPanel.startBackgroundTask() from a separate thread.
	 */
	public final void run(){
	
		frame.bucketPanel.startBackgroundTask();
	}
}
