package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @AddEmailAddressActionListener
 * 
 *                                Forwards the action to the owner's add email address action.
 */
final class AddEmailAddressActionListener implements ActionListener
{
	private ObjectAclWorker owner;

	/**
	 * AddEmailAddressActionListener Constructor.
	 * 
	 * @param owner
	 *            ObjectAclWorker
	 */
	AddEmailAddressActionListener(ObjectAclWorker owner)
	{
		this.owner = owner;
	}

	/**
	 * The event is not inspected. Every action opens the owner's add-email dialog, as its add-user
	 * button does.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		new AddEmailDialogListener(owner).actionPerformed(e);
	}
}
