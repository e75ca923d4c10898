package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * This listener class is responsible to confirm the expiration rule and
 * enable the expiration options when expiration check is toggled.
 */
final class ExpirationToggleListener implements ActionListener
{
	private ObjectLifecyclePanel obj;
	ExpirationToggleListener(ObjectLifecyclePanel obj)
	{
		this.obj = obj;
	}
	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		// Stays -1 when the box is unchecked, because the dialog call is then skipped.
		int result = -1;		
		//Message for user
	   	String []options = {"Apply", "Don't Apply"};
	   	// An empty prefix is shown as "Root" in the warning.
	   	String msg = "<html><font color='red'>You are about to set 'expire' lifecycle - " +
	   			"which will delete the S3 object on "+((obj.prefixField.getText().isEmpty()) ? "Root" : obj.prefixField.getText())+
	   			"<br/> and you will not able to retrive it back." +
	   			"<br/>ARE YOU SURE YOU WANT TO ADD EXPIRATION RULE ?</font></html>";
	   	// The dialog is shown only when the box has just been checked. Closing the dialog and
	   	// 1, which means "Don't Apply", both uncheck the box again.
	   	if(obj.expirationCheck.isSelected() && ((result = JOptionPane.showOptionDialog(obj.controller.getFrame(), 
	   			new Object[]{msg}, "Confirmation", JOptionPane.YES_NO_OPTION, 
	   			JOptionPane.ERROR_MESSAGE, null, options, "Lifecycle Expiration Rule")) == JOptionPane.CLOSED_OPTION || result == 1))
	   	{
	   		obj.controller.showStatus("Expiration rule cancelled to apply", false);
	   		obj.expirationCheck.setSelected(false);
	   		return;
	   	}
		// Unchecking clears and disables every expiration input, so nothing stale is left selected
		// for the next add.
		if(!obj.expirationCheck.isSelected())
		{
			obj.expirationDateOption.setSelected(false);
			obj.expirationDaysOption.setSelected(false);
			obj.expirationDateOption.setEnabled(false);
			obj.expirationDaysOption.setEnabled(false);
			obj.expirationDatePicker.setEnabled(false);
			obj.expirationDaysField.setEnabled(false);
		}
		else
		{
			// Both options are cleared, so the user picks date or days afresh each time expiration
			// is turned on.
			obj.expirationDateOption.setSelected(false);
			obj.expirationDaysOption.setSelected(false);
			obj.expirationDateOption.setEnabled(true);
			obj.expirationDaysOption.setEnabled(true);
			if(!obj.expirationDateOption.isSelected())
				ObjectLifecyclePanel.onExpirationDaysOption(obj);
			else
				ObjectLifecyclePanel.onExpirationDateOption(obj);
		}
	}
}
