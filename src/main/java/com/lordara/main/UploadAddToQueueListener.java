package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UploadAddToQueueListener implements ActionListener{

	final MainController frame;

	UploadAddToQueueListener(MainController main_obj){
		frame = main_obj;
	}

	/**
	 * Each click starts a new UploadAddToQueueThread, which keeps the work off the event thread.
	 */
	public final void actionPerformed(ActionEvent evt)
	{    
		UploadAddToQueueThread addToQueueThread = new UploadAddToQueueThread(this);
		addToQueueThread.start();
	}
}
