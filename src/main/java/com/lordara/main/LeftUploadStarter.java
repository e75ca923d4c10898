/*
 * Action listener that, on each event, starts a new LeftUploadWorker registered with the monitor's
 * task tracker under the name "Operation".
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LeftUploadStarter implements ActionListener{
	final TaskMonitor owner;

	LeftUploadStarter(TaskMonitor owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(final ActionEvent e1) {
		LeftUploadWorker rs = new LeftUploadWorker(this,owner.taskTracker,"Operation");
		rs.start();	
	}
}
