/*
 * Disposes the panel's dialog when OK fires, and does nothing if showDialog has not yet created
 * one.
 */
package com.lordara.main;

final class MfaDeleteCloseListener implements java.awt.event.ActionListener {
	private MfaDeleteMessagePanel panel;

	MfaDeleteCloseListener(MfaDeleteMessagePanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(java.awt.event.ActionEvent e) {
		if (panel.dialog != null) {
			panel.dialog.dispose();
		}
	}
}
