package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * The Search button of the create-invalidation dialog: lists, on the dialog's task manager, the
 * keys of the current bucket under the prefix typed in the path field (InvalidationSearchTask).
 */
final class InvalidationSearchListener implements ActionListener {
	private CreateInvalidationPanel panel = null;

	InvalidationSearchListener(CreateInvalidationPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			panel.invalidationContext.startTask(new InvalidationSearchTask(panel, panel.invalidationContext, "InvalidationSearch"));
		} catch (Exception ex) {
			panel.controller.removeEntry("Exception while starting search for invalidation paths " + ex.getMessage()
					+ "Stacktrace " + LogUtil.stackTraceToString(ex));
		}
	}
}
