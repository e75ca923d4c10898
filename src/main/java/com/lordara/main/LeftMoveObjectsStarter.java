/*
 * Action listener that, on each event, starts a new LeftMoveObjectsWorker registered with the
 * monitor's task tracker under the name "Operation".
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LeftMoveObjectsStarter implements ActionListener{
	final TaskMonitor owner;

	LeftMoveObjectsStarter(TaskMonitor owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(final ActionEvent e1) {
		LeftMoveObjectsWorker rs = new LeftMoveObjectsWorker(this,owner.taskTracker,"Operation");
		rs.start();	
	}
}
