/*
 * Shows the CloudFront invalidations of one distribution in a two-column table and opens dialogs
 * to create an invalidation or view one's details. The constructor builds the components, takes
 * the distribution from the table passed in, builds the invalidation service from the CloudFront
 * service's keys and registers listeners that call back into this panel. loadInvalidations fetches
 * the list for distributionId, and fillTable redraws the table from it. showInvalidationDialog
 * puts a new CreateInvalidationPanel into a new dialog. Messages for the user go to statusPanel,
 * while progress and exception text go to mainWindow.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

import com.lordara.util.RowNumberTable;
import com.lordara.util.LogUtil;

public final class InvalidationPanel extends  javax.swing.JPanel  {
    
    //Window Object
    BucketObjectController statusPanel = null;
    /**
     * Receives progress messages through setStatus and exception text through removeEntry; the
     * listeners in this package use it the same way.
     */
    MainController mainWindow = null;
    //local Object
    private DefaultTableModel tableModel = null;
    /**
     * Kept from the constructor; its keys are read once, in initializeComponents.
     */
    private g_2 cloudFrontService = null;
    /**
     * Built in initializeComponents from those keys and used by loadInvalidations; it stays null
     * if that setup fails.
     */
    private org.jets3t.service.a_2 invalidationService = null;
    
    /**
     * Holds a single Copy item, which InvalidationTableMouseListener shows on a popup trigger over
     * the Status column.
     */
    JPopupMenu popupMenu = null;
    private String distributionName = null;
    /**
     * Package-visible so the listeners can name the distribution in their error messages.
     */
    String distributionId = null;
    
    /**
     * Name-to-ID table from the caller. Only its first enumerated key is used here, but the whole
     * table is passed on to each CreateInvalidationPanel.
     */
    Hashtable distributions = null;
    
    /**
     * Stays null until setAccessIdentities is called; showInvalidationDialog passes it on as it
     * is.
     */
    Vector accessIdentities = null;
    
   
    
    /** Creates new form InvalidationPanel */
    public InvalidationPanel(MainController mainWindow, BucketObjectController statusPanel,
            g_2 cloudFrontService, Hashtable distributions) throws Exception {
        // initComponents must run first, because the later steps attach listeners to the
        // components it creates and read their table model.
        initComponents();
        this.distributions = distributions;
        Enumeration allDistributions =  distributions.keys();
        // Hashtable enumeration order is not insertion order, so with several entries any one of
        // them may be chosen. An empty table throws NoSuchElementException here, and the panel is
        // not built.
        this.distributionName = (String) allDistributions.nextElement();
        this.distributionId = (String) distributions.get(distributionName);
        initializeComponents(statusPanel, cloudFrontService, mainWindow);
    }
    
    
     /**
      * The vector reference is stored as given, and it reaches only dialogs opened after this
      * call.
      */
     public final void setAccessIdentities(Vector accessIdentities)
    {
        this.accessIdentities = accessIdentities;
    }

    
    
    //initialize the local objects and listeners when the invalidation panel opens
    private void initializeComponents( BucketObjectController statusPanel,
            g_2 cloudFrontService, MainController mainWindow) throws Exception
    {
        try
        {
            this.statusPanel = statusPanel;
            this.mainWindow = mainWindow;
            this.cloudFrontService = cloudFrontService;
            mainWindow.setStatus("initializing details manage distribution invalidation");
            // Adds a row header column beside the table through the scroll pane.
            RowNumberTable RowNumberTable = new RowNumberTable(
                    invalidationTable);
            scrollPane.setRowHeaderView(RowNumberTable);
            // The cast holds because initComponents installed an InvalidationTableModel, which is
            // a DefaultTableModel subclass.
            tableModel = (DefaultTableModel) invalidationTable.getModel();
            // The keys are read from the CloudFront service passed in, and CredentialsHelper turns
            // them into the invalidation service used for listing.
            String ldAwsAccessKey = this.cloudFrontService.a()
                    .getAccessKey();
            String ldAwsSecretKey = this.cloudFrontService.a()
                    .getSecretKey();
            CredentialsHelper activateCf = new CredentialsHelper();
            activateCf.setLogger(mainWindow);
            invalidationService = activateCf.createAwsCredentials(ldAwsAccessKey, ldAwsSecretKey);                      
            this.deleteButton.setVisible(false);
            mainWindow.setStatus("Initialized details manage distribution invalidation");
        }
        catch(Exception ex)
        {
            // Any setup failure is rethrown as a plain Exception carrying only the original's
            // toString text, and the steps below are skipped, so no listeners are registered.
            throw new Exception(ex.toString());
        }
        // The popup and the listeners are set up only after the service is ready, so every button
        // acts on a fully built panel.
        popupMenu = new JPopupMenu();
        JMenuItem menuItem = new JMenuItem("Copy");
        popupMenu.add(menuItem);
        refreshButton.addActionListener(new RefreshInvalidationListener(this));
        createButton.addActionListener(new CreateInvalidationListener(this));
        detailsButton.addActionListener(new DetailsInvalidationListener(this));
        closeButton.addActionListener(new CloseInvalidationListener(this));
        invalidationTable.addMouseListener(new InvalidationTableMouseListener(this));
        deleteButton.setVisible(false);
        mainWindow.setStatus("Initialized manage distribution invalidation");

    }
    
    //Load all Cloud front invalidation
    public final void loadInvalidations()
    {
        try
        {
            this.mainWindow.setStatus("Showing data in table for manage distribution invalidation");
            // A false result shows a connection message and throws, and the catch below logs it,
            // leaving the table as it was.
            Boolean isStatus = this.mainWindow.checkNetConnection();
            if (!isStatus) {
                statusPanel.showStatus("Bucket Explorer could not connect to Amazon S3." +
                        " There may be a problem with internet connection. Try again.", false);
                throw new Exception("NetNotConnected");
            }
            // The list returned for distributionId replaces the table rows.
            fillTable(this.invalidationService.j(this.distributionId));
            mainWindow.setStatus("Shown data in table for manage distribution invalidation");
        }
        catch(Exception ex)
        {
            mainWindow.removeEntry("Exception while showing invalidation list in table "+ex.toString());
        }
    }
    
    
    /**
     * Each element must be an InvalidationSummary; any other type throws a ClassCastException that
     * is logged, and the rows added before it remain. An empty list leaves the table cleared.
     */
    private void fillTable(List invalidationInfo)
    {
        try
        {
            mainWindow.setStatus("Filling data in table for manage distribution invalidation");
            // Clear previous rows.
            LogUtil.clearJXTable(invalidationTable);
            // Fill table with id and status of each invalidation.
            for (int i = 0; i < invalidationInfo.size(); i++) {
                Vector data = new Vector();
                org.jets3t.service.model.cloudfront.InvalidationSummary invInfo = (org.jets3t.service.model.cloudfront.InvalidationSummary) invalidationInfo.get(i);
                data.add(invInfo.getId());
                data.add(invInfo.getStatus());
                tableModel.addRow(data);
                // A status message is written once per row, so a list of 50 invalidations writes
                // 50 such messages.
                mainWindow.setStatus("Adding data in table model while filling data in table for manage distribution invalidation");
            }
            mainWindow.setStatus("Filled data in table for manage distribution invalidation");
            
        }
        catch(Exception ex)
        {
            mainWindow.removeEntry("Exception while filling invalidation details in table "+ex.toString());
        }
    }
    
    
    /**
     * With forCreate true, this opens a blank create dialog. With false, it opens the details of
     * the selected row, which requires a selection, because getSelectedRow gives -1 otherwise and
     * getValueAt would then fail.
     */
    void showInvalidationDialog(boolean forCreate)
    {
        mainWindow.setStatus("Showing dialog for manage distribution invalidation");
        // A new CreateInvalidationPanel is built on each call, sharing the main window, the status
        // panel and the distributions table with this panel.
        CreateInvalidationPanel invalidationPanel = new CreateInvalidationPanel(this.mainWindow, this.statusPanel, this.distributions);
        invalidationPanel.invalidationContext = this.mainWindow.bucketService;
        invalidationPanel.setSelectedObjects(this.accessIdentities);
        invalidationPanel.hideAddMore(false);
        invalidationPanel.setInvalidateMode(Boolean.valueOf(forCreate));
        JDialog invalidationDialog = null;
        try {
            invalidationDialog = (JDialog) LogUtil.findParentWindow(this);
        } catch (Exception ex) {
            // Ignored; the dialog is then created without an owner.
        }
        // The JDialog(Dialog) constructor makes a modeless dialog, so show returns at once and the
        // final status line is logged while the dialog is still open.
        JDialog dialog = new JDialog(invalidationDialog);
        if(forCreate)
        {
            dialog.setTitle("Create Invalidation");
        } 
        else 
        {
            dialog.setTitle("Invalidation Details");
            int selectedRow = this.invalidationTable.getSelectedRow();
            // Column 0 holds the invalidation ID, as filled in by fillTable.
            invalidationPanel.showInvalidationDetails((String)this.invalidationTable.getValueAt(selectedRow, 0));
        }
        dialog.add(invalidationPanel);
        // Setting the minimum size before pack keeps the dialog at least 700 by 600 pixels even if
        // the panel's preferred size is smaller.
        dialog.setMinimumSize(new Dimension(700, 600));
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        dialog.show();
        mainWindow.setStatus("Shown dialog for manage distribution invalidation");
    }
    
    
    
    
    
    
    
    
    
    
    
    /** Builds the form components. */
    private void initComponents() {
        // Builds the toolbar with four 75 by 23 buttons, the bordered table panel and the close
        // button, stacked in rows 0 to 2 of a GridBagLayout.
        this.toolBar = new javax.swing.JToolBar();
        this.refreshButton = new javax.swing.JButton();
        this.createButton = new javax.swing.JButton();
        this.detailsButton = new javax.swing.JButton();
        this.deleteButton = new javax.swing.JButton();
        this.detailsPanel = new javax.swing.JPanel();
        this.scrollPane = new javax.swing.JScrollPane();
        this.invalidationTable = new org.jdesktop.swingx.JXTable();
        this.closeButton = new javax.swing.JButton();

        setLayout(new java.awt.GridBagLayout());

        this.toolBar.setFloatable(false);
        this.refreshButton.setText("Refresh");
        this.refreshButton.setFocusable(false);
        this.refreshButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        this.refreshButton.setMaximumSize(new java.awt.Dimension(75, 23));
        this.refreshButton.setMinimumSize(new java.awt.Dimension(75, 23));
        this.refreshButton.setPreferredSize(new java.awt.Dimension(75, 23));
        this.refreshButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        this.toolBar.add(this.refreshButton);

        this.createButton.setText("Create");
        this.createButton.setFocusable(false);
        this.createButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        this.createButton.setMaximumSize(new java.awt.Dimension(75, 23));
        this.createButton.setMinimumSize(new java.awt.Dimension(75, 23));
        this.createButton.setPreferredSize(new java.awt.Dimension(75, 23));
        this.createButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        this.toolBar.add(this.createButton);

        this.detailsButton.setText("Details");
        this.detailsButton.setFocusable(false);
        this.detailsButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        this.detailsButton.setMaximumSize(new java.awt.Dimension(75, 23));
        this.detailsButton.setMinimumSize(new java.awt.Dimension(75, 23));
        this.detailsButton.setPreferredSize(new java.awt.Dimension(75, 23));
        this.detailsButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        this.toolBar.add(this.detailsButton);

        this.deleteButton.setText("Delete");
        this.deleteButton.setFocusable(false);
        this.deleteButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        this.deleteButton.setMaximumSize(new java.awt.Dimension(75, 23));
        this.deleteButton.setMinimumSize(new java.awt.Dimension(75, 23));
        this.deleteButton.setPreferredSize(new java.awt.Dimension(75, 23));
        this.deleteButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        this.toolBar.add(this.deleteButton);

        // The toolbar fills row 0 horizontally and has no vertical weight, so it keeps its height
        // when the panel grows.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 3;
        gridBagConstraints1.ipady = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(4, 6, 4, 6);
        add(this.toolBar, gridBagConstraints1);

        this.detailsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("CloudFront Invalidation Details"));
        this.detailsPanel.setLayout(new java.awt.GridBagLayout());

        this.scrollPane.setAutoscrolls(true);
        this.scrollPane.setPreferredSize(new java.awt.Dimension(500, 200));
        // The model starts with one empty row, and InvalidationTableModel makes both columns
        // read-only strings.
        this.invalidationTable.setModel(new InvalidationTableModel(this, new Object [][] {
                    {null, null}
                }, new String [] {
                    "Invalidation Id", "Status"
                }
        ));
        this.invalidationTable.setRolloverEnabled(false);
        // Column reordering is turned off so that column 0 stays the invalidation ID that
        // showInvalidationDialog reads.
        this.invalidationTable.getTableHeader().setReorderingAllowed(false);
        this.scrollPane.setViewportView(this.invalidationTable);
        // The ID column is held between 50 and 200 pixels, which leaves the extra width to the
        // Status column.
        this.invalidationTable.getColumnModel().getColumn(0).setMinWidth(50);
        this.invalidationTable.getColumnModel().getColumn(0).setPreferredWidth(200);
        this.invalidationTable.getColumnModel().getColumn(0).setMaxWidth(200);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.insets = new java.awt.Insets(4, 4, 4, 4);
        this.detailsPanel.add(this.scrollPane, gridBagConstraints2);

        // Row 1 gets both weights, so the table panel absorbs all spare width and height.
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.weighty = 1.0;
        add(this.detailsPanel, gridBagConstraints3);

        this.closeButton.setText("Close");
        // The close button sits alone at the right end of row 2.
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
        add(this.closeButton, gridBagConstraints4);

    }
    /**
     * Package-visible so CloseInvalidationListener can find the dialog that holds it.
     */
    javax.swing.JButton closeButton;
    private javax.swing.JButton createButton;
    private javax.swing.JButton deleteButton;
    private javax.swing.JButton refreshButton;
    private javax.swing.JButton detailsButton;
    private javax.swing.JPanel detailsPanel;
    private javax.swing.JToolBar toolBar;
    private javax.swing.JScrollPane scrollPane;
    /**
     * Package-visible for the details and mouse listeners, which read its selection and its cells.
     */
    JXTable invalidationTable;
}
