package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import com.lordara.util.LogUtil;

/**
 * @Listener EmailOkListener
 * 
 *           It listens the ok button when it is pressed. If the entered email id is empty it will warn the user.
 * 
 *           Otherwise it adds the entered email id, stores it as an address entry and closes the dialog.
 * 
 * 
 */
final class EmailOkListener implements ActionListener
{
	private JTextField emailField;
	private JButton cancelButton;
	private AddEmailDialogListener emailDialogListener;

	/**
	 * EmailOkListener Constructor.
	 * 
	 * @param emailDialogListener
	 *            AddEmailDialogListener
	 * @param emailId
	 *            JTextField
	 * @param cancel
	 *            JButton
	 */
	EmailOkListener(AddEmailDialogListener emailDialogListener, JTextField emailId, JButton cancel)
	{
		this.emailDialogListener = emailDialogListener;
		this.emailField = emailId;
		this.cancelButton = cancel;
	}

	/**
	 * Blank input, after trimming, only shows a status message and leaves the dialog open.
	 * Otherwise the trimmed text is added as a grantee and saved as an address entry before the
	 * dialog is closed.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		if (emailField.getText().trim().equalsIgnoreCase(""))
		{
			emailDialogListener.owner.mainWindow.showStatus("Enter an email address/canonical-ID", false);
			return;
		} else
		{
			ObjectAclWorker.addRowEvent(emailDialogListener.owner, emailField.getText().trim());
			LogUtil.addAddressEntry(emailField.getText().trim());
			try
			{
				emailDialogListener.owner.mainWindow.showStatus("Disposing the add email id panel", false);
				// The dialog is found through the cancel button's parent. Any failure here,
				// including a failed cast, is only logged, and the dialog stays open even though
				// the grantee was already added.
				JDialog addEmailParentPanel = (JDialog) LogUtil.findParentWindow(cancelButton.getParent());
				addEmailParentPanel.dispose();
			} catch (Exception ex)
			{
				String stack = LogUtil.stackTraceToString(ex);
				emailDialogListener.owner.log.e("Multiple object Acl  Class : Exception in cancelling panel" + ex.getMessage() + "Stacktrace " + stack);
			}
		}
	}
}
