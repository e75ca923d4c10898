/*
 * Forwards a click to the dialog's editUploadEvent, catching nothing, so any runtime failure
 * reaches the event thread.
 */
package com.lordara.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearListener implements ActionListener {
	private CommanderConfigDialog dialog;

	ClearListener(final CommanderConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		dialog.editUploadEvent();

	}
}
