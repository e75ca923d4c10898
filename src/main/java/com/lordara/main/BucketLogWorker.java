/*
 * Builds and shows the modal logging dialog for one bucket on a background thread. Every widget it
 * creates is stored on the shared BucketLoggingManager, so the listeners and the manager's methods
 * can read them later. It first checks the BucketLogging permission and then collects the visible
 * buckets. With exactly one bucket it stops with a message, and with none it does nothing more.
 * The target list leaves out the source bucket, and the initial values come either from the
 * manager's cached distribution fields or from checkBucketLogging. The thread then blocks in
 * setVisible until the dialog closes.
 */
package com.lordara.main;

import com.lordara.util.S3Operation;
import com.lordara.util.LogUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * One instance is made each time the dialog opens. It holds only the manager reference and writes
 * the dialog, text fields, combo box, check box and buttons back into that manager.
 */
final class BucketLogWorker extends Thread {
    private BucketLoggingManager manager;

    BucketLogWorker(BucketLoggingManager bucketLoggingManager) {
        this.manager = bucketLoggingManager;
    }

    @Override
    public final void run() {
        try {
            // The permission is checked again here even though showBucketLogging checked it before
            // starting this thread. On refusal nothing is built and the manager's UI fields stay
            // as they were.
            if (!this.manager.app.isActionAllowed(this.manager.bucketName, S3Operation.BucketLogging)) {
                this.manager.explorer.showStatus("You do not have Permission for Bucket Logging ", false);
                return;
            }
            this.manager.app.setStatus("Mybucketlog: displayBucketLogPanel() is invoked");
            this.manager.explorer.showStatus("Bucket Logging window is being opened. Please wait..", false);
            // The dialog is assigned into the manager before the form exists, because btnOkEvent
            // disposes manager.dialog when OK is pressed.
            this.manager.dialog = new JDialog(this.manager.explorer.getFrame());
            JPanel jPanel = new JPanel();
            jPanel.setBorder(BorderFactory.createTitledBorder(""));
            LogUtil.bindEscapeKey(jPanel);
            Font font = new Font("Arial", Font.PLAIN, 15);
            String str = "";
            Vector vector = new Vector();
            // The vector is filled in place. Its entries are cast to String below, so it must hold
            // only strings or nulls.
            this.manager.explorer.listVisibleBuckets(this.manager.s3Service, vector);
            int size = vector.size();
            if (size != 0) {
                if (size == 1) {
                    JOptionPane.showMessageDialog(this.manager.app.mainFrame, "You need to create one more bucket to enable bucket logging.", "Enable Bucket Logging", JOptionPane.INFORMATION_MESSAGE);
                    this.manager.explorer.showStatus("You need to create one more bucket to enable bucket logging.", false);
                    return;
                }
                // Every bucket except the logged one can be the log target
                Vector vector2 = new Vector();
                for (int i = 0; i < size; i++) {
                    // Null entries are skipped, and str is assigned only after the null test, so
                    // equals never runs on null. Example: visible buckets [a, b, null, c] with b
                    // as the logged bucket give the targets [a, c].
                    if (!(vector.get(i) == null || (str = (String) vector.get(i)).equals(this.manager.bucketName))) {
                        vector2.add(str);
                    }
                }
                JLabel jLabel = new JLabel("Bucket Logging status");
                // distributionMode starts as false and becomes true only through
                // setDistributionLogging(true). The same flag switches the label, the title, the
                // cookies box and the Set Grantee button.
                if (this.manager.distributionMode) {
                    jLabel.setText("Distribution Logging Status");
                }
                jLabel.setFont(font);
                this.manager.statusField = new JTextField();
                this.manager.statusField.setEditable(false);
                // btnOkEvent later reads this combo's selected item as the target bucket.
                this.manager.targetBucketCombo = new JComboBox(vector2);
                this.manager.targetBucketCombo.setPreferredSize(new Dimension(250, 25));
                this.manager.targetBucketCombo.setMinimumSize(new Dimension(250, 25));
                this.manager.targetBucketCombo.setMaximumSize(new Dimension(250, 25));
                this.manager.cookiesCheckBox = new JCheckBox("Include Cookies");
                this.manager.cookiesCheckBox.setPreferredSize(new Dimension(250, 25));
                this.manager.cookiesCheckBox.setMinimumSize(new Dimension(250, 25));
                this.manager.cookiesCheckBox.setMaximumSize(new Dimension(250, 25));
                GridBagLayout gridBagLayout = new GridBagLayout();
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                JLabel jLabel2 = new JLabel("Prefix");
                JLabel jLabel3 = new JLabel("Log to");
                jLabel2.setFont(font);
                jLabel3.setFont(font);
                this.manager.prefixField = new JTextField();
                this.manager.okButton = new JButton("OK");
                JButton jButton = new JButton("Cancel");
                if (this.manager.distributionMode) {
                    this.manager.dialog.setTitle("Distribution Logging for " + this.manager.bucketName);
                } else {
                    this.manager.dialog.setTitle("Bucket Logging for " + this.manager.bucketName);
                }
                jPanel.setLayout(gridBagLayout);
                this.manager.dialog.setSize(450, 200);
                this.manager.statusField.setPreferredSize(new Dimension(250, 25));
                this.manager.statusField.setMinimumSize(new Dimension(250, 25));
                this.manager.statusField.setMaximumSize(new Dimension(250, 25));
                gridBagConstraints.gridwidth = 1;
                // Right-aligns the labels.
                gridBagConstraints.anchor = GridBagConstraints.EAST;
                jPanel.add(jLabel, gridBagConstraints);
                // The insets are set only after the first label is added. That label therefore
                // gets no padding, while every later component gets 10 pixels on each side.
                gridBagConstraints.insets = new Insets(10, 10, 10, 10);
                // Each field ends its row after a width-1 label.
                gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
                jPanel.add(this.manager.statusField, gridBagConstraints);
                this.manager.prefixField.setPreferredSize(new Dimension(250, 25));
                this.manager.prefixField.setMinimumSize(new Dimension(250, 25));
                this.manager.prefixField.setMaximumSize(new Dimension(250, 25));
                gridBagConstraints.gridwidth = 1;
                gridBagConstraints.anchor = GridBagConstraints.EAST;
                jPanel.add(jLabel2, gridBagConstraints);
                gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
                jPanel.add(this.manager.prefixField, gridBagConstraints);
                gridBagConstraints.gridwidth = 1;
                gridBagConstraints.anchor = GridBagConstraints.EAST;
                jPanel.add(jLabel3, gridBagConstraints);
                gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
                jPanel.add(this.manager.targetBucketCombo, gridBagConstraints);
                // The cookies box is shown only for distribution logging when the non-alternate
                // lookup is used. useAlternateLookup makes loadDistributionLogging fetch streaming
                // distribution info instead.
                if (this.manager.distributionMode && !this.manager.useAlternateLookup) {
                    jPanel.add(this.manager.cookiesCheckBox, gridBagConstraints);
                }
                gridBagConstraints.gridwidth = 1;
                gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
                Box createHorizontalBox = Box.createHorizontalBox();
                this.manager.granteeButton = new JButton("Set Grantee");
                // The grant list that enableBucketLogging attaches is read from granteeProvider.
                // This button is hidden further down when in distribution mode.
                this.manager.granteeButton.addActionListener(new StartActionListener(this.manager));
                createHorizontalBox.add(Box.createHorizontalGlue());
                createHorizontalBox.add(this.manager.granteeButton);
                createHorizontalBox.add(Box.createHorizontalStrut(10));
                createHorizontalBox.add(this.manager.okButton);
                createHorizontalBox.add(Box.createHorizontalStrut(10));
                createHorizontalBox.add(jButton, gridBagConstraints);
                createHorizontalBox.add(Box.createHorizontalStrut(10));
                jPanel.add(createHorizontalBox, gridBagConstraints);
                LogUtil.bindEscapeKey(jPanel);
                if (this.manager.distributionMode) {
                    this.manager.granteeButton.setVisible(false);
                }
                jButton.addActionListener(new CancelOperationListener(this.manager));
                // The first entry is selected before the item listener is added, so this initial
                // selection fires no ComboSelectionListener event.
                this.manager.targetBucketCombo.setSelectedIndex(0);
                this.manager.targetBucketCombo.addItemListener(new ComboSelectionListener(this.manager));
                this.manager.okButton.addActionListener(new BucketLoggingOkListener(this.manager));
                if (this.manager.distributionMode) {
                    // Distribution values come from the fields cached by loadDistributionLogging,
                    // not from a new request. loggingEnabled is true only when that load found a
                    // non-empty log bucket.
                    if (this.manager.loggingEnabled.booleanValue()) {
                        this.manager.statusField.setText("Done");
                        this.manager.prefixField.setText(this.manager.logPrefix);
                        // The endpoint suffix is replaced with an empty string, so the stored
                        // value can match a plain bucket name in the combo.
                        this.manager.logBucket = LogUtil.replaceSuffix(this.manager.logBucket, ".s3.amazonaws.com", "");
                        // A non-editable JComboBox ignores setSelectedItem for an item missing
                        // from its list. Making it editable for one call lets a log bucket that is
                        // not among the visible buckets still be shown as selected.
                        this.manager.targetBucketCombo.setEditable(true);
                        this.manager.targetBucketCombo.setSelectedItem(this.manager.logBucket);
                        this.manager.targetBucketCombo.setEditable(false);
                        this.manager.cookiesCheckBox.setSelected(this.manager.isCookies);
                    } else {
                        this.manager.statusField.setText("Not Done");
                    }
                } else {
                    // In bucket mode the live logging status fills statusField and prefixField.
                    // The boolean result is ignored, so on failure the fields stay empty and the
                    // dialog still opens.
                    this.manager.checkBucketLogging();
                }
                // The centre is written into the static LogUtil.centerX and centerY, which the
                // next line reads. The two calls must stay together, and they use the 450x200 size
                // set earlier.
                LogUtil.computeCenterLocation(this.manager.dialog.getWidth(), this.manager.dialog.getHeight());
                this.manager.dialog.setLocation(LogUtil.centerX, LogUtil.centerY);
                this.manager.dialog.add(jPanel);
                this.manager.dialog.pack();
                // Because the dialog is modal, setVisible blocks this worker thread. The two
                // status messages below appear only after the dialog is closed.
                this.manager.dialog.setModal(true);
                this.manager.dialog.setVisible(true);
                this.manager.explorer.showStatus("Bucket Logging window has been closed", false);
                this.manager.app.setStatus("Mybucketlog: return from displayBucketLogPanel()");
            }
        } catch (Exception e) {
            // Any exception from building or showing the dialog ends here and is only passed to
            // app.removeEntry with its stack trace. The user gets no dialog.
            this.manager.app.removeEntry("Mybucketlog Class: Exception in displayBucketLogPanel() " + e.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e));
        }
    }
}
