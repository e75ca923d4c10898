package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder400 implements ActionListener {

	private RequestCounterPanel owner;

	ActionForwarder400(RequestCounterPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Passes every action event, with the owner panel, to RequestCounterPanel.access$400.
		RequestCounterPanel.access$400(owner, e);
	}
}
