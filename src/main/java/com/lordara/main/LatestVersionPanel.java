/*
 * Lays out a prompt about a newer version: an HTML message, a Get latest version button, a
 * do-not-prompt checkbox and an OK button. Each control is wired to a listener that holds this
 * panel and reads its package-visible fields. setStatusLog must be called before the listeners
 * fire, because they report through statusLog.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public final class LatestVersionPanel extends JPanel {

  MainController statusLog                    = null;

  /** Creates new form LatestVersionPanel */
  public LatestVersionPanel(String message) {

    initComponents();
    // DoNotPromptListener reads this text back, tags included, to cut the version out of it, so
    // the message format must keep that offset. The lowercase tag has no capital L, so the search
    // for L lands inside the message.
    messageLabel.setText("<html>" + message + "</html>");

  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {

    messageLabel = new JLabel();
    doNotPromptCheckBox = new JCheckBox();
    latestVersionButton = new JButton();
    okButton = new JButton();


    setMaximumSize(new Dimension(141, 37));
    setPreferredSize(new Dimension(141, 37));
    // Grid: row 0 holds the label, row 1 holds the latest-version button in column 1, and row 2
    // holds the checkbox in column 0 and OK in column 1.
    setLayout(new GridBagLayout());

    messageLabel.setText("jLabel1");
    messageLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    messageLabel.setMaximumSize(new Dimension(350, 50));
    messageLabel.setPreferredSize(new Dimension(350, 50));
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 0;
    gridBagConstraints3.gridwidth = 2;
    // The label spans both columns of row 0.
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.anchor = GridBagConstraints.WEST;
    gridBagConstraints3.insets = new Insets(0, 5, 0, 0);
    add(messageLabel, gridBagConstraints3);

    doNotPromptCheckBox.setText("Do not prompt me again");
    doNotPromptCheckBox.setMaximumSize(new Dimension(228, 30));
    doNotPromptCheckBox.setPreferredSize(new Dimension(228, 30));
    // A ChangeListener sees every button-model change, such as rollover and press, not only
    // selection, so the config is rewritten each time with the current selection.
    doNotPromptCheckBox.addChangeListener(new DoNotPromptListener(this));
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    // This puts the checkbox at the left of row 2.
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
    add(doNotPromptCheckBox, gridBagConstraints1);

    latestVersionButton.setText("Get latest version");
    latestVersionButton.addActionListener(new GetLatestVersionListener(this));
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 1;
    gridBagConstraints4.gridy = 1;
    gridBagConstraints4.anchor = GridBagConstraints.LINE_END;
    // Weight 1.0 gives column 1 the spare width. The LINE_END anchors then push this button
    // and OK to the right edge.
    gridBagConstraints4.weightx = 1.0;
    gridBagConstraints4.insets = new Insets(8, 4, 8, 4);
    add(latestVersionButton, gridBagConstraints4);

    okButton.setText("OK");
    okButton.setMaximumSize(new Dimension(60, 23));
    okButton.setMinimumSize(new Dimension(60, 23));
    okButton.setPreferredSize(new Dimension(60, 23));
    okButton.setRequestFocusEnabled(false);
    okButton.addActionListener(new CloseListener(this));
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 1;
    gridBagConstraints5.gridy = 2;
    gridBagConstraints5.anchor = GridBagConstraints.LINE_END;
    add(okButton, gridBagConstraints5);

  }
   // Variables declaration
  JButton    okButton;
   private JButton     latestVersionButton;
   /**
    * Package-visible so the listeners can read the checkbox state and the label text.
    */
   JCheckBox   doNotPromptCheckBox;
   JLabel    messageLabel;
   // End of variables declaration

  public final void setStatusLog(MainController statusLog) {
    this.statusLog = statusLog;
  }

}
