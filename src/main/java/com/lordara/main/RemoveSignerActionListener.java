package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Class :Action listener registered on the remove signer button; performs no action
final class RemoveSignerActionListener implements ActionListener {

	private OriginAccessIdentityPanel panel=null;
	RemoveSignerActionListener(OriginAccessIdentityPanel instance){
		panel=instance;
	}
	/**
	 * Nothing happens here. RemoveTrustedSignerListener, also on this button, handles removal.
	 */
	public final void actionPerformed(ActionEvent event) {
		// Intentionally does nothing
	}
}
