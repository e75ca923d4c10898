/*
 * Reloads the commander config from the path stored under Commander_Config_File_Path in the app
 * config file, falling back to the default bucket commander config when no file exists at that
 * path. Both branches empty the upload, download and copy-bucket tables before loading, so rows
 * from an earlier file are not mixed in, then show the loaded path in the path field. Failures are
 * logged, not shown.
 */
package com.lordara.commander;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class LastEditedMenuListener implements ActionListener {
	private CommanderConfigDialog dialog;

	LastEditedMenuListener(final CommanderConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		try {

			try {
				String lastEditedXml = LogUtil
						.getXmlTagValue(
								AppConfigBase.lordaRaConfigFile,
								"Commander_Config_File_Path");// No I18N
				// If the stored tag value is null, this constructor throws NullPointerException,
				// which the inner catch logs.
				File lastfile = new File(lastEditedXml);
				if (lastfile.exists()) {
					LogUtil.emptyTable(dialog.uploadTable);
					LogUtil.emptyTable(dialog.downloadTable);
					LogUtil.emptyTable(dialog.copyBucketTable);
					dialog.loadConfigValues(lastEditedXml);
					dialog.pathField.setText(lastEditedXml);
				} else {
					LogUtil.emptyTable(dialog.uploadTable);
					LogUtil.emptyTable(dialog.downloadTable);
					LogUtil.emptyTable(dialog.copyBucketTable);
					dialog.loadConfigValues(AppConfigBase.bucketCommanderConfigFile);
					dialog.pathField.setText(AppConfigBase.bucketCommanderConfigFile);
				}
			} catch (Exception ex) {
				String stackTrace = LogUtil.stackTraceToString(ex);
				dialog.logger
						.logError("Exception while reading Last Edited XML in Edit commander config  Error - "//No I18N
								+ ex.getMessage() + " stacktrace " + stackTrace);//No I18N
			}

		} catch (RuntimeException ex) {
			// The inner catch already takes every Exception, so this outer one only sees runtime
			// failures raised while that handler logs.
			String stackTrace = LogUtil.stackTraceToString(ex);
			 dialog.logger
					.logError("Exception in action event of New File menu in Edit commander config  Error - "
							+ ex.getMessage() + " stacktrace " + stackTrace);//No I18N
		}
	}
}
