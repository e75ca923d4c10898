/*
 * Passes each action event, with the RequestCounterPanel given at construction, to the static
 * RequestCounterPanel.access$700.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RequestCounterAccess700Forwarder implements ActionListener {

	private RequestCounterPanel owner;

	RequestCounterAccess700Forwarder(RequestCounterPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		RequestCounterPanel.access$700(owner, e);
	}
}
