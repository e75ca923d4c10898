/*
 * Calls objects.createInvalidation() on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ObjectsDisplayThread extends Thread{

	private BucketObjectController objects;

	ObjectsDisplayThread(MainController frame, BucketObjectController objects){

		this.objects = objects;
	}

	public final void run(){
		objects.createInvalidation();
	}
}
