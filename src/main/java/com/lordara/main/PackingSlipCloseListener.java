package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event, with the owning panel, to PackingSlipPanel.closeActionPerformed.
 */
final class PackingSlipCloseListener implements ActionListener
{
	private PackingSlipPanel owner;

	PackingSlipCloseListener(PackingSlipPanel owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		this.owner.closeActionPerformed(e);
	}
}
