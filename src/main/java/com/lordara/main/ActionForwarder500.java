package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder500 implements ActionListener {

	private RequestCounterPanel owner;

	ActionForwarder500(RequestCounterPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Passes every action event, with the owner panel, to RequestCounterPanel.access$500.
		RequestCounterPanel.access$500(owner, e);
	}
}
