/*
 * Calls objects.renameObject(false) on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class ObjectPanelRefreshThread extends Thread{

	private BucketObjectController objects;

	ObjectPanelRefreshThread(MainController frame, BucketObjectController objects){
		this.objects = objects;
	}

	public final void run(){
		objects.renameObject(false);
	}
}
