/*
 * Calls service.setAsWebsite() on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ServiceReadThread extends Thread{

	private BucketOperationEvent service;

	ServiceReadThread(MainController frame, BucketOperationEvent service){
		this.service = service;
	}

	public final void run(){
		service.setAsWebsite();
	}
}
