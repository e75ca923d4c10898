/*
 * Action listener that passes every event it receives, unchanged, to the monitor's handleAction,
 * which decides what each command does.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DelegatingActionHandler implements ActionListener {
	private TaskMonitor owner;

	DelegatingActionHandler(TaskMonitor owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void  actionPerformed(final ActionEvent e) {
		owner.handleAction(e);
	} 

}
