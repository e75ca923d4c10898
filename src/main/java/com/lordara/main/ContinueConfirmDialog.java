package com.lordara.main;

import java.awt.Window;

import javax.swing.JOptionPane;

/**
 * Asks whether to go on with the Team Edition login before the login dialog is shown. confirmed
 * holds the answer once showDialog returns.
 */
final class ContinueConfirmDialog {

	private MainController mainFrame = null;
	private Window parent = null;
	boolean confirmed = false;

	ContinueConfirmDialog(MainController mainFrame, Window parent) {
		this.mainFrame = mainFrame;
		this.parent = parent;
	}

	/**
	 * Modal: blocks until the user answers. Closing the dialog counts as No.
	 */
	final void showDialog() {
		int option = JOptionPane.showConfirmDialog(parent,
				"Do you want to continue with Team Edition? Sign in with your Team Edition account to continue.",
				"Team Edition", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		confirmed = option == JOptionPane.YES_OPTION;
		if (!confirmed) {
			mainFrame.setStatus("Team Edition login declined.");
		}
	}
}
