package com.lordara.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadListener implements ActionListener {
	private CommanderConfigDialog dialog;

	ReloadListener(final CommanderConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		 // Delegates entirely to addDownloadEvent; no exceptions are caught or logged here.
		 dialog.addDownloadEvent();
	}
}
