/*
 * Action listener that, on each event, starts a new LeftDeleteObjectsWorker registered with the
 * monitor's task tracker under the name "Operation".
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LeftDeleteObjectsStarter implements ActionListener{
	final TaskMonitor owner;

	LeftDeleteObjectsStarter(TaskMonitor owner) {
		super();
		this.owner = owner;
	}
	@Override
	final public void actionPerformed(final ActionEvent e1) {
		LeftDeleteObjectsWorker rs = new LeftDeleteObjectsWorker(this,owner.taskTracker,"Operation");
		rs.start();	
	}
}
