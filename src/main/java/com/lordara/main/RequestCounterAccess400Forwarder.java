/*
 * Passes each action event, with the panel this forwarder was built for, to
 * RequestCounterPanel.access$400; no other work happens here.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RequestCounterAccess400Forwarder implements ActionListener {

	private RequestCounterPanel owner;

	RequestCounterAccess400Forwarder(RequestCounterPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		RequestCounterPanel.access$400(owner, e);
	}
}
