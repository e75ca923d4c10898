/*
 * Calls service.openComparer() on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ServiceTransferThread extends Thread{

	private BucketOperationEvent service;

	ServiceTransferThread(MainController frame, BucketOperationEvent service){

		this.service = service;
	}

	public final void run(){
		service.openComparer();
	}
}
