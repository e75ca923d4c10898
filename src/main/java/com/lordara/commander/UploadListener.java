package com.lordara.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UploadListener implements ActionListener {
	private CommanderConfigDialog dialog;

	UploadListener(final CommanderConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		// The Upload label is passed to removeSelectedRows unchanged and kept out of translation.
		dialog.removeSelectedRows(dialog.uploadTable, "Upload");//No I18N
	}
}
