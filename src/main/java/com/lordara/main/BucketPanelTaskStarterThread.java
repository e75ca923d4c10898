/*
 * Holds a controller so a caller can start the bucket panel's background task on a separate
 * thread; frame.bucketPanel is read only when run executes.
 */
package com.lordara.main;

final class BucketPanelTaskStarterThread extends Thread{

	private MainController frame;
	BucketPanelTaskStarterThread(MainController main_obj){
		frame = main_obj;
	}

	/**
	 * Calls frame.bucketPanel.startBackgroundTask() from a separate thread.
	 */
	public final void run(){
	
		frame.bucketPanel.startBackgroundTask();
	}
}
