/*
 * Action listener that, on each event, starts a new RightMoveWorker registered with the monitor's
 * task tracker under the name "Operation".
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RightMoveStarter implements ActionListener{
	final TaskMonitor owner;

	RightMoveStarter(TaskMonitor owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(final ActionEvent e1) {
		RightMoveWorker rs = new RightMoveWorker(this,owner.taskTracker,"Operation");
		rs.start();	
	}
}
