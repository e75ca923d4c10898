/*
 * Sets SessionState.timestamp to now plus 60,000 ms, then sets the parent window and the service's
 * bucket name on objects. Both are set before copyObject(false) is called.
 */
package com.lordara.main;

final class ListObjectsThread extends Thread{

	private MainController frame;
	private BucketOperationEvent service;
	private BucketObjectController objects;

	ListObjectsThread(MainController frame, BucketObjectController objects, BucketOperationEvent service){
		this.frame = frame;
		this.objects = objects;
		this.service = service;
	}

	public final void run(){
		// one minute from now
		SessionState.timestamp = System.currentTimeMillis();
		SessionState.timestamp = SessionState.timestamp +60*1000L;	
		objects.setParentFrame(frame.parentWindow);
		objects.setBucketName(service.bucketName);       
		objects.copyObject(false);

	}
}
