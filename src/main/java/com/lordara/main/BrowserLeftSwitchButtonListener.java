/*
 * On action, enables the left toolbar's object items, passes the event to
 * mainWindow.logActionEvent with the left listing handler and the left transfer controller, and
 * then hides the left navigation box.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowserLeftSwitchButtonListener implements ActionListener {
	private BrowserPanel frame;

	BrowserLeftSwitchButtonListener(BrowserPanel frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		this.frame.leftToolBarHandler.setObjectItemsEnabled(true);
		this.frame.mainWindow.logActionEvent(e, this.frame.leftListingHandler, this.frame.leftTransferController);
		this.frame.leftNavBox.setVisible(false);
	}
}
