/*
 * Calls objects.showVersions(true) on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ShowObjectsThread extends Thread{

	private BucketObjectController objects;

	ShowObjectsThread(MainController frame, BucketObjectController objects){
		this.objects = objects;
	}

	public final void run(){
		objects.showVersions(true);
	}
}
