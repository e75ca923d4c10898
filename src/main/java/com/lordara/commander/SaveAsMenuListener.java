/*
 * Saves the config through the dialog's saveConfigFile when the Save As menu item fires, and logs
 * the outcome; runtime exceptions are logged with message and stack trace.
 */
package com.lordara.commander;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveAsMenuListener implements ActionListener {
	private CommanderConfigDialog dialog;

	SaveAsMenuListener(final CommanderConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		try {
			// saveConfigFile's boolean picks which level-0 message is logged, so a false result is
			// only recorded, not raised.
			if (dialog.saveConfigFile())
				 dialog.logger
					.log("Commander Config Operations have been saved successfully",//No I18N
							0);
			else
				 dialog.logger
					.log("Commander configuration not saved successfully. ",  //No I18N
							0);

		} catch (RuntimeException ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			 dialog.logger
					.logError("Exception in action event of Save As File menu in Edit commander config  Error - "//No I18N
							+ ex.getMessage() + " stacktrace " + stackTrace);// No I18N
		}
	}
}
