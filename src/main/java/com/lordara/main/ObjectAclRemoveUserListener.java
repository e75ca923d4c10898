package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The remove user button of the ACL dialog: removes the selected grantee row; the owner row stays.
 */
final class ObjectAclRemoveUserListener implements ActionListener
{
	private ObjectAclWorker owner;

	ObjectAclRemoveUserListener(ObjectAclWorker owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		ObjectAclWorker.deleteRowEvent(this.owner);
	}
}
