/*
 * Closes the dialog that holds the address book panel, found from the cancel button's parent
 * container.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class AddressBookCloseListener implements ActionListener {
	private AddressBookPanel panel;

	AddressBookCloseListener(AddressBookPanel addressBookPanel) {
		panel = addressBookPanel;
	}

	public final void actionPerformed(ActionEvent ae) {
		// Any exception while finding or disposing the window is caught and logged through
		// removeEntry, with its stack trace.
		try {
			((JDialog) LogUtil.findParentWindow(panel.cancelButton.getParent()))
					.dispose();
		} catch (Exception e) {
			String strackTrace = LogUtil.stackTraceToString(e);
			panel.log.removeEntry("Exception in Closing AddressBook panel" + e.getMessage()
					+ "Stacktrace " + strackTrace);
		}
	}
}
