/*
 * Handles the create button of the import/export panel. It builds a fresh ImportExportJobManager
 * from the panel's owner and the window that holds the create button, stores it on the panel, then
 * branches on the export radio button. Export goes to ImportExportPanel.createExportJob; otherwise
 * every import text field is trimmed and passed with the options table to the import panel. Any
 * exception is caught, and its message, stack trace and cause are passed to the owner's e method.
 */
package com.lordara.main;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import com.lordara.util.LogUtil;

/*This Class is used as JOB creation Action Listener
 * @see ImportExportPanel
 */
final class ExportJobCreateListener implements ActionListener {
	private ImportExportPanel owner;

	ExportJobCreateListener(ImportExportPanel arg0) {
		owner = arg0;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		try {
			// Each click replaces the earlier manager, and it is stored before branching so the
			// import call below receives this click's manager.
			owner.jobService = new ImportExportJobManager(
					owner.owner,
					LogUtil.findParentWindow((Container) owner.createButton));

			if (owner.exportRadio.isSelected()) {
				ImportExportPanel.createExportJob(owner);
			} else {
				Hashtable options = owner.options;
				owner.logBucketCombo.getSelectedItem().toString();
				owner.importPanel
						.createOrUpdateImportJob(
								owner.jobService,
								options,
								owner.saveLocalCheck.isSelected(),
								owner.jobIdField.getText().trim(),
								owner.manifestVersionField.getText().trim(),
								owner.accessKeyField.getText().trim(),
								owner.signatureNameField.getText().trim(),
								owner.deviceIdField.getText().trim(),
								owner.logPrefixField.getText().trim(),
								owner.firstNameField.getText().trim(),
								owner.lastNameField.getText().trim(),
								owner.street1Field.getText().trim(),
								owner.street2Field.getText().trim(),
								owner.cityField.getText().trim(),
								owner.zipCodeField.getText().trim(),
								owner.stateField.getText().trim(),
								owner.countryField.getText().trim(),
								owner.phoneField.getText().trim());
			}
		} catch (Exception ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			owner.owner.e("Exception while creating aws export/import job Error- "
					+ ex.getMessage()
					+ "Stacktrace "
					+ stackTrace
					+ " Cause " + ex.getCause());
		}
	}
}
