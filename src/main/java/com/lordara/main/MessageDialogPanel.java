/*
 * Builds a panel that shows a message in a read-only, scrollable text area above a Close button,
 * laid out with GridBagLayout. Clicks on the button go to a MessageDialogCloseListener that is
 * given this panel.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public final class MessageDialogPanel extends JPanel {

	private JScrollPane scrollPane = new JScrollPane();
	private JTextArea messageArea = new JTextArea();

	JButton closeButton = new JButton();

	/** Shows the given message in a read-only text area with a close button. */
	public MessageDialogPanel(String string) {

		this.setLayout(new GridBagLayout());

		messageArea.setColumns(20);
		messageArea.setRows(5);
		scrollPane.setViewportView(messageArea);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// REMAINDER ends the first row after the scroll pane, so the button at gridy 1 sits below
		// it. Weight 1 on both axes with BOTH fill lets the text area take all spare space.
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		this.add(scrollPane, gridBagConstraints);

		closeButton.setText("Close");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		// The button gets no fill and no vertical weight, so it keeps its own size and sits at the
		// right of its row.
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		
		
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		this.add(closeButton, gridBagConstraints);

		
		String text = string;
		
		messageArea.setText(text);
		messageArea.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
		messageArea.setForeground(java.awt.Color.black);
		messageArea.setBackground(Color.WHITE);
		messageArea.setEditable(false);
		
		
		closeButton.addActionListener(new MessageDialogCloseListener(this));
	}
}
