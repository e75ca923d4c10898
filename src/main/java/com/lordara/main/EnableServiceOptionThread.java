/*
 * Calls service.setVersioning(true) on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class EnableServiceOptionThread extends Thread{

	private BucketOperationEvent service;

	EnableServiceOptionThread(MainController frame, BucketOperationEvent service){
		this.service = service;
	}

	public final void run(){
		service.setVersioning(true);
	}
}
