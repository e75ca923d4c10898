/*
 * Action listener that, on each event, starts a new RightDeleteObjectsWorker registered with the
 * monitor's task tracker under the name "Operation".
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RightDeleteObjectsStarter implements ActionListener{
	final TaskMonitor owner;

	RightDeleteObjectsStarter(TaskMonitor owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(final ActionEvent e1) {
		RightDeleteObjectsWorker rs = new RightDeleteObjectsWorker(this,owner.taskTracker,"Operation");
		rs.start();	
	}
}
