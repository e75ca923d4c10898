package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, with the owning panel, to HttpHeaderListPanel.handleSecondaryAction.
 */
final class SecondaryActionRelay implements ActionListener {

	private HttpHeaderListPanel owner;

	SecondaryActionRelay(HttpHeaderListPanel paramHeaderSettings) {
		owner = paramHeaderSettings;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		HttpHeaderListPanel.handleSecondaryAction(owner, actionevent);
	}
}
