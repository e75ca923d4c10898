/*
 * Shows a fixed explanation in a modal dialog. The constructor places a titled message area above
 * an OK button and fills a read-only colored text pane with the text. showDialog wraps this panel
 * in a new JDialog owned by the given frame, and OK disposes it through MfaDeleteCloseListener.
 */
package com.lordara.main;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class MfaDeleteMessagePanel extends JPanel {

	private JPanel messagePanel = new JPanel();
	private JButton okButton = new JButton();
	private JFrame owner = null;
	/**
	 * Set by showDialog and read by MfaDeleteCloseListener; it is null until the first showDialog
	 * call.
	 */
	JDialog dialog = null;

	public MfaDeleteMessagePanel(JFrame owner) {
		this.setLayout(new java.awt.GridBagLayout());
		messagePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("MFA Delete"));
		messagePanel.setLayout(new java.awt.GridBagLayout());
		java.awt.GridBagConstraints gridBagConstraints;
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
		// The message area ends its row and carries both weights, so it takes the spare space and
		// the OK button sits on the row below it.
		this.add(messagePanel, gridBagConstraints);
		okButton.setText("OK");
		// With minimum, maximum and preferred all at 70x23, the button keeps one size.
		okButton.setMaximumSize(new java.awt.Dimension(70, 23));
		okButton.setMinimumSize(new java.awt.Dimension(70, 23));
		okButton.setPreferredSize(new java.awt.Dimension(70, 23));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
		this.add(okButton, gridBagConstraints);
		// Each suggestion is a blue number passed to appendLineColor followed by black text passed
		// to appendColor, with empty blue entries between the parts.
		ColoredTextPane mfaMessage = new ColoredTextPane();
		// Non-opaque so the panel background shows behind the text.
		mfaMessage.setOpaque(false);
		mfaMessage.setEditable(false);
		mfaMessage.setText("");
		mfaMessage.appendLineColor(
				"Bucket Explorer could not perform delete operation on multiple objects when MFA Delete is enabled, So you may choose on of the following suggestions...",
				java.awt.Color.RED);
		mfaMessage.appendLineColor("", java.awt.Color.BLUE);
		mfaMessage.appendLineColor("1.", java.awt.Color.BLUE);
		mfaMessage.appendColor(
				"Disable MFA Delete, perform Delete Version operation on selected objects, then re-enable MFA Delete ",
				java.awt.Color.BLACK);
		mfaMessage.appendLineColor("", java.awt.Color.BLUE);
		mfaMessage.appendLineColor("2.", java.awt.Color.BLUE);
		mfaMessage.appendColor(
				"Perform Delete Version operation in individual file one by one. So please, wait for your token to update, and perform a new Delete Version operation for every new authentication code that appears on your MFA device. ",
				java.awt.Color.BLACK);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
		messagePanel.add(mfaMessage, gridBagConstraints);
		messagePanel.revalidate();
		// showDialog uses owner as the dialog parent and as the reference for centering.
		this.owner = owner;
		okButton.addActionListener(new MfaDeleteCloseListener(this));
	}

	public final void showDialog() {
		// A new dialog is made on each call. Adding this panel to it removes the panel from any
		// earlier dialog, since a component has only one parent.
		dialog = new JDialog(owner);
		dialog.add(this);
		dialog.setTitle("MFA Delete Message...");
		// The same 460x270 is used as preferred and minimum size, so pack yields that size and the
		// window cannot shrink below it.
		java.awt.Dimension dimension = new java.awt.Dimension(460, 270);
		dialog.setPreferredSize(dimension);
		dialog.setMinimumSize(dimension);
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		// Modal is set before show, so show blocks the caller until the dialog is closed or
		// disposed.
		dialog.setModal(true);
		dialog.show();
	}
}
