/*
 * On its own thread, clears the object table selection, empties the path field, then calls
 * objects.showVersions(true), in that order.
 */
package com.lordara.main;

final class ClearAndShowObjectsThread extends Thread{

	private BucketObjectController objects;

	ClearAndShowObjectsThread(MainController frame, BucketObjectController objects){
		this.objects = objects;
	}

	public final void run(){
		
			objects.clearTableSelection();
			objects.pathField.setText("");
			objects.showVersions(true);
	}
}
