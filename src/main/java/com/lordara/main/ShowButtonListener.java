/*
 * Each Show click starts a new ShowButtonThread with this listener, whose owner field gives the
 * thread the panel.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowButtonListener implements ActionListener
{
	final PendingQueuePanel owner;

	ShowButtonListener(PendingQueuePanel owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		ShowButtonThread showThread;
		(showThread = new ShowButtonThread(this)).start();
	}
}
