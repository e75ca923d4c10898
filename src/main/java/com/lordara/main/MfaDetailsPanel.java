/*
 * Collects a serial number and an authentication code in a modal dialog. show() builds the dialog
 * around this panel, prefills the serial from LogUtil.cache, and blocks until the Done or Cancel
 * listener disposes the dialog. Those listeners write confirmed, authenticationCode and
 * serialNumber, which the caller reads afterwards directly or through getCredentials. The dialog,
 * the message boxes and error logging use owner and statusLog, so set both before show().
 */
package com.lordara.main;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.lordara.util.LogUtil;

public final class MfaDetailsPanel extends JPanel {

  /**
   * Creates new form MfaDetailsPanel
   */
  public MfaDetailsPanel() {
    // Listeners are registered after initComponents because the buttons do not exist before it
    // runs.
    initComponents();
    // Register a listener for the Cancel button
    cancelButton.addActionListener(new CancelListener(this));
    // Register a listener for the Done button
    doneButton.addActionListener(new DoneListener(this));
  }
  /**
   * Set true by a valid Done and false by Cancel. Closing the dialog another way leaves the
   * previous value, which is false on a new panel.
   */
  boolean confirmed = false;

  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents() {

    fieldPanel = new JPanel();
    serialLabel = new JLabel();
    serialField = new JTextField();
    authCodeLabel = new JLabel();
    authCodeField = new JTextField();
    buttonPanel = new JPanel();
    doneButton = new JButton();
    cancelButton = new JButton();


    setLayout(new GridBagLayout());

    fieldPanel.setBorder(BorderFactory.createTitledBorder(""));
    fieldPanel.setLayout(new GridBagLayout());

    serialLabel.setText("Serial Number");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
    fieldPanel.add(serialLabel, gridBagConstraints1);

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    // Each field ends its row, so the next label starts a new one.
    gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.anchor = GridBagConstraints.WEST;
    gridBagConstraints2.weightx = 1.0;
    gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
    fieldPanel.add(serialField, gridBagConstraints2);

    authCodeLabel.setText("Authentication Code");
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.anchor = GridBagConstraints.WEST;
    gridBagConstraints3.insets = new Insets(4, 4, 4, 4);
    fieldPanel.add(authCodeLabel, gridBagConstraints3);

    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints4.anchor = GridBagConstraints.WEST;
    gridBagConstraints4.weightx = 1.0;
    gridBagConstraints4.insets = new Insets(4, 4, 4, 4);
    fieldPanel.add(authCodeField, gridBagConstraints4);

    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints5.weightx = 1.0;
    gridBagConstraints5.insets = new Insets(4, 4, 4, 4);
    add(fieldPanel, gridBagConstraints5);

    buttonPanel.setLayout(new GridBagLayout());

    doneButton.setText("Done");
    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.insets = new Insets(4, 4, 4, 4);
    buttonPanel.add(doneButton, gridBagConstraints6);

    cancelButton.setText("Cancel");
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.insets = new Insets(4, 4, 4, 4);
    buttonPanel.add(cancelButton, gridBagConstraints7);

    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    // The fields panel ends its row, so the buttons go on the row below at the right.
    gridBagConstraints10.anchor = GridBagConstraints.EAST;
    gridBagConstraints10.weightx = 1.0;
    gridBagConstraints10.insets = new Insets(4, 4, 4, 4);
    add(buttonPanel, gridBagConstraints10);

  }

// Variables declaration
  JButton    cancelButton;
  JButton    doneButton;
   private JLabel     serialLabel;
   private JLabel     authCodeLabel;
   private JPanel     buttonPanel;
   private JPanel     fieldPanel;
  JTextField  authCodeField;
  JTextField  serialField;
   // End of variables declaration
  public String authenticationCode = null;
  /**
   * authenticationCode is set only by Done. serialNumber is also loaded from the cache by show(),
   * so after Cancel it can still hold the cached serial.
   */
  public String serialNumber = null;
  Container owner = null;

  public final void setStatusLog(MainController statusLog) {
    this.statusLog = statusLog;
  }
  MainController statusLog = null;

  public final void setOwner(Container owner) {
    this.owner = owner;
  }

  /**
   * Return the serial number and authentication code, or null if either is unset
   */
  public final String getCredentials() {
    if (serialNumber != null && authenticationCode != null) {
      return serialNumber + " " + authenticationCode;
    }
    return null;
  }

  public final String getSerialNumber() {
    return serialNumber;
  }

  @Override
  public final void show() {
    // Show a modal dialog containing the panel
    // This method will not return until the dialog is closed
    JDialog dialog;
    try {
      dialog = new JDialog((JDialog) owner);
    } catch (Exception ex) {
      dialog = new JDialog((JFrame) owner);
    }
    dialog.setTitle("Versioning MFA Authentication Details");
    // serialNumber takes the raw cached value, or null when nothing is cached; the field shows it
    // trimmed.
    serialNumber = (String) LogUtil.cache.get("MFA_SerialKey");
    if (serialNumber != null) {
      serialField.setText(serialNumber.trim());
    }
    dialog.add(this);
    // The size is fixed at 400 by 160. setModal comes before show, so the call blocks until a
    // listener disposes the dialog.
    dialog.setPreferredSize(new Dimension(400, 160));
    dialog.setMaximumSize(new Dimension(400, 160));
    dialog.setMinimumSize(new Dimension(400, 160));
    dialog.pack();
    dialog.setLocationRelativeTo(owner);
    dialog.setModal(true);
    dialog.show();
  }
}
