package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener5 implements ActionListener{

	final MainController frame;

	RefreshActionListener5(MainController main_obj){
		frame = main_obj;
	}

	/**
	 * Each click starts a new RefreshThread4, which keeps the work off the event thread.
	 */
	public final void actionPerformed(ActionEvent evt)
	{    
		RefreshThread4 refreshThread = new RefreshThread4(this);
		refreshThread.start();
	}
}
