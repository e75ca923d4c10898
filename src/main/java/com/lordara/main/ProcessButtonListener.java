package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * <b>ProcessButtonListener </b>
 * 
 * <p>
 * Process the pending jobs from the selected and open queue panel window.
 * 
 * </p>
 * 
 * 
 */

final class ProcessButtonListener implements ActionListener {

	final PendingQueuePanel owner;

	ProcessButtonListener(final PendingQueuePanel o) {
		this.owner = o;
	}

	public final void actionPerformed(final ActionEvent event) {
		// Processing runs on a new thread so the window stays responsive; each click starts a
		// separate thread.
		ProcessThread thread = new ProcessThread(this);
		thread.start();
	}
}
