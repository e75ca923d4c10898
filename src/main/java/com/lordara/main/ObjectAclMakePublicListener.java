package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Make Public button of the ACL dialog: full control for the owner, read for all users and
 * no permission for the other grantees.
 */
final class ObjectAclMakePublicListener implements ActionListener
{
	private ObjectAclWorker owner;

	ObjectAclMakePublicListener(ObjectAclWorker owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		ObjectAclWorker.setPublicPermissions(this.owner);
	}
}
