package com.lordara.main;

/**
 * Runs objects.updateAcl() on its own thread; an exception ends the thread uncaught.
 */
final class ObjectRefreshThread extends Thread{

	private BucketObjectController objects;

	ObjectRefreshThread(MainController frame, BucketObjectController objects){
		this.objects = objects;
	}

	public final void run(){
		objects.updateAcl();
	}
}
