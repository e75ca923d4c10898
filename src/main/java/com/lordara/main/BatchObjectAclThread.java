/*
 * Calls objects.updateAcl() on its own thread; the frame argument is not stored.
 */
package com.lordara.main;

final class BatchObjectAclThread extends Thread{

	private BucketObjectController objects;

	BatchObjectAclThread(MainController frame, BucketObjectController objects){
		this.objects = objects;
	}

	public final void run(){
		objects.updateAcl();
	}
}
