/*
 * Swing form that collects a topic name and asks the notification layer to create that topic under
 * the ARN given to the constructor. The constructor builds the whole layout. A titled input box
 * sits above a row holding the Create and Cancel buttons. The Create handler trims the name and
 * rejects a blank one. Otherwise it builds a NotificationManager, points it at the stored ARN and
 * calls createTopic. The enclosing JDialog is disposed only on success. Every status, flag and
 * entry message goes through the MainController passed in at construction.
 */
package com.lordara.main.sns;

import com.lordara.main.MainController;
import com.lordara.main.StackTraceFormatter;
import com.lordara.main.messages.MessageBundle;
import com.lordara.util.LogUtil;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * This class provides GUI for getting information about new topic which 
 * user wants to create. And also checks that the user has entered a topic name.
 *
 */
public final class CreateTopicPanel extends JPanel {

    /**
     * Receives every status, flag and entry message from both button handlers; package-private
     * like the other unmarked fields.
     */
    MainController statusLog;
    /**
     * Handed to NotificationManager.setEndpoint before each create attempt; the constructor stores
     * it as given without checking it.
     */
    String topicArn;
    private javax.swing.JButton cancelButton;
    /**
     * Besides being clicked, its parent chain is what both handlers use to find the dialog to
     * close.
     */
    javax.swing.JButton createButton;
    private javax.swing.JLabel nameLabel;

    javax.swing.JTextField topicNameField;
    private javax.swing.JPanel inputPanel;
    private javax.swing.JPanel buttonPanel;


    /** Creates new form CreateTopicPanel */
    public CreateTopicPanel(final MainController status, final String arn) {

        this.statusLog = status;
        this.topicArn=arn;

        inputPanel = new javax.swing.JPanel();
        nameLabel = new javax.swing.JLabel();
        topicNameField = new javax.swing.JTextField();
        buttonPanel = new javax.swing.JPanel();
        createButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();


        // Minimum and preferred sizes are equal, so the layout manager of the host dialog gets a
        // fixed 300 by 112 starting size.
        setMinimumSize(new java.awt.Dimension(300, 112));
        setPreferredSize(new java.awt.Dimension(300, 112));
        setLayout(new java.awt.GridBagLayout());

        inputPanel.setBorder(
                javax.swing.BorderFactory.createTitledBorder("New Topic"));
        inputPanel.setLayout(new java.awt.GridBagLayout());

        nameLabel.setText("Topic Name");
        java.awt.GridBagConstraints gridBagConstraints1 =
                new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        inputPanel.add(nameLabel, gridBagConstraints1);

        topicNameField.setMinimumSize(new java.awt.Dimension(100, 23));
        topicNameField.setPreferredSize(new java.awt.Dimension(100, 23));
        java.awt.GridBagConstraints gridBagConstraints2 =
                new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = java.awt.GridBagConstraints.RELATIVE;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // The weights let the field take the spare width of the input box instead of staying at
        // its 100-pixel preferred width.
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.insets = new java.awt.Insets(5, 5, 5, 5);
        inputPanel.add(topicNameField, gridBagConstraints2);
        java.awt.GridBagConstraints gridBagConstraints3 =
                new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        // REMAINDER plus BOTH fill makes the input box span the panel's width and absorb extra
        // height, so the buttons keep their size.
        gridBagConstraints3.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.weighty = 1.0;
        gridBagConstraints3.insets = new java.awt.Insets(5, 5, 5, 5);
        add(inputPanel, gridBagConstraints3);

        buttonPanel.setLayout(new java.awt.GridBagLayout());

        createButton.setText("Create");
        createButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                statusLog.setStatus("Creating notification topic ");
                NotificationManager nm = null;
                JDialog parent = null;
                try {
                    statusLog.selectEntry("Creating topic");
                    String topicName=topicNameField.getText().trim();
                    topicName=topicNameField.getText().trim();
                    // Trimming first means whitespace-only input counts as empty: the user is
                    // flagged and the handler returns before any manager is built, leaving the
                    // dialog open.
                    if (topicName.equalsIgnoreCase("")) {
                        statusLog.setFlagValue("Enter topic name.", true, 0);
                        return;
                    }
                    statusLog.selectEntry("Creating topic '" + topicName + "'.");
                    // The manager gets the window containing the Create button, presumably so its
                    // own dialogs have an owner.
                    nm = new NotificationManager(statusLog, LogUtil.findParentWindow(createButton));
                    // The endpoint must be set before createTopic, since the manager is new on
                    // every click and holds no earlier endpoint.
                    nm.setEndpoint(topicArn);
                    boolean success = nm.createTopic(topicName);
                    if (success) {
                        statusLog.setFlagValue(MessageBundle.formatMessage("topic.operation", new String[]{"created", topicName}), true, 0);
                        // The cast relies on the panel being hosted in a JDialog; findParentWindow
                        // is given the button panel, whose window is the same dialog.
                        parent = (JDialog) LogUtil.findParentWindow(createButton.getParent());
                        if (parent != null)
                            parent.dispose();
                        statusLog.setStatus("Notification topic has been created. ");
                    } else {
                        // A false result only logs an entry; the dialog stays open so the user can
                        // change the name and retry.
                        statusLog.selectEntry(MessageBundle.formatMessage("topic.operation.failed", new String[]{"create", topicName}));
                    }
                }
                catch (Exception ex) {
                    // A non-null friendly message is shown as a flag with "create:Topic" in the
                    // first slot; null means no friendly text exists, so the full stack trace
                    // dialog is shown instead.
                    String errorMessage = LogUtil.getUserFriendlyMessage(ex);
                    String key = "create:Topic";
                    if (errorMessage != null) {
                        statusLog.setStatus("Unable to create notification topic. - " + ex.toString());
                        statusLog.setFlagValue(MessageBundle.formatMessage("topic.operation.failed", new String[]{key, errorMessage}), true, 0);
                    }
                    else {
                        StackTraceFormatter formatter =
                        new StackTraceFormatter("Amazon Service Exception caught while creating notification topic: " + ex.getMessage(), ex.toString(), ex, CreateTopicPanel.this);
                        formatter.showDialog();
                        statusLog.setStatus("Unable to createnotification topic." + ex.toString());
                        statusLog.removeEntry("Amazon Service Exception caught while creating notification topic. " + ex.toString());
                    }

                }
            }
        });

        java.awt.GridBagConstraints gridBagConstraints4 =
                new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        // EAST anchor with weightx 1 takes all spare width in the button row, pushing Create and
        // Cancel together against the right edge.
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new java.awt.Insets(5, 5, 5, 5);
        buttonPanel.add(createButton, gridBagConstraints4);

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                JDialog parent = null;
                try {
                    statusLog.setStatus("Closing create notification panel.");
                    // Uses the same lookup as the Create handler: the Create button's parent is
                    // the button panel, inside the same dialog.
                    parent = (JDialog) LogUtil.findParentWindow(createButton.getParent());
                    if (parent != null) {
                        parent.dispose();
                        statusLog.setStatus("Message create notification panel has been closed.");
                    }
                }
                catch (Exception ex) {
                    // Any failure while closing is only logged as an entry; the panel itself is
                    // left as it was.
                    statusLog.removeEntry("Exception while closing message publishing." + ex.getMessage());
                }
            }
        });

        java.awt.GridBagConstraints gridBagConstraints5 =
                new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints5.insets = new java.awt.Insets(5, 5, 5, 5);
        buttonPanel.add(cancelButton, gridBagConstraints5);

        java.awt.GridBagConstraints gridBagConstraints6 =
                new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        // Row 2 follows row 0 with no row 1 in between; GridBagLayout gives empty rows no height,
        // so the button row sits directly under the input box.
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints6.weightx = 1.0;
        gridBagConstraints6.insets = new java.awt.Insets(5, 5, 5, 5);
        add(buttonPanel, gridBagConstraints6);
    }

}
