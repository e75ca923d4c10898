/*
 * Passes each action event, with the panel this forwarder was built for, to
 * RequestCounterPanel.access$100; no other work happens here.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RequestCounterAccess100Forwarder implements ActionListener {

	private RequestCounterPanel owner;

	RequestCounterAccess100Forwarder(RequestCounterPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		RequestCounterPanel.access$100(owner, e);
	}
}
