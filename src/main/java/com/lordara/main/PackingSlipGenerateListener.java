package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event, with the owning panel, to PackingSlipPanel.generateSlipActionPerformed.
 */
final class PackingSlipGenerateListener implements ActionListener
{
	private PackingSlipPanel owner;

	PackingSlipGenerateListener(PackingSlipPanel owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		this.owner.generateSlipActionPerformed(e);
	}
}
