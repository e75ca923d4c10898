/*
 * Closes the Edit Commander Config window without saving anything, after writing a cancellation
 * message to the dialog's logger.
 */
package com.lordara.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {
	private CommanderConfigDialog dialog;

	CancelListener(final CommanderConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		 dialog.logger.log("'Edit Commander Config' window operation has been cancelled ", 0);//No I18N
		// Disposing releases the window; no table contents or file are written first.
		dialog.dialog.dispose();

	}
}
