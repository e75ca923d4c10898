/*
 * Closes the dialog that holds the panel's Cancel button, and does nothing if no window is found
 * or if finding or casting it throws.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class ConfigCancelListener implements ActionListener {
	ConfigCancelListener(ImportExportConfigPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		JDialog dialog = null;
		try {
			// If the window returned is not a JDialog the cast throws, and the empty catch turns
			// the click into a no-op.
			dialog = (JDialog) LogUtil.findParentWindow(panel.cancelButton);
			if (dialog != null) {
				dialog.dispose();
			}
		} catch (final Exception ex) {
		}
	}

	private ImportExportConfigPanel panel;
}
