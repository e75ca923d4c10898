/*
 * Action listener that, on each event, starts a new LeftDownloadWorker registered with the
 * monitor's task tracker under the name "Operation".
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LeftDownloadStarter implements ActionListener{
	final TaskMonitor owner;

	LeftDownloadStarter(TaskMonitor owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(final ActionEvent e1) {
		LeftDownloadWorker rs = new LeftDownloadWorker(this,owner.taskTracker,"Operation");
		rs.start();	
	}
}
