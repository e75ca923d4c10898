/*
 * Treats closing a TeamEditionLogin dialog as a cancel: authenticated is set false before the
 * window around cancelButton is disposed. A null window or any exception is passed over silently.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

final class DialogCloseListener implements ActionListener {

	private TeamEditionLogin owner = null;
	
	DialogCloseListener(TeamEditionLogin target) 
	{
		owner = target;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		try
		{
			owner.authenticated = false;
			JDialog dialog = (JDialog)LogUtil.findParentWindow(owner.cancelButton);
			if(dialog!=null)
			dialog.dispose();
		}
		catch(Exception e)
		{ }
	}
}
