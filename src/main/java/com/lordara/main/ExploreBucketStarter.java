/*
 * Action listener that, on each event, starts a new ExploreBucketWorker registered with the
 * monitor's task tracker under the name "Operation".
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExploreBucketStarter implements ActionListener{
	final TaskMonitor owner;

	ExploreBucketStarter(TaskMonitor owner) {
		super();
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(final ActionEvent e1) {
		ExploreBucketWorker rs = new ExploreBucketWorker(this,owner.taskTracker,"Operation");
		rs.start();	
	}
}
