/*
 * Sets SessionState.timestamp to now plus 60,000 ms, passes the frame's parent window to objects,
 * then calls objects.moveObject(true).
 */
package com.lordara.main;

final class ListObjectsSortedThread extends Thread{

	private MainController frame;
	private BucketObjectController objects;

	ListObjectsSortedThread(MainController frame, BucketObjectController objects){
		this.frame = frame;
		this.objects = objects;
	}

	public final void run(){
		// one minute from now
		SessionState.timestamp = System.currentTimeMillis();
		SessionState.timestamp = SessionState.timestamp + 60*1000L;
		objects.setParentFrame(frame.parentWindow);
		objects.moveObject(true);

	}
}
