/*
 * A Swing panel for queue preferences. On construction it reads each option from the XML config
 * file, and the throttle entry from the properties file, into its controls. When OK is pressed it
 * validates the inputs, rewrites the properties file's throttle line and then writes every option
 * back to the XML file. The throttle is kept as an httpclient.read-throttle line, where a leading
 * '#' means it is switched off; loadFromPropertiesFile, readThrottle and saveSettings all depend
 * on that convention. The constructor must call initialize before anything else, and all status,
 * error and message output goes to the ViewController passed in.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.java.balloontip.BalloonTip;

import org.apache.commons.io.FileUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import com.lordara.util.AppConfig;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;
import com.centerkey.utils.BareBonesBrowserLaunch;

/**
 * Apart from the Swing components, the panel keeps only a few fields: the logger, the settings
 * table, the one balloon tip the help buttons share, and two public flags that other code can read
 * or set.
 */
public class AdvancedPreferencePanel extends JPanel {

    /**
     * Receives status lines (setStatus), error logs (addEntry, removeEntry), user messages
     * (showMessage) and, on save, the remembered comparer settings (loadSettings). Every method
     * uses it without a null check.
     */
    ViewController logger = null;
    /**
     * Rebuilt from scratch on each saveValuesToXml call. It holds boxed booleans, the restore
     * action string and the day count as an Integer.
     */
    private Hashtable settings = null;
    /**
     * When true, saving also hands the settings table to the ViewController, but only if the
     * remember box is ticked. It starts false, and this class only reads it.
     */
    public boolean applyRememberOptions = false;
    /**
     * The single help balloon this panel last showed. Each help handler closes it, if it is still
     * visible, before replacing it, so these handlers never leave two tips open at once.
     */
    BalloonTip balloonTip = null;
    /**
     * Reset to true at the start of each OK press and set false when the threads, size or throttle
     * check fails. The days checks return without changing it.
     */
    public boolean validInput = true;

    /**
     * Builds the components, then fills them from stored configuration. Each XML tag is read in
     * its own try block, so a missing or unreadable tag only logs a status and leaves that control
     * at its fallback. Any other exception stops the rest of the setup; it is logged with its
     * stack trace and the panel is left partly filled.
     */
    public AdvancedPreferencePanel(ViewController logger) {
        try {
            this.logger = logger;
            this.logger.setStatus("AdvancePrefrencePanel is invoked");
            // initialize must run first, because every statement below uses a component it creates
            // and would otherwise throw a NullPointerException.
            initialize();
            parallelHelp.setIcon(new ImageIcon(AdvancedPreferencePanel.class.getResource("/images/help.png")));
            throttleHelp.setIcon(new ImageIcon(AdvancedPreferencePanel.class.getResource("/images/help.png")));
            retryHelp.setIcon(new ImageIcon(AdvancedPreferencePanel.class.getResource("/images/help.png")));
            quickComparerHelp.setIcon(new ImageIcon(AdvancedPreferencePanel.class.getResource("/images/help.png")));
            copyTempHelp.setIcon(new ImageIcon(AdvancedPreferencePanel.class.getResource("/images/help.png")));
            // Both comparer combos start disabled. They are enabled further down only when the
            // stored prompt flag says the choice is remembered.
            comparisonTypeCombo.setEnabled(false);
            fileExistActionCombo.setEnabled(false);
            // Index 0 is Yes and index 1 is No, and the selection made below depends on this
            // order.
            copyToTempCombo.addItem("Yes");
            copyToTempCombo.addItem("No");
            String compareNameAndSize;
            try {
                compareNameAndSize = LogUtil.getXmlTagValue(AppConfig.lordaRaConfigFile, "CompareNameAndSize");
            } catch (Exception e) {
                this.logger.setStatus("Exception caught while reading XMl for CompareNameAndSize:" + e.toString());
            }
            String comparerAction;
            try {
                comparerAction = LogUtil.getXmlTagValue(AppConfig.lordaRaConfigFile, "ComparerAction");
            } catch (Exception e) {
                this.logger.setStatus("Exception caught while reading XMl for ComparerAction:" + e.toString());
            }
            // Falls back to True, which means keep prompting for each queue, when the tag cannot
            // be read.
            String compareAndActionTypePromptForQueue;
            try {
                compareAndActionTypePromptForQueue = LogUtil.getXmlTagValue(AppConfig.lordaRaConfigFile, "CompareAndActionTypePromptForQueue");
            } catch (Exception e) {
                this.logger.setStatus("Exception caught while reading XMl for CompareAndActionTypePromptForQueue:" + e.toString());
                compareAndActionTypePromptForQueue = "True";
            }
            // Starts as false, so a failed read selects No below. Only a stored value equal to
            // true, ignoring case, selects Yes.
            String copyToTempBeforeUpload = "false";
            try {
                copyToTempBeforeUpload = LogUtil.getXmlTagValue(AppConfig.lordaRaConfigFile, "CopyToTempBeforeUpload");
            } catch (Exception e) {
                this.logger.setStatus("Exception caught while reading XMl for CopyToTempBeforeUpload:" + e.toString());
            }
            copyToTempCombo.setEditable(true);
            if (copyToTempBeforeUpload.equalsIgnoreCase("true")) {
                copyToTempCombo.setSelectedIndex(0);
            } else {
                copyToTempCombo.setSelectedIndex(1);
            }
            copyToTempCombo.setEditable(false);
            // The thread count, size factor and retry count fall back to 5, 100 and 3 when their
            // tags cannot be read. The text is shown without validation; the OK handler checks the
            // ranges later.
            String concurrentThreads = "5";
            try {
                concurrentThreads = LogUtil.getXmlTagValue(AppConfig.lordaRaConfigFile, "ConcurrentThreads");
            } catch (Exception e) {
                this.logger.setStatus("Exception caught while reading XMl for ConcurrentThreads:" + e.toString());
            }
            threadsField.setText(concurrentThreads);
            String runningQueueDataFactor = "100";
            try {
                runningQueueDataFactor = LogUtil.getXmlTagValue(AppConfig.lordaRaConfigFile, "RunningQueueDataFactor");
            } catch (Exception e) {
                this.logger.setStatus("Exception caught while reading XMl for RunningQueueDataFactor:" + e.toString());
            }
            maxSizeField.setText(runningQueueDataFactor);
            String retryQueue = "3";
            try {
                retryQueue = LogUtil.getXmlTagValue(AppConfig.lordaRaConfigFile, "RetryQueue");
            } catch (Exception e) {
                this.logger.setStatus("Exception caught while reading XMl for CopyToTempBeforeUpload:" + e.toString());
            }
            // The stored retry text is parsed to an int, and a non-numeric value keeps 3. For
            // example, RetryQueue "7" gives 7 and "x" gives 3.
            int retyr = 3;
            try {
                retyr = Integer.parseInt(retryQueue);
            } catch (Exception e) {
                this.logger.setStatus("Exception caught while parsing retry value:" + e.toString());
            }
            // JComboBox.setSelectedItem ignores an object that is not in the list while the box is
            // not editable. Making the box editable for the call lets the parsed Integer become
            // the selection even though the model holds Strings. Editing is switched off again
            // right after, and the comparer combos below use the same pattern.
            retryCombo.setEditable(true);
            retryCombo.setSelectedItem(retyr);
            retryCombo.setEditable(false);
            fileExistActionCombo.setEditable(true);
            comparisonTypeCombo.setEditable(true);
            // Reading both tags again here, with fallbacks in the catch blocks, makes both
            // variables definitely assigned before they are used below. The earlier reads leave
            // them unassigned when they fail.
            try {
                compareNameAndSize = LogUtil.getXmlTagValue(AppConfig.lordaRaConfigFile, "CompareNameAndSize");
            } catch (Exception e) {
                this.logger.setStatus("Exception caught while reading XMl for CompareNameAndSize1:" + e.toString());
                compareNameAndSize = "True";
            }
            try {
                comparerAction = LogUtil.getXmlTagValue(AppConfig.lordaRaConfigFile, "ComparerAction");
            } catch (Exception e) {
                this.logger.setStatus("Exception caught while reading XMl for ComparerAction1:" + e.toString());
                comparerAction = "Ask for Action";
            }
            // The XML stores the action without spaces (AskForAction, OverwriteAll, SkipAll) while
            // the combo shows spaced labels. These checks map the stored form to its label, and
            // saveValuesToXml maps it back. Any other value is passed to the combo unchanged.
            if (comparerAction.trim().equalsIgnoreCase("AskForAction")) {
                comparerAction = "Ask for Action";
            }
            if (comparerAction.trim().equalsIgnoreCase("OverwriteAll")) {
                comparerAction = "Overwrite All";
            }
            if (comparerAction.trim().equalsIgnoreCase("SkipAll")) {
                comparerAction = "Skip All";
            }
            fileExistActionCombo.setSelectedItem(comparerAction);
            // A CompareNameAndSize of True selects size comparison, and anything else selects hash
            // comparison. For example, "true " still becomes True after trim and picks size.
            if (compareNameAndSize.trim().equalsIgnoreCase("True")) {
                comparisonTypeCombo.setSelectedItem("Name And Size");
            } else {
                comparisonTypeCombo.setSelectedItem("Name And Hash");
            }

            fileExistActionCombo.setEditable(false);
            comparisonTypeCombo.setEditable(false);
            retryCombo.setEditable(true);
            retryCombo.setSelectedItem(retyr);
            retryCombo.setEditable(false);
            // The stored flag is the inverse of the check box. False means do not prompt for each
            // queue, so the box is ticked and both comparer combos are enabled. Any other value,
            // including the True fallback, clears the box and disables them.
            if (compareAndActionTypePromptForQueue.trim().equalsIgnoreCase("false")) {
                rememberCheckBox.setSelected(true);
                fileExistActionCombo.setEnabled(true);
                comparisonTypeCombo.setEnabled(true);
            } else {
                rememberCheckBox.setSelected(false);
                fileExistActionCombo.setEnabled(false);
                comparisonTypeCombo.setEnabled(false);
            }
            fileExistActionCombo.setEditable(false);
            comparisonTypeCombo.setEditable(false);
            // Besides the action listener added in initialize, the throttle box also gets a mouse
            // listener built with this panel.
            throttleCheckBox.addMouseListener(new PanelClickListener(this));
            // AutoRestore, RestoreAction and the day count fall back to False, an empty action and
            // 10 when they cannot be read.
            String autoRestoreStr;
            try {
                autoRestoreStr = LogUtil.getXmlTagValue(AppConfig.lordaRaConfigFile, "AutoRestore");
            } catch (Exception e) {
                this.logger.setStatus("Exception caught while reading auto restore :" + e.toString());
                autoRestoreStr = "False";
            }

            String autoRestoreAction;
            try {
                autoRestoreAction = LogUtil.getXmlTagValue(AppConfig.lordaRaConfigFile, "RestoreAction");
            } catch (Exception e) {
                this.logger.setStatus("Exception caught while reading restore action :" + e.toString());
                autoRestoreAction = "";
            }
            String numberOfDays;
            try {
                numberOfDays = LogUtil.getXmlTagValue(AppConfig.lordaRaConfigFile, "NumberOfDaysForWhichObjectToBeRestored");
            } catch (Exception e) {
                this.logger.setStatus("Exception caught while reading days for restoring objects :" + e.toString());
                numberOfDays = "10";
            }
            // The combo is briefly enabled while its selection is set from the stored action, then
            // disabled again. The auto restore branch below decides its final enabled state.
            restoreActionCombo.setEnabled(true);
            restoreActionCombo.setSelectedItem(autoRestoreAction);
            restoreActionCombo.setEnabled(false);
            daysField.setText(numberOfDays);
            // When auto restore is on, the combo is enabled, and the days field and label are
            // explicitly shown only for the Restore All action. When it is off, both days controls
            // are hidden and the combo stays disabled.
            if (autoRestoreStr.equalsIgnoreCase("True")) {
                autoRestoreCheckBox.setSelected(true);
                restoreActionCombo.setEnabled(true);
                if (autoRestoreAction.equalsIgnoreCase("Restore All")) {
                    daysField.setVisible(true);
                    daysLabel.setVisible(true);
                }
            } else {
                autoRestoreCheckBox.setSelected(false);
                restoreActionCombo.setEnabled(false);
                daysField.setVisible(false);
                daysLabel.setVisible(false);
            }
            // Fills the throttle box and field from the properties file. Throttle is the only
            // setting here that is not kept in the XML file.
            loadFromPropertiesFile();
        } catch (Exception e) {
            // The stack trace is logged through removeEntry and the constructor returns early.
            // Controls not yet set keep the state initialize gave them.
            String trace = LogUtil.stackTraceToString(e);
            this.logger.removeEntry("Exception in AdvancePrefrencePanel construstor." + e.getMessage() + "Stacktrace " + trace);
            return;
        }
    }

    /**
     * Creates every component, lays them out with GridBagLayout and attaches one listener object,
     * built with this panel, to each interactive control. It sets only structure and fixed
     * defaults; the constructor loads stored values afterwards.
     */
    private void initialize() {


        // All components are constructed before any layout, so each one can be added to containers
        // that are set up later in this method.
        topPanel = new javax.swing.JPanel();
        helpLink = new org.jdesktop.swingx.JXHyperlink();
        buttonPanel = new javax.swing.JPanel();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        contentPanel = new javax.swing.JPanel();
        parallelThreadPanel = new javax.swing.JPanel();
        threadsField = new javax.swing.JTextField();
        parallelScroll = new javax.swing.JScrollPane();
        parallelText = new javax.swing.JTextArea();
        parallelHelp = new javax.swing.JButton();
        maxSizeField = new javax.swing.JTextField();
        maxSizeLabel = new javax.swing.JLabel();
        throttlePanel = new javax.swing.JPanel();
        throttleCheckBox = new javax.swing.JCheckBox();
        throttleField = new javax.swing.JTextField();
        throttleHelp = new javax.swing.JButton();
        copyTempPanel = new javax.swing.JPanel();
        copyToTempLabel = new javax.swing.JLabel();
        copyToTempCombo = new javax.swing.JComboBox();
        copyTempHelp = new javax.swing.JButton();
        retryPanel = new javax.swing.JPanel();
        retryScroll = new javax.swing.JScrollPane();
        retryText = new javax.swing.JTextArea();
        retryCombo = new javax.swing.JComboBox();
        retryHelp = new javax.swing.JButton();
        quickComparerPanel = new javax.swing.JPanel();
        comparisonTypeCombo = new javax.swing.JComboBox();
        fileExistActionCombo = new javax.swing.JComboBox();
        rememberCheckBox = new javax.swing.JCheckBox();
        quickComparerHelp = new javax.swing.JButton();
        compareScroll = new javax.swing.JScrollPane();
        compareText = new javax.swing.JTextArea();
        compareTypeLabel = new javax.swing.JLabel();
        glacierPanel = new javax.swing.JPanel();
        daysField = new javax.swing.JTextField();
        autoRestoreCheckBox = new javax.swing.JCheckBox();
        daysLabel = new javax.swing.JLabel();
        restoreActionCombo = new javax.swing.JComboBox();

        // The panel itself is transparent and has two rows: contentPanel at row 0 and topPanel,
        // which holds the help link and the buttons, at row 1.
        setOpaque(false);
        setRequestFocusEnabled(false);
        setVerifyInputWhenFocusTarget(false);
        setLayout(new java.awt.GridBagLayout());

        topPanel.setLayout(new java.awt.GridBagLayout());

        helpLink.setText("Help");
        helpLink.setToolTipText("Help Customizing Queue Settings");
        helpLink.addActionListener(new QueueHelpLinkListener(this));
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0D;
        gridBagConstraints1.insets = new java.awt.Insets(0, 7, 0, 0);
        topPanel.add(helpLink, gridBagConstraints1);

        // OK sits in column 1 and Cancel in column 2 of buttonPanel, both anchored east, so OK
        // appears to the left of Cancel.
        buttonPanel.setLayout(new java.awt.GridBagLayout());

        cancelButton.setText("Cancel");
        cancelButton.setToolTipText("Close");
        cancelButton.addActionListener(new QueueCancelListener(this));
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints4.insets = new java.awt.Insets(3, 3, 3, 3);
        buttonPanel.add(cancelButton, gridBagConstraints4);

        okButton.setText("OK");
        okButton.setToolTipText("Save Queue Settings");
        okButton.addActionListener(new QueueOkListener(this));
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints3.insets = new java.awt.Insets(3, 3, 3, 3);
        buttonPanel.add(okButton, gridBagConstraints3);

        // With no grid position set, buttonPanel takes the next cell in topPanel's row, to the
        // right of the help link, and shares the spare width with it.
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints2.weightx = 1.0D;
        topPanel.add(buttonPanel, gridBagConstraints2);

        // Row 1 of the outer grid puts this bar beneath contentPanel, which is at row 0, so the
        // link and buttons appear at the bottom of the panel.
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.ipadx = 10;
        gridBagConstraints10.ipady = 9;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints10.weightx = 1.0D;
        add(topPanel, gridBagConstraints10);

        // contentPanel stacks the sections by gridy: parallel threads at 0, throttle at 1, retry
        // at 2, copy to temp at 3 and quick comparer at 4.
        contentPanel.setLayout(new java.awt.GridBagLayout());

        parallelThreadPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Parallel Thread", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        parallelThreadPanel.setOpaque(false);
        parallelThreadPanel.setRequestFocusEnabled(false);
        parallelThreadPanel.setLayout(new java.awt.GridBagLayout());

        // The threads field sits in column 1 of row 0. okButtonActionPerformed accepts values from
        // 1 to 500.
        threadsField.setToolTipText("Enter number of threads you want to run parallely.");
        threadsField.setMaximumSize(new java.awt.Dimension(110, 23));
        threadsField.setMinimumSize(new java.awt.Dimension(50, 16));
        threadsField.setPreferredSize(new java.awt.Dimension(110, 23));
        threadsField.addActionListener(new ThreadsFieldListener(this));
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 0;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints13.insets = new java.awt.Insets(1, 0, 5, 7);
        parallelThreadPanel.add(threadsField, gridBagConstraints13);

        // Descriptive text uses a read-only, transparent, borderless JTextArea inside a borderless
        // scroll pane, so it wraps by word like a multi-line label.
        parallelScroll.setBorder(null);
        parallelScroll.setMinimumSize(new java.awt.Dimension(80, 15));
        parallelScroll.setPreferredSize(new java.awt.Dimension(120, 20));
        parallelText.setColumns(20);
        parallelText.setEditable(false);
        parallelText.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        parallelText.setLineWrap(true);
        parallelText.setRows(1);
        parallelText.setText("Number of threads you want to run parallel in queue");
        parallelText.setWrapStyleWord(true);
        parallelText.setBorder(null);
        parallelText.setMinimumSize(new java.awt.Dimension(80, 15));
        parallelText.setOpaque(false);
        parallelText.setPreferredSize(new java.awt.Dimension(120, 20));
        parallelText.setRequestFocusEnabled(false);
        parallelScroll.setViewportView(parallelText);

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 0;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints14.weightx = 0.5D;
        gridBagConstraints14.insets = new java.awt.Insets(1, 5, 5, 0);
        parallelThreadPanel.add(parallelScroll, gridBagConstraints14);

        // Each help button is a 20x20 icon button with no border, and each has its own listener
        // that opens a balloon tip.
        parallelHelp.setIcon(new javax.swing.ImageIcon(AdvancedPreferencePanel.class.getResource("/images/help.png")));
        parallelHelp.setToolTipText("Help allowed size");
        parallelHelp.setBorder(null);
        parallelHelp.setMaximumSize(new java.awt.Dimension(20, 20));
        parallelHelp.setMinimumSize(new java.awt.Dimension(20, 20));
        parallelHelp.setPreferredSize(new java.awt.Dimension(20, 20));
        parallelHelp.addActionListener(new ParallelHelpListener(this));
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 2;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints15.insets = new java.awt.Insets(5, 0, 1, 8);
        parallelThreadPanel.add(parallelHelp, gridBagConstraints15);

        // maxSizeField holds the size limit in MB, and OK accepts values from 1 to 10240.
        maxSizeField.setToolTipText("Enter maximim size to be processed in queue.");
        maxSizeField.setMaximumSize(new java.awt.Dimension(110, 23));
        maxSizeField.setMinimumSize(new java.awt.Dimension(50, 16));
        maxSizeField.setPreferredSize(new java.awt.Dimension(110, 23));
        maxSizeField.addActionListener(new com.lordara.main.MaxSizeFieldListener(this));
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints16.insets = new java.awt.Insets(3, 0, 0, 7);
        parallelThreadPanel.add(maxSizeField, gridBagConstraints16);

        maxSizeLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        maxSizeLabel.setText("Maximum allowed size  to upload parallel in queue (MB)");
        maxSizeLabel.setMaximumSize(new java.awt.Dimension(120, 16));
        maxSizeLabel.setMinimumSize(new java.awt.Dimension(120, 16));
        maxSizeLabel.setPreferredSize(new java.awt.Dimension(120, 16));
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints17.insets = new java.awt.Insets(0, 5, 0, 0);
        parallelThreadPanel.add(maxSizeLabel, gridBagConstraints17);

        // The parallel section spans two columns of contentPanel. Like the other sections, it gets
        // a weight of 1 in both directions, so extra space is shared among them.
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.gridwidth = 2;
        gridBagConstraints8.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints8.weightx = 1.0D;
        gridBagConstraints8.weighty = 1.0D;
        gridBagConstraints8.insets = new java.awt.Insets(3, 3, 0, 3);
        contentPanel.add(parallelThreadPanel, gridBagConstraints8);

        // The throttle section has no title; the check box text serves as its heading, with the
        // speed field in column 1 and the help button in column 2.
        throttlePanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        throttlePanel.setLayout(new java.awt.GridBagLayout());

        throttleCheckBox.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        throttleCheckBox.setText(" Max speed in KB/s per thread at which data is uploaded to Amazon S3   ");
        throttleCheckBox.setMaximumSize(new java.awt.Dimension(120, 23));
        throttleCheckBox.setMinimumSize(new java.awt.Dimension(80, 23));
        throttleCheckBox.setPreferredSize(new java.awt.Dimension(100, 23));
        throttleCheckBox.addActionListener(new ThrottleCheckBoxListener(this));
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints5.weightx = 1.0D;
        gridBagConstraints5.insets = new java.awt.Insets(0, 5, 0, 0);
        throttlePanel.add(throttleCheckBox, gridBagConstraints5);

        throttleField.setToolTipText("Enter maximum speed.");
        throttleField.setMaximumSize(new java.awt.Dimension(110, 20));
        throttleField.setMinimumSize(new java.awt.Dimension(50, 16));
        throttleField.setPreferredSize(new java.awt.Dimension(110, 23));
        throttleField.addActionListener(new ThrottleFieldListener(this));
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints6.insets = new java.awt.Insets(0, 0, 0, 7);
        throttlePanel.add(throttleField, gridBagConstraints6);

        throttleHelp.setToolTipText("Help");
        throttleHelp.setBorder(null);
        throttleHelp.setMaximumSize(new java.awt.Dimension(20, 20));
        throttleHelp.setMinimumSize(new java.awt.Dimension(20, 20));
        throttleHelp.setPreferredSize(new java.awt.Dimension(20, 20));
        throttleHelp.addActionListener(new ThrottleHelpListener(this));
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 2;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.insets = new java.awt.Insets(0, 1, 0, 8);
        throttlePanel.add(throttleHelp, gridBagConstraints7);

        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 1;
        gridBagConstraints23.gridwidth = 2;
        gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints23.weightx = 1.0D;
        gridBagConstraints23.weighty = 1.0D;
        gridBagConstraints23.insets = new java.awt.Insets(0, 5, 0, 5);
        contentPanel.add(throttlePanel, gridBagConstraints23);

        copyTempPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder()));
        copyTempPanel.setRequestFocusEnabled(false);
        copyTempPanel.setLayout(new java.awt.GridBagLayout());

        copyToTempLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        copyToTempLabel.setText("Copy to temp before uploading ");
        java.awt.GridBagConstraints gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints31.weightx = 1.0D;
        gridBagConstraints31.insets = new java.awt.Insets(0, 5, 0, 0);
        copyTempPanel.add(copyToTempLabel, gridBagConstraints31);

        copyToTempCombo.setAlignmentX(0.0F);
        copyToTempCombo.setMaximumSize(new java.awt.Dimension(110, 23));
        copyToTempCombo.setMinimumSize(new java.awt.Dimension(50, 16));
        copyToTempCombo.setPreferredSize(new java.awt.Dimension(110, 23));
        copyToTempCombo.addActionListener(new CopyToTempComboListener(this));
        java.awt.GridBagConstraints gridBagConstraints32 = new java.awt.GridBagConstraints();
        gridBagConstraints32.gridx = 1;
        gridBagConstraints32.gridy = 0;
        gridBagConstraints32.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints32.insets = new java.awt.Insets(0, 1, 0, 7);
        copyTempPanel.add(copyToTempCombo, gridBagConstraints32);

        copyTempHelp.setToolTipText("Help Copy to temp");
        copyTempHelp.setBorder(null);
        copyTempHelp.setMaximumSize(new java.awt.Dimension(20, 20));
        copyTempHelp.setMinimumSize(new java.awt.Dimension(20, 20));
        copyTempHelp.setPreferredSize(new java.awt.Dimension(20, 20));
        copyTempHelp.addActionListener(new CopyTempHelpListener(this));
        java.awt.GridBagConstraints gridBagConstraints33 = new java.awt.GridBagConstraints();
        gridBagConstraints33.gridx = 2;
        gridBagConstraints33.gridy = 0;
        gridBagConstraints33.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints33.insets = new java.awt.Insets(0, 1, 0, 8);
        copyTempPanel.add(copyTempHelp, gridBagConstraints33);

        java.awt.GridBagConstraints gridBagConstraints63 = new java.awt.GridBagConstraints();
        gridBagConstraints63.gridx = 0;
        gridBagConstraints63.gridy = 3;
        gridBagConstraints63.gridwidth = 2;
        gridBagConstraints63.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints63.weightx = 1.0D;
        gridBagConstraints63.weighty = 1.0D;
        gridBagConstraints63.insets = new java.awt.Insets(0, 5, 0, 5);
        contentPanel.add(copyTempPanel, gridBagConstraints63);

        retryPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Queue Retry", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        retryPanel.setLayout(new java.awt.GridBagLayout());

        retryScroll.setBorder(null);
        retryScroll.setMinimumSize(new java.awt.Dimension(60, 15));
        retryScroll.setPreferredSize(new java.awt.Dimension(120, 20));
        retryText.setColumns(10);
        retryText.setEditable(false);
        retryText.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        retryText.setLineWrap(true);
        retryText.setRows(1);
        retryText.setTabSize(4);
        retryText.setText("Choose number of attempts for Automatic Retry in Queue 0-9");
        retryText.setWrapStyleWord(true);
        retryText.setBorder(null);
        retryText.setMinimumSize(new java.awt.Dimension(60, 15));
        retryText.setOpaque(false);
        retryText.setPreferredSize(new java.awt.Dimension(120, 20));
        retryScroll.setViewportView(retryText);

        java.awt.GridBagConstraints gridBagConstraints34 = new java.awt.GridBagConstraints();
        gridBagConstraints34.gridx = 0;
        gridBagConstraints34.gridy = 0;
        gridBagConstraints34.gridheight = java.awt.GridBagConstraints.RELATIVE;
        gridBagConstraints34.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints34.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints34.weightx = 1.0D;
        gridBagConstraints34.insets = new java.awt.Insets(0, 5, 0, 0);
        retryPanel.add(retryScroll, gridBagConstraints34);

        // The retry model lists the strings 0 through 9, which limits what the user can pick from
        // the list.
        retryCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"}));
        retryCombo.setAlignmentX(0.0F);
        retryCombo.setMaximumSize(new java.awt.Dimension(110, 23));
        retryCombo.setMinimumSize(new java.awt.Dimension(50, 16));
        retryCombo.setPreferredSize(new java.awt.Dimension(110, 23));
        retryCombo.addActionListener(new RetryComboListener(this));
        java.awt.GridBagConstraints gridBagConstraints35 = new java.awt.GridBagConstraints();
        gridBagConstraints35.gridx = 1;
        gridBagConstraints35.gridy = 0;
        gridBagConstraints35.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints35.insets = new java.awt.Insets(0, 0, 0, 7);
        retryPanel.add(retryCombo, gridBagConstraints35);

        retryHelp.setToolTipText("Help Retry");
        retryHelp.setBorder(null);
        retryHelp.setMaximumSize(new java.awt.Dimension(20, 20));
        retryHelp.setMinimumSize(new java.awt.Dimension(20, 20));
        retryHelp.setPreferredSize(new java.awt.Dimension(20, 20));
        retryHelp.addActionListener(new com.lordara.main.RetryHelpListener(this));
        java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridx = 2;
        gridBagConstraints36.gridy = 0;
        gridBagConstraints36.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints36.insets = new java.awt.Insets(0, 0, 0, 8);
        retryPanel.add(retryHelp, gridBagConstraints36);

        java.awt.GridBagConstraints gridBagConstraints321 = new java.awt.GridBagConstraints();
        gridBagConstraints321.gridx = 0;
        gridBagConstraints321.gridy = 2;
        gridBagConstraints321.gridwidth = 2;
        gridBagConstraints321.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints321.weightx = 1.0D;
        gridBagConstraints321.weighty = 1.0D;
        gridBagConstraints321.insets = new java.awt.Insets(0, 3, 0, 3);
        contentPanel.add(retryPanel, gridBagConstraints321);

        quickComparerPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Quick Comparer Options", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
        quickComparerPanel.setLayout(new java.awt.GridBagLayout());

        // These labels use a lower-case 'and'. saveValuesToXml compares the selection against Name
        // And Size ignoring case, so both spellings map to the same stored value.
        comparisonTypeCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Name and Size", "Name and Hash"}));
        comparisonTypeCombo.setMinimumSize(new java.awt.Dimension(120, 23));
        comparisonTypeCombo.setPreferredSize(new java.awt.Dimension(120, 23));
        comparisonTypeCombo.addActionListener(new ComparisonTypeComboListener(this));
        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 0;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints18.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints18.insets = new java.awt.Insets(2, 0, 5, 7);
        quickComparerPanel.add(comparisonTypeCombo, gridBagConstraints18);

        // These are the spaced labels that the constructor converts stored actions into and that
        // saveValuesToXml converts back.
        fileExistActionCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Skip All", "Overwrite All", "Ask for Action"}));
        fileExistActionCombo.setMinimumSize(new java.awt.Dimension(120, 23));
        fileExistActionCombo.setPreferredSize(new java.awt.Dimension(120, 23));
        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 1;
        gridBagConstraints19.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints19.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints19.insets = new java.awt.Insets(3, 0, 5, 7);
        quickComparerPanel.add(fileExistActionCombo, gridBagConstraints19);

        // Ticking this box enables the two comparer combos, following the rule in
        // rememberCheckBoxActionPerformed.
        rememberCheckBox.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        rememberCheckBox.setText("Remember for each queue operation");
        rememberCheckBox.setMaximumSize(new java.awt.Dimension(100, 20));
        rememberCheckBox.setMinimumSize(new java.awt.Dimension(100, 20));
        rememberCheckBox.setPreferredSize(new java.awt.Dimension(100, 20));
        rememberCheckBox.addActionListener(new RememberCheckBoxListener(this));
        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 3;
        gridBagConstraints20.gridwidth = 2;
        gridBagConstraints20.gridheight = java.awt.GridBagConstraints.RELATIVE;
        gridBagConstraints20.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints20.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints20.weightx = 0.5D;
        gridBagConstraints20.insets = new java.awt.Insets(0, 5, 2, 0);
        quickComparerPanel.add(rememberCheckBox, gridBagConstraints20);

        quickComparerHelp.setToolTipText("Help Quick comparer options");
        quickComparerHelp.setBorder(null);
        quickComparerHelp.setMaximumSize(new java.awt.Dimension(20, 20));
        quickComparerHelp.setMinimumSize(new java.awt.Dimension(20, 20));
        quickComparerHelp.setPreferredSize(new java.awt.Dimension(20, 20));
        quickComparerHelp.addActionListener(new QuickComparerHelpListener(this));
        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 2;
        gridBagConstraints21.gridy = 3;
        gridBagConstraints21.insets = new java.awt.Insets(0, 0, 5, 8);
        quickComparerPanel.add(quickComparerHelp, gridBagConstraints21);

        compareScroll.setBorder(null);
        compareScroll.setMinimumSize(new java.awt.Dimension(80, 15));
        compareScroll.setPreferredSize(new java.awt.Dimension(160, 35));
        compareScroll.setRequestFocusEnabled(false);
        compareText.setEditable(false);
        compareText.setColumns(10);
        compareText.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        compareText.setLineWrap(true);
        compareText.setRows(2);
        compareText.setTabSize(4);
        compareText.setText("Select default file exist action if the target file already exists");
        compareText.setWrapStyleWord(true);
        compareText.setBorder(null);
        compareText.setMinimumSize(new java.awt.Dimension(160, 25));
        compareText.setOpaque(false);
        compareText.setPreferredSize(new java.awt.Dimension(160, 25));
        compareText.setRequestFocusEnabled(false);
        compareScroll.setViewportView(compareText);

        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints22.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints22.weightx = 0.5D;
        gridBagConstraints22.insets = new java.awt.Insets(0, 5, 5, 0);
        quickComparerPanel.add(compareScroll, gridBagConstraints22);

        compareTypeLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        compareTypeLabel.setText("Choose default Comparison Type ");
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints9.insets = new java.awt.Insets(2, 5, 5, 0);
        quickComparerPanel.add(compareTypeLabel, gridBagConstraints9);

        // glacierPanel lays out one row with four columns: the auto restore box, the action combo,
        // the 'for days' label and the days field. It is nested in row 2 of the quick comparer
        // section.
        glacierPanel.setLayout(new java.awt.GridBagLayout());

        // The days field starts at 0. OK rejects a blank, non-numeric or negative value here.
        daysField.setText("0");
        daysField.setMinimumSize(new java.awt.Dimension(60, 23));
        daysField.setPreferredSize(new java.awt.Dimension(60, 23));
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 3;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.insets = new java.awt.Insets(3, 3, 3, 3);
        glacierPanel.add(daysField, gridBagConstraints11);

        autoRestoreCheckBox.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        autoRestoreCheckBox.setText("Auto Action for Archieved Glacier Objects to ");
        autoRestoreCheckBox.addActionListener(new AutoRestoreCheckBoxListener(this));
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 0;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints12.insets = new java.awt.Insets(3, 1, 3, 3);
        glacierPanel.add(autoRestoreCheckBox, gridBagConstraints12);

        daysLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        daysLabel.setText("for days");
        java.awt.GridBagConstraints gridBagConstraints111 = new java.awt.GridBagConstraints();
        gridBagConstraints111.gridx = 2;
        gridBagConstraints111.gridy = 0;
        gridBagConstraints111.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints111.insets = new java.awt.Insets(3, 3, 3, 3);
        glacierPanel.add(daysLabel, gridBagConstraints111);

        // There are only two actions, and the constructor shows the days row only for Restore All.
        restoreActionCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Skip All", "Restore All"}));
        restoreActionCombo.setEnabled(false);
        restoreActionCombo.setMinimumSize(new java.awt.Dimension(120, 23));
        restoreActionCombo.setPreferredSize(new java.awt.Dimension(120, 23));
        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.gridx = 1;
        gridBagConstraints25.gridy = 0;
        gridBagConstraints25.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints25.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints25.weightx = 1.0D;
        gridBagConstraints25.insets = new java.awt.Insets(3, 3, 3, 3);
        glacierPanel.add(restoreActionCombo, gridBagConstraints25);

        java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 2;
        gridBagConstraints24.gridwidth = 2;
        gridBagConstraints24.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.insets = new java.awt.Insets(4, 4, 4, 4);
        quickComparerPanel.add(glacierPanel, gridBagConstraints24);

        java.awt.GridBagConstraints gridBagConstraints19000 = new java.awt.GridBagConstraints();
        gridBagConstraints19000.gridx = 0;
        gridBagConstraints19000.gridy = 4;
        gridBagConstraints19000.gridwidth = 2;
        gridBagConstraints19000.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints19000.weightx = 1.0D;
        gridBagConstraints19000.insets = new java.awt.Insets(0, 3, 3, 3);
        contentPanel.add(quickComparerPanel, gridBagConstraints19000);

        java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 0;
        gridBagConstraints41.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints41.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints41.weightx = 1.0D;
        gridBagConstraints41.weighty = 1.0D;
        add(contentPanel, gridBagConstraints41);

        // AdvancedPreferenceOverlayPanel is built with this panel and placed in row 2 of the
        // parallel thread section. Its OverlayLayout stacks any children on top of one another.
        JPanel panel2 = new AdvancedPreferenceOverlayPanel(this);
        panel2.setLayout(new javax.swing.OverlayLayout(panel2));
        panel2.setOpaque(false);
        java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
        gridBagConstraints37.gridx = 0;
        gridBagConstraints37.gridy = 2;
        // The overlay panel is the next-to-last cell in its row.
        gridBagConstraints37.gridwidth = java.awt.GridBagConstraints.RELATIVE;
        gridBagConstraints37.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints37.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints37.weightx = 0.5D;
        gridBagConstraints37.insets = new java.awt.Insets(0, 5, 0, 0);
        parallelThreadPanel.add(panel2, gridBagConstraints37);

        // The restore combo's listener, built with this panel like the others, is attached after
        // all the layout work.
        restoreActionCombo.addActionListener(new com.lordara.main.RestoreAllToggleListener(this));

    }

    /**
     * Returns the text after '#httpclient.read-throttle=' up to the next newline, which is the
     * stored speed while throttling is switched off. For example, "#httpclient.read-throttle=64\n"
     * yields "64", and a \r\n line ending leaves the \r in the result. It returns null when the
     * file is missing or empty, when the commented key is absent, or on any exception, which is
     * logged. If no newline follows the value, substring throws, so that case also returns null.
     */
    final String readThrottle() {
        File f = new File(AppConfig.propertiesFile);
        InputStreamReader inp = null;
        char[] buffer;
        int startIndex;
        int endIndex;
        String result;
        try {

            if (!f.exists()) {
                return null;
            }
            inp = new InputStreamReader(new FileInputStream(f), "UTF-8");

            buffer = new char[(int) f.length()];
            // An empty file gives an empty buffer. The reader is closed here, and closing it again
            // in finally has no further effect.
            if (buffer.length == 0) {
                inp.close();
                return null;
            }

            inp.read(buffer);
            String aux = String.valueOf(buffer);
            startIndex = aux.indexOf("#httpclient.read-throttle");
            // Without the commented key, the method returns null even when an uncommented key is
            // present.
            if (startIndex < 0) {

                return null;
            } else {
                startIndex = aux.indexOf("#httpclient.read-throttle") + "#httpclient.read-throttle=".length();
                endIndex = aux.indexOf("\n", startIndex);
                result = aux.substring(startIndex, endIndex);
                return result;

            }
        } catch (Exception e) {
            logger.addEntry("Exception in AdvancePrefrencePanel while getting throttle value." + e.getMessage(), "on");
        } finally {
            try {
                if (inp != null) {
                    inp.close();
                }
            } catch (IOException e) {
                logger.addEntry("Exception in AdvancePrefrencePanel while closing properties file." + e.getMessage(), "on");
            }
        }
        return null;
    }

    /**
     * Sets the throttle box and field from the properties file, read as UTF-8. A missing or empty
     * file, or a file with neither form of the key, leaves both controls as initialize set them.
     * An IOException is logged with its stack trace through removeEntry.
     */
    private void loadFromPropertiesFile() {

        logger.setStatus("readFromPropertiesFile is invoked");
        File f = new File(AppConfig.propertiesFile);
        InputStreamReader inp = null;
        char[] buffer;
        int startIndex;
        int endIndex;
        String result;
        try {

            if (!f.exists()) {
                return;
            }
            inp = new InputStreamReader(new FileInputStream(f), "UTF-8");

            buffer = new char[(int) f.length()];
            if (buffer.length == 0) {
                inp.close();
                return;
            }

            inp.read(buffer);
            String aux = String.valueOf(buffer);
            startIndex = aux.indexOf("#httpclient.read-throttle");
            // A '#' before the key means throttling is off, so the box is cleared and the field
            // emptied and disabled. Otherwise, when the key is present, the text between
            // "httpclient.read-throttle=" and the next newline fills the field, e.g.
            // "httpclient.read-throttle=64\n" gives "64".
            if (startIndex >= 0) {

                throttleCheckBox.setSelected(false);
                throttleField.setText("");
                throttleField.setEnabled(false);

            } else {
                // The commented form is tested first because the plain key is a substring of it.
                // Reaching this point means '#httpclient.read-throttle' does not occur, so a match
                // here is the active key. Only the first occurrence is used.
                startIndex = aux.indexOf("httpclient.read-throttle");
                if (startIndex >= 0) {
                    startIndex = startIndex + "httpclient.read-throttle=".length();
                    endIndex = aux.indexOf("\n", startIndex);
                    result = aux.substring(startIndex, endIndex);
                    throttleField.setText(result);
                    throttleCheckBox.setSelected(true);
                }

            }
            logger.setStatus("readFromPropertiesFile is completed");
        } catch (IOException e) {
            String trace = LogUtil.stackTraceToString(e);
            logger.removeEntry("Error in readfromPropertiesFile()" + e.getMessage() + " Stacktrace " + trace);
        } finally {
            try {
                if (inp != null) {
                    inp.close();
                }
            } catch (IOException e) {
                String trace = LogUtil.stackTraceToString(e);
                logger.removeEntry("Exception in readfromPropertiesFile()" + e.getMessage() + " Stacktrace " + trace);
            }
        }
    }

    /**
     * The save entry point used by OK. It rewrites the throttle line of the properties file, then
     * writes the XML options through saveValuesToXml. The whole properties file is read into a
     * string with FileUtils, edited and written back in one piece.
     */
    public final void saveSettings() {
        try {
            try {
                logger.setStatus("saveTOProperties is invoked");
                String content = FileUtils.readFileToString(new File(AppConfig.propertiesFile));


                int tflag = 0;
                int start = 0;
                int end = 0;
                String throttleSpeed = "";
                // tflag mirrors the check box as 1 (ticked) or 0 (clear).
                if (throttleCheckBox.isSelected()) {
                    tflag = 1;
                } else {
                    tflag = 0;
                }
                throttleSpeed = throttleField.getText().trim();
                if (!throttleSpeed.equalsIgnoreCase("")) {
                    try {
                        // With a speed typed in, the commented key is looked for first, because
                        // the plain key also matches inside it.
                        start = content.indexOf("#httpclient.read-throttle");
                        if (start != -1) {
                            start = content.indexOf("#httpclient.read-throttle");
                            end = content.indexOf("\n", start);
                            if (start != -1 && end != -1) {
                                // Commented key and box ticked: the text from the '#' up to the
                                // newline is replaced, so "#httpclient.read-throttle=64" with
                                // speed 128 becomes "httpclient.read-throttle=128". String.replace
                                // swaps every occurrence of that exact text. Commented key and box
                                // clear: the content is unchanged but is still written back.
                                if (tflag == 1) {
                                    content = content.replace(content.substring(start, end), "httpclient.read-throttle=" + throttleSpeed);

                                }
                            }
                        } else {
                            // Active key: if the box is ticked, its line gets the new speed. If it
                            // is clear, only the key up to '=' is replaced by the commented key,
                            // so "httpclient.read-throttle=64" becomes
                            // "#httpclient.read-throttle=64" and the old speed is kept for the
                            // next load. If the key, or a newline after it, is missing, the
                            // content is left as it is.
                            start = content.indexOf("httpclient.read-throttle");
                            end = content.indexOf("\n", start);
                            if (start != -1 && end != -1) {
                                if (tflag == 1) {
                                    content = content.replace(content.substring(start, end), "httpclient.read-throttle=" + throttleSpeed);
                                } else {
                                    start = content.indexOf("httpclient.read-throttle");
                                    end = content.indexOf("=", start);
                                    content = content.replace(content.substring(start, end), "#httpclient.read-throttle");
                                }
                            }
                        }
                        // The lock is the String object held in AppConfig.propertiesFile, so any
                        // other code that synchronizes on that same object cannot run its block
                        // while this write runs.
                        synchronized (AppConfig.propertiesFile) {
                            FileUtils.writeStringToFile(new File(AppConfig.propertiesFile), content);
                        }
                        logger.setStatus("saveTOProperties is completed");

                    } catch (IOException e) {
                        String trace = LogUtil.stackTraceToString(e);
                        logger.removeEntry("save TO Properties Error- " + e.getMessage() + " Stacktrace " + trace);

                    }
                } else {
                    // With an empty speed, the file changes only when the box is clear and the key
                    // is active; the key is then commented out as above. A ticked box with an
                    // empty speed writes nothing.
                    if (tflag == 0) {
                        start = content.indexOf("#httpclient.read-throttle");
                        if (start < 0) {
                            start = content.indexOf("httpclient.read-throttle");
                            end = content.indexOf("=", start);
                            if (start != -1 && end != -1) {
                                String newContents = content.replace(content.substring(start, end), "#httpclient.read-throttle");
                                synchronized (AppConfig.propertiesFile) {
                                    FileUtils.writeStringToFile(new File(AppConfig.propertiesFile), newContents);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                String trace = LogUtil.stackTraceToString(e);
                logger.removeEntry("Exception in saveTOProperties Error-" + e.getMessage() + " Stacktrace " + trace);

            }
            // Runs even when the throttle step failed, because the inner handler catches that
            // step's exceptions.
            saveValuesToXml();
        } catch (Exception e) {
            String trace = LogUtil.stackTraceToString(e);
            logger.removeEntry("Exception in button Ok of Adavnce panel ActionPerformed" + e.getMessage() + " Stacktrace " + trace);
        }
    }


    /**
     * Reads every control, converts each value to its stored text form, builds the settings table,
     * and updates each tag under /root of the XML config file, creating any tag that is missing,
     * before saving the document. Any exception, such as a non-numeric day count reaching
     * Integer.parseInt, is logged, and LogUtil.saveDocument is then not reached.
     */
    private void saveValuesToXml()
    {
      try
          {
            logger.setStatus("saveValuesToXml is invoked");
            boolean ar;
            String autorestore;
            if (autoRestoreCheckBox.isSelected()) {
                ar = true;
                autorestore = "True";
            } else {
                ar = false;
                autorestore = "False";
            }
            String restoreaction = (String) restoreActionCombo.getSelectedItem();
            String nod = daysField.getText();
            String copyTemp = "";
            // The Yes/No combo text is stored as lower-case true or false.
            String copyToTempBeforeUpload = copyToTempCombo.getSelectedItem().toString().trim();
            if (copyToTempBeforeUpload.equalsIgnoreCase("Yes")) {
                copyTemp = "true";
            } else {
                copyTemp = "false";
            }
            // Thread and size text that is not an integer falls back to 5 and 100, the same
            // fallbacks the constructor uses. The range checks exist only in
            // okButtonActionPerformed.
            String threadcount = threadsField.getText().toString().trim();
            String maxSizeStr = maxSizeField.getText().toString().trim();
            try {
                Integer.parseInt(threadcount);
            } catch (NumberFormatException e) {
                threadcount = "5";
            }
            try {
                Integer.parseInt(maxSizeStr);
            } catch (NumberFormatException e) {
                maxSizeStr = "100";
            }
            String retry;
            retry = retryCombo.getSelectedItem().toString().trim();
            if (retry == null || threadcount.equalsIgnoreCase("")) {
                retry = "3";
            }

            // Inverted as in the constructor: a ticked remember box stores False for prompting on
            // each queue.
            String compareAndActionType;
            if (rememberCheckBox.isSelected()) {
                compareAndActionType = "False";
            } else {
                compareAndActionType = "True";
            }
            settings = new Hashtable();
            String compareNameAndSize;
            // The comparison ignores case, so the combo's "Name and Size" matches. Any other
            // selection stores False, meaning hash comparison.
            if (comparisonTypeCombo.getSelectedItem().toString().equalsIgnoreCase("Name And Size")) {
                compareNameAndSize = "True";
                settings.put("CompareNameSize", true);
            } else {
                compareNameAndSize = "False";
                settings.put("CompareNameSize", false);
            }
            settings.put("AutoRestore", ar);
            settings.put("RestoreAction", restoreaction);
            // The days text is parsed here with no fallback, so a non-numeric value throws and
            // everything after it is skipped.
            settings.put("NumberOfDaysForWhichObjectToBeRestored", Integer.parseInt(nod));
            String comparerAction;
            // Maps the spaced label back to its stored form and sets the three flags so that
            // exactly one is true. For example, Skip All gives SkipAll true and the other two
            // false. Any label other than Overwrite All or Skip All is treated as Ask for Action.
            if (fileExistActionCombo.getSelectedItem().toString().equalsIgnoreCase("Overwrite All")) {
                comparerAction = "OverwriteAll";
                settings.put("OverwriteAll", true);
                settings.put("SkipAll", false);
                settings.put("AskforAction", false);
            } else if (fileExistActionCombo.getSelectedItem().toString().equalsIgnoreCase("Skip All")) {
                comparerAction = "SkipAll";
                settings.put("SkipAll", true);
                settings.put("AskforAction", false);
                settings.put("OverwriteAll", false);
            } else {
                comparerAction = "AskForAction";
                settings.put("AskforAction", true);
                settings.put("OverwriteAll", false);
                settings.put("SkipAll", false);
            }
            // The table reaches the ViewController only when applyRememberOptions has been set and
            // the remember box is ticked.
            if (applyRememberOptions) {
                if (rememberCheckBox.isSelected()) {
                    logger.loadSettings(settings);
                }
            }
            // The XML config file is parsed once, and all the updates below work on this one
            // in-memory document.
            XmlDocument xdoc = new XmlDocument(new File(AppConfig.lordaRaConfigFile));
            Document doc = xdoc.getDocument();
            // The same pattern repeats for each tag: find the node by its absolute XPath; if it is
            // absent, append a new child of root holding the value; otherwise set the node's text,
            // which is skipped when getDocument returned null.
            Node node = xdoc.findNode("/root/CopyToTempBeforeUpload");
            if (node == null) {
                xdoc.appendChildByXPath("root", "CopyToTempBeforeUpload", copyTemp);
            } else {
                if (doc != null) {
                    XmlDocument.setNodeText(doc, node, copyTemp);
                }
            }
            node = xdoc.findNode("/root/ConcurrentThreads");
            if (node == null) {
                xdoc.appendChildByXPath("root", "ConcurrentThreads", threadcount);
            } else {
                if (doc != null) {
                    XmlDocument.setNodeText(doc, node, threadcount);
                }
            }
            Node node1 = xdoc.findNode("/root/RunningQueueDataFactor");
            if (node1 == null) {
                xdoc.appendChildByXPath("root", "RunningQueueDataFactor", maxSizeStr);
            } else {
                if (doc != null) {
                    XmlDocument.setNodeText(doc, node1, maxSizeStr);
                }
            }
            node = xdoc.findNode("/root/RetryQueue");
            if (node == null) {
                xdoc.appendChildByXPath("root", "RetryQueue", retry);
            } else {
                if (doc != null) {
                    XmlDocument.setNodeText(doc, node, retry);
                }
            }
            node = xdoc.findNode("/root/CompareAndActionTypePromptForQueue");
            if (node == null) {
                xdoc.appendChildByXPath("root", "CompareAndActionTypePromptForQueue", compareAndActionType);
            } else {
                if (doc != null) {
                    XmlDocument.setNodeText(doc, node, compareAndActionType);
                }
            }
            node = xdoc.findNode("/root/CompareNameAndSize");
            if (node == null) {
                xdoc.appendChildByXPath("root", "CompareNameAndSize", compareNameAndSize);
            } else {
                if (doc != null) {
                    XmlDocument.setNodeText(doc, node, compareNameAndSize);
                }
            }
            node = xdoc.findNode("/root/ComparerAction");
            if (node == null) {
                xdoc.appendChildByXPath("root", "ComparerAction", comparerAction);
            } else {
                if (doc != null) {
                    XmlDocument.setNodeText(doc, node, comparerAction);
                }
            }
            node1 = xdoc.findNode("/root/AutoRestore");
            if (node1 == null) {
                xdoc.appendChildByXPath("root", "AutoRestore", autorestore);
            } else {
                if (doc != null) {
                    XmlDocument.setNodeText(doc, node1, autorestore);
                }
            }


            // RestoreAction and the day count are written only while auto restore is on, so
            // switching it off keeps their last stored values in the file.
            if (ar) {

                node = xdoc.findNode("/root/RestoreAction");
                if (node == null) {
                    xdoc.appendChildByXPath("root", "RestoreAction", restoreaction);
                } else {
                    if (doc != null) {
                        XmlDocument.setNodeText(doc, node, restoreaction);
                    }
                }
                node1 = xdoc.findNode("/root/NumberOfDaysForWhichObjectToBeRestored");
                if (node1 == null) {
                    xdoc.appendChildByXPath("root", "NumberOfDaysForWhichObjectToBeRestored", nod);
                } else {
                    if (doc != null) {
                        XmlDocument.setNodeText(doc, node1, nod);
                    }
                }

            }
            // The edited document is written back to the same path it was loaded from.
            LogUtil.saveDocument(doc, AppConfig.lordaRaConfigFile);
            logger.setStatus("saveValuesToXml is completed");

        } catch (Exception e) {
            String trace = LogUtil.stackTraceToString(e);
            logger.removeEntry("Exception in save values to Xml."
                    + e.getMessage() + "Stacktrace " + trace);
        }
    }

    /**
     * Opens the configuration documentation page in the system browser through
     * BareBonesBrowserLaunch, with one status line before the call and one after it.
     */
    void helpLinkActionPerformed(ActionEvent evt) {
        logger.setStatus("Opening http://www.cloudshelf.example/documentation/how-to-customize-configuration-properties.html");
        BareBonesBrowserLaunch.openURL("http://www.cloudshelf.example/documentation/how-to-customize-configuration-properties.html");
        logger.setStatus("Opening http://www.cloudshelf.example/documentation/how-to-customize-configuration-properties.html -Completed");
    }

    /**
     * Closes the enclosing dialog without saving. The parent window is cast to JDialog, so hosting
     * the panel in any other window type throws a ClassCastException, which is caught and logged.
     */
    void cancelButtonActionPerformed(ActionEvent evt) {
        try {
            JDialog dialog = (JDialog) LogUtil.getParentWindow(cancelButton);
            dialog.dispose();
        } catch (Exception e) {
            String trace = LogUtil.stackTraceToString(e);
            logger.removeEntry("Exception in button Cancel ActionPerformed" + e.getMessage() + " Stacktrace " + trace);
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure: threads, size, throttle, then
     * days. A failure in the first three resets the field to a usable value where one is given,
     * shows a message through the ViewController and sets validInput false. Day errors use
     * JOptionPane instead. Only when every check passes, and the OK button is visible, are the
     * settings saved and the dialog closed.
     */
    void okButtonActionPerformed(ActionEvent evt) {
        try {
            validInput = true;
            // Starts at 1, so an empty throttle field passes the minimum check below.
            int throttle = 1;
            String throttleText = throttleField.getText().trim();
            String threadsText = threadsField.getText().toString().trim();
            String maxSizeText = maxSizeField.getText().toString().trim();
            int threads;
            try {
                threads = Integer.parseInt(threadsText);
            } catch (NumberFormatException e) {
                threadsField.setText("5");
                logger.showMessage(" Enter valid Integer number to set Maximum number of Threads.", true, 0);
                validInput = false;
                return;
            }
            int maxSize;
            try {
                maxSize = Integer.parseInt(maxSizeText);
            } catch (NumberFormatException e) {
                maxSizeField.setText("100");
                logger.showMessage(" Enter valid Integer number to set Maximum allowed size to upload parallel in queue (MB).", true, 0);
                validInput = false;
                return;
            }
            if (!throttleText.equalsIgnoreCase("")) {
                try {
                    // Parsed as a double and truncated, so "64.9" gives 64, while "0.5" gives 0
                    // and then fails the minimum of 1.
                    throttle = (int) Double.parseDouble(throttleText);
                } catch (NumberFormatException e) {
                    logger.showMessage("The entered 'Throttle limit' should be a numeric value.", true, 0);
                    validInput = false;
                    return;
                }
            }
            // Bounds are a throttle of at least 1, threads from 1 to 500 and a size from 1 to
            // 10240 MB (10 GB). An out-of-range value is replaced by the nearest bound, so 600
            // threads becomes 500, and the user has to press OK again.
            if (throttle <= 0) {
                throttleField.setText("1");
                logger.showMessage("Minimum allowed throttle limit should be equal to 1.", true, 0);
                validInput = false;
                return;
            }
            if (threads <= 0) {
                threadsField.setText("1");
                logger.showMessage("Minimum allowed threads is 1.", true, 0);
                validInput = false;
                return;
            }
            if (threads > 500) {
                threadsField.setText("500");
                logger.showMessage("Maximum allowed threads are 500.", true, 0);
                validInput = false;
                return;
            }
            if (maxSize <= 0) {
                maxSizeField.setText("1");
                logger.showMessage("Minimum size for upload is 1 MB.", true, 0);
                validInput = false;
                return;
            }
            if (maxSize > 10240) {
                maxSizeField.setText("10240");
                logger.showMessage("Maximum size for upload is 10 GB.", true, 0);
                validInput = false;
                return;
            }
            // Days must be a non-blank integer of zero or more. The text is parsed without
            // trimming, so " 5" passes the blank check but fails as not a number and resets the
            // field to 0.
            String daysText = daysField.getText();
            if (daysText == null || daysText.trim().equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(LogUtil.getParentWindow(daysField),
                        "Number of days can not be blank.");
                return;
            }
            int days;
            try {
                days = Integer.parseInt(daysText);
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(LogUtil.getParentWindow(daysField),
                        "Enter vaild number of days.");
                daysField.setText("0");
                return;
            }
            if (days < 0) {
                JOptionPane.showMessageDialog(LogUtil.getParentWindow(daysField),
                        "Enter vaild number of days. It can not be less than zero.");
                daysField.setText("0");
                return;
            }
            // Saving depends on the OK button being visible. The parent window, cast to JDialog,
            // is disposed after saveSettings returns.
            if (okButton.isVisible()) {
                saveSettings();
                JDialog dialog = (JDialog) LogUtil.getParentWindow(okButton);
                dialog.dispose();
            }
        } catch (Exception e) {
            String trace = LogUtil.stackTraceToString(e);
            logger.removeEntry("Exception in button Ok ActionPerformed" + e.getMessage() + " Stacktrace " + trace);
        }
    }

    void threadsFieldActionPerformed(ActionEvent evt) {
    }

    /**
     * Closes any open tip, then anchors a new one below and to the right of the help button. The
     * example in the text works like this: 35 + 70 = 105 exceeds the 100 MB limit, so X runs
     * alone; then 70 + 15 = 85 fits, so Y and Z run together.
     */
    void parallelHelpActionPerformed(ActionEvent evt) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("For Example: Suppose you have three files to be uploaded in queue 'X of size 35 MB', 'Y of size 70 MB' and 'Z of size 15 MB' and you have set Max Allowed Size to 100 MB and Max Parallel Thread to 5, so when CloudShelf processes these files, then the 'X' will be uploaded alone as the sum of the sizes of the 'X' and 'Y' exceeds 100 MB. After completing the upload of file X and both Y and Z files are uploaded simultaneously because the sum of sizes of the Y and Z is less than 100 MB.");
            if (balloonTip != null && balloonTip.isVisible()) {
                balloonTip.closeBalloon();
            }
            balloonTip = LogUtil.showBalloonTip(builder.toString(), "<html><b>Parallel Threads</b></html>", 15, parallelHelp,
                    BalloonTip.Orientation.RIGHT_BELOW, BalloonTip.AttachLocation.ALIGNED, 135, 340);
        } catch (Exception e) {
            logger.removeEntry("Exception while showing ballon tool for parallel thread " + e.getMessage());
        }
    }

    void maxSizeFieldActionPerformed(ActionEvent evt) {
    }

    void throttleCheckBoxActionPerformed(ActionEvent evt) {
    }

    void throttleFieldActionPerformed(ActionEvent evt) {
    }

    /**
     * Uses the same close-then-show sequence as the other help handlers, here for the throttle
     * option.
     */
    void throttleHelpActionPerformed(ActionEvent evt) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("This feature throttles the speed at which data is sent to Amazon S3  to the maximum rate in KB/s.");
            if (balloonTip != null && balloonTip.isVisible()) {
                balloonTip.closeBalloon();
            }
            balloonTip = LogUtil.showBalloonTip(builder.toString(), "<html><b>Max speed in KB/s per thread</b></html>", 15,
                    throttleHelp, BalloonTip.Orientation.RIGHT_BELOW, BalloonTip.AttachLocation.ALIGNED, 80, 340);
        } catch (Exception e) {
            logger.removeEntry("Exception while showing ballon tool for read throttle option " + e.getMessage());
        }
    }

    void copyToTempComboActionPerformed(ActionEvent evt) {
    }

    /**
     * Closes any visible tip before building the text, then shows the copy-to-temp explanation
     * beside its help button.
     */
    void copyTempHelpActionPerformed(ActionEvent evt) {
        try {
            StringBuilder builder = new StringBuilder();
            if (balloonTip != null && balloonTip.isVisible()) {
                balloonTip.closeBalloon();
            }
            builder.append("If you have to upload a file which is being repeatedly updated i.e. log files, then this file may not be uploaded successfully as we need to send ETAG (Hash of content) to Amazon S3, which may be changed latter due to updating. In such cases you can ask CloudShelf to copy such files to CloudShelf's temp folder first and then upload them. It may take some time to copy big files.");
            balloonTip = LogUtil.showBalloonTip(builder.toString(), "<html><b>Copy to temp before uploading</b></html>",
                    15, copyTempHelp, BalloonTip.Orientation.RIGHT_BELOW, BalloonTip.AttachLocation.ALIGNED, 135, 340);
        } catch (Exception e) {
            logger.removeEntry("Exception while showing ballon tool for copy to temp option " + e.getMessage());
        }
    }

    void retryComboActionPerformed(ActionEvent evt) {
    }

    /**
     * The help text gives a default of 3, which matches the constructor's fallback for RetryQueue.
     */
    void retryHelpActionPerformed(ActionEvent evt) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("CloudShelf automatically retries the failed items in queue. Default value for retry is 3.");
            if (balloonTip != null && balloonTip.isVisible()) {
                balloonTip.closeBalloon();
            }
            balloonTip = LogUtil.showBalloonTip(builder.toString(), "<html><b>Queue Retry</b></html>", 10, retryHelp,
                    BalloonTip.Orientation.RIGHT_BELOW, BalloonTip.AttachLocation.ALIGNED, 80, 340);
        } catch (Exception e) {
            logger.removeEntry("Exception while showing ballon tool for retry queue option " + e.getMessage());
        }
    }

    void comparisonTypeComboActionPerformed(ActionEvent evt) {
    }

    /**
     * Follows the constructor's rule: the two comparer combos are enabled only while the remember
     * box is ticked, and disabled as soon as it is cleared.
     */
    void rememberCheckBoxActionPerformed(ActionEvent evt) {
        try {
            if (rememberCheckBox.isSelected()) {
                fileExistActionCombo.setEnabled(true);
                comparisonTypeCombo.setEnabled(true);
                return;
            }
            fileExistActionCombo.setEnabled(false);
            comparisonTypeCombo.setEnabled(false);
        } catch (Exception e) {
            logger.removeEntry("Exception in action listner of  remember queue option" + e.getMessage());
        }
    }

    /**
     * This tip is anchored above and to the right of its button, while the other help tips open
     * below and to the right.
     */
    void quickComparerHelpActionPerformed(ActionEvent evt) {
        try {
            StringBuilder builder = new StringBuilder();
            if (balloonTip != null && balloonTip.isVisible()) {
                balloonTip.closeBalloon();
            }
            builder.append("Quick Comparer enables you to perform upload, download, copy and move operations by comparing files with either by 'Name and  Size' or 'Name and Hash'. By default it compares only by 'Name and Size' of the files with the existing files. Thus it  takes  less time for comparison during Upload, Download , Copy and move operations. But, the file can only be uploaded / downloaded/ copied/ moved, if Hash is different.  Choose Remember option so that it doesn't ask for queue options when you start queuing the  next time.");
            balloonTip = LogUtil.showBalloonTip(builder.toString(), "<html><b>Quick Comparer Options</b></html>", 10, quickComparerHelp,
                    BalloonTip.Orientation.RIGHT_ABOVE, BalloonTip.AttachLocation.ALIGNED, 135, 340);
        } catch (Exception e) {
            logger.removeEntry("Exception while showing ballon tool for quick comparer options " + e.getMessage());
        }
    }

    /**
     * Every toggle resets the action to Skip All and hides the days field and label; the
     * constructor shows those only for Restore All. The combo is enabled only while the box is
     * ticked.
     */
    void autoRestoreCheckBoxActionPerformed(ActionEvent evt) {
        restoreActionCombo.setEditable(true);
        restoreActionCombo.setSelectedItem("Skip All");
        restoreActionCombo.setEditable(false);
        if (autoRestoreCheckBox.isSelected()) {
            restoreActionCombo.setEnabled(true);
        } else {
            restoreActionCombo.setEnabled(false);
        }
        daysField.setVisible(false);
        daysLabel.setVisible(false);
    }

    /**
     * Components created in initialize. The public and package-private ones can be reached by
     * other classes in this package, while the private ones are used only inside this class.
     */
    javax.swing.JCheckBox autoRestoreCheckBox;
    private javax.swing.JPanel buttonPanel;
    public javax.swing.JButton cancelButton;
    private javax.swing.JScrollPane compareScroll;
    private javax.swing.JTextArea compareText;
    javax.swing.JComboBox comparisonTypeCombo;
    private javax.swing.JLabel compareTypeLabel;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JComboBox copyToTempCombo;
    javax.swing.JButton copyTempHelp;
    private javax.swing.JPanel copyTempPanel;
    private javax.swing.JLabel copyToTempLabel;
    /**
     * daysField and daysLabel are always shown or hidden together.
     */
    javax.swing.JTextField daysField;
    javax.swing.JLabel daysLabel;
    javax.swing.JComboBox fileExistActionCombo;
    private javax.swing.JPanel glacierPanel;
    public org.jdesktop.swingx.JXHyperlink helpLink;
    javax.swing.JTextField maxSizeField;
    private javax.swing.JLabel maxSizeLabel;
    public javax.swing.JButton okButton;
    javax.swing.JButton parallelHelp;
    private javax.swing.JScrollPane parallelScroll;
    private javax.swing.JPanel parallelThreadPanel;
    private javax.swing.JTextArea parallelText;
    javax.swing.JButton quickComparerHelp;
    private javax.swing.JPanel quickComparerPanel;
    private javax.swing.JComboBox retryCombo;
    javax.swing.JButton retryHelp;
    private javax.swing.JPanel retryPanel;
    private javax.swing.JScrollPane retryScroll;
    private javax.swing.JTextArea retryText;
    javax.swing.JCheckBox rememberCheckBox;
    /**
     * Enabled only while auto restore is ticked. Its selection is written to the XML file only in
     * that state.
     */
    javax.swing.JComboBox restoreActionCombo;
    javax.swing.JTextField threadsField;
    javax.swing.JButton throttleHelp;
    /**
     * Read by the load, save and OK paths. Empty text means no speed is set, and saving then only
     * comments the key out when the box is clear.
     */
    javax.swing.JTextField throttleField;
    private javax.swing.JPanel throttlePanel;
    javax.swing.JCheckBox throttleCheckBox;
    private javax.swing.JPanel topPanel;
}
