package com.lordara.main;

final class ReloadServiceThread extends Thread{

	private BucketOperationEvent service;

	ReloadServiceThread(MainController frame, BucketOperationEvent service){
		this.service = service;
	}

	/**
	 * Calls service.editMimeTypes(); an exception ends the thread uncaught.
	 */
	public final void run(){
		service.editMimeTypes();
	}
}
