package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Make Private button of the ACL dialog: full control for the owner and no permission for
 * anyone else.
 */
final class ObjectAclMakePrivateListener implements ActionListener
{
	private ObjectAclWorker owner;

	ObjectAclMakePrivateListener(ObjectAclWorker owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		ObjectAclWorker.setPrivatePermissions(this.owner);
	}
}
