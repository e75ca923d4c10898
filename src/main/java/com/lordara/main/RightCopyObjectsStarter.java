/*
 * Action listener that, on each event, starts a new RightCopyObjectsWorker registered with the
 * monitor's task tracker under the name "Operation".
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RightCopyObjectsStarter implements ActionListener{
	final TaskMonitor owner;

	RightCopyObjectsStarter(TaskMonitor owner){
		super();
		this.owner = owner;
	}
	@Override
	final public void actionPerformed(final ActionEvent e1) {
		RightCopyObjectsWorker rs = new RightCopyObjectsWorker(this,owner.taskTracker,"Operation");
		rs.start();	
	}
}
