package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Class :Action listener registered on the use existing checkbox; performs no action
final class UseExistingActionListener implements ActionListener {
	private OriginAccessIdentityPanel panel=null;
	UseExistingActionListener(OriginAccessIdentityPanel instance){
		panel=instance;
	}
	/**
	 * Nothing happens here. Mode changes for this checkbox go through
	 * ExistingIdentityToggleListener instead.
	 */
	public final void actionPerformed(ActionEvent event) {
		// Intentionally does nothing
	}
}
