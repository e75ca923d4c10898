/*
 * Removes the rows selected in the dialog's download table, passing the Download label to
 * removeSelectedRows; no exceptions are caught here.
 */
package com.lordara.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DownloadListener implements ActionListener {
	private CommanderConfigDialog dialog;

	DownloadListener(final CommanderConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		 dialog.removeSelectedRows(dialog.downloadTable, "Download");//No I18N
	}
}
