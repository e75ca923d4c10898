/*
 * Builds a Swing form where the user picks a topic, types a permission label and collects account
 * id and action pairs in a table, then sends them all in one NotificationManager.addPermission
 * call. The constructor lays out the components, fills the topic combo box with topic ARNs and
 * preselects one. Each button gets listener objects built with this panel, and the package-private
 * handlers below work on the shared component fields. Validation messages and errors go to the
 * shared MainController through setFlagValue, setStatus or removeEntry instead of being thrown.
 */
package com.lordara.main.sns;

import com.amazonaws.services.sns.model.Topic;
import com.lordara.main.MainController;
import com.lordara.main.messages.MessageBundle;
import com.lordara.util.LogUtil;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;

/**
 * This class enables user to add permissions to a topic
 */
public final class AddPermissionPanel extends JPanel {
  /**
   * define main window
   */
  MainController mainWindow = null;
  /**
   * initialize topics list
   */
  private List topics = null;

  /**
   * This method make gui for add permission
   * 
   * @param mainWindow
   *          window object
   * @param topics
   *          list of topics
   * @param topicName
   *          topic name
   * @param topicArn
   *          topic arn
   */
  public AddPermissionPanel(MainController mainWindow, List topics,
      String topicName, String topicArn) {
    // mainWindow must be set before populateTopics runs, because that method reports its failures
    // through it.
    this.mainWindow = mainWindow;
    // The ARN argument is kept apart from the combo box: addPermissionButtonActionPerformed passes
    // it to setEndpoint, while the topic given to addPermission comes from the combo selection.
    selectedTopic = topicArn;
    this.topics = topics;
    // The components must exist before populateTopics adds items to topicComboBox and before the
    // selection below; otherwise those calls would reach null fields.
    initComponents();
    populateTopics();
    // The combo box holds ARN strings, and a non-editable JComboBox only changes its selection
    // when topicName equals one of its items; otherwise the first ARN added stays selected,
    // because DefaultComboBoxModel selects its first element on the first add.
    if (topicName != null && !"".equalsIgnoreCase(topicName)) {
      topicComboBox.setSelectedItem(topicName);
    }
    // Wrapping the bundle text in html tags makes the JLabel render it as HTML, so the text can
    // wrap to the label's width.
    statementLabel.setText("<html>"
        + MessageBundle.getMessage("topic.addpermission.unique.identifier")
        + "</html>");
  }

  /**
   * This method is used to make gui components of add permission
   */
  private void initComponents() {
    topicPanel = new javax.swing.JPanel();
    topicLabel = new javax.swing.JLabel();
    topicComboBox = new javax.swing.JComboBox();
    statementPanel = new javax.swing.JPanel();
    statementLabel = new javax.swing.JLabel();
    permissionStatementLabel = new javax.swing.JLabel();
    statementField = new javax.swing.JTextField();
    inputPanel = new javax.swing.JPanel();
    tablePanel = new javax.swing.JPanel();
    tableScrollPane = new javax.swing.JScrollPane();
    permissionTable = new JXTable();
    accountIdLabel = new javax.swing.JLabel();
    accountIdField = new JTextField();
    actionLabel = new javax.swing.JLabel();
    actionComboBox = new javax.swing.JComboBox();
    buttonPanel = new javax.swing.JPanel();
    addRowButton = new javax.swing.JButton();
    removeRowButton = new javax.swing.JButton();
    bottomPanel = new javax.swing.JPanel();
    addPermissionButton = new javax.swing.JButton();
    cancelButton = new javax.swing.JButton();
    // The panel stacks three sections in one GridBagLayout column: topicPanel at row 0, inputPanel
    // at row 1 and bottomPanel at row 2. The first two have weighty 1.0 and share any extra
    // height, while bottomPanel keeps its preferred size and is anchored to the east.
    setLayout(new GridBagLayout());
    topicPanel.setLayout(new GridBagLayout());
    topicLabel.setText("Topic");
    java.awt.GridBagConstraints gridBagConstraints_1 = new java.awt.GridBagConstraints();
    gridBagConstraints_1.gridx = 0;
    gridBagConstraints_1.gridy = 0;
    gridBagConstraints_1.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints_1.insets = new java.awt.Insets(5, 5, 5, 5);
    topicPanel.add(topicLabel, gridBagConstraints_1);
    // The small minimum and preferred widths leave the real width to fill HORIZONTAL and weightx
    // 1.0, so a long ARN does not force the dialog wider.
    topicComboBox.setMinimumSize(new Dimension(25, 25));
    topicComboBox.setPreferredSize(new Dimension(29, 25));
    java.awt.GridBagConstraints gridBagConstraints_2 = new java.awt.GridBagConstraints();
    gridBagConstraints_2.gridx = 1;
    gridBagConstraints_2.gridy = 0;
    gridBagConstraints_2.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints_2.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints_2.weightx = 1.0;
    gridBagConstraints_2.insets = new java.awt.Insets(5, 5, 5, 5);
    topicPanel.add(topicComboBox, gridBagConstraints_2);
    statementPanel.setBorder(BorderFactory.createTitledBorder(""));
    statementPanel.setLayout(new GridBagLayout());
    statementLabel.setForeground(new Color(0, 0, 255));
    java.awt.GridBagConstraints gridBagConstraints_3 = new java.awt.GridBagConstraints();
    gridBagConstraints_3.gridx = 0;
    gridBagConstraints_3.gridy = 0;
    gridBagConstraints_3.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints_3.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints_3.weightx = 1.0;
    gridBagConstraints_3.weighty = 1.0;
    gridBagConstraints_3.insets = new java.awt.Insets(5, 5, 5, 5);
    statementPanel.add(statementLabel, gridBagConstraints_3);
    permissionStatementLabel.setText("Permission Statement");
    java.awt.GridBagConstraints gridBagConstraints_4 = new java.awt.GridBagConstraints();
    gridBagConstraints_4.gridx = 0;
    gridBagConstraints_4.gridy = 1;
    gridBagConstraints_4.anchor = GridBagConstraints.WEST;
    gridBagConstraints_4.insets = new java.awt.Insets(5, 5, 5, 5);
    statementPanel.add(permissionStatementLabel, gridBagConstraints_4);
    statementField.setMinimumSize(new Dimension(6, 25));
    statementField.setPreferredSize(new Dimension(6, 25));
    java.awt.GridBagConstraints gridBagConstraints_5 = new java.awt.GridBagConstraints();
    gridBagConstraints_5.gridx = 1;
    gridBagConstraints_5.gridy = 1;
    gridBagConstraints_5.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints_5.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints_5.weightx = 1.0;
    gridBagConstraints_5.insets = new java.awt.Insets(5, 5, 5, 5);
    statementPanel.add(statementField, gridBagConstraints_5);
    java.awt.GridBagConstraints gridBagConstraints_6 = new java.awt.GridBagConstraints();
    gridBagConstraints_6.gridx = 0;
    gridBagConstraints_6.gridy = 1;
    gridBagConstraints_6.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints_6.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints_6.weightx = 1.0;
    gridBagConstraints_6.weighty = 1.0;
    gridBagConstraints_6.insets = new java.awt.Insets(5, 5, 5, 5);
    // statementPanel sits in row 1 of topicPanel and spans all columns, so the explanatory label
    // and the statement field appear under the topic combo box in the same section.
    topicPanel.add(statementPanel, gridBagConstraints_6);
    java.awt.GridBagConstraints gridBagConstraints_7 = new java.awt.GridBagConstraints();
    gridBagConstraints_7.gridx = 0;
    gridBagConstraints_7.gridy = 0;
    gridBagConstraints_7.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints_7.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints_7.weightx = 1.0;
    gridBagConstraints_7.weighty = 1.0;
    gridBagConstraints_7.insets = new java.awt.Insets(5, 5, 5, 5);
    add(topicPanel, gridBagConstraints_7);
    inputPanel.setLayout(new GridBagLayout());
    tablePanel.setBorder(BorderFactory.createTitledBorder("Account-Action Table"));
    tablePanel.setMinimumSize(new Dimension(245, 153));
    tablePanel.setLayout(new GridBagLayout());
    tableScrollPane.setMinimumSize(new Dimension(227, 100));
    // The model starts with no rows and two columns: account id at index 0 and action at index 1,
    // the indexes that addAccountActionRow and addPermissionButtonActionPerformed read. Both row
    // handlers cast this model to DefaultTableModel, so its class has to remain a
    // DefaultTableModel subclass.
    permissionTable
        .setModel(new SubscriptionTableModel(this, new Object[][] {

        }, new String[] { "Account Id", "Action" }));
    // Cells cannot be edited in place, so the user can change rows only through the handlers in
    // this class.
    permissionTable.setEditable(false);
    permissionTable.setHorizontalScrollEnabled(true);
    permissionTable.setMinimumSize(new Dimension(225, 100));
    permissionTable.setName("tblAcountAction"); // NOI18N
    permissionTable.setPreferredSize(new Dimension(225, 100));
    // Because columns cannot be reordered, view columns 0 and 1 always line up with the account id
    // and action columns read by index.
    permissionTable.getTableHeader().setReorderingAllowed(false);
    tableScrollPane.setViewportView(permissionTable);
    java.awt.GridBagConstraints gridBagConstraints_8 = new java.awt.GridBagConstraints();
    gridBagConstraints_8.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints_8.weightx = 1.0;
    gridBagConstraints_8.weighty = 1.0;
    // The default gridx and gridy are enough here because the scroll pane is the only child of
    // tablePanel.
    tablePanel.add(tableScrollPane, gridBagConstraints_8);
    java.awt.GridBagConstraints gridBagConstraints_9 = new java.awt.GridBagConstraints();
    gridBagConstraints_9.gridx = 0;
    gridBagConstraints_9.gridy = 2;
    gridBagConstraints_9.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints_9.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints_9.weightx = 1.0;
    gridBagConstraints_9.weighty = 1.0;
    // In inputPanel the labels sit in row 0, accountIdField and actionComboBox in row 1 with the
    // button pair at column 2, and the table in row 2 across every column.
    inputPanel.add(tablePanel, gridBagConstraints_9);
    accountIdLabel.setText("Account Id");
    java.awt.GridBagConstraints gridBagConstraints_10 = new java.awt.GridBagConstraints();
    gridBagConstraints_10.gridx = 0;
    gridBagConstraints_10.gridy = 0;
    gridBagConstraints_10.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints_10.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints_10.insets = new java.awt.Insets(5, 5, 5, 5);
    inputPanel.add(accountIdLabel, gridBagConstraints_10);
    accountIdField.setMinimumSize(new Dimension(110, 25));
    accountIdField.setPreferredSize(new Dimension(120, 25));
    java.awt.GridBagConstraints gridBagConstraints_11 = new java.awt.GridBagConstraints();
    gridBagConstraints_11.gridx = 0;
    gridBagConstraints_11.gridy = 1;
    gridBagConstraints_11.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints_11.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints_11.insets = new java.awt.Insets(5, 5, 5, 5);
    inputPanel.add(accountIdField, gridBagConstraints_11);
    actionLabel.setText("Action");
    java.awt.GridBagConstraints gridBagConstraints_12 = new java.awt.GridBagConstraints();
    gridBagConstraints_12.gridx = 1;
    gridBagConstraints_12.gridy = 0;
    gridBagConstraints_12.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints_12.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints_12.insets = new java.awt.Insets(5, 5, 5, 5);
    inputPanel.add(actionLabel, gridBagConstraints_12);
    // The model selects the first of these seven entries when it is created, so getSelectedItem
    // returns one of them as long as the model is not replaced; the chosen string is sent to
    // addPermission exactly as listed.
    actionComboBox.setModel(new DefaultComboBoxModel(new String[] {
        "GetTopicAttributes", "Publish", "Subscribe", "Unsubscribe",
        "DeleteTopic", "AddPermission", "RemovePermission" }));
    actionComboBox.setMinimumSize(new Dimension(165, 25));
    actionComboBox.setPreferredSize(new Dimension(165, 25));
    java.awt.GridBagConstraints gridBagConstraints_13 = new java.awt.GridBagConstraints();
    gridBagConstraints_13.gridx = 1;
    gridBagConstraints_13.gridy = 1;
    gridBagConstraints_13.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints_13.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints_13.insets = new java.awt.Insets(5, 5, 5, 5);
    inputPanel.add(actionComboBox, gridBagConstraints_13);
    buttonPanel.setLayout(new GridBagLayout());
    addRowButton.setText("+");
    addRowButton.setMaximumSize(new Dimension(60, 26));
    addRowButton.setMinimumSize(new Dimension(60, 26));
    addRowButton.setPreferredSize(new Dimension(60, 26));
    // addRowButton also gets a SubscriptionsRefreshListener at the end of this method. Swing calls
    // every registered listener on each click, so both run.
    addRowButton.addActionListener(new SubscriptionsDeleteListener(this));
    java.awt.GridBagConstraints gridBagConstraints_14 = new java.awt.GridBagConstraints();
    gridBagConstraints_14.fill = java.awt.GridBagConstraints.HORIZONTAL;
    buttonPanel.add(addRowButton, gridBagConstraints_14);
    removeRowButton.setText("-");
    removeRowButton.setMaximumSize(new Dimension(60, 26));
    removeRowButton.setMinimumSize(new Dimension(60, 26));
    removeRowButton.setPreferredSize(new Dimension(60, 26));
    // Like addRowButton, removeRowButton gets a second listener (SubscriptionsEditListener) at the
    // end of this method, and both are called on every click.
    removeRowButton.addActionListener(new SubscriptionsCopyListener(this));
    java.awt.GridBagConstraints gridBagConstraints_15 = new java.awt.GridBagConstraints();
    gridBagConstraints_15.gridx = 1;
    gridBagConstraints_15.gridy = 0;
    gridBagConstraints_15.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints_15.insets = new java.awt.Insets(3, 5, 3, 5);
    buttonPanel.add(removeRowButton, gridBagConstraints_15);
    java.awt.GridBagConstraints gridBagConstraints_16 = new java.awt.GridBagConstraints();
    gridBagConstraints_16.gridx = 2;
    gridBagConstraints_16.gridy = 1;
    gridBagConstraints_16.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints_16.weightx = 1.0;
    gridBagConstraints_16.insets = new java.awt.Insets(5, 5, 5, 5);
    inputPanel.add(buttonPanel, gridBagConstraints_16);
    java.awt.GridBagConstraints gridBagConstraints_17 = new java.awt.GridBagConstraints();
    gridBagConstraints_17.gridx = 0;
    gridBagConstraints_17.gridy = 1;
    gridBagConstraints_17.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints_17.weightx = 1.0;
    gridBagConstraints_17.weighty = 1.0;
    gridBagConstraints_17.insets = new java.awt.Insets(5, 5, 5, 5);
    add(inputPanel, gridBagConstraints_17);
    bottomPanel.setLayout(new GridBagLayout());
    addPermissionButton.setText("Add Permission");
    addPermissionButton.setMaximumSize(new java.awt.Dimension(160, 23));
    addPermissionButton.setMinimumSize(new java.awt.Dimension(160, 23));
    addPermissionButton.setPreferredSize(new java.awt.Dimension(160, 23));
    // The parent of addPermissionButton is bottomPanel, and cancelButtonActionPerformed starts its
    // dialog lookup from that parent.
    addPermissionButton.addActionListener(new SubscriptionsExportListener(this));
    java.awt.GridBagConstraints gridBagConstraints_18 = new java.awt.GridBagConstraints();
    gridBagConstraints_18.gridx = 0;
    gridBagConstraints_18.gridy = 0;
    gridBagConstraints_18.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints_18.insets = new java.awt.Insets(5, 5, 5, 5);
    bottomPanel.add(addPermissionButton, gridBagConstraints_18);
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new SubscriptionsFilterListener(this));
    java.awt.GridBagConstraints gridBagConstraints_19 = new java.awt.GridBagConstraints();
    gridBagConstraints_19.gridx = 1;
    gridBagConstraints_19.gridy = 0;
    gridBagConstraints_19.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints_19.insets = new java.awt.Insets(5, 5, 5, 5);
    bottomPanel.add(cancelButton, gridBagConstraints_19);
    java.awt.GridBagConstraints gridBagConstraints_20 = new java.awt.GridBagConstraints();
    gridBagConstraints_20.gridx = 0;
    gridBagConstraints_20.gridy = 2;
    gridBagConstraints_20.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints_20.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints_20.insets = new java.awt.Insets(5, 5, 5, 5);
    add(bottomPanel, gridBagConstraints_20);
    // These late registrations give each of the + and - buttons a second listener; removing either
    // registration changes what a click triggers.
    addRowButton.addActionListener(new SubscriptionsRefreshListener(this));
    removeRowButton.addActionListener(new SubscriptionsEditListener(this));
  }

  /**
   * This method is used to set topics
   */
  private void populateTopics() {
    // Each element is cast to Topic and its ARN is added. An element of another type throws
    // ClassCastException, which ends the loop: ARNs added before it stay and the later ones are
    // skipped.
    try {
      if (topics != null && topics.size() > 0) {
        for (int i = 0; i < topics.size(); i++) {
          Topic top = (Topic) topics.get(i);
          topicComboBox.addItem(top.getTopicArn());
        }
      }
    }
    catch (Exception e) {
      String message = "Exception caught while listing topics : "
          + e.getMessage();
      String errorMessage = message;
      // The failure is passed to removeEntry and not rethrown, so the constructor still finishes,
      // possibly with a partly filled combo box.
      mainWindow.removeEntry(errorMessage);
    }
  }

  /**
   * This method adds the entered account id and selected action as a new
   * row, unless the same pair is already in the table
   */
  void addAccountActionRow() {
    try {
      // Both inputs are checked before the table is touched; each failed check shows a flag on the
      // main window and returns without adding a row.
      String selectedAction = (String) actionComboBox.getSelectedItem();
      if (selectedAction == null || selectedAction.equalsIgnoreCase("")) {
        mainWindow.setFlagValue("Select an action.", true, 0);
        return;
      }
      String accountId = accountIdField.getText();
      // The blank test uses the trimmed text, but the untrimmed text is stored, so " 111" and
      // "111" count as different accounts in the duplicate check below.
      if (accountId == null || accountId.trim().equalsIgnoreCase("")) {
        mainWindow.setFlagValue("Account Id can not be left blank.", true, 0);
        return;
      }
      DefaultTableModel model = (DefaultTableModel) permissionTable.getModel();
      Vector row = new Vector();
      row.add(accountId);
      row.add(selectedAction);
      int rowCount = model.getRowCount();
      if (rowCount == -1) {
        return;
      }
      // The scan compares both columns without regard to case. With a row ("111", "Publish") in
      // the table, a new "111" with "Publish" is rejected, while "111" with "Subscribe" is added.
      if (rowCount > 0) {
        for (int i = 0; i < rowCount; i++) {
          String rowAccountId = (String) model.getValueAt(i, 0);
          String rowAction = (String) model.getValueAt(i, 1);
          if (rowAccountId != null && rowAccountId.equalsIgnoreCase(accountId)
              && rowAction != null && rowAction.equalsIgnoreCase(selectedAction)) {
            mainWindow.setFlagValue(
                "Selected action has already been added for the given account id.",
                true, 0);
            return;
          }
        }
      }
      // The Vector holds the account id first and the action second, matching the column order,
      // and is appended as the last row.
      model.addRow(row);
    }
    catch (Exception e) {
      // Any runtime failure, for example a failed model cast, goes to removeEntry instead of
      // leaving the click handler.
      mainWindow.removeEntry("Exception caught from actionlistener  of optional panel Error "
          + e.toString());
    }
  }

  /**
   * This method removes the selected rows of the given table after the user
   * confirms
   * 
   * @param table
   *          table whose selected rows are removed
   */
  void deleteSelectedRows(JXTable table) {
    try {
      // With no selection, getSelectedRow returns -1, so the confirmation dialog is skipped and
      // the flag asking for a selection is shown instead.
      if (table.getSelectedRow() >= 0) {
        int option = JOptionPane.showConfirmDialog(
            LogUtil.getParentWindow(buttonPanel),
            "Are you sure, you want to delete the existing Category key value from table?",
            "Delete! ", JOptionPane.YES_NO_OPTION);
        // In a YES_NO dialog only YES is neither NO_OPTION nor CLOSED_OPTION, so rows are removed
        // only after an explicit yes.
        if (option != JOptionPane.NO_OPTION && option != JOptionPane.CLOSED_OPTION) {
          DefaultTableModel model = (DefaultTableModel) table.getModel();
          // getSelectedRows returns view indices in ascending order, and the index shift in the
          // loop depends on that order.
          int[] selectedRows = table.getSelectedRows();
          int length = selectedRows.length;
          // With view rows 2 and 5 selected, pass 0 removes row 2. Old row 5 then sits at index 4,
          // which pass 1 reaches as 5 - 1.
          for (int i = 0; i < length; i++) {
            // each removal shifts the following rows up by one
            int modelRow = table.convertRowIndexToModel(selectedRows[i] - i);
            if (modelRow != -1) {
              model.removeRow(modelRow);
            }
          }
        }
        // Returning here, whether or not rows were removed, keeps the "Select a row" flag for the
        // no-selection case only.
        return;
      }
      mainWindow.setFlagValue("Select a row to delete.", true, 0);
    }
    catch (Exception e) {
      mainWindow.removeEntry("Exception caught while clicking on delete button  of optional panel Error "
          + e.toString());
    }
  }

  void addRowButtonActionPerformed(ActionEvent event) {
  }

  void removeRowButtonActionPerformed(ActionEvent event) {
  }

  /**
   * This method adds the permissions listed in the table to the selected topic
   * 
   * @param event
   *          button event
   */
  void addPermissionButtonActionPerformed(ActionEvent event) {
    // topic starts empty, so when the combo box has no selection the empty-topic check below
    // returns before addPermission is called.
    String topic = "";
    try {
      int rowCount = permissionTable.getRowCount();
      // An empty table stops the action with a flag before any service object is created.
      if (rowCount == 0) {
        mainWindow.setFlagValue("Add atleast one permission before apply it.", true, 0);
        return;
      }
      // A new NotificationManager is built on every click, using the main window and the window
      // that holds this panel, and its endpoint is set from the ARN given to the constructor.
      NotificationManager topicService = new NotificationManager(mainWindow,
          LogUtil.getParentWindow(cancelButton));
      topicService.setEndpoint(selectedTopic);
      // accountIds and actions are parallel vectors: each row is added to both or to neither, so
      // index i in one matches index i in the other.
      Vector accountIds = new Vector();
      Vector actions = new Vector();
      for (int i = 0; i < rowCount; i++) {
        try {
          String accountId = (String) permissionTable.getValueAt(i, 0);
          String action = (String) permissionTable.getValueAt(i, 1);
          // Rows with a null or empty account id are skipped. The action is read without a null
          // check, so a null action throws inside the inner try, which reports it and moves on to
          // the next row.
          if (accountId != null && !accountId.equalsIgnoreCase("")
              && !action.equalsIgnoreCase("")) {
            accountIds.add(accountId);
            actions.add(action);
          }
        }
        catch (Exception e) {
          mainWindow.removeEntry("Exception while closing add permission panel."
              + e.getMessage());
        }
      }
      // The label is trimmed first, so a label made only of spaces counts as blank.
      String label = statementField.getText().trim();
      if (topicComboBox.getSelectedItem() != null) {
        topic = topicComboBox.getSelectedItem().toString();
      }
      // A blank label or topic ends the action silently: no flag is shown and the dialog stays
      // open.
      if (label == null || "".equalsIgnoreCase(label)) {
        return;
      }
      if (topic == null || "".equalsIgnoreCase(topic)) {
        return;
      }
      // On success the dialog is closed and the topic.addpermission message is flagged. On false
      // the dialog stays open and topic.addpermission.failed is flagged. The String[] matches the
      // Object[] overload of formatMessage, so "added" or "add" is argument 0 and the topic is
      // argument 1.
      if (topicService.addPermission(topic, label, accountIds, actions)) {
        // If the parent window is not a Dialog, this cast throws after the permission has already
        // been added, and the outer catch reports the exception.
        Dialog dialog = (Dialog) LogUtil.getParentWindow(cancelButton);
        if (dialog != null) {
          dialog.dispose();
        }
        String[] args = { "added", topic };
        mainWindow.setFlagValue(
            MessageBundle.formatMessage("topic.addpermission", args), true, 0);
        return;
      }
      String[] args = { "add", topic };
      mainWindow.setFlagValue(
          MessageBundle.formatMessage("topic.addpermission.failed", args), true, 0);
    }
    catch (Exception e) {
      mainWindow.removeEntry("Exception while  add permission ." + e.getMessage());
    }
  }

  /**
   * This method closes the dialog holding this panel
   * 
   * @param event
   *          button event
   */
  void cancelButtonActionPerformed(ActionEvent event) {
    try {
      mainWindow.setStatus("Closing add permission panel.");
      // The lookup starts from bottomPanel, the parent of addPermissionButton. A parent window
      // that is not a JDialog throws ClassCastException, which the catch below reports.
      JDialog dialog = (JDialog) LogUtil.getParentWindow(addPermissionButton.getParent());
      if (dialog != null) {
        dialog.dispose();
        // This second status is set only when a dialog was found and disposed.
        mainWindow.setStatus("Add permission panel has been closed.");
      }
    }
    catch (Exception e) {
      mainWindow.removeEntry("Exception while closing add permission panel."
          + e.getMessage());
    }
  }

  /**
   * Fields declared without private are package-private, so other classes in com.lordara.main.sns
   * can reach them; the private ones are used only inside this class.
   */
  JTextField accountIdField;

  JTextField statementField;

  private JLabel permissionStatementLabel;

  private JButton removeRowButton;

  private JPanel tablePanel;

  JButton addPermissionButton;

  private JButton addRowButton;

  /**
   * buttonPanel also serves as the starting point for finding the owner window of the delete
   * confirmation dialog.
   */
  JPanel buttonPanel;

  private JPanel bottomPanel;

  private JLabel actionLabel;

  private JPanel statementPanel;

  JComboBox actionComboBox;

  private JScrollPane tableScrollPane;

  /**
   * Column 0 holds the account id and column 1 the action; duplicate pairs are kept out by
   * addAccountActionRow.
   */
  JXTable permissionTable;

  private JLabel accountIdLabel;

  private JLabel statementLabel;

  private JPanel inputPanel;

  private JPanel topicPanel;

  JButton cancelButton;

  private JLabel topicLabel;

  /**
   * topicComboBox holds the ARN strings added by populateTopics, and its selected item, not
   * selectedTopic, is the topic passed to addPermission.
   */
  JComboBox topicComboBox;

  /**
   * This holds the SNS endpoint given as the last constructor argument and set on the service.
   */
  String selectedTopic;
}
