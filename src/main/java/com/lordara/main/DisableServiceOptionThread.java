/*
 * Calls service.setVersioning(false) on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class DisableServiceOptionThread extends Thread{

	private BucketOperationEvent service;

	DisableServiceOptionThread(MainController frame, BucketOperationEvent service){
		this.service = service;
	}

	public final void run(){
		service.setVersioning(false);
	}
}
