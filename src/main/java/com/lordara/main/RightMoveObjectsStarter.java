/*
 * Action listener that, on each event, starts a new RightMoveObjectsWorker registered with the
 * monitor's task tracker under the name "Operation".
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RightMoveObjectsStarter implements ActionListener{
	final TaskMonitor owner;

	RightMoveObjectsStarter(TaskMonitor owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(final ActionEvent e1) {
		RightMoveObjectsWorker rs = new RightMoveObjectsWorker(this,owner.taskTracker,"Operation");
		rs.start();	
	}
}
