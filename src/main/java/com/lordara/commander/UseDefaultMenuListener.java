package com.lordara.commander;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UseDefaultMenuListener implements ActionListener {
	private CommanderConfigDialog dialog;

	UseDefaultMenuListener(final CommanderConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		try {
			// Unlike Last Edited, the stored last-edited path is not consulted; the tables are
			// emptied first so earlier rows are cleared.
			LogUtil.emptyTable(dialog.uploadTable);
			LogUtil.emptyTable(dialog.downloadTable);
			LogUtil.emptyTable(dialog.copyBucketTable);

			dialog.loadConfigValues(AppConfigBase.bucketCommanderConfigFile);
			dialog.pathField.setText(AppConfigBase.bucketCommanderConfigFile);
		} catch (Exception ex) {

			// Any Exception, checked or not, is logged here instead of reaching the event thread.
			String stackTrace = LogUtil.stackTraceToString(ex);
			dialog.logger
					.logError("Exception while reading Last Edited XML in Edit commander config  Error - "
							+ ex.getMessage() + " stacktrace " + stackTrace);//No I18N
		}

	}
}
