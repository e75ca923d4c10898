/*
 * Closes the add-email dialog when Cancel is pressed. It shows a status message, finds the window
 * containing the Cancel button, casts it to JDialog and disposes it, which ends the modal wait in
 * AddEmailDialogListener. Any exception goes to owner.log.e.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

import com.lordara.util.LogUtil;

/**
 * @Listener EmailCancelListener
 * 
 *           It listen for the cancel button event and closes the add email dialog.
 * 
 * 
 */
final class EmailCancelListener implements ActionListener
{
	/**
	 * Used only to locate the dialog that contains it.
	 */
	private JButton cancelButton;
	private AddEmailDialogListener emailDialogListener;

	/**
	 * EmailCancelListener Constructor.
	 * 
	 * @param emailDialog
	 *            AddEmailDialogListener
	 * @param cancel
	 *            JButton
	 */
	EmailCancelListener(AddEmailDialogListener emailDialog, JButton cancel)
	{
		emailDialogListener = emailDialog;
		cancelButton = cancel;
	}

	public final void actionPerformed(ActionEvent e)
	{
		try
		{
			emailDialogListener.owner.mainWindow.showStatus("disposing the add email id panel", false);
			// The enclosing window must be a JDialog. Any other window type throws
			// ClassCastException, which is caught and logged below.
			JDialog addEmailParentPanel = (JDialog) LogUtil.findParentWindow(cancelButton.getParent());
			addEmailParentPanel.dispose();
		} catch (Exception ex)
		{
			String stack = LogUtil.stackTraceToString(ex);
			emailDialogListener.owner.log.e("Multiple object Acl  Class : Exception in cancelling panel" + ex.getMessage() + "Stacktrace " + stack);
		}
	}
}
