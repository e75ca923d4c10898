/*
 * Runs the dialog's openConfigFile when the Open menu item fires, logging any runtime exception
 * with its message and stack trace instead of letting it reach the event thread.
 */
package com.lordara.commander;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenMenuListener implements ActionListener {
	private CommanderConfigDialog dialog;

	OpenMenuListener(final CommanderConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		try {
			dialog.openConfigFile();
		} catch (RuntimeException ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			dialog.logger
					.logError("Exception in action event of Open File menu in Edit commander config  Error - "
							+ ex.getMessage() + " stacktrace " + stackTrace);// No
																				// I18N
		}
	}
}
