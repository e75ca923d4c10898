/*
 * Saves through the dialog's saveConfigAndReport when the Save As button fires, leaving any
 * reporting of the outcome to that method. Runtime exceptions are logged with message and stack
 * trace.
 */
package com.lordara.commander;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveAsButtonListener implements ActionListener {
	private CommanderConfigDialog dialog;

	SaveAsButtonListener(final CommanderConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		try {
			dialog.saveConfigAndReport();
		} catch (RuntimeException ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			dialog.logger
					.logError("Exception in btn save as event Error - "
							+ ex.getMessage() + " stacktrace " + stackTrace);// No
																				// I18N
		}
	}
}
