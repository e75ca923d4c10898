/*
 * Closes the dialog holding the version and trash info panel when its OK button is pressed, and
 * logs any failure through the main frame's logger.
 */
package com.lordara.main;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

/**
 * It is listener for ok button of the version and trash info panel.
 * 
 */
final class VersionTrashInfoOkButtonListener implements ActionListener {
	private VersionTrashInfoPanel trashMessage;

	VersionTrashInfoOkButtonListener(VersionTrashInfoPanel trashMessage) {
		this.trashMessage = trashMessage;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {

		try {
			Container container = LogUtil.findParentWindow(trashMessage.okButton);
			// If the window found is not a JDialog this cast throws, and the catch below logs it
			// instead of letting it reach the event thread.
			JDialog dialog = (JDialog) container;
			dialog.dispose();
		} catch (Exception re) {
			String stackTraceString = LogUtil.stackTraceToString(re);
			trashMessage.frame.logger.error(" Exception Caught while Request For Start up message OK event. Error-" + re.getMessage() + "Stacktrace " + stackTraceString);
		}
	}
}
