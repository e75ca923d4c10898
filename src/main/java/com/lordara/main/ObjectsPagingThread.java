/*
 * Calls objects.restoreSelectedVersion() on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ObjectsPagingThread extends Thread{

	private BucketObjectController objects;

	ObjectsPagingThread(MainController frame, BucketObjectController objects){
		this.objects = objects;
	}

	public final void run(){
		objects.restoreSelectedVersion();
	}
}
