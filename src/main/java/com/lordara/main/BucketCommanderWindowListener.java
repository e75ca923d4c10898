/*
 * Does the same close sequence as the menu listener, but for the dialog's own close control. When
 * the window is closing, it asks the main window's copyOperation to stop if one exists, then finds
 * the window that holds the given button and disposes it as a JDialog. An exception from any step,
 * such as a failed cast or a null window, is reported through removeEntry with its stack trace and
 * is not rethrown.
 */
package com.lordara.main;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class BucketCommanderWindowListener implements WindowListener
{
	private JButton button;
	private MainController mainWindow;
	BucketCommanderWindowListener(MainController bi1, JButton jb)
	{
		this.mainWindow = bi1;
		this.button = jb;
	}

	 /**
	  * Only windowClosing acts; this and the other empty callbacks exist because WindowListener
	  * requires them.
	  */
	 public final void windowOpened(WindowEvent we)
	 {
	 }

	 public final void windowClosing(WindowEvent we)
	 { 
		try
		{
			if(this.mainWindow.copyOperation != null)
				this.mainWindow.copyOperation.requestStop();

			Container container = this.button.getParent();
			Window window = LogUtil.findParentWindow(container);
			((JDialog)window).dispose();
		}
		 catch(Exception e)
		 {
			String stacktraceS = LogUtil.stackTraceToString(e);
			this.mainWindow.removeEntry("Exception in Setting MenuBar Event- menuItemBucketCommander"+e.getMessage()+"Stacktrace "+stacktraceS+"Cause "+e.getCause());
		 }
	 }

    public final void windowClosed(WindowEvent we)
	 {

	 }
    public final void windowIconified(WindowEvent we)
	 {

	 }
    public final void windowDeiconified(WindowEvent we)
	 {

	 }
    public final void windowActivated(WindowEvent we)
	 {

	 }
    public final void windowDeactivated(WindowEvent we)
	 {

	 }
}
