package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event, with the owning panel, to HttpHeaderPanel2.handleSecondaryAction.
 */
final class SecondaryActionRelay implements ActionListener {

	private HttpHeaderPanel2 owner;

	SecondaryActionRelay(HttpHeaderPanel2 paramHeaderSettings) {
		owner = paramHeaderSettings;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		HttpHeaderPanel2.handleSecondaryAction(owner, actionevent);
	}
}
