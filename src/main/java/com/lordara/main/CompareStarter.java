/*
 * Menu action that, unless the monitor reports it is busy, starts a CompareWorker thread so that
 * picking the compare-to target runs off the event thread.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * starts the compare worker thread
 *
 */
final class CompareStarter implements ActionListener {
	final TaskMonitor owner;

	CompareStarter(TaskMonitor owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		if (owner.rejectIfBusy("Select Left Compare To")) return;
		CompareWorker worker = new CompareWorker(this);
		worker.start();
	}
}
