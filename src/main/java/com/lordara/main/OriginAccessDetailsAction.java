/*
 * Delegates the origin access details menu item to the manager's showOriginAccessIdentityDetails.
 * Any exception it throws is logged with its stack trace, so the failure does not escape the event
 * handler.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class OriginAccessDetailsAction implements ActionListener {
	private DistributionManager panel = null;

	OriginAccessDetailsAction(DistributionManager panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		try {
			panel.showOriginAccessIdentityDetails();
		} catch (Exception ex) {
			String stackTrace = LogUtil.stackTraceToString(ex);
			panel.mainWindow.logError("Exception in Action event of Menu Item Get Origin Access Details"
					+ ex.getMessage() + "Stacktrace " + stackTrace);
		}
	}
}
