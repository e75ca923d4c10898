package com.lordara.main;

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
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

/**
 * Holds the widgets, table models, caches and flags of a compare view. Most fields are
 * package-private, so classes in this package read and write them directly. As Swing components,
 * they belong to the event dispatch thread.
 */
public class ComparerPanel extends JPanel {

	private URL imageUrl = null;
	public JButton compareButton = null;
	public JButton downloadButton = null;
	public JButton compareButton2 = null;
	private JButton copyLeftButton2 = null;
	private JButton moveLeftButton2 = null;
	private JButton uploadLeftButton = null;
	private JButton downloadLeftButton = null;
	private JButton copyRightButton2 = null;
	private JButton cancelButton2 = null;
	private JButton uploadRightButton = null;
	private JButton downloadLeftButton2 = null;
	javax.swing.JButton refreshButton = null;
	private JButton backButton = null;
	private JButton browseRightButton2 = null;
	JButton compareButton3 = null;
	JComboBox bucketComboBox = null;
	private JToggleButton listToggleButton = null;
	private JToggleButton detailsViewToggle = null;
	private JToggleButton iconViewToggle = null;
	private JToggleButton leftSideOnlyToggle;
	private JToggleButton modeToggle;
	MainController logger = null;
	JXTable leftTable = null;
	JXTable rightTable = null;
	JXTable resultTable = null;
	JScrollPane leftScrollPane = null;
	JScrollPane bucketScrollPane = null;
	JScrollPane resultScrollPane = null;
	private GridBagConstraints layoutConstraints = null;
	private DefaultTableModel leftTableModel = null;
	private DefaultTableModel rightTableModel = null;
	private DefaultTableModel resultTableModel;
	private org.jets3t.service.j[] objectListings = null;
	CompareFileCollector compareFileCollector = null;
	/**
	 * Starts as an empty array, not null, so its length is 0 until a listing is stored.
	 */
	private org.jets3t.service.c.ab remoteObjects[] = new org.jets3t.service.c.ab[0];
	/**
	 * Hashtable rejects null keys and values and synchronizes each call, so every entry put here
	 * must be non-null.
	 */
	Hashtable bucketCache = null;
	Hashtable objectCache = null;
	boolean connected = false;
	String leftBucketName = null;
	String rightBucketName2 = null;
	/**
	 * Created with each panel, so every instance owns its own group named "Up Process" even if no
	 * upload ever runs.
	 */
	ThreadGroup uploadThreadGroup = new ThreadGroup("Up Process");
	g_2 upThreadGroupListing = null;
	g_2 rightService = null;
	private BucketLister bucketListerState = new BucketLister();
	boolean cancelled = false;
	/**
	 * This is the only flag that starts true. The other booleans start false, and compareMode
	 * starts at 0.
	 */
	boolean compareAll = true;
	IndexHandler downloadTask = null;
	IndexHandler leftFilesIndex = null;
	private JFrame ownerFrame = null;
	String lastBucketName = null;
	String lastPrefix = null;
	int compareMode = 0;
	CommonS3Crawler transferMonitor = null;
	com.lordara.util.TaskManager taskTracker = new com.lordara.util.TaskManager("");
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
	ComparisonPanel compareResult = null;
	boolean dirty = false;
	JPopupMenu leftPopupMenu = null;
	JPopupMenu bucketPopupMenu = null;
	private JMenuItem compareLeftItem = null;
	JMenuItem compareToLeftItem = null;
	private JMenuItem compareRightItem = null;
	JMenuItem compareToRightItem = null;
	boolean editable = false;
	boolean multiSelect = false;

	String bucketPrefix = null;
	String objectKey = null;
	String contentType = null;
	String region = null;
	S3Authenticator leftAuthenticator = null;
	S3Authenticator leftBucketRef = null;
	BucketOperationEvent objectListing = null;
	BucketOperationEvent leftTreeBuilder = null;
	BucketOperationEvent prefixListing = null;
	BucketOperationEvent bucketListener = null;
	BucketObjectController leftOperations = null;
	BucketObjectController leftTransferHandler = null;
	BucketObjectController leftCopyOperations = null;
	FolderComparer cancelableTask = null;
	ProgressPanelManager progress = new ProgressPanelManager();
	private JXHyperlink helpLink = null;
	private String emptyMessage = "";
	/**
	 * Starts empty rather than null, unlike rightBucketName2, so String methods can be called on
	 * it before a name is set.
	 */
	private String rightBucketName = "";
	JButton browseLeftButton;
	JButton browseRightButton;
	JComboBox leftSourceCombo;
	JComboBox rightSourceCombo;
	JComboBox bucketCombo;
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
	JTextField leftPathField;
	JTextField rightPathField;

}
