package com.lordara.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener implements ActionListener {
	private CommanderConfigDialog dialog;

	RefreshListener(final CommanderConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Nothing is caught here; any runtime failure from addUploadEvent propagates to the event
		// thread.
		dialog.addUploadEvent();
	}
}
