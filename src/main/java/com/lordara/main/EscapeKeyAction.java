package com.lordara.main;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that clicks the cancel button when ESCAPE key is pressed.
 * 
 * 
 */
final class EscapeKeyAction extends AbstractAction {

	private DeleteProgressDialog dialog;

	/**
	 * Constructor Sets the DeleteProgressDialog Object.
	 * 
	 * @param dialog
	 */
	EscapeKeyAction(DeleteProgressDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Fire cancel button's doClick() when Escape key pressed.
	 * 
	 * @param e
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Once the first cancel has disabled the button, doClick fires nothing, so repeated Escape
		// presses have no effect.
		dialog.cancelButton.doClick();
	}

}
