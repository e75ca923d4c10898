/*
 * Opens an "Update" panel for the selected distribution. After the connection and selection
 * checks, it reads the row's identifier and type and builds a new panel. The panel is shown only
 * when setDistributionValues returns true. Exceptions are logged with their stack trace.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class UpdateDistributionAction implements ActionListener {
	private DistributionManager panel = null;

	UpdateDistributionAction(DistributionManager panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		try {
			Boolean attemptSucess = panel.mainWindow.checkConnection();
			if (!attemptSucess) {
				panel.uiContext
						.showMessage("Bucket Explorer could not connect to Amazon S3. There may be a problem with"
								+ " internet connection. Try again.", false);
				return;
			}

			// The label is set before the selection check, so it changes even when no row is
			// selected and the method returns early.
			panel.cancelLabel = "Update";
			int rowIndex = panel.distributionTable.getSelectedRow();
			if (rowIndex < 0) {
				panel.uiContext.showMessage("Select a distribution", true);
				return;
			}

			// Model indexes are needed here because tableModel is read directly, while the view
			// may be sorted.
			rowIndex = panel.distributionTable.convertRowIndexToModel(rowIndex);
			String id = panel.tableModel.getValueAt(
					rowIndex, 0).toString();
			// Emptied before the new panel is built, which receives this same dialog helper.
			panel.distributionDialogHelper.settings.clear();
			String type = (String) panel.tableModel.getValueAt(rowIndex,
					8);
			panel.viewHelper = new CloudFrontDistributionPanel(panel.mainWindow,panel.s3Service,panel.uiContext,panel.distributionDialogHelper,panel.cancelLabel);
			boolean setValues = panel.viewHelper.setDistributionValues(id,type.equalsIgnoreCase("STREAMING"));
			if(setValues){
				panel.viewHelper.showPanel(panel.cancelLabel);
			}
		} catch (Exception ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			panel.mainWindow.logError("Exception in Action event Update Distribution"
					+ ex.getMessage() + "Stacktrace " + stackTrace);
		}
	}
}
