/*
 * Action listener that, on each event, starts a new RightDownloadWorker registered with the
 * monitor's task tracker under the name "Operation".
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RightDownloadStarter implements ActionListener{
	final TaskMonitor owner;

	RightDownloadStarter(TaskMonitor owner) {
		super();
		this.owner = owner;
	}
	@Override
	final public void actionPerformed(final ActionEvent e1) {
		RightDownloadWorker rs = new RightDownloadWorker(this,owner.taskTracker,"Operation");
		rs.start();	
	}
}
