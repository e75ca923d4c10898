package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class :Action listener registered on the generate button; performs no action
 * 
 */
final class GenerateActionListener implements ActionListener {
	private OriginAccessIdentityPanel panel = null;

	GenerateActionListener(OriginAccessIdentityPanel instance) {
		panel = instance;
	}

	/**
	 * Nothing happens here. SubmitListener, also registered on the generate button, responds to
	 * clicks.
	 */
	public final void actionPerformed(ActionEvent event) {
		// Intentionally does nothing
	}
}
