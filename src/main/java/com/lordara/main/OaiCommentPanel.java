/*
 * Lays out two rows, identity then comment, in a GridBagLayout. Each label sits left-aligned at
 * its natural width, and each field takes the rest of its row and stretches as the panel widens.
 * The fields are package-private so that other classes in the package can read and set them, and
 * both start empty.
 */
package com.lordara.main;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The origin access identity and its comment for the streaming distribution dialog. The create
 * and update threads read the identity field (an empty field sends none); DistributionPanel fills
 * and locks the comment field by action.
 */
public final class OaiCommentPanel extends JPanel {
	private JLabel originAccessIdentityLabel = new JLabel();
	JTextField originAccessIdentityField = new JTextField();
	private JLabel commentLabel = new JLabel();
	JTextField commentField = new JTextField();

	public OaiCommentPanel(MainController logger) {
		this.setLayout(new GridBagLayout());
		originAccessIdentityLabel.setText("Origin Access Identity");
		// A new constraints object for each component keeps settings such as REMAINDER or fill
		// from carrying over to the next one.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		this.add(originAccessIdentityLabel, gridBagConstraints);
		originAccessIdentityField.setText("");
		gridBagConstraints = new GridBagConstraints();
		// REMAINDER makes this field the last cell of its row, so the next label starts a new row.
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		this.add(originAccessIdentityField, gridBagConstraints);
		commentLabel.setText("Comment");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		this.add(commentLabel, gridBagConstraints);
		commentField.setText("");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		this.add(commentField, gridBagConstraints);
	}
}
