/*
 * Action listener whose only effect, on any event, is to call frame.startBackgroundTask from the
 * thread that delivers the event.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BucketActionListener implements ActionListener{

	private MainController frame;
	
	BucketActionListener(MainController main_obj){
		frame = main_obj;
	}

	public final void actionPerformed(ActionEvent evt)
	{ 
		frame.startBackgroundTask();

	}
}
