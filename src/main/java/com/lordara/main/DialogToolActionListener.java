package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @Listener DialogToolActionListener
 * 
 *           Forwards the action to the owner's dialog tool action.
 * 
 * 
 */
final class DialogToolActionListener implements ActionListener
{
	private ObjectAclWorker owner;

	/**
	 * DialogToolActionListener Constructor.
	 * 
	 * @param owner
	 *            ObjectAclWorker
	 */
	DialogToolActionListener(ObjectAclWorker owner)
	{
		this.owner = owner;
	}

	/**
	 * The event is not inspected. Every action calls owner.clickDialogToolButton().
	 */
	public final void actionPerformed(ActionEvent e)
	{
		owner.clickDialogToolButton();
	}
}
