/*
 * Closes a dialog and records the cancel by setting the shared LogUtil.dialogConfirmed flag to
 * false before disposing it.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CancelListener implements ActionListener{
	private JDialog dialog;
	
	CancelListener(JDialog dialog){
		this.dialog=dialog;
	}
	public final void actionPerformed(ActionEvent event) {
		LogUtil.dialogConfirmed=false;
		dialog.dispose();
	}

}
