/*
 * Posts a status message, then calls objects.nextTransferPanelListing when allowDelete is true.
 * Otherwise it calls showVersions(false) only when queueOnly is set, and if neither flag is set it
 * does nothing more.
 */
package com.lordara.main;

final class FetchNextObjectEventThread extends Thread{

	private MainController frame;
	private BucketObjectController objects;
	
	FetchNextObjectEventThread(MainController frame, BucketObjectController objects){
		this.frame = frame;
		this.objects = objects;
	}
    public final void run(){
		
		frame.setStatus("Fetching next Object Event is called ");
		if (objects.allowDelete) {
			objects.nextTransferPanelListing();
		} else {
			if(objects.queueOnly)
			{
				objects.showVersions(false);
			}
		}
	}
}
