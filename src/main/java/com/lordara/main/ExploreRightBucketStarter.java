/*
 * Action listener that, on each event, starts a new ExploreRightBucketWorker registered with the
 * monitor's task tracker under the name "Operation".
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExploreRightBucketStarter implements ActionListener{
	final TaskMonitor owner;
	ExploreRightBucketStarter(TaskMonitor owner) {
		super();
		this.owner = owner;
	}
	@Override
	final public void actionPerformed(final ActionEvent e1) {
		ExploreRightBucketWorker rs = new ExploreRightBucketWorker(this,owner.taskTracker,"Operation");
		rs.start();	
	}
}
