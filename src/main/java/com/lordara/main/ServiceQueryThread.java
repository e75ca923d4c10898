/*
 * Calls service.setBucketPolicy() on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ServiceQueryThread extends Thread{

	private BucketOperationEvent service;

	ServiceQueryThread(MainController frame, BucketOperationEvent service){
		this.service = service;
	}

	public final void run(){
		service.setBucketPolicy();
	}
}
