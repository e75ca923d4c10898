/*
 * Saves the current operations through saveOperations when the Save menu item fires and logs
 * whether they were saved; runtime exceptions are logged with their stack traces.
 */
package com.lordara.commander;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveMenuListener implements ActionListener {
	private CommanderConfigDialog dialog;

	SaveMenuListener(final CommanderConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		try {
			// Unlike Save As, this calls saveOperations; its boolean result chooses between the
			// two level-0 messages.
			if (dialog.saveOperations())
				dialog.logger
						.log("Commander Config Operations have been saved successfully", //No I18N
								0);
			else
				dialog.logger
						.log("Commander Config Operations not saved successfully. ",  //No I18N
								0);
		} catch (RuntimeException ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			dialog.logger
					.logError("Exception in action event of Save File menu in Edit commander config  Error - "
							+ ex.getMessage() + " stacktrace " + stackTrace);//No I18N

		}
	}
}
