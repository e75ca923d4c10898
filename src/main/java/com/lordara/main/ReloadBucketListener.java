package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadBucketListener implements ActionListener{

	final MainController frame;

	ReloadBucketListener(MainController main_obj){

		frame = main_obj;
	}

	public final void actionPerformed(ActionEvent evt)
	{    
		// Each click starts a new ReloadBucketListThread off the event thread.
		ReloadBucketListThread reloadThread = new ReloadBucketListThread(this);
		reloadThread.start();
	}
}
