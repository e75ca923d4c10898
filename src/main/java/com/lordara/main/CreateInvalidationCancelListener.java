/*
 * The Cancel button closes the create-invalidation dialog, clears the messenger's reference to the
 * panel, and then reports the closing in the status bar. Any exception on the way is logged
 * through the controller.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * <p>Description: Listener to close invalidation panel
 * </p>
 */
final class CreateInvalidationCancelListener implements ActionListener {
	private CreateInvalidationPanel panel=null;

	CreateInvalidationCancelListener(CreateInvalidationPanel panel) {
		this.panel=panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			// The search starts from the button's parent container to reach the window that
			// encloses the panel.
			JDialog dialog = (JDialog) com.lordara.util.LogUtil
					.findParentWindow(panel.cancelButton.getParent());
			if (dialog != null) {
				dialog.dispose();
				// Cleared only together with the dispose, so the messenger keeps its reference
				// when no parent dialog is found.
				panel.messenger.invalidationPanel=null;
			}
			panel.messenger.showStatus(
					"Cloud Front create invalidation panel get closed", false);
		} catch (Exception ex) {
			panel.controller
					.removeEntry("Exception while closing create invalidation dialog "
							+ ex.toString());
		}
	}
}
