package com.lordara.main;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.lordara.util.LogUtil;

/**
 * @Listener AddressBookButtonListener
 * 
 *           It looks for the address book when the user press the browse icon When action occured this listener will call the Address book
 *           Panel.
 */
final class AddressBookButtonListener implements ActionListener
{
	private JPanel panel;
	private JTextField emailField;
	private AddEmailDialogListener emailDialogListener;

	/**
	 * AddressBookButtonListener Constructor.
	 * 
	 * @param emailDialogListener
	 *            AddEmailDialogListener object
	 * @param panel
	 *            Jpanel
	 * @param email
	 *            JTextField
	 */
	AddressBookButtonListener(AddEmailDialogListener emailDialogListener, JPanel panel, JTextField email)
	{
		this.emailDialogListener = emailDialogListener;
		this.panel = panel;
		this.emailField = email;
	}

	/**
	 * Opens the address book as a modal child of the email dialog. The chosen entry is copied into
	 * the email field.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		AddressBookPanel addressBook = new AddressBookPanel(emailDialogListener.owner.log);
		// The window above panel must be a JDialog, or this cast throws ClassCastException.
		JDialog addressBookParentPanel = (JDialog) LogUtil.findParentWindow(panel.getParent());
		JDialog addressBookDialog = new JDialog(addressBookParentPanel);
		addressBookDialog.setTitle("Address Book");
		addressBookDialog.add(addressBook);
		addressBookDialog.setMaximumSize(new Dimension(475, 320));
		addressBookDialog.setPreferredSize(new Dimension(475, 320));
		addressBookDialog.setMinimumSize(new Dimension(475, 320));
		LogUtil.bindEscapeKey(addressBook);
		addressBookDialog.pack();
		addressBookDialog.setResizable(true);
		addressBookDialog.setLocationRelativeTo(addressBookParentPanel);
		addressBookDialog.setModal(true);
		// Blocks until the address book closes, so the selection below is read only after the user
		// is done.
		addressBookDialog.setVisible(true);
		String selectedBucket = addressBook.getSelectedValue();
		addressBookDialog.dispose();
		// A blank or whitespace-only selection leaves the field as it was. A non-blank one is
		// copied untrimmed. A null selection would throw here.
		if (!selectedBucket.trim().equalsIgnoreCase(""))
		{
			emailField.setText(selectedBucket);
		}
	}
}
