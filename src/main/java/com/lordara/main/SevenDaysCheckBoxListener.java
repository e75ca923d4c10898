/*
 * Reacts to the remind-later check box of S3Authenticator. Checking it updates the authenticator's
 * dontPromptUntil date and marks it updated. Unchecking it saves that date, but only if the
 * authenticator is marked updated and the date is set.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * Handles the seven days reminder check box.
 * 
 */
final class SevenDaysCheckBoxListener implements ActionListener {

	private S3Authenticator authenticator;

	SevenDaysCheckBoxListener(S3Authenticator authenticator) {

		this.authenticator = authenticator;

	}

	public final void actionPerformed(ActionEvent e) {

		// Checking the box stores a reminder date seven days ahead and marks the authenticator updated.
		if (authenticator.remindLaterCheckBox.isSelected()) {
			try {

				authenticator.updateDontPromptUntil(true);
				authenticator.markUpdated(true);

			} catch (Exception ex) {
				String stacktrace = LogUtil.stackTraceToString(ex);
				authenticator.mainFrame
						.logError("Exception when click on Check box of seven days Error - "
								+ ex.getMessage() + "Stacktrace "
								+ stacktrace);
			}
		}
		// The box state is read again here. Errors in either branch are logged through mainFrame
		// and not thrown.
		if (!authenticator.remindLaterCheckBox.isSelected()) {
			try {
				if (authenticator.updated
						&& authenticator.dontPromptUntil != null) {
					authenticator.saveDontPromptUntil();

				}
			} catch (Exception ex) {
				String stacktrace = LogUtil.stackTraceToString(ex);
				authenticator.mainFrame
						.logError("Exception when uncheked on Check box of seven days Error - "
								+ ex.getMessage() + "Stacktrace "
								+ stacktrace);
			}
		}

	}

}
