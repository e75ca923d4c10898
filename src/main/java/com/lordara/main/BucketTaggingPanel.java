/*
 * Builds the bucket tagging form: two text fields for a key and a value, a two-column table of
 * tags, and Add, Remove, Add Tag and Cancel buttons. Each button is wired to a listener that works
 * on this panel's package-level fields. The constructor lays out the widgets, takes the table
 * model, registers the listeners and fills the table from what s3Service.p returns for bucketName.
 * showDialog then places the panel in a modal dialog. The table model and the dialog field are the
 * state the listeners share, and Cancel or a successful save disposes the dialog.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.net.URL;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;

import com.lordara.util.LogUtil;
import org.jets3t.service.c.b;
import org.jets3t.service.g_2;
import org.jets3t.service.i;

public class BucketTaggingPanel extends JPanel {

	/**
	 * Model behind tagTable, shared with the Add, Remove and Save listeners, which read and change
	 * rows through it; it is taken from tagTable in the constructor, so it is null before that.
	 */
	DefaultTableModel tableModel = null;
    /**
     * Created only by showDialog; the Cancel and Save listeners check it for null before disposing
     * it.
     */
    JDialog dialog=null;
    String bucketName;
    /**
     * Receives setStatus progress messages, and the text of caught exceptions goes to its
     * removeEntry.
     */
    MainController logger;
    BucketOperationEvent mainFrame;
    /**
     * Used here through p and by SaveTagsListener through a, both times with bucketName.
     */
    g_2 s3Service;    

    public BucketTaggingPanel(String bucketName, MainController logger,
            BucketOperationEvent mainFrame, g_2 s3Service) {

        // Must run first, because the widgets it creates are read by getModel, the listener
        // registration and the renderer setup below.
        initComponents();
        this.bucketName = bucketName;
        this.logger = logger;
        this.mainFrame = mainFrame;
        this.s3Service = s3Service;
        // Must be assigned before loadExistingTags runs, since that method adds rows through this
        // field.
        this.tableModel = (DefaultTableModel) tagTable.getModel();
        
        addButton.addActionListener(new AddTagListener(this) );
        removeButton.addActionListener(new RemoveTagListener(this));
        addTagButton.addActionListener(new SaveTagsListener(this));
        cancelButton.addActionListener(new CancelTagListener(this));        
        ((DefaultTableColumnModel) tagTable.getColumnModel())
                .getColumn(0).setCellRenderer(new StripedCellRenderer());
        ((DefaultTableColumnModel) tagTable.getColumnModel())
                .getColumn(1).setCellRenderer(new StripedCellRenderer());

        this.logger.setStatus("Renderering has been set on the bucket tagging table");

        // Runs after mainFrame, s3Service and tableModel are assigned, because it uses all three;
        // any rows it finds are in the table before the dialog is first shown.
        this.loadExistingTags();
        logger.setStatus("Bucket tagging object has been created");
        
	    URL iconURL = BucketTaggingPanel.class.getResource("/images/button_add.png");
    	addButton.setIcon(new ImageIcon(iconURL));    	
    	
    	URL iconURL2 = BucketTaggingPanel.class.getResource("/images/button_delete.png");
    	removeButton.setIcon(new ImageIcon(iconURL2));
    }

    /**
     * To load all existing tags 
     */
    private void loadExistingTags() {

        mainFrame.showStatus("Showing existing bucket tagging details in the table", false);

        // get existing details if any
        org.jets3t.service.c.a_2 tagSet = null;
        // The outer try guards the filling of rows, while the inner one covers only the call to p,
        // so an i thrown there is logged and leaves tagSet null.
        try {

            try {
                tagSet = this.s3Service.p(this.bucketName);
            } catch (i e) {
                final String stackTrace = LogUtil.stackTraceToString(e);
                logger.removeEntry("Bucket Tagging Class: " + "Exception in getting added tag on s3 bucket() "
                        + e.getMessage() + "Stacktrace " + stackTrace + "Cause " + e.getCause());
            }

            // Null means p threw or returned nothing; the method then stops quietly, leaving the
            // table empty and skipping the "Shown" status.
            if (tagSet == null) {
                return;
            }
            final List list = tagSet.a();

            for (int i = 0; i < list.size(); i++) {
                // Each list element is cast to b, and the result of its a() is added as one row; a
                // failure part way through reaches the outer catch, and rows added before it stay
                // in the table.
                tableModel.addRow(((b) list.get(i)).a());
            }
            mainFrame.showStatus("Shown existing bucket tagging details in the table", false);

        } catch (Exception e1) {
            final String stackTrace = LogUtil.stackTraceToString(e1);
            logger.removeEntry("Bucket Tagging Class: " + "Exception in inserting tag details in the table "
                    + e1.getMessage() + "Stacktrace " + stackTrace + "Cause " + e1.getCause());
        }
    }

    /**
     * Method to show dialog 
     */
    public final void showDialog() {

        try {

            // A new dialog owned by the main frame is created on each call and kept in dialog so
            // the Cancel and Save listeners can dispose it.
            dialog = new JDialog(mainFrame.getFrame());
            dialog.add(this);
            dialog.setTitle("S3 Bucket Tagging");

            // pack() sizes the window to the 400 by 400 preferred size, and the equal minimum
            // keeps it from being made smaller.
            dialog.setPreferredSize(new Dimension(400, 400));
            dialog.setMinimumSize(new Dimension(400, 400));

            dialog.pack();
            dialog.setLocationRelativeTo(mainFrame.getFrame());

            LogUtil.bindEscapeKey(this);

            // Modality is set before setVisible, so setVisible(true) blocks until the dialog is
            // closed; the status line below appears only after that.
            dialog.setModal(true);
            dialog.setVisible(true);

            mainFrame.showStatus("Bucket Tagging dialog has been shown", false);
        } catch (Exception e1) {
            final String stackTrace = LogUtil.stackTraceToString(e1);
            logger.removeEntry("Exception caught while showing dialog for bucket tagging " + e1.getMessage() + "Stacktrace " + stackTrace
                    + "Cause " + e1.getCause());
        }
    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
	private void initComponents() {
        addTagPanel = new javax.swing.JPanel();
        keyLabel = new javax.swing.JLabel();
        keyField = new javax.swing.JTextField();
        valueLabel = new javax.swing.JLabel();
        valueField = new javax.swing.JTextField();
        tablePanel = new javax.swing.JPanel();
        tableScrollPane = new javax.swing.JScrollPane();
        tagTable = new javax.swing.JTable();
        addRemovePanel = new javax.swing.JPanel();
        removeButton = new javax.swing.JButton();
        addButton = new javax.swing.JButton();
        buttonPanel = new javax.swing.JPanel();
        addTagButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // This panel's only child is addTagPanel, added at the end; every other widget sits inside
        // it on a two-column grid.
        setLayout(new java.awt.GridBagLayout());

        addTagPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Add Tag"));
        addTagPanel.setLayout(new java.awt.GridBagLayout());

        // Rows in addTagPanel are: labels on gridy 1, text fields on 2, the Add/Remove pair on 3,
        // the table on 4 and Add Tag/Cancel on 5; key uses column 0 and value column 1.
        keyLabel.setText("Key");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 9, 0, 0);
        addTagPanel.add(keyLabel, gridBagConstraints1);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        // Both text fields have weightx 1.0 and fill HORIZONTAL, so the key and value columns
        // share extra width equally.
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new java.awt.Insets(4, 9, 4, 4);
        addTagPanel.add(keyField, gridBagConstraints2);

        valueLabel.setText("Value");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new java.awt.Insets(0, 9, 0, 0);
        addTagPanel.add(valueLabel, gridBagConstraints3);

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new java.awt.Insets(4, 9, 4, 4);
        addTagPanel.add(valueField, gridBagConstraints4);

        tablePanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tablePanel.setLayout(new java.awt.GridBagLayout());

        // The table starts with no rows and the two columns Key and Value, the order every
        // listener relies on when reading and writing cells.
        tagTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Key", "Value"
            }
        ));
        tagTable.setColumnSelectionAllowed(true);
        tagTable.getTableHeader().setReorderingAllowed(false);
        tableScrollPane.setViewportView(tagTable);
        // SINGLE_SELECTION is set only on the column selection model; row selection keeps the
        // JTable default.
        tagTable.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.weighty = 1.0;
        tablePanel.add(tableScrollPane, gridBagConstraints5);

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 4;
        // gridwidth 2 spans the table across both columns, and it is the only child of addTagPanel
        // with weighty, so it takes all spare height.
        gridBagConstraints6.gridwidth = 2;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints6.weightx = 1.0;
        gridBagConstraints6.weighty = 1.0;
        gridBagConstraints6.insets = new java.awt.Insets(4, 4, 4, 4);
        addTagPanel.add(tablePanel, gridBagConstraints6);

        addRemovePanel.setLayout(new java.awt.GridBagLayout());

        removeButton.setText("Remove");
        // Each of the four buttons gets the same 91 by 23 minimum, preferred and maximum size so
        // they look alike.
        removeButton.setMaximumSize(new java.awt.Dimension(91, 23));
        removeButton.setMinimumSize(new java.awt.Dimension(91, 23));
        removeButton.setPreferredSize(new java.awt.Dimension(91, 23));
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 0;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints7.insets = new java.awt.Insets(4, 4, 4, 4);
        addRemovePanel.add(removeButton, gridBagConstraints7);

        addButton.setText("Add");
        addButton.setMaximumSize(new java.awt.Dimension(91, 23));
        addButton.setMinimumSize(new java.awt.Dimension(91, 23));
        addButton.setPreferredSize(new java.awt.Dimension(91, 23));
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints8.insets = new java.awt.Insets(4, 4, 4, 4);
        addRemovePanel.add(addButton, gridBagConstraints8);

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 3;
        gridBagConstraints9.gridwidth = 2;
        // LINE_END pushes the Add/Remove pair to the trailing edge of the two-column span.
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.LINE_END;
        addTagPanel.add(addRemovePanel, gridBagConstraints9);

        buttonPanel.setLayout(new java.awt.GridBagLayout());

        addTagButton.setText("Add Tag");
        addTagButton.setMaximumSize(new java.awt.Dimension(91, 23));
        addTagButton.setMinimumSize(new java.awt.Dimension(91, 23));
        addTagButton.setPreferredSize(new java.awt.Dimension(91, 23));
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 0;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints10.insets = new java.awt.Insets(4, 4, 4, 4);
        buttonPanel.add(addTagButton, gridBagConstraints10);

        cancelButton.setText("Cancel");
        cancelButton.setMaximumSize(new java.awt.Dimension(91, 23));
        cancelButton.setMinimumSize(new java.awt.Dimension(91, 23));
        cancelButton.setPreferredSize(new java.awt.Dimension(91, 23));
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 0;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints11.insets = new java.awt.Insets(4, 4, 4, 4);
        buttonPanel.add(cancelButton, gridBagConstraints11);

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 5;
        gridBagConstraints12.gridwidth = 2;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints12.insets = new java.awt.Insets(4, 4, 4, 4);
        addTagPanel.add(buttonPanel, gridBagConstraints12);

        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 0;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
        // ipadx and ipady add internal padding, and BOTH with weights of 1.0 lets addTagPanel fill
        // this whole panel.
        gridBagConstraints13.ipadx = 18;
        gridBagConstraints13.ipady = 21;
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints13.weightx = 1.0;
        gridBagConstraints13.weighty = 1.0;
        gridBagConstraints13.insets = new java.awt.Insets(11, 10, 11, 10);
        add(addTagPanel, gridBagConstraints13);

    }

    /**
     * Only keyField, valueField and tagTable below are package-private, because the listeners read
     * them directly; the rest stay private.
     */
    private javax.swing.JButton addButton;
    private javax.swing.JButton addTagButton;
    private javax.swing.JPanel addTagPanel;
    private javax.swing.JPanel addRemovePanel;
    private javax.swing.JButton cancelButton;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JLabel keyLabel;
    javax.swing.JTextField keyField;
    private javax.swing.JButton removeButton;
    private javax.swing.JPanel tablePanel;
    private javax.swing.JScrollPane tableScrollPane;
    javax.swing.JTable tagTable;
    private javax.swing.JLabel valueLabel;
    javax.swing.JTextField valueField;

}
