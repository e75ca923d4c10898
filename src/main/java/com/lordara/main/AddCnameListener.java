/*
 * Handles the add-CNAME button: it reads the text field, checks the entry's shape and whether the
 * panel already holds it, then appends it to the panel's CNAME list model. The create and update
 * threads later copy that model into their request. Each rejection puts focus back in the field.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

/**
 * Add cname to list
 * 
 */
final class AddCnameListener implements ActionListener {
	private DistributionPanel panel;

	AddCnameListener(DistributionPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			panel.logger.logDebug(" OperationOnDistribution: Click on + to add CNAME");
			String cname = panel.cnameField.getText().trim();

			if (cname == null) {
				panel.cnameField.requestFocus();
				return;

			}
			// a CNAME needs a dot, more than three characters and no spaces
			boolean isCnameValid = cname.contains(".") && cname.length() > 3
					&& !cname.contains(" ");
			if (!isCnameValid) {
				panel.controller
						.showMessage("Enter valid CNAME like be.example.com", false);
				panel.cnameHintLabel.setText("");
				panel.cnameHintLabel
						.setText("Enter valid CNAME like be.example.com");
				panel.cnameField.requestFocus();
				return;
			}
			// The panel decides uniqueness. A duplicate empties the field, unlike a malformed
			// entry, which stays in place for editing.
			boolean isUnique = panel.isCnameUnique(cname);
			if (!isUnique) {
				panel.controller.showMessage("You have enter duplicate CNAME.", true);
				panel.cnameField.setText("");
				panel.cnameField.requestFocus();
				return;
			}
			panel.cnameField.setText("");
			panel.cnameField.requestFocus();
			if (!cname.equalsIgnoreCase(""))
				panel.cnameListModel.addElement(cname);
			panel.cnameField.requestFocus();
		} catch (Exception ex) {
			// Any runtime failure is logged with its stack trace instead of reaching the event
			// thread.
			String stacktrace = LogUtil.stackTraceToString(ex);
			panel.logger.logError("Exception in Action event add to List"
					+ ex.getMessage() + "Stacktrace " + stacktrace);
		}

	}

}
