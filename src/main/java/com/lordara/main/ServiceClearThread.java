/*
 * Calls service.listNotifications() on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ServiceClearThread extends Thread{

	private BucketOperationEvent service;

	ServiceClearThread(MainController frame, BucketOperationEvent service){
		this.service = service;
	}

	public final void run(){
		service.listNotifications();
	}
}
