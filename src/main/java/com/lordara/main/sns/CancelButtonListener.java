package com.lordara.main.sns;

import com.lordara.util.LogUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/** This class handles the closing of remove permission panel. */
final class CancelButtonListener implements ActionListener{

	/**The remove permission panel reference*/
	private RemovePermissionPanel panel;

	/** 
	 * Creates an action listener for cancel button action.
	 * 
	 * @param panel
	 *            The RemovePermissionPanel reference in which the actions are
	 *            taking place.
	 */
	CancelButtonListener(RemovePermissionPanel panel) {
		super();
		this.panel = panel;
	}

	/** This is the main function which handles the closing of remove permission panel. */
	public final void actionPerformed(ActionEvent e) {
		try {
			panel.log.setStatus("Closing remove permission panel.");
			// The cast assumes the panel sits in a JDialog. Any other window type throws, and the
			// catch below only logs it.
			JDialog dialog = (JDialog) LogUtil.findParentWindow(panel.removeButton.getParent());
			if (dialog != null){
				dialog.dispose();
			}
			panel.log.setStatus("closed remove permission panel.");
		} catch (Exception exp) {
			// A failure here is only logged, so the dialog may stay open.
			panel.log.removeEntry("Exception caught while closing remove permission panel."+exp.getMessage());
		}
	}
}
