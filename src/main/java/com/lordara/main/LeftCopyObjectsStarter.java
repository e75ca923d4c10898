/*
 * Action listener that, on each event, starts a new LeftCopyObjectsWorker registered with the
 * monitor's task tracker under the name "Operation".
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LeftCopyObjectsStarter implements ActionListener{
	final TaskMonitor owner;

	LeftCopyObjectsStarter(TaskMonitor owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(final ActionEvent e1) {
		LeftCopyObjectsWorker rs = new LeftCopyObjectsWorker(this,owner.taskTracker,"Operation");
		rs.start();	
	}
}
