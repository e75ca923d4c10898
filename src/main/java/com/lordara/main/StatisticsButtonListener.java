/*
 * Each Show Statistics click starts a new SelectedRowThread with this listener, whose owner field
 * exposes the panel.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StatisticsButtonListener implements ActionListener
{
	final PendingQueuePanel owner;

	StatisticsButtonListener(PendingQueuePanel owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		SelectedRowThread statsThread;
		(statsThread = new SelectedRowThread(this)).start();
	}
}
