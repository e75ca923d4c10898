/*
 * Relays each action event to the static HttpHeaderListPanel.handlePrimaryAction, passing the
 * owning panel given at construction as an explicit argument.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrimaryActionRelay implements ActionListener {

	private HttpHeaderListPanel owner;

	PrimaryActionRelay(HttpHeaderListPanel paramHeaderSettings) {
		owner = paramHeaderSettings;
	}

	public final void actionPerformed(ActionEvent actionevent) {
		HttpHeaderListPanel.handlePrimaryAction(owner, actionevent);
	}
}
