package com.lordara.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyListener implements ActionListener {
	private CommanderConfigDialog dialog;

	ApplyListener(final CommanderConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Any runtime exception from editDownloadEvent propagates uncaught to the event thread.
		dialog.editDownloadEvent();
	}
}
