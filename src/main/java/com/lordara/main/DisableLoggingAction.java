/*
 * Turns logging off for the selected distribution. After checking the connection and the
 * selection, it builds a logging manager for the row's bucket and picks the lookup from the row's
 * type. It then calls loadDistributionLogging with the column-0 value before
 * setDistributionLogging(false). Exceptions from any step are logged with their stack trace, not
 * shown.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class DisableLoggingAction implements ActionListener {
	private DistributionManager panel = null;

	DisableLoggingAction(DistributionManager panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		try {
			Boolean attemptSucess = panel.mainWindow.checkConnection();
			if (!attemptSucess) {
				panel.uiContext
						.showMessage(
								"Bucket Explorer could not connect to Amazon S3. There may be a problem with"
										+ " internet connection. Try again.",
								false);
				return;
			}
			int rowIndex = panel.distributionTable.getSelectedRow();
			if (rowIndex < 0) {
				panel.uiContext.showMessage("Select a distribution",
						true);
				return;
			}

			// The table may be sorted, and tableModel is indexed by model rows, so the view index
			// must be converted before any column is read.
			rowIndex = panel.distributionTable.convertRowIndexToModel(rowIndex);
			// Column 1 gives the bucket name, column 8 the type and column 0 the value passed to
			// loadDistributionLogging.
			String bucketName = panel.tableModel.getValueAt(
					rowIndex, 1).toString();	
			BucketLoggingManager bucketLoggingPanel  = new BucketLoggingManager(bucketName, panel.mainWindow, panel.uiContext,panel.s3Service,panel.uiContext.selectedBuckets);
			String type = panel.tableModel.getValueAt(rowIndex,
					8).toString();
			// Only a type equal to "STREAMING", ignoring case, sets the alternate lookup. Every
			// other type clears it, so the flag never keeps a stale value.
			if (type.equalsIgnoreCase("STREAMING")) {
				bucketLoggingPanel.useAlternateLookup = true;
			} else {
				bucketLoggingPanel.useAlternateLookup = false;
			}
			bucketLoggingPanel.loadDistributionLogging(panel.tableModel.getValueAt(rowIndex,
					0).toString());
			bucketLoggingPanel.setDistributionLogging(false);

		} catch (Exception ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			panel.mainWindow
					.logError("Exception in Action event remove logging Distribution"
							+ ex.getMessage() + "Stacktrace " + stackTrace);
		}
	}
}
