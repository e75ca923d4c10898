package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.CellEditor;
import com.lordara.util.S3Operation;
import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import net.java.balloontip.BalloonTip;

import org.jets3t.service.g_2;
import org.jets3t.service.utils.RestUtils;
import org.jets3t.service.h_2;

/**
 * Panel whose layout and row labels depend on the kind of item shown; all work happens in the
 * constructors, and the later entry points are showDialog, setRowValue and updateMetaData.
 */
public class PropertyPanel
   extends JPanel
{
	
	// Variables declaration - do not modify
    JButton addButton;
    private JButton cancelButton;
    JButton okButton;
    private JButton removeButton;
    /**
     * Holds the scroll pane with the table; for a bucket, setPanelType adds it to tabbedPane,
     * which moves it out of this panel's own grid row because a Swing component has only one
     * parent.
     */
    private JPanel tablePanel;
	 /**
	  * Header/Value table; labels sit in column 0 as a String or a JLabel, values in column 1 as a
	  * String or a CellEditor widget.
	  */
	 JTable table;
    
    private JLabel titleLabel;
    private JPanel buttonPanel;
    private JPanel addRemovePanel;
    private JPanel titlePanel;
    
    /**
     * Wraps tabbedPane and is shown only for buckets.
     */
    private JPanel tabPanel;
    private JTabbedPane tabbedPane;
    
    private JScrollPane scrollPane;
    private JSeparator separator;
    // End of variables declaration//GEN-END:variables
   
    private boolean unusedFlag = false;
    
    /**
     * listener for enabling restore version
     */
    private ActionListener restoreListener = null;
    /**
     * Browse-button listener of the storage widget; it is a NoOpActionListener, so that button has
     * no effect of its own here.
     */
    private ActionListener storageListener = null;
    
    /**
     * Widget placed in the "Restore Last Version" value cell; loadObjectDetails disables its
     * browse button when the version listing has at most one row.
     */
    CellEditor restoreButton = null;
    
    /**
     * Checkbox widget placed in the "Storage Type (RRS)" value cell; when checked, updateMetaData
     * adds the x-amz-storage-class header.
     */
    CellEditor reducedRedundancyButton = null;

    /**
     * Encryption related elements
     */
    CellEditor encryptionButton = null;
    
    /**
     * Built from bucketName by both public constructors; its getName() value is what every
     * permission check and lookup in this class passes on.
     */
    private org.jets3t.service.c.x bucketRef;
    
    /**
     * Built from the object name; its getKey() value gives the folder key in the folder branch and
     * the object key in loadObjectDetails.
     */
    private org.jets3t.service.c.ab objectRef;
    
    /**
     * Object name exactly as passed in; updateMetaData uses it for the file-name placeholder and
     * as the update target.
     */
    String objectKey;
    
    /**
     * Service handle passed in by the public constructors; every remote lookup here goes through
     * it, and loadObjectDetails returns at once when it is null.
     */
    g_2 s3Service;

    /**
     * Compared case-insensitively with "REDUCED_REDUNDANCY" to fill the Storage Type row, so an
     * object panel needs it non-null.
     */
    private String storageClass;
    
    /**
     * Used only when the owner is a BucketObjectController with queueOnly set; then the object
     * lookup takes this bucket as an extra first argument.
     */
    private String sourceBucket;
    
    /**
     * Bucket name as passed in; used for the bucket lookups and as the update target in
     * updateMetaData.
     */
    String bucketName;
    
    /**
     * Status and frame target of object and folder panels; the file branch and updateMetaData also
     * cast or query it as a BucketObjectController.
     */
    MainWindow owner;
    
    /**
     * Source of selectedBuckets and of the logging target in the bucket constructor, and where
     * that constructor shows its permission message.
     */
    private BucketOperationEvent bucketList;
    
    /**
     * Controller that receives progress text through setStatus and error reports through
     * removeEntry; its permission check gates both public constructors and showDialog.
     */
    MainController logger;
    
    /**
     * Background lister started by the folder and bucket constructors; its results go to
     * listingCallback.
     */
    TrashFolderLister listingTask;
    
    /**
     * Collector handed to listingTask; it is kept on the panel, which is what the updater threads
     * are given.
     */
    BucketStatistics listingCallback;
    
    /**
     * Created anew on each showDialog call that passes the permission check.
     */
    JDialog dialog;
    
    /**
     * Headers keyed in their original case; seeded by loadObjectDetails with the fixed entries,
     * extended by updateMetaData and then sent as the object's headers.
     */
    HashMap metadata;
    
    /**
     * Same entries as metadata but keyed in lower case, so updateMetaData can reject a custom
     * header that differs from an existing one only by case.
     */
    HashMap lowerCaseMetadata;
    
    /**
     * Rows from the version listing of the object; loadObjectDetails reads the entry under key 1
     * for the restore row.
     */
    Hashtable versionTable = null;
    
	 /**
	  * Index of the custom-header marker row, -1 until loadObjectDetails runs; custom rows are
	  * inserted directly below it.
	  */
	 private int customHeaderRow = -1;
    
	 /**
	  * Once true, any value written or row inserted below customHeaderRow enables the OK button.
	  */
	 private boolean hasCustomHeaders = false;
    
    int rowHeight = 23;
    
    /**
     * Model installed by setupTableModel; setRowValue and setupButtons write into it while reading
     * cells through the table.
     */
    DefaultTableModel tableModel = null;

    /**
     * Captured by bindListeners after the Value column editor is installed.
     */
    TableCellEditor valueEditor = null;
    
    /**
     * Captured by bindListeners after the Header column editor is installed.
     */
    TableCellEditor headerEditor = null;
    
	 /**
	  * Headers that have a fixed row or are computed; loadObjectDetails keeps them out of the
	  * custom list and updateMetaData drops them unless restrictedHeaders also holds them.
	  * contains() here is exact-case.
	  */
	 static List systemHeaders = Arrays.asList(new String[] { "lordara-md5",
			 "Content-Length", "Content-MD5(Base64)", "Content-MD5(Hexa-Decimal)",
			 "Date", "Etag", "id-2", "key", "Last-Modified", "md5-hash", "request-id",
			 "bucket", "id", "lordara-user", "Storage-class", "version-id" });
	
	 /**
	  * Subset of systemHeaders that updateMetaData still sends back, each taken only the first
	  * time it appears.
	  */
	 static List restrictedHeaders = Arrays.asList(new String[] { "lordara-md5",
			 "Content-Length", "Last-Modified", "md5-hash", "request-id",
			 "lordara-user", "Storage-class" });
    /**
     * constructor for property panel
     * 
     * @param logger -
     *            reference to MainController
     */
   private PropertyPanel(MainController logger)
   {
       // Assigned before anything else because both catch blocks below report through it.
       this.logger = logger;
       try
       {
           // Set Locale
        	 JOptionPane.setDefaultLocale( Locale.ENGLISH);
        	 // Switches the whole application's look and feel, not only this panel; a failure is
        	 // logged and construction goes on with the current look.
        	 UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        	 
       }
       catch (Exception e)
       {
           // Stack text is flattened into the log line since removeEntry takes a single string.
           String stack = LogUtil.stackTraceToString(e);
           this.logger.removeEntry("Error in setting look & Feel. " + "stacknum: "
                   + stack + " error: " + e.getMessage());
       }

        // Any exception while building widgets is logged here and the constructor returns
        // normally, so callers always get a panel even when part of it is missing.
        try
      {
           this.logger.setStatus("Start:Initializing Property Panel.");
           
           
			  // Begin of initComponent() code
				// GEN-BEGIN:initComponent
				titlePanel = new JPanel();
				titleLabel = new JLabel();
				tablePanel = new JPanel();
				scrollPane = new JScrollPane();
				table = new JTable();
				buttonPanel = new JPanel();
				cancelButton = new JButton();
				okButton = new JButton();
				tabPanel = new JPanel();
				tabbedPane = new JTabbedPane();
				separator = new JSeparator();
				addRemovePanel = new JPanel();
				addButton = new JButton();
				removeButton = new JButton();

				// Single-column grid: title first, table panel at row 1, tab panel at row 2,
				// add/remove buttons at row 3, separator at row 4 and OK/Cancel at row 5.
				setLayout(new GridBagLayout());

				// Title strip takes its colour from the current look and feel, which is why
				// setLookAndFeel runs first.
				titlePanel.setBackground(UIManager.getDefaults().getColor("InternalFrame.inactiveTitleGradient"));
				titlePanel.setFont(new Font("Tahoma", Font.ITALIC, 18));
				titlePanel.setLayout(new GridBagLayout());

				titleLabel.setBackground(new Color(255, 255, 255));
				titleLabel.setFont(new Font("Times New Roman", Font.BOLD, 18)); // NOI18N
				titleLabel.setText("Bucket Property");
				titleLabel.setMaximumSize(new Dimension(34, 30));
				titleLabel.setMinimumSize(new Dimension(34, 30));
				titleLabel.setPreferredSize(new Dimension(34, 30));
				GridBagConstraints gridBagConstraints;
				gridBagConstraints = new GridBagConstraints();
				// BOTH fill with weightx 1.0 lets the label stretch across the strip despite its
				// 34-pixel size hints.
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				gridBagConstraints.ipadx = 20;
				gridBagConstraints.weightx = 1.0;
				gridBagConstraints.insets = new Insets(4, 10, 4, 4);
				titlePanel.add(titleLabel, gridBagConstraints);

				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints.weightx = 1.0;
				// No gridx/gridy set, so GridBagLayout places the title in the first free cell,
				// which is row 0.
				add(titlePanel, gridBagConstraints);

				// Tiny preferred size; the weights given when it is added decide its real size.
				tablePanel.setPreferredSize(new Dimension(23, 23));
				tablePanel.setLayout(new GridBagLayout());

				// Placeholder model with no rows; setupTableModel replaces it, and the columns
				// must keep the names "Header" and "Value" because later code looks them up by
				// name.
				table.setModel(new DefaultTableModel(new Object[][] {
								
						}, new String[] { "Header", "Value" }));

				table.setColumnSelectionAllowed(true);
				table.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
				table.setRowHeight(23);
				// Column reordering is turned off so column 0 stays the label column and column 1
				// the value column that every loop here relies on.
				table.getTableHeader().setReorderingAllowed(false);
				scrollPane.setViewportView(table);
				table.getColumnModel().getSelectionModel().setSelectionMode(
							ListSelectionModel.SINGLE_SELECTION);
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				gridBagConstraints.weightx = 1.0;
				gridBagConstraints.weighty = 1.0;
				tablePanel.add(scrollPane, gridBagConstraints);

				// Table panel at row 1 taking all spare space; for buckets it ends up inside the
				// tab panel at row 2 instead.
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 1;
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				gridBagConstraints.weightx = 1.0;
				gridBagConstraints.weighty = 1.0;
				add(tablePanel, gridBagConstraints);

				buttonPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 27));
				buttonPanel.setMinimumSize(new Dimension(20, 27));
				buttonPanel.setLayout(new GridBagLayout());

				cancelButton.setText("Cancel");
				cancelButton.setMaximumSize(new Dimension(100, 23));
				cancelButton.setMinimumSize(new Dimension(100, 23));
				cancelButton.setPreferredSize(new Dimension(100, 23));
				gridBagConstraints = new GridBagConstraints();
				// Cancel sits at gridx 1 and OK at gridx 0, so OK appears to the left of Cancel.
				gridBagConstraints.gridx = 1;
				gridBagConstraints.gridy = 0;
				gridBagConstraints.anchor = GridBagConstraints.EAST;
				buttonPanel.add(cancelButton, gridBagConstraints);

				okButton.setText("OK");
				okButton.setMaximumSize(new Dimension(100, 23));
				okButton.setMinimumSize(new Dimension(100, 23));
				okButton.setPreferredSize(new Dimension(100, 23));
				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 0;
				gridBagConstraints.anchor = GridBagConstraints.EAST;
				buttonPanel.add(okButton, gridBagConstraints);

				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 5;
				gridBagConstraints.anchor = GridBagConstraints.LINE_END;
				gridBagConstraints.insets = new Insets(4, 4, 4, 4);
				// Button row anchored to the line end at row 5, the bottom of the column.
				add(buttonPanel, gridBagConstraints);

				tabPanel.setLayout(new GridBagLayout());

				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 0;
				// Tabbed pane spans a 6 by 5 block of its own panel and fills it with weight 1.0
				// in both directions.
				gridBagConstraints.gridwidth = 6;
				gridBagConstraints.gridheight = 5;
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
				gridBagConstraints.weightx = 1.0;
				gridBagConstraints.weighty = 1.0;
				gridBagConstraints.insets = new Insets(4, 4, 4, 4);
				tabPanel.add(tabbedPane, gridBagConstraints);

				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 2;
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				gridBagConstraints.weightx = 1.0;
				gridBagConstraints.weighty = 1.0;
				// Tab panel at row 2 competes for spare height with the table panel at row 1
				// because both have weighty 1.0.
				add(tabPanel, gridBagConstraints);

				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 4;
				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints.weightx = 1.0;
				gridBagConstraints.insets = new Insets(3, 7, 3, 7);
				// Separator at row 4 between the add/remove row and the OK/Cancel row.
				add(separator, gridBagConstraints);

				addRemovePanel.setLayout(new GridBagLayout());

				addButton.setText("Add");
				addButton.setAutoscrolls(true);
				addButton.setMargin(new Insets(2, 5, 2, 5));
				addButton.setMaximumSize(new Dimension(100, 23));
				addButton.setMinimumSize(new Dimension(100, 23));
				addButton.setPreferredSize(new Dimension(100, 23));
				addRemovePanel.add(addButton, new GridBagConstraints());

				removeButton.setText("Remove");
				removeButton.setMargin(new Insets(2, 5, 2, 5));
				removeButton.setMaximumSize(new Dimension(100, 23));
				removeButton.setMinimumSize(new Dimension(100, 23));
				removeButton.setPreferredSize(new Dimension(100, 23));
				addRemovePanel.add(removeButton, new GridBagConstraints());

				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 3;
				gridBagConstraints.anchor = GridBagConstraints.LINE_START;
				gridBagConstraints.insets = new Insets(4, 4, 4, 4);
				// Add/Remove row sits at row 3, directly under the table and tab panels.
				add(addRemovePanel, gridBagConstraints);
				// GEN-END:initComponent

// Initializing the icon for add button on Property Panel
				URL addIconUrl = PropertyPanel.class
						.getResource("/images/button_add.png");
				// Icons are read from the class path at build time; no further icon loading
				// happens after construction.
				addButton.setIcon(new ImageIcon(addIconUrl));

// Initializing the icon for remove button on Property Panel
				URL deleteIconUrl = PropertyPanel.class
						.getResource("/images/button_delete.png");
				removeButton.setIcon(new ImageIcon(deleteIconUrl));
				// Reached only when every widget and icon above was set up without an exception.
				this.logger.setStatus("End:Initializing Property Panel.");
        } catch ( final Exception e) {
           String stack = LogUtil.stackTraceToString(e);
           this.logger.removeEntry("Exception caught while Initializing Property Panel. "
                           + "stacknum: " + stack + " error: " + e.getMessage());
        }
    }

    /**
     * Constructor for Property Panel
     * 
     * @param title -
     *            type of panel
     * @param mainController -
     *            Reference to <BR>
     *            MainController
     */
    private PropertyPanel(String title,
            MainController mainController)
    {
        // Builds every widget first; the steps below need titleLabel, table and the buttons to
        // exist.
        this(mainController);
        try
       {
           // Any exception from fromLabel or the three steps below lands in the catch, skipping
           // the remaining steps and leaving only a log entry.
           StorageObjectType storageObjectType = StorageObjectType.fromLabel(title);
          
           // Order matters: visibility first, then setupTableModel replaces the model and embeds
           // widgets, and bindListeners comes last because it fetches the "Header" and "Value"
           // columns of the final model.
           setPanelType(storageObjectType) ;
           setupTableModel(title);
         // do one-time setup stuff
           bindListeners();
	  }
        catch (Exception e)
      {
           String stack = LogUtil.stackTraceToString(e);
           mainController
                   .removeEntry("Exception caught while Initializing Property Panel setting. "
                           + "stacknum: " + stack + " error: " + e.getMessage());
        }
    }

   /**
    * setup the panel type, so we do the right UI for it
    * 
    * @param storageObjectType
    */
   private void setPanelType(StorageObjectType storageObjectType) {
      try
      {
          this.logger.setStatus("Start:Setting Panel on Tab in Property Panel.");
			 // BUCKET moves the table into a "Bucket" tab and hides editing controls, FileType is
			 // the only kind that shows Add/Remove and OK, and VirtualFolder is read-only without
			 // tabs.
			 switch (storageObjectType) {
			 	case BUCKET:
			 		tabPanel.setVisible(true);
			 		tabbedPane.add("Bucket", tablePanel);
			 		// Title text comes from the enum's own string form followed by " Property".
			 		titleLabel.setText(storageObjectType + " Property");
			 		titleLabel.setIcon(new ImageIcon(PropertyPanel.class.getResource("/images/lordara.png")));
			 		addRemovePanel.setVisible(false);
			 		okButton.setVisible(false);
			 		break;
			 	case FileType:
			 		tabPanel.setVisible(false);
			 		titleLabel.setText(storageObjectType + " Property");
			 		titleLabel.setIcon(new ImageIcon(PropertyPanel.class.getResource("/images/selectall.png")));
			 		addRemovePanel.setVisible(true);
			 		okButton.setVisible(true);
			 		break;
			 	case VirtualFolder:
			 		tabPanel.setVisible(false);
			 		titleLabel.setText(storageObjectType + " Property");
			 		titleLabel.setIcon(new ImageIcon(PropertyPanel.class.getResource("/images/folder.png")));
			 		addRemovePanel.setVisible(false);
			 		okButton.setVisible(false);
			 		break;
			 
			 	// Any other kind leaves the layout and title exactly as the first constructor
			 	// built them.
			 	default:
			 		break;
			 }
          this.logger.setStatus("End:Setting Panel on Tab in Property Panel.");
      }	catch (Exception e){
          String stack = LogUtil.stackTraceToString(e);
          this.logger
                  .removeEntry("Exception caught while set panel Tab on Property Panel. "
                          + "stacknum: " + stack + " error: " + e.getMessage());
      }
   }
   
   /**
    * setup the appropriate table model for this instance
    * 
    * @param tabName
    */
   private void setupTableModel(String tabName) {  
      try
      {
          this.logger
                  .setStatus("Start:Setting data and Header on Property Panel.");
          // Removing the table header hides the column titles only; the columns keep their names
          // for the getColumn calls below and in bindListeners.
          this.table.setTableHeader(null);
			 DefaultTableModel tableModel = null;
			 // Matched case-insensitively: "Bucket" and "VirtualFolder" get their own row sets and
			 // any other text gets the object rows.
			 if (tabName.equalsIgnoreCase("Bucket")) {
				 tableModel = new DefaultTableModel(new Object[][] {
						 { "Bucket", "" },
						 { "Owner ID", "" },
						 { "Owner Name", "" },
						 { "Location", "" },
						 { "Created Date", "" },
						 { BucketTab.BucketLogging.getLabel(), "" },
						 { BucketTab.BucketVersioning.getLabel(), "" },
						 { "Total Files", "" },
						 { "Total Folders", "" },
						 { "Total Size", "" },
						 { "Total Objects", "" } }, new String[] {
						 "Header", "Value" });
			 } else if (tabName.equalsIgnoreCase("VirtualFolder")) {
				 // The Type cell is preset to the raw tab name; the folder branch of the public
				 // constructor later overwrites it with "Virtual Folder".
				 tableModel = new DefaultTableModel(new Object[][] {
						 { "Object", "" }, 
						 { "Bucket", "" },
						 { "Type", tabName },
						 { "Total Files", "" },
						 { "Total Folders", "" }, 
						 { "Total Size", "" },
						 { "Total Objects", "" } }, new String[] { "Header",
						 "Value" });
			 } else {
				 // Object rows end with the "- Custom Headers" marker and a null value;
				 // loadObjectDetails finds this row and inserts the object's own headers below it.
				 tableModel = new DefaultTableModel( new Object[][] {
						 { "Object", "" }, 
						 { "Bucket", "" },
						 { "Owner ID", "" },
						 { "Owner Name", "" }, 
						 { "Size", "" },
						 { "Date", "" },
						 { "Last Modified Date", "" },
						 { "Type", "" }, 
						 { "Id-2", "" },
						 { "Request Id", "" },
						 { "Version Id", "" },
						 { "ETag", "" },
						 { "lordara-md5", "" }, 
						 { "md5-hash", "" },
						 { "lordara-filelastmodifieddate", "" },
						 { "User Name", "" },
						 { "Storage Type (RRS)", "" },
						 { "Server Side Encryption", "" },
						 { "Restore Last Version", "" },
						 { "- Custom Headers", null }, }, new String[] { "Header",
						 "Value" });
			 }

			 // Setting a new model rebuilds the columns, so the width limits must be set after
			 // this call.
			 table.setModel(tableModel);
			 // Label column is capped at 150 pixels so the value column gets the rest of the
			 // width.
			 table.getColumn("Header").setPreferredWidth(150);
			 table.getColumn("Header").setMaxWidth(150);
          this.logger.setStatus("End:Setting data and Header on Property Panel.");
      }
      catch (Exception e)
      {
          // A failure leaves whatever model was there before, possibly the empty placeholder, and
          // the code after the catch still runs on it.
          String stack = LogUtil.stackTraceToString(e);
          this.logger
                  .removeEntry("Exception caught while Setting data and Header on Property Panel.. "
                          + "stacknum: " + stack + " error: " + e.getMessage());
      }
      
      // now setup model and buttons
      this.tableModel = (DefaultTableModel) this.table.getModel();
      // Re-installs the model that is already set; setupButtons then writes widgets into its value
      // cells by matching row labels.
      this.table.setModel(this.tableModel);
      this.setupButtons();
   }

   /**
    * bind the various listeners once we are ready
    */
   private void bindListeners() {
        try
       {
           this.logger.setStatus("Start:Setting Renderer on Property Panel.");
           // Both columns share PropertyTableRenderer, told apart by its boolean arguments, so
           // label and value cells can hold JLabel or CellEditor objects.
           this.table.getColumn("Header").setCellRenderer(new PropertyTableRenderer(this, true, true));
           this.table.getColumn("Header").setCellEditor(new PropertyHeaderCellEditor(this, new JCheckBox()));
           this.table.getColumn("Value").setCellRenderer(new PropertyTableRenderer(this, false, false));
           // Both editors are built around a throwaway JCheckBox, the constructor shape
           // DefaultCellEditor-style editors take.
           this.table.getColumn("Value").setCellEditor(new PropertyValueCellEditor(this,new JCheckBox(),false));
           // Editors are read back from the columns so other code can reach exactly the instances
           // installed here.
           this.valueEditor = this.table.getColumn("Value").getCellEditor();
           this.headerEditor = this.table.getColumn("Header").getCellEditor();
           this.logger.setStatus("End:Setting Renderer on Property Panel.");
       }
       catch (Exception e)
       {
           String stack = LogUtil.stackTraceToString(e);
           this.logger
                   .removeEntry("Exception caught while Setting Renderer on Property Panel. "
                           + "stacknum: " + stack + " error: " + e.getMessage());
       }
       
	  // Listeners are attached outside the try, so they are bound even when installing renderers
	  // failed.
	  this.table.addMouseListener(new PropertyTableMouseListener(this));

	  // Each button listener is given this panel; OK, Cancel, Add and Remove all act through it.
	  this.okButton.addActionListener(new PropertyPanelOkButtonListener(this));
	  this.cancelButton.addActionListener(new PropertyPanelDisposeListener(this));
	  this.addButton.addActionListener(new AddCustomHeaderListener(this));
	  this.removeButton.addActionListener(new RemoveMetadataListener(this));
   }
   
   /**
    * Constructor for Property Panel
    * 
    * @param titleType -
    *            type of panel
    * @param bucketName
    * @param objectName
    * @param s3Service -
    *            reference to <br/>
    *            S3Service
    * @param storageClass
    * @param sourceBucket
    * @param logger -
    *            refrence to <br/>
    *            MainController
    * @param owner -
    *            reference to <br/>
    *            the owning window
    */
   public PropertyPanel(
           String titleType,
           String bucketName,
           String objectName,
           g_2 s3Service,
           String storageClass,
           String sourceBucket,
           MainController logger,
           MainWindow owner) {
      // Chains to the setup constructor, which builds and labels the table before any field below
      // is set, so those setup steps cannot use bucketName, s3Service, owner or storageClass.
      this(titleType, logger);
       this.bucketName = bucketName;
       this.bucketRef = new org.jets3t.service.c.x(bucketName);
       this.objectRef = new org.jets3t.service.c.ab(objectName);
       this.objectKey = objectName;
       this.s3Service = s3Service;
       this.storageClass = storageClass;
       this.owner = owner;
       this.sourceBucket = sourceBucket;

       try
      {
          // Without permission only a status message is shown and the value column stays empty;
          // showDialog repeats the same check before showing anything.
          if (!logger.isActionAllowed(this.bucketRef.getName(), S3Operation.ObjectProperties))
           {
               owner.showStatus("You do not have Permission for Object Properties", false);
               return;
           }
           else
           {
               // Folder panels only get placeholders and a background listing; every other title
               // goes to the object branch.
               if (titleType.equalsIgnoreCase("VirtualFolder"))
               {

                   try
                   {
                       this.logger.setStatus("getDetailVirtualFolder is invoked ");
							BucketObjectController obj = null;
					       // obj stays null unless the owner is a BucketObjectController, and then
					       // the queueOnly lister form is never chosen.
					       if (owner instanceof BucketObjectController) {
					    	   obj = (BucketObjectController) owner;
					       }
					       int rowCount = table.getRowCount();
					       String header;
					       Object firstColumnValue;
					       for (int i = 0; i < rowCount; i++) {
					    	   // Labels may be plain Strings or JLabels, so the text is taken from
					    	   // whichever form is present before matching it to a BucketTab.
					    	   firstColumnValue = table.getValueAt(i, 0);
					        if (firstColumnValue instanceof JLabel)
					            header = ((JLabel) firstColumnValue).getText();
					        else
					            header = (String) firstColumnValue;

					        // Each label is mapped through BucketTab.fromLabel, so row labels must
					        // match the enum's labels for the value to be filled.
					        BucketTab type = BucketTab.fromLabel(header);
					        switch (type) {
			                  case BUCKET:
			
			                          setRowValue(bucketName, i, 1);
			
			                          break;
			                      case Total_Folders:
			
			                          // Totals are unknown until the background listing runs, so
			                          // all four total rows start with the same waiting text.
			                          setRowValue("Calculating. Please wait...", i, 1);
			
			                          break;
			                      case Total_Files:
			                          setRowValue("Calculating. Please wait...", i, 1);
			
			                          break;
			                      case Total_Size:
			                          setRowValue("Calculating. Please wait...", i, 1);
			
			                          break;
			                      case Total_Objects:

			                          setRowValue("Calculating. Please wait...", i, 1);

			                          break;
										 case Type:
			
										 setRowValue("Virtual Folder", i, 1);
			
			                          break;
			                      case Object:
			
			                          setRowValue(objectRef.getKey(), i, 1);
			
			                          break;
			                      default:
			                          break;
			
			                  }
			
			              }
			              // list the folder contents in the background to compute the totals
			              objectName = this.objectRef.getKey();
			              // A queueOnly owner gets a lister built with that flag; otherwise the
			              // plain form is used.
			              if ( obj != null &&  obj.queueOnly) {
			       	   		listingTask = new TrashFolderLister(s3Service,  obj.queueOnly);
			              } else {
			            	  listingTask = new TrashFolderLister(s3Service);
			              }
							listingTask.setLogger(logger);
			              listingCallback = new BucketStatistics();
			              // The folder key goes in the third argument; the bucket panel passes
			              // null there to list the whole bucket.
			              listingTask.listObjectsInBackground(this.bucketRef.getName(), null,
			                      objectName, listingCallback);
			              // Updater thread starts only after the listing has been started and is
			              // given the panel itself.
			              PropertyDetailsUpdater sizeCal = new PropertyDetailsUpdater(this);
			              sizeCal.start();

			              this.logger.setStatus("Exit from getDetailVirtualFolder ");
			          }
			          catch (RuntimeException e)
			          {
			              String stack = LogUtil.stackTraceToString(e);
			              this.logger.removeEntry(" Exception in getDetailVirtualFolder "
			                      + "Error-" + e.getMessage() + " Stacktrace " + stack + " "
			                      + "Cause " + e.getCause());
			              return;
			          }

			      }
			      else
			      {
              // Object branch casts owner to BucketObjectController without a check; any other
              // owner type raises ClassCastException, which the outer catch logs.
              VersionListingTask versionListing = new VersionListingTask();
              TrashFolderLister listingTask = new TrashFolderLister(((BucketObjectController) owner).getS3Service(), true);
                ((BucketObjectController) owner).listObjects(listingTask, versionListing, true);
               // versionTable must be filled before loadObjectDetails, whose Restore Last Version
               // case reads it.
               versionTable = versionListing.versionRows;
               loadObjectDetails();
           }
       }
       }
       catch (Exception e)
       {
           // Also receives the rethrown exception from loadObjectDetails, whose message already
           // holds the user-facing text.
           this.logger.removeEntry("Exception caught while Getting Property of "
                   + titleType + ". " + "stacknum: " + LogUtil.stackTraceToString(e) + " error: "
                   + e.getMessage());
       }
   }

   /**
    * this.constructor is responsible for populating bucket related data
    * 
    * @param bucketName -
    *            BucketName
    * @param s3Service -
    *            reference to <br/>
    *            S3Service
    * @param logger -
    *            reference to <br/>
    *            MainController
    * @param bucketLists -
    *            refrence to <br/>
    *            BucketLists
    */
   public PropertyPanel(
           String bucketName,
           g_2 s3Service,
           MainController logger,
           BucketOperationEvent bucketLists) {
      // Always builds a bucket panel, whatever kind the caller might expect.
      this("Bucket", logger);
      this.bucketName = bucketName;
       this.bucketRef = new org.jets3t.service.c.x(bucketName);
       this.s3Service = s3Service;
       this.bucketList = bucketLists;
     
        // Without permission the status goes to bucketList and every value cell stays empty.
        if (!logger.isActionAllowed(this.bucketRef.getName(), S3Operation.ObjectProperties))
                {
                    this.bucketList.showStatus("You do not have Permission for Object Properties" , false);
                    return ;
                }
        else
        {
         try
         {
           try
          {
              this.logger.setStatus("getDetaiBucket is invoked ");

              org.jets3t.service.c.x selBucket = new org.jets3t.service.c.x(this.bucketName);
              org.jets3t.service.c.x tempBucket = null;
              // Set to 1 only when a selected bucket with the same name is found, which decides
              // where owner and date come from.
              int flag = 0;
                try
                {
                   boolean isVerisoning = true;
                   String owner = "", id = "", bucketcreationDate = "";
                    SimpleDateFormat mydate = new SimpleDateFormat(
                            "E, dd MMM yyyy HH:mm:ss");
                    Date date = null;

                    // selectedBuckets may be null or contain null entries; both are skipped and
                    // the lookup falls back to the service.
                    if (this.bucketList.selectedBuckets != null)
                    {
                        int slBucketsNo = this.bucketList.selectedBuckets.length;
                        for (int count = 0; count < slBucketsNo; count++)
                            if (this.bucketList.selectedBuckets[count] != null)
                                if (this.bucketList.selectedBuckets[count].getName().equals(this.bucketName))
                                {
                                    tempBucket = this.bucketList.selectedBuckets[count];
                                    flag = 1;
                                    break;
                                }
                    }

                    // Cached path: owner, id and creation date come from the matching selected
                    // bucket, but only when its c() result is non-null.
                    if (flag == 1 && tempBucket.c() != null)
                    {
                        owner = tempBucket.c().b();
                        id = tempBucket.c().a();
                        bucketcreationDate = mydate.format(tempBucket.getCreationDate());
                    }
                    else
                    {
	                    // Fallback path: owner name and id come from the service result, and the
	                    // created date becomes the time of this call as formatted by
	                    // LogUtil.formatNow.
	                    org.jets3t.service.c.ac list =  (org.jets3t.service.c.ac) this.s3Service.M(this.bucketName).a();
	                    SequenceCounters.nextCounterB();

	                    /* Owner of the bucket */
	                    owner = list.getDisplayName();
	                    id = list.getId(); /*
	                                            * Canonical id of the
	                                            * user.
	                                            */
	                    bucketcreationDate = LogUtil.formatNow(
	                            "E, dd MMM yyyy HH:mm:ss");
	                 
                    }
                    
                    // A null region later shows as "US"; any other value is mapped below.
                    String regionName = this.s3Service.f(this.bucketName);

                    SequenceCounters.nextCounterC();
                    // Formatting then parsing with the same pattern turns the text back into a
                    // Date at whole-second precision; for example "Mon, 03 Jun 2019 10:15:30"
                    // parses back to that second with milliseconds dropped.
                    date = mydate.parse(bucketcreationDate);


                    // "EU" is first rewritten to "eu-west-1", then a region equal to any
                    // regionEndpoints value is replaced by that entry's key.
                    if (regionName != null)
                    {
                    	if(regionName.equalsIgnoreCase("EU")) {
                    		regionName="eu-west-1";
                    	}
                    	// The loop keeps going after a match and compares the replaced name with
                    	// later values too.
                    	for(String key : (Set<String>) LogUtil.regionEndpoints.keySet()) {
                    		String value = (String) LogUtil.regionEndpoints.get(key);
                    		if(regionName.equalsIgnoreCase(value)) {
                    			regionName = key;
                    		}
                    	}
                    }
                    else
                        regionName = "US";

                    // An empty or null target prints "Bucket logging not enabled"; otherwise
                    // "Logged to " plus the target bucket.
                    String TargetLoggingBucket = this.bucketList.getTargetBucketLogging(this.bucketName);
                    String targetLogging = "";
                    if (TargetLoggingBucket != null && !TargetLoggingBucket.equalsIgnoreCase(""))
                        targetLogging = "Logged to "+TargetLoggingBucket;
                    else
                        targetLogging = "Bucket logging not enabled";

					// isVersioningEnabled false shows "Suspended", and an h_2 exception from the
					// lookup shows "N/A" instead of failing the panel.
					String versioningStatus = "";
					try {
						org.jets3t.service.model.S3BucketVersioningStatus bKVirsionStatus = this.s3Service
						.e(this.bucketName);
					isVerisoning = bKVirsionStatus.isVersioningEnabled();
					if (isVerisoning) {
						versioningStatus = "Enabled";
						} else {
						versioningStatus = "Suspended";
                    }
					} catch (h_2 exception) {
						versioningStatus = "N/A";
					}
                    // Same label-to-row matching as the folder branch, with extra cases for the
                    // bucket-only rows.
                    int rowCount = table.getRowCount();
					String header;
					Object firstColumnValue;
					for (int i = 0; i < rowCount; i++) {
						firstColumnValue = table.getValueAt(i, 0);
						if (firstColumnValue instanceof JLabel)
							header = ((JLabel) firstColumnValue).getText();
						else
							header = (String) firstColumnValue;

                  BucketTab type = BucketTab.fromLabel(header);
                  switch (type) {
                      case BUCKET:

							setRowValue(this.bucketName, i, 1);

                          break;
                      case Created_Date:
							// Date.toString uses Java's default format, not the pattern used to
							// parse the date above.
							setRowValue(date.toString(), i, 1);
                          break;
                      case Location:
							setRowValue(regionName, i, 1);
                          break;
                      case Owner_Name:
							setRowValue(owner, i, 1);
                          break;
                      case Owner_ID:
							setRowValue(id, i, 1);
                          break;
                      case BucketLogging:
							setRowValue(targetLogging, i, 1);
                          break;
                      case BucketVersioning:
							setRowValue(versioningStatus, i, 1);
                          break;
                      case Total_Folders:

							setRowValue("Calculating. Please wait...", i, 1);

                          break;
                      case Total_Files:
							setRowValue("Calculating. Please wait...", i, 1);

                          break;
                      case Total_Size:
							setRowValue("Calculating. Please wait...", i, 1);

                          break;
                      case Total_Objects:
							setRowValue("Calculating. Please wait...", i, 1);

                          break;
                      case Type:

							setRowValue("Bucket", i, 1);

                          break;
                      default:
                          break;

                  }

              }

                    // Null third argument lists the whole bucket; the totals rows keep their
                    // waiting text until SizeCalculatorThread, given this panel, runs.
                    listingTask = new TrashFolderLister(this.s3Service);
                    listingTask.setLogger(this.logger);
                    listingCallback = new BucketStatistics();
                    listingTask.listObjectsInBackground(this.bucketName, null, null,
                            listingCallback);
                    SizeCalculatorThread sizeCal = new SizeCalculatorThread(this);
                    sizeCal.start();
                }
                catch (Exception e)
                {

                    // The exception text is matched case-insensitively for "accessdenied" and
                    // "nosuchbucket" and rethrown as a plain Exception with a readable message.
                    String errormessage = e.toString();

                    if (errormessage.toLowerCase(Locale.getDefault()).contains("accessdenied"))
                    {
                        Exception e1 = new Exception(
                                "You are not authorized to see the properties of the selected Bucket.");
                        // A plain Exception skips the RuntimeException handler below and reaches
                        // the outermost catch, which only logs it.
                        throw e1;
                    }
                    else if (errormessage.toLowerCase(Locale.getDefault()).contains("nosuchbucket"))
                    {
                        Exception e1 = new Exception("The specified bucket does not exist.");

                        throw e1;

                    }
                    else
                    {
                        String stack = LogUtil.stackTraceToString(e);
                        this.logger.removeEntry("getDetaiBucket error-" + e.getMessage()
                                + " Stacktrace " + stack + " " + "cause-"
                                + e.getCause());
                        this.logger
                                .setStatus("Return from getDetaiBucket in case of exception");

                        Exception ex = new Exception(
                                "Unable to show the properties of the selected Bucket.");

                        // Other failures are logged in full here and then logged again by the
                        // outermost catch with the shorter message.
                        throw ex;

                    }

                }

				// Reached only when the lookups and row filling above completed without an
				// exception.
				this.logger.setStatus(" return from getDetaiBucket() ");
            }
            catch (RuntimeException e)
            {
                String stack = LogUtil.stackTraceToString(e);
                this.logger.removeEntry(" Exception in getDetaiBucket " + "Error-"
                        + e.getMessage() + " Stacktrace " + stack + "" + "Cause "
                        + e.getCause());

            }
         }
        catch (Exception e)
       {
           this.logger
                  .removeEntry("Exception caught while Getting Property of Bucket. "
                          + "stacknum: "
                          + LogUtil.stackTraceToString(e)
                          + " error: "
                          + e.getMessage());
       }
        }
    }

	/**
	 * Writes through tableModel while reading through the table, and always targets the value
	 * column whatever columnIndex says.
	 */
	public final void setRowValue(String value, int rowIndex, int columnIndex) {
		try {
			logger.setStatus("Start:Updating Table on Property Panel.");
			// values always live in the second column
			Object cellValue = table.getValueAt(rowIndex, 1);
			// A widget cell keeps the widget: its value is set and the same object is stored again
			// so the model reports the change.
			if (cellValue instanceof CellEditor) {
				((CellEditor) cellValue).setValue(value);
				tableModel.setValueAt(cellValue, rowIndex, 1);
			} else {
				tableModel.setValueAt(value, rowIndex, 1);
			}
			// Writes below the marker row enable OK only after loadObjectDetails has set
			// hasCustomHeaders.
			if ((hasCustomHeaders) && (rowIndex > customHeaderRow)) {
				okButton.setEnabled(true);
			}
			// Each update ends with table.addNotify(), as insertInTable and setupButtons do after
			// their changes.
			table.addNotify();
			this.logger.setStatus("End:Updating Table on Property Panel.");
		} catch (Exception e) {
			// Failures are logged only, so a bad row index leaves the table unchanged without
			// reaching the caller.
			String stack = LogUtil.stackTraceToString(e);
			logger.removeEntry("Exception caught while Update Table on Property Panel. "
					+ "stacknum: "
					+ stack
					+ " error: "
					+ e.getMessage());
		}
	}

   /**
    * load details for one object to show in properties panel
    */
   private void loadObjectDetails() throws Exception {
       this.logger.setStatus("getDetailObject is invoked ");
       // Both maps are recreated on each call, dropping entries from any earlier load.
       this.metadata = new HashMap();
       this.lowerCaseMetadata = new HashMap();
       String key = "";
       String bucket = "";
       String size = "";
       String modifieddate = "";
       Iterator it = null;

       String etag = "";
       String id = "";
       String user = "";
       String owner = "";

       String date = "";
       String requestId = "";
       String lordaRaUser = "";
       String lordaRaMD5 = "";
       String awsId2 = "";
       String md5Hash = "";
       String fileLastModifiedDate = "";
       Vector metadataList = null;
       String encryptionVal = "Disabled";
       String versionIdVal = "Disabled";
       BucketObjectController tempObjRef = null;
       try {
       this.logger.setStatus("getDetailObject is invoked ");
       try {
           Map htMetaData = null;
           // With no service the method returns before touching any row, and the "Return from"
           // status is not logged.
           if (this.s3Service == null)
               return;
           if (this.owner instanceof BucketObjectController) {
               tempObjRef = (BucketObjectController) this.owner;
           } 
           org.jets3t.service.c.ab signleS3Object = null;
           // queueOnly owners with a source bucket use the three-argument lookup; all other cases
           // pass bucketRef and the key.
           if (tempObjRef != null && tempObjRef.queueOnly && this.sourceBucket != null) {
				signleS3Object = s3Service.b(this.sourceBucket, bucketRef.getName(), objectRef.getKey());
           } else {
               signleS3Object = s3Service.b(this.bucketRef, objectRef.getKey());
			}
           SequenceCounters.nextCounterD();
           // key, bucket and the ETag shown in the ETag row come from the lookup result and
           // bucketRef, not from the header map.
           key = signleS3Object.getKey();
           bucket = bucketRef.getName();
           id = signleS3Object.getETag();
           org.jets3t.service.c.ah accessList = s3Service.a(this.bucketRef).a();
           // owner fills the Owner Name row while user fills Owner ID and the "id" metadata entry.
           owner = accessList.b();
           SequenceCounters.nextCounterB(); /*
                                                * Canonical id of the user.
                                                */
           user = accessList.a();
           htMetaData = signleS3Object.b();
           it = htMetaData.keySet().iterator();
           metadataList = new Vector();
           // Each header key is classified once; unmatched keys not in systemHeaders become custom
           // rows.
           while (it.hasNext()) {
               String tempString = it.next().toString();
               // Last-Modified and Content-Length use separate ifs, so they also run through the
               // else-if chain below, where their systemHeaders entries keep them out of the
               // custom list.
               if (tempString.equalsIgnoreCase("Last-Modified")) {
                   modifieddate = htMetaData.get(tempString).toString();
               }

               if (tempString.equalsIgnoreCase("Content-Length"))

                   size = htMetaData.get(tempString).toString();
               if (tempString.equalsIgnoreCase("Date")) {
                   date = htMetaData.get(tempString).toString();
				} else if (tempString.equalsIgnoreCase("Etag")) {
                   etag = htMetaData.get(tempString).toString();
				} else if (tempString.equalsIgnoreCase("lordara-md5")) {
                   lordaRaMD5 = htMetaData.get(tempString).toString();
				} else if (tempString.equalsIgnoreCase("lordara-sha1")) {
                   String lordaRaSHA1 = htMetaData.get(tempString).toString();

				} else if (tempString.equalsIgnoreCase("version-id")) {
                   // Rows show "Disabled" for Version Id and encryption unless the matching header
                   // is present.
                   versionIdVal = htMetaData.get(tempString).toString();

				} else if (tempString.equalsIgnoreCase("lordara-filelastmodifieddate")) {
                   // A numeric value is read as milliseconds, e.g. "1700000000000" goes through
                   // BigInteger to a long and is formatted by LogUtil.formatMillisToDate;
                   // non-numeric text stays as received because the assignment above already
                   // happened.
                   try{
                       fileLastModifiedDate = htMetaData.get(tempString).toString();
                       if (fileLastModifiedDate == null || fileLastModifiedDate.equalsIgnoreCase(""))
                           fileLastModifiedDate = "";
                       else
                       {
                           // Getting previous date string from Long string
                           BigInteger bigInteger = new BigInteger(String.valueOf(fileLastModifiedDate));
                           fileLastModifiedDate = LogUtil.formatMillisToDate(bigInteger.longValue());
                       }
                   }
                   catch (Exception ef) {
                       this.logger.setStatus("Exception while conveting long"
                                             +" String into data String format in"
                                             +" add metadata Error:" + ef.toString());
                   }
               }
				else if (tempString.equalsIgnoreCase("id-2")) {
                   awsId2 = htMetaData.get(tempString).toString();
               }
				else if (tempString.equalsIgnoreCase("md5-hash")) {
                   md5Hash = htMetaData.get(tempString).toString();
               }
				else if (tempString.equalsIgnoreCase("request-id")) {
                   requestId = htMetaData.get(tempString).toString();
               }
				else if (AppConfig.userNameShown && tempString.equalsIgnoreCase("lordara-user")) {
                   lordaRaUser = htMetaData.get(tempString).toString();
				}
				else if (!systemHeaders.contains(tempString)) {
					// Do not display server side encryption, we display it separately
					if (tempString.equalsIgnoreCase("server-side-encryption")) {
						// Encryption is shown in its own checkbox row, not as a custom header.
						encryptionVal = "Enabled" ;
					} else {
						// Each custom header is stored as a two-element list, in the header map's
						// iteration order.
						metadataList.add(Arrays.asList(tempString, htMetaData
								.get(tempString)));
					}
				}
           }
           // Rows here are the fixed rows of the object model; custom rows are inserted only after
           // this loop.
           int rowCount = table.getRowCount();
           // Reset to 0 and then set to the index of the last label containing "Custom Header", so
           // it is never -1 after this point.
           this.customHeaderRow = 0;
           for (int k = 0; k < rowCount; k++) {
               Object cell = table.getValueAt(k, 0);
               String tempRow;
               if (cell instanceof JLabel)
                   tempRow = ((JLabel) cell).getText();
               else
                   tempRow = (String) cell;
               if (tempRow.contains("Custom Header"))
                   this.customHeaderRow = k;
				// Without AppConfig.userNameShown, the User Name row is shrunk to one pixel instead of
				// removed. Later row indices, including customHeaderRow, therefore stay as built.
				if (!AppConfig.userNameShown && tempRow
						.equalsIgnoreCase(BucketTab.User_Name.getLabel())) {
  					// make the row invisible
                   this.table.setRowHeight(k, 1);
                   // Row-height changes are followed by addNotify, the same refresh used after
                   // value updates.
                   this.table.addNotify();
                   continue;
               }

               try {
                   // Each case fills one fixed row; fromLabel throwing IllegalArgumentException
                   // means a label with no BucketTab match.
                   BucketTab type = BucketTab.fromLabel(tempRow);
                   switch (type)
                   {
                       case BUCKET:
                           setRowValue(bucket, k, 1);
                           break;
                       case Owner_Name:
                           setRowValue(owner, k, 1);
                           break;
                       case Owner_ID:
                           setRowValue(user, k, 1);
                           break;
                       case Type:
                           setRowValue("File", k, 1);
                           break;
                       case Object:
                           setRowValue(key, k, 1);
                           break;
                       case SIZE:
                           setRowValue(size, k, 1);
                           break;
                       case Last_Modified_Date:
                           setRowValue(modifieddate, k, 1);
                           break;
                       case ETag:
                           setRowValue(id, k, 1);
                           break;
                       case Date:
                           setRowValue(date, k, 1);
                           break;
                       case VersionId:
                           setRowValue(versionIdVal,k,1);
                           break;
                       case Md5_hash:
                           setRowValue(md5Hash, k, 1);
                           break;
                       case Lordara_md5:
                           setRowValue(lordaRaMD5, k, 1);
                           break;
                       case Lordara_filelastmodifieddate:
                           setRowValue(fileLastModifiedDate, k, 1);
                           break;
                       case Request_Id:
                           setRowValue(requestId, k, 1);
                           break;
                       case Id_2:
                           setRowValue(awsId2, k, 1);
                           break;
                       case User_Name:
                           setRowValue(lordaRaUser, k, 1);
                           break;
                       case Storage_Type:
                           String srotageValue = this.storageClass;

                           // A null storageClass throws a NullPointerException here, which the
                           // RuntimeException handler catches, leaving later rows and the metadata
                           // maps unfilled.
                           if (srotageValue.equalsIgnoreCase("REDUCED_REDUNDANCY"))
                               setRowValue(String.valueOf(true), k, 1);
                           else
                               setRowValue(String.valueOf(false), k, 1);

                           break;
                       case Server_Side_Encryption:
                           // The encryption cell shows "true" only when the server-side-encryption
                           // header was seen in the loop above.
                           if (encryptionVal.equalsIgnoreCase("enabled")) {
                               setRowValue(String.valueOf(true),k,1);
                           } else {
                               setRowValue(String.valueOf(false),k,1);
                           }
                           break;
                       case Restore_Last_Version :
                       {
                           // At most one version row means there is nothing earlier to restore, so
                           // the row shows "N/A" and the Restore button is disabled.
                           if (this.versionTable.size() <= 1)
                           {
                               setRowValue("N/A", k, 1);
                               this.restoreButton.getBrowseButton().setEnabled(false);
                               break;
                           }

                           // Reads the entry under Integer key 1; when its column 3 says
                           // "Version", its column 1 is shown, otherwise "N/A".
                           String storageStatus = String.valueOf(((Vector)this.versionTable .get(1)).get(3));
                           if (storageStatus.equalsIgnoreCase("Version"))
                               setRowValue(String.valueOf(((Vector) this.versionTable .get(1)).get(1)), k, 1);
                           else
                               setRowValue("N/A", k, 1);

                           break;
                       }
                       default :
                           break;
                   }
               }
               catch (IllegalArgumentException iae)
               {
                   // rows without a matching label are left as they are
               }
           }
           // Fixed entries are mirrored into both maps, so updateMetaData cannot replace them with
           // a custom row of the same name in any case.
           this.metadata.put("key", key);
           this.lowerCaseMetadata.put("key", key);
           this.metadata.put("bucket", bucket);
           this.lowerCaseMetadata.put("bucket", bucket);
           this.metadata.put("id", user);
           this.lowerCaseMetadata.put("id", user);

           this.metadata.put("lordara-md5", lordaRaMD5);
           this.lowerCaseMetadata.put("lordara-md5", lordaRaMD5);
           this.metadata.put("id-2", awsId2);
           this.lowerCaseMetadata.put("id-2", awsId2);
           this.metadata.put("request-id", requestId);
           this.lowerCaseMetadata.put("request-id", requestId);
           this.metadata.put("md5-hash", md5Hash);
           this.lowerCaseMetadata.put("md5-hash", md5Hash);
           this.metadata.put("Last-Modified", modifieddate);
           this.lowerCaseMetadata.put("last-modified", modifieddate);
           this.metadata.put("Content-Length", size);
           this.lowerCaseMetadata.put("content-length", size);
           this.metadata.put("lordara-filelastmodifieddate", fileLastModifiedDate);
           this.lowerCaseMetadata.put("lordara-filelastmodifieddate", fileLastModifiedDate);
           // lordara-user is carried only when AppConfig.userNameShown is set, the same condition that
           // keeps its row visible.
           if (AppConfig.userNameShown) {
               this.metadata.put("lordara-user", lordaRaUser);
               this.lowerCaseMetadata.put("lordara-user", lordaRaUser);
			}
           // Rows go directly under the marker: with the marker at index 19, the first custom
           // header lands at 20, the next at 21, and so on.
           for (int m = 0; m < metadataList.size(); m++) {
               Object tempList = metadataList.get(m);
               Object[] tempRowList = ((List) tempList).toArray();
               // hasCustomHeaders is still false during these inserts, so they do not enable the
               // OK button.
               insertInTable(tempRowList, this.customHeaderRow + m
					+ 1);
           }
           // Flag is raised after the inserts, so only later edits below the marker enable OK.
           if (this.customHeaderRow != -1)
               this.hasCustomHeaders = true;

		}
		catch (org.jets3t.service.i ex) {
			// LogUtil.getUserFriendlyMessage turns the service exception into text that can be
			// shown in the status bar.
			String errormessage = LogUtil.getUserFriendlyMessage(ex);

			if (errormessage != null) {
				this.owner.showStatus(errormessage, false);
				// An object not in an active tier opens the restore status panel for that key and
				// returns without throwing.
				if (errormessage.contains("ObjectNotInActiveTierError")) {
					// show Restore status panel
					RestoreStatisticsPanel restorePanel = RestoreStatisticsPanel
					.getInstance(logger);
					// attach is called with the owning controller before the panel is shown on its
					// frame.
					RestoreStatisticsPanel.attach(
							tempObjRef);
					restorePanel.showRestorePanel(
							tempObjRef.getFrame(),
							"Restore Object " + key,
							bucket, key, "1", true);
					return;
				}
			}

			this.logger
			.setStatus("S3Property: return from getDetailObject() in case of exception");
			// Any other service error is rethrown, and the constructor's outer catch logs it with
			// this message.
			Exception e = new Exception("Unable to get the Properties of Object"
					+ errormessage);

			throw e;

		}
       this.logger.setStatus("Return from getDetailObject ");
       }
       catch ( RuntimeException e1) {
           String stack = LogUtil.stackTraceToString(e1);
           this.logger.removeEntry("Exception in getDetailObject Error- "
                   + e1.getMessage() + " "+"Stacktrace " + stack + " Cause " + e1.getCause());
       }
   }

   private void insertInTable(final Object[] tempRowList, final int i) {
        try
       {
            this.logger.setStatus("Start:Inserting in Table on Property Panel.");
            DefaultTableModel model = (DefaultTableModel) this.table.getModel();
           // DefaultTableModel.insertRow shifts the rows at and below the index down; an index
           // past the row count throws ArrayIndexOutOfBoundsException, caught below.
           model.insertRow(i, tempRowList);
            // Same OK-button rule as setRowValue, applied to newly inserted rows.
            if ((this.hasCustomHeaders) && (i > this.customHeaderRow)) {
               this.okButton.setEnabled(true);                
           }
           this.table.addNotify();
           
            this.logger.setStatus("End:Inserting in Table on Property Panel.");
        }
       catch ( final Exception e)
       {
           String stack = LogUtil.stackTraceToString(e);
           this.logger.removeEntry("Exception caught while Inserting in Table on Property Panel. "
                           + "stacknum: " + stack + " error: " + e.getMessage());
       }
   }

   /**
    * add the buttons to the form so they can function
    */
   private void setupButtons() {
       try
      {
           this.logger.setStatus("setButton is invoked.");
           // All three widgets are built for every panel kind, but only the object model has
           // labels that match them.
           this.restoreButton = new CellEditor(this.table);
           this.restoreButton.setValue("");
           this.restoreButton.setBrowseButtonText("Restore");
           restoreListener = new RestoreVersionListener(this);
           this.restoreButton.setBrowseListener(this.restoreListener);
           
           // The restore widget uses the one-argument constructor and the other two the
           // four-argument form, the one whose getCheckBox() drives a checkbox cell.
           this.reducedRedundancyButton = new CellEditor(this.table, false, true, false);
           this.reducedRedundancyButton.setBrowseButtonText("...");
           // Checking or clearing the storage box fires EnableApplyListener with this panel.
           this.reducedRedundancyButton.getCheckBox().addActionListener(new EnableApplyListener(this));
           
           this.storageListener = new NoOpActionListener(this);
           this.reducedRedundancyButton.setBrowseListener(this.storageListener);

           // Encryption related code
           this.encryptionButton = new CellEditor(this.table, false, true, false);
           this.encryptionButton.setBrowseButtonText("...");
           // Encryption button listeners
           this.encryptionButton.getCheckBox().addActionListener(new EnableButtonListener(this));
     
           int rowCount = table.getRowCount();
           for (int i = 0; i < rowCount; i++) {
               Object cell = table.getValueAt(i, 0);
               String s = null;
               if (cell instanceof JLabel)
               {
                   JLabel tempLabel = (JLabel) cell;
                   s = tempLabel.getText();
               }
               else if (cell instanceof String)
               {
                   s = String.valueOf(cell);
               }
               // Matching is by substring: "Restore" hits "Restore Last Version" and "Encryption"
               // hits "Server Side Encryption".
               if (s.contains("Restore"))
                   this.tableModel.setValueAt(this.restoreButton, i, 1);
               if (s.contains("Storage Type (RRS)"))
                   this.tableModel.setValueAt(this.reducedRedundancyButton, i,1);
               
               if(s.contains("Encryption")){
                this.tableModel.setValueAt(this.encryptionButton, i, 1);
               }

           }
          this.logger.setStatus("Exit from setButton.");
       }
       catch (Exception e)
      {
          String stack = LogUtil.stackTraceToString(e);
          this.logger.removeEntry("Exception caught while setButton on Property Panel. "
                          + "stacknum: " + stack + " error: " + e.getMessage());
      }  
       // Runs even after a failure above, so the table repaints whatever widgets were placed.
       this.table.addNotify();
   }

   /**
    * introduce a showDailog(...) function to show the control within a dialingBox
    * 
    * @param jFrame
    * @param modal
    */
   public final void showDialog(JFrame jFrame,
            boolean modal) {
       try
      {   
           // Same permission check as the constructors; without it no dialog is built and only a
           // status message is shown.
           if (!this.logger
                  .isActionAllowed(this.bucketRef.getName(), S3Operation.ObjectProperties)) {
               this.owner
                       .showStatus("You do not have Permission for Object Properties",
                                false);
              return;
           } else {
	           this.logger.setStatus("Showing Dialog for Property Panel.");
	           dialog = new JDialog(jFrame);
	           dialog.setTitle("Show Properties");
	           LogUtil.bindEscapeKey(this);
			   // The window close control does nothing by itself; the Cancel button's
			   // PropertyPanelDisposeListener is the close path wired in this class.
			   dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	           dialog.add(this, BorderLayout.CENTER);
	           // Preferred size is set before pack so the dialog opens at 500 by 550 pixels.
	           dialog.setPreferredSize(new Dimension(500, 550));
	           dialog.pack();
	           dialog.setLocationRelativeTo(jFrame);
	           // Modal is set before setVisible, so setVisible blocks the caller until the dialog
	           // is hidden.
	           dialog.setModal(true);
	           URL aboutIconUrl = PropertyPanel.class.getResource("/images/lordara.png");
	           Image img = new ImageIcon(aboutIconUrl).getImage();
	           dialog.setIconImage(img);
	           dialog.setVisible(true);
           }
       }
       catch (Exception e)
       {
           String stack = LogUtil.stackTraceToString(e);
           this.logger
                   .removeEntry("Exception caught while Inserting in Table on Property Panel. "
                           + "stacknum: " + stack + " error: " + e.getMessage());
        }
    }

   /**
    * write the custom headers of the table back to the object's metadata
    */
   void updateMetaData() {
       try
      {
           this.logger.setStatus("BucketObjectACL:Enter update MetaData");
           // Either form of the marker label is accepted; without one the update stops with a
           // message and nothing is sent.
           int customHeaderIndex = LogUtil.findRowIndex(this.tableModel, 0, "+ Custom Headers");
           if (customHeaderIndex == -1) {
               customHeaderIndex = LogUtil.findRowIndex(this.tableModel, 0, "- Custom Headers");
           }
           if (customHeaderIndex == -1) {
               JOptionPane.showMessageDialog(this.owner.getFrame(), "No Custom Header found");
               return;
           }
           // Every row below the marker is treated as a custom header, up to the end of the model.
           for (int row = customHeaderIndex + 1; row < this.tableModel.getRowCount(); row++) {
               String header = null;
               String value = null;
               // A row whose cells cannot be read leaves header and value null and is skipped by
               // the null check below.
               try {
                   if (this.tableModel.getValueAt(row, 0) instanceof JLabel) {
                       header = ((JLabel) this.tableModel.getValueAt(row, 0)).getText();
                   } else {
                       header = (String) this.tableModel.getValueAt(row, 0);
                   }
                   Object cellValue = this.tableModel.getValueAt(row, 1);
                   if (cellValue instanceof CellEditor) {
                       value = ((CellEditor) cellValue).getValue();
                   } else {
                       value = (String) cellValue;
                   }
               } catch (ArrayIndexOutOfBoundsException e) {
                   // a row without a value cell is skipped
               }
               // file name of the object without its path
               String fileName = this.objectKey;
               // Example: "docs/reports/" loses its trailing slash, then everything after the last
               // slash is kept, giving "reports"; a key without a slash stays whole.
               if (fileName.endsWith("/")) {
                   fileName = fileName.substring(0, fileName.length() - 1);
               }
               int lastSlash = fileName.lastIndexOf("/");
               if (lastSlash >= 0) {
                   try {
                       fileName = fileName.substring(lastSlash + 1);
                   } catch (Exception e) {
                       String stack = LogUtil.stackTraceToString(e);
                       this.logger.removeEntry("Exception while updating metadata Error-" + e.getMessage()
                               + " Stacktrace " + stack + " Cause " + e.getCause());
                   }
               }
               // The placeholder token is replaced with the file name encoded by
               // RestUtils.encodeUrlString, e.g. key "docs/a.txt" puts "a.txt" into the value.
               if (value != null && value.indexOf("{$$file_name_without_path_$$}") != -1) {
                   value = value.replace("{$$file_name_without_path_$$}", RestUtils.encodeUrlString(fileName));
               }
               // A row with a missing header or value is dropped without a message.
               if (header != null && value != null) {
                   // Any header whose name contains website-redirect-location, in any case, is
                   // stored under the single x-amz name after S3WebsiteRedirectPanel.normalizeRedirectPath has
                   // reformatted it. It replaces any earlier value for that name.
                   if (header.toLowerCase().contains("website-redirect-location")) {
                       String redirectLocation = S3WebsiteRedirectPanel.normalizeRedirectPath(value);
                       this.metadata.put("x-amz-website-redirect-location", redirectLocation);
                   } else if (!this.lowerCaseMetadata.containsKey(header.toLowerCase())) {
                       this.metadata.put(header, value);
                       this.lowerCaseMetadata.put(header.toLowerCase(), value);
                   }
               }
               // Only the exact lower-case "content-type" key is removed, and the check runs once
               // per custom row.
               if (this.metadata.containsKey("content-type")) {
                   this.metadata.remove("content-type");
                   this.lowerCaseMetadata.remove("content-type");
               }
           }
           // Storage class and encryption headers are added only when the controller's
           // skipAmzHeaders flag is off and the matching box is checked.
           if (!this.logger.skipAmzHeaders && this.reducedRedundancyButton.isChecked()) {
               this.metadata.put("x-amz-storage-class", "REDUCED_REDUNDANCY");
           }
           if (!this.logger.skipAmzHeaders && this.encryptionButton.isChecked()) {
               this.metadata.put("x-amz-server-side-encryption", "AES256");
           }
           S3ObjectManager updater = new S3ObjectManager(this.s3Service, this.logger);
           // Entries are rebuilt from their "key=value" text: "Cache-Control=max-age=60" splits
           // into three parts and is rejoined as value "max-age=60".
           Iterator iterator = this.metadata.entrySet().iterator();
           HashMap headers = new HashMap();
           while (iterator.hasNext()) {
               String[] parts = iterator.next().toString().split("=");
               String headerValue = "";
               // An entry with an empty value such as "key=" splits into one part, because split
               // drops trailing empty strings, and gets an empty value.
               if (parts.length != 2 && parts.length <= 1) {
                   headerValue = "";
               } else {
                   // rejoin values that contain '='
                   for (int i = 1; i < parts.length; i++) {
                       if (i != 1) {
                           headerValue = headerValue + "=";
                       }
                       headerValue = headerValue + parts[i];
                   }
               }
               // System headers are dropped unless also restricted, so "Content-Length" is sent
               // while "key", "bucket", "id" and "Etag" are not.
               if (systemHeaders.contains(parts[0])) {
                   if (restrictedHeaders.contains(parts[0]) && !headers.containsKey(parts[0])) {
                       headers.put(parts[0], headerValue);
                   }
                   continue;
               }
               headers.put(parts[0], headerValue);
           }
           String message;
           // updateMetadata's boolean result only chooses the message text; nothing here retries
           // or rolls back.
           if (updater.updateMetadata(this.bucketName, this.objectKey, headers)) {
               message = "Metadata has been updated for selected object.";
           } else {
               message = "Metadata has not been updated for selected object.";
           }
           // The result is shown as a balloon tip anchored to the controller's progress bar rather
           // than as a dialog.
           LogUtil.showBalloonTip(message, "<html><b>Update MetaData</b></html>", 5,
                   this.owner.getController().progressPanel.getProgressBar(),
                   BalloonTip.Orientation.LEFT_ABOVE, BalloonTip.AttachLocation.ALIGNED, 60, 370);
       }
       catch (Exception e)
       {
           String stack = LogUtil.stackTraceToString(e);
           // Any exception shows one generic message to the user and logs the details with the
           // stack text.
           this.logger.showMessage("Unable to update the metadata.", 0);
           this.logger.removeEntry("Exception while Updating Meta Data Error- " + e.getMessage()
                   + "Stacktrace " + stack + " Cause " + e.getCause());
       }
   }

}
