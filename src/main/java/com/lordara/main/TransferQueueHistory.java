/*
 * Opens a window that lists the entries of the BEQueue folder as queue names and, through the Show
 * button, fills a read-only table with the chosen queue's history. setLogger must run before
 * initTransferQueuePanel, because each method past setLogger logs through logger.
 * initTransferQueuePanel calls initComponents, which reads the queue names and stops everything
 * when there are none, then initQueueHistoryTable, then lays out and shows the frame, and attaches
 * the Show listener last. The table, combos, logger and busy flag are shared with
 * QueueHistoryShowButtonListener and ShowListingThread, which read them directly.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.jdesktop.swingx.JXTable;

import com.lordara.util.RowNumberTable;
import com.lordara.util.LogUtil;

/**
 * To show the history for queue in a frame
 * 
 */
public class TransferQueueHistory {

    /**
     * Package-visible so QueueHistoryShowButtonListener and ShowListingThread can read the table, combos,
     * logger and busy flag directly.
     */
    JXTable table = null;
    /**
     * Filled once from getPendingQueues; ShowListingThread reads its selected item as the queue to
     * load.
     */
    JComboBox queueNames = null;
    private JButton showButton = null;
    private JLabel queueLabel = null;
    private JPanel panel = null;
    private JScrollPane scrollPane = null;
    /**
     * Created empty and placed under the table; ShowListingThread hands it to QueueHistoryLoader.
     */
    JComboBox detailCombo = null;
    /**
     * Null until setLogger is called; each method past setLogger uses it, including inside its
     * catch blocks.
     */
    MainController logger = null;
    /**
     * Set to true by ShowListingThread while a queue is being loaded; QueueHistoryShowButtonListener starts
     * no new listing while it is true.
     */
    boolean busy = false;

    /**
     * Builds nothing; call setLogger and then initTransferQueuePanel.
     */
    public TransferQueueHistory() {
    }

    public final void setLogger(MainController logger) {
        this.logger = logger;
    }

    /**
     * Initialize the components of queue history panel
     * 
     * @return true if the components have been created
     */
    private boolean initComponents() {
        try {
            logger.setStatus("Enter in initComponents");
            panel = new JPanel();
            panel.setLayout(new BorderLayout());
            panel.setBorder(BorderFactory.createTitledBorder(""));
            queueLabel = new JLabel("Queue Names");
            // This 70x25 size is used only for the queue combo; the label gets 100x25.
            Dimension dim = new Dimension(70, 25);
            queueLabel.setPreferredSize(new Dimension(100, 25));
            Vector qNames = null;
            // getting pending queues
            if ((qNames = getPendingQueues()) == null
                    || qNames.isEmpty() == true) {

                // Returning false makes initTransferQueuePanel stop before any frame is built;
                // when the folder is missing, the user has already seen a dialog from
                // getPendingQueues.
                logger.selectEntry("There is no history for queues.");
                return false;
            }
            queueNames = new JComboBox(qNames);
            queueNames.setPreferredSize(dim);
            queueLabel.setLabelFor(queueNames);

            // The button gets its listener only in addShowButtonListener, after the frame is
            // visible.
            showButton = new JButton("Show");
            detailCombo = new JComboBox();
            detailCombo.setPreferredSize(new Dimension(100, 25));
            logger.setStatus(" Exit from  initComponents ");
            return true;
        } catch (RuntimeException e) {
            String stk = LogUtil.stackTraceToString(e);
            logger
                    .removeEntry(" Exception in initializing Components() Error-"
                            + e.getMessage()
                            + " Stacktrace "
                            + stk
                            + " Cause "
                            + e.getCause());
            // Any runtime failure is logged and treated the same as having no queues.
            return false;
        }
    }

    /**
     * To create the GUI for Queue history panel.
     */
    public final void initTransferQueuePanel() {
        try {
            logger.setStatus("Enter in initializing TransferQueuePanel");
            if (!initComponents())
                return;
            // This must run before the frame is assembled, because it creates the scrollPane that
            // is added at the frame's centre.
            initQueueHistoryTable();// initializing table
            Box queInfo = Box.createVerticalBox();
            Box tmpBoxNamePanel = Box.createHorizontalBox();
            tmpBoxNamePanel.add(queueLabel);
            tmpBoxNamePanel.add(queueNames);
            tmpBoxNamePanel.add(new JLabel("  "));
            tmpBoxNamePanel.add(showButton);
            queInfo.add(Box.createVerticalStrut(5));
            queInfo.add(tmpBoxNamePanel);
            // Two struts in a row leave 10 pixels under the name row, against 5 above it.
            queInfo.add(Box.createVerticalStrut(5));
            queInfo.add(Box.createVerticalStrut(5));
            panel.add(queInfo, BorderLayout.CENTER);

            // Layout: queue selector on top, table in the centre, detail combo at the bottom.
            JFrame frame = new JFrame();
            frame.add(panel, BorderLayout.NORTH);
            frame.add(scrollPane, BorderLayout.CENTER);
            frame.add(detailCombo, BorderLayout.SOUTH);
            frame.setTitle("Transfer Queue History");
            frame.setPreferredSize(new Dimension(1000, 650));
            LogUtil.findParentWindow(panel);
            // The icon is looked up as a classpath resource; a missing resource gives a null URL.
            URL url = TransferQueueHistory.class
                    .getResource("/images/lordara.png");
            frame.setIconImage(new ImageIcon(url).getImage());// setting icon
            // for frame

            frame.pack();
            // pack must come first so the width and height are real; computeCenterLocation stores
            // its result in LogUtil.centerX and centerY, which the next line reads.
            LogUtil.computeCenterLocation(frame.getWidth(), frame
                    .getHeight());
            frame.setLocation(LogUtil.centerX, LogUtil.centerY);
            frame.setVisible(true);
            logger.setIntValue("Transfer Queue History "
                    + " window has been shown.", 0);
            // Closing disposes just this frame rather than exiting the application.
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

            addShowButtonListener();// adding listener to show button
            logger.setStatus("Exit from initializing TransferQueuePanel()");
        } catch (Exception e) {
            // Any failure during assembly is only logged; if it happens before setVisible, no
            // window appears.
            String stk = LogUtil.stackTraceToString(e);
            logger
                    .removeEntry(" Exception in initTransferQueuePanel Error- "
                            + e.getMessage() + " Stacktrace " + stk
                            + " Cause " + e.getCause());

        }
    }

    /**
     * Init table for queue history panel.
     *
     */
    private void initQueueHistoryTable() {
        try {
            logger.setStatus("Enter in initializing TransferQueueTable");
            // Column names
            String titles[] = new String[]{
                "Status", "Action",
                    "Status Reason", "Total Size",
                    "Bucket Name", "Object Name",
                    "End Time", "Start Time",
                    "File Path",
                    "Total Time",
                    "Bytes Transferred", "User Name",
                    "ETag"
            };
            // The model starts with no rows and the 13 titles as columns, and its cells are never
            // editable.
            TransferQueueTableModel model = new TransferQueueTableModel(
                    this, null, titles);
            table = new JXTable(model);
            scrollPane = new JScrollPane(table);
            // Set as the scroll pane's row header, so it scrolls vertically together with the
            // table.
            RowNumberTable rowTable = new RowNumberTable(table);
            scrollPane.setRowHeaderView(rowTable);
            // not making reorder allowed for it
            table.getTableHeader().setReorderingAllowed(false);
            // Several non-contiguous rows can be selected at once.
            table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);// setting
            // multiselection.
            logger.setStatus("Exit from initializing TransferQueueTable");
        } catch (RuntimeException e) {
            String stk = LogUtil.stackTraceToString(e);
            logger.removeEntry(" Exception in initializing TransferQueueTable "
                    + "Error- " + e.getMessage() + " Stacktrace " + stk
                    + " Cause " + e.getCause());
        }

    }

    /**
     * Adds the listener to the show button.
     */
    private void addShowButtonListener() {
        try {
            logger.setStatus("Enter in click of show button");
            // The listener receives this object and reads its package fields when the button is
            // clicked.
            showButton.addActionListener(new QueueHistoryShowButtonListener(this));
            logger.setStatus("Exit from click of show button");
        } catch (RuntimeException e) {
            String stk = LogUtil.stackTraceToString(e);
            logger.removeEntry(" Exception in click of show button Error- "
                    + e.getMessage() + " Stacktrace " + stk + " Cause "
                    + e.getCause());
        }
    }

    /**
     * Returns pending queue names
     *
     * @return Vector
     */
    private Vector getPendingQueues() {
        // Returns null when the folder is missing, cannot be listed, or when listFiles returns
        // null, which it does when the path is not a directory or an I/O error occurs; otherwise
        // it returns the filtered names, which may be an empty list.
        Vector qNames = new Vector();
        try {
            logger.setStatus("Enter in getting PendingQueues");
            // This is the BEQueue folder under the lordara.home system property. If the
            // property is unset, the parent is null and the path resolves against the working
            // directory.
            File qfldr = new File(System.getProperty("lordara.home"),
                    "BEQueue");
            if (!qfldr.exists()) {
                logger.setIntValue("There is no history for queues.", 0);
                // If showing the dialog fails, the failure is logged and null is still returned.
                try {
                    JLabel label = new JLabel("There is no history for queues");
                    JOptionPane.showMessageDialog(logger.mainFrame,
                            new Object[]{label}, "Queue History",
                            JOptionPane.INFORMATION_MESSAGE);
                } catch (RuntimeException e) {
                    String stk = LogUtil.stackTraceToString(e);
                    logger.removeEntry(" Exception in showing Message Error- "
                            + e.getMessage() + " Stacktrace " + stk + " Cause "
                            + e.getCause());
                }
                return null;
            }
            File[] files = null;
            try {
                // listing files
                files = qfldr.listFiles();
            } catch (RuntimeException e) {
                String stk = LogUtil.stackTraceToString(e);
                logger
                        .removeEntry(" Exception in listing of queues Error- "
                                + e.getMessage() + " Stacktrace " + stk
                                + " Cause " + e.getCause());
                return null;
            }
            if (files == null) {
                return null;
            }
            String fName = null;
            // Example: the entries q1, q1.mp, q3.MP and Q2.MD5MISMATCH yield q1 and q3.MP, because
            // the .mp test is case-sensitive and the .md5mismatch test is not.
            for (File f : files) {
                fName = f.getName();
                // Names equal to "null" in any letter case, and empty names, are skipped as well.
                if (fName != null && fName.equalsIgnoreCase("null") == false
                        && fName.equalsIgnoreCase("") == false
                        && fName.endsWith(".mp") == false
                        && fName.toLowerCase().endsWith(".md5mismatch") == false) {
                    // Adding to vector
                    qNames.add(fName);

                }
            }
            logger.setStatus("Exit from getPendingQueues");
        } catch (RuntimeException e) {
            // After a runtime failure partway through the loop, the names gathered so far are
            // still returned.
            String stk = LogUtil.stackTraceToString(e);
            logger.removeEntry(" Exception in getPendingQueues Error-"
                    + e.getMessage() + " Stacktrace " + stk + " Cause "
                    + e.getCause());
        }

        return qNames;
    }
}
