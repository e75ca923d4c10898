/*
 * On each action event, starts a new UploadHtmlThread that holds this listener and reaches the
 * frame through its package-visible frame field.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UploadHtmlListener implements ActionListener{

	final MainController frame;

	UploadHtmlListener(MainController main_obj){

		frame = main_obj;
	}

	public final void actionPerformed(ActionEvent evt)
	{    
		UploadHtmlThread uploadThread = new UploadHtmlThread(this);
		uploadThread.start();
	}
}
