package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Notification Service menu item: checks on a worker thread that the account can reach the
 * notification service and then opens the topic dialog (NotificationServiceLister).
 */
final class ThirdPartyEmailMenuListener implements ActionListener {
	final MainController frame;

	ThirdPartyEmailMenuListener(MainController frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		new NotificationServiceLister(this).start();
	}
}
