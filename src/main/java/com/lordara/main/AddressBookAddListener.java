/*
 * Checks the entry typed into an UpdateAddressBookPanel when Add is pressed. If the entry is
 * accepted, it marks the panel as saved and closes the dialog by clicking the panel's Cancel
 * button. Each check reads the panel's fields directly. The first check that fails shows an error,
 * focuses the field and stops.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import com.lordara.util.LogUtil;

final class AddressBookAddListener implements ActionListener {

	private UpdateAddressBookPanel owner = null;
	
	AddressBookAddListener(UpdateAddressBookPanel target) 
	{
		owner = target;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) 
	{
        try
		{
            owner.logger.setStatus("Enter in saving Update AddressBook panel values.");
            // The trimmed name must be non-empty and must not already be a key in the panel's
            // entries table. The key match is case-sensitive: with "Bob" stored, " Bob " is
            // rejected but "bob" passes.
            if(owner.nameField.getText().trim().equalsIgnoreCase("") || owner.entries.containsKey(owner.nameField.getText().trim()))
            	{
                JOptionPane.showMessageDialog((JDialog)LogUtil.findParentWindow(owner.cancelButton.getParent()), "Enter Unique name for Address Book", "Address Book", JOptionPane.ERROR_MESSAGE);
                owner.nameField.requestFocus();
                return;
            	}
            if(owner.emailField.getText().trim().equalsIgnoreCase("") && owner.canonicalIdField.getText().trim().equalsIgnoreCase(""))
        	{
            JOptionPane.showMessageDialog((JDialog)LogUtil.findParentWindow(owner.cancelButton.getParent()), "Enter alleast one value (Email ID or Canonical ID)", "Address Book", JOptionPane.ERROR_MESSAGE);
            owner.emailField.requestFocus();
            return;
        }
            // The email format is checked only when an email was given, so a canonical ID on its
            // own is enough.
            if(!owner.emailField.getText().trim().equalsIgnoreCase(""))
            {
            	if(!LogUtil.isEmailAddress(owner.emailField.getText().trim()))
            	{
            		 JOptionPane.showMessageDialog((JDialog)LogUtil.findParentWindow(owner.cancelButton.getParent()), "Enter correct Email Address.", "Address Book", JOptionPane.ERROR_MESSAGE);
            		 owner.emailField.requestFocus();
                     return;
            	}
            }
		    // saved is set before the click because the Cancel listener disposes the dialog, so
		    // the flag is already true once the dialog is gone.
		    owner.saved=true;
		    owner.cancelButton.doClick();
		    owner.logger.setStatus("Exit from saving Update AddressBook panel values.");
		}
		catch(Exception e)
		{
			// Any exception ends here, and its message and stack trace go to the controller's
			// removeEntry.
			String stackTrace = LogUtil.stackTraceToString(e);
            owner.logger.removeEntry("Exception in saving Update AddressBook panel values."+e.getMessage()+"Stacktrace "+stackTrace); 
		}
	}
}
