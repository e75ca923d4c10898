/*
 * Reconfigures the distribution form whenever the access mode combo box selects a new item,
 * writing directly into the form's shared fields. It matches the selected item's text, ignoring
 * case, against four modes. "Private" and "Public" turn the comment and min TTL fields back on,
 * with a TTL of "3600". The two streaming modes clear and disable those fields and set useNewApi.
 * Only the private modes enable the advanced button and rebuild the private tip.
 */
package com.lordara.main;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
* Updates the form's controls when another access mode is selected in the combo box.
*/

final class AccessModeListener implements ItemListener
{
	/**
	 * Form whose controls and flags this listener reads and changes; it is never replaced after
	 * construction.
	 */
	private DistributionPanel form;
	AccessModeListener(DistributionPanel accessModeForm)
	{
		form=accessModeForm;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent e)
	{		
		// A combo change fires DESELECTED for the old item and SELECTED for the new one, so acting
		// only on SELECTED applies each change once.
		if(e.getStateChange()==ItemEvent.SELECTED) 
		{
			// Hides and empties any visible tip first, so a tip built for a private mode does not
			// stay on screen after switching to Public or Streaming.
			if(form.privateTip!=null && form.privateTip.isVisible())
			{
				form.privateTip.setVisible(false);
				form.privateTip.removeAll();
			}
			if(form.distributionTypeCombo.getSelectedItem().toString().equalsIgnoreCase("Private"))
			{			
				form.advancedButton.setEnabled(true);
				form.oaiPanel.commentField.setEnabled(true);
				form.oaiPanel.commentField.setEditable(true);
				// Resets the TTL to "3600" and re-enables it, undoing the cleared, disabled state
				// a streaming mode leaves behind.
				form.minTtlField.setText("3600");
				form.minTtlField.setEnabled(true);
				form.useNewApi=false;				
				if(form.privateTip!=null && form.privateTip.isVisible())
				{
					form.privateTip.setVisible(false);
					form.privateTip.removeAll();
				}
				// Replaces the form's tip reference with a newly built one each time a private
				// mode is chosen.
				form.privateTip=form.createPrivateTip();
				
			}
			else if(form.distributionTypeCombo.getSelectedItem().toString().equalsIgnoreCase("Public"))
			{	
				form.useNewApi=false;			
				form.advancedButton.setEnabled(false);				
				form.oaiPanel.commentField.setEnabled(true);
				form.oaiPanel.commentField.setEditable(true);
				form.minTtlField.setText("3600");
				form.minTtlField.setEnabled(true);
				
			}		
			else if(form.distributionTypeCombo.getSelectedItem().toString().equalsIgnoreCase("PRIVATE STREAMING"))
			{
				form.useNewApi=true;
				// advancedHolder may not exist yet, so only the form's own advanced button is
				// guaranteed to be updated.
				if(form.advancedHolder!=null)
				{					
					form.advancedHolder.getAdvancedButton().setEnabled(true);
				}
				form.advancedButton.setEnabled(true);
				// Text is cleared before disabling, so a stale comment or TTL is not kept while
				// the field cannot be edited.
				form.oaiPanel.commentField.setText("");
				form.oaiPanel.commentField.setEnabled(false);
				form.minTtlField.setText("");
				form.minTtlField.setEnabled(false);
				if(form.privateTip!=null && form.privateTip.isVisible())
				{
					form.privateTip.setVisible(false);
					form.privateTip.removeAll();
				}
				form.privateTip=form.createPrivateTip();
			}
			else if(form.distributionTypeCombo.getSelectedItem().toString().equalsIgnoreCase("STREAMING"))
			{
				form.useNewApi=true;
				if(form.advancedHolder!=null)
				{					
					form.advancedHolder.getAdvancedButton().setEnabled(false);
				}
				form.advancedButton.setEnabled(false);				
				form.oaiPanel.commentField.setText("");
				form.oaiPanel.commentField.setEnabled(false);
				form.minTtlField.setText("");
				form.minTtlField.setEnabled(false);			
			}			
		}
	}	
}
