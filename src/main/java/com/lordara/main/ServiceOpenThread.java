/*
 * Calls service.removeBucketPolicy() on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ServiceOpenThread extends Thread{

	private BucketOperationEvent service;

	ServiceOpenThread(MainController frame, BucketOperationEvent service){
		this.service = service;
	}

	public final void run(){
		service.removeBucketPolicy();
	}
}
