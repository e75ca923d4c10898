/*
 * Builds a Swing panel for collecting object paths to invalidate on a CloudFront distribution
 * picked by domain name, or for viewing one existing invalidation read-only. The constructor lays
 * out the controls, attaches one listener object per button, fills the domain combo box from the
 * domain-to-distribution table and hides the detail fields and the search panel. Each listener
 * holds this panel and reads or writes its package-visible fields, including domainName and
 * distributionId, which several methods reset from the combo box selection. Callers then either
 * feed paths in through addPathsToTable and addSearchResults, or call showInvalidationDetails,
 * which fills the table and turns the panel into a view-only display.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * <p>Description: Panel with controls to create invalidation for Cloudfront bucket
 * </p>
 */
public final class CreateInvalidationPanel extends JPanel {


    //CloudFront bucket service instance
	org.jets3t.service.a_2 cloudFrontService  = null;
    //Message management instance for bucket object tab
    BucketObjectController messenger = null;
    //Message management instance for application controller
    MainController controller = null;
    //Hashtable mapping CloudFront domain name to distribution id
    Hashtable domainToDistribution = null;
    //Vector containing list of selected objects in object table
    Vector selectedObjects = null;
    
    //Selected domain name
    String domainName = null;
    //CloudFront distribution id
    String distributionId = null;
    //TaskManager for Invalidation Panel
    public com.lordara.util.TaskManager invalidationContext = null;
    //Panel for add more button
    private JPanel addMorePanel;

    //Button for adding path to the path list table 
    private JButton addButton;
    //Button for adding more object from object table to cloud front invalidation list
    private JButton addMoreButton;
    //"<<" button of the search panel
    private JButton moveLeftButton;
    //Button for canceling the create invalidation panel
    public JButton cancelButton;
    //Button for creating invalidation
    JButton invalidateButton;
    //Button for removing path from the path invalidation list
    private JButton removeButton;
    //Button for listing object on the base of pattern in search table
    private JButton searchButton;
    //Button for hiding/showing the search panel
    JToggleButton showSearchToggle;
    
    //Domain name list
    JComboBox domainComboBox;

    //Main panel of the create invalidation panel
    private JPanel mainPanel;
    //Panel containing components for adding removing objects from path list table
    private JPanel pathListPanel;
    //Panel for entering objects path into invalidation path table
    private JPanel pathEntryPanel;
    //Panel containing the "<<" button
    private JPanel transferButtonPanel;
    
    //Scrollpane containing path list table
    private JScrollPane pathScrollPane;
    //Scrollpane containing search table
    private JScrollPane searchScrollPane;
    
    //Label for button to add more object for invalidation
    private JLabel addMoreLabel;
    //Label for creation time of invalidation request
    private JLabel createTimeLabel;
    //Label for domain name selection combobox
    private JLabel domainNameLabel;
    //Label for invalidation id
    private JLabel invalidationIdLabel;
    //Label for file path text box
    private JLabel filePathLabel;
    //Label for status of invalidation request
    private JLabel statusLabel;
    //Panel containing invalidation / cancel button
    private JPanel actionButtonPanel;
    //Main panel for search invalidation path
    JPanel searchPanel;
    //Path list table
    JTable pathTable;
    //Search table
    JTable searchTable;
    //Text field for showing creation time of invalidation
    private JTextField createTimeField;
    //Text field for showing invalidation id
    private JTextField invalidationIdField;
    //Input field for path of object for which invalidation to be done
    JTextField filePathField;
    //Text field for showing status of invalidation request
    private JTextField statusField;

    /**
     * Create and lay out the panel controls
     */
    private void initComponents() {


            // Every component is created before any layout work, so later constraints can refer to
            // any of them; the constructor calls this method before attaching listeners, which
            // need these fields to be non-null.
            mainPanel = new JPanel();
            domainNameLabel = new JLabel();
            domainComboBox = new JComboBox();
            invalidationIdLabel = new JLabel();
            invalidationIdField = new JTextField();
            createTimeLabel = new JLabel();
            createTimeField = new JTextField();

            pathListPanel = new JPanel();
            pathEntryPanel = new JPanel();
            filePathLabel = new JLabel();
            filePathField = new JTextField();
            addButton = new JButton();
            removeButton = new JButton();
            searchButton = new JButton();
            pathScrollPane = new JScrollPane();
            pathTable = new JTable();
            searchPanel = new JPanel();
            transferButtonPanel = new JPanel();
            moveLeftButton = new JButton();
            searchScrollPane = new JScrollPane();
            searchTable = new JTable();

            statusLabel = new JLabel();
            showSearchToggle = new JToggleButton();
            statusField = new JTextField();

            addMorePanel = new JPanel();
            addMoreLabel = new JLabel();
            actionButtonPanel = new JPanel();
            addMoreButton = new JButton();
            invalidateButton = new JButton();
            cancelButton = new JButton();

            // Row 0 of mainPanel is filled left to right by six label and field components with no
            // explicit grid position, so each add takes the next column, giving columns 0 to 5.
            this.setLayout(new GridBagLayout());
            mainPanel.setLayout(new GridBagLayout());
            domainNameLabel.setText("Domain Name");
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.anchor = GridBagConstraints.WEST;
            gridBagConstraints1.insets = new Insets(4, 8, 4, 4);

            mainPanel.add(domainNameLabel, gridBagConstraints1);
            domainComboBox.setToolTipText("Select domain name for invalidation");
            // Setting the minimum equal to the preferred size stops GridBagLayout from shrinking
            // the box below 120 pixels, while the HORIZONTAL fill with weightx 1.0 below lets it
            // take the row's spare width.
            domainComboBox.setMaximumSize(new Dimension(120, 25));
            domainComboBox.setMinimumSize(new Dimension(120, 25));
            domainComboBox.setPreferredSize(new Dimension(120, 25));
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1.0;

            mainPanel.add(domainComboBox, gridBagConstraints);
            invalidationIdLabel.setText("Invalidation Id");
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.anchor = GridBagConstraints.WEST;
            gridBagConstraints4.insets = new Insets(4, 8, 4, 4);

            mainPanel.add(invalidationIdLabel, gridBagConstraints4);
            // Read-only; only showInvalidationDetails puts text in this field and makes it
            // visible.
            invalidationIdField.setEditable(false);
            invalidationIdField.setMaximumSize(new Dimension(100, 25));
            invalidationIdField.setMinimumSize(new Dimension(100, 25));
            invalidationIdField.setPreferredSize(new Dimension(100, 25));
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.anchor = GridBagConstraints.WEST;
            gridBagConstraints5.insets = new Insets(4, 4, 4, 4);

            mainPanel.add(invalidationIdField, gridBagConstraints5);
            createTimeLabel.setText("Create Time");
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints6.anchor = GridBagConstraints.WEST;
            gridBagConstraints6.insets = new Insets(4, 8, 4, 4);

            mainPanel.add(createTimeLabel, gridBagConstraints6);
            // Stays hidden in both modes, since the constructor hides it and
            // showInvalidationDetails does not reveal it.
            createTimeField.setEditable(false);
            createTimeField.setMaximumSize(new Dimension(100, 25));
            createTimeField.setMinimumSize(new Dimension(100, 25));
            createTimeField.setPreferredSize(new Dimension(100, 25));
            GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
            // REMAINDER closes row 0, so nothing else is placed after the create time field on
            // that row.
            gridBagConstraints7.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints7.anchor = GridBagConstraints.WEST;
            gridBagConstraints7.insets = new Insets(4, 4, 4, 4);

            mainPanel.add(createTimeField, gridBagConstraints7);
            // pathListPanel holds the entry row on top and, below it, the path table beside the
            // search panel.
            pathListPanel.setBorder(BorderFactory.createTitledBorder("List of invalidation path"));
            pathListPanel.setDoubleBuffered(false);
            pathListPanel.setLayout(new GridBagLayout());
            pathEntryPanel.setLayout(new GridBagLayout());
            filePathLabel.setText("Enter File Path");
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.insets = new Insets(4, 4, 4, 4);

            pathEntryPanel.add(filePathLabel, gridBagConstraints11);
            filePathField.setMaximumSize(new Dimension(160, 25));
            filePathField.setMinimumSize(new Dimension(160, 25));
            filePathField.setPreferredSize(new Dimension(160, 25));
            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints12.anchor = GridBagConstraints.WEST;
            gridBagConstraints12.weightx = 1.0;
            gridBagConstraints12.insets = new Insets(4, 4, 4, 4);

            pathEntryPanel.add(filePathField, gridBagConstraints12);
            addButton.setText("Add");
            addButton.setToolTipText("Add path in path table");
            GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
            gridBagConstraints13.insets = new Insets(4, 4, 4, 4);

            pathEntryPanel.add(addButton, gridBagConstraints13);
            removeButton.setText("Remove");
            removeButton.setToolTipText("Remove selected path from path table");
            GridBagConstraints gridBagConstraints131 = new GridBagConstraints();
            gridBagConstraints131.insets = new Insets(4, 4, 4, 4);

            pathEntryPanel.add(removeButton, gridBagConstraints131);

            searchButton.setText("Search");
            searchButton.setToolTipText("Apply search on the prefix entered in path textbox");
            // Added with default constraints, so the Search button has no insets, unlike Add and
            // Remove.
            pathEntryPanel.add(searchButton, new GridBagConstraints());
            // Placing the entry row at (0,0) with REMAINDER width keeps it across the whole panel,
            // above both the path table and the search panel.
            GridBagConstraints gridBagConstraints130 = new GridBagConstraints();
            gridBagConstraints130.gridx = 0;
            gridBagConstraints130.gridy = 0;
            gridBagConstraints130.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints130.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints130.anchor = GridBagConstraints.WEST;
            gridBagConstraints130.insets = new Insets(4, 4, 4, 4);
            pathListPanel.add(pathEntryPanel, gridBagConstraints130);
            // The model starts with one "Path" column and no rows; PathTableModel makes its cells
            // read-only, so rows change only through the model, as addPathsToTable and
            // showInvalidationDetails do.
            pathTable.setModel(new PathTableModel(this, new Object[][]{},
                                                  new String[]{"Path"}));
            // Several rows can be selected at once, including non-adjacent ones.
            pathTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            pathScrollPane.setViewportView(pathTable);
            // Weights of 1.0 in both directions let the path table take the spare space of
            // pathListPanel as the dialog grows.
            GridBagConstraints gridBagConstraints132 = new GridBagConstraints();
            gridBagConstraints132.gridx = 0;
            gridBagConstraints132.gridy = 1;
            gridBagConstraints132.fill = GridBagConstraints.BOTH;
            gridBagConstraints132.weightx = 1.0;
            gridBagConstraints132.weighty = 1.0;

            pathListPanel.add(pathScrollPane, gridBagConstraints132);

            // Inside searchPanel the "<<" strip sits in the left column and the search results
            // table in the right one.
            searchPanel.setBorder(BorderFactory.createTitledBorder(""));
            searchPanel.setLayout(new GridBagLayout());
            transferButtonPanel.setBorder(BorderFactory.createTitledBorder(""));
            transferButtonPanel.setLayout(new GridBagLayout());
            moveLeftButton.setText("<<");
            GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
            transferButtonPanel.add(moveLeftButton, gridBagConstraints22);

            // VERTICAL fill with weighty 1.0 makes the button strip as tall as the search table
            // while weightx 0 keeps it narrow.
            GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
            gridBagConstraints15.fill = GridBagConstraints.VERTICAL;
            gridBagConstraints15.weighty = 1.0;
            searchPanel.add(transferButtonPanel, gridBagConstraints15);

            // Same single-column, read-only shape as the path table, backed by SearchTableModel.
            searchTable.setModel(new SearchTableModel(this, new Object[][]{},
                                                    new String[] {"Searched Object Path"}));
            searchTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            searchScrollPane.setViewportView(searchTable);
            GridBagConstraints tablePanelGridConstraints = new GridBagConstraints();
            tablePanelGridConstraints.gridx = 1;
            tablePanelGridConstraints.gridy = 0;
            tablePanelGridConstraints.fill = GridBagConstraints.BOTH;
            tablePanelGridConstraints.weightx = 1.0;
            tablePanelGridConstraints.weighty = 1.0;

            searchPanel.add(searchScrollPane, tablePanelGridConstraints);

            // With no gridx or gridy set, searchPanel follows the last component added to
            // pathListPanel, the path scroll pane at (0,1), so it lands at (1,1) to its right;
            // equal weights make the two share the width when the search panel is shown.
            GridBagConstraints gridBagConstraints134 = new GridBagConstraints();
            gridBagConstraints134.fill = GridBagConstraints.BOTH;
            gridBagConstraints134.weightx = 1.0;
            gridBagConstraints134.weighty = 1.0;

            pathListPanel.add(searchPanel, gridBagConstraints134);

            // pathListPanel takes row 1 across all of mainPanel's columns and absorbs its spare
            // height.
            GridBagConstraints gridBagConstraints135 = new GridBagConstraints();
            gridBagConstraints135.gridx = 0;
            gridBagConstraints135.gridy = 1;
            gridBagConstraints135.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints135.fill = GridBagConstraints.BOTH;
            gridBagConstraints135.weightx = 1.0;
            gridBagConstraints135.weighty = 1.0;
            gridBagConstraints135.insets = new Insets(4, 4, 4, 4);

            mainPanel.add(pathListPanel, gridBagConstraints135);
            statusLabel.setText("Status");
            // Status line goes on row 2, below the path list.
            GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
            gridBagConstraints28.gridx = 0;
            gridBagConstraints28.gridy = 2;
            gridBagConstraints28.anchor = GridBagConstraints.WEST;
            gridBagConstraints28.insets = new Insets(4, 8, 4, 4);

            mainPanel.add(statusLabel, gridBagConstraints28);
            showSearchToggle.setText("Show Search");
            // Column 5 is the last column formed by row 0's six components, so EAST anchoring puts
            // the toggle at the right edge.
            GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
            gridBagConstraints14.gridx = 5;
            gridBagConstraints14.gridy = 2;
            gridBagConstraints14.anchor = GridBagConstraints.EAST;
            gridBagConstraints14.insets = new Insets(0, 8, 4, 8);
            mainPanel.add(showSearchToggle, gridBagConstraints14);
            statusField.setEditable(false);
            statusField.setMaximumSize(new Dimension(100, 25));
            statusField.setMinimumSize(new Dimension(100, 25));
            statusField.setPreferredSize(new Dimension(100, 25));
            // statusField shares cell (0,2) with statusLabel; its 48-pixel left inset places the
            // field to the right of the label text instead of on top of it.
            GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
            gridBagConstraints29.gridx = 0;
            gridBagConstraints29.gridy = 2;
            gridBagConstraints29.gridwidth = GridBagConstraints.RELATIVE;
            gridBagConstraints29.anchor = GridBagConstraints.WEST;
            gridBagConstraints29.insets = new Insets(4, 48, 4, 4);
            mainPanel.add(statusField, gridBagConstraints29);
            addMorePanel.setLayout(new GridBagLayout());
            addMoreLabel.setText(
    "<html><b>Add More :- </b>Click \"<b>Add more</b>\" button to select more object from object table to add to CloudFront Invalidation List.</html>");
            // The explanatory label goes on row 1 of addMorePanel, beneath the action buttons at
            // row 0.
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridx = 0;
            gridBagConstraints3.gridy = 1;
            gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints3.anchor = GridBagConstraints.WEST;
            gridBagConstraints3.weightx = 1.0;
            gridBagConstraints3.insets = new Insets(3, 8, 3, 3);

            addMorePanel.add(addMoreLabel, gridBagConstraints3);
            actionButtonPanel.setLayout(new GridBagLayout());
            addMoreButton.setText("Add More");
            addMoreButton.setToolTipText("Add More Path from Object Table");
            addMoreButton.setMaximumSize(new Dimension(100, 25));
            addMoreButton.setMinimumSize(new Dimension(100, 25));
            addMoreButton.setPreferredSize(new Dimension(100, 25));
            GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
            actionButtonPanel.add(addMoreButton, gridBagConstraints20);

            invalidateButton.setText("Invalidate");
            invalidateButton.setToolTipText("Create Cloudfront Invalidation");
            invalidateButton.setMaximumSize(new Dimension(100, 25));
            invalidateButton.setMinimumSize(new Dimension(100, 25));
            invalidateButton.setPreferredSize(new Dimension(100, 25));
            GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
            gridBagConstraints16.insets = new Insets(4, 4, 4, 4);
            actionButtonPanel.add(invalidateButton, gridBagConstraints16);
            cancelButton.setText("Cancel");
            cancelButton.setMaximumSize(new Dimension(100, 25));
            cancelButton.setMinimumSize(new Dimension(100, 25));
            cancelButton.setPreferredSize(new Dimension(100, 25));
            GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
            gridBagConstraints21.insets = new Insets(4, 4, 4, 4);

            actionButtonPanel.add(cancelButton, gridBagConstraints21);
            // actionButtonPanel sits at (1,0) anchored EAST, so Add More, Invalidate and Cancel
            // line up on the right.
            GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
            gridBagConstraints17.gridx = 1;
            gridBagConstraints17.gridy = 0;
            gridBagConstraints17.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints17.anchor = GridBagConstraints.EAST;

            addMorePanel.add(actionButtonPanel, gridBagConstraints17);
            // Row 3 of mainPanel, below the status line on row 2.
            GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
            gridBagConstraints18.gridx = 0;
            gridBagConstraints18.gridy = 3;
            gridBagConstraints18.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints18.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints18.anchor=GridBagConstraints.WEST;
            mainPanel.add(addMorePanel, gridBagConstraints18);
            // mainPanel fills this panel with weights in both directions, so resizing the
            // enclosing window resizes the tables.
            GridBagConstraints gridBagConstraints1000 = new GridBagConstraints();
            gridBagConstraints1000.fill = GridBagConstraints.BOTH;
            gridBagConstraints1000.weightx = 1.0;
            gridBagConstraints1000.weighty = 1.0;
            gridBagConstraints1000.insets = new Insets(4, 4, 4, 4);
            this.add(mainPanel, gridBagConstraints1000);

    }

    /**
     * Constructor for the invalidation page
     * @param controller Main controller instance
     * @param messenger Messenger for object tab
     * @param domainToDistribution distribution and domain name mapping
     */
    public CreateInvalidationPanel(MainController controller,
                                   BucketObjectController messenger,
                                   Hashtable domainToDistribution) {
        // Must run first: the listener wiring and populateDomains below use the components it
        // creates.
        initComponents();
        this.controller = controller;
        this.messenger = messenger;
        // controller must be non-null with its serviceManager set; the service reference is copied
        // once here, so replacing the controller's service later does not reach this panel.
        this.cloudFrontService = this.controller.serviceManager.cloudFrontService;
        this.domainToDistribution = domainToDistribution;

        //Assign the actionlisteners for button controls
        invalidateButton.addActionListener(new InvalidateListener(this));
        // Each listener gets this panel; the Add More button is wired to HideDialogListener, which
        // closes the enclosing dialog rather than adding paths.
        cancelButton.addActionListener(new CreateInvalidationCancelListener(this));
        addButton.addActionListener(new AddPathListener(this));
        removeButton.addActionListener(new RemovePathListener(this));
        searchButton.addActionListener(new InvalidationSearchListener(this));
        showSearchToggle.addActionListener(new ShowSearchToggleListener(this));
        moveLeftButton.addActionListener(new MoveLeftListener(this));
        addMoreButton.addActionListener(new HideDialogListener(this));

        // Runs after domainToDistribution is assigned; a null table leaves the combo box empty.
        populateDomains();
        // Create mode hides the invalidation id, create time and status controls;
        // showInvalidationDetails later reveals only id and status.
        createTimeLabel.setVisible(false);
        invalidationIdLabel.setVisible(false);
        statusLabel.setVisible(false);
        createTimeField.setVisible(false);
        invalidationIdField.setVisible(false);
        statusField.setVisible(false);
        searchPanel.setVisible(false);

    }

    /**
     * Display Invalidation details
     * @param invalidationId Invalidation Id
     */
    public void showInvalidationDetails(String invalidationId) {
        // Fills the path table from an existing invalidation and switches the panel to view mode;
        // callers are expected to have selected or passed the matching domain.
        try {
            org.jets3t.service.c.a.f invalidationSummary = null;
            // With nothing selected, index -1, domainName keeps whatever value it held before.
            if (this.domainComboBox.getSelectedIndex() >= 0) {
                this.domainName = (String)this.domainComboBox.getSelectedItem();
            }
            this.distributionId = (String) this.domainToDistribution.get(this.domainName);
            // The returned object supplies the keys, status and id used below.
            invalidationSummary = cloudFrontService.b(this.distributionId,
                    invalidationId);
            List paths = invalidationSummary.getObjectKeys();
            // Keys are appended as returned, after any rows already in the table, without the "/"
            // prefix or duplicate check of addPathsToTable.
            for (int i = 0; i < paths.size() ; i++) {
                ((DefaultTableModel)this.pathTable.getModel()).addRow(new Object[]{paths.get(i)});
            }
            this.pathTable.revalidate();
            
            this.statusLabel.setVisible(true);
            this.statusField.setVisible(true);
            this.statusField.setText(invalidationSummary.getStatus());
            this.invalidationIdLabel.setVisible(true);
            this.invalidationIdField.setVisible(true);
            this.invalidationIdField.setText(invalidationSummary.getId());
            // Locks the domain so the listed paths stay tied to the distribution they came from.
            this.domainComboBox.setEnabled(false);

            // Hiding the search, add, remove and path entry controls leaves the table view-only in
            // this mode.
            this.searchButton.setVisible(false);
            this.showSearchToggle.setVisible(false);
            this.addButton.setVisible(false);
            this.removeButton.setVisible(false);
            this.filePathLabel.setVisible(false);
            this.filePathField.setVisible(false);

            messenger.showStatus(
                    "Invalidation details has been listed successfully", false);
        }
        catch (org.jets3t.service.b_2 ex) {
            // A user-friendly message goes to the object tab with the raw error sent to
            // controller.setStatus; without one, the raw error goes only to
            // controller.removeEntry.
            String temp1 = com.lordara.util.LogUtil.getUserFriendlyMessage(ex);
            if (temp1 != null) {
                messenger.showStatus(temp1, false);
                controller.setStatus("Exception while getting invalidation details for the bucket " +
                                     distributionId +
                                     " Error : " + ex.toString());
            } else {
                controller.removeEntry("Exception while getting invalidation details for the bucket " +
                                       distributionId +
                                       " Error : " + ex.toString());
            }
            // On failure the messenger's invalidationPanel reference is cleared; on success it is
            // left as it was.
            messenger.invalidationPanel = null;
        }
    }

    /**
     * Set path selected in the object table
     * @param selectedObjects Vector containing list of selected objects path
     */
    public void setSelectedObjects(Vector selectedObjects) {
        // Keeps the caller's Vector itself, so later changes the caller makes to it are visible
        // through this field.
        this.selectedObjects = selectedObjects;
    }

    /**
     * Disable the domain selection combobox
     * @param disable Not used; the combobox is always disabled
     */
    public void disableDomainSelection(boolean disable) {
        this.domainComboBox.setEnabled(false);
    }

    /**
     * Hide add more button and its label
     * @param hide Not used; the controls are always hidden
     */
    public void hideAddMore(boolean hide) {
        this.addMoreButton.setVisible(false);
        this.addMoreLabel.setVisible(false); 
    }

    /**
     * Populate CloudFront distribution into the combobox
     */
    private void populateDomains(){
        try {
            // A null table leaves the combo box empty, so getSelectedIndex returns -1, which
            // InvalidateListener answers with "Select any domain name".
            if (this.domainToDistribution != null) {
                // Hashtable key order is unspecified, so the combo order need not match insertion
                // order; the default combo model selects the first item added, so any non-empty
                // table leaves a domain selected.
                Enumeration enu = this.domainToDistribution.keys();
                while (enu.hasMoreElements()) {
                    String domainName = (String) enu.nextElement();
                    this.domainComboBox.addItem(domainName);
                }
                
            }
        }
        catch (Exception ex) {
            // A failure stops the loop and leaves the combo box holding only the domains added so
            // far.
            this.controller.removeEntry(
            		"Exception while adding domain to list combo error:  "+ex.toString());
        }
    }
    

    /**
     * Add given paths in the path list table
     * @param paths Vectors containing path list
     */
    public void addPathsToTable(Vector paths) {
    	// -1 means the path is not yet in the table.
    	int checkIndx=-1;
    	try{
            // A null or non-String element throws inside the loop; the catch below logs it, and
            // rows added before that element stay in the table.
            for (int i = 0; i < paths.size(); i++) {
                String file = (String) paths.get(i);
                // Keys ending in "/" or "_$folder$" are skipped, so only other keys reach the
                // table.
                if (!file.endsWith("/") && !file.endsWith("_$folder$")) {
                	// Each key is stored with a leading "/", and column 0 is searched for that
                	// form first; adding "img/a.png" twice leaves one row "/img/a.png".
                	checkIndx=com.lordara.util.LogUtil.findRowIndex((DefaultTableModel)this.pathTable.getModel(),0,"/"+file);
        			if(checkIndx==-1){
        				((DefaultTableModel)this.pathTable.getModel()).addRow(new String[] {"/"+
        						file});
        			}
                }
            }
            // Revalidates the whole panel so the scroll pane picks up the new rows.
            this.revalidate();
        }
        catch(Exception ex){
            this.controller.removeEntry(
            		"Exception while adding objects to path table error:  "+ex.toString());
        }
    }

    /**
     * Add given objects path in the search table
     * @param objList Vector containing object path list
     */
    public void addSearchResults(Vector objList) {
        try {
            for (int i = 0; i < objList.size(); i++) {
                String fileName = (String) objList.get(i);
                // Same filter as addPathsToTable, but names are added as given, without the
                // leading "/" or duplicate check, so repeating a search appends the same rows
                // again.
                if (!fileName.endsWith("/") && !fileName.endsWith("_$folder$")) {
                    ( (DefaultTableModel) this.searchTable.getModel()).addRow(new
                        String[] {fileName});
                }
            }
            this.revalidate();
        }
        catch (Exception ex) {
            this.controller.removeEntry(
            		"Exception while adding objects to search table error:  "+ex.toString());
        }
    }

    /**
     * Set the texts of the invalidate and cancel buttons
     * @param status true for invalidate mode, false for OK mode
     */
    public void setInvalidateMode(Boolean status) {
        // The Boolean is unboxed, so null throws here; the button text matters because
        // InvalidateListener only creates an invalidation when it reads "Invalidate", and in "OK"
        // mode the button just clicks Cancel.
        if (status) {
            this.invalidateButton.setText("Invalidate");
            this.cancelButton.setText("Cancel");
        } else {
            this.invalidateButton.setText("OK");
            this.cancelButton.setText("Cancel");
        }
    }

}
