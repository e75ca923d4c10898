/*
 * Action listener that, on each event, starts a new LeftCopyWorker registered with the monitor's
 * task tracker under the name "Operation".
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LeftCopyStarter implements ActionListener{
	final TaskMonitor owner;

	LeftCopyStarter(TaskMonitor owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(final ActionEvent e1) {
		LeftCopyWorker rs = new LeftCopyWorker(this,owner.taskTracker,"Operation");
		rs.start();	
	}
}
