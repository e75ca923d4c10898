/*
 * Builds an information panel explaining that overwritten objects are kept in a Version folder and
 * deleted ones in Trash, with a documentation link and an OK button. initComponents lays out a
 * side image area and a content column; the frame constructor then adds the side image and stores
 * the frame. The doc link listener receives this panel and reads frame and docLink from it when
 * clicked, not at construction.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXHyperlink;

/**
 * It is a Java Swing panel which contain the warnings that objects are in
 * Trash,objects get deleted from version and BE backup the overwrites in
 * Version and deleted objects in Trash.
 */
public final class VersionTrashInfoPanel extends javax.swing.JPanel {

	/**
	 * application frame
	 */
	MainController frame = null;
	
	/** 
	 * ok button
	 */
	JButton okButton;
	
	/**
	 * Creates the panel without an application frame
	 */
	public VersionTrashInfoPanel() {
		// frame stays null and no side image is added.
		initComponents();
	}
	
	public VersionTrashInfoPanel(MainController mainFrame) {
		initComponents();
		// frame is set after initComponents has created the listeners; this works because
		// DocLinkListener reads frame from the panel at click time.
		frame = mainFrame;
		try {
			// A missing image or a failure to build the label is reported through frame, which is
			// already set at this point.
			URL imageURL = MainController.class.getResource("/images/sidetheme.png");
			ImageIcon img = new ImageIcon(imageURL,"Bucket Explorer");
			JLabel b1 = new JLabel(img);
			imagePanel.add(b1,BorderLayout.CENTER);	
		} catch (Exception e) {
			frame.removeEntry("exception caught while showing BE Image");
		}
		repaint();
	}

	/**
	 * initilaize panel components
	 */
	private void initComponents() {
		imagePanel = new JPanel();
		contentPanel = new JPanel();
		messageLabel = new JLabel();
		docLink = new JXHyperlink();
		okButton = new JButton();

		setBorder(BorderFactory.createTitledBorder(""));
		setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints1;
		// imagePanel is made non-opaque below, so this white background is not painted.
		imagePanel.setBackground(new Color(255, 255, 255));
		imagePanel.setMinimumSize(new Dimension(20, 80));
		imagePanel.setOpaque(false);
		// A preferred size of 0 by 0 with weights of 1.0 lets the image area take only leftover
		// space, while the 20 by 80 minimum keeps it visible.
		imagePanel.setPreferredSize(new Dimension(0, 0));
		imagePanel.setLayout(new BorderLayout());


		gridBagConstraints1 = new GridBagConstraints();
		// gridheight 2 lets the image span the rows beside the content panel, which sits at column
		// 1, row 1.
		gridBagConstraints1.gridheight = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
		add(imagePanel, gridBagConstraints1);

		
		// Passing null clears any set minimum size, so the layout's computed minimum is used.
		contentPanel.setMinimumSize(null);
		contentPanel.setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints;
		messageLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
		messageLabel.setText("<html> Bucket Explorer stores overwritten objects in Version folder if you overwrite them while performing operations and preserves deleted objects in Trash folder if you delete with<b> \"Move to Trash\"</b> option.To remove your objects permanently choose either Permanent Delete or Quick Delete.</html>");

		gridBagConstraints = new GridBagConstraints();
		// REMAINDER ends the row, so the message takes the full width of contentPanel above the
		// link and button.
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(8, 3, 3, 3);
		contentPanel.add(messageLabel, gridBagConstraints);

		 docLink.setText("Prevent Amazon S3 data loss by Version and Trash feature of Bucket Explorer");
	     docLink.setFocusPainted(false);
	     docLink.setFont(new Font("Tahoma", Font.PLAIN, 14)); 
	     docLink.addActionListener(new DocLinkListener(this));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 3;
		gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
		contentPanel.add(docLink, gridBagConstraints2);

		
		okButton.setText("OK");
		// Minimum, preferred and maximum are all 65 by 23, so the OK button keeps one size.
		okButton.setMaximumSize(new Dimension(65, 23));
		okButton.setMinimumSize(new Dimension(65, 23));
		okButton.setPreferredSize(new Dimension(65, 23));
		okButton.addActionListener(new VersionTrashInfoOkButtonListener(this));

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints3.anchor = GridBagConstraints.EAST;
		gridBagConstraints3.weighty = 1.0;
		gridBagConstraints3.insets = new Insets(4, 4, 4, 4);
		contentPanel.add(okButton, gridBagConstraints3);

		
		// gridBagConstraints1 is reused with new values to place the content panel at column 1,
		// row 1, anchored east beside the image area.
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
		add(contentPanel, gridBagConstraints1);

		
	}

	/**
	 * image panel holding the side theme image
	 */
	private JPanel imagePanel;
	
	/** 
	 * content panel holding the message, the documentation link and the ok button
	 */
	private JPanel contentPanel;
	
	/**
	 * Shows the HTML message set in initComponents; the HTML lets the long text wrap.
	 */
	private JLabel messageLabel;
	/**
	 * Package-private so DocLinkListener can set its tooltip. okButton is package-private so
	 * VersionTrashInfoOkButtonListener can find its window.
	 */
	JXHyperlink docLink;
}
