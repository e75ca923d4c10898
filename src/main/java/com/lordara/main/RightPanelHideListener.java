/*
 * Hides the right navigation box after enabling the right toolbar's object items and logging the
 * action event with the right listing handler and transfer controller.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RightPanelHideListener implements ActionListener {
	private BrowserPanel frame;

	RightPanelHideListener(BrowserPanel frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		this.frame.rightToolBarHandler.setObjectItemsEnabled(true);
		this.frame.mainWindow.logActionEvent(e, this.frame.rightListingHandler, this.frame.rightTransferController);
		this.frame.rightNavBox.setVisible(false);
	}
}
