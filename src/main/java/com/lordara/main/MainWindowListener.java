/*
 * Listens to the main window. Closing asks for a yes/no confirmation and calls performClose(true)
 * only on Yes. Once the window has actually closed, it calls closeAllThreads; all other window
 * events are ignored.
 */
package com.lordara.main;

final class MainWindowListener implements java.awt.event.WindowListener {
	private MainController mainFrame;

	MainWindowListener(MainController mainFrame) {
		this.mainFrame = mainFrame;
	}

	public final void windowActivated(java.awt.event.WindowEvent e) {
	}

	public final void windowClosed(java.awt.event.WindowEvent e) {

		mainFrame.closeAllThreads();
	}

	/**
	 * Choosing No or dismissing the prompt skips performClose; whether the window still closes
	 * depends on the frame's default close operation.
	 */
	public final void windowClosing(java.awt.event.WindowEvent e) {
		int option = javax.swing.JOptionPane.showConfirmDialog(mainFrame.mainFrame, " Are you sure you want to exit ?",
				"Bucket Explorer", javax.swing.JOptionPane.YES_NO_OPTION);
		if (option == javax.swing.JOptionPane.YES_OPTION) {
			mainFrame.performClose(true);
		}
	}

	public final void windowDeactivated(java.awt.event.WindowEvent e) {
	}

	public final void windowDeiconified(java.awt.event.WindowEvent e) {
	}

	public final void windowIconified(java.awt.event.WindowEvent e) {
	}

	public final void windowOpened(java.awt.event.WindowEvent e) {
	}
}
