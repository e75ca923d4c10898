package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.net.URL;
import java.util.Hashtable;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;
import com.lordara.util.RowNumberTable;
import com.lordara.util.LogUtil;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JScrollBar;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import com.lordara.util.AppConfig;
import com.lordara.util.StringCipher;
import com.lordara.util.TaskManager;
import com.centerkey.utils.BareBonesBrowserLaunch;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import java.util.Calendar;
import java.util.Date;
import com.lordara.util.FileDigester;
import com.lordara.util.HashAlgorithm;
import com.lordara.util.SequenceCounters;
import org.jets3t.service.h_2;
import org.jets3t.service.c.ab;
import org.jets3t.service.c.x;
import com.lordara.util.OperationType;
import com.lordara.util.TaskThread;
import java.awt.Cursor;
import java.util.Iterator;
import java.awt.Container;
import java.awt.event.ActionEvent;
import javax.swing.JFileChooser;

/**
 * Panel that compares the contents of a left and a right source side by side.
 */
/**
 * @purpose This Class provides the dual pane viewer functionality used to compare files on local and amazon s3 file system
 */
/**
 * Panel with a left and a right bucket view. Each action reads the two path fields as
 * "bucket:prefix", configures a shared BucketObjectController with the needed service, bucket and
 * progress panel, then hands the upload, download, copy or move to it.
 */
// Panel that compares two sources, local folders or S3 accounts, side by side.
public class ComparerPanel extends TaskMonitor {

	/**
	 * Holds the URL of each icon resource. The constructor and getToolbarPanel overwrite it before
	 * every ImageIcon they build, so after construction it only holds the last icon loaded.
	 */
	private URL imageUrl = null;
	/**
	 * The "Show All" filter toggle. It shares a ButtonGroup with the common, uncommon, left-only
	 * and right-only toggles, so only one filter is selected at a time, and it starts selected.
	 */
	private JToggleButton listToggleButton = null;
	private JToggleButton leftSideOnlyToggle;
	/**
	 * Constraints reused for the table scroll panes and for getToolbarPanel. Each use assigns a
	 * new GridBagConstraints before setting fields, so settings from one component never carry
	 * over to the next.
	 */
	private GridBagConstraints layoutConstraints = null;
	/**
	 * The chunks returned by fileCollector.listObjects in the latest getRemoteList call. A null
	 * value there makes getRemoteList report a listing problem and return null.
	 */
	private org.jets3t.service.StorageObjectsChunk[] objectListings = null;
	CompareFileCollector compareFileCollector = null;
	/**
	 * Objects gathered by the latest remote listing, grown chunk by chunk with
	 * LogUtil.concatObjectArrays. getRemoteList resets it to an empty array on each call, so
	 * objects from a previous bucket or side are not counted again.
	 */
	private org.jets3t.service.c.ab remoteObjects[] = new org.jets3t.service.c.ab[0];
	ThreadGroup uploadThreadGroup = new ThreadGroup("Up Process");
	g_2 upThreadGroupListing = null;
	/**
	 * Service of the right-hand S3 source. onRightSourceSelected sets it, and sets it to null for
	 * "Local File System" or "Select Source"; it lists the right side and is the destination
	 * service when left items are copied, moved or uploaded to the right.
	 */
	g_2 rightService = null;
	private BucketLister bucketListerState = new BucketLister();
	/**
	 * Right-side file index built by compareContent through buildLocalIndex or collectS3Objects
	 * with the right-side flag; compareContent's finally block calls cleanup on it.
	 */
	IndexHandler downloadTask = null;
	IndexHandler leftFilesIndex = null;
	private JFrame ownerFrame = null;
	private JToolBar leftToolBar = null;
	private JToolBar rightToolBar = null;
	private JButton copyLeftButton = null;
	private JButton moveLeftButton = null;
	JButton uploadButton = null;
	private JButton addButton = null;
	private JButton copyRightButton = null;
	private JButton moveRightButton = null;
	private JButton loadButton = null;
	private JButton downloadRightButton = null;
	/**
	 * The ComparisonPanel returned by FolderComparer.showResultTree. The *Objects and *Selection
	 * transfer methods read the selected items from its leftTree and rightTree and report progress
	 * through its getViewOptions().
	 */
	ComparisonPanel compareResult = null;
	/**
	 * True only while loadResources refills the source combos. onLeftSourceSelected,
	 * onRightSourceSelected, onLeftListAction and onRightListAction return at once while it is
	 * set, so the addItem calls do not start listings or authentication.
	 */
	boolean dirty = false;
	private JMenuItem compareLeftItem = null;
	private JMenuItem compareRightItem = null;

	/**
	 * Authenticator for the left S3 source. It is shared by bucketTransferManager, bucketHandler
	 * and the left name-column renderer, and onLeftSourceSelected and getService load the left
	 * credentials into it.
	 */
	S3Authenticator leftAuthenticator = null;
	/**
	 * Authenticator used for the right S3 source: onRightSourceSelected loads the right
	 * credentials into it, the right name-column renderer uses it, and rightBucketRef refers to
	 * the same object.
	 */
	S3Authenticator leftBucketRef = null;
    /**
     * Same object as objectTransferManager, the operation event bound to the right table;
     * onRightSourceSelected gives it the right service and leftBucketRef.
     */
    BucketOperationEvent objectListing = null;
    /**
     * Operation event for the left tree of a comparison result. compareContent creates it with
     * leftService and leftAuthenticator after each successful comparison.
     */
    BucketOperationEvent leftTreeBuilder = null;
    /**
     * Operation event for the right tree of a comparison result. compareContent creates it with
     * rightService and leftBucketRef.
     */
    BucketOperationEvent prefixListing = null;
    /**
     * Same object as bucketHandler and, at construction, as leftTransferHandler. It is tied to
     * leftAuthenticator and leftPathField. compareContent later assigns a new controller to
     * leftTransferHandler, but this field still names the original one.
     */
    BucketObjectController bucketListener = null;
	/**
	 * Same object as leftHandler. It is bound to leftBucketRef and rightPathField and carries
	 * transfers whose bucket lies on the right side, such as leftUpload, leftCopy, leftMove and
	 * rightDownload.
	 */
	BucketObjectController leftOperations = null;
	/**
	 * Starts as the same controller as bucketListener; compareContent replaces it with a
	 * controller bound to the comparison view for the left side, and the right-tree copy, the
	 * right-tree move, rightUploadSelection and leftDownloadSelection use that replacement.
	 */
	BucketObjectController leftTransferHandler = null;
	/**
	 * Created only by compareContent, together with compareResult, and bound to the right side and
	 * the comparison view; leftCopyObjects, leftMoveObjects, leftUploadSelection and
	 * rightDownloadSelection run through it.
	 */
	BucketObjectController leftCopyOperations = null;
	/**
	 * The FolderComparer of the latest content comparison; cancelTasks calls cancel(true) on it.
	 */
	FolderComparer cancelableTask = null;
	private JXHyperlink helpLink = null;
	JButton browseLeftButton;
	JButton browseRightButton;
	/**
	 * Items are "Select Source", "Local File System", then either "Bucket Listing" or the stored
	 * profile names. The handlers match the first two strings exactly (ignoring case) and treat
	 * every other item as an S3 source.
	 */
	JComboBox leftSourceCombo;
	JComboBox rightSourceCombo;
	private JButton cancelButton;
	private JPanel sideToolbarsPanel;
	private JLabel leftSourceLabel;
	private JLabel dateLabel;
	private JLabel ownerLabel;
	private JLabel countLabel;
	private JPanel headerPanel;
	private JPanel footerPanel;
	private JPanel leftPanel;
	private JPanel resultPanel;
	private JPanel centerPanel;
	private JPanel filterPanel;
	private JPanel buttonPanel;
	private JPanel resultOptionsPanel;
	private JPanel sourcesPanel;
	private JLabel spacerLabel;
	private JToolBar commonToolBar;
	private JToolBar actionToolBar;
	private JToolBar rightSideToolBar;
   MainController controller = null;
   /**
    * Same object as cfl. It lists S3 prefixes for getRemoteList and collects local files into an
    * index for buildLocalIndex, and its fileCount is reported after each local collection.
    */
   CompareFileCollector fileCollector = null;
   boolean firstLoad = true;
   private JFrame parentFrame = null;
   JButton closeButton = null;
   /**
    * Same object as bucketLister, the operation event bound to the left table and
    * leftAuthenticator; listAllBuckets and the hash and size comparisons report through it.
    */
   BucketOperationEvent bucketTransferManager = null;
   /**
    * Same object as objectListing, the operation event for the right table and the right-side
    * authenticator.
    */
   BucketOperationEvent objectTransferManager = null;
   BucketObjectController bucketHandler = null;
   BucketObjectController leftHandler = null;

   public ComparerPanel(MainController mainController) {

       // controller must be set first because every catch block below logs through it; the
       // comparer's own code logs through the inherited logger and through ma, the same controller.
       ma = controller = mainController;
       // logger is the object that most methods below use to log, set status and show messages, so
       // it must be set before any of them run.
       logger = mainController;

       // top panel
       sourcesPanel = new JPanel();

       // Components are created first and laid out afterwards. The path fields and browse buttons
       // are each stored under two field names, for example leftBrowseButton and browseLeftButton
       // name the same button, so either name can be used later.
       leftPanel = new JPanel();
       leftSourceLabel = new JLabel();
       leftSourceCombo = new JComboBox();
       dateLabel = new JLabel();
       leftPathField = new JTextField();
       leftBrowseButton = browseLeftButton = new JButton();
       buttonPanel = new JPanel();
       ownerLabel = new JLabel();
       rightSourceCombo = new JComboBox();
       countLabel = new JLabel();
       rightPathField = new JTextField();
       rightBrowseButton = browseRightButton = new JButton();

       headerPanel = new JPanel();

       // common toolbar
       commonToolBar = new JToolBar();

       // side toolbars
       sideToolbarsPanel = new JPanel();

       // action toolbar
       actionToolBar = new JToolBar();
       spacerLabel = new JLabel();

       rightSideToolBar = new JToolBar();

       // middle panel
       footerPanel = new JPanel();
       resultPanel = new JPanel();

       filterPanel = new JPanel();
       resultOptionsPanel = new JPanel();
       centerPanel = new JPanel();
       bucketCombo = new JComboBox();
       cancelButton = new JButton();

       // The panel is a GridBagLayout with four rows: the two source panels, the toolbars, then
       // the left table, the result column and the right table side by side, and finally the
       // progress panel, message combo and feedback button.
       this.setLayout(new GridBagLayout());

       sourcesPanel.setBorder(BorderFactory.createEtchedBorder());
       sourcesPanel.setLayout(new GridBagLayout());

       // leftPanel holds the left source label, combo, path field and browse button in two grid
       // rows.
       leftPanel.setBorder(BorderFactory.createTitledBorder(""));
       leftPanel.setLayout(new GridBagLayout());
       leftSourceLabel.setText("Left Source");
       GridBagConstraints gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.insets = new Insets(6, 6, 4, 4);
       leftPanel.add(leftSourceLabel, gridBagConstraints);

       // A tiny preferred width lets weightx, not the width of the longest item, decide how wide
       // the combo becomes, so long profile names do not widen the panel.
       leftSourceCombo.setPreferredSize(new Dimension(28, 23));
       leftSourceCombo.addActionListener(new
           DelegatingActionHandler(this));
       gridBagConstraints = new GridBagConstraints();
       // REMAINDER ends the first grid row after the combo, so the Path label and field start a
       // new row.
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.insets = new Insets(6, 4, 4, 4);
       leftPanel.add(leftSourceCombo, gridBagConstraints);

       dateLabel.setText("Path");
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.insets = new Insets(4, 6, 6, 4);
       leftPanel.add(dateLabel, gridBagConstraints);

       // As with the combo, the small preferred width lets the field stretch with the panel
       // instead of sizing to its text.
       leftPathField.setPreferredSize(new Dimension(6, 23));
       gridBagConstraints = new GridBagConstraints();
       // RELATIVE leaves the last cell of the row for the Browse button.
       gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.insets = new Insets(4, 4, 6, 4);
       leftPanel.add(leftPathField, gridBagConstraints);

       browseLeftButton.setText("Browse");
       browseLeftButton.addActionListener(new
           LeftBrowseListener(this));
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.insets = new Insets(4, 4, 6, 6);
       leftPanel.add(browseLeftButton, gridBagConstraints);

       // Both source panels get weightx 1.0, so they split the width of the sources row equally.
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       sourcesPanel.add(leftPanel, gridBagConstraints);

       // buttonPanel holds the right-source controls and mirrors leftPanel; ownerLabel and
       // countLabel are its "Right Source" and "Path" labels.
       buttonPanel.setBorder(BorderFactory.createTitledBorder(""));
       buttonPanel.setLayout(new GridBagLayout());
       ownerLabel.setText("Right Source");
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.insets = new Insets(6, 6, 4, 4);
       buttonPanel.add(ownerLabel, gridBagConstraints);

       rightSourceCombo.setPreferredSize(new Dimension(28, 23));
       rightSourceCombo.addActionListener(new
           RightSourceComboListener(this));
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.insets = new Insets(6, 4, 4, 4);
       buttonPanel.add(rightSourceCombo, gridBagConstraints);

       countLabel.setText("Path");
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.insets = new Insets(4, 6, 6, 4);
       buttonPanel.add(countLabel, gridBagConstraints);

       rightPathField.setPreferredSize(new Dimension(6, 23));
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.insets = new Insets(4, 4, 6, 4);
       buttonPanel.add(rightPathField, gridBagConstraints);

       browseRightButton.setText("Browse");
       browseRightButton.addActionListener(new
           RightBrowseListener(this));
       // Default constraints put the right Browse button in the next free cell after the path
       // field.
       buttonPanel.add(browseRightButton, new GridBagConstraints());

       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       sourcesPanel.add(buttonPanel, gridBagConstraints);

       // REMAINDER makes the sources panel fill the first row of the whole panel.
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       this.add(sourcesPanel, gridBagConstraints);

       headerPanel.setBorder(BorderFactory.createTitledBorder(""));
       headerPanel.setLayout(new GridBagLayout());

       // The common toolbar spans the full header width; its buttons are added once initControls
       // runs.
       commonToolBar.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
       commonToolBar.setFloatable(false);
       commonToolBar.setRollover(true);
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.weightx = 1.0;
       headerPanel.add(commonToolBar, gridBagConstraints);

       // sideToolbarsPanel places the left action toolbar, a fixed spacer and the right action
       // toolbar in one row, matching the columns of the tables below.
       sideToolbarsPanel.setLayout(new GridBagLayout());

       actionToolBar.setBorder(null);
       actionToolBar.setFloatable(false);
       actionToolBar.setRollover(true);
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       // The 35-pixel right inset keeps the left toolbar's buttons away from the spacer column.
       gridBagConstraints.insets = new Insets(6, 6, 4, 35);
       sideToolbarsPanel.add(actionToolBar, gridBagConstraints);

       // Fixing all three sizes at 50 by 20 keeps this gap constant, roughly the width of the
       // result column between the tables.
       spacerLabel.setMaximumSize(new Dimension(50, 20));
       spacerLabel.setMinimumSize(new Dimension(50, 20));
       spacerLabel.setPreferredSize(new Dimension(50, 20));
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridx = 1;
       gridBagConstraints.gridy = 0;
       sideToolbarsPanel.add(spacerLabel, gridBagConstraints);

       rightSideToolBar.setBorder(null);
       rightSideToolBar.setFloatable(false);
       rightSideToolBar.setRollover(true);
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridx = 2;
       gridBagConstraints.gridy = 0;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.insets = new Insets(6, 6, 4, 35);
       sideToolbarsPanel.add(rightSideToolBar, gridBagConstraints);

       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.weightx = 1.0;
       headerPanel.add(sideToolbarsPanel, gridBagConstraints);

       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.weightx = 1.0;
       this.add(headerPanel, gridBagConstraints);

       // footerPanel later receives the left table's scroll pane; with weightx and weighty 1.0 it
       // shares extra space with the right table.
       footerPanel.setBorder(BorderFactory.createEtchedBorder());
       footerPanel.setLayout(new GridBagLayout());
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.fill = GridBagConstraints.BOTH;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.weighty = 1.0;
       this.add(footerPanel, gridBagConstraints);

       // resultPanel holds the narrow result column. A fixed width of 50 and weighty only means it
       // grows in height but not in width.
       resultPanel.setBorder(BorderFactory.createEtchedBorder());
       resultPanel.setMaximumSize(new Dimension(50,
           Integer.MAX_VALUE));
       resultPanel.setMinimumSize(new Dimension(50, 16));
       resultPanel.setPreferredSize(new Dimension(50, 16));
       resultPanel.setLayout(new GridBagLayout());
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.fill = GridBagConstraints.BOTH;
       gridBagConstraints.weighty = 1.0;
       this.add(resultPanel, gridBagConstraints);

       // filterPanel holds the right table and ends the third row with REMAINDER.
       filterPanel.setBorder(BorderFactory.createEtchedBorder());
       filterPanel.setLayout(new GridBagLayout());
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = GridBagConstraints.BOTH;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.weighty = 1.0;
       this.add(filterPanel, gridBagConstraints);

       // The bottom row holds centerPanel for the progress panel, the message combo and the
       // feedback button.
       resultOptionsPanel.setBorder(BorderFactory.createTitledBorder(
           ""));
       resultOptionsPanel.setLayout(new GridBagLayout());

       centerPanel.setLayout(new GridBagLayout());
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 0;
       gridBagConstraints.fill = GridBagConstraints.BOTH;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       resultOptionsPanel.add(centerPanel, gridBagConstraints);

       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridx = 1;
       gridBagConstraints.gridy = 0;
       // RELATIVE leaves the last cell for cancelButton, so the message combo takes all remaining
       // width.
       gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.insets = new Insets(0, 4, 0, 6);
       resultOptionsPanel.add(bucketCombo, gridBagConstraints);

       // cancelButton gets FeedbackListener and, further down, the feedback icon; stopping a
       // comparison is done by compareButton3.
       cancelButton.addActionListener(new FeedbackListener(this));
       resultOptionsPanel.add(cancelButton, new GridBagConstraints());

       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       this.add(resultOptionsPanel, gridBagConstraints);

       // Intialize variables here.
       try {
           // One authenticator serves the right side under two names. Its status panel is
           // objectTransferManager, set a few lines below.
           rightBucketRef = leftBucketRef = new S3Authenticator();
           leftBucketRef.setMainFrame(controller);

           // rightTable is only built inside initControls below, so these table assignments are
           // repeated once the controls exist.
           objectListing = objectTransferManager = new BucketOperationEvent();
           objectTransferManager.setController(controller);
           objectTransferManager.setComboAndProgress(bucketCombo, progress);
           objectTransferManager.bucketTable = rightTable;
           objectTransferManager.objectTable = rightTable;
           objectTransferManager.serviceHolder = leftBucketRef;
           leftBucketRef.setStatusPanel(objectTransferManager);

           // leftOperations and leftHandler name one controller working with the right path field,
           // the right table and leftBucketRef. allowEdit is set true for both this controller and
           // bucketHandler.
           leftOperations = leftHandler = new BucketObjectController();
           leftHandler.attachLogger(controller);
           leftHandler.setParentFrame(parentFrame);
           leftHandler.setComboBox(bucketCombo, progress);
           leftHandler.setInputField(rightPathField);
           leftHandler.setTable(rightTable);
           leftHandler.setObjectTable(rightTable);
           leftHandler.setBucketInfo(leftBucketRef);
           leftHandler.allowEdit = true;

           // ---------------------------------------
           leftAuthenticator = new S3Authenticator();
           leftAuthenticator.setMainFrame(controller);
           // The left counterparts: bucketLister and bucketTransferManager name one event object
           // bound to leftTable and leftAuthenticator.
           bucketLister = bucketTransferManager = new BucketOperationEvent();
           bucketTransferManager.setController(controller);
           bucketTransferManager.bucketTable = leftTable;
           bucketTransferManager.objectTable = leftTable;
           bucketTransferManager.serviceHolder = leftAuthenticator;
           bucketTransferManager.setComboAndProgress(bucketCombo, progress);
           leftAuthenticator.setStatusPanel(bucketTransferManager);

           // Three fields name one controller here; compareContent later assigns a new object to
           // leftTransferHandler only.
           bucketListener = leftTransferHandler = bucketHandler = new BucketObjectController();
           bucketHandler.attachLogger(controller);
           bucketHandler.setComboBox(bucketCombo, progress);
           bucketHandler.setInputField(leftPathField);
           bucketHandler.setTable(rightTable);
           bucketHandler.setObjectTable(rightTable);
           bucketHandler.setBucketInfo(leftAuthenticator);

           bucketHandler.allowEdit = true;

           LogUtil.installGlassPane(parentFrame);
       }

       catch (Exception e) {
           // Setup failures are only logged, through controller.removeEntry, so construction goes
           // on with whatever objects were created before the exception.
           String stacktrace = LogUtil.stackTraceToString(e);
           controller.removeEntry(
               "General Comparer class: Error in set Parent Form." +
               e.getMessage() + "Stacktrace " + stacktrace);
       }

       // The shared progress panel sits in the bottom row; the listing, indexing and comparison
       // methods switch its bar between indeterminate and normal mode.
       centerPanel.add(progress.progressPanel);

       try {
           // cfl and fileCollector name one collector. It logs through the controller and gets
           // this panel as its monitor.
           cfl = fileCollector = new CompareFileCollector();
           fileCollector.setLogger(controller);
           fileCollector.setMonitor(this);
       }

       catch (Exception e) {
           String stacktrace = LogUtil.stackTraceToString(e);
           controller.removeEntry(
               "General Comparer class: Error in initializing objects." +
               e.getMessage() + "Stacktrace " + stacktrace);
       }

       // a failure while building a toolbar skips the rest of the control setup
       initControls: {
           try {
               // Loading icons and building toolbars can fail on a missing resource; each group
               // sits in its own try so a failure is logged with a message that names that group.
               controller.setStatus("Initializing ui controls");
               progress.progressPanel.getProgressBar().setPreferredSize(new Dimension(100, 23));

               try {
                   // If an image is missing, getResource returns null and the ImageIcon
                   // constructor throws; the catch below then leaves initControls.
                   imageUrl = ComparerPanel.class.getResource(
                       "/images/comparefilecontent.png");
                   ImageIcon imageIcon = new ImageIcon(imageUrl);
                   compareButton = new JButton("", imageIcon);
                   compareButton.setToolTipText("Compare Contents");

                   imageUrl = ComparerPanel.class.getResource("/images/refresh.png");
                   imageIcon = new ImageIcon(imageUrl);
                   refreshButton = new JButton("", imageIcon);
                   refreshButton.setToolTipText("Refresh");

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/comparefiles.png");
                   imageIcon = new ImageIcon(imageUrl);

                   // downloadButton is the "Compare Files" button: CompareFilesListener is
                   // attached to it below, and compareBucketPaths clicks it to run a comparison.
                   downloadButton = new JButton("", imageIcon);
                   downloadButton.setToolTipText("Compare Files");
                   JLabel toLabel = new JLabel("Compare As");
                   // bucketComboBox is the "Compare As" selector; index 0 is "Name and Size" and
                   // index 1 is "Name and Hash", and the constructor selects index 0 at the end.
                   bucketComboBox = new JComboBox();
                   Dimension d = new Dimension(150, 24);
                   toLabel.setSize(d);

                   bucketComboBox.setMaximumSize(d);
                   bucketComboBox.setMinimumSize(d);
                   bucketComboBox.setPreferredSize(d);
                   bucketComboBox.addItem("Name and Size");
                   bucketComboBox.addItem("Name and Hash");
                   imageUrl = ComparerPanel.class.getResource(
                       "/images/stop_icon.png");
                   imageIcon = new ImageIcon(imageUrl);
                   // compareButton3 stops a comparison. The constructor disables it, and
                   // compareContent enables it at start and disables it again in its finally
                   // block.
                   compareButton3 = new JButton("", imageIcon);
                   compareButton3.setToolTipText("Click to stop comparison");

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/selectall.png");
                   imageIcon = new ImageIcon(imageUrl);
                   // compareButton2 is Select All; SelectAllListener is attached below, and
                   // compareBucketPaths clicks it before comparing.
                   compareButton2 = new JButton("", imageIcon);
                   compareButton2.setToolTipText("Select All");

                   imageUrl = ComparerPanel.class.getResource("/images/all.png");
                   imageIcon = new ImageIcon(imageUrl);
                   listToggleButton = new JToggleButton("", imageIcon);
                   listToggleButton.setToolTipText("Show All");

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/common.png");
                   imageIcon = new ImageIcon(imageUrl);
                   iconViewToggle = new JToggleButton("", imageIcon);
                   iconViewToggle.setToolTipText("Show Common data");

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/uncommon.png");
                   imageIcon = new ImageIcon(imageUrl);
                   detailsViewToggle = new JToggleButton("", imageIcon);
                   detailsViewToggle.setToolTipText("Show Uncommon data");

                   imageUrl = ComparerPanel.class.getResource(
                   "/images/leftsideonly.png");
                   imageIcon = new ImageIcon(imageUrl);
                   leftSideOnlyToggle = new JToggleButton("", imageIcon);
                   leftSideOnlyToggle.setToolTipText("Left Side Only");

                   imageUrl = ComparerPanel.class.getResource(
                   "/images/rightsideonly.png");
                   imageIcon = new ImageIcon(imageUrl);
                   modeToggle = new JToggleButton("", imageIcon);
                   modeToggle.setToolTipText("Right Side Only");

                   helpLink = new JXHyperlink();
                   helpLink.setText("Help");
                   helpLink.setToolTipText("Help For Comparison");

                   // Grouping the five filter toggles makes selecting one deselect the others.
                   ButtonGroup vgroup = new ButtonGroup();
                   vgroup.add(listToggleButton);
                   vgroup.add(iconViewToggle);
                   vgroup.add(detailsViewToggle);
                   vgroup.add(leftSideOnlyToggle);
                   vgroup.add(modeToggle);

                   // Toolbar order, left to right: refresh and select all, the five filters, the
                   // "Compare As" label and combo, compare content, compare files, stop, then the
                   // help link at the far right.
                   commonToolBar.add(refreshButton);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(compareButton2);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.addSeparator();

                   commonToolBar.add(Box.createHorizontalStrut(5));

                   commonToolBar.add(listToggleButton);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(iconViewToggle);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(detailsViewToggle);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(leftSideOnlyToggle);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(modeToggle);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.addSeparator();
                   commonToolBar.addSeparator();

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(toLabel);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(bucketComboBox);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.addSeparator();
                   commonToolBar.addSeparator();

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(compareButton);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(downloadButton);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(compareButton3);

                   // The glue takes all spare width, pushing the help link to the right end of the
                   // toolbar.
                   commonToolBar.add(Box.createHorizontalGlue());
                   commonToolBar.add(helpLink);
                   commonToolBar.add(Box.createHorizontalStrut(5));
               }

               catch (Exception e) {
                   // The exception message and stack trace go to the log, then the labeled block
                   // is left.
                   String stacktrace = LogUtil.stackTraceToString(e);
                   controller.removeEntry("Exception in setting common toolbuttons" +
                               e.getMessage() + "Stacktrace " + stacktrace);
                   // Leaving initControls skips the side toolbars, both tables and the popup
                   // menus; the statements after the labeled block still run.
                   break initControls;
               }

               try {
                   // up.png serves both UP buttons; the other icons show the direction of each
                   // transfer.
                   imageUrl = ComparerPanel.class.getResource("/images/up.png");
                   ImageIcon imageIcon = new ImageIcon(imageUrl);
                   ImageIcon imageIcon2 = null;
                   ImageIcon imageIcon3 = null;
                   ImageIcon imageIcon4 = null;
                   ImageIcon imageIcon5 = null;

                   ImageIcon imageIcon6 = null;

                   ImageIcon imageIcon7 = null;

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/upload_left_to_right.png");
                   imageIcon2 = new ImageIcon(imageUrl);

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/download_right_to_left.png");
                   imageIcon3 = new ImageIcon(imageUrl);

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/upload_right_to_left.png");
                   imageIcon4 = new ImageIcon(imageUrl);

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/download_left_to_right.png");
                   imageIcon5 = new ImageIcon(imageUrl);

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/objectcopy.png");
                   imageIcon6 = new ImageIcon(imageUrl);

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/objectmove.png");
                   imageIcon7 = new ImageIcon(imageUrl);

                   // Left action toolbar: upload and download icons for left-to-right transfers,
                   // then copy, move and UP.
                   uploadLeftButton = new JButton(imageIcon2);
                   uploadLeftButton.setToolTipText("Upload");

                   downloadLeftButton = new JButton(imageIcon3);
                   downloadLeftButton.setToolTipText("Download");

                   copyLeftButton2 = new JButton(imageIcon6);
                   copyLeftButton2.setToolTipText("Copy");

                   moveLeftButton2 = new JButton(imageIcon7);
                   moveLeftButton2.setToolTipText("Move");

                   backButton = new JButton(imageIcon);
                   backButton.setToolTipText("UP");

                   actionToolBar.add(uploadLeftButton);
                   actionToolBar.add(downloadLeftButton);
                   actionToolBar.add(copyLeftButton2);
                   actionToolBar.add(moveLeftButton2);
                   actionToolBar.add(backButton);
                   // Right action toolbar, mirroring the left one with the right-to-left icons.
                   uploadRightButton = new JButton(imageIcon4);
                   uploadRightButton.setToolTipText("Upload");

                   downloadLeftButton2 = new JButton(imageIcon5);
                   downloadLeftButton2.setToolTipText("Download");

                   copyRightButton2 = new JButton(imageIcon6);
                   copyRightButton2.setToolTipText("Copy");

                   // cancelButton2 is the right-hand Move button and browseRightButton2 the
                   // right-hand UP button. Their actions go to RightMoveStarter and
                   // RightUpListener below.
                   cancelButton2 = new JButton(imageIcon7);
                   cancelButton2.setToolTipText("Move");

                   browseRightButton2 = new JButton(imageIcon);
                   browseRightButton2.setToolTipText("UP");

                   rightSideToolBar.add(uploadRightButton);
                   rightSideToolBar.add(downloadLeftButton2);
                   rightSideToolBar.add(copyRightButton2);
                   rightSideToolBar.add(cancelButton2);
                   rightSideToolBar.add(browseRightButton2);
               }

               catch (Exception e) {
                   String stacktrace = LogUtil.stackTraceToString(e);
                   controller.removeEntry("Exception in set Left-Right toolbuttons" +
                               e.getMessage() + "Stacktrace " + stacktrace);
                   // As in the first group, a failure leaves initControls and the tables are not
                   // built.
                   break initControls;
               }

               // init left table & scrollPane
               String[] header = {"Name", "Size", "objecttype", "ETag", "DoubleSize", "FilePath"};
               // Both side tables use these columns: 0 Name, 1 Size, 2 objecttype, 3 ETag, 4
               // DoubleSize, 5 FilePath. The methods below read type, etag, doublesize and path by
               // these indexes, and hashToRow fills rows in this order.
               leftTableModel = new
                                  ComparerLeftTableModel(this, null,
                   header);
               // The left table cannot reorder columns or sort, so a row index means the same
               // position in the left, result and right tables.
               leftTable = new ComparerLeftStripedTable(this, leftTableModel);
               leftTable.getTableHeader().setReorderingAllowed(false);
               leftTable.setSortable(false);

               leftTable.setGridColor(Color.WHITE);
               // hideColumn only sets the width to zero, so columns 2 to 5 stay in the column
               // model and getValueAt with indexes 2 to 5 still reads type, etag, size and path.
               hideColumn(leftTable, 2);
               hideColumn(leftTable, 3);
               hideColumn(leftTable, 4);
               hideColumn(leftTable, 5);

               // The left scroll pane goes into footerPanel with full weight so it fills the left
               // part of the middle row.
               leftScrollPane = new JScrollPane();
               leftScrollPane.setViewportView(leftTable);
               layoutConstraints = new GridBagConstraints();
               layoutConstraints.fill = GridBagConstraints.BOTH;
               layoutConstraints.weightx = 1.0;
               layoutConstraints.weighty = 1.0;
               layoutConstraints.insets = new Insets(0, 0, 0, 0);
               footerPanel.add(leftScrollPane, layoutConstraints);
               // The right model uses the same header, so both sides share the column indexes.
               rightTableModel = new
                                  ComparerRightTableModel(this, null,
                   header);
               bucketScrollPane = new JScrollPane();
               rightTable = new ComparerRightStripedTable(this, rightTableModel);
               bucketScrollPane.setViewportView(rightTable);
               rightTable.setSortable(false);

               rightTable.setGridColor(Color.WHITE);
               rightTable.getTableHeader().setReorderingAllowed(false);

               // Only the left table gets a row-number header.
               RowNumberTable rowTable = new RowNumberTable(leftTable);
               leftScrollPane.setRowHeaderView(rowTable);

               layoutConstraints = new GridBagConstraints();
               layoutConstraints.fill = GridBagConstraints.BOTH;
               layoutConstraints.weightx = 1.0; // Take extra horizontal space
               layoutConstraints.weighty = 1.0;
               layoutConstraints.insets = new Insets(0, 0, 0, 0);

               // Each side's Name column uses a renderer bound to that side's authenticator:
               // leftAuthenticator for the left and leftBucketRef for the right.
               ExplorerCellRenderer bucketRenderer = new ExplorerCellRenderer (leftAuthenticator, controller);

               TableColumn leftColumn = leftTable.getColumn("Name");
               // The Name column stays between 250 and 300 pixels, so the visible Size column
               // takes the rest of the table width.
               leftColumn.setPreferredWidth(300);
               leftColumn.setMaxWidth(300);
               leftColumn.setMinWidth(250);
               leftColumn.setCellRenderer(bucketRenderer);

               ExplorerCellRenderer objectRenderer = new ExplorerCellRenderer (leftBucketRef, controller);

               TableColumn bucketColumn = rightTable.getColumn("Name");
               bucketColumn.setPreferredWidth(300);
               bucketColumn.setMaxWidth(300);
               bucketColumn.setMinWidth(250);
               bucketColumn.setCellRenderer(objectRenderer);

               // The right table's scroll pane goes into filterPanel, the last cell of the middle
               // row.
               filterPanel.add(bucketScrollPane, layoutConstraints);

               hideColumn(rightTable, 2);
               hideColumn(rightTable, 3);
               hideColumn(rightTable, 4);
               hideColumn(rightTable, 5);

               // The cursor listener goes on the right vertical scroll bar, which stays visible
               // while the left and result bars are switched off below.
               JScrollBar jsp = bucketScrollPane.getVerticalScrollBar();
               jsp.addMouseMotionListener(new
                                           ScrollBarCursorListener(
                   this));

               // result column table & scrollPane
               String[] resultHeader = new String[] {"", "ResultType"};
               // The result model has an icon column 0 and a hidden "ResultType" column 1. The
               // comparison methods write "Same" or "NotSame" into column 1 at the row index of
               // the compared left row.
               resultTableModel = new
                                  ComparerResultTableModel(this, null,
                   resultHeader);
               resultScrollPane = new JScrollPane();
               resultTable = new StripedTable(this, resultTableModel);
               resultTable.setShowGrid(false);
               resultTable.setSortable(false);
               resultTable.setCellSelectionEnabled(false);
               resultScrollPane.setMaximumSize(new Dimension(45, 2000));
               resultScrollPane.setMinimumSize(new Dimension(45, 16));
               resultScrollPane.setPreferredSize(new Dimension(45, 16));
               // Column 1 holds only the result text, so it is hidden and column 0 shows it
               // through ComparerResultCellRenderer.
               hideColumn(resultTable, 1);
               TableColumn col = resultTable.getColumn(0);

               col.setCellRenderer (new ComparerResultCellRenderer());
               JTableHeader tableHeader = resultTable.getTableHeader();
               tableHeader.setReorderingAllowed(false);

               resultScrollPane.setViewportView(resultTable);
               layoutConstraints = new GridBagConstraints();
               // VERTICAL fill with weightx 0 keeps the result column at its fixed width.
               layoutConstraints.fill = GridBagConstraints.VERTICAL;
               layoutConstraints.weightx = 0.0;
               layoutConstraints.weighty = 1.0;
               layoutConstraints.insets = new Insets(0, 0, 0, 0);
               resultPanel.add(resultScrollPane, layoutConstraints);

               leftScrollPane.setAutoscrolls(true);
               resultScrollPane.setAutoscrolls(true);

               // The left and result panes show no scroll bars, so the right pane's bars are the
               // only ones visible; adjustment listeners on all three panes are added below.
               leftScrollPane.setHorizontalScrollBarPolicy(JScrollPane.
                   HORIZONTAL_SCROLLBAR_NEVER);
               resultScrollPane.setHorizontalScrollBarPolicy(JScrollPane.
                   HORIZONTAL_SCROLLBAR_NEVER);
               leftScrollPane.setVerticalScrollBarPolicy(JScrollPane.
                   VERTICAL_SCROLLBAR_NEVER);
               resultScrollPane.setVerticalScrollBarPolicy(JScrollPane.
                   VERTICAL_SCROLLBAR_NEVER);

               // Starting with "Show All" selected means every row is visible until another filter
               // is chosen.
               listToggleButton.setSelected(true);
               repaint();
               validate();

               // All ten side toolbar buttons start disabled.
               copyLeftButton2.setEnabled(false);
               uploadLeftButton.setEnabled(false);
               backButton.setEnabled(false);
               moveLeftButton2.setEnabled(false);
               downloadLeftButton.setEnabled(false);

               copyRightButton2.setEnabled(false);
               cancelButton2.setEnabled(false);
               downloadLeftButton2.setEnabled(false);
               uploadRightButton.setEnabled(false);
               browseRightButton2.setEnabled(false);
               controller.setStatus("General comparer class: Exit from initCommonToolbar.");

               imageUrl = MainController.class.getResource(
                   "/images/leftsidetocompare.png");
               // Popup menus for each table: compare this side, or add to a comparison with
               // "Compare To".
               compareLeftItem = new JMenuItem("Compare Left Side",
                                               new ImageIcon(imageUrl));

               imageUrl = MainController.class.getResource(
                   "/images/addtocompare.png");
               compareToLeftItem = new JMenuItem("Compare To",
                                           new ImageIcon(imageUrl));
               leftPopupMenu = new JPopupMenu("Comparer");
               leftPopupMenu.add(compareLeftItem);
               leftPopupMenu.add(compareToLeftItem);

               imageUrl = MainController.class.getResource(
                   "/images/rightsidetocompare.png");
               compareRightItem = new JMenuItem("Compare Right Side",
                                               new ImageIcon(imageUrl));

               imageUrl = MainController.class.getResource(
                   "/images/addtocompare.png");
               compareToRightItem = new JMenuItem("Compare To",
                                           new ImageIcon(imageUrl));
               bucketPopupMenu = new JPopupMenu("Comparer");
               bucketPopupMenu.add(compareRightItem);
               bucketPopupMenu.add(compareToRightItem);

               // Browse starts disabled; onLeftSourceSelected and onRightSourceSelected enable it
               // only when "Local File System" is selected.
               browseLeftButton.setEnabled (false);
               browseRightButton.setEnabled (false);
           }

           catch (RuntimeException r) {
               // Only RuntimeException is caught here; it is logged and the constructor goes on.
               String stacktrace = LogUtil.stackTraceToString(r);
               controller.removeEntry("General comparer class: Exception in initCommonToolbar" +
                                r.getMessage() + "Stacktrace " + stacktrace);
           }
       }

       // The tables exist only once the controls are built, so the managers get them here.
       objectTransferManager.bucketTable = rightTable;
       objectTransferManager.objectTable = rightTable;
       leftHandler.setTable(rightTable);
       leftHandler.setObjectTable(rightTable);
       bucketTransferManager.bucketTable = leftTable;
       bucketTransferManager.objectTable = leftTable;

       // loadResources sets dirty while it refills the combos, so the combo listeners added above
       // do not start listings during construction.
       loadResources();

       bucketCombo.addMouseMotionListener(new CursorChangeListener (this));

       // Actions are wired only after every button exists; the toolbar buttons come first.
       compareButton2.addActionListener(new SelectAllListener (this));
       refreshButton.addActionListener(new ComparerRefreshButtonListener (this));
       compareButton.addActionListener(new CompareContentListener (this));
       downloadButton.addActionListener(new CompareFilesListener (this));
       compareButton3.addMouseMotionListener(new CursorMotionListener (this));
       compareButton3.addActionListener(new StopComparisonListener (this));
       bucketComboBox.addActionListener(new ComparisonModeListener (this));
       listToggleButton.addActionListener(new ShowAllListener (this));
       iconViewToggle.addActionListener(new SelectCommonListener (this));
       detailsViewToggle.addActionListener(new SelectUncommonListener (this));
       leftSideOnlyToggle.addActionListener(new SelectLeftOnlyListener (this));
       modeToggle.addActionListener(new SelectRightOnlyListener (this));
       helpLink.addActionListener(new CompareStartListener (this));

       // Right table: mouse, key, selection, scroll, UP, popup-menu and path-field handlers.
       rightTable.addMouseListener(new ComparerRightTableMouseListener (this));
       rightTable.addKeyListener(new RightTableKeyListener (this));
       rightTable.getSelectionModel().addListSelectionListener(new RightTableSelectionListener (this));
       bucketScrollPane.getVerticalScrollBar().addAdjustmentListener(new RightScrollSyncListener (this));
       browseRightButton2.addActionListener(new RightUpListener (this));
       compareRightItem.addActionListener(new RightCompareSelectListener (this));
       compareToRightItem.addActionListener(new RightCompareToListener (this));
       rightPathField.addKeyListener(new RightSourcePathKeyListener (this));

       // The left table gets the same set of handlers, plus one on the result column's scroll bar.
       leftTable.addMouseListener(new ComparerLeftTableMouseListener (this));
       leftTable.addKeyListener(new LeftTableKeyListener (this));
       leftTable.getSelectionModel().addListSelectionListener(new LeftTableSelectionListener (this));
       leftScrollPane.getVerticalScrollBar().addAdjustmentListener(new LeftScrollSyncListener (this));
       resultScrollPane.getVerticalScrollBar().addAdjustmentListener(new MiddleScrollSyncListener (this));
       backButton.addActionListener(new LeftUpListener (this));
       compareLeftItem.addActionListener(new LeftCompareSelector (this));
       compareToLeftItem.addActionListener(new CompareStarter (this));
       leftPathField.addKeyListener(new EnterKeyListener (this));

       // Side toolbar buttons: copy and move in both directions, then upload and download on each
       // side.
       copyLeftButton2.addActionListener(new LeftCopyStarter (this));
       copyRightButton2.addActionListener(new RightCopyStarter (this));

       moveLeftButton2.addActionListener(new LeftMoveStarter (this));
       cancelButton2.addActionListener(new RightMoveStarter (this));
       uploadLeftButton.addActionListener(new LeftUploadStarter (this));
       downloadLeftButton.addActionListener(new LeftDownloadStarter (this));
       uploadRightButton.addActionListener(new RightUploadStarter (this));
       downloadLeftButton2.addActionListener(new RightDownloadStarter (this));

       // setSelectedIndex fires the combo's action event, so ComparisonModeListener runs once for
       // "Name and Size" before the user acts.
       bucketComboBox.setSelectedIndex(0);
       // The stop button stays disabled until a comparison starts.
       compareButton3.setEnabled(false);

       imageUrl = ComparerPanel.class.getResource("/images/feedback.png");
       ImageIcon img = new ImageIcon(imageUrl);
       // Drawing no content area, border or focus ring leaves only the feedback icon visible.
       cancelButton.setContentAreaFilled(false);
       cancelButton.setBorderPainted(false);
       cancelButton.setFocusPainted(false);
       cancelButton.setIcon(img);

       // The task tracker logs through the same controller as the panel.
       taskTracker.setLogger(mainController);
   }
    JComboBox sourceComboBox = null;

    // State
    String bucketName1 = null;
    String bucketName2 = null;
    g_2 service2 = null;
    JButton toolButton = null;
 
    S3Authenticator rightBucketRef = null;
   
    /**
     * Passes the frame that holds this panel on to the list and operation panels.
     */
    public final void propagateParentFrame() {
        // The frame is found from iconViewToggle's window ancestors; if the toggle was never
        // built, null is passed on.
        JFrame parentWindow = null;
       
        try {
            if (iconViewToggle != null) {
                parentWindow = (JFrame) LogUtil.findParentWindow(iconViewToggle);
            }

            // Only the four objects created at construction get the frame; compareContent sets the
            // frame on its own new controllers.
            leftOperations.setParentFrame(parentWindow);
            bucketListener.setParentFrame(parentWindow);
            bucketLister.setParentFrame(parentWindow);
            objectListing.setParentFrame(parentWindow);
           
        } catch (Exception ge) {
            logger.logError("General Comparer class: Error in set Parent Form." + ge.getMessage());
        }
    }

    /**
     * Stores the frame in ownerFrame only; propagateParentFrame looks its frame up from the
     * component tree instead.
     */
    public final void setParentFrame(JFrame owner){
    	this.ownerFrame = owner;
    }
    /**
     * For the left side only the combo item changes, which can fire the combo's listener. For the
     * right side it also loads the keys read through s3Service.a() into rightBucketRef; service2
     * takes the re-authenticated service, or s3Service itself if authentication fails.
     */
    public final void setSelectedSource(boolean isLeft, String sourceName, g_2 s3Service){
        try {
            if (isLeft) {
                leftSourceCombo.setSelectedItem(sourceName);
            } else {
                if (sourceName != null) {
                    rightSourceCombo.setSelectedItem(sourceName);
                }
                if(s3Service != null){
                    rightBucketRef.setCredentials(s3Service.a().getAccessKey(), s3Service.a().getSecretKey());
                    boolean authenticated = rightBucketRef.authenticate();
                    if (authenticated) {
                        service2 = rightBucketRef.service;
                    } else {
                        service2 = s3Service;
                    }
                }                
            }
        } catch (Exception ge) {
            String trace = LogUtil.stackTraceToString(ge);
            logger.logError("Exception in set Combo Selected Item" + ge.getMessage() + "Stacktrace " + trace);
        }
    }

    /**
     * Enables or disables one source combo; any exception is logged with its stack trace.
     */
    public final void setComboEnabled(boolean isLeft, boolean enabled){
        try {
            if (isLeft) {
                leftSourceCombo.setEnabled(enabled);
            } else {
                rightSourceCombo.setEnabled(enabled);
            }
        } catch (Exception ge) {
            String trace = LogUtil.stackTraceToString(ge);
            logger.logError("Exception in set ComboEnable Setting" + ge.getMessage() + "Stacktrace " + trace);
        }
    }

    /**
     * Writes a "bucket:prefix" or local path into one side's path field without starting a
     * listing.
     */
    public final void setVirtualPath(boolean isLeft, String virtualPath){
        try {
            if (isLeft) {
                leftPathField.setText(virtualPath);
            } else {
                rightPathField.setText(virtualPath);
            }
        } catch (Exception ge) {
            String trace = LogUtil.stackTraceToString(ge);
            logger.logError("Exception in set Virtual Path" + ge.getMessage() + "Stacktrace " + trace);
        }
    }

    /**
     * Messages go to logger.showMessage with bucketCombo, the bottom-row message box, as target.
     * Most callers pass 0, which is the value of JOptionPane.ERROR_MESSAGE.
     */
    public final void showComparerMessage(String message, int messageType){
        try {
            logger.showMessage(message, bucketCombo, messageType);
        } catch (RuntimeException re) {
            String stackTrace = LogUtil.stackTraceToString(re);
            logger.logError("General Comparer class: Error in showing comparer message."
                    + re.getMessage()
                    + "Stacktrace "
                    + stackTrace);
        }
    }

    /**
     * messageType is not passed on; 0 is always sent, and jdialog is forwarded to
     * addMessageToComboBox.
     */
    public final void showComparerDialogMessage(String message, int messageType, boolean jdialog)
    {
        try {
            logger.addMessageToComboBox(this, message,
                    bucketCombo, jdialog, 0);
        } catch (RuntimeException re) {
            String stackTrace = LogUtil.stackTraceToString(re);
            logger.logError("General Comparer class: Error in showing comparer message."
                    + re.getMessage()
                    + "Stacktrace "
                    + stackTrace);
        }
    }

    /**
     * A refresh is refused while a "Listing" or "CompareFiles" task runs. Because
     * RefreshTablesTask is registered as "Listing", a second refresh is refused until the first
     * ends.
     */
    public final void refreshListing(){
        try {
            if (taskTracker.isTaskRunning("Listing")) {
                showComparerMessage("Unable to refresh as listing is already running. Please wait...", 0);
                return;
            }
            if (taskTracker.isTaskRunning("CompareFiles")) {
                showComparerMessage("Unable to refresh as compare files is running.", 0);
                return;
            }
            RefreshTablesTask refresh = new RefreshTablesTask(this, taskTracker, "Listing");
            taskTracker.startTask(refresh);
        } catch (RuntimeException e) {
            String stackTrace = LogUtil.stackTraceToString(e);
            logger.logError("General Comparer class: Error in set refresh."
                    + e.getMessage()
                    + "Stacktrace "
                    + stackTrace);
        }
    }

	/**
	 * Opens the online help for comparison in the system browser; failures are only logged.
	 */
	public final void openCompareHelp() {
        logger.logDebug("Enter in help link Key Event of comparer");

        try {
            String address = "http://www.product.example/documentation/amazon-s3--how-to-compare-local-files-with-s3.html";
            logger.logDebug("Opening " + address);

            BareBonesBrowserLaunch.openURL(address);
            logger.logDebug("Opening " + address + " -Completed");
        } catch (RuntimeException re) {
            String stackTrace = LogUtil.stackTraceToString(re);
            logger.logError("Exception Caught while Requesting For Help at comparison-"
                    + re.getMessage()
                    + "stackTrace "
                    + stackTrace);
        }

    }
	
	// Fills both source combo boxes with the local file system and the stored profile names.
	private void loadResources()
	     {
	         try
	         {
	             // dirty goes up before the first removeAllItems, so the item events from clearing
	             // and refilling are ignored by the combo handlers; the finally block lowers it
	             // even on failure.
	             dirty = true;
	             logger.logDebug("Enter in Setting resources");
	             int len;
	             Vector b;
	             Hashtable accountInfo;
	             Enumeration keys;
	             String key;
	             String name;
	             leftSourceCombo.removeAllItems();
	             rightSourceCombo.removeAllItems();
	             String header = "Select Source";
	             // "Select Source" is always index 0 and "Local File System" index 1, so both
	             // combos start with the same two items.
	             leftSourceCombo.addItem(header);
	             rightSourceCombo.addItem(header);
	             leftSourceCombo.addItem("Local File System");
	             rightSourceCombo.addItem("Local File System");
	 			 // With AppConfig.bucketListingOnly a single "Bucket Listing" entry replaces the
	 			 // profile names.
	 			 if (AppConfig.bucketListingOnly) {
	 				 leftSourceCombo.addItem("Bucket Listing");
	 				 rightSourceCombo.addItem("Bucket Listing");
	 			 } else {
	 				 // Each profile entry is a Hashtable; only the value under a key equal to
	 				 // "Name" (ignoring case) is added, and null or "ExampleName" values are
	 				 // skipped. Both combos get the names in the same order.
	 				 b = logger.getProfileEntries();
	 				 if (b != null) {
	 					 len = b.size();
	 					 for (int i = 0; i < len; i++) {
	 						 accountInfo = (Hashtable)b.elementAt(i);
	 						 keys = accountInfo.keys();
	
	 						 while (keys.hasMoreElements()) {
	 							 key = (String) keys.nextElement();
	 							 name = (String)accountInfo.get(key);
	 							 if ((key.equalsIgnoreCase("Name"))) {
	 								 if (name != null && !name.equalsIgnoreCase("ExampleName")) { 
	 									 leftSourceCombo.addItem(name);
	 									 rightSourceCombo.addItem(name);
	 								 }
	 							 }
	 						 }
	 					 }
	 				 }
	 			 }
	             logger.logDebug("To set all resources done");
	         }
	         catch( Exception e )
	         {
	             String trace = LogUtil.stackTraceToString(e);
	             logger.logError("Exception in setListResource." + e.getMessage() + "Stacktrace " + trace);
	         }
	         finally	{
	             dirty = false;
	         }
	         
	     }

	// Collects name, type, version and storage class of each selected row.
	private Hashtable getSelectedObjects(JXTable listTable) {
	     // Builds a Hashtable of per-row Hashtables for the transfer methods; every failure is
	     // logged and ends in null.
	     logger.logDebug("Enter in getting select object.");

		try {
		    DefaultTableModel model = (DefaultTableModel)listTable.getModel();
			Hashtable result = new Hashtable();
			int[] selectedRows = listTable.getSelectedRows();
			
			// No selection gives null, which callers report as "Select objects for operation".
			if (selectedRows.length <= 0) {
				return null;
			}
			// A single selected row whose type column is "Bucket" also gives null, because a
			// bucket row is not an object to copy or move.
			if (selectedRows.length == 1) {
                Object topSelectedType = listTable.getValueAt(selectedRows[0], 2);
                String topSelectedTypeStr = topSelectedType.toString();
				
				if (topSelectedTypeStr.equalsIgnoreCase("Bucket")) {
					return null;
				}
			}
			
			// Several rows led by a bucket row throw here; the catch at the end of the method logs
			// it and returns null, so callers only see null.
			if (selectedRows.length > 1) {
				Object topselected = listTable.getValueAt(selectedRows[0], 2);
				String topselectedstr = topselected.toString();
				
				if (topselectedstr.equalsIgnoreCase("Bucket")) {
					throw new Exception ("Select Single bucket only");
				}
			}
			
			if (selectedRows.length > 0) {
				Hashtable d = null;

				String verStatus = "";
				String verId = "";

				for (int i = 0, leng = selectedRows.length; i < leng; i++) {
					d = new Hashtable();
					String storageClass="";
                    String tempName = listTable.getValueAt(selectedRows[i], 0).toString();

					// The "..." row and rows with an empty name carry no object and are skipped.
					if (tempName.equalsIgnoreCase("...")) {
						continue;
					} else if (tempName.equalsIgnoreCase("")) {
						continue;
					}		
					
					// Version and storage-class columns are found by name; in a model without them
					// findColumn returns -1 and the fields stay empty strings.
					int columnIndex = model.findColumn("Version Type");
					if (columnIndex >= 0) {
						verStatus = (String)listTable.getValueAt(selectedRows[i], columnIndex);
					}

                    Object tempType = listTable.getValueAt(selectedRows[i], 2);
                    String tempTypeStr = tempType.toString();

					int verColIndex = model.findColumn("Version Id");
					if (verColIndex >= 0) {
						verId = (String)listTable.getValueAt(selectedRows[i], verColIndex);
					    // A null version id becomes the text "null" so the entry always holds a
					    // string.
					    if (verId == null) {
							verId = "null";
					    }
					}

					int storageClassColIndex= model.findColumn("Storage-Class");
					if ( storageClassColIndex>= 0) {
						storageClass= String.valueOf(model.getValueAt(selectedRows[i], storageClassColIndex));
					    if (storageClass == null) {
					    	storageClass = "";
					    }
				    }
					
					d.put("objectname", tempName);
					d.put("Type", tempTypeStr);
					d.put("VersionId", verId);
					d.put("Version Status", verStatus);
					d.put("Storage-Class", storageClass );
					
					// Keys are the loop index as text, so skipped rows leave gaps: selected rows
					// 4, 7 and 9 with row 7 named "..." give keys "0" and "2".
					result.put(i + "", d);
				}
			}
		    logger.logDebug("Exit from getting select object.");

	
			return result;
			
		} catch (Exception e) {
		    String trace = LogUtil.stackTraceToString(e);
			logger.logError("Exception while getting selected object " + e.getMessage() + " Stacktrace" + trace
			        + " Cause " + e.getCause());
		}
		return null;
	}

	/**
	 * bucketName is the profile name chosen in a source combo. The keys come either from the main
	 * window's fields or from stored, encrypted credentials; every failure returns null, which
	 * callers report as an authentication failure.
	 */
	private g_2 getService(String bucketName, S3Authenticator bucketObj) {
		g_2 result = null;
        try {
            logger.logDebug("Enter in get service");

            Hashtable cred = null;
            String akey = null;
            String skey = null;
            String Passwrd = null;
            String nnike = null;
            // When the chosen profile is the one open in the main window, its access and secret
            // key fields are used as they are, with no decryption.
            String profileCurrentBucket = logger.profileNameField.getText().trim();
            if(profileCurrentBucket != null && profileCurrentBucket.equalsIgnoreCase(bucketName)) {
                akey = logger.accessKeyField.getText().trim();
                skey = logger.secretKeyField.getText().trim();
            } else  { 
                // Stored credentials hold encrypted keys under "Akey" and "Skey"; a "Password"
                // entry of "true" means the user must type the decryption password.
                AwsCredentials acr = new AwsCredentials(logger);
                try {
                    cred = acr.readRawCredential(bucketName);
                } catch (Exception e) {
                    String trace = LogUtil.stackTraceToString(e);
                    logger.logError("Exception in getkey details General comparer Error:" + e.getMessage()
                            + " Stacktrace" + trace + " Cause "
                            + e.getCause());
                }
                akey = (String) cred.get("Akey");
                skey = (String) cred.get("Skey");

                if (cred.containsKey("Password")) {
                    String val1 = (String) cred.get("Password");

                    if (val1.equalsIgnoreCase("true")) {
                        // Cancelling the dialog (null) or entering nothing ("") both end the
                        // listing with a message.
                        Passwrd = promptDecryptPassword();
                        if (Passwrd == null) {
                            logger.addMessageToComboBox(this, "Unable to show listing.", bucketCombo, true, 0);
                            return null;
                        } else if (Passwrd.equalsIgnoreCase("")) {
                            logger.addMessageToComboBox(this, "Unable to show listing.", bucketCombo, true, 0);
                            return null;
                        }
                    } else if (val1.equalsIgnoreCase("false")) {
                        // A "false" entry takes both the decryption password and the nick name
                        // from a system property.
                        Passwrd = System.getProperty("bemachinename");
                        nnike = System.getProperty("bemachinename");
                    }
                }
                try {
                    // Both keys are decrypted with the same StringCipher. A BadPaddingException
                    // shows a wrong-password message; other failures are only logged; both return
                    // null.
                    StringCipher sc = new StringCipher(Passwrd);
                    akey = sc.decrypt(akey);
                    skey = sc.decrypt(skey);

                } catch (Exception ge) {
                    String trace = LogUtil.stackTraceToString(ge);
                    String userFriendlyError = LogUtil.getUserFriendlyMessage(ge);
                    if(userFriendlyError != null && userFriendlyError.equalsIgnoreCase("BadPaddingException")) {
                        logger.logDebug("Exception occurred while decrypting the password to get Service at the Comparer Panel:" + ge.getMessage() + " Stacktrace" + trace + " Cause "+  ge.getCause());
                        logger.addMessageToComboBox(this, "You have entered wrong password to decrypt your credentials.", bucketCombo, true, 0);
                    } else {
                        logger.logError("Exception occurred while decrypting the password to get Service at the Comparer Panel:" + ge.getMessage() + " Stacktrace" + trace + " Cause "+  ge.getCause());
                    }
                    return null;
                }
            }
            if (akey == null || skey == null) {
                return null;
            }
            
            // Authentication uses the decrypted or typed keys; only when authenticate() returns
            // true is the authenticator's service returned.
            bucketObj.setCredentials(akey, skey);
            bucketObj.setMainFrame(logger);
            bucketObj.setNickName(nnike);
            boolean authenticated = bucketObj.authenticate();
            if (!authenticated) {
                return null;
            }
            result = bucketObj.service;
            logger.logDebug("Exit from get service");
        } catch (Exception e) {
            String trace = LogUtil.stackTraceToString(e);
            logger.logError("Exception in Get Service General comparer  Error:" + e.getMessage()
                    + " Stacktrace" + trace + " Cause " + e.getCause());
        }
        return result;
    }

	/**
	 * Shows a modal password dialog and returns the trimmed password, or null when the user
	 * cancels, closes the dialog or an error occurs.
	 */
	private String promptDecryptPassword() {
		String result = null;
		try {
			logger.logDebug("Enter in init Decrypt panel.");

		    JLabel jLabel1 = new JLabel("Enter the password to Decrypt your Credentials");
		    final JPasswordField jPasswordField = new JPasswordField();

		    final JOptionPane optionPane = new JOptionPane(new Object[] {jLabel1, jPasswordField},
		            JOptionPane.QUESTION_MESSAGE,
		            JOptionPane.OK_CANCEL_OPTION);

		    // pop up a dialog instead of putting this on the panel
		    final JDialog dialog = optionPane.createDialog(this,
		            "Decrypt Credentials:");
		    dialog.addComponentListener(new ComparerPasswordFocusAdapter(this, jPasswordField));
		    dialog.pack();
		    // setVisible blocks on the modal dialog, so the value is read only after the user has
		    // closed it.
		    dialog.setVisible(true);
		    // Closing the window without pressing a button leaves the value null; the dialog is
		    // disposed on every path.
		    Object selectedValue = optionPane.getValue();
		    if (selectedValue == null) {
		    	dialog.dispose();
		    	return null;
		    }
		    int n = (Integer)selectedValue;
		    dialog.dispose();
		    // Cancel and close count as no password; getService treats null and "" the same way.
		    if ((n == JOptionPane.CANCEL_OPTION) || (n == JOptionPane.CLOSED_OPTION)) {
		    	return null;
		    }
		        
		    result = jPasswordField.getText().trim();
			if(result == null) {
			    return result;
			}		
			logger.logDebug("Exit from init decrypt panel.");
	    } catch(RuntimeException e) {
	        String trace = LogUtil.stackTraceToString(e);
	        logger.logError("Exception in initDecryptPanel General comparer Error- " + e.getMessage()
	                + "Stacktrace " + trace +" Cause " + e.getCause());
	    }
	    return result;
	}
	
	/**
	 * Returns the listing map for a local directory, the roots when no path is given, or null on a
	 * runtime failure.
	 */
	final Hashtable getLocalList(String dirPath, String desc) {
        try {
            logger.logDebug("Getting list for local system ");
            showComparerMessage(new StringBuilder()
                    .append("Getting").append(desc)
                    .append(" side list for local system wait... ").toString(),
                            0);
            Hashtable vct = new Hashtable();
            // An empty path field means the top level, so the file system roots are listed instead
            // of a directory.
            if (dirPath == null || dirPath.equalsIgnoreCase("")) {
                vct = getRootListing();
            } else {
                File dir = new File(dirPath);
                vct = collectLocalFiles(dir);
            }
            showComparerMessage(new StringBuilder().append("Got ").append(desc)
                    .append(" side list for local system ").toString(), 0);
            logger.logDebug("Getting list for local system done ");
            return vct;
        } catch (RuntimeException re) {
            String stackTrace = LogUtil.stackTraceToString(re);
            logger.logError("Exception in getlocal list General comparer Error- "
                    + re.getMessage()
                    + "Stacktrace "
                    + stackTrace + " Cause "
                    + re.getCause());
        }
        return null;
    }

	/**
	 * One Folder entry per file system root, keyed by root.toString(), with size "0" and the
	 * absolute path as filepath; a Unix-like system gives a single "/" entry.
	 */
	private Hashtable getRootListing() {
        try {
            logger.logDebug("Getting root listing for local system ");
            progress.progressPanel.getProgressBar().setIndeterminate(true);
            Hashtable cpl = new Hashtable();
            File froot[] = File.listRoots();
            for (int i = 0; i < froot.length; i++) {
                // On cancel the roots gathered so far are returned.
                if (isCancelled()) {
                    return cpl;
                }
                Hashtable file = new Hashtable<>();
                file.put("size", String.valueOf(0));
                file.put("type", "Folder");
                file.put("etag", "");
                file.put("doublesize", String
                        .valueOf(Double.longBitsToDouble(0)));
                file.put("filepath", froot[i].getAbsolutePath());
                cpl.put(froot[i].toString(), file);
            }
            progress.progressPanel.getProgressBar().setIndeterminate(false);
            logger.logDebug("Getting root listing for local system done ");
            return cpl;
        } catch (RuntimeException e) {
            // The progress bar leaves indeterminate mode on failure too; null signals the failure.
            progress.progressPanel.getProgressBar().setIndeterminate(false);
            String stackTrace = LogUtil.stackTraceToString(e);
            logger.logError("Exception in list root General comparer Error- " + e.getMessage()
                    + "Stacktrace " + stackTrace + " Cause "
                    + e.getCause());
        }
        return null;
    }

	public JButton primaryButton = null;
	public JButton secondaryButton = null;
	private JButton auxiliaryButton = null;
	/**
	 * Service of the left S3 source, set by onLeftSourceSelected and null for a local source or no
	 * source.
	 */
	g_2 leftService = null;
	/**
	 * Turns object keys and prefixes into the display names used as map keys in getRemoteList.
	 */
	private BucketLister pathKeyMapper = new BucketLister();

	/**
	 * The two arguments only select which sides to reload: a null or empty one leaves that side's
	 * cached map as it was, and the old map is shown again.
	 */
	public final void showDetailsInTables(String leftSide, String rightside) {
		try {
			logger.setStatus("Showing details in table");
			if (leftSide == null && rightside == null)
				return;
			if (leftSide != null && rightside != null && leftSide.equalsIgnoreCase("") && rightside.equalsIgnoreCase(""))
				return;
			if (leftBucketName != null && leftSide != null && !leftSide.equalsIgnoreCase("")) {

				// leftBucketName holds the source kind, "LOCAL" or "S3", set when the left combo
				// changes; any other value clears the left map.
				if (leftBucketName.equalsIgnoreCase("LOCAL"))
					bucketCache = getLocalList(leftPathField.getText().trim(), "Left");
				else if (leftBucketName.equalsIgnoreCase("S3")) {
					String leftPath = leftPathField.getText().trim();
					String bucket = null;
					String key = null;
					if (!leftPath.equalsIgnoreCase("")) {
						// The path is split at the first colon: "media:images/raw" gives bucket
						// "media" and key "images/raw"; "media" alone gives key "" and the field
						// is rewritten to "media:".
						int index = leftPath.indexOf(":");
						if (index >= 0) {
							bucket = leftPath.substring(0, index);
							key = leftPath.substring(index + 1);
						}
						else {
							bucket = leftPath;
							key = "";
							if (!bucket.trim().equalsIgnoreCase(""))
								leftPathField.setText(bucket + ":");

						}
					}
					// Without a left service the left map becomes null and a failure message is
					// shown.
					if (leftAuthenticator == null || leftService == null) {
						showComparerMessage("Left side Authentication get failed", 0);
						bucketCache = null;

					}
					else {
						// With AppConfig.rememberLastBucket the bucket just listed is stored in
						// emptyMessage.
						if (AppConfig.rememberLastBucket && bucket != null)
							emptyMessage = bucket;
						bucketCache = getRemoteList(bucket, key, leftService, "Left");
					}
				}
				else
					bucketCache = null;
			}
			// Same steps for the right side: rightBucketName2 holds its source kind, leftBucketRef
			// is its authenticator, and rightBucketName receives the parsed bucket.
			if (rightBucketName2 != null && rightside != null && !rightside.equalsIgnoreCase(""))
				if (rightBucketName2.equalsIgnoreCase("LOCAL"))
					objectCache = getLocalList(rightPathField.getText().trim(), "Right");
				else if (rightBucketName2.equalsIgnoreCase("S3")) {
					String rightPath = rightPathField.getText().trim();
					String bucket = null;
					String key = null;
					int index = rightPath.indexOf(":");
					if (index >= 0) {
						bucket = rightPath.substring(0, index);
						key = rightPath.substring(index + 1);
					}
					else {
						bucket = rightPath;
						key = "";
						if (!bucket.trim().equalsIgnoreCase(""))
							rightPathField.setText(bucket + ":");
					}
					if (leftBucketRef == null || rightService == null) {
						showComparerMessage("Right side Authentication get failed", 0);
						objectCache = null;

					}
					else {
						rightBucketName = bucket;
						objectCache = getRemoteList(bucket, key, rightService, "Right");
					}
				}
				else
					objectCache = null;
			// Both maps are redrawn together, so the rows of both sides are rebuilt at once.
			showFilesAndObjects(bucketCache, objectCache);
			logger.setStatus("Details have been shown in tables");
		} catch (Exception ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			// The progress bar leaves indeterminate mode because a listing may have set it before
			// failing.
			logger.removeEntry("General Comparer class: Exception in btnSelectAllEvent() " + ex.getMessage() + "Stacktrace " + stacktrace);
			progress.progressPanel.getProgressBar().setIndeterminate(false);
		}
	}

	// get selected object from table
	String getSelectedS3Path(int selected_row, int coloumn, boolean isLeft) {
		// Returns "" when no row is selected, null for a File row, the value of the given column
		// for a Bucket row and the column 5 path for any other row.
		String object = "";
		try {
			logger.setStatus("General comparer class:Enter in getSelectedObject()");
			if (selected_row == -1)
				return "";
			Object val = null;
			try {
				if (isLeft) {
					String type = leftTable.getValueAt(selected_row, 2).toString();
					// For example, a Folder row whose path column holds "images/raw/" returns
					// "images/raw/", while a Bucket row returns its value in the requested column.
					if (type.equalsIgnoreCase("File"))
						return null;
					else if (type.equalsIgnoreCase("Bucket"))
						object = leftTable.getValueAt(selected_row, coloumn).toString();
					else
						object = leftTable.getValueAt(selected_row, 5).toString();
				}
				else {
					String type = rightTable.getValueAt(selected_row, 2).toString();
					if (type.equalsIgnoreCase("File"))
						return null;
					else if (type.equalsIgnoreCase("Bucket"))
						object = rightTable.getValueAt(selected_row, coloumn).toString();
					else
						object = rightTable.getValueAt(selected_row, 5).toString();
				}
			} catch (RuntimeException ex) {
				String stacktrace = LogUtil.stackTraceToString(ex);
				logger.setStatus("General comparer class : Exception in getseletedobject " + ex.getMessage() + "Stacktrace " + stacktrace);
			}
			logger.setStatus("General comparer class: Exit from getSelectedObject()");
			return object;
		} catch (RuntimeException ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			logger.removeEntry("General comparer class: Exception in getSelectedObject() " + ex.getMessage() + "Stacktrace " + stacktrace);
			return object;
		}
	}

	// get selected file from table
	String getSelectedLocalPath(int selected_row, boolean isLeft) {
		// For a File row it returns the side's path field, the directory shown, rather than the
		// file; for other rows it returns the column 5 path.
		String file = "";
		try {
			logger.setStatus("General comparer class :Enter in getSelectedFile()");
			if (selected_row == -1)
				return "";
			Object val = null;

			// get selected file from left table
			if (isLeft) {
				try {
					String type = leftTable.getValueAt(selected_row, 2).toString();
					if (type.equalsIgnoreCase("File"))
						return (file = leftPathField.getText().trim());
					file = leftTable.getValueAt(selected_row, 5).toString(); // to get name of file
				} catch (RuntimeException ex) {
					String stacktrace = LogUtil.stackTraceToString(ex);
					logger.removeEntry("General comparer class: Method -getSelectedFile() Error in selecting files " + ex.getMessage() + "Stacktrace " + stacktrace);
				}
				// An empty or failed read gives "" and the path field is rewritten with its
				// trimmed text.
				if (file == null || file.equalsIgnoreCase("")) {
					file = "";
					leftPathField.setText(leftPathField.getText().trim());
				}
			}
			else // get selected file from right table
			{
				try {
					String type = rightTable.getValueAt(selected_row, 2).toString();
					if (type.equalsIgnoreCase("File"))
						return (file = rightPathField.getText().trim());
					file = rightTable.getValueAt(selected_row, 5).toString(); // to get name of file
				} catch (RuntimeException ex) {
					String stacktrace = LogUtil.stackTraceToString(ex);
					logger.removeEntry("General comparer class: Method -getSelectedFile() Error in selecting files " + ex.getMessage() + "Stacktrace " + stacktrace);
				}
				if (file == null || file.equalsIgnoreCase("")) {
					file = "";
					rightPathField.setText(rightPathField.getText().trim());
				}
			}
			logger.setStatus("General comparer class:Exit from getSelectedFile()");
			return file;
		} catch (RuntimeException ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			logger.removeEntry("General comparer class: Exception in getSelectedFile() " + ex.getMessage() + "Stacktrace " + stacktrace);
			return file;
		}
	}

	/**
	 * Returns a map of Bucket rows for the account, null when the service cannot be reached, or
	 * the rows gathered so far on cancel or failure.
	 */
	private Hashtable listAllBuckets(g_2 s) {
		Hashtable map = null;
		try {

			logger.setStatus("Getting bucket listing for s3  ");
			progress.progressPanel.getProgressBar().setIndeterminate(true);

			map = new Hashtable();

			Vector visible = new Vector();
			if (!logger.isServiceReachable(s)) {
				logger.showMessage("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", bucketCombo, 0);
				progress.progressPanel.getProgressBar().setIndeterminate(false);
				return null;
			}

			// listVisibleBuckets fills visible; getAccessibleBuckets then adds more names. A name
			// that appears in both lists ends up as a single Hashtable key.
			bucketLister.listVisibleBuckets(s, visible);

			for (int i = 0; i < visible.size(); i++) {
				if (isCancelled())
					return map;
				Hashtable det = new Hashtable();
				// Bucket rows carry size "0", no etag and an empty filepath; the bucket name is
				// the key.
				det.put("size", String.valueOf(0));
				det.put("type", "Bucket");
				det.put("etag", "");
				det.put("doublesize", String.valueOf(Double.longBitsToDouble(0)));
				det.put("filepath", "");

				map.put((String) visible.elementAt(i), det);

			}
			Vector listOfDeniedBuckets = bucketLister.getAccessibleBuckets(s);

			for (int i = 0; i < listOfDeniedBuckets.size(); i++) {
				if (isCancelled())
					return map;
				Hashtable det = new Hashtable();
				det.put("size", String.valueOf(0));
				det.put("type", "Bucket");
				det.put("etag", "");
				det.put("doublesize", String.valueOf(Double.longBitsToDouble(0)));
				det.put("filepath", "");

				map.put((String) listOfDeniedBuckets.elementAt(i), det);

			}
			progress.progressPanel.getProgressBar().setIndeterminate(false);
			logger.setStatus("Getting bucket listing for s3 done ");

		} catch (Exception ex) {
			progress.progressPanel.getProgressBar().setIndeterminate(false);
			String stacktrace = LogUtil.stackTraceToString(ex);
			logger.removeEntry("General comparer class: Exception in getting bucket list " + ex.getMessage() + "Stacktrace " + stacktrace);
		}
		return map;

	}

	// get remote list for left/right side. If bucketname, foldername are null
	// it will list all buckets present in account
	private Hashtable getRemoteList(String bucketName, String fieldPath, g_2 s, String Side) {
		// Lists one bucket or prefix through fileCollector, or all buckets when both are empty.
		// Files and folders become Hashtable rows keyed by pathKeyMapper display names, and null
		// means a failed or empty listing.
		String processing = null;
		logger.setStatus("Enter in getRemoteList");
		showComparerMessage("Getting " + Side + " side list for s3 objects", 0);
		Hashtable map = null;
		try {
			map = new Hashtable();
			String[] bucketVec = new String[0];
			String bucketList = null;
			progress.progressPanel.getProgressBar().setIndeterminate(true);
			// Starts from an empty object array so objects of an earlier call are not added to
			// this one.
			remoteObjects = new org.jets3t.service.c.ab[0];
			pathKeyMapper.setLogger(logger);
			if (s == null)
				return null;
			if (!logger.isServiceReachable(s)) {
				logger.showMessage("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", bucketCombo, 0);
				return null;
			}
			// A null or empty bucket and a null or empty prefix together mean the top level: the
			// account's buckets are listed instead.
			if ((bucketName == null || (bucketName != null && bucketName.equalsIgnoreCase("")))
					&& (fieldPath == null || (fieldPath != null && fieldPath.equalsIgnoreCase("")))) {

				try {
					return listAllBuckets(s);
				} catch (Exception ex) {
					String stacktrace = LogUtil.stackTraceToString(ex);
					logger.removeEntry("General comparer class: Exception in list all buckets." + ex.getMessage() + "Stacktrace " + stacktrace);
					return map;
				}

			}
			else {
				bucketList = bucketName;
				if (fieldPath == null)
					fieldPath = "";
				processing = "Please wait. Listing of " + bucketList + " /" + fieldPath + " is in process.";
				logger.showMessage(processing, bucketCombo, 0);

				// A prefix must end with "/" so only its contents are listed: "images" becomes
				// "images/".
				if (fieldPath != null && !fieldPath.equalsIgnoreCase("")) {
					if (!fieldPath.endsWith("/"))
						fieldPath = fieldPath + "/";
					objectListings = fileCollector.listObjects(bucketList, fieldPath, s);
					if (objectListings == null) {
						String folderNameToRemoveSlash = fieldPath.substring(0, fieldPath.length() - 1);
						logger.showMessage("Problem in listing of " + folderNameToRemoveSlash, bucketCombo, 0);
						return null;

					}
					// Each chunk adds its common prefixes to bucketVec and its objects to
					// remoteObjects; the loop stops with a partial map on cancel.
					for (int k = 0; k < objectListings.length; k++) {
						if (isCancelled())
							return map;

						bucketVec = (String[]) concatArrays(bucketVec, objectListings[k].getCommonPrefixes());
						remoteObjects = (org.jets3t.service.c.ab[]) LogUtil.concatObjectArrays(remoteObjects, org.jets3t.service.c.ab.a(objectListings[k].getObjects()));
					}
					// Print the information for each object.
					for (int j = 0; j < remoteObjects.length; j++) {
						try {
							if (isCancelled())
								return map;

							// An object whose key equals the listed prefix itself is not shown as
							// a file row.
							if (!remoteObjects[j].getKey().equalsIgnoreCase(fieldPath)) {

								Hashtable sideTableRow = new Hashtable();
								sideTableRow.put("size", String.valueOf(remoteObjects[j].getContentLength()));
								sideTableRow.put("type", "File");
								sideTableRow.put("etag", remoteObjects[j].getETag());
								sideTableRow.put("doublesize", String.valueOf(Double.longBitsToDouble(remoteObjects[j].getContentLength())));
								sideTableRow.put("filepath", remoteObjects[j].getKey());

								// Rows are keyed by display name; two keys with the same display
								// name keep only the later row.
								map.put(pathKeyMapper.getKeyName(remoteObjects[j].getKey()), sideTableRow);
							}
						} catch (Exception ex) {
							String stacktrace = LogUtil.stackTraceToString(ex);
							logger.removeEntry("Exception while putting info in hashtable " + ex.getMessage() + " Stacktrace" + stacktrace + " Cause " + ex.getCause());
						}
					}

					if (bucketVec == null)
						return null;
					if (remoteObjects == null)
						return null;

					int folderlen = bucketVec.length;
					// No prefixes and no objects means the prefix is empty: a message is shown and
					// null returned.
					if (folderlen == 0 && remoteObjects.length == 0) {
						logger.showMessage("Blank virtual folder", bucketCombo, 0);
						return null;
					}
					else if (folderlen == 0 && remoteObjects.length == 1 && fieldPath.equalsIgnoreCase(remoteObjects[0].getKey())) {
						logger.showMessage("Blank virtual folder", bucketCombo, 0);
						return null;
					}

				}
				else {
					// With no prefix the bucket root is listed: a null prefix is passed to
					// listObjects.
					objectListings = fileCollector.listObjects(bucketList, null, s);
					if (objectListings == null) {
						logger.showMessage("Problem in listing of " + bucketList, bucketCombo, 0);
						return null;
					}
					for (int k = 0; k < objectListings.length; k++) {
						if (isCancelled())
							return map;

						bucketVec = (String[]) concatArrays(bucketVec, objectListings[k].getCommonPrefixes());
						remoteObjects = (org.jets3t.service.c.ab[]) LogUtil.concatObjectArrays(remoteObjects, org.jets3t.service.c.ab.a(objectListings[k].getObjects()));
					}
					for (int j = 0; j < remoteObjects.length; j++) {

						try {
							if (isCancelled())
								return map;
							Hashtable sideTableRow = new Hashtable();
							sideTableRow.put("size", String.valueOf(remoteObjects[j].getContentLength()));
							sideTableRow.put("type", "File");
							sideTableRow.put("etag", remoteObjects[j].getETag());
							sideTableRow.put("doublesize", String.valueOf(Double.longBitsToDouble(remoteObjects[j].getContentLength())));
							sideTableRow.put("filepath", remoteObjects[j].getKey());

							map.put(pathKeyMapper.getKeyName(remoteObjects[j].getKey()), sideTableRow);
						} catch (Exception ex) {
							String stacktrace = LogUtil.stackTraceToString(ex);
							logger.removeEntry("General comparer class: Exception while putting info in hashtable." + ex.getMessage() + "Stacktrace " + stacktrace);
						}
					}
					if (remoteObjects.length == 0 && bucketVec.length == 0) {
						logger.showMessage(bucketList + " is Empty", bucketCombo, 0);
						return null;
					}

				}

				// put folders
				for (int folder = 0; folder < bucketVec.length; folder++) {
					if (isCancelled())
						return map;
					Hashtable row = new Hashtable();
					String key = "";

					if (!map.containsKey(bucketVec[folder])) {

						key = bucketVec[folder];

						try {
							row.put("size", String.valueOf(0));
							row.put("type", "Folder");
							row.put("etag", "");
							row.put("doublesize", String.valueOf(Double.longBitsToDouble(0)));
							row.put("filepath", key);
							if (key.endsWith("/"))
								key = key.substring(0, key.length() - 1);
							map.put(pathKeyMapper.getKeyName(key), row);
						} catch (Exception ex) {
							logger.setStatus("Exception caught while getting key  " + ex.getMessage());

						}
					}
				}
			}

		} catch (Exception ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			logger.removeEntry(" Exception while getting remote list" + ex.getMessage() + " Stacktrace" + stacktrace + " Cause " + ex.getCause());
			return null;
		} finally {
			// These messages and the progress reset run on every return from the try block, the
			// early ones included.
			showComparerMessage("Got " + Side + " side list for s3 objects", 0);
			showComparerMessage("Total " + map.size() + " items found for " + Side + " side list for s3 objects", 0);
			logger.setStatus("Exit from getRemoteList");
			progress.progressPanel.getProgressBar().setIndeterminate(false);
		}
		return map;
	}

	// list all buckets of the account for one side
	private Hashtable getRemoteListForSide(g_2 s, String Side) {
		// Null bucket and prefix select the all-buckets branch of getRemoteList.
		Hashtable map = new Hashtable();
		map = getRemoteList(null, null, s, Side);
		return map;

	}
	/**
	 * Same MainController as controller and logger; the index and selection helpers below log
	 * through it.
	 */
	MainController ma = null;

	CompareFileCollector cfl = null;
	TrashFolderLister showTrashMonitor = null;

	/**
	 * @param h hashtable containing file details
	 * @param filefullPath full path of the file
	 * @return row containing file details
	 */
	Vector hashToRow(Hashtable h, String filefullPath) {
	
		// Order matches the table header: name, formatted size, type, etag, doublesize, filepath.
		// Null for both arguments gives six empty cells.
		Vector row = new Vector();
		try {
			if(filefullPath==null && h==null){
				row.add("");
				row.add("");
				row.add("");
				row.add("");
				row.add("");
				row.add("");
			}else{
				row.add(filefullPath);
				String size = h.get("size").toString();
				String siz = "";
				// Size text is parsed as a double and formatted by LogUtil.formatBytes; an empty
				// size stays an empty cell.
				if (!size.equalsIgnoreCase("")) {
					siz = LogUtil.formatBytes(Double.valueOf(Double.parseDouble(size)));
				}
				row.add(siz);
				row.add(h.get("type"));
				row.add(h.get("etag"));
				row.add(h.get("doublesize"));
				row.add(h.get("filepath"));
			}

		} catch (Exception ex) {
			ma.removeEntry("Exception in convert hash to vector Error-" + ex.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(ex) + "Cause " + ex.getCause());
		}

		return row;
	}

	
	/**
	 * This method collect files and folder from left JXTable
	 *
	 * @return a list of files from left JXTable
	 */
	private Vector getSelectedFilesInLeft() {
		// Returns the column 5 paths of the selected left rows that have a type; it returns null
		// when cancelled is set.
		Vector filehash = new Vector();
		String filefullPath = "";
		String type = "";
		try {
			ma.setStatus("General Comparer class :Enter in getSelectedFilesInLeft()");
			
			int selectedRows[] = leftTable.getSelectedRows();
			if (selectedRows.length < 0) {
				return null;
			}
			for (int i = 0; i < selectedRows.length; i++) {
				if (cancelled) {
					return null;
				}
				try {
					try {
						type = (String) leftTable.getValueAt(selectedRows[i], 2);
					} catch (ArrayIndexOutOfBoundsException ai) {
					}
					// A row with no type is skipped, so an empty row adds nothing to the list.
					if (type != null && !type.equalsIgnoreCase("")) {
						try {
							filefullPath = (String) leftTable.getValueAt(selectedRows[i], 5);
						} catch (ArrayIndexOutOfBoundsException ai) {
						}
						if (filefullPath != null && !type.equalsIgnoreCase("")) {
							filehash.add(filefullPath);
						}
					}	
				} catch (RuntimeException re) {
					String error = LogUtil.stackTraceToString(re);
					ma.removeEntry("General Comparer class : Method - getSelectedFilesInLeft() Exception in getting file " + re.getMessage() + "Stacktrace "+error);
				}
			}
			ma.setStatus("General Comparer class :Exit from getSelectedFilesInLeft()");
		} catch (RuntimeException rex) {
			String error = LogUtil.stackTraceToString(rex);
			ma.removeEntry("General Comparer class: Exception in getSelectedFilesInLeft() " + rex.getMessage() + "Stacktrace "+error);
		}
		return filehash;
	}

	/**
	 * This method collect files and folder from Right JXTable
	 *
	 * @return a list of files from right JXTable
	 */
	private Vector getSelectedFilesInRight() {
		// Same as the left version, except that a cancel returns the paths collected so far
		// instead of null.
		Vector filehash = new Vector();
		String filefullPath = "";
		String type = "";
		try {
			ma.setStatus("General Comparer class :Enter in getSelectedFilesInRight()");
			int selectedRows[] = rightTable.getSelectedRows();
			if (selectedRows.length < 0) {
				return null;
			}
			for (int i = 0; i < selectedRows.length; i++) {
				if (cancelled) {
					return filehash;
				}
				try {
					try {
						type = (String) rightTable.getValueAt(selectedRows[i], 2);
					} catch (ArrayIndexOutOfBoundsException ai) {
					}
					if (type != null && !type.equalsIgnoreCase("")) {
						try {
							filefullPath = (String) rightTable.getValueAt(selectedRows[i], 5);
						} catch (ArrayIndexOutOfBoundsException ai) {
						}
						// Only rows with a non-empty path are added.
						if (filefullPath != null && !filefullPath.equalsIgnoreCase("")) {
							filehash.add(filefullPath);
						}else{
							filefullPath = "";
						}
					}else{
						// A typeless row adds no entry, so no empty path is queued.
					}	
				} catch (RuntimeException re) {
					String error = LogUtil.stackTraceToString(re);
					ma.removeEntry("General Comparer class Method -getSelectedFilesInRight()  Exception in getting file " + re.getMessage() + "Stacktrace "+error);
				}
			}
			ma.setStatus("General Comparer class :Exit from getSelectedFilesInRight()");
		} catch (RuntimeException rex) {
			String error = LogUtil.stackTraceToString(rex);
			ma.removeEntry("General Comparer class: Exception in getSelectedFilesInRight() " + rex.getMessage() + "Stacktrace "+error);
		}
		return filehash;
	}

	/**
	 * This method return list of selected files from S3 table
	 *
	 * @return list of files in hashtable
	 */
	private Hashtable getSelectedFoldersForS3Table(String prefix,JXTable table,int[] selectedRows) {
		// Maps each selected row's name, joined to the current prefix, to an entry with
		// "objectname" and "Type"; compareContent uses it for S3 sides.
		Hashtable selectedfiles = new Hashtable();
		Hashtable st;
		String index = "";
		String type = "";
		try {
			ma.setStatus("General Comparer class :Enter in getSelectedFoldersForS3Table()");
			
			if (selectedRows.length < 0) {
				return null;
			}
			for (int i = 0; i < selectedRows.length; i++) {
				// Both the task's isCancelled() and the panel's cancelled flag stop the loop with
				// the entries gathered so far.
				if(isCancelled()){
					return selectedfiles;
				}
				if (cancelled) {
					return selectedfiles;
				}
				try {
					try {
						type = (String) table.getValueAt(selectedRows[i], 2);
					} catch (ArrayIndexOutOfBoundsException ai) {
					}
					if (type != null) {
						try {
							index = (String) table.getValueAt(selectedRows[i], 0);
						} catch (ArrayIndexOutOfBoundsException ai) {
						}
						if (index != null && !index.equalsIgnoreCase("")) {
							// prepend the current folder prefix to the object name
							String tempPrefix = prefix;
							// The prefix is joined with a single slash: prefix "images" or
							// "images/" with name "a.jpg" both give "images/a.jpg".
							if (tempPrefix != null && !tempPrefix.equalsIgnoreCase("")) {
								if (tempPrefix.endsWith("/")) {
									index = tempPrefix + index;
								} else {
									index = tempPrefix + "/" + index;
								}
							}
							if (type.equalsIgnoreCase("Folder")) {
								st = new Hashtable();
								st.put("objectname", index);
								st.put("Type", "Folder");
								selectedfiles.put(index, st);
							} else if (type.equalsIgnoreCase("Bucket")) {
								st = new Hashtable();
								st.put("objectname", index);
								st.put("Type", "Folder");
								selectedfiles.put(index, st);
							} else {
								st = new Hashtable();
								st.put("objectname", index);
								st.put("Type", "File");
								selectedfiles.put(index, st);
							}
						}else{
							index = "";
						}
					}
				} catch (RuntimeException re) {
					String error = LogUtil.stackTraceToString(re);
					ma.removeEntry("General Comparer class : Method - getSelectedFoldersForS3Table(() Exception in getting file from Amazon " + re.getMessage() + "Stacktrace "+error);
				}
			}
			ma.setStatus("General Comparer class :Exit from getSelectedFoldersForS3Table()");
		} catch (RuntimeException rex) {
			String error = LogUtil.stackTraceToString(rex);
			ma.removeEntry("General Comparer class: Exception in getSelectedFoldersForS3Table() " + rex.getMessage() + "Stacktrace "+error);
		}
		return selectedfiles;
	}



	/**
	 * This method return list of selected files from local JXTable
	 *
	 * @return list of files in hashtable
	 */
	private Hashtable getSelectedFoldersInLocalPanel(JXTable table, int[] selectedRows) {
		// Maps each selected local row's column 5 path to an entry with that path and its type;
		// rows with an empty type or path are skipped.
		Hashtable selectedfiles = new Hashtable();

		Hashtable st;
		String place = "";
		String type = "";
		try {
			ma.setStatus("General Comparer class :Enter in getSelectedFoldersinLocalPanel()");
			if (selectedRows.length < 0) {
				return null;
			}
			for (int i = 0; i < selectedRows.length; i++) {
				if(isCancelled()){
					return selectedfiles;
				}
				if (cancelled) {
					return selectedfiles;
				}
				try {
					try {
						type = (String) table.getValueAt(selectedRows[i], 2);
					} catch (ArrayIndexOutOfBoundsException ai) {
					}
					if (type != null && !type.equalsIgnoreCase("")) {
						try {
							place = (String) table.getValueAt(selectedRows[i], 5);
						} catch (ArrayIndexOutOfBoundsException ai) {
						}
						if (place != null && !place.equalsIgnoreCase("")) {
							// Only "Folder" stays a folder; any other type is stored as "File".
							if (type.equalsIgnoreCase("Folder")) {
								st = new Hashtable();
								st.put("objectname", place);
								st.put("Type", "Folder");
								selectedfiles.put(place, st);
							} else {
								st = new Hashtable();
								st.put("objectname", place);
								st.put("Type", "File");
								selectedfiles.put(place, st);
							}
						}
					}
				} catch (RuntimeException re) {
					String error = LogUtil.stackTraceToString(re);
					ma.removeEntry("General Comparer class : Method -getSelectedFoldersinLocalPanel Exception in getting file " + re.getMessage() + "Stacktrace "+error);
				}
			}
			ma.setStatus("General Comparer class :Exit from getSelectedFoldersinLocalPanel()");
		} catch (RuntimeException rex) {
			String error = LogUtil.stackTraceToString(rex);
			ma.removeEntry("General Comparer class: Exception in getSelectedFoldersinLocalPanel() " + rex.getMessage() + "Stacktrace "+error);
		}
		return selectedfiles;
	}

	/**
	 * This method is used to build index from local file system
	 *
	 */
	private IndexHandler buildLocalIndex(Hashtable files, String level, boolean rfile) {
		// Builds one search index over every local path in files and returns it, or null on a
		// runtime failure or when cancelled is set. A stop requested through isCancelled() returns
		// the index built so far.
		IndexHandler flh = null;
		String fileSide = null;
		long startTime=0;
		Date d=null;
		Date d1=null;
		try {
			ma.setStatus("General Comparer Class :Enter in comparerLocalContetnts()");
			if(rfile){
				fileSide="Right";
				
			}else{
				fileSide="Left";
			}
			Calendar now =  Calendar.getInstance();
			d = now.getTime();
	        startTime = d.getTime();
	         
			if (rfile) {
				showComparerMessage("Preparing index for right side files", 0);
			} else {
				showComparerMessage("Preparing index for left side files", 0);
			}
			// Entries are keyed by "filename"; level, filetype and parentpath are tokenized.
			String keyField = "filename";
			Vector tokenizedFields = new Vector(10);
			tokenizedFields.add("level");
			tokenizedFields.add("filetype");
			tokenizedFields.add("parentpath");
			flh = new IndexHandler("hash", keyField, tokenizedFields, null);
			flh.setLogger(ma);

			flh.createIndexWriter();

			File localfiles = null;
			// The index path is kept in lastPrefix for the right side or lastBucketName for the
			// left, and compareContent hands these two to FolderComparer.
			if (rfile) {
				lastPrefix = flh.indexPath;
			} else {
				lastBucketName = flh.indexPath;
			}

			// fileCount starts at zero so the total shown afterwards counts only this side.
			cfl.fileCount = 0;

			Enumeration k = files.keys();
			while (k.hasMoreElements()) {
				if(isCancelled()){
					return flh;
				}
				if (cancelled) {
					return null;
				}
				// Each selected path is collected recursively from depth 0; level is the side's
				// path field text.
				String pathval = k.nextElement().toString();
				String temppath = pathval;
				localfiles = new File(temppath);
				cfl.setParentLeftFile(localfiles);
				showComparerMessage("Please wait. Collecting list of " + temppath, 0);
				cfl.collectFiles(localfiles, flh, 0,  level);
			}
			ma.setStatus("General Comparer Class :Exit from  comparerLocalContetnts()");
		} catch (RuntimeException rex) {
			String error = LogUtil.stackTraceToString(rex);
			ma.removeEntry("General Comparer class: Exception in comparerLocalContetnts() " + rex.getMessage() + "Stacktrace "+error);
			return null;
		}finally {
			// The writer is optimized and closed on every exit, early returns and failures
			// included, so the index on disk is complete before FolderComparer reads it.
			if(flh!=null){
				showComparerMessage("Optimizing...", 0);
				flh.optimizeAndClose();
				showComparerMessage("Optimized...", 0);
			}
		Calendar now1 =  Calendar.getInstance();
     	d1 = now1.getTime();
		long endTime =  d1.getTime();
		// Elapsed time in milliseconds, as a double, goes to LogUtil.formatDuration for the status
		// and message lines.
		double diff =  endTime - startTime;
		
		String totalTimeTaken = null;
		String totalTimeTakenText = null;
		try {
			totalTimeTaken = LogUtil.formatDuration(diff);			
			totalTimeTakenText = "Total time taken to finish local listing & indexing for "+fileSide+" Side : ";
			ma.setStatus(totalTimeTakenText+totalTimeTaken);

			showComparerMessage(totalTimeTakenText+totalTimeTaken, 0);
		}catch (Exception e) {
			String error = LogUtil.stackTraceToString(e);
			ma.removeEntry("General Comparer class: Exception in finally while getting total taken time " + e.getMessage() + "Stacktrace "+error);
		}
		ma.setStatus("For "+fileSide+" side Local Listing and Indexing is started at:"+d);
		ma.setStatus("For "+fileSide+" side Local Listing and Indexing is finished at: "+d1);
		ma.setStatus(totalTimeTakenText+totalTimeTaken);
		}
		return flh;
	}
	
	

	/**
	 * Rows are compared by position: left row i is checked against right row i, and the outcome is
	 * written to result row i.
	 */
	final void compareFilesByHash(){
		
		try {
			logger.setStatus("Files comparison with Hash has being done");
			Object keys = null;
			String representation = "";
				
			Object copyObject = null;

			String representationRight = "";
			
			int flag_value = 0;
			FileDigester fileDigester = new FileDigester();

			int[] fileForComparer;
			if ((fileForComparer = leftTable.getSelectedRows()).length < 0) {
				return;
			}

			for (int i = 0; i < fileForComparer.length; i++) {
				try {
					if (cancelled)
						return;
					try {
						representation = (String) leftTable.getValueAt(fileForComparer[i], 2);
					} catch (ArrayIndexOutOfBoundsException be) {
					}

					representationRight = null;
					try {
						representationRight = (String) rightTable.getValueAt(fileForComparer[i], 2);
					} catch (ArrayIndexOutOfBoundsException be) {
					}

					// A row is compared only when both sides have a non-empty type, and only File
					// rows are hashed.
					if (representation != null && !representation.equalsIgnoreCase("") && representationRight != null && !representationRight.equalsIgnoreCase("")) {

						if (representation.equalsIgnoreCase("File")) {
							flag_value = 1;
							String doubleSizeLeft = null;
							// A local file is hashed with MD5 by FileDigester and rendered as hex;
							// an S3 file uses its ETag from column 3.
							if(leftBucketName.equalsIgnoreCase("Local")) {
								
								doubleSizeLeft = LogUtil.bytesToHex(fileDigester.digestFileStream(new File(String.valueOf(leftTable.getValueAt(fileForComparer[i], 5))),
														HashAlgorithm.MD5));
								
							} else {
								
								doubleSizeLeft = String.valueOf(leftTable.getValueAt(fileForComparer[i], 3));
								
							}
							
							String doubleSizeRight = null;
							
							if(rightBucketName2.equalsIgnoreCase("Local")) {
								
								doubleSizeRight = LogUtil.bytesToHex(fileDigester.digestFileStream(new File(String.valueOf(rightTable.getValueAt(fileForComparer[i], 5))),
										HashAlgorithm.MD5));
								
							} else {
								
								doubleSizeRight = String.valueOf(rightTable.getValueAt(fileForComparer[i], 3));
								
							}
							
							// equalsIgnoreCase lets hex text in either letter case match.
							if (doubleSizeRight.equalsIgnoreCase(doubleSizeLeft)) {
								resultTableModel.setValueAt("Same", fileForComparer[i], 1);
							} else {
								resultTableModel.setValueAt("NotSame", fileForComparer[i], 1);
							}
							resultTable.updateUI();
						}
					}
				} catch(Exception execp) {
					String fullException1 = LogUtil.stackTraceToString(execp);
					logger.removeEntry("Exception while comparing fils with Hash-1" + execp.getMessage() + "Stacktrace " + fullException1);
				}
			}
			// flag_value stays 0 when no File row was compared, which produces the "Select
			// file(s)" status.
			if (flag_value == 0) {
				bucketLister.showStatus("Select file(s) to compare.", false);
			}
			logger.setStatus("Files comparison with Hash has been done");
		} catch (RuntimeException runExp) {
			String fullException = LogUtil.stackTraceToString(runExp);
			logger.removeEntry("Exception while comparing files with Hash-2"+runExp.getMessage()+"Stacktrace "+fullException);
		}
		
	}
	
	public final void compareBucketPaths(String leftBucketName,
												 String rightBucketName,
												 String fileName,
												 String filePath) {
		
		// The right map is reused and emptied so it will hold only the single object fetched
		// below.
		if(objectCache == null) {
			objectCache = new Hashtable();
		} else {
			objectCache.clear();		
		}
		ab objectDetails = null;
		String leftKey = "";

		try {
			
			// The second parameter serves as the key prefix: "docs" or "docs/" with file "a.txt"
			// gives key "docs/a.txt"; an empty prefix leaves the key as the file name.
			if (rightBucketName != null && !rightBucketName.equalsIgnoreCase("")) {
				if(rightBucketName.endsWith("/")) {
					leftKey = rightBucketName + fileName;
				} else{
					leftKey = rightBucketName + "/" + fileName;
				}
			} else {
				leftKey = fileName;
			}	
			// The first parameter names the bucket, and the object is fetched with rightService.
			x bucket = new x(leftBucketName);
			objectDetails = rightService.a(bucket, leftKey);

			SequenceCounters.nextCounterE();
			Hashtable innerMap = new Hashtable();
			innerMap.put("size", String.valueOf(objectDetails.getContentLength()));
			innerMap.put("type", "File");
			innerMap.put("etag", objectDetails.getETag());
			innerMap.put("doublesize", String.valueOf(Double.longBitsToDouble(objectDetails.getContentLength())));
			innerMap.put("filepath", "");
			// The single right row is keyed by fileName, so it lines up with the local file of the
			// same name.
			objectCache.put(fileName, innerMap);
		} catch (h_2 e) {
			String fullException1 = LogUtil.stackTraceToString(e);
			if(e.getErrorMessage() == null ) {
				showComparerMessage(e.getMessage(),0);				
				logger.removeEntry("Exception while comparing single files with quick comparer" + e.getMessage() + "Stacktrace " + fullException1);
			} else {
				// The service's own error message is shown when it has one, otherwise the
				// exception message.
				showComparerMessage(e.getErrorMessage(),0);
				logger.setStatus("Exception while comparing single files with quick comparer" + e.getMessage() + "Stacktrace " + fullException1);			
			}
		}

		try {
			// The left side becomes the listing of filePath; then Select All and Compare Files are
			// clicked so the usual button handlers run the comparison.
			bucketCache = collectLocalFiles(new File(filePath));
			showFilesAndObjects(bucketCache, objectCache);
			compareButton2.doClick();
			downloadButton.doClick();
		} catch(Exception excp) {
			logger.setStatus("Exception caught while listing files and folder " + excp.getMessage());
		}
								
	}
	
	/**
	 * Like compareFilesByHash, rows are paired by position; for File rows the doublesize column 4
	 * values of both sides are compared.
	 */
	final void compareFilesByNameAndSize() {
		try {
			logger.setStatus("File for quick comparer (Name and Size) is being done");
			String leftFilePath = "";
			String rightFilePath = "";
			int flag_value = 0;

			int[] leftFile;
			if ((leftFile = leftTable.getSelectedRows()).length < 0) {
				return;
			}

			String leftRepresentation = "";
			String rightRepresentation = "";
			for (int i = 0; i < leftFile.length; i++) {
				if (cancelled)
					return;
				try {
					try {
						leftRepresentation = (String) leftTable.getValueAt(leftFile[i], 2);
					} catch (ArrayIndexOutOfBoundsException be) {
					}
					if (leftRepresentation != null && !leftRepresentation.equalsIgnoreCase("")) {
						try {
							leftFilePath = (String) leftTable.getValueAt(leftFile[i], 5);
						} catch (ArrayIndexOutOfBoundsException be) {
						}
						if (leftFilePath != null && !leftRepresentation.equalsIgnoreCase("")) {

							try {
								rightFilePath = (String) rightTable.getValueAt(leftFile[i], 5);
							} catch (ArrayIndexOutOfBoundsException be) {
							}
							if (rightFilePath != null) {
									rightRepresentation = (String) rightTable.getValueAt(leftFile[i], 2);
								
								if (!leftRepresentation.equalsIgnoreCase("") && !rightRepresentation.equalsIgnoreCase("")) {
									if (leftRepresentation.equalsIgnoreCase("File")) {
										try {
											flag_value = 1;

											// getting the file size
											double objectSizeLeftFile = Double.parseDouble(String.valueOf(leftTable.getValueAt(leftFile[i], 4)));
											// getting the file size right side
											double objectSizeRightFile = Double.parseDouble(String.valueOf(rightTable.getValueAt(leftFile[i], 4)));

											// Checking file Size
											if (objectSizeLeftFile == objectSizeRightFile) {
												resultTableModel.setValueAt("Same", leftFile[i], 1);
											} else {
												resultTableModel.setValueAt("NotSame", leftFile[i], 1);
											}

										} catch (NumberFormatException be) {
										}
										resultTable.updateUI();
									}
								}
							}
						}
					}
				} catch (RuntimeException ex) {
					String fullException = LogUtil.stackTraceToString (ex);
					logger.removeEntry("General Comparer class : Method - compareFileCommonTypeQuickComparer() Exception in getting file " + ex.getMessage() + "Stacktrace "
									+ fullException);
				}
			}
			if (flag_value == 0) {
				bucketLister.showStatus("Select file(s) to compare.", false);
			}
			logger.setStatus("File for quick comparer (Name and Size) has been done");
		} catch (RuntimeException e) {
			String fullException = LogUtil.stackTraceToString (e);
			logger.removeEntry("General Comparer class: Exception in compareFileCommonTypeQuickComparer() " + e.getMessage() + "Stacktrace " + fullException);
		}
	}
	
	/**
	 * Zero preferred, minimum and maximum width hides the column visually while getValueAt still
	 * reads it.
	 */
	private void hideColumn(JXTable table, int columnNumber) {
		try {			
			table.getColumnModel().getColumn(columnNumber).setPreferredWidth(0);
			table.getColumnModel().getColumn(columnNumber).setMinWidth(0);
			table.getColumnModel().getColumn(columnNumber).setMaxWidth(0);
		} catch(RuntimeException ex) {
			String exceptionmessage = ex.getMessage();
			String fullException = LogUtil.stackTraceToString (ex);
			Throwable stringCause = ex.getCause();
			logger.removeEntry (" Exception -  " + exceptionmessage + " Stacktrace" + fullException + " Cause " + stringCause);
		}
	}
	
	/**
	 * Builds the copy, move, upload and download toolbars for the comparison result view;
	 * compareContent places the panel in compareResult's header.
	 */
	final JPanel getToolbarPanel() {
		try {
			JPanel toolPanel = new JPanel(new GridBagLayout());
			leftToolBar = new JToolBar();
			rightToolBar = new JToolBar();
			
			imageUrl = ComparerPanel.class.getResource("/images/upload_left_to_right.png");
			ImageIcon uploadLeftEAPIcon = new ImageIcon(imageUrl);
			imageUrl = ComparerPanel.class.getResource("/images/download_right_to_left.png");
			ImageIcon downloadRigthEAPIcon = new ImageIcon(imageUrl);
			imageUrl = ComparerPanel.class.getResource("/images/upload_right_to_left.png");
			ImageIcon uploadRightEAPIcon = new ImageIcon(imageUrl);
			imageUrl = ComparerPanel.class.getResource("/images/download_left_to_right.png");
			ImageIcon downloadLeftEAPIcon = new ImageIcon(imageUrl);
			imageUrl = ComparerPanel.class.getResource("/images/objectcopy.png");
			ImageIcon copyAction = new ImageIcon(imageUrl);
			imageUrl = ComparerPanel.class.getResource("/images/objectmove.png");
			ImageIcon moveAction = new ImageIcon(imageUrl);		

			//Buttons Left right combo
			uploadLeftButton = new JButton(uploadLeftEAPIcon);
			uploadLeftButton.setToolTipText("Upload");
			addButton = new JButton(downloadRigthEAPIcon);
			addButton.setToolTipText("Download");

			copyLeftButton = new JButton(copyAction);
			copyLeftButton.setToolTipText("Copy");
			moveLeftButton = new JButton(moveAction);
			moveLeftButton.setToolTipText("Move");			
			
			leftToolBar.add(uploadLeftButton);
			leftToolBar.add(addButton);			
			leftToolBar.add(copyLeftButton);
			leftToolBar.add(moveLeftButton);
			
			//Buttons Right left combo
			loadButton = new JButton(uploadRightEAPIcon);
			loadButton.setToolTipText("Upload");
			downloadRightButton = new JButton(downloadLeftEAPIcon);
			downloadRightButton.setToolTipText("Download");

			copyRightButton = new JButton(copyAction);
			copyRightButton.setToolTipText("Copy");
			moveRightButton = new JButton(moveAction);
			moveRightButton.setToolTipText("Move");

			rightToolBar.add(loadButton);
			rightToolBar.add(downloadRightButton);			
			rightToolBar.add(copyRightButton);
			rightToolBar.add(moveRightButton);
			
			leftToolBar.setBorder(null);
			leftToolBar.setFloatable(false);
			leftToolBar.setRollover(true);
			layoutConstraints = new GridBagConstraints();
			layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
			layoutConstraints.anchor = GridBagConstraints.WEST;
			layoutConstraints.weightx = 1;
			layoutConstraints.insets = new Insets(6, 6, 4,35);
			toolPanel.add(leftToolBar, layoutConstraints);
			
			//Spacer label
			JLabel spacerLabel = new JLabel();
			spacerLabel.setMaximumSize(new Dimension(50, 20));
			spacerLabel.setMinimumSize(new Dimension(50, 20));
			spacerLabel.setPreferredSize(new Dimension(50, 20));
			layoutConstraints = new GridBagConstraints();
			layoutConstraints.gridx = 1;
			layoutConstraints.gridy = 0;
			toolPanel.add(spacerLabel, layoutConstraints);
			
			rightToolBar.setBorder(null);
			rightToolBar.setFloatable(false);
			rightToolBar.setRollover(true);
			layoutConstraints = new GridBagConstraints();
			layoutConstraints.gridx = 2;
			layoutConstraints.gridy = 0;
			layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
			layoutConstraints.anchor = GridBagConstraints.WEST;
			layoutConstraints.weightx = 1;
			layoutConstraints.insets = new Insets(6, 6, 4,35);
			toolPanel.add(rightToolBar, layoutConstraints);
			
			// Buttons are enabled per source pair. S3 to S3 allows copy and move; LOCAL to S3
			// allows uploadLeftButton and downloadRightButton; S3 to LOCAL allows loadButton and
			// addButton; LOCAL to LOCAL disables all eight. If either side is unset, no button is
			// touched and all stay enabled.
			if(leftBucketName != null && !leftBucketName.equalsIgnoreCase("") && rightBucketName2 != null && !rightBucketName2.equalsIgnoreCase("")) {
				
				if(leftBucketName.equalsIgnoreCase("S3") && rightBucketName2.equalsIgnoreCase("S3")) {
					// When AppConfig.permissionsEnforced is set, each action also needs its own
					// allowed flag, such as copyAllowed for copy; otherwise every action of that
					// pair is enabled.
					if(AppConfig.permissionsEnforced) {
						
						if(AppConfig.copyAllowed && AppConfig.permissionsEnforced) {
							copyLeftButton.setEnabled(true);
							copyRightButton.setEnabled(true);
						} else {
							copyLeftButton.setEnabled(false);
							copyRightButton.setEnabled(false);
						}
						
						if(AppConfig.moveAllowed && AppConfig.permissionsEnforced) {
						
							moveLeftButton.setEnabled(true);
							moveRightButton.setEnabled(true);
						} else {
						
							moveLeftButton.setEnabled(false);
							moveRightButton.setEnabled(false);
						}
						
					} else {
					
						copyLeftButton.setEnabled(true);
						copyRightButton.setEnabled(true);
						moveLeftButton.setEnabled(true);
						moveRightButton.setEnabled(true);
					}
					uploadLeftButton.setEnabled(false);
					downloadRightButton.setEnabled(false);
					addButton.setEnabled(false);
					loadButton.setEnabled(false);
				}
					
				if(leftBucketName.equalsIgnoreCase("LOCAL") && rightBucketName2.equalsIgnoreCase("S3")) {
					if(AppConfig.permissionsEnforced) {
					
						if(AppConfig.uploadAllowed && AppConfig.permissionsEnforced) {
							uploadLeftButton.setEnabled(true);
						} else {
							uploadLeftButton.setEnabled(false);							
						}
						
						if(AppConfig.downloadAllowed && AppConfig.permissionsEnforced) {
							downloadRightButton.setEnabled(true);
						} else {
							downloadRightButton.setEnabled(false);
						}
						
					} else {
						
						uploadLeftButton.setEnabled(true);
						downloadRightButton.setEnabled(true);
																		
					}
					loadButton.setEnabled(false);
					addButton.setEnabled(false);					
					copyLeftButton.setEnabled(false);
					copyRightButton.setEnabled(false);
					moveLeftButton.setEnabled(false);
					moveRightButton.setEnabled(false);
				}
				if(leftBucketName.equalsIgnoreCase("S3") && rightBucketName2.equalsIgnoreCase("LOCAL")) {
					
					if(AppConfig.permissionsEnforced) {
						
						
						if(AppConfig.uploadAllowed && AppConfig.permissionsEnforced) {
							loadButton.setEnabled(true);
						} else {
							loadButton.setEnabled(false);
						}
						
						if(AppConfig.downloadAllowed && AppConfig.permissionsEnforced) {
							addButton.setEnabled(true);
						} else {
							addButton.setEnabled(false);
						}
						
					} else {
						
						loadButton.setEnabled(true);
						addButton.setEnabled(true);
						
					}
					
					uploadLeftButton.setEnabled(false);					
					downloadRightButton.setEnabled(false);					
					copyLeftButton.setEnabled(false);
					copyRightButton.setEnabled(false);
					moveLeftButton.setEnabled(false);
					moveRightButton.setEnabled(false);					
				}
				if(leftBucketName.equalsIgnoreCase("LOCAL") && rightBucketName2.equalsIgnoreCase("LOCAL")) {
					uploadLeftButton.setEnabled(false);
					downloadRightButton.setEnabled(false);
					loadButton.setEnabled(false);
					addButton.setEnabled(false);
					copyLeftButton.setEnabled(false);
					copyRightButton.setEnabled(false);
					moveLeftButton.setEnabled(false);
					moveRightButton.setEnabled(false);
				}
			}
			// Every listener is attached whether or not its button is enabled.
			copyLeftButton.addActionListener(new LeftCopyObjectsStarter(this));
			copyRightButton.addActionListener(new RightCopyObjectsStarter(this));			
			moveLeftButton.addActionListener(new LeftMoveObjectsStarter(this));
			moveRightButton.addActionListener(new RightMoveObjectsStarter(this));			
			uploadLeftButton.addActionListener(new LeftUploadListener(this));			
			loadButton.addActionListener(new RightUploadListener(this));
			addButton.addActionListener(new LeftDownloadListener(this));
			downloadRightButton.addActionListener(new RightDownloadListener(this));
			return toolPanel;
		} catch (Exception ex) {
			String name = ex.getMessage();
			String fullException = LogUtil.stackTraceToString (ex);
			logger.removeEntry("Exception in get panel toolbar."+name+"Stacktrace "+fullException);
		}				
		return null;
	}
	
	/**
	 * Browse buttons are switched only for a side that is not S3, so an S3 side's Browse stays
	 * disabled even after endWait.
	 */
	private void setControlsEnabled(boolean value) {
		try {
			leftSourceCombo.setEnabled(value);
			leftPathField.setEnabled(value);
			
			rightSourceCombo.setEnabled(value);
			rightPathField.setEnabled(value);
			bucketComboBox.setEnabled(value);
			
			if(leftBucketName != null && !leftBucketName.equalsIgnoreCase("s3")) {
				browseLeftButton.setEnabled(value);
			}
			if(rightBucketName2 != null && !rightBucketName2.equalsIgnoreCase("s3")) {
				browseRightButton.setEnabled(value);
			}
			
		} catch(Exception ex) {
			String name = ex.getMessage();
			String fullException = LogUtil.stackTraceToString (ex);
			logger.removeEntry("Exception in set Control Enable"+name+"Stacktrace "+fullException);
		}
	}
	
	public final void exploreBucket() {
		// Downloads the selected left-table items into the local folder named in the right path
		// field, through bucketListener with the left service.
		try {
		        String bucketName = null;
		        String nameOfFolder = null;
		        
		        // An unset source (empty kind) returns silently; an empty path on either side asks
		        // the user to explore a bucket first.
		        if (leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase("")) {
          	       return;
          	   } else if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")) {
          		   bucketListener.showStatus("Explore the bucket", false);
       			   return;
       		   }
		        String bucketWithFolder = leftPathField.getText().trim();
				// The bucket is the text before the first colon, or the whole field when there is
				// none.
				int bucketEndIndex = bucketWithFolder.indexOf(":");
				
				if (bucketEndIndex >= 0) {
					bucketName = bucketWithFolder.substring(0, bucketEndIndex);
					nameOfFolder = bucketWithFolder.substring(bucketEndIndex + 1);
					if (!nameOfFolder.equalsIgnoreCase("") && !nameOfFolder.endsWith("/")) {
						nameOfFolder = nameOfFolder + "/";
					}
				} else {
					bucketName = bucketWithFolder;
				}
				
				bucketListener.setBucketInfo(leftAuthenticator);
		     	bucketListener.setS3Service(leftService);
		     	bucketListener.setBucketName(bucketName);
		     	bucketListener.setTable(leftTable);
		     	bucketListener.setObjectTable(leftTable);
		     	// The right path text, a local folder when the right side is LOCAL, is the
		     	// download target.
		     	bucketListener.setCurrentFolder(rightPathField.getText().trim());
		     	bucketListener.setProgressPanel(progress);
		     	bucketListener.downloadAddToQueue(false, false, true);
		} catch(Exception ex) {
			String fullException = LogUtil.stackTraceToString(ex);
			logger.removeEntry("Exception in actionListener of button Left download."+ex.getMessage()+"Stacktrace "+fullException);
		}
	}
	/**
	 * The left Download button: the same download of the left table's selection into the right
	 * path that exploreBucket runs.
	 */
	public final void leftDownload() {
		// Simply delegates to exploreBucket.
		exploreBucket();
	}

	/**
	 * The right-hand counterpart of exploreBucket: downloads the right table's selection into
	 * the left path, as rightDownload does.
	 */
	public final void exploreRightBucket() {
		// Simply delegates to rightDownload.
		rightDownload();
	}
	private URL url = null;
	public JButton actionButton = null;
	private JButton leftButton = null;
	private JButton rightButton = null;
	private JToggleButton leftToggleButton = null;
	private JToggleButton rightToggleButton;

	public final void leftUpload(){
		// Uploads the selected left-table files to the bucket named in the right path field, using
		// leftOperations with the right service.
		try{
			Vector fileVector = null;
			String parentKey = null;
			if(leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase(""))
				return;
			// Both path fields must be filled; an empty one asks the user to explore the bucket
			// first.
			if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")){
				leftOperations.showStatus("Explore the bucket",false);
				return;
			}
			
			fileVector = new Vector();
			
			fileVector = getSelectedFilesInLeft();
			// the path field holds "bucket:prefix"; only the bucket part is used here
			String dest = rightPathField.getText().trim();
			int index = dest.indexOf(":");
			String rightBucketName = dest;
			if( index >= 0 )
				rightBucketName = dest.substring(0,index);
				// null and an empty list both mean no file row was selected.
				if(fileVector == null){
					leftOperations.showStatus("Select file(s)", false);
					return;
				}
				if(fileVector != null && fileVector.size() == 0){
					leftOperations.showStatus("Select file(s)", false);
					return;
				}
				// The Vector is copied into an array because uploadFilesThroughQueue takes
				// String[].
				String filePaths[] = new String[fileVector.size()];
				String filePath = null;
				int i = 0;
				for(Object obj : fileVector ){
					filePath = (String)obj;
					filePaths[i++] = filePath;
				}
				leftOperations.setBucketInfo(leftBucketRef);
				leftOperations.setS3Service(rightService);
				leftOperations.setBucketName(rightBucketName);
				leftOperations.setProgressPanel(progress);
				leftOperations.uploadFilesThroughQueue(filePaths,false,null,false,false);
            }
            catch (Exception ex)
            {
            	final String stackTrace = LogUtil.stackTraceToString(ex);
            	logger.removeEntry("Exception in actionListener of button Left upload."
            			+ ex.getMessage() + "Stacktrace " + stackTrace);
            }
           
	}
	
	
	
	public final void leftCopy(){
		
				// Copies the selected left-table objects from the left bucket and prefix to the
				// right bucket and prefix; the source service is leftService and the destination
				// one rightService.
				try{
			if(leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase(""))
				return;
			if(rightPathField.getText().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")){
				leftOperations.showStatus("Explore the bucket",false);
				return;
			}
			// split "bucket:prefix" and make a non-empty prefix end with "/"
			String sourcePath = leftPathField.getText().trim();
			// "media:images" gives bucket "media" and prefix "images/"; "media:" and "media" both
			// give an empty prefix.
			int index = sourcePath.indexOf(":");
			String prefix="";
			String leftBucketName = sourcePath;
			if( index >= 0 ){
				leftBucketName = sourcePath.substring(0,index);
				prefix = sourcePath.substring(index+1);
				if(!prefix.equalsIgnoreCase(""))
					if(!prefix.endsWith("/"))
						prefix = prefix + "/";
			}
			sourcePath = rightPathField.getText().trim();
			index = sourcePath.indexOf(":");
			String destPrefix = "";
			String rightBucketName = sourcePath;
			if( index >= 0 ){
				rightBucketName = sourcePath.substring(0,index);
				destPrefix = sourcePath.substring(index+1);
				if(!destPrefix.equalsIgnoreCase(""))
					if(!destPrefix.endsWith("/"))
						destPrefix = destPrefix + "/";
					}
			Hashtable hashTable;
			try{
				// getSelectedObjects already catches its own errors and returns null, which gives
				// the "Select objects" message below.
				hashTable = getSelectedObjects(leftTable);
			}catch(Exception e){				
				logger.setStatus("Exception caught while getting hash of selected object "+e.getMessage());
				return;
			}
			if( hashTable == null ){
				showComparerMessage("Select objects for operation", 0);   
				return;
			}
			
			else if( hashTable != null && hashTable.isEmpty() ){
				showComparerMessage("Select objects for operation", 0);   
				return;
			}
		leftOperations.setBucketInfo(leftBucketRef);
		leftOperations.setS3Service(rightService);
		leftOperations.setProgressPanel(progress);
		// The boolean arguments and OperationType.Copy are passed as they are; the operation
		// itself runs in leftOperations.
		leftOperations.pasteObject(false,leftBucketName,prefix,hashTable,rightBucketName,destPrefix,leftService,com.lordara.util.OperationType.Copy,false);
				
				}catch(Exception e){
			    	final String stackTrace = LogUtil.stackTraceToString(e);
			    	logger.removeEntry("Exception in actionListener of button Left Copy."
			    			+ e.getMessage() + "Stacktrace " + stackTrace);
				}
		
	}
	
	
	public final void leftMove(){
		
		// Same as leftCopy, but with OperationType.Move.
		try{
			if(leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase(""))
				return;
			if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")){
				leftOperations.showStatus("Explore the bucket",false);
				return;
			}
			String sourcePath = leftPathField.getText().trim();
			int index = sourcePath.indexOf(":");
			String prefix="";
			String leftBucketName = sourcePath;
			if( index >= 0 ){
				leftBucketName = sourcePath.substring(0,index);
				prefix = sourcePath.substring(index+1);
				if(!prefix.equalsIgnoreCase(""))
					if(!prefix.endsWith("/"))
						prefix = prefix + "/";
			}
			sourcePath = rightPathField.getText().trim();
			index = sourcePath.indexOf(":");
			String destPrefix = "";
			String rightBucketName = sourcePath;
			if( index >= 0 ){
				rightBucketName = sourcePath.substring(0,index);
				destPrefix = sourcePath.substring(index+1);
				if(!destPrefix.equalsIgnoreCase(""))
					if(!destPrefix.endsWith("/"))
						destPrefix = destPrefix + "/";
					}
			Hashtable hashTable;
			try{
				hashTable = getSelectedObjects(leftTable);
			}catch(Exception e){				
				logger.setStatus("Exception caught while getting hash of selected object "+e.getMessage());
				return;
			}
			if( hashTable == null ){
				showComparerMessage("Select objects for operation", 0);   
				return;
			}
			
			else if( hashTable != null && hashTable.isEmpty() ){
				showComparerMessage("Select objects for operation", 0);   
				return;
			}
		leftOperations.setBucketInfo(leftBucketRef);
		leftOperations.setS3Service(rightService);
		leftOperations.setProgressPanel(progress);
		leftOperations.pasteObject(false,leftBucketName,prefix,hashTable,rightBucketName,destPrefix,leftService,com.lordara.util.OperationType.Move,false);
		
				}catch(Exception e){
			    	final String stackTrace = LogUtil.stackTraceToString(e);
			    	logger.removeEntry("Exception in actionListener of button Left Move."
			    			+ e.getMessage() + "Stacktrace " + stackTrace);
				}
		
	}
	
	
	
	public final void rightMove()
    {
            // Moves the selected right-table objects from the right bucket and prefix to the left
            // bucket and prefix, through bucketListener configured with the left service;
            // rightService is passed as the source service.
            try
            {
                    Vector fileVector = null;
                    String parentKey = null;
                    String dest = null;
                    String rightBucketName = null;
                    String leftBucketName = null;
                    String prefix = null;
            if(this.leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase(""))
                    return;
            if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")){
                    bucketListener.showStatus(" Explore the bucket",false);
                    return;
            }
            
            // The right path is the source here: "media:images" gives bucket "media" and prefix
            // "images/".
            String dest1 = rightPathField.getText().trim();
                    int index = dest1.indexOf(":");
                    String destPrefix = "";
                    rightBucketName = dest1;
                    if( index >= 0 ){
                            rightBucketName = dest1.substring(0,index);
                            destPrefix = dest1.substring(index+1);
                            if(!destPrefix.equalsIgnoreCase(""))
                                    if(!destPrefix.endsWith("/"))
                                            destPrefix = destPrefix + "/";
                                    }
            String sourcePath = leftPathField.getText().trim();
        int index2 = sourcePath.indexOf(":");
        String prefix2="";
        leftBucketName = sourcePath;
        if( index2 >= 0 ){
                leftBucketName = sourcePath.substring(0,index2);
                prefix2 = sourcePath.substring(index2+1);
                if(!prefix2.equalsIgnoreCase(""))
                        if(!prefix2.endsWith("/"))
                                prefix2 = prefix2 + "/";
                        }
             
                    Hashtable hashTable;
            try{
            hashTable = getSelectedObjects(rightTable);
            }catch(Exception e){
            logger.setStatus("Exception caught while getting hash of selected object "+e.getMessage());
            return;
            }
            if( hashTable == null ){
                    showComparerMessage("Select objects for operation", 0);
                    return;
            }
            
            else if( hashTable != null && hashTable.isEmpty() ){
                    showComparerMessage("Select objects for operation", 0);
                    return;
            }
            bucketListener.setBucketInfo(leftAuthenticator);
            bucketListener.setS3Service(leftService);
        bucketListener.setProgressPanel(progress);
            // Unlike leftMove, source and destination are swapped and the right service is passed
            // as the source.
            bucketListener.pasteObject(false,rightBucketName,destPrefix,hashTable,leftBucketName,prefix2,rightService,com.lordara.util.OperationType.Move,false);
            
                    }catch(Exception e){
				    	final String stackTrace = LogUtil.stackTraceToString(e);
				    	logger.removeEntry("Exception in actionListener of button Right Move."
				    			+ e.getMessage() + "Stacktrace " + stackTrace);
                    }
    }
	
	
	public final void rightCopy()
    {
            // Same as rightMove, but with OperationType.Copy.
            try
            {
                    Vector fileVector = null;
                    String parentKey = null;
                    String dest = null;
                    String rightBucketName = null;
                    String leftBucketName = null;
                    String prefix = null;
            if(this.leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase(""))
                    return;
            if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")){
                    bucketListener.showStatus("Explore the bucket",false);
                    return;
            }
            
            String dest1 = rightPathField.getText().trim();
                    int index = dest1.indexOf(":");
                    String destPrefix = "";
                    rightBucketName = dest1;
                    if( index >= 0 ){
                            rightBucketName = dest1.substring(0,index);
                            destPrefix = dest1.substring(index+1);
                            if(!destPrefix.equalsIgnoreCase(""))
                                    if(!destPrefix.endsWith("/"))
                                            destPrefix = destPrefix + "/";
                                    }
            String sourcePath = leftPathField.getText().trim();
        int index2 = sourcePath.indexOf(":");
        String prefix2="";
        leftBucketName = sourcePath;
        if( index2 >= 0 ){
                leftBucketName = sourcePath.substring(0,index2);
                prefix2 = sourcePath.substring(index2+1);
                if(!prefix2.equalsIgnoreCase(""))
                        if(!prefix2.endsWith("/"))
                                prefix2 = prefix2 + "/";
                        }
             
                    Hashtable hashTable;
            try{
            hashTable = getSelectedObjects(rightTable);
            }catch(Exception e){
            logger.setStatus("Exception caught while getting hash of selected object "+e.getMessage());
            return;
            }
            if( hashTable == null ){
                    showComparerMessage("Select objects for operation", 0);
                    return;
            }
            
            else if( hashTable != null && hashTable.isEmpty() ){
                    showComparerMessage("Select objects for operation", 0);
                    return;
            }
            bucketListener.setBucketInfo(leftAuthenticator);
            bucketListener.setS3Service(leftService);
        bucketListener.setProgressPanel(progress);
            bucketListener.pasteObject(false,rightBucketName,destPrefix,hashTable,leftBucketName,prefix2,rightService,com.lordara.util.OperationType.Copy,false);
            
                    }catch(Exception e){
				    	final String stackTrace = LogUtil.stackTraceToString(e);
				    	logger.removeEntry("Exception in actionListener of button Right Copy."
				    			+ e.getMessage() + "Stacktrace " + stackTrace);
                    }
    }

	public final void rightDownload(){
		// Downloads the selected right-table items into the local folder named in the left path
		// field.
		try{
			if(leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase(""))
				return;
			if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")){
				leftOperations.showStatus("Explore the bucket",false);
				return;
			}
			
			String sourcePath = rightPathField.getText().trim();
			// Only the bucket part of the right path is used; the parsed prefix is dropped after
			// this block.
			int index = sourcePath.indexOf(":");
			String leftBucketName = sourcePath;
			if( index >= 0 ){
				leftBucketName = sourcePath.substring(0,index);
				String prefix = sourcePath.substring(index+1);
				if(!prefix.equalsIgnoreCase(""))
					if(!prefix.endsWith("/"))
						prefix = prefix + "/";
			}
		leftOperations.setBucketInfo(leftBucketRef);
		leftOperations.setS3Service(rightService);
		// leftOperations is pointed at the right table before each download, since its selection
		// decides what is downloaded.
		leftOperations.setTable(rightTable);
		leftOperations.setObjectTable(rightTable);
		leftOperations.setBucketName(leftBucketName);
		leftOperations.setCurrentFolder(leftPathField.getText().trim());
		leftOperations.setProgressPanel(progress);
			leftOperations.downloadAddToQueue(false,false,true);
		}catch(Exception e){
			final String stackTrace = LogUtil.stackTraceToString(e);
			logger.removeEntry("Exception in actionListener of button Right Download."
					+ e.getMessage() + "Stacktrace " + stackTrace);
		}
		
}
	
	public final void rightUpload(){
		// Uploads the selected right-table files to the bucket named in the left path field, using
		// bucketListener with the left service.
		try{
			Vector fileVector = null;
			String parentKey = null;
			// Here an unset source shows "Explore the bucket", and an empty path field returns
			// silently.
			if(leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase("")){
				bucketListener.showStatus("Explore the bucket",false);
				return;
			}
			if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase(""))
				return;
			
			fileVector = new Vector();
			
			fileVector = getSelectedFilesInRight();
			String dest = leftPathField.getText().trim();
			int index = dest.indexOf(":");
			String leftBucketName = dest;
			if( index >= 0 )
				leftBucketName = dest.substring(0,index);
				// A null list comes only from a cancel in getSelectedFilesInRight, so it returns
				// without a message.
				if(fileVector == null){
					return;
				}
				if(fileVector != null && fileVector.isEmpty()){
					leftTransferHandler.showStatus("Select file(s) for upload",false);
					return;
				}
				String filePaths[] = new String[fileVector.size()];
				String filePath = null;
				int i = 0;
				for(Object obj : fileVector ){
					filePath = (String)obj;
					filePaths[i++] = filePath;
				}
				bucketListener.setBucketInfo(leftAuthenticator);
				bucketListener.setS3Service(leftService);
				bucketListener.setBucketName(leftBucketName);
				bucketListener.setProgressPanel(progress);
				bucketListener.uploadFilesThroughQueue(filePaths,false,null,false,false);
		}catch(Exception e){
    	final String stackTrace = LogUtil.stackTraceToString(e);
    	logger.removeEntry("Exception in actionListener of button Right Upload."
    			+ e.getMessage() + "Stacktrace " + stackTrace);
		}
		
}
	
	public final void leftCopyObjects()
    {
		
           // Copies the objects selected in the comparison result's left tree from the left
           // location to the right one, through leftCopyOperations created by compareContent.
           try
           {
        	   String prefix = "";
        	   String leftBucketName = "";
        	   String rightBucketName = "";
        	   String sourcePath = "";
        	String destPrefix;
            
            String dest1 = rightPathField.getText().trim();
                    int index = dest1.indexOf(":");
                    destPrefix = "";
                    rightBucketName = dest1;
                    if( index >= 0 ){
                            rightBucketName = dest1.substring(0,index);
                            destPrefix = dest1.substring(index+1);
                            if(!destPrefix.equalsIgnoreCase(""))
                                    if(!destPrefix.endsWith("/"))
                                            destPrefix = destPrefix + "/";
                                    }
            
            if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")){
                    leftCopyOperations.showStatus("Explore the bucket",false);
                    return;
            }
           
            sourcePath = leftPathField.getText().trim();
        int index2 = sourcePath.indexOf(":");
        leftBucketName = sourcePath;
        if( index2 >= 0 ){
                leftBucketName = sourcePath.substring(0,index2);
                 prefix = sourcePath.substring(index2+1);
                if(!prefix.equalsIgnoreCase(""))
                        if(!prefix.endsWith("/"))
                                prefix = prefix + "/";
                        }
             
                    Hashtable hashTable = null;
            try{
            // selectObjects may throw; a non-empty message is shown, and hashTable stays null so
            // the check below ends the action.
            hashTable = compareResult.selectObjects(compareResult.leftTree.treeTable);
            }catch(Exception e){
            	if(e.getMessage() != null && !e.getMessage().equalsIgnoreCase(""))
            		showComparerMessage(e.getMessage(), 0);
            		
            }
            if( hashTable == null ){
                    compareResult.showMessage("Select objects for operation", 0);
                    return;
            }
            
            else if( hashTable != null && hashTable.isEmpty() ){
                    compareResult.showMessage("Select objects for operation", 0);
                    return;
            }
            
            leftCopyOperations.setBucketInfo(leftBucketRef);
            leftCopyOperations.setS3Service(rightService);
            // Progress goes to the result view's own panel, not to the main progress bar.
            leftCopyOperations.setProgressPanel(compareResult.getViewOptions());
           
            leftCopyOperations.pasteObject(false,leftBucketName,prefix,hashTable,rightBucketName,destPrefix,leftService,com.lordara.util.OperationType.Copy,false);
           
                    }catch(Exception e){
            			final String stackTrace = LogUtil.stackTraceToString(e);
            			logger.removeEntry("Exception in action listener of Leftcopy button  "
            					+ e.getMessage() + "Stacktrace " + stackTrace);
                    }
    }
	
	
	public final void rightCopyObjects()
    {
           // Copies the objects selected in the result's right tree from the right location to the
           // left one, through the leftTransferHandler created by compareContent.
           try
    {
                    Vector fileVector = null;
                    String parentKey = null;
                    String dest = null;
                    String rightBucketName = null;
                    String leftBucketName = null;
                    String prefix = null;
            
            String dest1 = rightPathField.getText().trim();
                    int index = dest1.indexOf(":");
                    String destPrefix = "";
                    rightBucketName = dest1;
                    if( index >= 0 ){
                            rightBucketName = dest1.substring(0,index);
                            destPrefix = dest1.substring(index+1);
                            if(!destPrefix.equalsIgnoreCase(""))
                                    if(!destPrefix.endsWith("/"))
                                            destPrefix = destPrefix + "/";
                                    }
            
            if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase("")){
                    leftCopyOperations.showStatus("Explore the bucket",false);
                    return;
            }
           
            String sourcePath = leftPathField.getText().trim();
        int index2 = sourcePath.indexOf(":");
        String prefix2="";
        leftBucketName = sourcePath;
        if( index2 >= 0 ){
                leftBucketName = sourcePath.substring(0,index2);
                prefix2 = sourcePath.substring(index2+1);
                if(!prefix2.equalsIgnoreCase(""))
                        if(!prefix2.endsWith("/"))
                                prefix2 = prefix2 + "/";
                        }
             
                    Hashtable hashTable;
            try{
            hashTable = compareResult.selectObjects(compareResult.rightTree.treeTable);
            }catch(Exception e){
            logger.setStatus("Exception caught while getting hash of selected object "+e.getMessage());
            hashTable = null;
            }
            if( hashTable == null ){
                    compareResult.showMessage("Select objects for operation", 0);
                    return;
            }
            
            else if( hashTable != null && hashTable.isEmpty() ){
                    compareResult.showMessage("Select objects for operation", 0);
                    return;
            }
            
            leftTransferHandler.setBucketInfo(leftAuthenticator);
            leftTransferHandler.setS3Service(leftService);
            leftTransferHandler.setProgressPanel(compareResult.getViewOptions());
           
            leftTransferHandler.pasteObject(false,rightBucketName,destPrefix,hashTable,leftBucketName,prefix2,rightService,com.lordara.util.OperationType.Copy,false);
           
                    }catch(Exception e){
            			final String stackTrace = LogUtil.stackTraceToString(e);
            			logger.removeEntry("Exception in action listener of Rightcopy button  "
            					+ e.getMessage() + "Stacktrace " + stackTrace);
                    }
    }
	
	
	public final void leftMoveObjects()
	{
	     // Moves the objects selected in the result's left tree from the left location to the
	     // right one; empty path fields show "Explore the bucket" instead.
	     try
         {

         Vector leftFiles = null;
         Vector rightFiles =null;
         
         if(!rightPathField.getText().trim().equalsIgnoreCase("")&& !leftPathField.getText().trim().equalsIgnoreCase("")){
         String rightBucketName="";
         String rightDirectoryString="";
         String leftBucketName="";
         String leftDirectoryString="";
         
         // Each path is split at the first colon; a non-empty directory part gets a trailing
         // slash: "media:images" gives "media" and "images/".
         int bucketNameEndIndex2 = rightPathField.getText().trim().indexOf(":");
         if(bucketNameEndIndex2 >=0)
         {
         	rightBucketName = rightPathField.getText().trim().substring(0, bucketNameEndIndex2);
         	rightDirectoryString = rightPathField.getText().trim().substring(bucketNameEndIndex2+1);
         	if(!rightDirectoryString.equalsIgnoreCase("") && !rightDirectoryString.endsWith("/"))
         	{
         		rightDirectoryString += "/";
         	}
         }  
         else
         {
         	rightBucketName = rightPathField.getText().trim();        	
         }

         int bucketNameEndIndex1 = leftPathField.getText().trim().indexOf(":");
         if(bucketNameEndIndex1 >=0)
         {
         	leftBucketName = leftPathField.getText().trim().substring(0, bucketNameEndIndex1);
         	leftDirectoryString = leftPathField.getText().trim().substring(bucketNameEndIndex1+1); 
         	if(!leftDirectoryString.equalsIgnoreCase("") && !leftDirectoryString.endsWith("/"))
         	{
         		leftDirectoryString += "/";
         	}
         }  
         else
         {
         	leftBucketName = leftPathField.getText().trim();
         }
         Hashtable selectedLeftObjects=null;

         try
         {
             selectedLeftObjects = compareResult.selectObjects(compareResult.leftTree.treeTable);
         }
         catch(Exception ex)
         {
        	 // Only a non-empty message is shown; the null check below reports the missing
        	 // selection.
        	 if(ex.getMessage() != null && !ex.getMessage().equalsIgnoreCase(""))
         		this.showComparerMessage(ex.getMessage(),JOptionPane.ERROR_MESSAGE);
         }

         if(selectedLeftObjects == null)
         {
             compareResult.showMessage("Select objects for operation", JOptionPane.ERROR_MESSAGE);
             return;
         }

         if(selectedLeftObjects != null && selectedLeftObjects.isEmpty())
         {
             compareResult.showMessage("Select objects for operation", JOptionPane.ERROR_MESSAGE);
             return;
         }

        leftCopyOperations.setBucketInfo(leftBucketRef);
        leftCopyOperations.setS3Service(rightService);

         
         leftCopyOperations.setProgressPanel(compareResult.getViewOptions());
         // OperationType.Move goes from the left bucket and directory to the right ones, with
         // leftService as the source service.
         leftCopyOperations.pasteObject(false,leftBucketName,leftDirectoryString,selectedLeftObjects,rightBucketName,rightDirectoryString,leftService,OperationType.Move,false);
         }
         else
         {
        	 leftCopyOperations.showStatus("Explore the bucket",false);
         }

      }catch(Exception ex)
      {
           String msg=LogUtil.stackTraceToString(ex);
      	   logger.removeEntry("Exception in action listener of Leftmove button " + " " + ex.getMessage()+"Stacktrace "+msg);
      }

	}

	public final void rightMoveObjects()
	{
		// Mirror of leftMoveObjects for the result's right tree.
		try
		{
			if(!rightPathField.getText().trim().equalsIgnoreCase("")&& !leftPathField.getText().trim().equalsIgnoreCase("")){
			String rightBucketName="";
			String rightDirectoryString="";
			String leftBucketName="";
			String leftDirectoryString="";

			int bucketNameEndIndex2 = rightPathField.getText().trim().indexOf(":");
			
			if(bucketNameEndIndex2 >=0)
			{
				rightBucketName = rightPathField.getText().trim().substring(0, bucketNameEndIndex2);
				rightDirectoryString = rightPathField.getText().trim().substring(bucketNameEndIndex2+1); 
				if(!rightDirectoryString.equalsIgnoreCase("") && !rightDirectoryString.endsWith("/"))
				{
					rightDirectoryString += "/";
				}
			}  
			else
			{
				rightBucketName = rightPathField.getText().trim();  
			}
			

			int bucketNameEndIndex1 = leftPathField.getText().trim().indexOf(":");
			if(bucketNameEndIndex1 >=0)
			{
				leftBucketName = leftPathField.getText().trim().substring(0, bucketNameEndIndex1);
				leftDirectoryString = leftPathField.getText().trim().substring(bucketNameEndIndex1+1);  
				if(!leftDirectoryString.equalsIgnoreCase("") && !leftDirectoryString.endsWith("/"))
				{
					leftDirectoryString += "/";
				}
			}  
			else
			{
				leftBucketName = leftPathField.getText().trim();   
			}
			
			Hashtable selectedRightObjects=null;

			try
			{
				selectedRightObjects = compareResult.selectObjects(compareResult.rightTree.treeTable);
			}
			catch(Exception ex)
			{
				logger.setStatus("Exception caught while getting hash of selected object " + ex.getMessage());  
			}

			if(selectedRightObjects == null)
			{
				compareResult.showMessage("Select objects for operation", JOptionPane.ERROR_MESSAGE);
				return;
			}

			if(selectedRightObjects != null && selectedRightObjects.isEmpty())
			{
				compareResult.showMessage("Select objects for operation", JOptionPane.ERROR_MESSAGE);
				return;
			}
			leftTransferHandler.setProgressPanel(compareResult.getViewOptions());
			// This passes the right bucket and directory first and rightService, the mirror of
			// leftMoveObjects. No bucket info or service is set on leftTransferHandler here, so
			// it keeps whatever an earlier call set.
			leftTransferHandler.pasteObject(false,rightBucketName,rightDirectoryString,selectedRightObjects,leftBucketName,leftDirectoryString,rightService,OperationType.Move,false);
			}
			else
			{
				leftCopyOperations.showStatus("Explore the bucket",false);
			}
		}catch(Exception ex)
		{
			String msg=LogUtil.stackTraceToString(ex);
			logger.removeEntry("Exception in action listener of Rightmove button " + " " + ex.getMessage()+"Stacktrace "+msg);
		}

	}


	public final void leftUploadSelection()
	{
	     // Uploads the files selected in the result's left tree into the bucket named in the right
	     // path field.
	     try
         {

         Vector selectedLeftFiles = new Vector();
         // This call reads the leftBucketName field, the left source kind; the local variable of
         // the same name declared next holds the target bucket.
         selectedLeftFiles = compareResult.getSelectedFiles(this.compareResult.leftTree.treeTable,leftPathField.getText().trim(),leftBucketName);
         String leftBucketName="";

         // The target bucket is the right path text before the first colon, or the whole text.
         int bucketNameEndIndex1 = rightPathField.getText().trim().indexOf(":");
         if(bucketNameEndIndex1 >=0)
         {
         	leftBucketName = rightPathField.getText().trim().substring(0, bucketNameEndIndex1);
         }
         else
         {
         	leftBucketName = rightPathField.getText().trim(); 

         }
         if(selectedLeftFiles == null)
         {
             return;
         }

         if(selectedLeftFiles != null && selectedLeftFiles.isEmpty())
         {
        	 leftTransferHandler.showStatus("Select file(s) for upload",false);
             return;
         }

         int sz = selectedLeftFiles.size();
         String[] selFiles = new String[sz];
         
         Iterator itr = selectedLeftFiles.iterator();
         int i =0;
         while(itr.hasNext())
         {
        	 selFiles[i++] = (String)itr.next();
         }

         // An empty target bucket means no right path is set yet.
         if(leftBucketName.equalsIgnoreCase(""))
         {
        	 leftCopyOperations.showStatus("Explore the bucket",false);
             return;
         }
         
         Hashtable objDir = null;

         leftCopyOperations.setBucketInfo(leftBucketRef);
         leftCopyOperations.setS3Service(rightService);
         leftCopyOperations.setBucketName(leftBucketName);
         leftCopyOperations.setProgressPanel(compareResult.getViewOptions());
         leftCopyOperations.uploadFilesThroughQueue(selFiles,false,objDir,false,false);
         
      }catch(Exception ex)
      {
          String msg=LogUtil.stackTraceToString(ex);
      	  logger.removeEntry("Exception in action listener of LeftUpload button " + " " + ex.getMessage()+"Stacktrace "+msg);
      }

	}

	public final void rightUploadSelection()
	{
		
	     // Mirror of leftUploadSelection: files from the result's right tree go to the bucket
	     // named in the left path field, through leftTransferHandler with leftService.
	     try
         {

         Vector selectedRightFiles = new Vector();
         // rightBucketName2, the right source kind, is passed here; the local rightBucketName
         // holds the target bucket.
         selectedRightFiles = compareResult.getSelectedFiles(this.compareResult.rightTree.treeTable,rightPathField.getText().trim(),rightBucketName2);
         String rightBucketName="";

         int bucketNameEndIndex1 = leftPathField.getText().trim().indexOf(":");
         if(bucketNameEndIndex1 >=0)
         {
         	rightBucketName = leftPathField.getText().trim().substring(0, bucketNameEndIndex1);  
         }
         else
         {
         	rightBucketName = leftPathField.getText().trim(); 

         }

     	if(rightBucketName.equalsIgnoreCase(""))
     	{
    		leftTransferHandler.showStatus("Explore the bucket",false);
     		return;
     	}
     	
         if(selectedRightFiles == null)
         {
             return;
         }

         if(selectedRightFiles != null && selectedRightFiles.isEmpty())
         {
        	 leftTransferHandler.showStatus("Select file(s) for upload",false);
             return;
         }

         int sz = selectedRightFiles.size();
         String[] selFiles = new String[sz];
         
         Iterator itr = selectedRightFiles.iterator();
         int i =0;
         while(itr.hasNext())
         {
        	 selFiles[i++] = (String)itr.next();
         }

         leftTransferHandler.setBucketInfo(leftAuthenticator);
         leftTransferHandler.setS3Service(leftService);
         leftTransferHandler.setBucketName(rightBucketName);
         leftTransferHandler.setProgressPanel(compareResult.getViewOptions());
         leftTransferHandler.uploadFilesThroughQueue(selFiles,false,null,false,false);
      }catch(Exception ex)
      {
          String msg=LogUtil.stackTraceToString(ex);
      	  logger.removeEntry("Exception in action listener of Rightupload button " + " " + ex.getMessage()+"Stacktrace "+msg);
      }	
	}
	public final void leftDownloadSelection()
	{
			
	     // Downloads the objects selected in the result's left tree from the left bucket into the
	     // folder named in the right path field.
	     try
         {
	    	 Vector rightFiles =null;
	    	 
	    	 if(leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase(""))
	    		 return;
	         
	    	 if(rightPathField.getText().trim().equalsIgnoreCase("") || leftPathField.getText().trim().equalsIgnoreCase(""))
	    		 return;
		     
		     String leftDirectoryString="";
		     String leftBucketName="";
		
		     int bucketNameEndIndex1=0;
		     
		            bucketNameEndIndex1 = leftPathField.getText().trim().indexOf(":");
		         if(bucketNameEndIndex1 >=0)
		         {
		         	leftBucketName = leftPathField.getText().trim().substring(0, bucketNameEndIndex1);
		         	leftDirectoryString = leftPathField.getText().trim().substring(bucketNameEndIndex1+1); 
		         	if(!leftDirectoryString.equalsIgnoreCase("") && !leftDirectoryString.endsWith("/"))
		         	{
		         		leftDirectoryString += "/";
		         	}
		         }  
		         else
		         {
		         	leftBucketName = leftPathField.getText().trim();
		         }
		         
		    
		    Hashtable selectedRightObjects=null;
	
		    try
		    {
		    	// Despite its name, this variable holds the left-tree selection.
		    	selectedRightObjects = compareResult.selectObjects(compareResult.leftTree.treeTable);
		    }
		    catch(Exception ex)
		    {
		    	logger.setStatus("Exception caught while getting hash of selected object " + ex.getMessage());
		    }
		
		    if(selectedRightObjects == null)
		    {
		        compareResult.showMessage("Select ojects for operation", JOptionPane.ERROR_MESSAGE);
		        return;
		    }
		
		    if(selectedRightObjects != null && selectedRightObjects.isEmpty())
		    {
		        compareResult.showMessage("Select objects for operation", JOptionPane.ERROR_MESSAGE);
		        return;
		    }
		
		    
		     if(!leftBucketName.equalsIgnoreCase(""))
		     {
		     	leftTransferHandler.setBucketInfo(leftAuthenticator);
		     	leftTransferHandler.setS3Service(leftService);
		     	leftTransferHandler.setBucketName(leftBucketName);
		     	leftTransferHandler.setTable(leftTable);
		     	leftTransferHandler.setObjectTable(leftTable);
		     	leftTransferHandler.setCurrentFolder(rightPathField.getText().trim());
		     	// setSettings passes the chosen objects, so the download takes them rather than
		     	// the table's selection.
		     	leftTransferHandler.setSettings(selectedRightObjects);
		     	leftTransferHandler.setProgressPanel(compareResult.getViewOptions());
		     	leftTransferHandler.downloadAddToQueue(false,false,true);
		     }
		     else
		     {
		    	 leftTransferHandler.showStatus("Explore the bucket",false);
		         return;
		     }
		     
         }catch(Exception ex)
         {
             String msg=LogUtil.stackTraceToString(ex);
         	  logger.removeEntry("Exception in action listener of LeftDownload button " + " " + ex.getMessage()+"Stacktrace "+msg);
         }
	}

	
	
	public final void rightDownloadSelection()
	{
	     // Downloads the objects selected in the result's right tree from the right bucket into
	     // the folder named in the left path field.
	     try
         {
	    	 Vector rightFiles =null;
	    	 
	    	 if(leftBucketName.equalsIgnoreCase("") || rightBucketName2.equalsIgnoreCase(""))
	    		 return;
		     
		     String rightDirectoryString="";
		     String rightBucketName="";
	    	 // Both path fields must be filled for the right bucket to be parsed; otherwise it
	    	 // stays "" and "Explore the bucket" is shown.
	    	 if(!rightPathField.getText().trim().equalsIgnoreCase("") && !leftPathField.getText().trim().equalsIgnoreCase(""))
	    	 {
		     int bucketNameEndIndex2=0;
		     bucketNameEndIndex2 = rightPathField.getText().trim().indexOf(":");
		     if(bucketNameEndIndex2 >=0)
		     {
		         	rightBucketName = rightPathField.getText().trim().substring(0, bucketNameEndIndex2);
		         	rightDirectoryString = rightPathField.getText().trim().substring(bucketNameEndIndex2+1);  
		         	if(!rightDirectoryString.equalsIgnoreCase("") && !rightDirectoryString.endsWith("/"))
		         	{
		         		rightDirectoryString += "/";
		         	}
		     }  
		     else
		     {
		         	rightBucketName = rightPathField.getText().trim();        	
		     }
	    	 }

		     if(rightBucketName.equalsIgnoreCase(""))
		     {
		    	 leftCopyOperations.showStatus("Explore the bucket",false);
		         return;
		     }
		    
		    Hashtable selectedRightObjects=null;
	
		    try
		    {
		    	selectedRightObjects = compareResult.selectObjects(compareResult.rightTree.treeTable);
		    }
		    catch(Exception ex)
		    {
		    	logger.setStatus("Exception caught while getting hash of selected object " + ex.getMessage());
		    }
		
		    
		    if(selectedRightObjects == null)
		    {
		        compareResult.showMessage("Select objects for operation", JOptionPane.ERROR_MESSAGE);
		        return;
		    }
		
		    if(selectedRightObjects != null && selectedRightObjects.isEmpty())
		    {
		        compareResult.showMessage("Select objects for operation", JOptionPane.ERROR_MESSAGE);
		        return;
		    }
		
		    
		         leftCopyOperations.setBucketInfo(leftBucketRef);
		         leftCopyOperations.setS3Service(rightService);
		         leftCopyOperations.setBucketName(rightBucketName);
		         leftCopyOperations.setTable(rightTable);
		         leftCopyOperations.setObjectTable(rightTable);
		         leftCopyOperations.setCurrentFolder(leftPathField.getText().trim());
		         leftCopyOperations.setSettings(selectedRightObjects);
		         leftCopyOperations.setProgressPanel(compareResult.getViewOptions());
		         leftCopyOperations.downloadAddToQueue(false,false,true);
		     
         }catch(Exception ex)
         {
             String msg=LogUtil.stackTraceToString(ex);
         	 logger.removeEntry("Exception in action listener of RightDownload button " + " " + ex.getMessage()+"Stacktrace "+msg);
         }
		
		
	}

	
	/**
	 * Resetting cancelled here keeps a cancel from an earlier task from stopping the new one. The
	 * controls stay disabled until endWait.
	 */
	public final void beginWait() {
		// Disabling the controls first stops the user from changing a source or path while the
		// task reads them.
		setControlsEnabled(false);
		cancelled = false;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	/**
	 * Counterpart of beginWait, run once a task ends: the controls come back, except an S3 side's
	 * Browse button, and cancelled is cleared so the next task starts clean.
	 */
	public final void endWait() {
		setControlsEnabled(true);
		cancelled = false;
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * The checks run in order Listing, CompareContent, CompareFiles, so only the first matching
	 * message is shown; callers return when it answers true.
	 */
	public final boolean rejectIfBusy(String operation) {
		if (taskTracker.isTaskRunning("Listing")) {
			showComparerMessage("Unable to execute "+operation+" operation as listing is running already, let it be completed", JOptionPane.ERROR_MESSAGE);
			return true;
		} else if (taskTracker.isTaskRunning("CompareContent")) {
			showComparerMessage("Unable to execute "+operation+" operation as compare content task is running already, let it be completed", JOptionPane.ERROR_MESSAGE);
			return true;
		} else if (taskTracker.isTaskRunning("CompareFiles")) {
			showComparerMessage("Unable to execute "+operation+" operation as compare files task is running already, let it be completed", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		return false;
	}

	/**
	 * True only while a "CompareFiles" or "CompareContent" task runs; a listing does not count.
	 */
	public final boolean isComparing() {
		boolean busy = false;
		if ((taskTracker.isTaskRunning("CompareFiles") || taskTracker.isTaskRunning("CompareContent"))) {
			busy = true;
		}
		return busy;
	}

	public final void cancelTasks() {
		// cancelled is the flag polled by the listing, indexing and comparison loops; setting it
		// first makes them stop at their next check.
		cancelled = true;
		if (cancelableTask != null) {
			cancelableTask.cancel(true);
		}
		// A running transfer is stopped through its monitor's stopRequested flag.
		if (transferMonitor != null) {
			transferMonitor.stopRequested = true;
		}
		Thread currTh = Thread.currentThread();
		// Only when the calling thread is itself a TaskThread is it asked to stop.
		if (currTh instanceof TaskThread) {
			TaskThread th = (TaskThread) currTh;
			th.requestStop();
		}
	}

	// The Select All button of this panel.
	final void toggleSelectAll() {
		selectAllFiles(this);
	}

	// Selects every row in both the left and the right table.
	static void selectAllFiles(ComparerPanel panel) {
		try {
			panel.logger.setStatus("Selecting all files in both tables");
			int leftRowCount = panel.leftTable.getRowCount();
			int rightRowCount = panel.rightTable.getRowCount();
			// Both tables must have rows; an empty side leaves the selection unchanged.
			if (leftRowCount == 0 || rightRowCount == 0) {
				panel.logger.setStatus("Can not select all files tables are empty");
				return;
			}
			panel.leftTable.setColumnSelectionAllowed(false);
			panel.leftTable.setRowSelectionAllowed(true);
			panel.rightTable.setColumnSelectionAllowed(false);
			panel.rightTable.setRowSelectionAllowed(true);
			// addRowSelectionInterval adds to the current selection; with 12 left rows it selects
			// 0 to 11.
			panel.leftTable.addRowSelectionInterval(0, leftRowCount - 1);
			panel.rightTable.addRowSelectionInterval(0, rightRowCount - 1);
		} catch (ArrayIndexOutOfBoundsException ex) {
			String msg = LogUtil.stackTraceToString(ex);
			panel.logger.setStatus("Exception while selecting all files error" + ex.getMessage() + "Stacktrace " + msg);
		} catch (RuntimeException ex) {
			String msg = LogUtil.stackTraceToString(ex);
			panel.logger.removeEntry("Exception while selecting all files error" + ex.getMessage() + "Stacktrace " + msg);
		}
	}
    /**
     * Left-side file index built by compareContent; its finally block calls cleanup on it.
     */
    IndexHandler leftFiles = null;
    JButton parentAnchorButton = null;

    // Runs the content comparison of this panel; CompareContentListener starts it as a task.
    final void compareContent() {
        compareContent(this);
    }

    // Collects the files of the folders selected on both sides, compares their contents and
    // shows the result; the progress bar, the file indexes and the cancel button are always reset.
    static void compareContent(ComparerPanel panel) {
        // The start time is kept for the duration logged in the finally block.
        long startMillis = 0L;
        Date startDate = null;
        try {
            try {
                startMillis = (startDate = Calendar.getInstance().getTime()).getTime();
                String leftBucket = "";
                String rightBucket = "";
                String leftPrefix = "";
                String rightPrefix = "";
                panel.cancelled = false;
                panel.compareButton3.setEnabled(true);
                String[] columns;
                // compareAll selects the columns FolderComparer matches: name and size, or name
                // and etag; both sides use the same list.
                if (panel.compareAll) {
                    columns = new String[]{"filename", "size"};
                } else {
                    columns = new String[]{"filename", "etag"};
                }
                panel.logger.logInfo("Collecting files content");
                // A single selected File row has no folder contents to compare, so the user is
                // asked to pick a folder.
                if (panel.leftTable.getSelectedRowCount() == 1
                        && panel.leftTable.getValueAt(panel.leftTable.getSelectedRow(), 2)
                        .toString().equalsIgnoreCase("file")) {
                    panel.showComparerDialogMessage("Select any folder to compare content", 0, true);
                    return;
                }
                panel.progress.progressPanel.getProgressBar().setIndeterminate(true);
                panel.showComparerMessage("Click on Compare Content option", 0);
                // An S3 path is written as "bucket:prefix"
                if (panel.leftBucketName != null && panel.leftBucketName.equalsIgnoreCase("S3")) {
                    int indexOf;
                    // For example, "media:images" gives bucket "media" and prefix "images"; a path
                    // with no colon is all bucket with an empty prefix.
                    if ((indexOf = panel.leftPathField.getText().trim().indexOf(":")) >= 0) {
                        leftBucket = panel.leftPathField.getText().trim().substring(0, indexOf);
                        leftPrefix = panel.leftPathField.getText().trim().substring(indexOf + 1);
                    } else {
                        leftBucket = panel.leftPathField.getText().trim();
                        leftPrefix = "";
                    }
                }
                if (panel.rightBucketName2 != null && panel.rightBucketName2.equalsIgnoreCase("S3")) {
                    int indexOf;
                    if ((indexOf = panel.rightPathField.getText().trim().indexOf(":")) >= 0) {
                        rightBucket = panel.rightPathField.getText().trim().substring(0, indexOf);
                        rightPrefix = panel.rightPathField.getText().trim().substring(indexOf + 1);
                    } else {
                        rightBucket = panel.rightPathField.getText().trim();
                        rightPrefix = "";
                    }
                }
                int[] leftRows = panel.leftTable.getSelectedRows();
                int[] rightRows = panel.rightTable.getSelectedRows();
                panel.showComparerMessage(new StringBuilder("Total selected rows are ")
                        .append(leftRows.length).toString(), 0);
                Hashtable leftSelection;
                // LOCAL sides key the selection by path; other sides use the prefixed object
                // names.
                if (panel.leftBucketName != null && panel.leftBucketName.equalsIgnoreCase("Local")) {
                    leftSelection = panel.getSelectedFoldersInLocalPanel(panel.leftTable, leftRows);
                } else {
                    leftSelection = panel.getSelectedFoldersForS3Table(leftPrefix, panel.leftTable, leftRows);
                }
                // An empty selection on either side stops before any index is built.
                if (leftSelection == null || leftSelection.size() == 0) {
                    panel.showComparerDialogMessage("Select a folder from left side", 0, true);
                    return;
                }
                Hashtable rightSelection;
                if (panel.rightBucketName2 != null && panel.rightBucketName2.equalsIgnoreCase("Local")) {
                    rightSelection = panel.getSelectedFoldersInLocalPanel(panel.rightTable, rightRows);
                } else {
                    rightSelection = panel.getSelectedFoldersForS3Table(rightPrefix, panel.rightTable, rightRows);
                }
                if (rightSelection == null || rightSelection.size() == 0) {
                    panel.showComparerDialogMessage("Select a folder from right side.", 0, true);
                    return;
                }
                panel.logger.logInfo("Hashtable for both table has been completed");
                // The thread is renamed "CompareContent", the same name rejectIfBusy and
                // isComparing check for.
                Thread.currentThread().setName("CompareContent");
                panel.fileCollector.setLogger(panel.logger);
                if (panel.leftBucketName != null && panel.leftBucketName.equalsIgnoreCase("Local")) {
                    panel.leftFiles = panel.buildLocalIndex(leftSelection, panel.leftPathField.getText().trim(), false);
                    panel.showComparerMessage("Left side Files have been collected", 0);
                    panel.showComparerMessage(new StringBuilder("Total Left side  Files:  ")
                            .append(panel.fileCollector.fileCount).toString(), 0);
                } else {
                    // With no bucket in the path the rows are buckets, stored as "Folder". The
                    // last one met in the Hashtable's order becomes the bucket, and the selection
                    // is set to null so collectS3Objects gets null for it.
                    if (leftBucket.equalsIgnoreCase("")) {
                        Enumeration keys = leftSelection.keys();
                        while (keys.hasMoreElements()) {
                            String key = (String) keys.nextElement();
                            if (((String) ((Hashtable) leftSelection.get(key)).get("Type")).equalsIgnoreCase("Folder")) {
                                leftBucket = key;
                            }
                        }
                        leftSelection = null;
                    }
                    panel.leftFiles = panel.collectS3Objects(leftSelection, leftPrefix, leftBucket, panel.leftService, false);
                    panel.showComparerMessage("Left side files have been collected", 0);
                }
                // A cancel during the left collection stops before the right side is collected.
                if (panel.cancelled) {
                    return;
                }
                if (panel.rightBucketName2 != null && panel.rightBucketName2.equalsIgnoreCase("Local")) {
                    panel.downloadTask = panel.buildLocalIndex(rightSelection, panel.rightPathField.getText().trim(), true);
                    panel.showComparerMessage("Right side files have been collected", 0);
                    panel.showComparerMessage(new StringBuilder("Total right side  files:  ")
                            .append(panel.fileCollector.fileCount).toString(), 0);
                } else {
                    if (rightBucket.equalsIgnoreCase("")) {
                        Enumeration keys = rightSelection.keys();
                        while (keys.hasMoreElements()) {
                            String key = (String) keys.nextElement();
                            if (((String) ((Hashtable) rightSelection.get(key)).get("Type")).equalsIgnoreCase("Folder")) {
                                rightBucket = key;
                            }
                        }
                        rightSelection = null;
                    }
                    panel.downloadTask = panel.collectS3Objects(rightSelection, rightPrefix, rightBucket, panel.rightService, true);
                    panel.showComparerMessage("Right side files have been collected", 0);
                }
                if (panel.cancelled) {
                    panel.showComparerMessage("Comparison could not be performed due to process get stopped.", 0);
                    return;
                }
                // Either index being null means a collection failed or was stopped.
                if (panel.downloadTask == null || panel.leftFiles == null) {
                    panel.showComparerMessage("Comparison could not be performed due to process get stopped or network is not working properly.",
                            0);
                    return;
                }
                panel.showComparerMessage("Starting Comparison....", 0);
                // The index paths recorded by buildLocalIndex in lastBucketName and lastPrefix are
                // compared on the "hash" index with "filename" as key.
                panel.cancelableTask = new FolderComparer(panel.lastBucketName, panel.lastPrefix, columns, columns, "hash", "filename");
                if (panel.cancelled) {
                    return;
                }
                if (panel.cancelableTask == null) {
                    panel.showComparerMessage("Unable to get compare result", 0);
                    return;
                }
                panel.cancelableTask.setLog(panel.logger);
                panel.cancelableTask.setProgress(panel);
                // showResultTree returns the result panel, or null when it fails or is stopped.
                panel.compareResult = panel.cancelableTask.showResultTree();
                if (panel.compareResult == null) {
                    if (panel.cancelled) {
                        panel.showComparerMessage("Comparison process has stopped", 0);
                        return;
                    }
                    panel.showComparerMessage("Comparison result is not shown", 0);
                    return;
                }
                try {
                    // New operation objects are bound to the result view's message box and
                    // progress panel. leftCopyOperations works with the right path, table and
                    // service, and leftTransferHandler with the left ones; comparisonView marks
                    // both for the result view.
                    panel.prefixListing = new BucketOperationEvent();
                    panel.prefixListing.setController(panel.logger);
                    panel.prefixListing.setS3Service(panel.rightService);
                    panel.prefixListing.serviceHolder = panel.leftBucketRef;
                    panel.prefixListing.setComboAndProgress(panel.compareResult.getMessageBox(), panel.compareResult.getViewOptions());
                    panel.leftCopyOperations = new BucketObjectController();
                    panel.leftCopyOperations.attachLogger(panel.logger);
                    panel.leftCopyOperations.setComboBox(panel.compareResult.getMessageBox(), panel.compareResult.getViewOptions());
                    panel.leftCopyOperations.setInputField(panel.rightPathField);
                    panel.leftCopyOperations.setTable(panel.rightTable);
                    panel.leftCopyOperations.setObjectTable(panel.rightTable);
                    panel.leftCopyOperations.setBucketInfo(panel.leftBucketRef);
                    panel.leftCopyOperations.setS3Service(panel.rightService);
                    panel.leftCopyOperations.comparisonView = true;
                    panel.leftTreeBuilder = new BucketOperationEvent();
                    panel.leftTreeBuilder.setController(panel.logger);
                    panel.leftTreeBuilder.setS3Service(panel.leftService);
                    panel.leftTreeBuilder.serviceHolder = panel.leftAuthenticator;
                    panel.leftTreeBuilder.setComboAndProgress(panel.compareResult.getMessageBox(), panel.compareResult.getViewOptions());
                    panel.leftTransferHandler = new BucketObjectController();
                    panel.leftTransferHandler.attachLogger(panel.logger);
                    panel.leftTransferHandler.setComboBox(panel.compareResult.getMessageBox(), panel.compareResult.getViewOptions());
                    panel.leftTransferHandler.setInputField(panel.leftPathField);
                    panel.leftTransferHandler.setTable(panel.leftTable);
                    panel.leftTransferHandler.setObjectTable(panel.leftTable);
                    panel.leftTransferHandler.setBucketInfo(panel.leftAuthenticator);
                    panel.leftTransferHandler.setS3Service(panel.leftService);
                    panel.leftTransferHandler.comparisonView = true;
                } catch (Exception e) {
                    String stackTrace = LogUtil.stackTraceToString(e);
                    panel.logger.logError(new StringBuilder("General Comparer class: Error in set Parent Form.")
                            .append(e.getMessage()).append("Stacktrace ")
                            .append(stackTrace).toString());
                }
                // The toolbar from getToolbarPanel fills the centre of the result's header.
                panel.compareResult.headerPanel.add(panel.getToolbarPanel(), BorderLayout.CENTER);
                panel.progress.progressPanel.getProgressBar().setIndeterminate(false);
                try {
                    // The frame is looked up from parentAnchorButton's window ancestors and given
                    // to both new controllers.
                    JFrame frame = (JFrame) LogUtil.findParentWindow((Container) panel.parentAnchorButton);
                    panel.leftCopyOperations.setParentFrame(frame);
                    panel.leftTransferHandler.setParentFrame(frame);
                } catch (Exception e) {
                    panel.logger.logError(new StringBuilder("General Comparer class: Error in set Parent Form for Treetable.")
                            .append(e.getMessage()).toString());
                }
                // Clicking "show all" in the result view makes it show every compared row at
                // first.
                panel.compareResult.showAllButton.doClick();
                panel.showComparerMessage("Comparison process has been finished.", 0);
            } catch (RuntimeException e) {
                String stackTrace = LogUtil.stackTraceToString(e);
                panel.logger.logError(new StringBuilder("Exception while comparing files content ")
                        .append(e.getMessage()).append("Stacktrace ").append(stackTrace)
                        .toString());
            }
        } finally {
            // The finally block runs after every return above, so the bar, the indexes, the stop
            // button and the timing are reset on every path.
            if (panel.progress.progressPanel.getProgressBar().isIndeterminate()) {
                panel.progress.progressPanel.getProgressBar().setIndeterminate(false);
            }
            // Indexes from this run, or left over from an earlier run, are cleaned up.
            if (panel.leftFiles != null) {
                panel.leftFiles.cleanup();
            }
            if (panel.downloadTask != null) {
                panel.downloadTask.cleanup();
            }
            // The dialog reports "cancelled" only when the cancelled flag is set; every other
            // ending, early returns included, reports "finished".
            if (panel.cancelled) {
                panel.showComparerDialogMessage("Comparison process has been cancelled", 0, false);
                panel.logger.logInfo("Comparison process has been cancelled");
            } else {
                panel.showComparerDialogMessage("Comparison process has been finished.", 0, false);
                panel.logger.logInfo("Comparison process has been finished.");
            }
            panel.compareButton3.setEnabled(false);
            Date endDate = Calendar.getInstance().getTime();
            // Elapsed milliseconds as a double, formatted by LogUtil.formatDuration.
            double elapsed = endDate.getTime() - startMillis;
            String duration = null;
            String message = null;
            try {
                message = "Total time taken to finish compare content on selected items: ";
                duration = LogUtil.formatDuration(elapsed);
                panel.logger.logInfo(message + duration);
                panel.showComparerMessage(message + duration, 0);
            } catch (Exception e) {
                String stackTrace = LogUtil.stackTraceToString(e);
                panel.logger.logError(new StringBuilder("Exception while comparing files content operation total time taken ")
                        .append(e.getMessage()).append("Stacktrace ").append(stackTrace).toString());
            }
            panel.logger.logInfo(new StringBuilder("Compare content for selected items was started at:")
                    .append(startDate).toString());
            panel.logger.logInfo(new StringBuilder("Compare content for selected items was finished at: ")
                    .append(endDate).toString());
            panel.logger.logInfo(message + duration);
        }
    }

	JButton extraButton = null;
	JButton leftBrowseButton;
	JButton rightBrowseButton;

	// LeftSourceListingWorker lists the left source chosen in the combo.
	final void listLeftSource() {
		onLeftSourceSelected(this);
	}

	final void listRightSource() {
		// Right-hand counterpart of listLeftSource.
		onRightSourceSelected(this);
	}

	// The left source combo reaches this through DelegatingActionHandler.
	final void handleAction(ActionEvent event) {
		onLeftListAction(this, event);
	}

	// Reacts to a change of the left source combo: prepares the chosen source and lists it.
	static void onLeftSourceSelected(ComparerPanel panel) {
		// Both steps are skipped while dirty is set, so refilling the combos cannot trigger
		// authentication or listing.
		String source = null;
		if (!panel.dirty) {
			try {
				source = panel.leftSourceCombo.getSelectedItem().toString();
				panel.logger.logDebug("Selecting left source");
				// "Select Source" clears the left kind, path, service and map, redraws the tables
				// and returns before any listing.
				if (source.equalsIgnoreCase("Select Source")) {
					panel.leftBrowseButton.setEnabled(false);
					panel.leftBucketName = "";
					panel.leftPathField.setText("");
					panel.leftService = null;
					panel.bucketCache = null;
					panel.showFilesAndObjects(panel.bucketCache, panel.objectCache);
					panel.showComparerMessage("Select source for left side", 0);
					return;
				}
				panel.showComparerMessage("\"" + source + "\" selected as left source", 0);
				panel.progress.progressPanel.getProgressBar().setIndeterminate(true);
				// "Local File System" makes the side LOCAL and enables Browse; every other item,
				// "Bucket Listing" or a profile name, makes it S3.
				if (source.equalsIgnoreCase("Local File System")) {
					panel.leftBucketName = "LOCAL";
					panel.leftService = null;
					panel.leftBrowseButton.setEnabled(true);
				} else {
					panel.leftBrowseButton.setEnabled(false);
					panel.leftBucketName = "S3";
					// While logged in, the main window's service is reused: its keys are loaded
					// into leftAuthenticator, and that service replaces it only if authentication
					// succeeds.
					if (AppConfig.isLoggedIn) {
						// reuse the service of the current login
						panel.leftService = panel.logger.getService();
						if (panel.leftService == null) {
							panel.showComparerMessage("Unable to get authenticate, May be you are not login or or net connection  get failed",
									0);
							panel.progress.progressPanel.getProgressBar().setIndeterminate(false);
							return;
						}
						panel.leftAuthenticator.setCredentials(panel.leftService.a().getAccessKey(), panel.leftService.a().getSecretKey());
						if (panel.leftAuthenticator.authenticate()) {
							panel.leftService = panel.leftAuthenticator.service;
						}
					} else {
						// Otherwise the combo item is a profile name and getService reads and
						// decrypts its stored keys.
						panel.leftService = panel.getService(source, panel.leftAuthenticator);
					}
					if (panel.leftService == null) {
						panel.showComparerMessage("Unable to get authenticate, try again to get login", 0);
						panel.progress.progressPanel.getProgressBar().setIndeterminate(false);
						return;
					}
					// The left listing event and bucketListener receive the new service so later
					// transfers use this account.
					panel.bucketLister.setS3Service(panel.leftService);
					panel.bucketLister.serviceHolder = panel.leftAuthenticator;
					panel.bucketListener.setBucketInfo(panel.leftAuthenticator);
					panel.bucketListener.setS3Service(panel.leftService);
				}
			} catch (Exception e) {
				String trace = LogUtil.stackTraceToString(e);
				panel.logger.logError("Exception while left source listing 1" + e.getMessage() + "Stacktrace " + trace);
			}
			try {
				try {
					if (source.equalsIgnoreCase("Select Source")) {
						try {
							LogUtil.emptyTable(panel.leftTable);
						} catch (Exception e) {
							panel.logger.logDebug("Exception caught while performing empty table " + e.getMessage());
						}
					} else if (source.equalsIgnoreCase("Local File System")) {
						// A new local source lists the roots; a new S3 source lists the account's
						// buckets. The path field is then cleared to match.
						panel.bucketCache = panel.getLocalList(null, "Left");
					} else {
						panel.bucketCache = panel.getRemoteListForSide(panel.leftService, "Left");
					}
					panel.leftPathField.setText("");
					panel.showFilesAndObjects(panel.bucketCache, panel.objectCache);
				} catch (Exception e) {
					String trace = LogUtil.stackTraceToString(e);
					panel.logger.logError("Exception in do empty table." + e.getMessage() + "Stacktrace " + trace);
				}
			} catch (Exception e) {
				String trace = LogUtil.stackTraceToString(e);
				panel.logger.logError("Exception in listener of source combo." + e.getMessage() + "Stacktrace " + trace);
			}
		}
	}

	// Reacts to a change of the right source combo: prepares the chosen source and lists it.
	static void onRightSourceSelected(ComparerPanel panel) {
		// Mirror of onLeftSourceSelected for the right side, using leftBucketRef, objectListing
		// and leftOperations.
		String source = null;
		if (!panel.dirty) {
			try {
				source = panel.rightSourceCombo.getSelectedItem().toString();
				panel.logger.logDebug("Selecting right source");
				if (source.equalsIgnoreCase("Select Source")) {
					panel.rightBrowseButton.setEnabled(false);
					panel.rightBucketName2 = "";
					panel.rightPathField.setText("");
					panel.rightService = null;
					panel.objectCache = null;
					// Unlike the left side, the right side also calls clearTables before
					// redrawing.
					panel.clearTables(false, true, true);
					panel.showFilesAndObjects(panel.bucketCache, panel.objectCache);
					panel.showComparerMessage("Select source for right side", 0);
					return;
				}
				panel.progress.progressPanel.getProgressBar().setIndeterminate(true);
				panel.showComparerMessage("\"" + source + "\" selected as right source", 0);
				if (source.equalsIgnoreCase("Local File System")) {
					panel.rightBucketName2 = "LOCAL";
					panel.rightService = null;
					panel.rightBrowseButton.setEnabled(true);
				} else {
					panel.rightBrowseButton.setEnabled(false);
					panel.rightBucketName2 = "S3";
					if (AppConfig.isLoggedIn) {
						// reuse the service of the current login
						panel.rightService = panel.logger.getService();
						if (panel.rightService == null) {
							panel.showComparerMessage("Unable to get authenticate, May be you are not login or net connection  get failed",
									0);
							panel.progress.progressPanel.getProgressBar().setIndeterminate(false);
							return;
						}
						// The right side's credentials go into leftBucketRef, the right-side
						// authenticator.
						panel.leftBucketRef.setCredentials(panel.rightService.a().getAccessKey(), panel.rightService.a().getSecretKey());
						if (panel.leftBucketRef.authenticate()) {
							panel.rightService = panel.leftBucketRef.service;
						}
					} else {
						panel.rightService = panel.getService(source, panel.leftBucketRef);
					}
					if (panel.rightService == null) {
						panel.showComparerMessage("Unable to get authenticate, try again to get login", 0);
						panel.progress.progressPanel.getProgressBar().setIndeterminate(false);
						return;
					}
					panel.objectListing.setS3Service(panel.rightService);
					panel.objectListing.serviceHolder = panel.leftBucketRef;
					panel.leftOperations.setBucketInfo(panel.leftBucketRef);
					panel.leftOperations.setS3Service(panel.rightService);
				}
			} catch (Exception e) {
				String trace = LogUtil.stackTraceToString(e);
				panel.logger.logError("Exception while listing for right side 1" + e.getMessage() + "Stacktrace " + trace);
			}
			panel.logger.logDebug("Selecting Right Source");
			try {
				if (source.equalsIgnoreCase("Select Source")) {
					try {
						LogUtil.emptyTable(panel.rightTable);
					} catch (Exception e) {
						panel.logger.logDebug("Exception caught while performing empty table  " + e.getMessage());
					}
				} else if (source.equalsIgnoreCase("Local File System")) {
					panel.objectCache = panel.getLocalList(null, "Right");
				} else {
					// The new right source lists from the top level, like the left side.
					panel.objectCache = panel.getRemoteListForSide(panel.rightService, "Right");
				}
				panel.rightPathField.setText("");
				panel.logger.logDebug("Right Source selected");
				try {
					panel.showFilesAndObjects(panel.bucketCache, panel.objectCache);
				} catch (Exception e) {
					String trace = LogUtil.stackTraceToString(e);
					panel.logger.logError("Exception in list Files And Objects" + e.getMessage() + "Stacktrace " + trace);
				}
			} catch (Exception e) {
				String trace = LogUtil.stackTraceToString(e);
				panel.logger.logError("Exception while selecting right source from combo." + e.getMessage()
						+ "Stacktrace " + trace);
			}
		}
	}

	// Starts listing the left source in the background unless another operation is running.
	static void onLeftListAction(ComparerPanel panel, ActionEvent event) {
		// Starts a LeftSourceListingWorker registered as "Listing", so refreshListing and
		// rejectIfBusy see it while it runs.
		try {
			// While dirty is set the action comes from loadResources filling the combo, so no
			// listing starts.
			if (panel.dirty) {
				return;
			}
			if (panel.rejectIfBusy("Left Selected Source Listing")) {
				return;
			}
			LeftSourceListingWorker task = new LeftSourceListingWorker(panel, panel.taskTracker, "Listing");
			panel.taskTracker.startTask(task);
		} catch (Exception e) {
			String trace = LogUtil.stackTraceToString(e);
			panel.logger.logError("Exception in selecting left source" + e.getMessage() + "Stacktrace " + trace);
		}
	}

	// Lets the user pick the left local directory and refreshes the listing.
	static void onLeftBrowse(ComparerPanel panel, ActionEvent event) {
		// The chosen directory becomes the left path, and clicking refresh lists it.
		try {
			panel.showComparerMessage("Browsing  for left source path.. ", 0);
			JFileChooser chooser = new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			// Cancelling the chooser leaves the path unchanged.
			if (chooser.showOpenDialog(panel) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			File selectedFile = chooser.getSelectedFile();
			// DIRECTORIES_ONLY mode still lets a typed name through, so a name that is not an
			// existing directory gets the message below.
			if (selectedFile.isDirectory()) {
				panel.leftPathField.setText(selectedFile.getAbsolutePath());
				panel.showComparerMessage("Left Source path " + selectedFile.getAbsolutePath() + " has been selected. ", 0);
				panel.refreshButton.doClick();
				return;
			}
			JOptionPane.showMessageDialog(panel, "Enter valid source directory name.");
		} catch (Exception e) {
			String trace = LogUtil.stackTraceToString(e);
			panel.logger.logError("Exception in selecting left path from browse" + e.getMessage() + "Stacktrace " + trace);
		}
	}

	// Starts listing the right source in the background unless another operation is running.
	static void onRightListAction(ComparerPanel panel, ActionEvent event) {
		// Right-hand counterpart of onLeftListAction, registered as "Listing" too.
		try {
			if (panel.dirty) {
				return;
			}
			if (panel.rejectIfBusy("Right Selected Source Listing")) {
				return;
			}
			RightSourceListingWorker task = new RightSourceListingWorker(panel, panel.taskTracker, "Listing");
			panel.taskTracker.startTask(task);
		} catch (Exception e) {
			String trace = LogUtil.stackTraceToString(e);
			panel.logger.logError("Exception in selecting right source" + e.getMessage() + "Stacktrace " + trace);
		}
	}

	// Lets the user pick the right local directory and refreshes the listing.
	static void onRightBrowse(ComparerPanel panel, ActionEvent event) {
		// Right-hand counterpart of onLeftBrowse: sets the right path and clicks refresh.
		try {
			panel.showComparerMessage("Browsing for right source path ", 0);
			JFileChooser chooser = new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (chooser.showOpenDialog(panel) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			File selectedFile = chooser.getSelectedFile();
			if (selectedFile.isDirectory()) {
				panel.rightPathField.setText(selectedFile.getAbsolutePath());
				panel.showComparerMessage("Right Source path " + selectedFile.getAbsolutePath() + " has been selected ", 0);
				panel.refreshButton.doClick();
				return;
			}
			JOptionPane.showMessageDialog(panel, "Enter valid source directory name.");
		} catch (Exception e) {
			String trace = LogUtil.stackTraceToString(e);
			panel.logger.logError("Exception in selecting right path from browse" + e.getMessage() + "Stacktrace " + trace);
		}
	}

	// Opens the contact page in the system browser.
	static void onContactUs(ComparerPanel panel, ActionEvent event) {
		// Opens the contact page in the system browser; failures are only logged.
		try {
			BareBonesBrowserLaunch.openURL("http://www.vendor.example/contactus.html");
		} catch (RuntimeException e) {
			String trace = LogUtil.stackTraceToString(e);
			panel.logger.logError("Exception Caught while Request For contact us page ." + trace + " " + e.getMessage());
		}
	}
}
