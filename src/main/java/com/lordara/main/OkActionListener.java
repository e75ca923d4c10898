package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Class :Action listener registered on the OK button; performs no action
final class OkActionListener implements ActionListener {
	private OriginAccessIdentityPanel panel=null;
	OkActionListener(OriginAccessIdentityPanel instance){
		panel=instance;
	}
	/**
	 * Nothing happens here. SavePrivateContentListener, also on the OK button, handles saving.
	 */
	public final void actionPerformed(ActionEvent event) {
		// Intentionally does nothing
	}
}
