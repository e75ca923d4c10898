/*
 * Closes a dialog and records the confirmation by setting the shared LogUtil.dialogConfirmed flag
 * to true before disposing it.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class ConfirmListener implements ActionListener{
	private JDialog dialog;
	
	ConfirmListener(JDialog dialog){
		this.dialog=dialog;
	}
	public final void actionPerformed(ActionEvent event) {
		LogUtil.dialogConfirmed=true;
		dialog.dispose();

	}

}
