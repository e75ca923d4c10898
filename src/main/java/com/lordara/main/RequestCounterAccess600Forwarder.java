/*
 * Passes each action event, with the panel this forwarder was built for, to
 * RequestCounterPanel.access$600; no other work happens here.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RequestCounterAccess600Forwarder implements ActionListener {

	private RequestCounterPanel owner;

	RequestCounterAccess600Forwarder(RequestCounterPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		RequestCounterPanel.access$600(owner, e);
	}
}
