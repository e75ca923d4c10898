/*
 * Calls service.disableNotifications() on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ServiceOverwriteThread extends Thread{

	private BucketOperationEvent service;

	ServiceOverwriteThread(MainController frame, BucketOperationEvent service){
		this.service = service;
	}

	public final void run(){
		service.disableNotifications();
	}
}
