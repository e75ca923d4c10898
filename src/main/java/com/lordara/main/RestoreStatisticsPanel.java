/*
 * Builds a singleton Swing panel that records Glacier restore requests in a local database and
 * lists them in a table. It also builds a separate form, shown in a modal dialog, for entering a
 * restore request. getInstance must create the panel before attach supplies the controller and the
 * S3 service that later lookups use. The table rows are filled by other classes through
 * addStatisticsRow. The toolbar buttons act on the selected row, and each action writes to both
 * the database table RestoreRequestDetails_TBL and the on-screen model so the two stay in step.
 * Failures inside handlers are caught and reported through the logger rather than thrown to Swing.
 */
package com.lordara.main;

import com.lordara.util.DatabaseQueue;
import com.lordara.util.UsageTracker;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import org.jets3t.service.g_2;

public final class RestoreStatisticsPanel extends javax.swing.JPanel {

    /**
     * Local store behind the table. It is assigned before the connection is tried, so it can be
     * non-null even when setup failed; dbReady tells the two cases apart.
     */
    DatabaseQueue statsDb = null;
    BucketObjectController controller = null;
    /**
     * Stays null until attach runs; showRestorePanel checks it before starting the object-name
     * loader.
     */
    g_2 s3Service = null;
    ViewController logger = null;
    public boolean refreshing = false;
    public boolean dialogOpen = false;
    /**
     * Set to true only after the connection and the restore table have both been set up without an
     * exception.
     */
    public boolean dbReady = false;
    public boolean ready;
    /**
     * Replaced by a new dialog on each call to showRestorePanel.
     */
    JDialog restoreDialog = null;
    /**
     * Shared by every caller of getInstance and read directly by attach, showStatistics and
     * showRestorePanel.
     */
    private static RestoreStatisticsPanel instance = null;

    /**
     * Reads the static instance without a null check, so getInstance must have run first or this
     * throws a NullPointerException. The logger set by the constructor is replaced here with the
     * controller's app.
     */
    public static void attach(BucketObjectController controller) {
        instance.controller = controller;
        instance.logger = controller.app;
        instance.s3Service = controller.getS3Service();
    }

    /**
     * Lazy creation with no locking, so the first call decides which logger the constructor uses;
     * later arguments are ignored.
     */
    public static RestoreStatisticsPanel getInstance(ViewController logger) {
        if (instance == null) {
            instance = new RestoreStatisticsPanel(logger);
        }
        return instance;
    }

    /**
     * Builds two separate component trees. The toolbar, table and close buttons are added to this
     * panel. The request form and its buttons go into jPanel1, which only showRestorePanel places
     * inside a dialog. After the layout, it opens the local statistics database.
     */
    private RestoreStatisticsPanel(ViewController logger) {
        java.awt.GridBagConstraints gridBagConstraints;
        jPanel1 = new javax.swing.JPanel();
        formPanel = new javax.swing.JPanel();
        bucketNameLabel = new javax.swing.JLabel();
        objectNameLabel = new javax.swing.JLabel();
        daysLabel = new javax.swing.JLabel();
        daysField = new javax.swing.JTextField();
        bucketNameValue = new javax.swing.JLabel();
        lifetimeNoteLabel = new javax.swing.JLabel();
        glacierNoteLabel = new javax.swing.JLabel();
        objectNameField = new javax.swing.JComboBox<>();
        alertLabel = new javax.swing.JLabel();
        dialogButtonPanel = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        restoreButton = new javax.swing.JButton();
        restoreAllButton = new javax.swing.JButton();
        skipButton = new javax.swing.JButton();
        skipAllButton = new javax.swing.JButton();
        new javax.swing.ButtonGroup();
        toolBarPanel = new javax.swing.JPanel();
        toolBar = new javax.swing.JToolBar();
        refreshButton = new javax.swing.JButton();
        getStatusButton = new javax.swing.JButton();
        updatePeriodButton = new javax.swing.JButton();
        tablePanel = new javax.swing.JPanel();
        tableScroll = new javax.swing.JScrollPane();
        statisticsTable = new javax.swing.JTable();
        statsButtonPanel = new javax.swing.JPanel();
        clearAllButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();
        // jPanel1 stacks the form in row 0 and its button row below it. It is never added to this
        // panel.
        jPanel1.setLayout(new java.awt.GridBagLayout());
        formPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        formPanel.setLayout(new java.awt.GridBagLayout());
        bucketNameLabel.setText("Bucket Name");
        bucketNameLabel.setMaximumSize(new java.awt.Dimension(62, 30));
        bucketNameLabel.setMinimumSize(new java.awt.Dimension(62, 30));
        bucketNameLabel.setPreferredSize(new java.awt.Dimension(62, 30));
        bucketNameLabel.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        formPanel.add(bucketNameLabel, gridBagConstraints);
        objectNameLabel.setText("Object Name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        formPanel.add(objectNameLabel, gridBagConstraints);
        daysLabel.setText("Number Of Days");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        formPanel.add(daysLabel, gridBagConstraints);
        daysField.setMinimumSize(new java.awt.Dimension(100, 25));
        daysField.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        formPanel.add(daysField, gridBagConstraints);
        bucketNameValue.setBackground(new java.awt.Color(255, 255, 255));
        bucketNameValue.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        bucketNameValue.setMinimumSize(new java.awt.Dimension(100, 25));
        bucketNameValue.setOpaque(true);
        bucketNameValue.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        formPanel.add(bucketNameValue, gridBagConstraints);
        lifetimeNoteLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.ITALIC, 11));
        lifetimeNoteLabel.setForeground(new java.awt.Color(51, 51, 255));
        lifetimeNoteLabel.setText("<html>No. of days is lifetime of restored copy. After the  mentioned days, Amazon s3 removed the copy of the object.</html>");
        lifetimeNoteLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        lifetimeNoteLabel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 28));
        lifetimeNoteLabel.setMinimumSize(new java.awt.Dimension(50, 28));
        lifetimeNoteLabel.setPreferredSize(new java.awt.Dimension(534, 28));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        formPanel.add(lifetimeNoteLabel, gridBagConstraints);
        glacierNoteLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.ITALIC, 11));
        glacierNoteLabel.setForeground(new java.awt.Color(51, 51, 255));
        glacierNoteLabel.setText("Archived Object to GLACIER, want to restore to s3 temporary.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        formPanel.add(glacierNoteLabel, gridBagConstraints);
        objectNameField.setEditable(true);
        objectNameField.setMinimumSize(new java.awt.Dimension(123, 24));
        objectNameField.setPreferredSize(new java.awt.Dimension(123, 24));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        formPanel.add(objectNameField, gridBagConstraints);
        alertLabel.setText("<html><b>Alert : </b><font color='red'>Threre are some GLACIER objects found among the selected objects. Glacier objects are not in ready state, So you have to restore it first before accessing the glacier objects. Click Restore/Restore All to continue with restore request or Click Skip/Skip All to ignore these objects to process in queue.</font></html>");
        alertLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        alertLabel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 55));
        alertLabel.setMinimumSize(new java.awt.Dimension(80, 55));
        alertLabel.setPreferredSize(new java.awt.Dimension(1432, 55));
        gridBagConstraints = new java.awt.GridBagConstraints();
        // The alert text spans the four form columns in row 0, and its weighty of 1.0 lets it take
        // the spare height. The field rows run from 1 to 5 below it.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        formPanel.add(alertLabel, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        jPanel1.add(formPanel, gridBagConstraints);
        dialogButtonPanel.setLayout(new java.awt.GridBagLayout());
        okButton.setText("Ok");
        okButton.addActionListener(new com.lordara.main.UploadActionListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Across the single button row the positions are Skip All 0, Skip 1, Restore All 2,
        // Restore 3, Ok 5 and Cancel 6. showRestorePanel shows only one of two groups of these at
        // a time.
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        dialogButtonPanel.add(okButton, gridBagConstraints);
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new com.lordara.main.DownloadActionListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        dialogButtonPanel.add(cancelButton, gridBagConstraints);
        restoreButton.setText("Restore");
        restoreButton.addActionListener(new com.lordara.main.ResumeActionListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        dialogButtonPanel.add(restoreButton, gridBagConstraints);
        restoreAllButton.setText("Restore All");
        restoreAllButton.addActionListener(new com.lordara.main.DeleteActionListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        dialogButtonPanel.add(restoreAllButton, gridBagConstraints);
        skipButton.setText("Skip");
        skipButton.addActionListener(new com.lordara.main.RestoreSkipButtonListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        dialogButtonPanel.add(skipButton, gridBagConstraints);
        skipAllButton.setText("Skip All");
        skipAllButton.addActionListener(new com.lordara.main.RestoreStatsSkipAllListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        dialogButtonPanel.add(skipAllButton, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        jPanel1.add(dialogButtonPanel, gridBagConstraints);
        // This panel uses three grid rows: the toolbar in row 0, the table in row 1 taking all
        // spare space, and the Clear All and Close buttons in row 2, anchored east.
        this.setLayout(new java.awt.GridBagLayout());
        toolBarPanel.setLayout(new java.awt.GridBagLayout());
        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        refreshButton.setText("Refresh");
        refreshButton.setFocusable(false);
        refreshButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        refreshButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        refreshButton.addActionListener(new com.lordara.main.RestoreStatsRefreshListener(this));
        toolBar.add(refreshButton);
        getStatusButton.setText("Get Status");
        getStatusButton.setFocusable(false);
        getStatusButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        getStatusButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        getStatusButton.addActionListener(new com.lordara.main.RestoreStatsGetStatusListener(this));
        toolBar.add(getStatusButton);
        updatePeriodButton.setText("Update Period");
        updatePeriodButton.setFocusable(false);
        updatePeriodButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        updatePeriodButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        updatePeriodButton.addActionListener(new com.lordara.main.RestoreStatsUpdatePeriodListener(this));
        toolBar.add(updatePeriodButton);
        toolBarPanel.add(toolBar, new java.awt.GridBagConstraints());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The toolbar spans the rest of its row.
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.add(toolBarPanel, gridBagConstraints);
        tablePanel.setLayout(new java.awt.GridBagLayout());
        // The model starts empty with eight named columns. Later code finds every column by its
        // name in the model, never by its view position.
        statisticsTable.setModel(new StatisticsTableModel(this,
                new Object[][]{}, new String[]{"Bucket Name",
                    "Object Name", "Requested Date", "Expire in Days", "Restoration Status", "S3 Operation", "Status", "Hidden"
                }));
        // Get Status and Update Period read only getSelectedRow, so single selection keeps each
        // action tied to one row.
        statisticsTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tableScroll.setViewportView(statisticsTable);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        tablePanel.add(tableScroll, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = java.awt.GridBagConstraints.RELATIVE;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        this.add(tablePanel, gridBagConstraints);
        statsButtonPanel.setLayout(new java.awt.GridBagLayout());
        clearAllButton.setText("Clear All");
        clearAllButton.addActionListener(new com.lordara.main.RestoreStatsClearAllListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        statsButtonPanel.add(clearAllButton, gridBagConstraints);
        closeButton.setText("Close");
        closeButton.addActionListener(new com.lordara.main.RestoreStatsCloseListener(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        statsButtonPanel.add(closeButton, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        this.add(statsButtonPanel, gridBagConstraints);
        this.logger = logger;
        // The leading slash makes each path absolute on the classpath, resolved through
        // MainController's class loader.
        URL getStatusImage = MainController.class.getResource("/images/getglacierstatus.png");
        ImageIcon getStatusIcon = new ImageIcon(getStatusImage);
        getStatusButton.setIcon(getStatusIcon);
        URL updateImage = MainController.class.getResource("/images/updaterestorationtime.png");
        ImageIcon updateIcon = new ImageIcon(updateImage);
        updatePeriodButton.setIcon(updateIcon);
        URL refreshImage = MainController.class.getResource("/images/refresh.png");
        ImageIcon refreshIcon = new ImageIcon(refreshImage);
        refreshButton.setIcon(refreshIcon);
        // These columns stay in the model but are hidden from the view
        statisticsTable.removeColumn(statisticsTable.getColumn("Hidden"));
        statisticsTable.removeColumn(statisticsTable.getColumn("Status"));
        statisticsTable.removeColumn(statisticsTable.getColumn("S3 Operation"));
        // This runs after this.logger is assigned, because the catch blocks below log through it.
        // If the lordara.home property is unset, the parent is null and the folder resolves
        // against the working directory.
        java.io.File rootFile = new java.io.File(System.getProperty("lordara.home"), "BERestore");
        if (!rootFile.exists()) {
            try {
                rootFile.mkdirs();
            } catch (Exception ex) {
                String stackTrace = LogUtil.stackTraceToString(ex);
                this.logger.removeEntry("Exception while making directory." + ex.getMessage() + " stacktrace " + stackTrace);
            }
        }
        try {
            // Setup order matters: the path must be set before the connection opens, and the
            // connection must exist before the table is created. An exception at any step skips
            // the rest, including dbReady and the listeners below.
            statsDb = new DatabaseQueue();
            statsDb.setLogger(this.logger);
            String rootPath = rootFile.getAbsolutePath();
            // The database lives at the absolute BERestore folder followed by the platform
            // separator and RestoreS3ObjectsStatistics.
            String path = rootPath + System.getProperty("file.separator") + "RestoreS3ObjectsStatistics";
            statsDb.setDatabasePath(path);
            statsDb.ensureConnection();//Create the database connection
            statsDb.createRestoreTable("RestoreRequestDetails_TBL");
            dbReady = true;
            // These four listeners are attached only when database setup succeeded. After a
            // failure the Restore, Restore All, Skip and Skip All buttons keep only the listeners
            // added during layout.
            restoreButton.addActionListener(new com.lordara.main.DaysConfirmListener(this));
            restoreAllButton.addActionListener(new com.lordara.main.OptionOneListener(this));
            skipButton.addActionListener(new OptionTwoListener(this));
            skipAllButton.addActionListener(new OptionThreeListener(this));
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            this.logger.removeEntry("Exception while making database connection." + ex.getMessage() + " stacktrace " + stackTrace);
        }
    }

    /**
     * Starts a RestoreTableRefresher on this panel on every call. With popReset set to true the
     * method stops there, which is how Refresh reloads the rows without touching any window.
     */
    public final void showStatistics(boolean popReset) {
        try {
            RestoreTableRefresher refresher = new RestoreTableRefresher(RestoreStatisticsPanel.this);
            refresher.start();
            if (popReset) {
                return;
            }
            // findParentWindow is given this panel's parent. The result is cast to JDialog, so a
            // null result means the panel has not been placed in a dialog yet.
            JDialog parent = (JDialog) LogUtil.findParentWindow(getParent());
            if (parent == null) {
                // The first call wraps the singleton in a new modal dialog owned by the main
                // frame, which requires the logger to be a MainController. Being modal,
                // setVisible(true) returns only once the dialog is hidden.
                JFrame mainFrame = ((MainController) logger).mainFrame;
                JDialog statsDialog = new JDialog(mainFrame);
                statsDialog.setTitle("Glacier Restore Statistics");
                statsDialog.add(instance);
                statsDialog.setPreferredSize(new Dimension(800, 400));
                statsDialog.pack();
                statsDialog.setLocationRelativeTo(mainFrame);
                statsDialog.setResizable(true);
                statsDialog.setModal(true);
                statsDialog.setVisible(true);
            } else {
                // Later calls re-show the same dialog, which still exists because Close only hides
                // it.
                parent.setVisible(true);
            }
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while showing statistics table." + ex.getMessage() + " stacktrace " + stackTrace);
        }
    }

    /**
     * The lookup goes through the attached controller with a null third argument, so attach must
     * have run. The result is one of four values. When a() on the returned object is false, the
     * result is "Restored"; when it is true, the result is "Going On".
     */
    public final String getRestoreStatus(String bucketName, String objectName) {
        try {
            org.jets3t.service.c.n glacierObejctStatus = controller.getRestoreStatus(bucketName, objectName, null);
            // "NA" means no restore information came back. When the lookup throws, null is
            // returned instead.
            if (glacierObejctStatus == null) {
                return "NA";
            }
            boolean running = glacierObejctStatus.a();
            if (!running) {
                return "Restored";
            } else {
                return "Going On";
            }
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            // This catch, unlike the others in this class, reports through setStatus.
            logger.setStatus("Exception while getting current status." + ex.getMessage() + " stacktrace " + stackTrace);
        }
        return null;
    }

    /**
     * Changes only the restorationstatus column of the row whose bucket name and object name both
     * match. If no row matches, the table is left unchanged.
     */
    public final void updateRestoreStatus(String status, String bucketName, String objectName) {
        try {

            // Each value passes through sqlValue before it is placed inside quotes. For example,
            // the object name a'b becomes 'a''b' in the statement.
            String sqlStmt = "UPDATE RestoreRequestDetails_TBL SET restorationstatus=" + "'" + sqlValue(status) + "'" + " " + "WHERE bucketname=" + "'" + sqlValue(bucketName) + "'"
                    + " AND s3objectname=" + "'" + sqlValue(objectName) + "'";
            statsDb.executeUpdateQuery(sqlStmt);
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while updating restore status." + ex.getMessage() + " stacktrace " + stackTrace);
        }
    }

    /**
     * Rewrites every stored column except the bucket and object pair that identifies the row. The
     * date, days and status values are stored as given in quoted text.
     */
    void updateS3OperationStatus(String bucketName, String objectName, String date, String days, String status, String type, String operationStatus, String opDetail) {
        try {
            String sqlStmt = "UPDATE RestoreRequestDetails_TBL SET date=" + "'" + sqlValue(date) + "',numberofdays=" + "'" + sqlValue(days) + "', operationtype="
                    + "'" + sqlValue(type) + "' , restorationstatus=" + "'" + sqlValue(status) + "',operationdetail=" + "'" + sqlValue(opDetail) + "', status =" + "'" + sqlValue(operationStatus)
                    + "'" + " " + "WHERE  bucketname=" + "'" + sqlValue(bucketName) + "'"
                    + " AND s3objectname=" + "'" + sqlValue(objectName) + "'";
            statsDb.executeUpdateQuery(sqlStmt);
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while updating s3 operation status." + ex.getMessage() + " stacktrace " + stackTrace);
        }
    }

    // Doubles single quotes so a value can be placed inside a quoted SQL literal
    private static String sqlValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * The restore flag selects one of two button groups. When it is true, the object-name field,
     * Ok and Cancel are shown. When it is false, the four Restore and Skip buttons are shown and
     * the object name is hidden. Synchronized, so concurrent callers cannot interleave their
     * changes to the shared form.
     */
    public final synchronized void showRestorePanel(Window parent, String title, String bucketName, String objectName, String days, boolean restore) {
        try {
            bucketNameValue.setText(bucketName);
            objectNameLabel.setVisible(restore);
            objectNameField.setVisible(restore);
            objectNameField.setSelectedItem(objectName);
            daysField.setText(days);
            okButton.setVisible(restore);
            cancelButton.setVisible(restore);
            restoreAllButton.setVisible(!restore);
            skipAllButton.setVisible(!restore);
            restoreButton.setVisible(!restore);
            skipButton.setVisible(!restore);
            restoreDialog = new JDialog(parent);
            restoreDialog.setTitle(title);
            // A Swing component has one parent at a time, so adding jPanel1 to the new dialog
            // takes it out of any earlier dialog.
            restoreDialog.add(RestoreStatisticsPanel.instance.jPanel1);
            if (s3Service != null) {
                // The loader is started before the modal dialog blocks, so it runs while the user
                // sees the form. It is skipped when attach has not supplied an S3 service.
                PrefixComboLoader loader = new PrefixComboLoader(RestoreStatisticsPanel.this, bucketName, objectName);
                loader.start();
            }
            restoreDialog.setPreferredSize(new java.awt.Dimension(475, 350));
            restoreDialog.pack();
            restoreDialog.setResizable(true);
            restoreDialog.setModal(true);
            restoreDialog.setLocationRelativeTo(parent);
            // The dialog is modal, so this call, and the method with it, return only after the
            // dialog is closed.
            restoreDialog.setVisible(true);
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while showing restore panel." + ex.getMessage() + " stacktrace " + stackTrace);
        }
    }

    /**
     * Appends at the end of the model. Each value is placed by looking up its column name, so
     * hiding view columns does not change where a value lands. A name the model lacks gives
     * findColumn -1, and the setValueAt that follows throws; the catch reports it.
     */
    void addStatisticsRow(String bucketName, String objectName, String requestedDate, String days, String restorationStatus,
            String operation, String operationStatus, String hidden) {
        try {
            int rowCount = ((DefaultTableModel) statisticsTable.getModel()).getRowCount();
            ((DefaultTableModel) statisticsTable.getModel()).insertRow(rowCount, new String[]{"", "", "", "", "", "", "", "", ""});
            int bucketColumn = ((DefaultTableModel) statisticsTable.getModel()).findColumn("Bucket Name");
            ((DefaultTableModel) statisticsTable.getModel()).setValueAt(bucketName, rowCount, bucketColumn);
            int objectColumn = ((DefaultTableModel) statisticsTable.getModel()).findColumn("Object Name");
            ((DefaultTableModel) statisticsTable.getModel()).setValueAt(objectName, rowCount, objectColumn);
            int dateColumn = ((DefaultTableModel) statisticsTable.getModel()).findColumn("Requested Date");
            ((DefaultTableModel) statisticsTable.getModel()).setValueAt(requestedDate, rowCount, dateColumn);
            int daysColumn = ((DefaultTableModel) statisticsTable.getModel()).findColumn("Expire in Days");
            ((DefaultTableModel) statisticsTable.getModel()).setValueAt(days, rowCount, daysColumn);
            int restorationColumn = ((DefaultTableModel) statisticsTable.getModel()).findColumn("Restoration Status");
            ((DefaultTableModel) statisticsTable.getModel()).setValueAt(restorationStatus, rowCount, restorationColumn);
            int operationColumn = ((DefaultTableModel) statisticsTable.getModel()).findColumn("S3 Operation");
            ((DefaultTableModel) statisticsTable.getModel()).setValueAt(operation, rowCount, operationColumn);
            int statusColumn = ((DefaultTableModel) statisticsTable.getModel()).findColumn("Status");
            ((DefaultTableModel) statisticsTable.getModel()).setValueAt(operationStatus, rowCount, statusColumn);
            int hiddenColumn = ((DefaultTableModel) statisticsTable.getModel()).findColumn("Hidden");
            ((DefaultTableModel) statisticsTable.getModel()).setValueAt(hidden, rowCount, hiddenColumn);
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while adding rows to statistics table." + ex.getMessage() + " stacktrace " + stackTrace);
        }
    }

    void okButtonActionPerformed(ActionEvent evt) {
        try {
            // Taken from the Ok button's container, so it is the dialog that showRestorePanel
            // opened. It also owns the validation message and is disposed on success.
            JDialog dialog = (JDialog) LogUtil.findParentWindow(okButton.getParent());
            String bucketName = bucketNameValue.getText();
            // Both null and an empty entry stop the request. The check ignores case, so any text
            // other than the empty string passes.
            if (objectNameField.getSelectedItem() == null || objectNameField.getSelectedItem().toString().equalsIgnoreCase("")) {
                controller.showMessage("Object name field can not be empty, try again with valid object name", true);
                return;
            }
            String objectName = objectNameField.getSelectedItem().toString();
            String days = daysField.getText();
            int numberOfDays;
            // The days text must parse as a whole int. For example "7" gives 7, while "7.5", "" or
            // " 7" show the message and send no request.
            try {
                numberOfDays = Integer.parseInt(days);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(dialog, "Enter a vaild number for number of days.");
                return;
            }
            // The request goes out before anything is stored locally, so a failure here reaches
            // the outer catch and leaves the database untouched.
            s3Service.a(bucketName, objectName, numberOfDays);
            UsageTracker.recordServiceRequest();
            try {
                // The timestamp has no zone and is accurate to seconds. The restoration status is
                // recorded as "Going On" right away, matching what getRestoreStatus reports while
                // a restore is running. A row that already exists for the pair is updated below.
                statsDb.insertRestoreRecord("RestoreRequestDetails_TBL", bucketName, objectName, LogUtil.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss"), days, "Going On", "", "", "");
            } catch (Exception ex) {
                // A duplicate key is recognised only by this phrase in the lower-cased exception
                // text. When it matches, the existing row for the pair gets the new date and days,
                // and its operation type, detail and status are reset to empty strings.
                if (ex.toString().toLowerCase().contains("a duplicate key value in a unique or primary key constraint")) {
                    updateS3OperationStatus(bucketName, objectName, LogUtil.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss"), days, "Going On", "", "", "");
                } else {
                    String stackTrace = LogUtil.stackTraceToString(ex);
                    logger.removeEntry("Exception while requesting restore." + ex.getMessage() + " stacktrace " + stackTrace);
                }
            }
            // Reached after either branch above, because database failures are handled inside the
            // inner catch and never reach the outer one.
            controller.showMessage("Restore request for glacier object completed successfully.", true);
            if (dialog != null) {
                dialog.dispose();
            }
        } catch (Exception ex) {
            // When LogUtil supplies a user-friendly message, that message is shown and nothing is
            // logged. Otherwise a generic failure message is shown and the full stack trace is
            // logged.
            String message = LogUtil.getUserFriendlyMessage(ex);
            if (message != null) {
                controller.showMessage(message, true);
                return;
            }
            controller.showMessage("Restore request for glacier object request failed.", true);
            String stackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while clicking on ok button of restore panel." + ex.getMessage() + " stacktrace " + stackTrace);
        }
    }

    void cancelButtonActionPerformed(ActionEvent evt) {
        try {
            JDialog dialog = (JDialog) LogUtil.findParentWindow(cancelButton.getParent());
            if (dialog != null) {
                // The dialog is disposed, since each use builds a new one.
                dialog.dispose();
            }
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while clicking on cancel button of restore panel." + ex.getMessage() + " stacktrace " + stackTrace);
        }
    }

    void restoreButtonActionPerformed(ActionEvent evt) {
    }

    void restoreAllButtonActionPerformed(ActionEvent evt) {
    }

    void skipButtonActionPerformed(ActionEvent evt) {
    }

    void skipAllButtonActionPerformed(ActionEvent evt) {
    }

    /**
     * Runs the refresher without opening or re-showing the statistics dialog.
     */
    void refreshButtonActionPerformed(ActionEvent evt) {
        try {
            showStatistics(true);
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while refreshing statistics panel." + ex.getMessage() + " stacktrace " + stackTrace);
        }
    }

    void getStatusButtonActionPerformed(ActionEvent evt) {
        try {
            // getSelectedRow returns -1 when nothing is selected. The view index is converted to
            // the model index before reading, so the right row is read even if the view is sorted.
            int selectedRow = statisticsTable.getSelectedRow();
            if (selectedRow == -1) {
                logger.showStatusMessage("Select any row before do get status");
                return;
            }
            int modelRow = statisticsTable.convertRowIndexToModel(selectedRow);
            if (modelRow == -1) {
                logger.showStatusMessage("Select any row before do get status");
                return;
            }
            int bucketColumn = ((DefaultTableModel) statisticsTable.getModel()).findColumn("Bucket Name");
            String bucketName = (String) ((DefaultTableModel) statisticsTable.getModel()).getValueAt(modelRow, bucketColumn);
            int objectColumn = ((DefaultTableModel) statisticsTable.getModel()).findColumn("Object Name");
            String objectName = (String) ((DefaultTableModel) statisticsTable.getModel()).getValueAt(modelRow, objectColumn);
            int statusColumn = ((DefaultTableModel) statisticsTable.getModel()).findColumn("Restoration Status");
            ((DefaultTableModel) statisticsTable.getModel()).getValueAt(modelRow, statusColumn);
            // A null status means the lookup threw, so neither the database nor the table changes.
            // Any other value, "NA" included, is written to the database first and then to the
            // model cell. For example, a lookup returning "Restored" sets both to "Restored".
            String status = getRestoreStatus(bucketName, objectName);
            if (status == null) {
                return;
            }
            updateRestoreStatus(status, bucketName, objectName);
            ((DefaultTableModel) statisticsTable.getModel()).setValueAt(status, modelRow, statusColumn);
            controller.showMessage("Current statistics of Glacier Object " + objectName + " is " + status, true);
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while getting status of restored objects." + ex.getMessage() + " stacktrace " + stackTrace);
        }
    }

    /**
     * The dialog found here is the one holding the statistics panel, and it becomes the owner of
     * the restore form opened below.
     */
    void updatePeriodButtonActionPerformed(ActionEvent evt) {
        try {
            JDialog dialog = (JDialog) LogUtil.findParentWindow(getParent());
            int selectedRow = statisticsTable.getSelectedRow();
            if (selectedRow == -1) {
                logger.showStatusMessage("Select any row before do update period");
                return;
            }
            int modelRow = statisticsTable.convertRowIndexToModel(selectedRow);
            if (modelRow == -1) {
                logger.showStatusMessage("Select any row before do update period");
                return;
            }
            int bucketColumn = ((DefaultTableModel) statisticsTable.getModel()).findColumn("Bucket Name");
            String bucketName = (String) ((DefaultTableModel) statisticsTable.getModel()).getValueAt(modelRow, bucketColumn);
            int objectColumn = ((DefaultTableModel) statisticsTable.getModel()).findColumn("Object Name");
            String objectName = (String) ((DefaultTableModel) statisticsTable.getModel()).getValueAt(modelRow, objectColumn);
            // equalsIgnoreCase is false for a null argument, so a failed lookup, "NA" and
            // "Restored" all let the update proceed. Only "Going On" stops it.
            if ("Going On".equalsIgnoreCase(getRestoreStatus(bucketName, objectName))) {
                JOptionPane.showMessageDialog(dialog, "Selected S3 Object is already being requested to restore.");
                return;
            }
            // Opens the form in request mode with an empty days field, so Ok sends a fresh request
            // for the selected pair.
            showRestorePanel(dialog, "update Restoration Period", bucketName, objectName, "", true);
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while clicking on update button of statistics panel." + ex.getMessage() + " stacktrace " + stackTrace);
        }
    }

    void clearAllButtonActionPerformed(ActionEvent evt) {
        try {
            // getRowCount on the table reports the rows in the view.
            if (statisticsTable.getRowCount() == 0) {
                logger.showAlert("Statistics table is already empty.", true, 0);
                return;
            }
            int answer = JOptionPane.showConfirmDialog(this,
                    "<html><body>It will clear all the history and then you will not able to see all requested object in this table.<br/> After this you will have to check object individually from Object Property.<br/>Are you sure, You want to clear all items ?</body></html>",
                    "Alert", JOptionPane.YES_NO_OPTION);
            if (answer != JOptionPane.YES_OPTION) {
                logger.showStatusMessage("Clear all operation get cancelled.");
                return;
            }
            // The database rows are deleted before the view is cleared, so if the delete throws,
            // the table keeps showing its rows.
            statsDb.deleteAllRecords("RestoreRequestDetails_TBL");
            LogUtil.clearTable(statisticsTable);
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while clearing all records from database table." + ex.getMessage() + " stacktrace " + stackTrace);
        }
    }

    /**
     * Hides rather than disposes the dialog, so the parent lookup in showStatistics finds it again
     * next time.
     */
    void closeButtonActionPerformed(ActionEvent evt) {
        try {
            JDialog dialog = (JDialog) LogUtil.findParentWindow(closeButton.getParent());
            if (dialog != null) {
                dialog.setVisible(false);
            }
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while closing statistics panel." + ex.getMessage() + " stacktrace " + stackTrace);
        }
    }
    // Variables declaration - do not modify
    private javax.swing.JLabel alertLabel;
    private javax.swing.JButton restoreAllButton;
    javax.swing.JButton cancelButton;
    private javax.swing.JPanel statsButtonPanel;
    javax.swing.JLabel bucketNameValue;
    private javax.swing.JLabel bucketNameLabel;
    javax.swing.JButton closeButton;
    private javax.swing.JButton getStatusButton;
    private javax.swing.JButton clearAllButton;
    private javax.swing.JLabel daysLabel;
    public javax.swing.JTextField daysField;
    private javax.swing.JLabel glacierNoteLabel;
    private javax.swing.JPanel dialogButtonPanel;
    /**
     * Its view shows five columns, while the model behind it keeps all eight.
     */
    javax.swing.JTable statisticsTable;
    private javax.swing.JScrollPane tableScroll;
    private javax.swing.JButton updatePeriodButton;
    javax.swing.JButton okButton;
    private javax.swing.JLabel objectNameLabel;
    private javax.swing.JToolBar toolBar;
    private javax.swing.JButton skipAllButton;
    private javax.swing.JPanel formPanel;
    private javax.swing.JPanel tablePanel;
    private javax.swing.JPanel toolBarPanel;
    private javax.swing.JButton restoreButton;
    private javax.swing.JButton skipButton;
    private javax.swing.JLabel lifetimeNoteLabel;
    /**
     * Editable, so the user can type a name as well as pick one. okButtonActionPerformed reads the
     * text through getSelectedItem.
     */
    javax.swing.JComboBox<String> objectNameField;
    private javax.swing.JButton refreshButton;
    /**
     * Holds the restore form and its button row. It is shown only inside restoreDialog, never
     * inside this panel.
     */
    private javax.swing.JPanel jPanel1;
    // End of variables declaration
}
