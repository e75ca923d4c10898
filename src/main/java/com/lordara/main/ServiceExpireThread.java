/*
 * Calls service.showObjectLifeCycle() on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ServiceExpireThread extends Thread{

	private BucketOperationEvent service;

	ServiceExpireThread(MainController frame, BucketOperationEvent service){
		this.service = service;
	}

	public final void run(){
		service.showObjectLifeCycle();
	}
}
