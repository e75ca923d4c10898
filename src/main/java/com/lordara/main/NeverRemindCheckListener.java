package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * 
 * <b>NeverRemindCheckListener</b>
 * 
 * <p>
 * Listener for never remind me check box.
 * </p>
 * 
 * 
 */

final class NeverRemindCheckListener implements ActionListener {

	private S3Authenticator owner;

	NeverRemindCheckListener(final S3Authenticator o) {
		owner = o;
	}

	public final void actionPerformed(final ActionEvent event) {
		owner.mainFrame.setStatus("Click on never remind me");
		// When checked, DontPromptUntil becomes "NA" (never remind); any exception, including an
		// interrupted sleep, goes to removeEntry and is not rethrown.
		if (owner.neverRemindCheckBox.isSelected()) try {
		owner.updateDontPromptUntil(false);
		Thread.sleep(10);
		} catch (Exception ex) {

		String stackTrace = LogUtil.stackTraceToString(ex);
		owner.mainFrame.removeEntry("Exception when click on Check box of seven days Error - " + ex.getMessage() + "Stacktrace " + stackTrace);
		}

		// When unchecked, the current DontPromptUntil is written back instead; failures are handled the same
		// way.
		if (!owner.neverRemindCheckBox.isSelected()) try {
		owner.saveDontPromptUntil();
		Thread.sleep(10);
		} catch (Exception ex) {

		String stackTrace = LogUtil.stackTraceToString(ex);
		owner.mainFrame.removeEntry("Exception when click on Check box of seven days Error - " + ex.getMessage() + "Stacktrace " + stackTrace);
		}

	}
}
