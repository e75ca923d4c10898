package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that enables the OK button of the property panel.
 * 
 * 
 */
final class EnableButtonListener implements ActionListener {

	private PropertyPanel owner;

	/**
	 * Constructor Sets the PropertyPanel Object.
	 * 
	 * @param dialog
	 */
	EnableButtonListener(PropertyPanel dialog) {
		this.owner = dialog;
	}

	/**
	 * Enabling buttons.
	 * 
	 * @param e
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Only enables the OK button and never disables it. okButton must be non-null when an
		// event arrives.
		owner.okButton.setEnabled(true);
	}

}
