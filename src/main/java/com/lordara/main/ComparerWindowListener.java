/*
 * Asks for confirmation when the comparer frame is being closed and, on yes, cancels the panel's
 * tasks and disposes the frame; the other window events do nothing.
 */
package com.lordara.main;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class ComparerWindowListener implements WindowListener{
	
	private ComparerPanel comparer=null;
	private JFrame window=null;
	
	/**
	 * The controller argument is accepted but not stored.
	 */
	ComparerWindowListener(MainController controller, ComparerPanel panel, JFrame window){
		 this.comparer=panel;
		 this.window=window;
	 }
	
	@Override
	public final void windowOpened(WindowEvent e) {
		}
	
	@Override
		public final void windowClosing(WindowEvent e){
			int selectedButton = javax.swing.JOptionPane.showConfirmDialog(comparer, "Do you want to close the comparer window ?", "Comparer", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
			// Any answer but yes, including dismissing the dialog, returns with the tasks and the
			// frame untouched.
			if(selectedButton != JOptionPane.YES_OPTION)
				return;
			// Tasks are cancelled before dispose so the panel's work is stopped while its frame
			// still exists.
			comparer.cancelTasks();
			window.dispose();
		}
	
	@Override
		public final void windowClosed(WindowEvent e){
		}
	
	@Override
		public final void windowIconified(WindowEvent e){
		}
	
	@Override
		public final void windowDeiconified(WindowEvent e){
		}
	
	@Override
		public final void windowActivated(WindowEvent e){
		}
	
	@Override
		public final void windowDeactivated(WindowEvent e){
		}
}
