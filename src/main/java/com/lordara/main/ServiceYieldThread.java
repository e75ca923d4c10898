/*
 * Calls service.removeObjectLifeCycle() on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ServiceYieldThread extends Thread{

	private BucketOperationEvent service;

	ServiceYieldThread(MainController frame, BucketOperationEvent service){
		this.service = service;
	}

	public final void run(){
		service.removeObjectLifeCycle();
	}
}
