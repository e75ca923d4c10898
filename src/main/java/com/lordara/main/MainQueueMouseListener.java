package com.lordara.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a queue of the upper table of the Pending Queue window loads that queue's
 * items into the item table, as the Show button does for the selected queue.
 */
final class MainQueueMouseListener extends MouseAdapter
{
	private PendingQueuePanel owner;

	MainQueueMouseListener(PendingQueuePanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void mouseClicked(MouseEvent e)
	{
		// The click has already selected the row, which ShowButtonThread reads.
		if ((e.getClickCount() != 2) || (this.owner.mainQueueTable.rowAtPoint(e.getPoint()) < 0)) {
			return;
		}
		// Show is disabled while a load runs; a double click then starts nothing either.
		if (!this.owner.showButton.isEnabled()) {
			return;
		}
		ShowButtonThread showThread;
		(showThread = new ShowButtonThread(new ShowButtonListener(this.owner))).start();
	}
}
