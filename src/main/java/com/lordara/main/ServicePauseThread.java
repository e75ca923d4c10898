/*
 * Calls service.removeBucketCors() on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ServicePauseThread extends Thread{

	private BucketOperationEvent service;

	ServicePauseThread(MainController frame, BucketOperationEvent service){
		this.service = service;
	}

	public final void run(){
		service.removeBucketCors();
	}
}
