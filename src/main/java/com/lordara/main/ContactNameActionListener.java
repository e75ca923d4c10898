/*
 * Keeps the packing slip panel it was built with and is registered as the action listener of that
 * panel's contact name field.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ContactNameActionListener implements ActionListener 
{
	ContactNameActionListener(PackingSlipPanel packingSlipPanel) 
	{
		super();
		this.packingSlipPanel=packingSlipPanel;
	}
	private PackingSlipPanel packingSlipPanel=null;
	
	
	@Override
	public final void actionPerformed(ActionEvent evt) {
		
		
	}

}
