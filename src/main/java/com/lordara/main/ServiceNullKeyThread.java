/*
 * Calls service.setS3Service(null) on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ServiceNullKeyThread extends Thread{

	private BucketOperationEvent service;

	ServiceNullKeyThread(MainController frame, BucketOperationEvent service){
		this.service = service;
	}

	public final void run(){
		service.setS3Service(null);
	}
}
