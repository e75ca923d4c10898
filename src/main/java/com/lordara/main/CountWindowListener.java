/*
 * Window listener on the count dialog that posts a closed message to the comparison panel. Both
 * windowClosing and windowClosed post it, so closing through the window frame of a
 * dispose-on-close dialog shows the message twice. All other window events are ignored.
 */
package com.lordara.main;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class CountWindowListener implements WindowListener {
	private CompareCountListener listener;
	
	CountWindowListener(CompareCountListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void windowOpened(WindowEvent e) {
	}
	@Override
	public final void windowClosing(WindowEvent e) {
		listener.owner.showMessage("Comparison count window has been closed", 0);
	}
	@Override
	public final void windowClosed(WindowEvent e) {
		listener.owner.showMessage("Comparison count window has been closed",0);
	}
	@Override
	public final void windowIconified(WindowEvent e) {}
	@Override
	public final void windowDeiconified(WindowEvent e) {}
	@Override
	public final void windowActivated(WindowEvent e) {}
	@Override
	public final void windowDeactivated(WindowEvent e) {}
}
