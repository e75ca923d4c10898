/*
 * Builds a two-column layout: an image column on the left spanning two rows, and a content panel
 * holding the message, the help link and the OK button. The constructor lays out the components
 * first and only then loads the side image into the already created image panel. If the image
 * fails to load, the failure is logged and the panel is shown without it. The link and the button
 * share one actionPerformed, which tells them apart by event source. Failures there are logged
 * through the frame instead of reaching the event thread.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXHyperlink;

import com.centerkey.utils.BareBonesBrowserLaunch;
import com.lordara.util.LogUtil;

/**
 * Shown at start when no AWS account is saved yet: tells where the account keys are entered, links
 * to the page on creating an Amazon S3 account, and closes with OK.
 */
public final class AccountInfoPanel extends JPanel implements ActionListener {

	/**
	 * Used both in the status messages and in the browser call, so the status text always names
	 * the page that is opened.
	 */
	private static final String ACCOUNT_HELP_URL = "http://www.storagebrowser.example/documentation/amazon-s3--how-to-create-a-new-amazon-s3-account.html";

	/**
	 * Receives status updates and error entries; the constructor sets it before any component
	 * exists.
	 */
	MainController frame = null;

	private JPanel imagePanel;
	private JPanel contentPanel;
	private JLabel messageLabel;
	JXHyperlink accountLink;
	JButton okButton;

	public AccountInfoPanel(MainController mainFrame) {
		frame = mainFrame;
		initComponents();
		try {
			// Runs after initComponents, which creates imagePanel; any exception here is caught
			// and logged.
			URL imageURL = MainController.class.getResource("/images/sidetheme.png");
			imagePanel.add(new JLabel(new ImageIcon(imageURL, "Bucket Explorer")), BorderLayout.CENTER);
		} catch (Exception e) {
			frame.removeEntry("exception caught while showing BE Image");
		}
	}

	private void initComponents() {
		imagePanel = new JPanel();
		contentPanel = new JPanel();
		messageLabel = new JLabel();
		accountLink = new JXHyperlink();
		okButton = new JButton();

		setBorder(BorderFactory.createTitledBorder(""));
		setLayout(new GridBagLayout());

		imagePanel.setBackground(new Color(255, 255, 255));
		imagePanel.setMinimumSize(new Dimension(20, 80));
		imagePanel.setOpaque(false);
		// A zero preferred size, with the weights of 1.0 below, sizes this column from the
		// leftover space rather than from the image.
		imagePanel.setPreferredSize(new Dimension(0, 0));
		imagePanel.setLayout(new BorderLayout());
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		// Default relative placement makes this the first column, and a gridheight of 2 lets it
		// span both rows.
		gridBagConstraints1.gridheight = 2;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
		add(imagePanel, gridBagConstraints1);

		contentPanel.setOpaque(false);
		contentPanel.setLayout(new GridBagLayout());
		messageLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
		messageLabel.setText("<html>No AWS account has been saved yet. Enter the Nick Name, the Access Key ID and the Secret Access Key of your AWS account in the login box and click <b>Login</b>. After the login you can save the credentials for later use.</html>");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// REMAINDER ends the row, so the link and the button are placed under the message.
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(8, 3, 3, 3);
		contentPanel.add(messageLabel, gridBagConstraints);

		accountLink.setText("How to create a new Amazon S3 account");
		accountLink.setFocusPainted(false);
		accountLink.setFont(new Font("Tahoma", Font.PLAIN, 14));
		accountLink.addActionListener(this);
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 3;
		gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
		contentPanel.add(accountLink, gridBagConstraints2);

		okButton.setText("OK");
		// Equal minimum, maximum and preferred sizes keep the button at 65 by 23 pixels.
		okButton.setMaximumSize(new Dimension(65, 23));
		okButton.setMinimumSize(new Dimension(65, 23));
		okButton.setPreferredSize(new Dimension(65, 23));
		okButton.addActionListener(this);
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints3.anchor = GridBagConstraints.EAST;
		gridBagConstraints3.weighty = 1.0;
		gridBagConstraints3.insets = new Insets(4, 4, 4, 4);
		contentPanel.add(okButton, gridBagConstraints3);

		gridBagConstraints1 = new GridBagConstraints();
		// Column 1, row 1 places the content to the right of the image column.
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
		add(contentPanel, gridBagConstraints1);
	}

	/**
	 * The link opens the page on creating an Amazon S3 account; OK closes the dialog holding the
	 * panel.
	 */
	public final void actionPerformed(ActionEvent evt) {
		try {
			// An identity check on the source; any other source, meaning the OK button, falls
			// through to dispose.
			if (evt.getSource() == accountLink) {
				frame.setStatus("Opening " + ACCOUNT_HELP_URL);
				BareBonesBrowserLaunch.openURL(ACCOUNT_HELP_URL);
				frame.setStatus("Opening " + ACCOUNT_HELP_URL + " -Completed");
				// Returning here keeps the dialog open after the page is launched.
				return;
			}
			// If the panel is not inside a JDialog, the cast or dispose throws, and the catch logs
			// it.
			JDialog dialog = (JDialog) LogUtil.findParentWindow(okButton);
			dialog.dispose();
		} catch (Exception ex) {
			String stackTraceString = LogUtil.stackTraceToString(ex);
			frame.removeEntry("Exception Caught while Request For start up account message. Error-" + ex.getMessage() + "Stacktrace " + stackTraceString);
		}
	}
}
