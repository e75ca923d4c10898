/*
 * Builds and shows the modal dialog in which a grantee's email address or canonical ID is typed
 * for the bucket ACL manager. The panel holds a label, the text field with an address-book button
 * beside it, and a row with the canonical-ID link, OK and Cancel. Each control gets its own
 * listener class, which holds this action as its owner and reaches the manager as owner.owner. The
 * dialog is parented on the window that holds the manager's addEmailButton, then positioned with
 * LogUtil and shown modally.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXHyperlink;

import com.lordara.util.LogUtil;

final class AddEmailIdAction implements ActionListener {
	
	final BucketAclManager owner;
	
	AddEmailIdAction(BucketAclManager bucketAclManager){
		this.owner=bucketAclManager;
	}
	public final void actionPerformed(ActionEvent e) {

		final JPanel AddEmailIdPanel = new JPanel(new GridBagLayout());
		AddEmailIdPanel.setBorder(
				BorderFactory.createTitledBorder(""));

		JLabel emailIdlabel = new JLabel();
		emailIdlabel.setText("Friend's Email-ID/Canonical-ID");
		final JTextField emailid = new JTextField();
		emailid.setSize(50, 25);
		JButton addEmail = new JButton();
		addEmail.setText("OK");
		addEmail.setMinimumSize(new Dimension(60, 25));

		final JButton addressBook = new JButton("...");
		addressBook.setToolTipText("Use Existing details from Address Book");
		addressBook.setMinimumSize(new Dimension(25, 23));
		addressBook.setPreferredSize(new Dimension(25, 23));
		final JButton cancelEmail = new JButton();
		cancelEmail.setText("Cancel");
		cancelEmail.setMinimumSize(new Dimension(60, 25));

		JXHyperlink HyperLinkRequest = new JXHyperlink();
		HyperLinkRequest.setText("<html><b>Get Canonical-ID</b></html>");
		HyperLinkRequest
				.setToolTipText("Get the Canonical Details by just supplying the AWS Access Identifiers");
		HyperLinkRequest.setFocusPainted(false);

		// These calls pin the minimum and maximum size of OK, Cancel and the link to 100x25,
		// replacing the 60-wide minimums set above.
		addEmail.setMinimumSize(new Dimension(100, 25));
		addEmail.setMaximumSize(new Dimension(100, 25));
		cancelEmail.setMinimumSize(new Dimension(100, 25));
		cancelEmail.setMaximumSize(new Dimension(100, 25));
		HyperLinkRequest.setMinimumSize(new Dimension(100, 25));
		HyperLinkRequest.setMaximumSize(new Dimension(100, 25));

		// building dialog
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = GridBagConstraints.REMAINDER; // end row
		c.weightx = 1;
		c.insets = new Insets(4, 4, 4, 4);

		AddEmailIdPanel.add(emailIdlabel, c);
		JPanel emailPanel = new JPanel(new GridBagLayout());
		GridBagConstraints f = new GridBagConstraints();
		// The text field at gridx 0 takes all spare width (weightx 1, horizontal fill), while the
		// address-book button at gridx 1 keeps its 25x23 size.
		f.gridx = 0;
		f.gridy = 0;
		f.anchor = GridBagConstraints.EAST;
		f.weightx = 1;
		f.insets = new Insets(2, 10, 0, 5);
		f.fill = GridBagConstraints.HORIZONTAL;
		emailPanel.add(emailid, f);
		f.gridx = 1;
		f.gridy = 0;
		f.anchor = GridBagConstraints.WEST;
		f.weightx = 0;
		f.insets = new Insets(2, 4, 0, 5);
		f.fill = GridBagConstraints.NONE;
		emailPanel.add(addressBook, f);

		GridBagConstraints e1 = new GridBagConstraints();
		e1.fill = GridBagConstraints.HORIZONTAL;
		e1.gridwidth = GridBagConstraints.REMAINDER; // end row
		e1.weightx = 1;
		e1.insets = new Insets(4, 4, 4, 4);
		AddEmailIdPanel.add(emailPanel, e1);
		Box HBox = Box.createHorizontalBox();
		// The horizontal glue takes the free width, so the link sits at the left and OK and Cancel
		// sit at the right, 4 pixels apart.
		HBox.add(HyperLinkRequest, e1);
		HBox.add(Box.createHorizontalGlue());
		HBox.add(addEmail, e1);
		HBox.add(Box.createHorizontalStrut(4));
		HBox.add(cancelEmail, e1);

		e1.fill = GridBagConstraints.HORIZONTAL;
		e1.gridwidth = GridBagConstraints.REMAINDER; // end row
		e1.weightx = 1;
		e1.insets = new Insets(4, 4, 4, 4);

		// add button row to panel
		AddEmailIdPanel.add(HBox, e1);
		// Each listener gets the controls it reads or closes: the address book fills emailid, and
		// OK reads emailid and finds the dialog through cancelEmail.
		addressBook.addActionListener(new OpenAddressBookListener(this,AddEmailIdPanel,emailid));

		addEmail.addActionListener(new AddEmailOkListener(this,emailid,cancelEmail));
		
		cancelEmail.addActionListener(new AddEmailCancelListener(this,cancelEmail));
		
		HyperLinkRequest
				.addActionListener(new OpenCanonicalIdLinkListener(this));

		try {
				// The cast expects the add-email button to sit inside a JDialog; otherwise the
				// ClassCastException lands in the outer catch and no dialog opens.
				JDialog basicframe = (JDialog)LogUtil.findParentWindow(this.owner.addEmailButton.getParent());
				// Modal and owned by the ACL dialog, so that window is blocked while this one is
				// open.
				JDialog AddEmailIdFrame=new JDialog(basicframe,true);
				AddEmailIdFrame.setTitle("Enter Email Address/Canonical-ID");
				AddEmailIdFrame.add(AddEmailIdPanel);
				AddEmailIdFrame.setMaximumSize(new Dimension(300, 100));
				AddEmailIdFrame.setMinimumSize(new Dimension(300, 100));
				LogUtil.bindEscapeKey(AddEmailIdPanel);
				AddEmailIdFrame.pack();
				AddEmailIdFrame.setResizable(true);
				// A centering failure is only reported; the dialog still opens at whatever
				// LogUtil.centerX and centerY hold.
				try {
					LogUtil.computeCenterLocation(AddEmailIdFrame
							.getWidth(), AddEmailIdFrame.getHeight());
				} catch (Exception hd) {
					String stackTrace = LogUtil.stackTraceToString(hd);
					this.owner.appContext.removeEntry("Bucket Object ACL Class: Exception while centerlize the dialog add email id " + hd.getMessage() + "Stacktrace " + stackTrace + "Cause " + hd.getCause());
				}

				AddEmailIdFrame.setLocation(LogUtil.centerX,
						LogUtil.centerY);
				// Because the dialog is modal, this call blocks until OK, Cancel or the bound
				// Escape key closes it.
				AddEmailIdFrame.setVisible(true);
		} catch (Exception buck) {
			String stackTrace = LogUtil.stackTraceToString(buck);
			this.owner.appContext.removeEntry("Bucket Object ACL Class: Exception while opening the dialog add email id " + buck.getMessage() + "Stacktrace " + stackTrace + "Cause " + buck.getCause());
		}

	}
}
