/*
 * Builds the search dialog and runs the object search it configures. setLog and setBrowser must be
 * called before buildUI, since buildUI uses log and browser at once and its catch blocks log
 * through log. buildUI lays out a prefix field, an optional delimiter field with an explanatory
 * note, a worked example, a help link and Search/Cancel buttons, wiring the buttons to listeners
 * that receive this panel. The Search path runs SearchButtonListener, then SearchTask.run, which
 * copies the field text into prefix and delimiter and calls processSearch. processSearch empties
 * browser.objectTable2's model, lists matching objects through the given TrashFolderLister into an
 * ObjectSearchTask, and reports the count through browser status calls.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXHyperlink;

import com.lordara.main.ColoredTextPane;
import com.lordara.util.LogUtil;

/**
 * This class creates the UI for the search operation.
 */

public final class SearchPanel extends JPanel {

    /**
     * Set by setBrowser; buildUI and processSearch use it without a null check, so it must be set
     * before either runs.
     */
    BucketObjectController browser = null;
    private JButton cancelButton;
    /**
     * Package-private so SearchButtonListener can reach the dialog that contains the button
     * through its parent.
     */
    JButton searchButton;
    private JXHyperlink helpLink;
    private JLabel delimiterLabel;
    private JLabel prefixLabel;
    private JPanel buttonPanel;
    private JScrollPane messageScroll;
    private JTextArea messageArea;
    private JPanel examplePanel;
    private JPanel scrollPanel;
    private JPanel searchPanel;
    /**
     * Read by SearchButtonListener to validate input and by SearchTask.run to fill delimiter;
     * hidden when buildUI gets enable false.
     */
    JTextField delimiterField;
    /**
     * Filled by SearchTask.run from the trimmed field text before processSearch; delimiter is also
     * passed to the browser's status message.
     */
    String prefix = null;
    String delimiter = null;
    /**
     * Set by setLog; every catch block in this class reports through it, so it must be set before
     * buildUI or processSearch runs.
     */
    MainController log = null;
    /**
     * Created inside buildUI from browser.getVirtualFolderPath(); if that step throws it stays
     * null, which SearchButtonListener treats as an empty prefix.
     */
    PrefixedTextField prefixField;

    /**
     * This method is the main method to build the UI of search
     */
    public final void buildUI(boolean enable) {
        // Any exception while building is caught and logged at the end, so a failure leaves the
        // dialog only partly built rather than reaching the caller.
        try {
            log.setStatus("Enter init method() for search UI");
            browser.showStatus("Open search panel  ", false);
            // JPanel with a border.
            searchPanel = new JPanel();
            prefixLabel = new JLabel();
            delimiterLabel = new JLabel();
            delimiterField = new JTextField();
            scrollPanel = new JPanel();
            messageScroll = new JScrollPane();
            messageArea = new JTextArea();
            examplePanel = new JPanel();
            helpLink = new JXHyperlink();
            buttonPanel = new JPanel();
            searchButton = new JButton();
            cancelButton = new JButton();
            // The outer grid stacks searchPanel and examplePanel as full-width rows, then puts the
            // help link at column 0 and the buttons at column 1 of row 2.
            setLayout(new java.awt.GridBagLayout());

            searchPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Search Details"));

            searchPanel.setName("searchPanel");
            searchPanel.setLayout(new java.awt.GridBagLayout());

            prefixLabel.setText("Prefix");
            // searchPanel's row 0 holds the Prefix label (column 0), the prefix field (column 1,
            // added later in buildUI), the Delimiter label (column 2) and the delimiter field
            // (column 3); row 1 holds the note.
            java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
            gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
            searchPanel.add(prefixLabel, gridBagConstraints);

            delimiterLabel.setText("Delimiter");
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
            gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
            searchPanel.add(delimiterLabel, gridBagConstraints);

            // The 11-pixel width is widened by ipadx: 11 + 82 gives a 93-pixel base, and the
            // HORIZONTAL fill with weightx 0.5 adds a share of any extra width.
            delimiterField.setMinimumSize(new java.awt.Dimension(11, 22));
            delimiterField.setPreferredSize(new java.awt.Dimension(11, 22));
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 3;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            gridBagConstraints.ipadx = 82;
            gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
            gridBagConstraints.weightx = 0.5;
            gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
            searchPanel.add(delimiterField, gridBagConstraints);

            scrollPanel.setMinimumSize(null);
            scrollPanel.setPreferredSize(null);
            scrollPanel.setLayout(new java.awt.GridBagLayout());

            messageScroll.setBorder(null);
            messageScroll.setMinimumSize(new java.awt.Dimension(150, 48));
            messageScroll.setPreferredSize(new java.awt.Dimension(240, 48));
            messageArea.setColumns(40);
            // Read-only, transparent and borderless, the note reads as wrapped label text inside
            // the unbordered scroll pane.
            messageArea.setEditable(false);
            messageArea.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 11));

            messageArea.setLineWrap(true);
            messageArea.setRows(2);
            messageArea.setTabSize(4);
            messageArea.setText("Searched result with Prefix and Delimiter will not show you object details like last modified date etc.");
            messageArea.setWrapStyleWord(true);
            messageArea.setBorder(null);
            messageArea.setMinimumSize(new java.awt.Dimension(160, 44));
            messageArea.setOpaque(false);
            messageArea.setPreferredSize(new java.awt.Dimension(440, 44));
            messageScroll.setViewportView(messageArea);

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
            gridBagConstraints.weightx = 0.5;
            gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
            scrollPanel.add(messageScroll, gridBagConstraints);

            // Spanning all 4 columns puts the note under both label/field pairs; it is hidden
            // together with the delimiter controls when enable is false.
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.gridwidth = 4;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
            searchPanel.add(scrollPanel, gridBagConstraints);

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
            add(searchPanel, gridBagConstraints);

            // examplePanel is the only child of the outer grid with weighty 1.0, so it takes all
            // extra vertical space when the dialog grows.
            examplePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Search Example"));
            examplePanel.setLayout(new java.awt.GridBagLayout());

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
            gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
            add(examplePanel, gridBagConstraints);

            helpLink.setText("Help");
            helpLink.setToolTipText("Help on search");
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new java.awt.Insets(4, 8, 4, 4);
            add(helpLink, gridBagConstraints);

            buttonPanel.setLayout(new java.awt.GridBagLayout());

            searchButton.setText("Search");
            searchButton.setToolTipText("Search Objects");
            // SearchButtonListener reads this panel's fields and browser directly, which is why
            // those fields are package-private.
            searchButton.addActionListener(new SearchButtonListener(this));
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
            buttonPanel.add(searchButton, gridBagConstraints);

            cancelButton.setText("Cancel");
            cancelButton.setToolTipText("Cancel Search");
            cancelButton.addActionListener(new SearchCancelButtonListener(this));
            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
            buttonPanel.add(cancelButton, gridBagConstraints);

            gridBagConstraints = new java.awt.GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
            add(buttonPanel, gridBagConstraints);
            // The prefix field is built in its own try after the rest of the layout, so a failure
            // here is logged and the delimiter, example and buttons remain.
            try {
                String s = browser.getVirtualFolderPath();
                prefixField = new PrefixedTextField(s);
                prefixField.setMinimumSize(new java.awt.Dimension(11, 22));
                prefixField.setPreferredSize(new java.awt.Dimension(11, 22));
                // With the 11-pixel size and ipadx 81 the prefix field starts at 92 pixels; its
                // weightx 1.0 is twice the delimiter field's 0.5, so it is weighted more heavily
                // for extra width.
                prefixField.setMaximumSize(new java.awt.Dimension(11, 22));
                GridBagConstraints gridBagConstraints1;
                gridBagConstraints1 = new java.awt.GridBagConstraints();
                gridBagConstraints1.gridx = 1;
                gridBagConstraints1.gridy = 0;
                gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
                gridBagConstraints1.ipadx = 81;
                gridBagConstraints1.ipady = 1;
                gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
                gridBagConstraints1.weightx = 1.0;
                gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
                searchPanel.add(prefixField, gridBagConstraints1);
                LogUtil.bindEscapeKey(searchPanel);
            } catch (Exception exception) {
                String s1 = LogUtil.stackTraceToString(exception);
                log.removeEntry("Exception in set customize field text  Event- " + exception.getMessage() + "Stacktrace " + s1);
            }
            updateUI();

            // The example text goes in its own try, so a failure building it is logged without
            // stopping the visibility settings and help link that follow.
            try {
                ColoredTextPane c = new ColoredTextPane();
                c.setText("");
                c.appendText("For example, if you have a bucket that contains the following keys", Color.BLUE);
                c.appendLine(" ----------------------------------------------------------", Color.BLUE);
                c.appendLine(" photos/2006/index.html", Color.BLACK);
                c.appendLine(" photos/2006/January/img0001.jpg", Color.BLACK);
                c.appendLine(" ...", Color.BLACK);
                c.appendLine(" photos/2006/January/img0999.jpg", Color.BLACK);
                c.appendLine(" photos/2006/February/img1000.jpg", Color.BLACK);
                c.appendLine(" ...", Color.BLACK);
                c.appendLine(" ----------------------------------------------------------", Color.BLUE);
                c.appendLine("A list query with Prefix=\"photos/2006/\" and Delimiter=\"/\" would return the keys and \"subdirectories\" at the photos/2006 level (index.html, January, February, ...) but would not include any of the .jpg keys at deeper levels.", Color.BLUE);
                // Only a vertical scrollbar can appear on the example pane.
                JScrollPane sp = new JScrollPane(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                c.setOpaque(false);
                sp.setViewportView(c);
                c.setEditable(false);
                java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
                gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
                gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
                gridBagConstraints1.weightx = 1.0;
                gridBagConstraints1.weighty = 1.0;
                gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
                gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
                examplePanel.add(sp, gridBagConstraints1);
            } catch (Exception exception) {
                String s1 = LogUtil.stackTraceToString(exception);
                log.removeEntry("Exception in addexamples detail Event- " + exception.getMessage() + "Stacktrace " + s1);
            }

            // With enable false the delimiter field, its label and the note are hidden, leaving a
            // prefix-only form; the hidden delimiter field still exists and is read by the Search
            // path.
            this.delimiterField.setVisible(enable);
            this.delimiterLabel.setVisible(enable);
            this.scrollPanel.setVisible(enable);
            helpLink.addActionListener(new SearchHelpLinkListener(this));
            log.setStatus("Exit from init method() ");
        } catch (Exception exception) {
            String stackTrace = LogUtil.stackTraceToString(exception);
            log.removeEntry("Exception in init method  Event- " + exception.getMessage() + "Stacktrace " + stackTrace);
        }
    }

    /**
     * Method to set a reference to the MainController class.
     */
    public final void setLog(MainController log) {
        this.log = log;
    }

    /**
     * Method to set a reference to the BucketObjectController class.
     */
    public final void setBrowser(BucketObjectController browser) {
        this.browser = browser;
    }

    /**
     * Runs one search and fills the browser's object table: it turns on the indeterminate progress
     * bar, configures an ObjectSearchTask with the table model and the lister with delimiter and
     * page size, empties the table, then lists objects under prefix and reports object.count. The
     * finally block turns the progress bar off on every exit, including the early returns.
     */
    public final void processSearch(TrashFolderLister lister, String prefix, String delimiter) {
        try {
            ProgressPanelManager progs2003 = browser.getController();
            progs2003.progressPanel.getProgressBar().setIndeterminate(true);
            DefaultTableModel model = (DefaultTableModel) browser.objectTable2.getModel();
            browser.showStatus("Search is in process", false);
            ObjectSearchTask object = new ObjectSearchTask();
            object.setTableModel(model);
            object.setLogger(log);
            object.setController(log);
            object.setPrefix(delimiter);
            object.setPath(prefix);
            object.setView(browser);
            lister.setDelimiter(delimiter);
            lister.setLogger(log);
            lister.setStatusView(browser);
            lister.setMaxKeys(log.pageSize);
            lister.priorKey = null;
            if (delimiter != null && delimiter.equalsIgnoreCase("")) ;
            lister.stopAfterChunks = false;
            // The custom thread flag is tested before clearing the table, before listing and after
            // listing; when set, the method returns at once and only the finally block still runs.
            if (LogUtil.isCustomThreadFlagSet()) {
                return;
            }
            // No bucket selected: return before the table is cleared, so the previous rows remain.
            if (browser.bucketName == null) {
                return;
            }
            try {
                if (model != null) {
                    // Removes the first row until none remain; with 3 rows this takes three
                    // removals and leaves the model empty.
                    while (model.getRowCount() > 0) {
                        model.removeRow(0);
                    }
                }
            } catch (Exception exception) {
                // A failure while clearing is only logged; the search still goes on with whatever
                // rows remain.
                log.setStatus("Exception caught while getting row Count in Default table model-" + exception.getMessage());
            }
            // The status shows only the part the user typed (getUserInput), while the listing uses
            // the prefix argument. The count starts at 0 and is replaced by object.count
            // after listing.
            browser.setStatusMessage(true, this.prefixField.getUserInput(), this.delimiter, 0);
            if (LogUtil.isCustomThreadFlagSet()) {
                return;
            }
            // object, holding the table model, is passed to the listing together with the prefix
            // argument; its count is read once the call returns.
            lister.listObjects(browser.bucketName, null, prefix, object);
            if (LogUtil.isCustomThreadFlagSet()) {
                return;
            }
            // The second status call repeats the user's prefix and the delimiter, now with the
            // found count in place of 0.
            browser.setStatusMessage(false, this.prefixField.getUserInput(), this.delimiter, object.count);
            browser.setPanelVisible(true);
            browser.showStatus("Search process completed", false);
            browser.showStatus("Total objects found in search " + object.count, false);
            ProgressPanelManager progs2004 = browser.getController();
            progs2004.progressPanel.getProgressBar().setIndeterminate(false);
        } catch (Exception exception) {
            String stackTrace = LogUtil.stackTraceToString(exception);
            log.removeEntry("Exception in ProcessSearch Event- " + exception.getMessage() + "Stacktrace " + stackTrace);
        } finally {
            // Runs after the normal end, the early returns and a caught exception alike, so the
            // progress bar started above does not stay indeterminate.
            ProgressPanelManager progs2005 = browser.getController();
            progs2005.progressPanel.getProgressBar().setIndeterminate(false);
        }
    }
}
