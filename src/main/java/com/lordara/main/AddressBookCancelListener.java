/*
 * Closes the dialog that holds an UpdateAddressBookPanel by disposing the window found above the
 * panel's button panel. Both the Cancel button and the Add listener's programmatic click reach it.
 * Failures go to the controller's removeEntry.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class AddressBookCancelListener implements ActionListener {

	private UpdateAddressBookPanel owner = null;
	
	AddressBookCancelListener(UpdateAddressBookPanel target) 
	{
		owner = target;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) 
	{
		try
		{
			((JDialog)LogUtil.findParentWindow(owner.cancelButton.getParent())).dispose();
		}
		catch(Exception e)
		{
			String stackTrace = LogUtil.stackTraceToString(e);
            owner.logger.removeEntry("Exception in Closing update AddressBook panel"+e.getMessage()+"Stacktrace "+stackTrace); 
		}
	}
}
