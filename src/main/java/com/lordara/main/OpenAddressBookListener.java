/*
 * Opens the address book as a modal child of the add-email dialog and copies the chosen entry into
 * the email field. Because the dialog is modal, setVisible blocks until the user closes it, and
 * only then is getSelectedValue read.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.lordara.util.LogUtil;

final class OpenAddressBookListener implements ActionListener {
	
	private JPanel panel =null;
	private JTextField emailField =null;
	private AddEmailIdAction owner=null;
	OpenAddressBookListener(AddEmailIdAction addEmailIdAction,JPanel panel,JTextField emailField){
		this.owner=addEmailIdAction;
		this.panel=panel;
		this.emailField=emailField;
	}
	public final void actionPerformed(ActionEvent arg0) {
		AddressBookPanel addressBookPanel=new AddressBookPanel(this.owner.owner.appContext);
		JDialog basicFrame = (JDialog)LogUtil.findParentWindow(panel.getParent());
		// The address book is owned by the add-email dialog, so it stays in front of that dialog
		// and is centered on it.
		JDialog fileWindowMaker=new JDialog(basicFrame);
		fileWindowMaker.setTitle("Address Book");
		fileWindowMaker.add(addressBookPanel);
		fileWindowMaker.setMaximumSize(new Dimension(475,320));
		fileWindowMaker.setPreferredSize(new Dimension(475,320));
		fileWindowMaker.setMinimumSize(new Dimension(475,320));
		LogUtil.bindEscapeKey(addressBookPanel);
		fileWindowMaker.pack();
		fileWindowMaker.setResizable(true);
		fileWindowMaker.setLocationRelativeTo(basicFrame);
		fileWindowMaker.setModal(true);
		fileWindowMaker.setVisible(true);
		String key=addressBookPanel.getSelectedValue();
		fileWindowMaker.dispose();
		
		// A blank selection leaves whatever was already typed in the field unchanged.
		if(!key.trim().equalsIgnoreCase("")){
			this.emailField.setText(key);
		}
	}
}
