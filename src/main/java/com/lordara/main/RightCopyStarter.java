/*
 * Action listener that, on each event, starts a new RightCopyWorker registered with the monitor's
 * task tracker under the name "Operation".
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RightCopyStarter implements ActionListener{
	final TaskMonitor owner;

	RightCopyStarter(TaskMonitor owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(final ActionEvent e1) {
		RightCopyWorker rs = new RightCopyWorker(this,owner.taskTracker,"Operation");
		rs.start();	
	}
}
