/*
 * Routes the dialog's window-closing event to the owner's close(), so the startup setting is
 * saved.
 */
package com.lordara.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class TipDialogCloseListener extends WindowAdapter {
	private TipOfTheDayDialog owner;
	TipDialogCloseListener(TipOfTheDayDialog owner) {
		super();
		this.owner = owner;
	}

	public void windowClosing(WindowEvent e) {
		owner.close();
	}    
}
