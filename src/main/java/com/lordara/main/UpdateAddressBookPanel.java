/*
 * Builds the form for adding an address-book entry. It has fields for a name, an email and a
 * canonical ID, each with a hint line below it, and Add and Cancel buttons under a separator. The
 * panel holds layout and state only: the listeners read its fields and entries table. Add
 * validates the input and sets saved, and both buttons close the enclosing dialog through
 * cancelButton. setEntries supplies the table the name check looks names up in.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.UIManager;

import com.lordara.util.LogUtil;

public class UpdateAddressBookPanel extends javax.swing.JPanel
{
    /**
     * Controller for status and error messages. It is set first and also used in the constructor's
     * catch block.
     */
    MainController logger=null;
    /**
     * Existing entries keyed by name. AddressBookAddListener rejects a trimmed name that is
     * already a key. Null until setEntries is called.
     */
    Hashtable entries = null;

    /**
     * Stays false unless AddressBookAddListener accepts the input. Cancel leaves it false, so its
     * value after the dialog closes tells Add apart from Cancel.
     */
    public boolean saved=false;
    private JLabel uniqueNameHintLabel;
    private JLabel emailHintLabel;
    private JLabel canonicalIdHintLabel;
    private JPanel buttonPanel;
    public JButton addButton;
    /**
     * Package-private so the listeners can reach the enclosing dialog through its parent and click
     * it to close the dialog.
     */
    JButton cancelButton;
    private JSeparator separator;
    /**
     * The three text fields are read by AddressBookAddListener. The name and email fields also get
     * their own action listeners; canonicalIdField gets none.
     */
    public JTextField canonicalIdField;
    private JLabel canonicalIdLabel;
    public JTextField emailField;
    private JLabel emailLabel;
    public JTextField nameField;
    private JLabel nameLabel;
    
    /**
     * Creates every component, places it on an eight-row, two-column GridBagLayout, wires the
     * listeners and loads the button icons. Any exception is logged and leaves the panel partly
     * built.
     */
    public UpdateAddressBookPanel(MainController controller)
    {
        super();
        try
        {
            logger = controller;  
            logger.setStatus("Enter in initializing Update AddressBook panel.");
            // Both settings are global. The English default locale applies to later JOptionPane
            // dialogs, such as the add listener's errors. The system look and feel applies to
            // components created after this call.
            JOptionPane.setDefaultLocale(Locale.ENGLISH);
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            // thisinstance is this, and each listener below receives it as its owner.
            final UpdateAddressBookPanel thisinstance= this;
            nameLabel = new JLabel();
            emailLabel = new JLabel();
            canonicalIdLabel = new JLabel();
            emailField = new JTextField();
            nameField = new JTextField();
            canonicalIdField = new JTextField();
            buttonPanel = new JPanel();
            addButton = new JButton();
            cancelButton = new JButton();
            separator = new JSeparator();
            emailHintLabel = new JLabel();
            canonicalIdHintLabel = new JLabel();
            uniqueNameHintLabel = new JLabel();
            // Minimum and preferred size are both fixed at 320×200 instead of being computed from
            // the children.
            thisinstance.setMinimumSize(new Dimension(320, 200));
            thisinstance.setPreferredSize(new Dimension(320, 200));
            thisinstance.setLayout(new GridBagLayout());
            // Rows go field then hint: 0 name, 1 name hint, 2 email, 3 email hint, 4 canonical ID,
            // 5 its hint, 6 separator, 7 buttons. Labels are in column 0 and fields in column 1.
            // The asterisk marks the name, the only field the add listener always requires.
            nameLabel.setText("<Html><b>Name</b>*</html>");
            nameLabel.setMinimumSize(new Dimension(70, 14));
            nameLabel.setPreferredSize(new Dimension(70, 14));
            GridBagConstraints nameLabelConstraints = new GridBagConstraints();
            nameLabelConstraints.gridx = 0;
            nameLabelConstraints.gridy = 0;
            nameLabelConstraints.ipady = 1;
            nameLabelConstraints.anchor = GridBagConstraints.WEST;
            // Labels and fields both have weightx 1.0, so extra width is split evenly between the
            // two columns.
            nameLabelConstraints.weightx = 1.0;
            nameLabelConstraints.insets = new Insets(7, 5, 5, 0);
            thisinstance.add(nameLabel, nameLabelConstraints);
            emailLabel.setText("<Html><b>E-mail</b></html>");
            emailLabel.setMinimumSize(new Dimension(70, 14));
            emailLabel.setPreferredSize(new Dimension(70, 14));
            GridBagConstraints emailLabelConstraints = new GridBagConstraints();
            emailLabelConstraints.gridx = 0;
            emailLabelConstraints.gridy = 2;
            emailLabelConstraints.anchor = GridBagConstraints.WEST;
            emailLabelConstraints.weightx = 1.0;
            emailLabelConstraints.insets = new Insets(7, 5, 5, 0);
            thisinstance.add(emailLabel, emailLabelConstraints);
            canonicalIdLabel.setText("<Html><b>Canonical Id</b></html>");
            canonicalIdLabel.setMinimumSize(new Dimension(100, 14));
            canonicalIdLabel.setPreferredSize(new Dimension(100, 14));
            GridBagConstraints canonicalIdLabelConstraints = new GridBagConstraints();
            canonicalIdLabelConstraints.gridx = 0;
            canonicalIdLabelConstraints.gridy = 4;
            canonicalIdLabelConstraints.anchor = GridBagConstraints.WEST;
            canonicalIdLabelConstraints.weightx = 1.0;
            canonicalIdLabelConstraints.insets = new Insets(7, 5, 5, 0);
            thisinstance.add(canonicalIdLabel, canonicalIdLabelConstraints);
            // Fields fill their cell horizontally from a 160-pixel minimum, with a 10-pixel gap to
            // the label column and 5 pixels at the right edge.
            nameField.setMinimumSize(new Dimension(160, 23));
            nameField.setPreferredSize(new Dimension(160, 23));
            nameField.addActionListener(new AddressBookNameFieldListener(thisinstance));
            GridBagConstraints nameFieldConstraints = new GridBagConstraints();
            nameFieldConstraints.gridx = 1;
            nameFieldConstraints.gridy = 0;
            nameFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
            nameFieldConstraints.anchor = GridBagConstraints.EAST;
            nameFieldConstraints.weightx = 1.0;
            nameFieldConstraints.insets = new Insets(2, 10, 0, 5);
            thisinstance.add(nameField, nameFieldConstraints);
            emailField.setMinimumSize(new Dimension(160, 23));
            emailField.setPreferredSize(new Dimension(160, 23));
            emailField.addActionListener(new AddressBookEmailFieldListener(thisinstance));
            GridBagConstraints emailFieldConstraints = new GridBagConstraints();
            emailFieldConstraints.gridx = 1;
            emailFieldConstraints.gridy = 2;
            emailFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
            emailFieldConstraints.anchor = GridBagConstraints.EAST;
            emailFieldConstraints.weightx = 1.0;
            emailFieldConstraints.insets = new Insets(2, 10, 0, 5);
            thisinstance.add(emailField, emailFieldConstraints);
            canonicalIdField.setMinimumSize(new Dimension(160, 23));
            canonicalIdField.setPreferredSize(new Dimension(160, 23));
            GridBagConstraints canonicalIdFieldConstraints = new GridBagConstraints();
            canonicalIdFieldConstraints.gridx = 1;
            canonicalIdFieldConstraints.gridy = 4;
            canonicalIdFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
            canonicalIdFieldConstraints.anchor = GridBagConstraints.EAST;
            canonicalIdFieldConstraints.weightx = 1.0;
            canonicalIdFieldConstraints.insets = new Insets(2, 10, 0, 5);
            thisinstance.add(canonicalIdField, canonicalIdFieldConstraints);
            // The nested panel holds Add in column 0 and Cancel in column 1. It is itself anchored
            // south-east in row 7, column 1 of the form.
            buttonPanel.setLayout(new GridBagLayout());
            addButton.setText("Add");
            addButton.setMargin(new Insets(2, 5, 2, 5));
            addButton.setMaximumSize(new Dimension(90, 25));
            addButton.setMinimumSize(new Dimension(90, 25));
            addButton.setPreferredSize(new Dimension(90, 25));
            // On success AddressBookAddListener sets saved and clicks cancelButton, so closing
            // always goes through one listener.
            addButton.addActionListener(new AddressBookAddListener(thisinstance));
            GridBagConstraints addButtonConstraints = new GridBagConstraints();
            addButtonConstraints.gridx = 0;
            addButtonConstraints.gridy = 0;
            addButtonConstraints.anchor = GridBagConstraints.SOUTHEAST;
            addButtonConstraints.insets = new Insets(0, 9, 0, 6);
            buttonPanel.add(addButton, addButtonConstraints);
            cancelButton.setText("Cancel");
            cancelButton.setMargin(new Insets(2, 5, 2, 5));
            cancelButton.setMaximumSize(new Dimension(90, 25));
            cancelButton.setMinimumSize(new Dimension(90, 25));
            cancelButton.setPreferredSize(new Dimension(90, 25));
            // Disposes the enclosing dialog for both a plain Cancel and an accepted Add.
            cancelButton.addActionListener(new AddressBookCancelListener(thisinstance));
            GridBagConstraints cancelButtonConstraints = new GridBagConstraints();
            cancelButtonConstraints.gridx = 1;
            cancelButtonConstraints.gridy = 0;
            cancelButtonConstraints.gridwidth = 2;
            cancelButtonConstraints.anchor = GridBagConstraints.SOUTHEAST;
            buttonPanel.add(cancelButton, cancelButtonConstraints);
            GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
            buttonPanelConstraints.gridx = 1;
            buttonPanelConstraints.gridy = 7;
            buttonPanelConstraints.anchor = GridBagConstraints.SOUTHEAST;
            buttonPanelConstraints.weightx = 1.0;
            buttonPanelConstraints.insets = new Insets(5, 0, 2, 5);
            thisinstance.add(buttonPanel, buttonPanelConstraints);
            GridBagConstraints separatorConstraints = new GridBagConstraints();
            separatorConstraints.gridx = 0;
            separatorConstraints.gridy = 6;
            // The separator spans both columns in row 6, between the canonical ID hint and the
            // buttons.
            separatorConstraints.gridwidth = 2;
            separatorConstraints.fill = GridBagConstraints.HORIZONTAL;
            separatorConstraints.anchor = GridBagConstraints.SOUTH;
            separatorConstraints.insets = new Insets(3, 5, 0, 5);
            thisinstance.add(separator, separatorConstraints);
            emailHintLabel.setText("Registered Email ID with AWS S3");
            GridBagConstraints emailHintLabelConstraints = new GridBagConstraints();
            emailHintLabelConstraints.gridx = 0;
            emailHintLabelConstraints.gridy = 3;
            // Hint labels span both columns, so their text may run under the field column.
            emailHintLabelConstraints.gridwidth = 2;
            emailHintLabelConstraints.anchor = GridBagConstraints.WEST;
            emailHintLabelConstraints.insets = new Insets(0, 5, 5, 0);
            thisinstance.add(emailHintLabel, emailHintLabelConstraints);
            canonicalIdHintLabel.setText("AWS account's canonical user ID");
            GridBagConstraints canonicalIdHintLabelConstraints = new GridBagConstraints();
            canonicalIdHintLabelConstraints.gridx = 0;
            canonicalIdHintLabelConstraints.gridy = 5;
            canonicalIdHintLabelConstraints.gridwidth = 2;
            canonicalIdHintLabelConstraints.anchor = GridBagConstraints.WEST;
            canonicalIdHintLabelConstraints.insets = new Insets(0, 5, 5, 0);
            thisinstance.add(canonicalIdHintLabel, canonicalIdHintLabelConstraints);
            uniqueNameHintLabel.setText("Unique Name in Address book");
            GridBagConstraints uniqueNameHintLabelConstraints = new GridBagConstraints();
            uniqueNameHintLabelConstraints.gridx = 0;
            uniqueNameHintLabelConstraints.gridy = 1;
            uniqueNameHintLabelConstraints.gridwidth = 2;
            uniqueNameHintLabelConstraints.anchor = GridBagConstraints.WEST;
            uniqueNameHintLabelConstraints.insets = new Insets(0, 5, 5, 0);
            thisinstance.add(uniqueNameHintLabel, uniqueNameHintLabelConstraints);
            saved=false;
            // Icons load last. getResource returns null for a missing image, and any exception
            // from building an icon is caught below after the form is already laid out.
            URL addImageURL = UpdateAddressBookPanel.class.getResource("/images/button_add.png");
            addButton.setIcon(new ImageIcon(addImageURL));
            URL cancelImageURL = UpdateAddressBookPanel.class.getResource("/images/button_delete.png");
            cancelButton.setIcon(new ImageIcon(cancelImageURL));
            logger.setStatus("Exit from initializing Update AddressBook panel.");
        }
        catch(Exception e)
        {
            // The message and stack trace go to the controller's removeEntry, and the constructor
            // still returns with whatever was built so far.
            String stackTrace = LogUtil.stackTraceToString(e);
            logger.removeEntry("Exception in initializing Update AddressBook panel."+e.getMessage()+"Stacktrace "+stackTrace);
        }
    }
    
    /**
     * Stores the caller's table by reference, so names added to it later are seen by the
     * uniqueness check without calling this again.
     */
    final void setEntries(Hashtable ht)
    {
    	entries = ht;
    }
}
