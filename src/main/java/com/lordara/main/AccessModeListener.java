package com.lordara.main;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
* Updates the form's controls when another access mode is selected in the combo box.
*/

final class AccessModeListener implements ItemListener
{
	private AccessModeForm form;
	AccessModeListener(AccessModeForm accessModeForm)
	{
		form=accessModeForm;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent e)
	{		
		if(e.getStateChange()==ItemEvent.SELECTED) 
		{
			// Any visible options panel from the previous mode is hidden and emptied first, so it
			// never lingers into a mode that does not rebuild it.
			if(form.privateOptionsPanel!=null && form.privateOptionsPanel.isVisible())
			{
				form.privateOptionsPanel.setVisible(false);
				form.privateOptionsPanel.removeAll();
			}
			// Labels are compared ignoring case. An item matching none of the four modes leaves
			// the controls as they were, apart from the panel hidden above.
			if(form.accessModeCombo.getSelectedItem().toString().equalsIgnoreCase("Private"))
			{			
				form.privateOptionsControl.setEnabled(true);
				form.inputPanel.textField.setEnabled(true);
				form.inputPanel.textField.setEditable(true);
				form.expiryField.setText("3600");
				form.expiryField.setEnabled(true);
				form.streaming=false;				
				if(form.privateOptionsPanel!=null && form.privateOptionsPanel.isVisible())
				{
					form.privateOptionsPanel.setVisible(false);
					form.privateOptionsPanel.removeAll();
				}
				// Only the two private modes rebuild the options panel. Public and Streaming keep
				// the old reference, which has been hidden by now.
				form.privateOptionsPanel=form.createPrivateOptionsPanel();
				
			}
			else if(form.accessModeCombo.getSelectedItem().toString().equalsIgnoreCase("Public"))
			{	
				form.streaming=false;			
				form.privateOptionsControl.setEnabled(false);				
				form.inputPanel.textField.setEnabled(true);
				form.inputPanel.textField.setEditable(true);
				form.expiryField.setText("3600");
				form.expiryField.setEnabled(true);
				
			}		
			else if(form.accessModeCombo.getSelectedItem().toString().equalsIgnoreCase("PRIVATE STREAMING"))
			{
				form.streaming=true;
				// The streaming panel may not exist yet, so its control is toggled only when it is
				// present.
				if(form.streamingPanel!=null)
				{					
					form.streamingPanel.getPrivateStreamingControl().setEnabled(true);
				}
				form.privateOptionsControl.setEnabled(true);
				// Streaming modes clear and disable the input and expiry fields. The non-streaming
				// modes re-enable them and reset expiry to 3600.
				form.inputPanel.textField.setText("");
				form.inputPanel.textField.setEnabled(false);
				form.expiryField.setText("");
				form.expiryField.setEnabled(false);
				if(form.privateOptionsPanel!=null && form.privateOptionsPanel.isVisible())
				{
					form.privateOptionsPanel.setVisible(false);
					form.privateOptionsPanel.removeAll();
				}
				form.privateOptionsPanel=form.createPrivateOptionsPanel();
			}
			else if(form.accessModeCombo.getSelectedItem().toString().equalsIgnoreCase("STREAMING"))
			{
				form.streaming=true;
				if(form.streamingPanel!=null)
				{					
					form.streamingPanel.getPrivateStreamingControl().setEnabled(false);
				}
				form.privateOptionsControl.setEnabled(false);				
				form.inputPanel.textField.setText("");
				form.inputPanel.textField.setEnabled(false);
				form.expiryField.setText("");
				form.expiryField.setEnabled(false);			
			}			
		}
	}	
}
