package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import com.lordara.util.LogUtil;

/** Closes the dialog holding the message panel. */
final class MessageDialogCloseListener implements ActionListener {
	
	private MessageDialogPanel panel = null;
	
	
	/**
	 * Instantiates a new dialog close listener.
	 *
	 * @param panel the panel
	 */
	MessageDialogCloseListener(MessageDialogPanel panel){
		this.panel = panel;
	}
	
	/** Operation on click of the Close button. */
	@Override
	public final void actionPerformed(ActionEvent ev) {
		try {
			// The holding window is looked up at click time; if the cast to JDialog fails or the
			// lookup throws, the click does nothing.
			JDialog parentDialog = (JDialog) LogUtil.findParentWindow(panel.closeButton.getParent());
			parentDialog.dispose();
		} catch (Exception ex) {
			return;
		}
	}

}
