/*
 * Builds the modal dialog content for turning bucket versioning and MFA Delete on or off, and
 * holds the state that the listeners in this package read and write. A caller sets the log writer,
 * status display, initial state and mode, then calls showDialog, which blocks until the dialog is
 * disposed, as ApplyListener does. Afterwards confirmed, getSettings and getMfaCode carry the
 * result. The two item listeners keep the selected flags in step with the check boxes, and
 * ApplyListener fills in the MFA code and serial key.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import com.lordara.util.LogUtil;

public final class VersioningPanel extends JPanel {
    /**
     * These flags track the two check boxes through VersioningCheckListener and MfaCheckListener,
     * and getSettings reports them rather than the boxes directly.
     */
    boolean versioningSelected = false;
    boolean mfaSelected = false;


    /**
     * Versioning state at setup, set by setInitialState and used there to tick the box.
     */
    private boolean versioningInitial = false;
    /**
     * MFA state at setup. ApplyListener asks for MFA details when this or mfaSelected is true, so
     * unticking MFA Delete still prompts for a code.
     */
    boolean mfaInitial = false;

    String mfaSerialHint;
    /**
     * Serial number from the MFA dialog, set by ApplyListener and cleared when no MFA is involved.
     */
    String mfaSerialKey = null;

    /**
     * Set true by ApplyListener after a successful apply, and false when the MFA details were
     * declined.
     */
    boolean confirmed = false;

    MainController logWriter = null;

    String mfaCode = null;

    /**
     * True builds the Set dialog and false the Remove dialog. The mode picks the title, help text
     * and button text in showDialog, and the check made in ApplyListener.
     */
    boolean enableMode = true;

    BucketOperationEvent statusDisplay = null;

    JButton cancelButton;

    JButton applyButton;

    JCheckBox mfaCheckBox;
    JCheckBox versioningCheckBox;
    private JLabel statusLabel;
    private JPanel buttonPanel;
    private JPanel optionsPanel;

    public VersioningPanel() {
        ButtonGroup buttonGroup1 = new ButtonGroup();
        this.optionsPanel = new JPanel();
        this.versioningCheckBox = new JCheckBox();
        this.mfaCheckBox = new JCheckBox();
        this.statusLabel = new JLabel();
        this.buttonPanel = new JPanel();
        this.applyButton = new JButton();
        this.cancelButton = new JButton();

        this.setLayout(new GridBagLayout());

        this.optionsPanel.setBorder(BorderFactory.createTitledBorder(""));
        this.optionsPanel.setLayout(new GridBagLayout());

        this.versioningCheckBox.setText("Versioning");
        // The status label takes row 0 of the options panel and the versioning box row 1.
        GridBagConstraints gbcVersioningCheckBox = new GridBagConstraints();
        gbcVersioningCheckBox.gridx = 0;
        gbcVersioningCheckBox.gridy = 1;
        gbcVersioningCheckBox.gridwidth = GridBagConstraints.REMAINDER;
        gbcVersioningCheckBox.anchor = GridBagConstraints.WEST;
        gbcVersioningCheckBox.weightx = 1;
        gbcVersioningCheckBox.insets = new Insets(4, 4, 4, 4);
        this.optionsPanel.add(this.versioningCheckBox, gbcVersioningCheckBox);

        this.mfaCheckBox.setText("MFA Delete");
        GridBagConstraints gbcMfaCheckBox = new GridBagConstraints();
        gbcMfaCheckBox.gridwidth = GridBagConstraints.REMAINDER;
        gbcMfaCheckBox.gridheight = 2;
        gbcMfaCheckBox.anchor = GridBagConstraints.WEST;
        gbcMfaCheckBox.weightx = 1;
        gbcMfaCheckBox.insets = new Insets(4, 4, 4, 4);
        this.optionsPanel.add(this.mfaCheckBox, gbcMfaCheckBox);

        this.statusLabel.setHorizontalAlignment(SwingConstants.LEFT);
        this.statusLabel.setToolTipText("");
        this.statusLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        GridBagConstraints gbcStatusLabel = new GridBagConstraints();
        gbcStatusLabel.gridx = 0;
        gbcStatusLabel.gridy = 0;
        gbcStatusLabel.gridwidth = GridBagConstraints.REMAINDER;
        gbcStatusLabel.fill = GridBagConstraints.HORIZONTAL;
        gbcStatusLabel.anchor = GridBagConstraints.WEST;
        this.optionsPanel.add(this.statusLabel, gbcStatusLabel);

        GridBagConstraints gbcOptionsPanel = new GridBagConstraints();
        gbcOptionsPanel.gridwidth = GridBagConstraints.REMAINDER;
        gbcOptionsPanel.fill = GridBagConstraints.HORIZONTAL;
        gbcOptionsPanel.weightx = 1;
        gbcOptionsPanel.weighty = 1;
        gbcOptionsPanel.insets = new Insets(4, 4, 4, 4);
        this.add(this.optionsPanel, gbcOptionsPanel);

        this.buttonPanel.setLayout(new GridBagLayout());

        // showDialog later replaces this text with Set or Remove.
        this.applyButton.setText("Enable");
        // The apply button gets two action listeners: this one and ApplyListener, added below.
        this.applyButton.addActionListener(new VersioningApplyNoOpListener(this));
        GridBagConstraints gbcApplyButton = new GridBagConstraints();
        gbcApplyButton.insets = new Insets(4, 4, 4, 4);
        this.buttonPanel.add(this.applyButton, gbcApplyButton);

        this.cancelButton.setText("Cancel");
        GridBagConstraints gbcCancelButton = new GridBagConstraints();
        gbcCancelButton.insets = new Insets(4, 4, 4, 4);
        this.buttonPanel.add(this.cancelButton, gbcCancelButton);

        GridBagConstraints gbcButtonPanel = new GridBagConstraints();
        gbcButtonPanel.anchor = GridBagConstraints.EAST;
        gbcButtonPanel.weightx = 1;
        gbcButtonPanel.insets = new Insets(4, 4, 4, 4);
        this.add(this.buttonPanel, gbcButtonPanel);

        this.cancelButton.addActionListener(new VersioningCancelListener(this));

        this.applyButton.addActionListener(new ApplyListener(this));

        this.versioningCheckBox.addItemListener(new VersioningCheckListener(this));

        this.mfaCheckBox.addItemListener(new MfaCheckListener(this));
    }

    public void setLogWriter(MainController logWriter) {
        this.logWriter = logWriter;
    }

    public void setStatusDisplay(BucketOperationEvent statusDisplay) {
        this.statusDisplay = statusDisplay;
    }

    /**
     * The versioning flag comes first and the MFA Delete flag second.
     */
    public org.jets3t.service.model.S3BucketVersioningStatus getSettings(){
        return new org.jets3t.service.model.S3BucketVersioningStatus(
                this.versioningSelected,
                this.mfaSelected);
    }

    public String getMfaCode(){
        return mfaCode;
    }

    /**
     * statusDisplay and logWriter must be set first, since their frames parent and place the
     * dialog. Because the dialog is modal, show blocks until the dialog is disposed, after which
     * confirmed, getSettings and getMfaCode give the result.
     */
    public void showDialog(){
        JDialog dialog = new JDialog(this.statusDisplay.getFrame());
        Font font = new Font("Arial", Font.BOLD,11 );


        if(enableMode){
            dialog.setTitle("Set Versioning");
            this.statusLabel.setText("<html>Check the options that you would like to enable.</html>");
            this.statusLabel.setFont(font);
            this.statusLabel.setForeground(Color.red);
            applyButton.setText("Set");
        }
        else{
            dialog.setTitle("Remove Versioning");
            this.statusLabel.setText("<html>Uncheck the options that you would like to disable.</html>");
            this.statusLabel.setFont(font);
            this.statusLabel.setForeground(Color.red);
            applyButton.setText("Remove");
        }

        dialog.add(this);
        // Preferred, maximum and minimum sizes are all 300 by 200 pixels, so pack sizes the dialog
        // to that.
        dialog.setPreferredSize(new Dimension(300 ,200 ));
       dialog.setMaximumSize(new Dimension(300 ,200 ));
       dialog.setMinimumSize(new Dimension(300 ,200 ));

       LogUtil.bindEscapeKey(this.optionsPanel);

        dialog.pack();

        dialog.setLocationRelativeTo(this.logWriter.mainFrame);
        dialog.setModal(true);
        dialog.show();
    }

    /**
     * Sets both flags before the boxes, so the item listeners fired by setSelected write back the
     * same values. Call it before showDialog so the boxes start in the right state.
     */
    public void setInitialState(boolean versioning, boolean mfa){
        this.mfaInitial = this.mfaSelected = mfa;
        this.versioningInitial = this.versioningSelected = versioning;

        this.versioningCheckBox.setSelected(this.versioningInitial);
        this.mfaCheckBox.setSelected(this.mfaInitial);
    }
    public void setEnableMode(boolean enable){
        this.enableMode = enable;
    }

}
