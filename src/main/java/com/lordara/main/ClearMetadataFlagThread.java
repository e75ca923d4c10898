/*
 * Sets frame.decryptRequired to false, then runs the "Add Metadata" bulk update, with no exception
 * handling around either step.
 */
package com.lordara.main;

final class ClearMetadataFlagThread extends Thread{

	private MainController frame;
	private BucketObjectController objects;


	ClearMetadataFlagThread(MainController frame, BucketObjectController objects){
		this.frame = frame;
		this.objects = objects;
	}

	public final void run(){
		frame.decryptRequired = false;
		objects.bulkUpdateMetadata("Add Metadata");
	}
}
