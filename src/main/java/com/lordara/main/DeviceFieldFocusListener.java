/*
 * Selects the text in the packing slip panel's device ID field whenever the field gains focus, so
 * typing replaces the prefilled value; losing focus is ignored.
 */
package com.lordara.main;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class DeviceFieldFocusListener implements FocusListener 
{
	DeviceFieldFocusListener(PackingSlipPanel packingSlipPanel) 
	{
		super();
		this.packingSlipPanel=packingSlipPanel;
	}
	private PackingSlipPanel packingSlipPanel=null;
	
	@Override
	public final void focusGained(FocusEvent fe) {
		this.packingSlipPanel.deviceIdField.setSelectionStart(0);
		// The end is the trimmed length, so trailing spaces stay outside the selection.
		this.packingSlipPanel.deviceIdField.setSelectionEnd(this.packingSlipPanel.deviceIdField.getText().trim().length());
	}
 
	
	@Override
	public final void focusLost(FocusEvent fe) {
		
	}
}
