/*
 * Calls service.updateBucketAcl() on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class BucketRefreshThread extends Thread{

	private BucketOperationEvent service;

	BucketRefreshThread(MainController frame, BucketOperationEvent service){
		this.service = service;
	}

	public final void run(){
		service.updateBucketAcl();
	}
}
