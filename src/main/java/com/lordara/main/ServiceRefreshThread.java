/*
 * Calls service.removeRequesterPay() on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ServiceRefreshThread extends Thread{

	private BucketOperationEvent service;

	ServiceRefreshThread(MainController frame, BucketOperationEvent service){
		this.service = service;
	}

	public final void run(){
		service.removeRequesterPay();
	}
}
