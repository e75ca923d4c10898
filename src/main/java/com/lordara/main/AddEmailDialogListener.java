/*
 * Builds a fresh modal dialog on each action for entering an email address or canonical ID. It
 * holds a label, a text field with a "..." button beside it, and a row with a link, OK and Cancel.
 * Each button and the link gets its own listener built with this instance, which lets them reach
 * owner. The OK and Cancel listeners close the dialog by finding the window that contains the
 * Cancel button. The dialog is placed using LogUtil.centerX and centerY, which
 * LogUtil.computeCenterLocation fills in from the packed size.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXHyperlink;

import com.lordara.util.LogUtil;

/**
 * @Listener AddEmailDialogListener
 * 
 *           Builds and shows the dialog for entering an email address or canonical ID, and wires the ok, cancel, address book and
 *           canonical ID link actions.
 */
final class AddEmailDialogListener implements ActionListener
{
	/**
	 * Package-visible so that the address book, OK, Cancel and link listeners can reach the worker
	 * through this listener.
	 */
	final ObjectAclWorker owner;

	/**
	 * AddEmailDialogListerner Constructor.
	 * 
	 * @param owner
	 *            ObjectAclWorker
	 */
	AddEmailDialogListener(ObjectAclWorker owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e)
	{
		JPanel addEmailPanel = new JPanel(new GridBagLayout());
		addEmailPanel.setBorder(BorderFactory.createTitledBorder(""));
		JLabel label = new JLabel();
		label.setText("Friends Email-ID/Canonical-ID");
		JTextField emailText = new JTextField();
		JButton okButton = new JButton();
		okButton.setMinimumSize(new Dimension(60, 25));
		okButton.setText("OK");
		JButton browseButton = new JButton("...");
		browseButton.setToolTipText("Use Existing details from Address Book");
		browseButton.setMinimumSize(new Dimension(25, 23));
		browseButton.setPreferredSize(new Dimension(25, 23));
		JButton cancelButton = new JButton();
		cancelButton.setText("Cancel");
		cancelButton.setMinimumSize(new Dimension(60, 25));
		JXHyperlink getCanonicalId = new JXHyperlink();
		getCanonicalId.setText("<html><b>Get Canonical-ID</b></html>");
		getCanonicalId.setToolTipText("Get the Canonical Details by just supplying the AWS Access Identifiers");
		getCanonicalId.setFocusPainted(false);
		// Replaces the 60x25 minimum set earlier, so OK and Cancel both end up with a 100x25
		// minimum and maximum.
		okButton.setMinimumSize(new Dimension(100, 25));
		okButton.setMaximumSize(new Dimension(100, 25));
		cancelButton.setMinimumSize(new Dimension(100, 25));
		cancelButton.setMaximumSize(new Dimension(100, 25));
		getCanonicalId.setMinimumSize(new Dimension(100, 25));
		getCanonicalId.setMaximumSize(new Dimension(100, 25));
		// REMAINDER with fill HORIZONTAL gives each component added to addEmailPanel a full-width
		// row of its own, stacked top to bottom.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		addEmailPanel.add(label, gridBagConstraints);
		JPanel primaryAdminPanel = new JPanel(new GridBagLayout());
		// In the inner row, the text field takes the extra width (weightx 1), while the browse
		// button keeps its 25x23 size (weightx 0, fill NONE).
		GridBagConstraints gridBagConstraintsVar = new GridBagConstraints();
		gridBagConstraintsVar.gridx = 0;
		gridBagConstraintsVar.gridy = 0;
		gridBagConstraintsVar.anchor = GridBagConstraints.EAST;
		gridBagConstraintsVar.weightx = 1;
		gridBagConstraintsVar.insets = new Insets(2, 10, 0, 5);
		gridBagConstraintsVar.fill = GridBagConstraints.HORIZONTAL;
		primaryAdminPanel.add(emailText, gridBagConstraintsVar);
		gridBagConstraintsVar.gridx = 1;
		gridBagConstraintsVar.gridy = 0;
		gridBagConstraintsVar.anchor = GridBagConstraints.WEST;
		gridBagConstraintsVar.weightx = 0;
		gridBagConstraintsVar.insets = new Insets(2, 4, 0, 5);
		gridBagConstraintsVar.fill = GridBagConstraints.NONE;
		primaryAdminPanel.add(browseButton, gridBagConstraintsVar);
		// GridBagLayout stores its own copy of the constraints when a component is added. Changing
		// or replacing this object therefore does not affect rows already added.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		addEmailPanel.add(primaryAdminPanel, gridBagConstraints);
		Box buttonBox = Box.createHorizontalBox();
		// Box uses BoxLayout, which does not use the constraints passed here. The glue pushes OK
		// and Cancel to the right, with a 4-pixel strut between them.
		buttonBox.add(getCanonicalId, gridBagConstraints);
		buttonBox.add(Box.createHorizontalGlue());
		buttonBox.add(okButton, gridBagConstraints);
		buttonBox.add(Box.createHorizontalStrut(4));
		buttonBox.add(cancelButton, gridBagConstraints);
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		addEmailPanel.add(buttonBox, gridBagConstraints);
		// The browse listener gets the panel and the text field, so it can open its dialog over
		// this one and write the chosen value back into the field.
		browseButton.addActionListener(new AddressBookButtonListener(this, addEmailPanel, emailText));
		okButton.addActionListener(new EmailOkListener(this, emailText, cancelButton));
		cancelButton.addActionListener(new EmailCancelListener(this, cancelButton));
		getCanonicalId.addActionListener(new CanonicalIdLinkListener(this));
		// owner.parent must be a JFrame or null, or this cast throws ClassCastException.
		final JDialog addEmailIdDialog = new JDialog((JFrame) owner.parent);
		addEmailIdDialog.setTitle("Enter Email Address/Canonical-ID");
		// Because the dialog is modal, setVisible(true) at the end blocks until OK or Cancel
		// disposes it.
		addEmailIdDialog.setModal(true);
		addEmailIdDialog.add(addEmailPanel);
		addEmailIdDialog.setMaximumSize(new Dimension(300, 100));
		addEmailIdDialog.setMinimumSize(new Dimension(300, 100));
		LogUtil.bindEscapeKey(addEmailPanel);
		// pack runs before centering, so getWidth and getHeight report the laid-out size rather
		// than zero.
		addEmailIdDialog.pack();
		addEmailIdDialog.setResizable(true);
		try
		{
			// If centering fails, the error is only logged. The dialog is still shown, at whatever
			// LogUtil.centerX and centerY already hold.
			LogUtil.computeCenterLocation(addEmailIdDialog.getWidth(), addEmailIdDialog.getHeight());
		} catch (Exception ex)
		{
			String stack = LogUtil.stackTraceToString(ex);
			owner.log.e("Bucket Object ACL Class: Exception while centerlize the dialog add email id " + ex.getMessage() + "Stacktrace " + stack
					+ "Cause " + ex.getCause());
		}
		addEmailIdDialog.setLocation(LogUtil.centerX, LogUtil.centerY);
		addEmailIdDialog.setVisible(true);
	}
}
