package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @UpdateAclActionListener
 * 
 *                          Forwards the action to the owner to update the current acl.
 */
final class UpdateAclActionListener implements ActionListener
{
	private ObjectAclWorker owner;

	/**
	 * UpdateAclActionListener Constructor.
	 * 
	 * @param owner
	 *            ObjectAclWorker
	 */
	UpdateAclActionListener(ObjectAclWorker owner)
	{
		this.owner = owner;
	}

	/**
	 * The event is not inspected. Every action calls owner.updateCurrentAcl().
	 */
	public final void actionPerformed(ActionEvent e)
	{
		owner.updateCurrentAcl();
	}
}
