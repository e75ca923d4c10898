/*
 * Calls service.addNotification() on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ServiceMarkThread extends Thread{

	private BucketOperationEvent service;

	ServiceMarkThread(MainController frame, BucketOperationEvent service){
		this.service = service;
	}

	public final void run(){
		service.addNotification();
	}
}
