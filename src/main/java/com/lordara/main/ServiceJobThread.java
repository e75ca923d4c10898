/*
 * Calls service.showDistributions() on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ServiceJobThread extends Thread{

	private BucketOperationEvent service;

	ServiceJobThread(MainController frame, BucketOperationEvent service){

		this.service = service;
	}

	public final void run(){
		service.showDistributions();
	}
}
