/*
 * Opens a distribution panel in "Create" mode once the connection check passes, passing in the
 * manager's service, UI context and dialog helper.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CreateDistributionAction implements ActionListener {
	private DistributionManager panel = null;

	CreateDistributionAction(DistributionManager panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		Boolean attemptSucess = panel.mainWindow.checkConnection();
		if (!attemptSucess) {
			panel.uiContext
					.showMessage("Bucket Explorer could not connect to Amazon S3. There may be a problem with"
							+ " internet connection. Try again.", false);
			return;
		}
		// The label is stored on the manager before the panel is built, because the same string is
		// passed to the constructor and again to showPanel.
		panel.cancelLabel = "Create";
        panel.viewHelper = new CloudFrontDistributionPanel(panel.mainWindow,panel.s3Service,panel.uiContext,panel.distributionDialogHelper,panel.cancelLabel);
       
        panel.viewHelper.showPanel(panel.cancelLabel);
	}

}
