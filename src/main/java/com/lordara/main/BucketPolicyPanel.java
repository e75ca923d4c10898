/*
 * Shows a bucket policy in a modal dialog so the user can set, view or remove it. The constructor
 * lays out a titled text area, a hint panel, a bucket-name row with a Reformat link, a separator
 * and a button row. It wires the buttons and link to listener classes that read and write this
 * panel's package-visible fields. A caller sets the bucket name, may fill the text with
 * formatPolicy, calls showDialog, and after it returns reads getConfirmed and getPolicyText.
 * formatPolicy and showDialog both call logger, so the panel must come from the two-argument
 * constructor.
 */
package com.lordara.main;

import com.amazonaws.util.json.JSONException;
import com.amazonaws.util.json.JSONObject;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;

import org.jdesktop.swingx.JXHyperlink;

import com.lordara.util.LogUtil;

public final class BucketPolicyPanel extends JPanel
{
   /**
    * Status sink shared with the listeners; the no-argument constructor leaves it null.
    */
   MainController logger = null;
   private JFrame parentFrame;
   /**
    * Set true by the apply button's listener and false by Cancel's, and read back through
    * getConfirmed.
    */
   boolean confirmed = false;
   /**
    * Holds the text area's contents as of the apply click; Cancel resets it to empty.
    */
   String policyText = "";
   private String bucketName = null;
   private JButton cancelButton;
   /**
    * Package-visible so the listeners can start from its parent container when looking up the
    * dialog to dispose.
    */
   JButton applyButton;
   private JXHyperlink reformatLink;
   private JPanel buttonPanel;
   private JScrollPane policyScroll;
   private JSeparator separator;
   private JLabel bucketNameLabel;
   private JLabel hintLabel;
   private JPanel bucketNamePanel;
   private JPanel detailsPanel;
   private JPanel policyPanel;
   JTextArea policyArea;

   public BucketPolicyPanel()
   {
      policyPanel = new JPanel();
      policyScroll = new JScrollPane();
      policyArea = new JTextArea();
      buttonPanel = new JPanel();
      applyButton = new JButton();
      cancelButton = new JButton();
      detailsPanel = new JPanel();
      hintLabel = new JLabel();
      bucketNamePanel = new JPanel();
      bucketNameLabel = new JLabel();
      reformatLink = new JXHyperlink();
      separator = new JSeparator();
      setLayout(new GridBagLayout());
      policyPanel.setBorder(BorderFactory.createTitledBorder("Bucket Policy"));
      policyPanel.setLayout(new GridBagLayout());
      policyScroll.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
      policyArea.setColumns(20);
      policyArea.setFont(new Font("Arial", Font.PLAIN, 12));
      policyArea.setRows(5);
      policyArea.setWrapStyleWord(true);
      policyScroll.setViewportView(policyArea);
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      // The text area grows with the dialog.
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagConstraints1.weightx = 1.0;
      gridBagConstraints1.weighty = 1.0;
      policyPanel.add(policyScroll, gridBagConstraints1);
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      // The policy panel ends its row.
      gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints2.fill = GridBagConstraints.BOTH;
      gridBagConstraints2.weightx = 1.0;
      gridBagConstraints2.weighty = 1.0;
      gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
      add(policyPanel, gridBagConstraints2);
      buttonPanel.setLayout(new GridBagLayout());
      applyButton.setText("Set");
      applyButton.setMinimumSize(new Dimension(85, 25));
      applyButton.setPreferredSize(new Dimension(85, 25));
      GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
      gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints3.anchor = GridBagConstraints.SOUTHEAST;
      gridBagConstraints3.insets = new Insets(4, 4, 4, 4);
      buttonPanel.add(applyButton, gridBagConstraints3);
      cancelButton.setText("Cancel");
      cancelButton.setMinimumSize(new Dimension(85, 25));
      cancelButton.setPreferredSize(new Dimension(85, 25));
      GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
      gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints4.anchor = GridBagConstraints.SOUTHEAST;
      gridBagConstraints4.insets = new Insets(4, 4, 4, 4);
      buttonPanel.add(cancelButton, gridBagConstraints4);
      GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
      gridBagConstraints5.gridx = 0;
      gridBagConstraints5.gridy = 4;
      gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
      // Row 4 keeps the buttons below the separator in row 3.
      gridBagConstraints5.anchor = GridBagConstraints.SOUTHWEST;
      gridBagConstraints5.weightx = 1.0;
      gridBagConstraints5.insets = new Insets(4, 4, 4, 4);
      add(buttonPanel, gridBagConstraints5);
      detailsPanel.setBorder(BorderFactory.createTitledBorder("Bucket Policy Details"));
      detailsPanel.setLayout(new GridBagLayout());
      hintLabel.setText("<html>Enter the text for bucket policy in the above block.</html>");
      GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
      gridBagConstraints6.fill = GridBagConstraints.BOTH;
      gridBagConstraints6.weightx = 1.0;
      gridBagConstraints6.weighty = 1.0;
      detailsPanel.add(hintLabel, gridBagConstraints6);
      GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
      gridBagConstraints7.gridx = 0;
      gridBagConstraints7.gridy = 2;
      gridBagConstraints7.fill = GridBagConstraints.BOTH;
      gridBagConstraints7.weightx = 1.0;
      gridBagConstraints7.weighty = 0.25;
      gridBagConstraints7.insets = new Insets(4, 4, 4, 4);
      add(detailsPanel, gridBagConstraints7);
      bucketNamePanel.setLayout(new GridBagLayout());
      bucketNameLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
      // Placeholder text; showDialog overwrites it with the real bucket name.
      bucketNameLabel.setText("Bucket Name :  XYZ");
      GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
      gridBagConstraints8.fill = GridBagConstraints.BOTH;
      gridBagConstraints8.weightx = 1.0;
      gridBagConstraints8.weighty = 1.0;
      bucketNamePanel.add(bucketNameLabel, gridBagConstraints8);
      reformatLink.setText("Reformat");
      GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
      gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints9.insets = new Insets(4, 4, 4, 8);
      bucketNamePanel.add(reformatLink, gridBagConstraints9);
      GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
      gridBagConstraints10.fill = GridBagConstraints.BOTH;
      gridBagConstraints10.weightx = 1.0;
      gridBagConstraints10.weighty = 0.25;
      gridBagConstraints10.insets = new Insets(4, 9, 4, 4);
      add(bucketNamePanel, gridBagConstraints10);
      GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
      gridBagConstraints11.gridx = 0;
      gridBagConstraints11.gridy = 3;
      gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
      add(separator, gridBagConstraints11);
      // Each listener gets this panel so it can reach the package-visible fields.
      applyButton.addActionListener(new SetPolicyListener(this));
      cancelButton.addActionListener(new CancelPolicyListener(this));
      reformatLink.addActionListener(new ReformatPolicyListener(this));
      // Equal minimum and preferred sizes stop GridBagLayout from shrinking the scroll pane below
      // 440 by 200 when the dialog has less room than it prefers.
      policyScroll.setMinimumSize(new Dimension(440, 200));
      policyScroll.setPreferredSize(new Dimension(440, 200));
   }

   BucketPolicyPanel(JFrame parent, MainController logger)
   {
      this();
      parentFrame = parent;
      this.logger = logger;
   }

   public final boolean getConfirmed() { return confirmed; }

   public final void setBucketName(String bucketName)
   {
      this.bucketName = bucketName;
   }

   /**
    * Pretty-prints policy as JSON into the text area with an indent of five spaces per level, so
    * {"a":1} becomes an opening brace, an indented "a": 1 line and a closing brace. If parsing or
    * printing throws JSONException, the text is shown exactly as given.
    */
   public final void formatPolicy(String policy)
   {
      JSONObject jsonPolicy = null;
      logger.setStatus("Adding bucket policy text area");
      try
      {
         jsonPolicy = new JSONObject(policy);
         policyArea.setText(jsonPolicy.toString(5));
      }
      catch (JSONException e)
      {
         logger.setStatus(new StringBuilder("Exception caught while creating json object from policy string ").append(e.toString()).toString());
         policyArea.setText(policy);
      }
      logger.setStatus("Added bucket policy in text area");
   }

   public final String getPolicyText()
   {
      return policyText;
   }

   /**
    * Wraps this panel in a new modal dialog over parentFrame, adjusting labels, visible sections
    * and size for the given action.
    */
   public final void showDialog(BucketPolicyAction policyAction)
   {
      logger.setStatus("Showing bucket policy panel");
      JDialog dialog = new JDialog(parentFrame);
      java.awt.Dimension dimension = null;
      dialog.setTitle("Bucket Policy");
      bucketNameLabel.setText(new StringBuilder("Bucket Name : ").append(bucketName).toString());
      // A null policyAction throws NullPointerException here; every enum constant has a case, so
      // dimension is always set.
      switch (policyAction)
      {
         // SET hides nothing and uses 450 by 400.
         case SET: 
            applyButton.setText("Set");
            dimension = new java.awt.Dimension(450, 400);
            break;
         // GET hides only the hint panel, keeps the editable text and Set button, and uses a
         // shorter 350-pixel height.
         case GET: 
            detailsPanel.setVisible(false);
            applyButton.setText("Set");
            dimension = new java.awt.Dimension(450, 350);
            break;
         // DEL turns the name label into a confirmation question and hides the Reformat link, hint
         // panel and text area, leaving a 500 by 120 dialog with only Remove and Cancel.
         case DEL: 
            bucketNameLabel.setText(new StringBuilder(" Are you sure, want to remove bucket policy for the bucket ").append(bucketName).append(" ?").toString());
            applyButton.setText("Remove");
            reformatLink.setVisible(false);
            dimension = new java.awt.Dimension(500, 120);
            detailsPanel.setVisible(false);
            policyPanel.setVisible(false);
      	    break;
      }
      dialog.add(this);
      // pack uses the preferred size, so the dialog opens at the dimension chosen above.
      dialog.setMaximumSize(dimension);
      dialog.setPreferredSize(dimension);
      LogUtil.bindEscapeKey(policyPanel);
      dialog.setModal(true);
      // pack runs after the panel is added so layout sees its contents; centering comes after pack
      // because it needs the final size.
      dialog.pack();
      dialog.setLocationRelativeTo(parentFrame);
      // Because the dialog is modal, show blocks until it is hidden or disposed, which the Set and
      // Cancel listeners do, so confirmed and policyText are final when showDialog returns.
      dialog.show();
      logger.setStatus("Showing bucket policy panel");
   }
}
