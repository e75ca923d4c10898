/*
 * Closes the dialog that holds a given button when that button fires. First it asks the main
 * window's shared copyOperation to stop, then it disposes the enclosing window. Any failure goes
 * to removeEntry with its stack trace.
 */
package com.lordara.main;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class BucketCommanderMenuListener implements ActionListener
{
	private JButton button;
	private MainController mainWindow;
	BucketCommanderMenuListener(MainController bi1, JButton jb)
	{
		this.mainWindow = bi1;
		this.button = jb;
	}

	public final void actionPerformed(ActionEvent ae)
	{
		Container container=null;
		try
		{
			// copyOperation is null when no copy is running, and then there is nothing to stop.
			if(this.mainWindow.copyOperation != null)
				this.mainWindow.copyOperation.requestStop();

			container = this.button.getParent();
			// The cast below fails if the found window is not a JDialog; that exception, like any
			// other here, is caught and reported.
			Window window = LogUtil.findParentWindow(container);
			((JDialog)window).dispose();
         }
		 catch(Exception e)
		 {
			String stacktraceS = LogUtil.stackTraceToString(e);
			this.mainWindow.removeEntry("Exception in Setting MenuBar Event- menuItemBucketCommander"+e.getMessage()+"Stacktrace "+stacktraceS+"Cause "+e.getCause());
		 }
    }
}
