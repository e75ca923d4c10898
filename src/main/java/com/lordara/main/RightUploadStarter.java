/*
 * Action listener that, on each event, starts a new RightUploadWorker registered with the
 * monitor's task tracker under the name "Operation".
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RightUploadStarter implements ActionListener{
	final TaskMonitor owner;

	RightUploadStarter(TaskMonitor owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(final ActionEvent e1) {
		RightUploadWorker rs = new RightUploadWorker(this,owner.taskTracker,"Operation");
		rs.start();	
	}
}
