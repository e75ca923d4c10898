/*
 * Shows a modal dialog where the user picks per-queue options: how files are compared, what to do
 * when a file already exists, and whether archived Glacier objects are skipped or restored
 * automatically, and for how many days. showDialog first fills the controls from the option flags
 * stored through DatabaseQueue, or from the config file when none are stored. It then blocks until
 * the dialog closes and returns the confirmed field. The Start handler copies the choices into
 * fields of the owning QueuePanel, saves four 0/1 flags through DatabaseQueue, writes the same
 * choices to the config file and closes the dialog. Failures are reported through QueuePanel
 * instead of being thrown.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jdesktop.swingx.JXHyperlink;

import com.lordara.util.AppConfigBase;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.LogUtil;

/**
 * Options dialog for a queue run. It sets the comparison mode (name & size or hash), the action
 * taken when a file already exists, and automatic handling of archived Glacier objects. It stores
 * these on QueuePanel, in the per-queue DatabaseQueue and in the config file.
 */
public final class OptionsPanel extends JPanel {
  /**
   * Owning queue panel. It receives the chosen flags when Start is pressed, and every error
   * message through removeEntry, setStatus or setFlagValue.
   */
  QueuePanel context = null;
  /**
   * A new dialog is created on each showDialog call. The Cancel handler disposes it, so it must
   * exist before Cancel can be pressed.
   */
  JDialog optionsDialog = null;
  /**
   * Uses the QueuePanel's connection. showDialog reads the stored flags through it and the Start
   * handler saves them through it.
   */
  DatabaseQueue comparer = null;
  /**
   * Parent frame for the dialog, set through setOwner. When it is null, JDialog uses Swing's
   * shared hidden owner frame.
   */
  private JFrame owner = null;
  /**
   * Comes from the constructor's appuser argument and is only shown in the dialog title.
   */
  String queueName = null;
  /**
   * Value returned by showDialog. It starts false, is set true at the end of a successful Start
   * and set false when Start fails. Cancel and closing the window leave it unchanged.
   */
  boolean confirmed = false;
  private JButton cancelButton;
  JButton startButton;
  private ButtonGroup compareGroup;
  private ButtonGroup overwriteGroup;
  JCheckBox autoRestoreCheck;
  JCheckBox rememberCheck;
  /**
   * Holds the items "Skip All" and "Restore All". It is enabled only while autoRestoreCheck is
   * ticked.
   */
  public JComboBox restoreActionCombo;
  private JPanel comparisonTypePanel;
  private JPanel actionTypePanel;
  private JPanel bottomPanel;
  private JPanel actionContainer;
  private JPanel promptPanel;
  private JPanel buttonPanel;
  private JScrollPane comparisonScroll;
  private JScrollPane noteScroll;
  private JXHyperlink helpLink;
  private JTextArea comparisonText;
  private JTextArea noteText;
  private JLabel promptLabel;
  private JPanel glacierPanel;
  JRadioButton askRadio;
  private JRadioButton compareHashRadio;
  JRadioButton compareNameSizeRadio;
  JRadioButton overwriteRadio;
  JRadioButton skipRadio;
  /**
   * The day label and field stay hidden unless a Restore All setting is loaded from the config;
   * the text in daysField becomes QueuePanel.pauseLimit.
   */
  public JLabel daysLabel;
  public JTextField daysField;

  /**
   * Stores the queue name, binds a DatabaseQueue to the panel's connection, builds the controls
   * and then restyles the two text areas. If anything throws, the exception goes to
   * context.removeEntry and the panel may be only partly built.
   */
  public OptionsPanel(String appuser, QueuePanel context) {
    try {
      this.context = context;
      this.queueName = appuser;
      this.comparer = new DatabaseQueue();
      this.comparer.setConnection(context.getConnection());
      // This label is never added to the panel. Its font and default background are copied onto
      // the two text areas below so they look like ordinary labels, replacing the fixed color set
      // in initGUI.
      final JLabel jLabel1 = new JLabel();
      jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 12));
      {
        initGUI();
      }
      comparisonText.setFont(jLabel1.getFont());
      comparisonText.setBackground(jLabel1.getBackground());
      noteText.setBackground(jLabel1.getBackground());
      // The combo's listener is attached only here, after initGUI has created the combo and set
      // its model.
      this.restoreActionCombo.addActionListener(new RestoreActionListener(this));
    } catch (Exception ex) {
      String exceptionText = LogUtil.stackTraceToString(ex);
      context.removeEntry("Exception in Quick Comparer Option " + ex.getMessage() + "Stacktrace " + exceptionText);
    }

  }

  /**
   * Must be called before showDialog for the dialog to get this frame as its parent.
   */
  public final void setOwner(JFrame owner) {
    this.owner = owner;
  }

  /**
   * Creates every control first, then lays them out in this panel's GridBagLayout as four rows:
   * the existing-file action group, the comparison group, the Glacier restore settings, and the
   * Remember check box with the Start and Cancel buttons. A fresh GridBagConstraints is made
   * before each add, so settings from one component do not carry over to the next.
   */
  private void initGUI() {
    // Two separate groups keep each radio set mutually exclusive: one group for the existing-file
    // action and one for the comparison type.
    overwriteGroup = new ButtonGroup();
    compareGroup = new ButtonGroup();
    actionContainer = new JPanel();
    actionTypePanel = new JPanel();
    promptPanel = new JPanel();
    promptLabel = new JLabel();
    helpLink = new JXHyperlink();
    overwriteRadio = new JRadioButton();
    skipRadio = new JRadioButton();
    askRadio = new JRadioButton();
    comparisonTypePanel = new JPanel();
    comparisonScroll = new JScrollPane();
    comparisonText = new JTextArea();
    compareNameSizeRadio = new JRadioButton();
    compareHashRadio = new JRadioButton();
    noteScroll = new JScrollPane();
    noteText = new JTextArea();
    glacierPanel = new JPanel();
    daysField = new JTextField();
    autoRestoreCheck = new JCheckBox();
    daysLabel = new JLabel();
    restoreActionCombo = new JComboBox();
    bottomPanel = new JPanel();
    rememberCheck = new JCheckBox();
    buttonPanel = new JPanel();
    startButton = new JButton();
    cancelButton = new JButton();
    GridBagConstraints gridBagConstraints;

    {
      GridBagLayout thisLayout = new GridBagLayout();
      this.setLayout(thisLayout);
    }
    {
      actionContainer.setMinimumSize(new Dimension(546, 143));
      actionContainer.setPreferredSize(new Dimension(546, 143));
      actionContainer.setLayout(new GridBagLayout());
      {
        actionTypePanel.setBorder(BorderFactory.createTitledBorder("Action Type"));
        actionTypePanel.setMaximumSize(new Dimension(661, 124));
        actionTypePanel.setLayout(new GridBagLayout());
        {
          promptPanel.setLayout(new GridBagLayout());
          promptLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
          promptLabel.setHorizontalAlignment(SwingConstants.LEFT);
          promptLabel.setText("What you want Crate Navigator to do if file already exists on Amazon S3/ Local System ?");
          promptLabel.setMaximumSize(new Dimension(600, 14));
          promptLabel.setMinimumSize(new Dimension(600, 14));
          promptLabel.setPreferredSize(new Dimension(600, 14));
          // The label fills horizontally with weightx 1, which pushes the Help link to the east
          // edge of the same row.
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
          gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
          gridBagConstraints.weightx = 1.0;
          promptPanel.add(promptLabel, gridBagConstraints);

          helpLink.setText("Help");
          helpLink.addActionListener(new HelpLinkListener(this));
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.anchor = GridBagConstraints.EAST;
          promptPanel.add(helpLink, gridBagConstraints);
        }
        // Adds 10 pixels of vertical padding to the prompt row. The indent keeps it aligned with
        // the titled border.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        actionTypePanel.add(promptPanel, gridBagConstraints);
        {
          overwriteGroup.add(overwriteRadio);
          overwriteRadio.setText("Overwrite All");
          overwriteRadio.addActionListener(new OverwriteAllListener(this));
          // Each radio is given gridx 0 and a relative gridy, so the three radios stack in column
          // 0, one per row, under the prompt.
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
          gridBagConstraints.insets = new Insets(0, 10, 0, 0);
          actionTypePanel.add(overwriteRadio, gridBagConstraints);
        }
        {
          overwriteGroup.add(skipRadio);
          skipRadio.setText("Skip All");
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
          gridBagConstraints.insets = new Insets(0, 10, 0, 0);
          actionTypePanel.add(skipRadio, gridBagConstraints);
        }
        {
          overwriteGroup.add(askRadio);
          askRadio.setText("Ask for Action");
          gridBagConstraints = new GridBagConstraints();
          gridBagConstraints.gridx = 0;
          gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
          gridBagConstraints.insets = new Insets(0, 10, 0, 0);
          actionTypePanel.add(askRadio, gridBagConstraints);
        }
      }
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      actionContainer.add(actionTypePanel, gridBagConstraints);
    }
    // REMAINDER makes the action group span the whole width of the panel.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    this.add(actionContainer, gridBagConstraints);
    {
      comparisonTypePanel.setBorder(BorderFactory.createTitledBorder("Comparison Type"));
      comparisonTypePanel.setMinimumSize(new Dimension(546, 143));
      comparisonTypePanel.setLayout(new GridBagLayout());
      {
        // Without a border, focus or wheel scrolling, the disabled scroll pane shows the
        // explanation as a static paragraph rather than a scrollable field.
        comparisonScroll.setBorder(null);
        comparisonScroll.setEnabled(false);
        comparisonScroll.setFocusable(false);
        comparisonScroll.setMinimumSize(new java.awt.Dimension(217, 75));
        comparisonScroll.setPreferredSize(new java.awt.Dimension(217, 80));
        comparisonScroll.setWheelScrollingEnabled(false);
        {
          // This background is replaced in the constructor by the default label background.
          comparisonText.setBackground(new Color(236, 233, 216));
          comparisonText.setColumns(20);
          comparisonText.setEditable(false);
          comparisonText.setFont(new Font("Tahoma", Font.PLAIN, 12));
          comparisonText.setLineWrap(true);
          comparisonText.setRows(4);
          comparisonText.setText("CrateNavigator recommends that you choose Compare Name & Size option when comparing local files with S3 for Upload / S3 with local files for Download / S3 with S3 for Copy or Move  to determine if the file is modified. This approach is much faster than compared to checking for hash value. When Hash Comparison is selected, it is  slower but more accurate. ");
          comparisonText.setWrapStyleWord(true);
          comparisonText.setBorder(null);
          comparisonText.setMargin(new Insets(0, 5, 0, 5));
          comparisonText.setMinimumSize(new Dimension(160, 60));
          comparisonText.setOpaque(false);
          comparisonScroll.setViewportView(comparisonText);
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 5, 0, 7);
        comparisonTypePanel.add(comparisonScroll, gridBagConstraints);
      }
      {
        // Only this radio has a listener. The hash radio is read through isSelected when Start is
        // pressed.
        compareGroup.add(compareNameSizeRadio);
        compareNameSizeRadio.setText("Compare Name & Size");
        compareNameSizeRadio.setMaximumSize(new Dimension(300, 23));
        compareNameSizeRadio.setMinimumSize(new Dimension(300, 23));
        compareNameSizeRadio.setPreferredSize(new Dimension(300, 23));
        compareNameSizeRadio.addActionListener(new CompareNameSizeListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        comparisonTypePanel.add(compareNameSizeRadio, gridBagConstraints);
      }
      {
        compareGroup.add(compareHashRadio);
        compareHashRadio.setText("Compare Name & Hash");
        compareHashRadio.setMaximumSize(new Dimension(300, 23));
        compareHashRadio.setMinimumSize(new Dimension(300, 23));
        compareHashRadio.setPreferredSize(new Dimension(300, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        comparisonTypePanel.add(compareHashRadio, gridBagConstraints);
      }
      {
        noteScroll.setBorder(null);
        {
          noteText.setColumns(20);
          noteText.setEditable(false);
          noteText.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
          noteText.setLineWrap(true);
          noteText.setRows(2);
          noteText.setText("* Note: Whatever option you choose, The file will only be uploaded / downloaded/ copied/ moved  if Hash is different. ");
          noteText.setWrapStyleWord(true);
          noteText.setOpaque(false);
          noteScroll.setViewportView(noteText);
        }
        // gridy 3 puts the note below the others. The scroll pane takes row 0, and the two radios,
        // with gridx 0 and a relative gridy, take rows 1 and 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 7);
        comparisonTypePanel.add(noteScroll, gridBagConstraints);
      }
    }
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    this.add(comparisonTypePanel, gridBagConstraints);
    {
      glacierPanel.setBorder(BorderFactory.createTitledBorder("Restore Glacier Object Setting"));
      glacierPanel.setLayout(new GridBagLayout());
      {
        // The default of 1 day matches the value the Start handler falls back to when the text
        // cannot be parsed.
        daysField.setText("1");
        daysField.setMaximumSize(new Dimension(70, 23));
        daysField.setMinimumSize(new Dimension(70, 23));
        daysField.setPreferredSize(new Dimension(70, 23));
        gridBagConstraints = new GridBagConstraints();
        // The Glacier row places the check box at column 0, the combo at 1, the label at 3 and the
        // field at 5, all in row 0, so it reads "Auto Action ... to [combo] for days [n]". Columns
        // 2 and 4 are empty and take no width.
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        glacierPanel.add(daysField, gridBagConstraints);
      }
      {
        autoRestoreCheck.setText("Auto Action for Archieved Glacier Objects to ");
        autoRestoreCheck.addActionListener(new AutoRestoreListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        glacierPanel.add(autoRestoreCheck, gridBagConstraints);
      }
      {
        daysLabel.setText("for days");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        glacierPanel.add(daysLabel, gridBagConstraints);
      }
      {
        // These item strings are matched by text elsewhere: showDialog checks for "restore all",
        // Start checks for "skip all" (both ignoring case), and the selected text is saved as the
        // RestoreAction config value. Renaming an item means changing those checks too.
        DefaultComboBoxModel restoreActionComboModel = new DefaultComboBoxModel(
            new String[]{"Skip All", "Restore All"});
        restoreActionCombo.setModel(restoreActionComboModel);
        // The combo stays disabled until autoRestoreCheck is ticked, in showDialog or by the user.
        restoreActionCombo.setEnabled(false);
        restoreActionCombo.setMinimumSize(new Dimension(120, 23));
        restoreActionCombo.setPreferredSize(new Dimension(120, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        glacierPanel.add(restoreActionCombo, gridBagConstraints);
      }
    }
    // The Glacier panel is placed at gridy 2, below the two groups, which were added with a
    // relative gridy.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
    gridBagConstraints.insets = new Insets(4, 4, 4, 4);
    this.add(glacierPanel, gridBagConstraints);
    {
      bottomPanel.setLayout(new GridBagLayout());
      {
        // When ticked, Start writes False to CompareAndActionTypePromptForQueue. The next
        // showDialog then pre-fills the choices from the config whenever the queue has no stored
        // options.
        rememberCheck.setText("Remember this selection and don't ask me next time.");
        rememberCheck.addActionListener(new RememberSelectionListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The check box has weightx 1, so it takes the spare width and pushes the button panel in
        // column 1 to the right edge.
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 10, 4, 4);
        bottomPanel.add(rememberCheck, gridBagConstraints);
      }
      {
        buttonPanel.setLayout(new GridBagLayout());
        startButton.setText("Start");
        startButton.addActionListener(new StartListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(4, 4, 4, 0);
        buttonPanel.add(startButton, gridBagConstraints);

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new OptionsCancelListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        buttonPanel.add(cancelButton, gridBagConstraints);
      }
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weighty = 1.0;
      bottomPanel.add(buttonPanel, gridBagConstraints);
    }
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    this.add(bottomPanel, gridBagConstraints);
  }

  /**
   * Builds a fresh dialog and hides the day controls. It then preselects the Glacier settings from
   * the config file, and the comparison and action radios from the queue's stored flags or,
   * failing that, from the config. Finally it shows the dialog modally. Because setVisible on a
   * modal dialog blocks, confirmed is read only after Start, Cancel or a window close has ended
   * the dialog.
   */
  public final boolean showDialog() {
    {
      try {
        optionsDialog = new JDialog(owner);
        optionsDialog.setTitle("Select Options for Queue: " + queueName);
        optionsDialog.setPreferredSize(new Dimension(630, 500));
        optionsDialog.setLayout(new BorderLayout());
        // The day controls are hidden by default and shown below only when the config has auto
        // restore on with the Restore All action.
        daysLabel.setVisible(false);
        daysField.setVisible(false);
        try {
          String autoRestore = null;
          String restoreAction = null;
          String numberOfDaysOfRestoredObject = null;
          autoRestore = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "AutoRestore");

          // The comparison ignores case, so the "True" written by the Start handler matches here.
          if (autoRestore.equalsIgnoreCase("true")) {
            restoreAction = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "RestoreAction");
            numberOfDaysOfRestoredObject = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "NumberOfDaysForWhichObjectToBeRestored");
            autoRestoreCheck.setSelected(true);
            restoreActionCombo.setEnabled(true);
            // While the combo is editable, setSelectedItem accepts the stored text even if it is
            // not exactly one of the two items, for example in a different case. The combo is made
            // non-editable again straight after.
            restoreActionCombo.setEditable(true);
            restoreActionCombo.setSelectedItem(restoreAction);
            restoreActionCombo.setEditable(false);
            if (restoreAction.equalsIgnoreCase("restore all")) {
              daysLabel.setVisible(true);
              daysField.setVisible(true);
              daysField.setText(numberOfDaysOfRestoredObject);
            }
          }
          String appuser = queueName;
          DatabaseQueue queue = this.comparer;
          // A null result means no options are stored for this queue, and the config file decides
          // the defaults.
          Hashtable optionValues = queue.getFlagOptions();
          if (optionValues == null) {
            String promptOption = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "CompareAndActionTypePromptForQueue");
            // False means the user ticked Remember last time. The saved choices are loaded and
            // Remember is pre-ticked; otherwise the defaults are Compare Name & Size with Ask for
            // Action.
            if (promptOption.trim().equalsIgnoreCase("false")) {
              String compFlag = null;
              String actionFlag = null;
              try {
                compFlag = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "CompareNameAndSize");
                actionFlag = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "ComparerAction");
              } catch (Exception ex) {
                compFlag = "True";
                actionFlag = "AskForAction";
                context.setStatus("Exception in setOptionFlag while reading XML" + ex.getMessage());
              }
              // Any value other than OverwriteAll or SkipAll, including an empty one, selects Ask
              // for Action.
              if (actionFlag.trim().equalsIgnoreCase("OverwriteAll")) {
                overwriteRadio.setSelected(true);
              } else if (actionFlag.trim().equalsIgnoreCase("SkipAll")) {
                skipRadio.setSelected(true);
              } else {
                askRadio.setSelected(true);
              }
              // Only "True", trimmed and in any case, selects name and size comparison. Any other
              // text selects hash comparison.
              if (compFlag.trim().equalsIgnoreCase("True")) {
                compareNameSizeRadio.setSelected(true);
              } else {
                compareHashRadio.setSelected(true);
              }
              rememberCheck.setSelected(true);
            } else {
              this.compareNameSizeRadio.setSelected(true);
              this.askRadio.setSelected(true);
            }
          } else {
            // The stored values are tested with equals(true), which boxes to Boolean.TRUE. Only a
            // Boolean true matches, so an Integer 1 would fall to the else branch.
            Object compareNameSize = optionValues.get("CompareNameSize");
            if (compareNameSize.equals(true)) {
              compareNameSizeRadio.setSelected(true);
            } else {
              compareHashRadio.setSelected(true);
            }
            // Overwrite is checked before skip, so if both are true Overwrite All wins. If neither
            // is true, Ask for Action is chosen.
            Object overwriteAll = optionValues.get("OverwriteAll");
            if (overwriteAll.equals(true)) {
              overwriteRadio.setSelected(true);
            } else {
              Object skipAll = optionValues.get("SkipAll");
              if (skipAll.equals(true)) {
                skipRadio.setSelected(true);
              } else {
                askRadio.setSelected(true);
              }
            }
          }
        } catch (Exception ex) {
          // Failures while loading settings are reported, but the dialog is still shown with
          // whatever had been selected up to that point.
          String exceptionText = LogUtil.stackTraceToString(ex);
          context.removeEntry("Exception while set option flag " + ex.getMessage() + "Stacktrace " + exceptionText);
        }
        // A Swing component can have only one parent, so adding this panel to the new dialog
        // detaches it from any dialog built by an earlier call.
        optionsDialog.add(this);
        optionsDialog.pack();
        // The dialog is made modal before setVisible, which is what makes setVisible block until
        // the dialog is disposed.
        optionsDialog.setModal(true);
        // computeCenterLocation stores its result in the static fields LogUtil.centerX and
        // centerY, so it must run after pack has fixed the size and before those fields are read.
        LogUtil.computeCenterLocation(optionsDialog.getWidth(), optionsDialog.getHeight());
        optionsDialog.setLocation(LogUtil.centerX, LogUtil.centerY);
        startButton.requestFocusInWindow();

        // Closing the window disposes the dialog without running Start, so showDialog returns
        // confirmed unchanged (false on first use).
        optionsDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        optionsDialog.setVisible(true);

      } catch (Exception ex) {
        String exceptionText = LogUtil.stackTraceToString(ex);
        context.removeEntry("Exception while clicking on Start button: Error- " + ex.getMessage() + "Stacktrace " + exceptionText);
      }
      return confirmed;
    }
  }

  /**
   * Opens the help page in the default browser. A RuntimeException from the launch is reported
   * through the queue panel instead of being thrown.
   */
  void helpLinkActionPerformed(ActionEvent evt) {
    try {
      BareBonesBrowserLaunch.openURL("http://help.example/documentation/amazon-s3--how-to-use-quick-comparer.html");
    } catch (RuntimeException ex) {
      String exceptionText = LogUtil.stackTraceToString(ex);
      context.removeEntry("Exception while hyperlink Help " + ex.getMessage() + "Stacktrace " + exceptionText);
    }
  }

  void overwriteRadioActionPerformed(ActionEvent evt) {
    // selection is read when Start is pressed
  }

  void compareNameSizeRadioActionPerformed(ActionEvent evt) {
    // selection is read when Start is pressed
  }

  /**
   * Ticking the box enables the combo and resets it to Skip All, and the day controls are hidden
   * in both branches. Unticking disables the combo but keeps its current item, which Start still
   * writes to the RestoreAction tag.
   */
  void autoRestoreCheckActionPerformed(ActionEvent evt) {
    if (autoRestoreCheck.isSelected()) {
      restoreActionCombo.setEnabled(true);
      restoreActionCombo.setSelectedItem("Skip All");
    } else {
      restoreActionCombo.setEnabled(false);
    }
    daysField.setVisible(false);
    daysLabel.setVisible(false);
  }

  void rememberCheckActionPerformed(ActionEvent evt) {
    // selection is read when Start is pressed
  }

  /**
   * Turns the selections into QueuePanel fields and 0/1 flags, and the Glacier choice into failed,
   * overwriteFlag and pauseLimit. It then saves the flags through DatabaseQueue, writes the
   * config, sets confirmed and closes the dialog.
   */
  void startButtonActionPerformed(ActionEvent evt) {
    try {
      // comparerAction ends up as the name of the selected action radio. For example, with Skip
      // All selected it becomes "SkipAll" and the overwrite, skip and ask flags are 0, 1 and 0. It
      // stays empty only if no radio in the group is selected.
      String comparerAction = "";
      int compareNameSizeFlag;
      String compareNameSizeValue;
      // context.active mirrors the comparison choice: true for name and size, false for hash.
      if (compareNameSizeRadio.isSelected()) {
        context.active = true;
        compareNameSizeFlag = 1;
        compareNameSizeValue = "True";
      } else {
        context.active = false;
        compareNameSizeFlag = 0;
        compareNameSizeValue = "False";
      }
      int overwriteAllFlag;
      if (overwriteRadio.isSelected()) {
        context.overwriteAll = true;
        overwriteAllFlag = 1;
        comparerAction = "OverwriteAll";
      } else {
        context.overwriteAll = false;
        overwriteAllFlag = 0;
      }
      int skipAllFlag;
      if (skipRadio.isSelected()) {
        context.skipAll = true;
        skipAllFlag = 1;
        comparerAction = "SkipAll";
      } else {
        context.skipAll = false;
        skipAllFlag = 0;
      }
      int askForActionFlag;
      if (askRadio.isSelected()) {
        context.optionFlag = true;
        askForActionFlag = 1;
        comparerAction = "AskForAction";
      } else {
        context.optionFlag = false;
        askForActionFlag = 0;
      }
      // Three outcomes: Skip All sets failed true and overwriteFlag false; Restore All sets
      // overwriteFlag true and failed false and parses pauseLimit; an unticked box sets both
      // false. pauseLimit changes only in the Restore All case.
      if (autoRestoreCheck.isSelected()) {
        if (restoreActionCombo.getSelectedItem().toString().equalsIgnoreCase("skip all")) {
          context.failed = true;
          context.overwriteFlag = false;
        } else {
          context.overwriteFlag = true;
          context.failed = false;
          try {
            // Text that is not a number, such as "abc" or an empty field, gives 1. Any text that
            // parses as an int, including 0 or a negative number, is used as is.
            context.pauseLimit = Integer.parseInt(daysField.getText());
          } catch (NumberFormatException ex) {
            context.pauseLimit = 1;
          }
        }
      } else {
        context.overwriteFlag = false;
        context.failed = false;
      }
      confirmed = comparer.saveFlagOptions(compareNameSizeFlag, overwriteAllFlag, skipAllFlag, askForActionFlag);
      // The tags are written one by one under "root". An exception stops the remaining writes.
      // Only a FileNotFoundException whose text contains "access is denied" is shown to the user;
      // any other exception here is caught without a message and Start still finishes.
      try {
        if (rememberCheck.isSelected()) {
          // Remember writes "False" so the next showDialog skips the default choices. Without it,
          // "True" brings back the defaults when no options are stored for the queue.
          LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile, "root", "CompareAndActionTypePromptForQueue", "False", true);
        } else {
          LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile, "root", "CompareAndActionTypePromptForQueue", "True", true);
        }
        LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile, "root", "ComparerAction", comparerAction, true);
        LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile, "root", "CompareNameAndSize", compareNameSizeValue, true);
        if (autoRestoreCheck.isSelected()) {
          LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile, "root", "AutoRestore", "True", true);
        } else {
          LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile, "root", "AutoRestore", "False", true);
        }
        // The day count and the combo text are written whether auto restore is ticked or not, so
        // the config keeps the last values entered.
        LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile, "root", "NumberOfDaysForWhichObjectToBeRestored", daysField.getText(), true);
        LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile, "root", "RestoreAction", restoreActionCombo.getSelectedItem().toString(), true);
      } catch (Exception ex) {
        // The access-denied case is recognised by searching the lowercased exception text for
        // "access is denied".
        if (ex instanceof FileNotFoundException && ex.toString().toLowerCase().contains("access is denied")) {
          context.setFlagValue("Tag value is not saved : Access is denied - File :" + AppConfigBase.lordaRaConfigFile, true, 0);
        }
      }
      // Next, the enclosing dialog, found from the Start button's parent, is disposed, which lets
      // the blocked showDialog call return true.
      confirmed = true;
      ((JDialog) LogUtil.getParentWindow(startButton.getParent())).dispose();
    } catch (Exception ex) {
      // Any failure before that point is reported and leaves confirmed false, so showDialog tells
      // the caller the options were not accepted.
      String exceptionText = LogUtil.stackTraceToString(ex);
      context.removeEntry("Exception while set option flag " + ex.getMessage() + "Stacktrace " + exceptionText);
      confirmed = false;
    }
  }

  /**
   * Closes the dialog without touching QueuePanel, the stored flags or the config, and leaves
   * confirmed as it was.
   */
  void cancelButtonActionPerformed(ActionEvent evt) {
    optionsDialog.dispose();
  }

}
