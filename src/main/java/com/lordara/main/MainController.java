package com.lordara.main;

import com.lordara.commander.CommanderConfig;
import com.lordara.main.iam.IamPolicyClient;

import com.lordara.util.AppConfigBase;
import com.lordara.util.BucketConfig;
import com.lordara.util.DailyLogAppender;
import com.lordara.util.FileTree;
import com.lordara.util.LogFileAppender;
import com.lordara.util.LogUtil;
import com.lordara.util.ObjectListSource;
import com.lordara.util.OperationType;
import com.lordara.util.S3Operation;
import com.lordara.util.SessionLogAppender;
import com.lordara.util.StringCipher;
import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.TreeViewPanel;
import com.lordara.util.ViewController;
import com.lordara.util.XmlDocument;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import net.solrovex.license.LicenseEntryPoint;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The program's controller and main window. It builds and shows the main window (menu bar, login
 * box, the bucket and object tool bars and context menus built by ToolBarMenuManager, the bucket
 * table, the object listing of BucketObjectController, the local tree and explorer views, and the
 * status bar), holds the signed-in account and its S3 service, keeps the settings the settings
 * panels read and write, and hands each menu, tool-bar and popup action to the panel, thread or
 * task that does it. Every part of the program logs and reports status through it.
 */
public class MainController extends JFrame implements ViewController, ObjectListSource, ActionListener
{
	/**
	 * The controller created last. releaseInstance drops it, so an embedding host can build its
	 * own without this one being reused.
	 */
	private static MainController instance = null;

	/**
	 * True when started through Launcher.launch inside a host frame: the host's frame is used and
	 * closing it does not end the process.
	 */
	public boolean embedded = false;

	/** The frame the window is built in: this controller, or the host's frame when embedded. */
	public JFrame mainFrame = null;

	/** The main window as the panels and threads know it; always this controller. */
	public MainController parentWindow = null;

	/** Owner of the error dialogs. */
	public JFrame parentFrame = null;

	/** Owner of the distribution dialogs. */
	public JFrame parentComponent = null;

	/** Root panel of the main window. */
	public JPanel mainPanel = null;

	//////////////////////////////// Logging \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/** Error logger. */
	public Logger logger = null;
	/** Debug logger. */
	public Logger debugLogger = null;
	/** Info logger, it also receives every status bar message. */
	private Logger infoLogger = null;
	/** Appender of the error log. */
	public SessionLogAppender appenderError = null;
	/** Debug trace switch handed to LogUtil.debugTrace: "on" or "off". */
	public String bucketName = "off";
	/** True while the program runs without a window (command-line mode). */
	private boolean consoleMode = false;

	//////////////////////////////// Account \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/** Keys of the signed-in account. accessKey2 is the access key under the name the caches use. */
	public String accessKey = "";
	public String accessKey2 = "";
	public String secretKey = "";

	/** Login box: nick name, access key and secret key fields with the login buttons. */
	public Box loginBox = null;
	public JTextField bucketNameField = null;
	public JTextField accessKeyField = null;
	public JPasswordField secretKeyField = null;
	public JButton loginButton = null;
	public JButton quickConnectButton = null;
	/** The text field whose copy/paste popup is showing. */
	public Component popupComponent = null;
	private JPopupMenu editPopupMenu = null;

	/** Saved credentials menu opened by the quick connect button. */
	public JPopupMenu historyPopupMenu = null;
	public JMenuItem clearHistoryMenuItem = null;
	/** Change password item of the team edition. */
	public JMenuItem menuItem = null;
	/** Bucket sharing (ACL) item of the Tools menu. */
	public JMenuItem aclMenuItem = null;
	private JMenuItem logoutMenuItem = null;
	private JMenuItem commanderMenuItem = null;
	private JMenuItem importExportMenuItem = null;
	private JMenuItem notificationMenuItem = null;
	private JMenuItem distributionMenuItem = null;
	private JMenuItem storageCalculatorMenuItem = null;
	private JCheckBoxMenuItem classicToolBarItem = null;

	/** Set by TeamEditionLogin when the config names the last team member. */
	public boolean lastLoginFound = false;
	/** Profile name of the saved credentials the session was opened with; "" when typed in. */
	private String loginMode = "";
	/** Login time of the session, kept for the request counter. */
	private String pendingValue = null;
	/** Values of the signed-in session (account, owner id, login time). */
	public Hashtable sessionTable = new Hashtable();
	/** Authentication of the session: service, CloudFront service and owner id. */
	public S3Authenticator bucketManager = null;
	/** The session's service and distribution lookups, under the names the CloudFront panels use. */
	public S3Authenticator serviceManager = null;
	public S3Authenticator distributionCache = null;
	/** True when the sign-up prompt let the session go on without its own buckets. */
	public boolean skipBucketCheck = false;

	/** Team edition permissions, under the names the panels read them by. */
	public Hashtable teamPermissions = new Hashtable();
	public Hashtable userRights = teamPermissions;
	public Hashtable bucketActions = teamPermissions;
	public Hashtable bucketActionTable = teamPermissions;

	//////////////////////////////// Bucket side \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/** The bucket panel: bucket listing and bucket operations. */
	public BucketOperationEvent bucketPanel = null;
	/** Status reporter of the notification panels. */
	public BucketOperationEvent notifier = null;
	public JXTable bucketTable = null;
	public DefaultTableModel tableModel = null;
	public JPopupMenu headerPopupMenu = null;
	public boolean sortAscending = true;
	/** Widths of the bucket table columns: 1 maximum, 2 minimum, 3 preferred. */
	public int bucketColumnType1 = 1000;
	public int bucketColumnType2 = 15;
	public int bucketColumnType3 = 150;
	/** Widths of the shared column. */
	public int bucketCheckMaxWidth = 20;
	public int bucketCheckMinWidth = 20;
	public int bucketCheckPreferredWidth = 20;
	private JPopupMenu bucketPopupMenu = null;
	/** Tool bars and context menus. */
	public ToolBarMenuManager aquaPanel = null;
	/** True while a bucket action runs and the tool bar buttons must not start another. */
	public boolean controlsLocked = false;
	/** True when the bucket list is read live, false when read from the cache. */
	public boolean bucketEventMode = false;
	/** Flags of the ACL and bucket defaults dialogs (BucketAclManager). */
	public boolean aclOptionSelected = false;
	public boolean bucketLevelAcl = false;
	public boolean copyStopped = false;
	public boolean editMode = false;
	public boolean addMode = false;
	public boolean applyMode = false;
	public boolean bucketDefaultsEnabled = true;
	public boolean applyAclDirectly = true;
	public boolean useTaskQueue = false;

	//////////////////////////////// Object side \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/** The object listing: object operations of the selected bucket. */
	public BucketObjectController objectListing = null;
	/** The object listing under the name the invalidation panels use. */
	public BucketObjectController context = null;
	public JXTable objectTable = null;
	public DefaultTableModel tableModel2 = null;
	public JPopupMenu columnPopupMenu = null;
	public boolean tableHeaderClickEnabled = true;
	/** Object context menu. */
	public JPopupMenu popupMenu = null;
	public boolean singleSelectionItemEnabled = true;
	public int objectColumnMaxWidth = 1000;
	public int objectColumnMinWidth = 15;
	public int objectColumnPreferredWidth = 100;
	/** Path bar of the object listing. */
	public JLabel remotePathLabel = null;
	public JTextField pathField = null;
	public JTextField secondaryPathField = null;
	public JTextField infoField = null;
	public JButton browseButton = null;
	public JButton pathBarButton = null;
	/** Bookmark button of the path bar. */
	public JButton cancelButton = null;
	public JPopupMenu bookmarkPopup = null;
	public boolean bookmarkAdded = false;
	public URL iconUrl = null;
	/** Paging bar: shown while the listing has more pages. */
	public JPanel contentPanel = null;
	public JButton refreshButton = null;
	public JButton refreshButton2 = null;
	public JButton nextButton = null;
	public JButton stopAclsButton = null;
	/** Closes the version view. */
	public JButton actionButton = null;
	public String pageSize = "1000";
	/** Listing state read and written by ObjectLister. */
	public String lastListingKey = null;
	public boolean prefixListing = true;
	public boolean aclListingStopped = false;
	public boolean boxedFlag = false;
	private boolean tableReady = true;
	public ThreadGroup threadGroup = new ThreadGroup("ObjectAcl");
	public ThreadGroup copyThreadGroup = new ThreadGroup("BucketAcl");
	public ThreadGroup deleteGroup = new ThreadGroup("ObjectAclDelete");
	/** The table whose ACLs the object lister reads. */
	public DefaultTableModel uploadItems = null;
	/** The object lister filling the object table now, and its listing state. */
	public ObjectLister objectLister = null;
	public boolean prefixSelected = false;
	public boolean showAllMode = false;
	/** True when the object table shows full keys instead of names relative to the folder. */
	public boolean showFullKeys = false;
	/** Delimiter of prefix searches. */
	public JComboBox bucketCombo = null;
	/** Folder prefix and folder list of the transfer panel's folder view. */
	public String folderPrefix = "";
	private ArrayList folders = new ArrayList();
	/** The object ACL worker running now. */
	public ObjectAclWorker aclWorker = null;
	/** ACL flags of the object ACL worker: inherit, public, list. */
	public boolean flagAi = false;
	public boolean flagAp = false;
	public boolean flagAl = false;
	/** Internal chunk size of the ACL worker (InternalChunkSize setting). */
	private int chunkSize = 10;
	/** Downloads started from the window. */
	public ThreadGroup downloadGroup = new ThreadGroup("Downloads");
	/** File choosers of uploads and downloads, kept so they open in the last folder. */
	public javax.swing.JFileChooser fileChooser = new javax.swing.JFileChooser();
	public javax.swing.JFileChooser downloadFileChooser = new javax.swing.JFileChooser();
	/** Queue counters and report text of the queues reporting to the window. */
	public int activeThreads = 0;
	public int runningQueues = 0;
	public StringBuffer failureDetails = new StringBuffer();
	public StringBuffer outputBuffer = new StringBuffer();
	/** Temporary upload copies made in this session, deleted on close. */
	public Vector tempPaths = new Vector();
	/** The nick name field under the name the comparer reads it by. */
	public JTextField profileNameField = null;
	/** The listing task of the previous selection; ListingRowAction stops it, so the row task itself is not kept here. */
	public TaskThread currentTask = null;
	/** The bucket copy running now. */
	public TaskThread copyOperation = null;
	public boolean operationCancelled = false;
	public boolean decryptRequired = false;
	public boolean skipAmzHeaders = false;
	public boolean taskStarted = false;
	public boolean taskStopped = false;
	/** Tasks of the window: local listing, bucket listing and bucket tasks. */
	public TaskManager taskManager = new TaskManager("LocalListing");
	public TaskManager taskContext = new TaskManager("ObjectAclListing");
	public TaskManager bucketService = new TaskManager("BucketTasks");
	private TaskManager listingTasks = new TaskManager("BucketObjectListing");
	private TaskManager permissionTasks = new TaskManager("TeamPermissions");

	//////////////////////////////// Local side \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/** Table view (browserSettings) and tree view (explorerViewPanel) of the local file system. */
	public JPanel cardPanel = null;
	public AppConfig browserSettings = null;
	public TreeViewPanel explorerViewPanel = null;
	public AppConfig objectPanel = null;
	public FileTree folderTree = null;
	/** Path of the local tree view: also the download folder of drag and drop. */
	public JTextField searchField = null;
	public JTextField explorerPathField = null;
	public JTextField explorerViewPathField = null;
	public boolean explorerView = false;
	public JButton toggleViewButton = null;
	public JButton treeViewButton = null;
	public JButton treeViewExtraButton = null;
	public boolean treeViewExtraButtonVisible = false;
	public JButton explorerViewButton = null;
	public JButton explorerViewToolButton = null;
	public JButton explorerViewActionButton = null;
	public JButton explorerPanelButton = null;
	public JButton deleteButton = null;
	public JButton downloadButton = null;
	public JButton downloadButton2 = null;
	public JButton actionButton2 = null;
	public ImageIcon explorerIcon = null;
	public ImageIcon treeViewIcon = null;
	public ImageIcon uploadIcon = null;
	public ImageIcon bigUploadIcon = null;
	public ImageIcon downloadIcon = null;
	public ImageIcon bigDownloadIcon = null;

	//////////////////////////////// Status and other windows \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/** Status message combo of the status bar. */
	public JComboBox bucketCombo2 = null;
	/** Progress bar of the status bar. */
	public ProgressPanelManager progressHandler = null;
	public JSplitPane splitPane = null;
	public JDialog startupDialog = null;
	public JButton helpLink = null;
	public JButton helpLink2 = null;
	public RequestCounterPanel requestStatistics = null;
	public DistributionManager distributionManager = null;
	/** Paths of temporary folders and files made in this session, deleted on close. */
	public Vector profiles = new Vector();
	/** The transfer queue of the last queue run of this window. */
	private QueuePanel queuePanel = null;
	/** Settings handed over by the settings panels (loadSettings / setStringValue). */
	private Hashtable settings = new Hashtable();
	/** Background mode of the task queue. */
	public boolean backgroundFlag = false;
	/** True while a long window operation runs. */
	public boolean busy = false;
	/** True when the tool bars are built in the classic (icon only) style. */
	private boolean classicToolBars = false;
	private boolean started = false;
	private boolean windowBuilt = false;

	/**
	 * Sets up the loggers. The window is built later, by launch or startApplication.
	 */
	public MainController()
	{
		super("Bucket Explorer");
		instance = this;
		parentWindow = this;
		mainFrame = this;
		parentFrame = this;
		parentComponent = this;
		initLoggers();
	}

	/**
	 * Drops the controller kept by the class, so an embedding host gets no shared instance.
	 */
	public static void releaseInstance()
	{
		instance = null;
	}

	/**
	 * Creates the info, error and debug loggers of the controller with their appenders. A failure
	 * leaves the loggers without appenders; log4j then drops the messages.
	 */
	private void initLoggers()
	{
		infoLogger = Logger.getLogger(MainController.class.getName() + " Info");
		logger = Logger.getLogger(MainController.class.getName() + " Error");
		debugLogger = Logger.getLogger(MainController.class.getName() + " Debug");
		bucketName = BucketConfig.getLogLevel();
		// The launcher asks for every log type, which includes the debug trace.
		if ("ALL".equalsIgnoreCase(System.getProperty("lordara.log.type")))
		{
			bucketName = "on";
		}
		try
		{
			// Appenders are attached once per class load, like the other loggers of the program:
			// log4j hands back the same Logger for the same name.
			if (!infoLogger.getAllAppenders().hasMoreElements())
			{
				infoLogger.addAppender(new DailyLogAppender());
			}
			if (!logger.getAllAppenders().hasMoreElements())
			{
				logger.addAppender(new SessionLogAppender());
			}
			Enumeration errorAppenders = logger.getAllAppenders();
			if (errorAppenders.hasMoreElements())
			{
				Object first = errorAppenders.nextElement();
				if (first instanceof SessionLogAppender)
				{
					appenderError = (SessionLogAppender) first;
				}
			}
			if (!debugLogger.getAllAppenders().hasMoreElements())
			{
				debugLogger.addAppender(new LogFileAppender());
			}
		}
		catch (Exception e)
		{
			System.out.println("Unable to open the log files: " + e.getMessage());
		}
	}

	/**
	 * The start after the licence check. Without arguments the main window is built and shown
	 * with the account step; with arguments (or the /bucketcommander resource) the commander jobs
	 * of the commander file run without a window. Both go through StartupCleanupTask, which checks
	 * the home folder and the config files first and then calls launch.
	 */
	public final void updateUi(String[] args)
	{
		if (args == null)
		{
			args = new String[0];
		}
		consoleMode = args.length > 0 || MainController.class.getResource("/bucketcommander") != null;
		new StartupCleanupTask(this, args).run();
	}

	/**
	 * Embedded start: the window is built into the host's frame set in mainFrame.
	 */
	public final void startApplication(String[] args)
	{
		if (args == null)
		{
			args = new String[0];
		}
		if (mainFrame == null)
		{
			mainFrame = this;
		}
		parentFrame = mainFrame;
		parentComponent = mainFrame;
		consoleMode = args.length > 0;
		new StartupCleanupTask(this, args).run();
	}

	/**
	 * Runs once the start-up checks have passed: the commander run in command-line mode,
	 * otherwise the main window with its start-up tasks.
	 */
	public final void launch(String[] args)
	{
		mainStart();
		if (consoleMode || (args != null && args.length > 0))
		{
			runCommander(args);
			return;
		}
		// Builds the window (prepareView, initPopupMenus, loadSettings) before it is shown.
		new ObjectLoadThread(this).run();
		SwingUtilities.invokeLater(new ShowMainWindowRunnable(this));
		setStatus("Main window has been shown.");
		new DeleteOldQueueFilesThread(this).start();
		new DeleteTempIndexThread(this).start();
		// The account step: the team edition sign-in permissions or the saved accounts dialog.
		StartupThread2 accountStep = new StartupThread2(this);
		accountStep.start();
		try
		{
			accountStep.join();
		}
		catch (InterruptedException e)
		{
			setStatus("Interrupted while waiting for the account step.");
		}
		new StartupDialogThread(this).start();
		if (showTipsOnStartup())
		{
			new TipOfDayThread(this).start();
		}
		new DialogOpenThread(this).start();
		new ResumeMultipartPromptThread(this, "ResumeMultipartPrompt").start();
	}

	/**
	 * The ShowTipOnStartUp setting; true when it is not set.
	 */
	private boolean showTipsOnStartup()
	{
		try
		{
			String value = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "ShowTipOnStartUp");
			return value == null || !value.trim().equalsIgnoreCase("false");
		}
		catch (Exception e)
		{
			setStatus("Exception caught while reading ShowTipOnStartUp " + e.getMessage());
			return true;
		}
	}

	/**
	 * Prepares what every start needs before any window: the home and config folders, the config
	 * file with its defaults and the properties file. It also runs before the team edition sign-in
	 * dialog. Later calls do nothing.
	 */
	public final synchronized void mainStart()
	{
		if (started)
		{
			return;
		}
		started = true;
		try
		{
			setStatus("Enter in mainStart()");
			File configDir = new File(AppConfigBase.configDir);
			if (!configDir.exists())
			{
				configDir.mkdirs();
			}
			File config = new File(AppConfigBase.lordaRaConfigFile);
			if (!config.exists())
			{
				LogUtil.createNewXml(AppConfigBase.lordaRaConfigFile);
			}
			else
			{
				LogUtil.validateXmlDefaults(AppConfigBase.lordaRaConfigFile);
			}
			File properties = new File(AppConfigBase.propertiesFile);
			if (!properties.exists())
			{
				PropertiesFileCreator creator = new PropertiesFileCreator();
				creator.setLogger(this);
				creator.createPropertiesFile();
			}
			else
			{
				appendMissingProperties(properties);
			}
			initMultipartSizes();
			// The region names and endpoints that the region boxes and the SNS endpoints read.
			LogUtil.initRegionMaps();
			setStatus("Exit from mainStart()");
		}
		catch (Exception e)
		{
			removeEntry("Exception in mainStart() Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Adds to the properties file the settings of the bundled default file that it lacks, each
	 * with its default value. Settings already in the file keep their values.
	 */
	public final void appendMissingProperties(File file)
	{
		InputStream defaults = null;
		BufferedWriter writer = null;
		try
		{
			setStatus("Enter in appendMissingProperties() for " + file.getAbsolutePath());
			defaults = MainController.class.getResourceAsStream("/config/lordara.properties");
			if (defaults == null)
			{
				return;
			}
			Properties bundled = new Properties();
			bundled.load(defaults);
			Properties current = new Properties();
			FileInputStream in = new FileInputStream(file);
			try
			{
				current.load(in);
			}
			finally
			{
				in.close();
			}
			Vector missing = new Vector();
			for (Enumeration keys = bundled.propertyNames(); keys.hasMoreElements();)
			{
				String key = (String) keys.nextElement();
				if (!current.containsKey(key))
				{
					missing.add(key);
				}
			}
			if (missing.isEmpty())
			{
				return;
			}
			Collections.sort(missing);
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "ISO-8859-1"));
			writer.newLine();
			for (int i = 0; i < missing.size(); i++)
			{
				String key = (String) missing.get(i);
				writer.write(key + "=" + bundled.getProperty(key));
				writer.newLine();
			}
			setStatus("Added " + missing.size() + " missing setting(s) to " + file.getAbsolutePath());
		}
		catch (IOException e)
		{
			removeEntry("Exception while adding missing properties to " + file.getAbsolutePath() + " Error- " + e.getMessage()
					+ " Stacktrace " + LogUtil.stackTraceToString(e));
		}
		finally
		{
			try
			{
				if (defaults != null)
				{
					defaults.close();
				}
				if (writer != null)
				{
					writer.close();
				}
			}
			catch (IOException e)
			{
				setStatus("Exception while closing the properties files " + e.getMessage());
			}
		}
	}

	/**
	 * Reads the multipart sizes (in MB) of the settings: FileSizeForMultipartUpload is the size
	 * above which uploads and downloads are split and the size of each part,
	 * FileSizeForMultipartCopy the part size of copy and move.
	 */
	public final void initMultipartSizes()
	{
		try
		{
			String upload = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "FileSizeForMultipartUpload");
			if (upload != null && !upload.trim().equalsIgnoreCase(""))
			{
				AppConfigBase.mediumFileLimit = Long.parseLong(upload.trim()) * 1024L * 1024L;
			}
			String copy = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "FileSizeForMultipartCopy");
			if (copy != null && !copy.trim().equalsIgnoreCase(""))
			{
				AppConfigBase.smallFileLimit = Long.parseLong(copy.trim()) * 1024L * 1024L;
			}
			setStatus("Multipart sizes: upload " + AppConfigBase.mediumFileLimit + " copy " + AppConfigBase.smallFileLimit);
		}
		catch (Exception e)
		{
			removeEntry("Exception while reading multipart sizes Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Builds the main window in mainFrame: menu bar, login box, bucket side with its tool bar and
	 * table, object side with its tool bar, path bar and table, the local tree and explorer views,
	 * and the status bar. The tool bars and context menus come from ToolBarMenuManager.
	 */
	public final void prepareView()
	{
		if (windowBuilt)
		{
			return;
		}
		windowBuilt = true;
		try
		{
			setStatus("Enter in prepareView()");
			BucketConfig.mainFrame = mainFrame;
			LicenseEntryPoint.setParentWindow(mainFrame);
			URL logo = MainController.class.getResource("/images/lordara.png");
			if (logo != null)
			{
				mainFrame.setIconImage(new ImageIcon(logo).getImage());
			}
			if (!embedded)
			{
				mainFrame.setTitle(com.lordara.util.AppConfig.teamEdition ? "Bucket Explorer Team Edition 2.0" : "Bucket Explorer");
				mainFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				mainFrame.addWindowListener(new MainWindowListener(this));
			}

			progressHandler = new ProgressPanelManager();
			bucketCombo2 = new JComboBox();
			bucketCombo2.setMaximumRowCount(10);
			bucketCombo2.setFont(new Font("Tahoma", Font.PLAIN, 11));
			taskManager.setLogger(this);
			taskContext.setLogger(this);
			bucketService.setLogger(this);
			listingTasks.setLogger(this);
			permissionTasks.setLogger(this);

			objectListing = new BucketObjectController();
			context = objectListing;
			objectListing.attachLogger(this);
			// The local listing starts while the window is built and reports through this panel.
			objectListing.setProgressPanel(progressHandler);

			buildLoginBox();
			buildBucketSide();
			buildObjectSide();
			buildLocalSide();
			wireControllers();
			buildMenuBar();

			JSplitPane s3SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, bucketSidePanel, objectSidePanel);
			s3SplitPane.setDividerLocation(330);
			s3SplitPane.setOneTouchExpandable(true);
			splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, s3SplitPane, localSidePanel);
			splitPane.setDividerLocation(380);
			splitPane.setOneTouchExpandable(true);
			splitPane.setResizeWeight(0.6);

			JPanel statusBar = new JPanel(new BorderLayout());
			statusBar.add(bucketCombo2, BorderLayout.CENTER);
			if (progressHandler.progressPanel != null)
			{
				statusBar.add(progressHandler.progressPanel, BorderLayout.EAST);
			}

			// The team edition strip sits above the login box it tells of.
			JPanel loginPanel = new JPanel(new BorderLayout());
			loginPanel.add(new TeamLoginPanel(this), BorderLayout.NORTH);
			loginPanel.add(loginBox, BorderLayout.CENTER);
			mainPanel = new JPanel(new BorderLayout());
			mainPanel.add(loginPanel, BorderLayout.NORTH);
			mainPanel.add(splitPane, BorderLayout.CENTER);
			mainPanel.add(statusBar, BorderLayout.SOUTH);
			mainFrame.getContentPane().add(mainPanel, BorderLayout.CENTER);
			mainFrame.setJMenuBar(mainMenuBar);
			mainFrame.setPreferredSize(new Dimension(1000, 720));
			mainFrame.pack();
			mainFrame.setLocationRelativeTo(null);

			// Nothing but the login is possible before an account is signed in.
			setSessionMenusEnabled(false);
			setStatus("Exit from prepareView()");
		}
		catch (RuntimeException e)
		{
			removeEntry("Exception while building the main window Error- " + e.getMessage() + " Stacktrace "
					+ LogUtil.stackTraceToString(e) + " Cause " + e.getCause());
		}
	}

	/** Panels of the three parts of the window, kept until they are placed in the split panes. */
	private JPanel bucketSidePanel = null;
	private JPanel objectSidePanel = null;
	private JPanel localSidePanel = null;
	private JMenuBar mainMenuBar = null;

	/**
	 * Login box: nick name, access key and secret key with the login and quick connect buttons.
	 * Enter in a field logs in (NameKeyListener, AccessKeyKeyListener, SecretKeyKeyListener); the
	 * right button opens a copy/paste menu on the field.
	 */
	private void buildLoginBox()
	{
		bucketNameField = new JTextField(10);
		profileNameField = bucketNameField;
		accessKeyField = new JTextField(18);
		secretKeyField = new JPasswordField(18);
		bucketNameField.setToolTipText("Nick name of the account");
		accessKeyField.setToolTipText("AWS Access Key ID");
		secretKeyField.setToolTipText("AWS Secret Access Key");
		bucketNameField.addKeyListener(new NameKeyListener(this));
		accessKeyField.addKeyListener(new AccessKeyKeyListener(this));
		secretKeyField.addKeyListener(new SecretKeyKeyListener(this));
		bucketNameField.addMouseListener(new SecondaryPopupListener(this));
		accessKeyField.addMouseListener(new EditorPopupListener(this));
		secretKeyField.addMouseListener(new ViewerPopupListener(this));

		editPopupMenu = new JPopupMenu();
		JMenuItem copyItem = new JMenuItem("Copy", new ImageIcon(MainController.class.getResource("/images/copy.png")));
		copyItem.addActionListener(new CopyPopupAction(this));
		editPopupMenu.add(copyItem);
		JMenuItem pasteItem = new JMenuItem("Paste", new ImageIcon(MainController.class.getResource("/images/objectpaste.png")));
		pasteItem.addActionListener(new PastePopupAction(this));
		editPopupMenu.add(pasteItem);

		loginButton = new JButton("Login", new ImageIcon(MainController.class.getResource("/images/go.png")));
		loginButton.setActionCommand("Login");
		loginButton.addActionListener(this);
		quickConnectButton = new JButton("Quick Connect", new ImageIcon(MainController.class.getResource("/images/dropdown.png")));
		quickConnectButton.setHorizontalTextPosition(JButton.LEFT);
		quickConnectButton.setToolTipText("Log in with saved credentials");
		quickConnectButton.setActionCommand("Quick Connect");
		quickConnectButton.addActionListener(this);
		historyPopupMenu = new JPopupMenu();
		buildHistoryMenu();

		loginBox = Box.createHorizontalBox();
		loginBox.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		loginBox.add(new JLabel("Nick Name "));
		loginBox.add(bucketNameField);
		loginBox.add(Box.createHorizontalStrut(8));
		loginBox.add(new JLabel("Access Key "));
		loginBox.add(accessKeyField);
		loginBox.add(Box.createHorizontalStrut(8));
		loginBox.add(new JLabel("Secret Key "));
		loginBox.add(secretKeyField);
		loginBox.add(Box.createHorizontalStrut(8));
		loginBox.add(loginButton);
		loginBox.add(Box.createHorizontalStrut(4));
		loginBox.add(quickConnectButton);
		loginBox.add(Box.createHorizontalGlue());
	}

	/**
	 * Bucket side: the bucket tool bar and the bucket table with its column menu. A click on a
	 * row lists the bucket (showBucketPopup), the right button opens the bucket context menu.
	 */
	private void buildBucketSide()
	{
		bucketTable = new BucketLoggingTable(this);
		Object[] columns = { "Bucket", "Creation Date", "Owner", "All Users", "Authenticated Users", "", "Shared", "Logging" };
		tableModel = new MainBucketTableModel(this, null, columns);
		bucketTable.setModel(tableModel);
		bucketTable.setAutoCreateColumnsFromModel(false);
		bucketTable.setSortable(false);
		bucketTable.setShowGrid(false);
		bucketTable.setHorizontalScrollEnabled(true);
		bucketTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		bucketTable.getTableHeader().setReorderingAllowed(false);
		TableColumn sharedIcon = bucketTable.getColumnModel().getColumn(5);
		sharedIcon.setMinWidth(bucketCheckMinWidth);
		sharedIcon.setMaxWidth(bucketCheckMaxWidth);
		sharedIcon.setPreferredWidth(bucketCheckPreferredWidth);
		hideColumn(bucketTable, 6);
		TableColumn loggedIcon = bucketTable.getColumnModel().getColumn(7);
		loggedIcon.setCellRenderer(new LoggedBucketRenderer());
		loggedIcon.setMinWidth(bucketCheckMinWidth);
		loggedIcon.setMaxWidth(bucketCheckMaxWidth);
		loggedIcon.setPreferredWidth(bucketCheckPreferredWidth);
		setOwnerColumnRenderers(bucketTable);
		bucketTable.addMouseListener(new BucketTablePopupMouseListener(this));
		bucketTable.getTableHeader().addMouseListener(new TableHeaderMouseListener(this));

		headerPopupMenu = new JPopupMenu();
		headerPopupMenu.add(columnItem("Creation Date", new AllCheckListener(this)));
		headerPopupMenu.add(columnItem("Owner", new OwnerColumnCheckListener(this)));
		headerPopupMenu.add(columnItem("All Users", new BucketCheckListener(this)));
		headerPopupMenu.add(columnItem("Authenticated Users", new AuthentCheckListener(this)));
		headerPopupMenu.add(columnItem("Shared", new BucketSharedCheckListener(this)));
		headerPopupMenu.add(columnItem("Logging", new CreateBucketCheckListener(this)));

		aquaPanel = new ToolBarMenuManager();
		aquaPanel.setMainFrame(this);
		aquaPanel.createBucketToolBar();
		aquaPanel.createObjectToolBar();

		bucketSidePanel = new JPanel(new BorderLayout());
		bucketSidePanel.add(aquaPanel.bucketToolBar, BorderLayout.NORTH);
		bucketSidePanel.add(new JScrollPane(bucketTable), BorderLayout.CENTER);
	}

	/**
	 * A ticked column item of a column menu. The item's text is its action command, which names
	 * the column it shows or hides.
	 */
	private static JCheckBoxMenuItem columnItem(String column, ActionListener listener)
	{
		JCheckBoxMenuItem item = new JCheckBoxMenuItem(column);
		item.setSelected(true);
		item.setActionCommand(column);
		item.addActionListener(listener);
		return item;
	}

	/**
	 * Object side: object tool bar, path bar with bookmarks and full path switch, object table
	 * with its column menu and the paging bar.
	 */
	private void buildObjectSide()
	{
		objectTable = new StorageClassTable(this);
		// The columns of the rows ObjectLister adds: 6 the size in bytes, 11 the full key, 12 the folder suffix.
		Object[] columns = { "File", "Size", "Last Modified", "Owner", "All Users", "Authenticated Users", "longsize",
				"objecttype", "Key", "", "Shared", "FullPath", "EndWith", "Version Type", "Version Id", "", "Storage-Class" };
		tableModel2 = new MainObjectTableModel(this, null, columns);
		uploadItems = tableModel2;
		objectTable.setModel(tableModel2);
		objectTable.setAutoCreateColumnsFromModel(false);
		objectTable.setSortable(false);
		objectTable.setShowGrid(false);
		objectTable.setHorizontalScrollEnabled(true);
		objectTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		objectTable.getTableHeader().setReorderingAllowed(false);
		objectTable.setDragEnabled(true);
		objectTable.setTransferHandler(new FileDropHandler(new DropListenerAdapter(this), new S3DragTransferable(this), objectListing));
		for (int hidden : new int[] { 6, 7, 8, 10, 11, 12, 13, 14, 15 })
		{
			hideColumn(objectTable, hidden);
		}
		TableColumn sharedIcon = objectTable.getColumnModel().getColumn(9);
		sharedIcon.setMinWidth(bucketCheckMinWidth);
		sharedIcon.setMaxWidth(bucketCheckMaxWidth);
		sharedIcon.setPreferredWidth(bucketCheckPreferredWidth);
		objectTable.addMouseListener(new ObjectTableMouseListener(this));
		objectTable.addKeyListener(new KeyPressListener(this));
		objectTable.getTableHeader().addMouseListener(new ObjectTableHeaderMouseListener(this));

		columnPopupMenu = new JPopupMenu();
		columnPopupMenu.add(columnItem("Size", new ObjectSizeCheckListener(this)));
		columnPopupMenu.add(columnItem("Last Modified", new ObjectDateCheckListener(this)));
		columnPopupMenu.add(columnItem("Owner", new ObjectCanonicalCheckListener(this)));
		columnPopupMenu.add(columnItem("All Users", new ObjectAllCheckListener(this)));
		columnPopupMenu.add(columnItem("Authenticated Users", new ObjectAuthentCheckListener(this)));
		columnPopupMenu.add(columnItem("Storage-Class", new ObjectNameCheckListener(this)));
		columnPopupMenu.add(columnItem("Shared", new ObjectSharedCheckListener(this)));

		remotePathLabel = new JLabel(" Remote Path ");
		pathField = new JTextField();
		pathField.setActionCommand("Remote Path");
		pathField.addActionListener(new RemotePathFieldListener(this));
		pathField.addKeyListener(new RemotePathKeyListener(this));
		secondaryPathField = new JTextField(12);
		secondaryPathField.setToolTipText("Prefix search");
		secondaryPathField.addActionListener(new ReloadListener(this));
		bucketCombo = new JComboBox(new String[] { "", "/", "-", "_", "." });
		bucketCombo.setEditable(true);
		bucketCombo.setToolTipText("Delimiter of the prefix search");
		bucketCombo.setMaximumSize(new Dimension(50, 24));
		infoField = new JTextField(14);
		infoField.setEditable(false);
		infoField.setBorder(null);
		pathBarButton = new JButton(new ImageIcon(MainController.class.getResource("/images/up.png")));
		pathBarButton.setToolTipText("Up");
		pathBarButton.addActionListener(new ResetListener(this));
		iconUrl = MainController.class.getResource("/images/showfullpath.png");
		browseButton = new JButton("Show Full Path", new ImageIcon(iconUrl));
		browseButton.addActionListener(new ReloadListener(this));
		cancelButton = new JButton(new ImageIcon(MainController.class.getResource("/images/bookmark_add.png")));
		cancelButton.setToolTipText("Bookmark this page");
		cancelButton.addMouseListener(new BookmarkButtonListener(this));
		bookmarkPopup = new JPopupMenu();
		actionButton = new JButton("Close Versions", new ImageIcon(MainController.class.getResource("/images/switch_to_normal_list.png")));
		actionButton.setActionCommand("Refresh File Listing");
		actionButton.addActionListener(new ToolbarRefreshListener(this));
		actionButton.setVisible(false);

		Box pathBar = Box.createHorizontalBox();
		pathBar.add(remotePathLabel);
		pathBar.add(pathField);
		pathBar.add(pathBarButton);
		pathBar.add(cancelButton);
		pathBar.add(browseButton);
		pathBar.add(secondaryPathField);
		pathBar.add(bucketCombo);
		pathBar.add(actionButton);
		pathBar.add(infoField);
		setRemotePathVisible(false);

		nextButton = new JButton("Next " + pageSize, new ImageIcon(MainController.class.getResource("/images/next.png")));
		nextButton.setActionCommand("Next");
		nextButton.addActionListener(this);
		// the Next of version and transfer panel listings (clearState hides it again); plain listings page with refreshButton
		nextButton.setVisible(false);
		refreshButton = new JButton("Next Page", new ImageIcon(MainController.class.getResource("/images/next.png")));
		refreshButton.addActionListener(new FullPathToggleListener(this));
		refreshButton2 = new JButton("Show All", new ImageIcon(MainController.class.getResource("/images/all.png")));
		refreshButton2.addActionListener(new ReloadListener(this));
		stopAclsButton = new JButton("Stop ACLs Listing", new ImageIcon(MainController.class.getResource("/images/stopacllisting.png")));
		stopAclsButton.setActionCommand("Stop ACLs Listing");
		stopAclsButton.addActionListener(this);
		stopAclsButton.setVisible(false);
		contentPanel = new JPanel();
		contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.X_AXIS));
		contentPanel.add(refreshButton);
		contentPanel.add(refreshButton2);
		contentPanel.setVisible(false);
		Box pagingBar = Box.createHorizontalBox();
		pagingBar.add(nextButton);
		pagingBar.add(contentPanel);
		pagingBar.add(Box.createHorizontalGlue());
		pagingBar.add(stopAclsButton);

		// The search result line of "Search for object by prefix" and its way back to the normal
		// listing, as each side of the transfer panel has; both start hidden.
		SearchInfoLabel searchInfo = new SearchInfoLabel();
		searchInfo.setWidth(80);
		searchInfo.setLogger(this);
		JButton switchButton = new JButton(new ImageIcon(MainController.class.getResource("/images/switch_to_normal_list.png")));
		searchInfo.setRefreshButton(switchButton);
		switchButton = searchInfo.updateFieldColors();
		switchButton.addActionListener(new ObjectRefreshListener(this));
		switchButton.setVisible(false);
		Box navBox = Box.createHorizontalBox();
		navBox.add(searchInfo);
		navBox.add(Box.createHorizontalStrut(10));
		navBox.add(switchButton);
		objectListing.setNavigator(searchInfo);

		JPanel north = new JPanel(new BorderLayout());
		north.add(aquaPanel.objectToolBar, BorderLayout.NORTH);
		north.add(navBox, BorderLayout.CENTER);
		north.add(pathBar, BorderLayout.SOUTH);
		objectSidePanel = new JPanel(new BorderLayout());
		objectSidePanel.add(north, BorderLayout.NORTH);
		objectSidePanel.add(new JScrollPane(objectTable), BorderLayout.CENTER);
		objectSidePanel.add(pagingBar, BorderLayout.SOUTH);
	}

	/**
	 * Local side: the table view (browserSettings) and the tree view (explorerViewPanel) of the
	 * local file system in one card panel, each with the buttons that upload its selection to the
	 * bucket, and the buttons that upload or download between the views and the bucket. The tree
	 * path field is also the download folder of drag and drop.
	 */
	private void buildLocalSide()
	{
		treeViewIcon = new ImageIcon(MainController.class.getResource("/images/folderview.png"));
		explorerIcon = new ImageIcon(MainController.class.getResource("/images/explorerproperties.png"));
		uploadIcon = new ImageIcon(MainController.class.getResource("/images/uploadfile_small.png"));
		bigUploadIcon = new ImageIcon(MainController.class.getResource("/images/upload_left_to_right.png"));
		downloadIcon = new ImageIcon(MainController.class.getResource("/images/downloadfile_small.png"));
		bigDownloadIcon = new ImageIcon(MainController.class.getResource("/images/download_right_to_left.png"));

		explorerPathField = new JTextField();
		browserSettings = new AppConfig(AppConfigBase.configPrefix + "LordaRaExplorerCache.xml");
		browserSettings.setPathField(explorerPathField);
		browserSettings.setLogger(this);
		objectPanel = browserSettings;
		browserSettings.setContext(objectListing);
		JPanel tablePanel = browserSettings.buildView(mainFrame);

		explorerViewPanel = new TreeViewPanel(AppConfigBase.configPrefix + "LordaRaTreeCache.xml", mainFrame, this);
		folderTree = explorerViewPanel.tree;
		explorerViewPathField = explorerViewPanel.pathField;
		searchField = explorerViewPathField;
		folderTree.setDragEnabled(true);
		folderTree.setTransferHandler(new FileDropHandler(new S3DropHandler(this), new LocalTreeDragSource(this), objectListing));

		cardPanel = new JPanel(new CardLayout());
		cardPanel.add(tablePanel, "TableView");
		cardPanel.add(explorerViewPanel, "TreeView");

		toggleViewButton = new JButton("Tree View", treeViewIcon);
		toggleViewButton.setToolTipText("Tree View");
		toggleViewButton.addActionListener(new ToggleViewButtonAction(this));
		JButton refreshLocalButton = new JButton("Refresh", new ImageIcon(MainController.class.getResource("/images/refresh.png")));
		refreshLocalButton.addActionListener(new RefreshButtonAction(this));

		// Table view: upload the selected rows directly, replacing, through the queue, or the rows'
		// full paths through the queue window.
		deleteButton = new JButton("Upload", uploadIcon);
		deleteButton.addActionListener(new ExecuteActionListener(this));
		treeViewButton = new JButton("Upload and Replace", new ImageIcon(MainController.class.getResource("/images/queueupload.png")));
		treeViewButton.addActionListener(new SettingsActionListener(this));
		explorerPanelButton = new JButton("Add to Queue", new ImageIcon(MainController.class.getResource("/images/uploadinqueue.png")));
		explorerPanelButton.addActionListener(new UploadAddToQueueListener(this));
		treeViewExtraButton = new JButton("Queue Selected", new ImageIcon(MainController.class.getResource("/images/queueupload.png")));
		treeViewExtraButton.addActionListener(new DownloadSelectedListener(this));

		// Tree view: upload the selected nodes, as an HTML page, or with custom headers, and
		// download the selected objects into the shown folder.
		explorerViewButton = new JButton("Upload", uploadIcon);
		explorerViewButton.setActionCommand("Upload Tree Selection");
		explorerViewButton.addActionListener(this);
		explorerViewToolButton = new JButton("Upload as HTML", new ImageIcon(MainController.class.getResource("/images/indexpage.png")));
		explorerViewToolButton.addActionListener(new UploadHtmlListener(this));
		explorerViewActionButton = new JButton("Upload with Headers", new ImageIcon(MainController.class.getResource("/images/http.png")));
		explorerViewActionButton.addActionListener(new UploadWithHeaderListener(this));
		downloadButton = new JButton("Download Here", downloadIcon);
		downloadButton.setActionCommand("Download To Local Folder");
		downloadButton.addActionListener(this);

		// Upload and download between the shown view and the bucket.
		actionButton2 = new JButton(uploadIcon);
		actionButton2.setToolTipText("Upload the selection to the bucket");
		actionButton2.addActionListener(new ExplorerViewAction(this));
		actionButton2.addMouseListener(new SecondButtonHoverIconListener(this));
		downloadButton2 = new JButton(downloadIcon);
		downloadButton2.setToolTipText("Download the selected objects");
		downloadButton2.setActionCommand("Download To Local Folder");
		downloadButton2.addActionListener(this);
		downloadButton2.addMouseListener(new ButtonHoverIconListener(this));

		explorerViewPathField.setVisible(false);
		explorerViewButton.setVisible(false);
		explorerViewToolButton.setVisible(false);
		explorerViewActionButton.setVisible(false);
		downloadButton.setVisible(false);

		JToolBar localBar = new JToolBar();
		localBar.setFloatable(false);
		localBar.add(toggleViewButton);
		localBar.add(refreshLocalButton);
		localBar.add(deleteButton);
		localBar.add(treeViewButton);
		localBar.add(explorerPanelButton);
		localBar.add(treeViewExtraButton);
		localBar.add(explorerViewButton);
		localBar.add(explorerViewToolButton);
		localBar.add(explorerViewActionButton);
		localBar.add(downloadButton);
		localBar.add(Box.createHorizontalGlue());
		localBar.add(actionButton2);
		localBar.add(downloadButton2);

		localSidePanel = new JPanel(new BorderLayout());
		localSidePanel.add(localBar, BorderLayout.NORTH);
		localSidePanel.add(cardPanel, BorderLayout.CENTER);
	}

	/**
	 * Creates the bucket panel and the object listing and joins them with the tables, the tool
	 * bars, the status combo and the progress bar, as the transfer panel does for its sides.
	 */
	private void wireControllers()
	{
		objectListing.setParentFrame(mainFrame);
		objectListing.setProgressPanel(progressHandler);
		objectListing.setThreadHandler(listingTasks);
		objectListing.setTable(objectTable);
		objectListing.setObjectTable(objectTable);
		objectListing.setInputField(pathField);
		objectListing.setComboBox(bucketCombo2, progressHandler);
		objectListing.setExtraButton(actionButton);
		objectListing.attachToolBar(aquaPanel.objectToolBar);

		bucketPanel = new BucketOperationEvent();
		notifier = bucketPanel;
		bucketPanel.setController(this);
		bucketPanel.setParentFrame(mainFrame);
		bucketPanel.setComboAndProgress(bucketCombo2, progressHandler);
		bucketPanel.setTaskRegistry(bucketService);
		bucketPanel.bucketTable = bucketTable;
		bucketPanel.objectTable = objectTable;
		bucketPanel.setBucketPanel(objectListing);

		aquaPanel.setListingPanel(objectListing);
		aquaPanel.setBucketTree(bucketPanel);
		requestStatistics = new RequestCounterPanel(this);
	}

	/**
	 * A menu item whose action command goes to this controller's actionPerformed.
	 */
	private JMenuItem commandItem(String text, String command, String image)
	{
		JMenuItem item = image == null ? new JMenuItem(text)
				: new JMenuItem(text, new ImageIcon(MainController.class.getResource(image)));
		item.setActionCommand(command);
		item.addActionListener(this);
		return item;
	}

	/**
	 * A menu item handled by one of the program's listeners.
	 */
	private static JMenuItem listenerItem(String text, ActionListener listener, String image)
	{
		JMenuItem item = image == null ? new JMenuItem(text)
				: new JMenuItem(text, new ImageIcon(MainController.class.getResource(image)));
		item.addActionListener(listener);
		return item;
	}

	/**
	 * Menu bar of the main window. The bucket and object operations are in the tool bars and
	 * context menus; the menus hold the account, the other services, the settings and help.
	 */
	private void buildMenuBar()
	{
		mainMenuBar = new JMenuBar();
		mainMenuBar.addKeyListener(new MenuEnterKeyListener(this));

		JMenu fileMenu = new JMenu("File");
		fileMenu.setMnemonic(KeyEvent.VK_F);
		fileMenu.add(commandItem("Login", "Login", "/images/go.png"));
		logoutMenuItem = commandItem("Logout", "Logout", "/images/exit.png");
		fileMenu.add(logoutMenuItem);
		fileMenu.add(listenerItem("Manage Credentials", new CredentialsEditListener(this), null));
		menuItem = commandItem("Change Password", "Change Password", null);
		menuItem.setVisible(false);
		fileMenu.add(menuItem);
		fileMenu.addSeparator();
		JMenuItem exitItem = commandItem("Exit", "Exit", "/images/exit.png");
		exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, java.awt.event.InputEvent.CTRL_DOWN_MASK));
		fileMenu.add(exitItem);
		mainMenuBar.add(fileMenu);

		JMenu viewMenu = new JMenu("View");
		viewMenu.add(listenerItem("Refresh View", new RefreshViewMenuListener(this), "/images/refresh.png"));
		viewMenu.add(listenerItem("Reload View", new ReloadViewMenuListener(this), null));
		viewMenu.add(listenerItem("Reload Bucket List", new ReloadBucketListener(this), null));
		viewMenu.add(listenerItem("Reload Objects", new ObjectsReloadListener(this), null));
		viewMenu.add(listenerItem("Refresh Objects", new ObjectRefreshListener(this), null));
		viewMenu.add(listenerItem("Load Bucket Listing", new ListingLoadListener(this), null));
		viewMenu.add(listenerItem("Reload Bucket Listing", new ListingReloadListener(this), null));
		viewMenu.addSeparator();
		viewMenu.add(commandItem("Hide Buckets", "Hide Buckets", null));
		viewMenu.add(commandItem("Show Hidden Buckets", "Show Hidden Buckets", null));
		viewMenu.addSeparator();
		classicToolBarItem = new JCheckBoxMenuItem("Classic Tool Bars");
		classicToolBarItem.addActionListener(new ToolBarListener(this));
		viewMenu.add(classicToolBarItem);
		viewMenu.add(listenerItem("Customize Bucket Tool Bar", new ToolBarCustomizeListener(this), null));
		viewMenu.add(listenerItem("Customize Object Tool Bar", new ObjectToolBarCustomizeListener(this), null));
		viewMenu.add(listenerItem("Trash Details", new TrashTooltipAction(this), "/images/delete.png"));
		mainMenuBar.add(viewMenu);

		JMenu objectsMenu = new JMenu("Objects");
		objectsMenu.add(commandItem("Upload Files...", "Upload Files", "/images/uploadfile_small.png"));
		objectsMenu.add(commandItem("Upload Files and Replace...", "Upload Files Replace", null));
		objectsMenu.add(commandItem("Upload Tree Selection", "Upload Tree Selection", null));
		objectsMenu.add(commandItem("Download Files...", "Download Files", "/images/downloadfile_small.png"));
		objectsMenu.add(commandItem("Download Files Without Multipart...", "Download Files Single Part", null));
		objectsMenu.add(commandItem("Download To Local Folder", "Download To Local Folder", null));
		objectsMenu.add(commandItem("Delete Queue", "Delete Permanently", "/images/delete.png"));
		objectsMenu.addSeparator();
		objectsMenu.add(listenerItem("Download To Local Folder in Queue", new DownloadToLocalFolderQueueListener(this), "/images/downloadfile_small.png"));
		objectsMenu.add(listenerItem("Reload Listing", new ReloadAction(this), "/images/refresh.png"));
		objectsMenu.add(listenerItem("Add Tree Selection to Queue", new RefreshTreeAction(this), null));
		objectsMenu.add(listenerItem("Properties", new ObjectPropertiesListener(this), "/images/objectproperties.png"));
		mainMenuBar.add(objectsMenu);

		JMenu toolsMenu = new JMenu("Tools");
		aclMenuItem = commandItem("Bucket Sharing", "Bucket Sharing", "/images/shared.png");
		aclMenuItem.setEnabled(false);
		toolsMenu.add(aclMenuItem);
		toolsMenu.add(listenerItem("Transfer Queue History", new TransferQueueHistoryListener(this), "/images/queuebig.png"));
		toolsMenu.add(commandItem("Resume Multipart Transfers", "Resume Multipart", "/images/resume.png"));
		toolsMenu.add(commandItem("Pending Queue", "Pending Queue", "/images/queuebig.png"));
		toolsMenu.add(commandItem("Glacier Restore Statistics", "Glacier Restore Statistics", "/images/getglacierstatus.png"));
		toolsMenu.addSeparator();
		commanderMenuItem = listenerItem("Bucket Commander", new CommanderListener(this), null);
		toolsMenu.add(commanderMenuItem);
		toolsMenu.add(listenerItem("Run Bucket Commander", new RunBucketCommanderListener(this), null));
		toolsMenu.addSeparator();
		distributionMenuItem = commandItem("CloudFront Distributions", "List Distribution", "/images/distribution.png");
		toolsMenu.add(distributionMenuItem);
		notificationMenuItem = listenerItem("Notification Service", new ThirdPartyEmailMenuListener(this), "/images/notification.png");
		toolsMenu.add(notificationMenuItem);
		importExportMenuItem = commandItem("AWS Import/Export", "Import Export", "/images/aws_importexport.png");
		toolsMenu.add(importExportMenuItem);
		toolsMenu.add(listenerItem("AWS Import/Export Options", new OptionsMenuAction(this), null));
		toolsMenu.addSeparator();
		storageCalculatorMenuItem = listenerItem("Storage Calculator", new StorageCalculatorListener(this), "/images/dollar.png");
		toolsMenu.add(storageCalculatorMenuItem);
		toolsMenu.add(listenerItem("Request Statistics", new RequestStatisticsListener(this), "/images/statistics.png"));
		mainMenuBar.add(toolsMenu);

		JMenu settingsMenu = new JMenu("Settings");
		settingsMenu.add(commandItem("Preferences", "Preferences", null));
		settingsMenu.add(listenerItem("MIME Types", new MimetypeEditListener(this), null));
		settingsMenu.add(commandItem("Email Settings", "Email Settings", null));
		settingsMenu.add(listenerItem("Pagination Help", new PaginationHelpListener(this), "/images/help.png"));
		mainMenuBar.add(settingsMenu);

		JMenu helpMenu = new JMenu("Help");
		helpMenu.add(commandItem("Online Documentation", "Online Documentation", "/images/help.png"));
		helpMenu.add(commandItem("Amazon S3 Account", "Amazon S3 Account", null));
		helpMenu.add(commandItem("Account Activity", "Account Activity", null));
		helpMenu.add(commandItem("Cost Calculator", "Cost Calculator", "/images/dollar.png"));
		helpMenu.add(commandItem("Support", "Support", null));
		helpMenu.add(listenerItem("Contact Us", new ContactUsAction(this), "/images/feedback.png"));
		helpMenu.addSeparator();
		helpMenu.add(commandItem("Tip of the Day", "Tip of the Day", "/images/tip_of_the_day.png"));
		helpMenu.add(commandItem("Check Latest Version", "Check Latest Version", null));
		helpMenu.add(commandItem("Open Logs", "Open Logs", null));
		helpMenu.add(commandItem("About", "About", "/images/aboutus.png"));
		mainMenuBar.add(helpMenu);

		mainMenuBar.add(Box.createHorizontalGlue());
		helpLink = new JButton("<html><u>Help</u></html>");
		helpLink.setBorderPainted(false);
		helpLink.setContentAreaFilled(false);
		helpLink.setActionCommand("Online Documentation");
		helpLink.addActionListener(this);
		helpLink.addMouseListener(new MainFrameHoverCursorListener(this));
		mainMenuBar.add(helpLink);
		helpLink2 = new JButton(new ImageIcon(MainController.class.getResource("/images/delete.png")));
		helpLink2.setToolTipText("Trash Details");
		helpLink2.setBorderPainted(false);
		helpLink2.setContentAreaFilled(false);
		helpLink2.addActionListener(new TrashTooltipAction(this));
		helpLink2.addMouseListener(new MainFrameHoverCursorListener(this));
		mainMenuBar.add(helpLink2);
	}

	/**
	 * Enables the menu items that need a signed-in account.
	 */
	private void setSessionMenusEnabled(boolean enabled)
	{
		if (logoutMenuItem != null)
		{
			logoutMenuItem.setEnabled(enabled);
		}
		if (aclMenuItem != null)
		{
			aclMenuItem.setEnabled(enabled);
		}
		if (distributionMenuItem != null)
		{
			distributionMenuItem.setEnabled(enabled);
		}
		if (notificationMenuItem != null)
		{
			notificationMenuItem.setEnabled(enabled);
		}
		if (importExportMenuItem != null)
		{
			importExportMenuItem.setEnabled(enabled);
		}
		if (storageCalculatorMenuItem != null)
		{
			storageCalculatorMenuItem.setEnabled(enabled);
		}
	}

	/**
	 * The context menus: the object menu shown by the object table, the bucket menu shown by the
	 * bucket table.
	 */
	public final void initPopupMenus()
	{
		try
		{
			setStatus("Enter in initPopupMenus()");
			aquaPanel.buildObjectContextMenu();
			aquaPanel.buildObjectToolBar(classicToolBars);
			aquaPanel.buildBucketToolBar(classicToolBars);
			aquaPanel.buildBucketContextMenu();
			aquaPanel.updateIconVisibility();
			popupMenu = aquaPanel.getObjectContextMenu();
			bucketPopupMenu = aquaPanel.getBucketContextMenu();
			objectListing.setButtons(nextButton, aquaPanel.nextButton);
			// Nothing but the login is possible before an account is signed in.
			aquaPanel.setAllControlsEnabled(bucketManager != null);
			setStatus("Exit from initPopupMenus()");
		}
		catch (RuntimeException e)
		{
			removeEntry("Exception while building the context menus Error- " + e.getMessage() + " Stacktrace "
					+ LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Reads the window settings of the config file: page size, window size and position, the
	 * divider of the split pane and the saved bookmarks.
	 */
	public final void loadSettings() throws XPathExpressionException, SAXException, IOException, ParserConfigurationException
	{
		setStatus("Enter in loadSettings()");
		File config = new File(AppConfigBase.lordaRaConfigFile);
		if (!config.exists())
		{
			return;
		}
		String size = null;
		try
		{
			size = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "PageSize");
		}
		catch (Exception e)
		{
			setStatus("Exception caught while reading PageSize " + e.getMessage());
		}
		if (size != null && !size.trim().equalsIgnoreCase(""))
		{
			pageSize = size.trim();
		}
		nextButton.setText("Next " + pageSize);
		Document doc;
		try
		{
			doc = new XmlDocument(config).getDocument();
		}
		catch (SAXException | IOException | ParserConfigurationException | XPathExpressionException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new IOException("Unable to read " + config.getAbsolutePath() + ": " + e.getMessage(), e);
		}
		NodeList windows = doc.getElementsByTagName("BEMainWindow");
		if (windows.getLength() > 0)
		{
			Element window = (Element) windows.item(0);
			double width = readDouble(window, "Width");
			double height = readDouble(window, "Height");
			double x = readDouble(window, "XPosition");
			double y = readDouble(window, "YPosition");
			double divider = readDouble(window, "DividerLocation");
			if (!embedded && width > 0 && height > 0)
			{
				mainFrame.setSize((int) width, (int) height);
			}
			if (!embedded && x >= 0 && y >= 0)
			{
				mainFrame.setLocation((int) x, (int) y);
			}
			if (divider > 0)
			{
				splitPane.setDividerLocation((int) divider);
			}
		}
		loadBookmarks();
		setStatus("Exit from loadSettings()");
	}

	/**
	 * The number in the first child element of the given name, or -1.
	 */
	private static double readDouble(Element parent, String name)
	{
		NodeList list = parent.getElementsByTagName(name);
		if (list.getLength() == 0)
		{
			return -1;
		}
		try
		{
			return Double.parseDouble(list.item(0).getTextContent().trim());
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	/**
	 * Reads the bookmarks file into LogUtil.bookmarks: bucket name to the list of bookmarked
	 * paths.
	 */
	private void loadBookmarks()
	{
		File file = new File(AppConfigBase.bookmarksFile);
		if (!file.exists())
		{
			return;
		}
		try
		{
			XmlDocument xmlDocument = new XmlDocument(file);
			Document doc = xmlDocument.getDocument();
			NodeList buckets = doc.getElementsByTagName("Bucket");
			for (int i = 0; i < buckets.getLength(); i++)
			{
				Element bucket = (Element) buckets.item(i);
				String name = bucket.getAttribute("Name");
				NodeList paths = bucket.getElementsByTagName("Path");
				Vector v = new Vector();
				for (int j = 0; j < paths.getLength(); j++)
				{
					v.add(paths.item(j).getTextContent());
				}
				if (name != null && !name.equalsIgnoreCase(""))
				{
					LogUtil.bookmarks.put(name, v);
				}
			}
		}
		catch (Exception e)
		{
			removeEntry("Exception while reading bookmarks Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Writes LogUtil.bookmarks to the bookmarks file.
	 */
	private void saveBookmarks()
	{
		try
		{
			Document doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("root");
			doc.appendChild(root);
			for (Enumeration keys = LogUtil.bookmarks.keys(); keys.hasMoreElements();)
			{
				String name = keys.nextElement().toString();
				Element bucket = doc.createElement("Bucket");
				bucket.setAttribute("Name", name);
				Object value = LogUtil.bookmarks.get(name);
				if (value instanceof Vector)
				{
					Vector paths = (Vector) value;
					for (int i = 0; i < paths.size(); i++)
					{
						Element path = doc.createElement("Path");
						path.appendChild(doc.createTextNode(String.valueOf(paths.get(i))));
						bucket.appendChild(path);
					}
				}
				root.appendChild(bucket);
			}
			LogUtil.saveDocument(doc, AppConfigBase.bookmarksFile);
		}
		catch (Exception e)
		{
			removeEntry("Exception while saving bookmarks Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Buttons and menu items of the main window send their action command here.
	 */
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		dispatchAction(e, objectListing, bucketPanel);
	}

	/**
	 * True when the event comes from an item of a context menu.
	 */
	private static boolean fromPopup(ActionEvent e)
	{
		Object source = e.getSource();
		return source instanceof JComponent && ((JComponent) source).getParent() instanceof JPopupMenu;
	}

	/**
	 * Hands each menu, tool bar and popup action to the thread, panel or task that does it. The
	 * listing panel and the bucket panel are those of the window the action comes from: the main
	 * window or one side of the transfer panel.
	 */
	public final void dispatchAction(ActionEvent e, BucketObjectController objects, BucketOperationEvent buckets)
	{
		String command = e.getActionCommand();
		if (command == null)
		{
			return;
		}
		command = command.trim();
		setStatus("Action event: " + command);
		try
		{
			if (dispatchWindowAction(command, e))
			{
				return;
			}
			if (objects == null || buckets == null)
			{
				setIntValue("Log in first to use " + command + ".", 0);
				return;
			}
			if (dispatchBucketAction(command, e, objects, buckets))
			{
				return;
			}
			if (dispatchObjectAction(command, e, objects, buckets))
			{
				return;
			}
			setStatus("No handler for action " + command);
		}
		catch (RuntimeException ex)
		{
			removeEntry("Exception in action event " + command + " Error- " + ex.getMessage() + " Stacktrace "
					+ LogUtil.stackTraceToString(ex) + " Cause " + ex.getCause());
		}
	}

	/**
	 * Actions of the main window itself: account, menus, settings and help.
	 */
	private boolean dispatchWindowAction(String command, ActionEvent e)
	{
		if (command.equalsIgnoreCase("Login"))
		{
			manageActionButtons(true);
			new GoThread(this).start();
		}
		else if (command.equalsIgnoreCase("Quick Connect"))
		{
			buildHistoryMenu();
			historyPopupMenu.show(quickConnectButton, 0, quickConnectButton.getHeight());
		}
		else if (command.equalsIgnoreCase("Logout"))
		{
			new LogoutThread(this).start();
		}
		else if (command.equalsIgnoreCase("Exit"))
		{
			int option = JOptionPane.showConfirmDialog(mainFrame, " Are you sure you want to exit ?", "Bucket Explorer",
					JOptionPane.YES_NO_OPTION);
			if (option == JOptionPane.YES_OPTION)
			{
				performClose(true);
			}
		}
		else if (command.equalsIgnoreCase("Change Password"))
		{
			showChangePassword();
		}
		else if (command.equalsIgnoreCase("Hide Buckets"))
		{
			new ServiceInitThread(this).start();
		}
		else if (command.equalsIgnoreCase("Show Hidden Buckets"))
		{
			new ServiceRunThread(this).start();
		}
		else if (command.equalsIgnoreCase("Upload Files"))
		{
			new ReloadAndListThread(this).start();
		}
		else if (command.equalsIgnoreCase("Upload Files Replace"))
		{
			new ListFetchThread(this).start();
		}
		else if (command.equalsIgnoreCase("Upload Tree Selection"))
		{
			new ListReloadThread(this).start();
		}
		else if (command.equalsIgnoreCase("Download Files"))
		{
			new DownloadFilesThread(this).start();
		}
		else if (command.equalsIgnoreCase("Download Files Single Part"))
		{
			new ListRefreshAltThread(this).start();
		}
		else if (command.equalsIgnoreCase("Download To Local Folder"))
		{
			new ListLoadThread(this).start();
		}
		else if (command.equalsIgnoreCase("Delete Permanently"))
		{
			// The Objects menu's Delete Queue: deleteObjects(true) asks, then fills a pending queue.
			new ListEnableThread(this).start();
		}
		else if (command.equalsIgnoreCase("Bucket Sharing"))
		{
			// Sharing opens the chosen bucket's ACL window, as the bucket ACL item does.
			bucketDefaultsEnabled = false;
			applyAclDirectly = true;
			useTaskQueue = false;
			showBucketSharing();
		}
		else if (command.equalsIgnoreCase("Resume Multipart"))
		{
			new ResumeMultipartDialogThread(this, "ResumeMultipart").start();
		}
		else if (command.equalsIgnoreCase("Import Export"))
		{
			showImportExport();
		}
		else if (command.equalsIgnoreCase("Preferences"))
		{
			new AdvancedSettingsPanel(this, this).showDialog();
		}
		else if (command.equalsIgnoreCase("Email Settings"))
		{
			SmtpProfileManager mail = new SmtpProfileManager();
			mail.setApp(this);
			mail.showConfigDialog();
		}
		else if (command.equalsIgnoreCase("Stop ACLs Listing"))
		{
			aclListingStopped = true;
			stopAclsButton.setVisible(false);
			setIntValue("Reading of ACLs has been stopped.", 0);
		}
		else if (command.equalsIgnoreCase("Get Tips") || command.equalsIgnoreCase("Tip of the Day"))
		{
			new TipOfDayThread(this).start();
		}
		else if (command.equalsIgnoreCase("Check Latest Version"))
		{
			new DialogOpenThread(this).start();
		}
		else if (command.equalsIgnoreCase("Open Logs"))
		{
			LicenseEntryPoint.openLogs();
		}
		else if (command.equalsIgnoreCase("Online Documentation") || command.equalsIgnoreCase("Amazon S3 Account") || command.equalsIgnoreCase("Account Activity")
				|| command.equalsIgnoreCase("Cost Calculator") || command.equalsIgnoreCase("Support") || command.equalsIgnoreCase("About"))
		{
			HelpMenuOperations help = new HelpMenuOperations();
			help.setMainWindow(this);
			if (command.equalsIgnoreCase("Online Documentation"))
			{
				help.openOnlineDocumentation();
			}
			else if (command.equalsIgnoreCase("Amazon S3 Account"))
			{
				help.openAmazonS3AccountHelp();
			}
			else if (command.equalsIgnoreCase("Account Activity"))
			{
				help.openAccountActivityPage();
			}
			else if (command.equalsIgnoreCase("Cost Calculator"))
			{
				help.openCostCalculatorPage();
			}
			else if (command.equalsIgnoreCase("Support"))
			{
				help.openSupportSite();
			}
			else
			{
				help.showAboutDialog();
			}
		}
		else
		{
			return false;
		}
		return true;
	}

	/**
	 * Actions of the bucket tool bar and the bucket context menu.
	 */
	private boolean dispatchBucketAction(String command, ActionEvent e, BucketObjectController objects, BucketOperationEvent buckets)
	{
		if (command.equalsIgnoreCase("Create Bucket"))
		{
			new BrowserPopulateThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Bucket Delete"))
		{
			new BrowserFetchThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Bucket Count"))
		{
			new BrowserReloadThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Quick Delete"))
		{
			new QuickDeleteBucketThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Copy Bucket"))
		{
			new ListObjectsRecursiveThread(this, objects, buckets).start();
		}
		else if (command.equalsIgnoreCase("TransferPanel"))
		{
			new TransferPanelThread(buckets).start();
		}
		else if (command.equalsIgnoreCase("Move Bucket"))
		{
			new ListObjectsSortedThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Refresh Bucket Listing"))
		{
			if (buckets == bucketPanel)
			{
				new ResetViewThread(this, objects, buckets).start();
				if (com.lordara.util.AppConfig.teamEdition)
				{
					permissionTasks.startTask(new TeamPermissionRefresher(this, permissionTasks, "TeamPermissionRefresher"));
				}
			}
			else
			{
				buckets.refresh();
			}
		}
		else if (command.equalsIgnoreCase("Set Logging"))
		{
			new BrowserSyncThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Remove Logging"))
		{
			new BrowserLoadThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Set Defaults..."))
		{
			bucketDefaultsEnabled = true;
			editMode = false;
			addMode = true;
			buckets.applyBucketDefault("Set");
		}
		else if (command.equalsIgnoreCase("Edit Defaults..."))
		{
			bucketDefaultsEnabled = true;
			new EditActionThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Remove Defaults..."))
		{
			new BrowserRefreshThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Update Bucket's Access Control List..."))
		{
			bucketDefaultsEnabled = false;
			applyAclDirectly = true;
			useTaskQueue = false;
			if (fromPopup(e))
			{
				new EditModeThread(this, buckets).start();
			}
			else
			{
				new UpdateBucketAclThread(this, buckets).start();
			}
		}
		else if (command.equalsIgnoreCase("Batch ACL Bucket"))
		{
			applyAclDirectly = false;
			useTaskQueue = true;
			bucketLevelAcl = true;
			new BucketRefreshThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Properties.."))
		{
			new BrowserInitThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Add Metadata Bucket"))
		{
			new AddMetadataThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Update Metadata Bucket"))
		{
			new EditMetadataThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Delete Metadata Bucket"))
		{
			new DeleteMetadataThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Server Side Encryption"))
		{
			new BucketServerSideEncryptionThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Server Side Decryption"))
		{
			new RemoveBucketEncryptionThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Update Storage Class"))
		{
			new UpdateStorageTypeThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Export To CSV Bucket"))
		{
			new ExportBucketCsvThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Bucket Tagging Add"))
		{
			new SetBucketTaggingThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Bucket Tagging Remove"))
		{
			new RemoveBucketTaggingThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Set Requester Pay"))
		{
			setRequesterPays(objects, true);
		}
		else if (command.equalsIgnoreCase("Remove Requester Pay"))
		{
			new ServiceRefreshThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Set Versioning"))
		{
			new EnableServiceOptionThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Remove Versioning"))
		{
			new DisableServiceOptionThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("SetBucketPolicy"))
		{
			new ServiceQueryThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("DeleteBucketPolicy"))
		{
			new ServiceOpenThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("SetCORSConfig"))
		{
			buckets.setBucketCors();
		}
		else if (command.equalsIgnoreCase("DeleteCORSConfig"))
		{
			new ServicePauseThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("AddNotification"))
		{
			new ServiceMarkThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Add Notification"))
		{
			new BrowserMoveThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("ListNotification"))
		{
			new ServiceClearThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("List Notifications"))
		{
			new BrowserDeleteThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("DisableNotification"))
		{
			new ServiceOverwriteThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Disable All Notifications"))
		{
			new BrowserCopyThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("SetS3Website"))
		{
			new ServiceReadThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("GetS3Website"))
		{
			new ServiceRThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("RemoveS3Website"))
		{
			new ServiceTThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("S3Website"))
		{
			new ServiceUThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("setobjectlifecycle"))
		{
			new ServiceExpireThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("removeobjectlifecycle"))
		{
			new ServiceYieldThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("List Distribution") || command.equalsIgnoreCase("Manage Distribution"))
		{
			if (buckets == bucketPanel)
			{
				new ShowDistributionsThread(this, buckets).start();
			}
			else
			{
				new ServiceJobThread(this, buckets).start();
			}
		}
		else if (command.equalsIgnoreCase("Create Distribution"))
		{
			new StartCreateDistributionThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Third Party Bucket"))
		{
			new ThirdPartyBucketsThread(this, buckets).start();
		}
		else if (command.equalsIgnoreCase("Comparer") || command.equalsIgnoreCase("Compare to bucket") || command.equalsIgnoreCase("Compare bucket")
				|| command.equalsIgnoreCase("Compare to object") || command.equalsIgnoreCase("Compare object"))
		{
			new ServiceTransferThread(this, buckets).start();
		}
		else
		{
			return false;
		}
		return true;
	}

	/**
	 * Actions of the object tool bar and the object context menu.
	 */
	private boolean dispatchObjectAction(String command, ActionEvent e, BucketObjectController objects, BucketOperationEvent buckets)
	{
		boolean popup = fromPopup(e);
		if (command.equals("DOWNLOAD File(S)..."))
		{
			new ListSubfolderThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Upload File(s)..."))
		{
			if (popup)
			{
				new RefreshObjectsThread(this, objects).start();
			}
			else
			{
				new LoadObjectsThread(this, objects).start();
			}
		}
		else if (command.equalsIgnoreCase("Upload Queue"))
		{
			objects.uploadAddToQueue(false);
		}
		else if (command.equalsIgnoreCase("Pending Queue"))
		{
			objects.processQueue();
		}
		else if (command.equalsIgnoreCase("Glacier Restore Statistics"))
		{
			RestoreStatisticsPanel statistics = RestoreStatisticsPanel.getInstance(this);
			RestoreStatisticsPanel.attach(objects);
			statistics.showStatistics(false);
		}
		else if (command.equalsIgnoreCase("Download File(s)..."))
		{
			new LoadObjectsRecursiveThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Download Queue"))
		{
			new RefreshObjectsRecursiveThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Delete File(s)..."))
		{
			new FilterObjectsThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Delete Queue"))
		{
			new ShowHiddenThread(this, objects).start();
		}

		else if (command.equalsIgnoreCase("Quick Delete Object"))
		{
			new QuickDeleteObjectThread(this, buckets, objects).start();
		}
		else if (command.equalsIgnoreCase("Copy Object"))
		{
			new ListObjectsThread(this, objects, buckets).start();
		}
		else if (command.equalsIgnoreCase("Move Object"))
		{
			new ListObjectsUnsortedThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Rename Object"))
		{
			new ObjectPanelRefreshThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Create folder") || command.equalsIgnoreCase("Create New Folder"))
		{
			new ClientRefreshThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Properties"))
		{
			new ShowPropertiesThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Update File's Access Control List..."))
		{
			applyAclDirectly = true;
			useTaskQueue = false;
			new ReloadAllThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Batch ACL Object"))
		{
			applyAclDirectly = false;
			useTaskQueue = true;
			new BatchObjectAclThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Add Metadata Object"))
		{
			new AddObjectMetadataThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Update Metadata Object"))
		{
			new EditObjectMetadataThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Delete Metadata Object"))
		{
			new DeleteObjectMetadataThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Update MetaData"))
		{
			new ClearMetadataFlagThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Update Storage Type"))
		{
			new UpdateObjectsStorageTypeThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Object Server Side Encryption"))
		{
			new SetObjectsEncryptionThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Object Server Side Decryption"))
		{
			new RemoveObjectsEncryptionThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Set S3 Website Redirect Location"))
		{
			new SetWebsiteRedirectThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Remove S3 Website Redirect Location"))
		{
			new RemoveWebsiteRedirectThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Export To CSV Object"))
		{
			new ExportObjectCsvThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Generate Web URL") || command.equalsIgnoreCase("WebURLs"))
		{
			new ReloadObjectsThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Add to Cloudfront Invalidation"))
		{
			new ObjectsDisplayThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("ShowAllVersions"))
		{
			new ClearAndShowObjectsThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("ShowAllVersionsObject"))
		{
			new ShowObjectsThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Restore Object"))
		{
			new ObjectsPagingThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("RestoreGlacierObject"))
		{
			new ClientInitThread(this, objects).start();
		}
		else if (command.equalsIgnoreCase("Next"))
		{
			if (objects.allowDelete || objects.queueOnly)
			{
				new FetchNextObjectEventThread(this, objects).start();
			}
			else
			{
				objects.showNextObjects();
			}
		}
		else if (command.equalsIgnoreCase("Refresh File Listing"))
		{
			if (objects == objectListing)
			{
				refreshObjects();
			}
			else
			{
				objects.refreshObjects();
			}
		}
		else if (command.equalsIgnoreCase("Search for object by prefix"))
		{
			objects.searchObjects(true);
		}
		else if (command.equalsIgnoreCase("Search for object by prefix and delimeter"))
		{
			objects.searchObjects(false);
		}
		else
		{
			return false;
		}
		return true;
	}

	//////////////////////////////// Account and session \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/** The authentication of the login in progress, also asked to re-authenticate by updateCredentials. */
	private S3Authenticator loginAuthenticator = null;

	/**
	 * Logs in with the keys of the login box: authenticates through S3Authenticator (which offers
	 * to save the credentials), then opens the session and lists the buckets. With connect false
	 * only the fields are checked.
	 */
	public final void logIn(boolean connect)
	{
		try
		{
			setStatus("Enter in logIn()");
			String nick = bucketNameField.getText().trim();
			String akey = accessKeyField.getText().trim();
			String skey = new String(secretKeyField.getPassword()).trim();
			if (akey.equalsIgnoreCase(""))
			{
				setFlagValue("Enter the Access Key ID.", true, 0);
				accessKeyField.requestFocus();
				return;
			}
			if (skey.equalsIgnoreCase(""))
			{
				setFlagValue("Enter the Secret Access Key.", true, 0);
				secretKeyField.requestFocus();
				return;
			}
			if (!connect)
			{
				return;
			}
			if (bucketManager != null)
			{
				String profile = loginMode;
				logOutInternal();
				loginMode = profile;
			}
			setIntValue("Logging in" + (nick.equalsIgnoreCase("") ? "" : " as " + nick) + "...", 0);
			S3Authenticator authenticator = new S3Authenticator();
			authenticator.setMainFrame(this);
			authenticator.setStatusPanel(bucketPanel);
			authenticator.setCredentials(akey, skey);
			authenticator.setNickName(nick);
			// A session opened from saved credentials updates them instead of offering to save.
			authenticator.setSilentMode(Boolean.valueOf(!loginMode.equalsIgnoreCase("")));
			if (!loginMode.equalsIgnoreCase(""))
			{
				authenticator.setExistingNick(loginMode);
			}
			loginAuthenticator = authenticator;
			boolean connected = authenticator.connect();
			loginAuthenticator = null;
			if (!connected || authenticator.service == null)
			{
				setIntValue("Login failed" + (nick.equalsIgnoreCase("") ? "" : " for " + nick) + ".", 0);
				loginMode = "";
				return;
			}
			// updateCredentials may have replaced refused saved keys during the authentication.
			openSession(authenticator, accessKeyField.getText().trim(), new String(secretKeyField.getPassword()).trim(), nick);
		}
		catch (RuntimeException e)
		{
			removeEntry("Exception in logIn() Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Makes the authenticated account the session's: keys, services, bucket panel and object
	 * listing; then lists the buckets and collects the trash details.
	 */
	private void openSession(S3Authenticator authenticator, String akey, String skey, String nick)
	{
		bucketManager = authenticator;
		serviceManager = authenticator;
		distributionCache = authenticator;
		accessKey = akey;
		accessKey2 = akey;
		secretKey = skey;
		com.lordara.util.AppConfig.accessKey = akey;
		com.lordara.util.AppConfig.secretKey = skey;
		sessionTable.clear();
		sessionTable.put("Account", nick.equalsIgnoreCase("") ? akey : nick);
		sessionTable.put("AccessKey", akey);
		if (authenticator.getOwnerId() != null)
		{
			sessionTable.put("OwnerId", authenticator.getOwnerId());
		}
		accountOwner = new org.jets3t.service.c.ac(authenticator.getOwnerId(), String.valueOf(sessionTable.get("Account")));
		try
		{
			org.jets3t.service.model.StorageOwner owner = authenticator.service.getAccountOwner();
			if (owner != null)
			{
				accountOwner = new org.jets3t.service.c.ac(owner.getId(), owner.getDisplayName());
			}
		}
		catch (Exception e)
		{
			setStatus("Unable to read the account owner " + e.toString());
		}
		if (pendingValue != null)
		{
			sessionTable.put("LoginTime", pendingValue);
		}
		bucketPanel.serviceHolder = authenticator;
		bucketPanel.selectedBuckets = null;
		bucketPanel.setS3Service(authenticator.service);
		objectListing.setBucketInfo(authenticator);
		objectListing.setS3Service(authenticator.service);
		setBucketColumnRenderer(bucketTable, authenticator);
		if (loginBox != null)
		{
			loginBox.setVisible(false);
		}
		cancelButton.setVisible(true);
		mainFrame.setTitle((com.lordara.util.AppConfig.teamEdition ? "Bucket Explorer Team Edition 2.0" : "Bucket Explorer")
				+ " - " + sessionTable.get("Account"));
		if (com.lordara.util.AppConfig.teamEdition)
		{
			loadUserPermissions();
		}
		enableControls();
		setIntValue("Logged in as " + sessionTable.get("Account") + ".", 0);
		new BucketLoadThread(this).start();
		String ownerId = authenticator.getOwnerId();
		if (ownerId != null && !ownerId.equalsIgnoreCase(""))
		{
			trashCounts.remove(ownerId);
			trashDetails.put(ownerId, "Calculating...");
			new TrashCollectorThread(this, "TrashCollectorUS", authenticator.service, ownerId).start();
			new TrashCollectorEuThread(this, "TrashCollectorEU", authenticator.service, ownerId).start();
		}
	}

	/**
	 * Logs in with a saved account: reads its keys from the config (asking for the password when
	 * they were saved with one), fills the login box and logs in.
	 */
	public final void logInSavedAccount(String profileName)
	{
		try
		{
			setStatus("Enter in logInSavedAccount() for " + profileName);
			if (profileName == null || profileName.equalsIgnoreCase(""))
			{
				return;
			}
			AwsCredentials profile = new AwsCredentials(this);
			Hashtable holder = profile.readRawCredential(profileName);
			if (holder == null || !holder.containsKey("Akey") || !holder.containsKey("Skey"))
			{
				setFlagValue("No saved credentials found for " + profileName + ".", true, 0);
				return;
			}
			String passPhrase = System.getProperty("bemachinename");
			String requirePassword = (String) holder.get("Password");
			if (requirePassword != null && requirePassword.equalsIgnoreCase("true"))
			{
				JPasswordField passwordField = new JPasswordField(15);
				int option = JOptionPane.showConfirmDialog(mainFrame, new Object[] { "Enter the password of " + profileName, passwordField },
						"Decrypt Credentials", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
				if (option != JOptionPane.OK_OPTION)
				{
					setIntValue("Login with saved credentials has been cancelled.", 0);
					return;
				}
				passPhrase = new String(passwordField.getPassword());
				if (passPhrase.equalsIgnoreCase(""))
				{
					setFlagValue("Enter password to decrypt the credentials.", true, 0);
					return;
				}
			}
			String akey = null;
			String skey = null;
			try
			{
				StringCipher cipher = new StringCipher(passPhrase);
				akey = cipher.decrypt((String) holder.get("Akey"));
				skey = cipher.decrypt((String) holder.get("Skey"));
			}
			catch (Exception e)
			{
				setFlagValue("You have entered wrong password to decrypt your credentials.", true, 0);
				setStatus("Unable to decrypt the credentials of " + profileName + " Error- " + e.toString());
				return;
			}
			bucketNameField.setText(profileName);
			accessKeyField.setText(akey);
			secretKeyField.setText(skey);
			loginMode = profileName;
			logIn(true);
		}
		catch (Exception e)
		{
			removeEntry("Exception in logInSavedAccount() Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Logs in with the saved account of the given name on a new thread.
	 */
	public final void startLoginThread(String profileName)
	{
		new LoginThread(this, profileName).start();
	}

	/**
	 * Disables the login buttons while a login runs, enables them again afterwards.
	 */
	public final void manageActionButtons(boolean loginRunning)
	{
		loginButton.setEnabled(!loginRunning);
		quickConnectButton.setEnabled(!loginRunning);
	}

	/**
	 * The name of the saved account the session was opened with, or "" when the keys were typed in.
	 * S3Authenticator offers to save the credentials only in the second case.
	 */
	public final String getLoginMode()
	{
		return loginMode;
	}

	/**
	 * Called by S3Authenticator when the saved keys of a nick name are refused. Asks for new keys,
	 * authenticates with them and saves them under the nick name. Returns true when the new keys
	 * authenticate.
	 */
	public final boolean updateCredentials(String existingNick, String message)
	{
		try
		{
			JTextField newAccessKey = new JTextField(25);
			JPasswordField newSecretKey = new JPasswordField(25);
			String text = (message == null ? "" : message + "\n") + "The saved credentials of " + existingNick
					+ " were refused. Enter the new keys to update them.";
			int option = JOptionPane.showConfirmDialog(mainFrame, new Object[] { text, "Access Key", newAccessKey, "Secret Key", newSecretKey },
					"Update Credentials", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
			if (option != JOptionPane.OK_OPTION)
			{
				setIntValue("Update credentials operation :- cancelled", 0);
				return false;
			}
			String akey = newAccessKey.getText().trim();
			String skey = new String(newSecretKey.getPassword()).trim();
			if (akey.equalsIgnoreCase("") || skey.equalsIgnoreCase("") || loginAuthenticator == null)
			{
				return false;
			}
			S3Authenticator authenticator = loginAuthenticator;
			authenticator.setCredentials(akey, skey);
			// Not silent again, so refused keys now end in the edit dialog instead of this prompt.
			authenticator.setSilentMode(Boolean.FALSE);
			boolean authenticated = authenticator.authenticate();
			if (!authenticated)
			{
				return false;
			}
			accessKeyField.setText(akey);
			secretKeyField.setText(skey);
			AwsCredentials credentials = new AwsCredentials(this);
			credentials.removeCredential(existingNick);
			authenticator.saveCredentials(System.getProperty("bemachinename"), false, akey, skey, existingNick);
			setIntValue("Credentials of " + existingNick + " have been updated.", 0);
			return true;
		}
		catch (Exception e)
		{
			removeEntry("Exception while updating credentials of " + existingNick + " Error- " + e.getMessage() + " Stacktrace "
					+ LogUtil.stackTraceToString(e));
			return false;
		}
	}

	/**
	 * Ends the session: stops the listings, closes the services, clears the tables and disables
	 * what needs an account.
	 */
	public final void logOut()
	{
		try
		{
			setStatus("Enter in logOut()");
			stopBucketListing();
			stopObjectListing();
			logOutInternal();
			if (bucketTable != null)
			{
				LogUtil.clearJXTable(bucketTable);
			}
			if (objectTable != null)
			{
				LogUtil.clearJXTable(objectTable);
			}
			if (pathField != null)
			{
				pathField.setText("");
			}
			setRemotePathVisible(false);
			if (bucketPanel != null)
			{
				new ServiceNullKeyThread(this, bucketPanel).start();
			}
			if (aquaPanel != null)
			{
				aquaPanel.setAllControlsEnabled(false);
			}
			setSessionMenusEnabled(false);
			mainFrame.setTitle(com.lordara.util.AppConfig.teamEdition ? "Bucket Explorer Team Edition 2.0" : "Bucket Explorer");
			setStatus("Exit from logOut()");
		}
		catch (RuntimeException e)
		{
			removeEntry("Exception in logOut() Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Closes the session's services and forgets its keys. Used by logOut and when an
	 * authentication fails.
	 */
	public final void logOutInternal()
	{
		if (bucketManager != null && bucketManager != loginAuthenticator && bucketManager.service != null)
		{
			bucketManager.logOut();
		}
		bucketManager = null;
		serviceManager = null;
		distributionCache = null;
		accessKey = "";
		accessKey2 = "";
		secretKey = "";
		com.lordara.util.AppConfig.accessKey = null;
		com.lordara.util.AppConfig.secretKey = null;
		pendingValue = null;
		loginMode = "";
		skipBucketCheck = false;
		accountOwner = null;
	}

	/**
	 * Enables or disables the login box.
	 */
	public final void setLoginControls(boolean enabled)
	{
		if (bucketNameField == null)
		{
			return;
		}
		bucketNameField.setEnabled(enabled);
		accessKeyField.setEnabled(enabled);
		secretKeyField.setEnabled(enabled);
		loginButton.setEnabled(enabled);
		quickConnectButton.setEnabled(enabled);
		if (objectListing != null)
		{
			objectListing.loginControlsEnabled = enabled;
		}
	}

	/**
	 * Enables the tool bars and the menus of the signed-in session.
	 */
	public final void enableControls()
	{
		if (aquaPanel != null)
		{
			aquaPanel.setAllControlsEnabled(true);
			aquaPanel.updateIconVisibility();
		}
		setSessionMenusEnabled(true);
		if (menuItem != null)
		{
			menuItem.setVisible(com.lordara.util.AppConfig.teamEdition);
		}
		updateMenuVisibility();
	}

	/**
	 * Remembers the login time of the session; a time already set is kept.
	 */
	public final void setPendingValueIfEmpty(String value)
	{
		if (pendingValue == null || pendingValue.equalsIgnoreCase(""))
		{
			pendingValue = value;
		}
	}

	/**
	 * The login time of the session, the start of the request counter's current period.
	 */
	public final String getPendingValue()
	{
		return pendingValue;
	}

	/**
	 * Hands the window frame and the session's service to the bucket panel before it opens one of
	 * its dialogs.
	 */
	public final void syncParentAndService()
	{
		bucketPanel.setParentFrame(mainFrame);
		if (bucketManager != null && bucketManager.service != null)
		{
			bucketPanel.setS3Service(bucketManager.service);
		}
	}

	/**
	 * Makes a service rebuilt for the session's keys (after the proxy settings were saved) the
	 * session's service, where logging in put the old one. Without a session nothing changes.
	 */
	public final void setCredentials(org.jets3t.service.BucketInfo service)
	{
		if (bucketManager == null || service == null)
		{
			return;
		}
		bucketManager.service = service;
		bucketPanel.setS3Service(service);
		objectListing.setS3Service(service);
	}

	/**
	 * The saved accounts of the config: one table per Authentication entry, element name to text
	 * (Name, Akey, Skey, Password, ...). Null when there is no config.
	 */
	public final Vector getProfileEntries()
	{
		File config = new File(AppConfigBase.lordaRaConfigFile);
		if (!config.exists())
		{
			return null;
		}
		Vector profiles = new Vector();
		try
		{
			XmlDocument xmlDocument = new XmlDocument(config);
			Document doc = xmlDocument.getDocument();
			NodeList entries = doc.getElementsByTagName("Authentication");
			for (int i = 0; i < entries.getLength(); i++)
			{
				Hashtable entry = new Hashtable();
				NodeList children = entries.item(i).getChildNodes();
				for (int j = 0; j < children.getLength(); j++)
				{
					Node child = children.item(j);
					if (child.getNodeType() == Node.ELEMENT_NODE)
					{
						entry.put(child.getNodeName(), child.getTextContent() == null ? "" : child.getTextContent().trim());
					}
				}
				profiles.add(entry);
			}
		}
		catch (Exception e)
		{
			removeEntry("Exception while reading saved credentials Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
		return profiles;
	}

	/**
	 * True when the config holds at least one saved account with a name.
	 */
	public final boolean isAnyProfileExists()
	{
		Vector entries = getProfileEntries();
		if (entries == null)
		{
			return false;
		}
		for (int i = 0; i < entries.size(); i++)
		{
			String name = (String) ((Hashtable) entries.get(i)).get("Name");
			if (name != null && !name.equalsIgnoreCase("") && !name.equalsIgnoreCase("ExampleName"))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Rebuilds the quick connect menu: one item per saved account, which logs in with it, and the
	 * clear history item.
	 */
	public final void buildHistoryMenu()
	{
		if (historyPopupMenu == null)
		{
			return;
		}
		historyPopupMenu.removeAll();
		Vector entries = getProfileEntries();
		if (entries != null)
		{
			for (int i = 0; i < entries.size(); i++)
			{
				String name = (String) ((Hashtable) entries.get(i)).get("Name");
				if (name == null || name.equalsIgnoreCase("") || name.equalsIgnoreCase("ExampleName"))
				{
					continue;
				}
				JMenuItem item = new JMenuItem(name, new ImageIcon(MainController.class.getResource("/images/amazons3.png")));
				item.setActionCommand(name);
				item.addActionListener(new LoginActionListener(this));
				historyPopupMenu.add(item);
			}
		}
		if (historyPopupMenu.getComponentCount() > 0)
		{
			historyPopupMenu.addSeparator();
		}
		clearHistoryMenuItem = new JMenuItem("Clear history");
		clearHistoryMenuItem.addActionListener(new ClearHistoryListener(this));
		historyPopupMenu.add(clearHistoryMenuItem);
	}

	/**
	 * The saved accounts changed (credentials dialog): the quick connect menu is built again from
	 * the config.
	 */
	public final void onCredentialsSaved()
	{
		buildHistoryMenu();
		setStatus("Saved accounts have been reloaded.");
	}

	/**
	 * Change password dialog of the team edition.
	 */
	private void showChangePassword()
	{
		ChangePasswordPanel panel = new ChangePasswordPanel();
		panel.setApp(this);
		JDialog dialog = new JDialog(mainFrame, "Change Password", true);
		dialog.add(panel.buildPanel());
		dialog.pack();
		dialog.setLocationRelativeTo(mainFrame);
		dialog.setVisible(true);
	}

	/**
	 * Bucket sharing dialog over the session's buckets.
	 */
	private void showBucketSharing()
	{
		if (bucketManager == null || bucketManager.service == null)
		{
			setIntValue("Log in first to share buckets.", 0);
			return;
		}
		BucketSharingPanel sharing = new BucketSharingPanel();
		sharing.setFrame(this);
		sharing.setService(bucketManager.service);
		sharing.setBucketList(getObjects());
		JPanel panel = sharing.createPanel();
		if (panel == null)
		{
			return;
		}
		JDialog dialog = new JDialog(mainFrame, "Bucket Sharing", true);
		dialog.add(panel);
		dialog.pack();
		dialog.setLocationRelativeTo(mainFrame);
		dialog.setVisible(true);
	}

	/**
	 * AWS Import/Export job wizard.
	 */
	private void showImportExport()
	{
		if (!isActionAllowed(null, S3Operation.ImportExport))
		{
			setIntValue("You do not have the permission to use AWS Import/Export", 0);
			return;
		}
		// The job list: create (through the ImportExportPanel wizard), update, cancel, status and
		// packing slip of the account's jobs.
		ImportExportJobPanel panel = new ImportExportJobPanel(this);
		JDialog dialog = new JDialog(mainFrame, "AWS Import/Export", true);
		dialog.add(panel);
		LogUtil.bindEscapeKey(panel);
		dialog.setPreferredSize(new Dimension(700, 420));
		dialog.pack();
		dialog.setLocationRelativeTo(mainFrame);
		dialog.setVisible(true);
	}

	/**
	 * Sets requester pays on the selected bucket of the given listing.
	 */
	private void setRequesterPays(BucketObjectController objects, boolean enabled)
	{
		String bucket = objects.bucketName;
		if (bucket == null || bucket.equalsIgnoreCase(""))
		{
			setIntValue("Select a bucket.", 0);
			return;
		}
		if (!isActionAllowed(bucket, S3Operation.RequesterPay))
		{
			setIntValue("You do not have the permission to update requester pays.", 0);
			return;
		}
		if (!checkNetConnection())
		{
			setIntValue("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", 0);
			return;
		}
		try
		{
			objects.getS3Service().setRequesterPaysBucket(bucket, enabled);
			setIntValue("Requester pays has been " + (enabled ? "set" : "removed") + " for bucket " + bucket + ".", 0);
		}
		catch (Exception e)
		{
			String message = LogUtil.getUserFriendlyMessage(e);
			setFlagValue("Unable to update requester pays for bucket " + bucket + (message == null ? "" : " - " + message), true, 0);
			setStatus("Exception while setting requester pays Error- " + e.toString());
		}
	}

	//////////////////////////////// Team edition permissions \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/**
	 * Reads the permissions of the signed-in team member and applies them to the menus and tool
	 * bars.
	 */
	public final void loadUserPermissions()
	{
		try
		{
			setStatus("Enter in loadUserPermissions()");
			Hashtable permissions = readUserPermissions();
			if (permissions != null)
			{
				teamPermissions = permissions;
			}
			ArrayList actions = getBucketActions(null, teamPermissions);
			applyBucketPermissions(actions, true);
			updateMenuVisibility();
			setStatus("Exit from loadUserPermissions()");
		}
		catch (RuntimeException e)
		{
			removeEntry("Exception while loading team edition permissions Error- " + e.getMessage() + " Stacktrace "
					+ LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * The team member's permissions from the IAM policies of the user and of the user's groups:
	 * bucket name (or "*") to its list of actions, and "$BE_Common$" to the actions that are not
	 * bound to a bucket. Null when they cannot be read.
	 */
	public final Hashtable readUserPermissions()
	{
		if (accessKey == null || accessKey.equalsIgnoreCase(""))
		{
			return null;
		}
		try
		{
			Hashtable permissions = new Hashtable();
			IamPolicyClient iam = new IamPolicyClient();
			iam.setWindow(this);
			iam.connect(accessKey, secretKey);
			String userName = com.lordara.util.AppConfig.getLoginName();
			String userPolicy = iam.getUserPolicy(userName);
			if (userPolicy != null && !userPolicy.equalsIgnoreCase(""))
			{
				// IAM hands policy documents back URL-encoded.
				BucketPolicyParser.parsePolicyPermissions(java.net.URLDecoder.decode(userPolicy, "UTF-8"), permissions);
			}
			List groups = iam.listGroupsForUser(userName);
			if (groups != null)
			{
				for (int i = 0; i < groups.size(); i++)
				{
					String groupPolicy = iam.getGroupPolicy(((com.amazonaws.services.identitymanagement.model.Group) groups.get(i)).getGroupName());
					if (groupPolicy != null && !groupPolicy.equalsIgnoreCase(""))
					{
						BucketPolicyParser.parsePolicyPermissions(java.net.URLDecoder.decode(groupPolicy, "UTF-8"), permissions);
					}
				}
			}
			return permissions;
		}
		catch (Exception e)
		{
			removeEntry("Exception while reading team edition permissions Error- " + e.getMessage() + " Stacktrace "
					+ LogUtil.stackTraceToString(e));
			return null;
		}
	}

	/**
	 * Ends the session when the team member's sign-in is no longer valid (signed in elsewhere or
	 * signed out).
	 */
	public final void checkMultiSessionLogon()
	{
		if (com.lordara.util.AppConfig.teamEdition && !com.lordara.util.AppConfig.isLoggedIn && bucketManager != null)
		{
			setFlagValue("Your team edition session is no longer signed in. Log in again.", true, 0);
			logOut();
		}
	}

	/**
	 * The actions allowed on a bucket: those granted for "*", for the bucket itself, and the ones
	 * not bound to a bucket. A null bucket name gives the actions of every bucket.
	 */
	public final ArrayList getBucketActions(String bucket, Hashtable permissions)
	{
		ArrayList actions = new ArrayList();
		if (permissions == null)
		{
			return actions;
		}
		addActions(actions, (ArrayList) permissions.get("*"));
		addActions(actions, (ArrayList) permissions.get("$BE_Common$"));
		if (bucket != null)
		{
			addActions(actions, (ArrayList) permissions.get(bucket));
		}
		else
		{
			for (Enumeration keys = permissions.keys(); keys.hasMoreElements();)
			{
				addActions(actions, (ArrayList) permissions.get(keys.nextElement()));
			}
		}
		return actions;
	}

	private static void addActions(ArrayList target, ArrayList source)
	{
		if (source == null)
		{
			return;
		}
		for (int i = 0; i < source.size(); i++)
		{
			if (!target.contains(source.get(i)))
			{
				target.add(source.get(i));
			}
		}
	}

	/** Actions allowed on the bucket last checked by applyBucketPermissions. */
	private ArrayList currentActions = new ArrayList();

	/**
	 * Outside the team edition everything is allowed. In it, a bucket without any allowed action
	 * is refused (false); otherwise its actions become the current ones and the tool bars follow
	 * them.
	 */
	public final boolean applyBucketPermissions(ArrayList actions, boolean showMessage)
	{
		if (!com.lordara.util.AppConfig.teamEdition)
		{
			return true;
		}
		if (actions == null || actions.isEmpty())
		{
			if (showMessage)
			{
				setIntValue("You do not have any permission on this bucket. Ask your team admin about it.", 0);
			}
			currentActions = new ArrayList();
			return false;
		}
		currentActions = actions;
		if (aquaPanel != null)
		{
			aquaPanel.updateIconVisibility();
		}
		return true;
	}

	/**
	 * Shows only the menus of the services the team member may use, and keeps the names under which
	 * the panels read the permissions in step.
	 */
	public final void updateMenuVisibility()
	{
		userRights = teamPermissions;
		bucketActions = teamPermissions;
		bucketActionTable = teamPermissions;
		if (commanderMenuItem != null)
		{
			commanderMenuItem.setVisible(isActionAllowed(null, S3Operation.Commander));
			importExportMenuItem.setVisible(isActionAllowed(null, S3Operation.ImportExport));
			notificationMenuItem.setVisible(isActionAllowed(null, S3Operation.NotificationService));
			distributionMenuItem.setVisible(isActionAllowed(null, S3Operation.CloudDistribution));
			aclMenuItem.setVisible(isActionAllowed(null, S3Operation.BucketSharing));
		}
		if (mainMenuBar != null)
		{
			mainMenuBar.revalidate();
		}
	}

	/**
	 * Outside the team edition every operation is allowed. In it, the operation must be granted
	 * ("be-" and the operation name, or "*") on the bucket, or on any bucket for a null name.
	 */
	public final boolean isActionAllowed(String bucket, S3Operation operation)
	{
		if (!com.lordara.util.AppConfig.teamEdition)
		{
			return true;
		}
		ArrayList actions = getBucketActions(bucket, teamPermissions);
		if (actions.contains("*"))
		{
			return true;
		}
		return actions.contains("be-" + operation.name().toLowerCase(Locale.ENGLISH));
	}

	/**
	 * Same as isActionAllowed; asked by the transfer threads.
	 */
	public final boolean hasPermission(String bucket, S3Operation operation)
	{
		return isActionAllowed(bucket, operation);
	}

	//////////////////////////////// Connection \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/**
	 * True when the S3 endpoint of the settings (or the proxy, when one is set) accepts a
	 * connection.
	 */
	public final boolean checkNetConnection()
	{
		String host = "s3.amazonaws.com";
		int port = 443;
		try
		{
			Properties properties = readServiceProperties();
			String proxyHost = properties.getProperty("httpclient.proxy-host", "").trim();
			if (!proxyHost.equalsIgnoreCase(""))
			{
				host = proxyHost;
				port = Integer.parseInt(properties.getProperty("httpclient.proxy-port", "80").trim());
			}
			else
			{
				host = properties.getProperty("s3service.s3-endpoint", host).trim();
				boolean httpsOnly = Boolean.parseBoolean(properties.getProperty("s3service.https-only", "true").trim());
				String portValue = httpsOnly ? properties.getProperty("s3service.s3-endpoint-https-port", "443")
						: properties.getProperty("s3service.s3-endpoint-http-port", "80");
				port = Integer.parseInt(portValue.trim());
			}
		}
		catch (Exception e)
		{
			setStatus("Unable to read the connection settings, using " + host + ":" + port + " Error- " + e.toString());
		}
		Socket socket = new Socket();
		try
		{
			socket.connect(new InetSocketAddress(host, port), 15000);
			return true;
		}
		catch (IOException e)
		{
			setStatus("No connection to " + host + ":" + port + " Error- " + e.toString());
			return false;
		}
		finally
		{
			try
			{
				socket.close();
			}
			catch (IOException e)
			{
				setStatus("Exception while closing the connection check " + e.getMessage());
			}
		}
	}

	/**
	 * The service settings: the properties file of the home folder, else the bundled defaults.
	 */
	private Properties readServiceProperties() throws IOException
	{
		Properties properties = new Properties();
		File file = new File(AppConfigBase.propertiesFile);
		InputStream in = file.exists() ? new FileInputStream(file) : MainController.class.getResourceAsStream("/config/lordara.properties");
		if (in == null)
		{
			return properties;
		}
		try
		{
			properties.load(in);
		}
		finally
		{
			in.close();
		}
		return properties;
	}

	/**
	 * Same as checkNetConnection; asked by the CloudFront actions.
	 */
	public final Boolean checkConnection()
	{
		return Boolean.valueOf(checkNetConnection());
	}

	/**
	 * Same as checkNetConnection; asked by the CloudFront distribution tasks.
	 */
	public final Boolean canConnectToS3()
	{
		return Boolean.valueOf(checkNetConnection());
	}

	/**
	 * Same as checkNetConnection; asked by the queues and panels.
	 */
	public final boolean isConnected()
	{
		return checkNetConnection();
	}

	/**
	 * The body of a web page, or null when it cannot be read.
	 */
	public final String fetchUrlContent(String address)
	{
		HttpURLConnection connection = null;
		BufferedReader reader = null;
		try
		{
			setStatus("Fetching " + address);
			connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				setStatus("Fetching " + address + " returned " + connection.getResponseCode());
				return null;
			}
			reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder content = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null)
			{
				if (content.length() > 0)
				{
					content.append('\n');
				}
				content.append(line);
			}
			return content.toString();
		}
		catch (Exception e)
		{
			setStatus("Unable to fetch " + address + " Error- " + e.toString());
			return null;
		}
		finally
		{
			try
			{
				if (reader != null)
				{
					reader.close();
				}
			}
			catch (IOException e)
			{
				setStatus("Exception while closing " + address + " " + e.getMessage());
			}
			if (connection != null)
			{
				connection.disconnect();
			}
		}
	}

	/**
	 * True when tips were saved by an earlier tip of the day, so the tool bar shows the tips
	 * button.
	 */
	public final boolean hasNewTips()
	{
		File tips = new File(AppConfigBase.tipsFile);
		return tips.exists() && tips.length() > 0;
	}

	/**
	 * The ShowACL setting: "true" when the listings read the ACLs.
	 */
	public final String getShowAcl()
	{
		try
		{
			String value = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "ShowACL");
			if (value != null && value.trim().equalsIgnoreCase("false"))
			{
				return "false";
			}
		}
		catch (Exception e)
		{
			setStatus("Exception caught while reading ShowACL " + e.getMessage());
		}
		return "true";
	}

	//////////////////////////////// Tables \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/**
	 * Hides a column by setting its widths to 0.
	 */
	public final void hideColumn(JXTable table, int index)
	{
		try
		{
			TableColumn column = table.getColumnModel().getColumn(index);
			column.setMinWidth(0);
			column.setMaxWidth(0);
			column.setPreferredWidth(0);
			column.setWidth(0);
		}
		catch (RuntimeException e)
		{
			setStatus("Unable to hide column " + index + " Error- " + e.toString());
		}
	}

	/**
	 * Shows a hidden column with the usual widths.
	 */
	public final void setColumnWidth(JXTable table, int index)
	{
		try
		{
			TableColumn column = table.getColumnModel().getColumn(index);
			column.setMaxWidth(objectColumnMaxWidth);
			column.setMinWidth(objectColumnMinWidth);
			column.setPreferredWidth(objectColumnPreferredWidth);
			column.setWidth(objectColumnPreferredWidth);
		}
		catch (RuntimeException e)
		{
			setStatus("Unable to show column " + index + " Error- " + e.toString());
		}
	}

	/**
	 * Sets the widths of the column with the given header. Widths of 0 hide it. The column menus
	 * call this with their item's text as the header.
	 */
	public final void setColumnWidth(JXTable table, String header, int preferred, int min, int max, String tableType)
	{
		try
		{
			setStatus("Setting width of " + tableType + " column '" + header + "'");
			TableColumnModel model = table.getColumnModel();
			for (int i = 0; i < model.getColumnCount(); i++)
			{
				TableColumn column = model.getColumn(i);
				if (header.equals(String.valueOf(column.getHeaderValue())))
				{
					// The minimum goes first when hiding and the maximum first when showing, since
					// each is clamped by the other.
					if (max == 0)
					{
						column.setMinWidth(min);
						column.setMaxWidth(max);
					}
					else
					{
						column.setMaxWidth(max);
						column.setMinWidth(min);
					}
					column.setPreferredWidth(preferred);
					column.setWidth(preferred);
					break;
				}
			}
			table.revalidate();
			table.repaint();
		}
		catch (RuntimeException e)
		{
			removeEntry("Exception while setting width of " + tableType + " column " + header + " Error- " + e.getMessage());
		}
	}

	/**
	 * Shows or hides the ACL columns of the bucket table (2 to 4) or the object table (3 to 5).
	 */
	public final void applyColumnVisibility(boolean showAcl, JXTable table, String tableType)
	{
		int first = tableType.equalsIgnoreCase("Bucket") ? 2 : 3;
		for (int i = first; i < first + 3; i++)
		{
			if (showAcl)
			{
				setColumnWidth(table, i);
			}
			else
			{
				hideColumn(table, i);
			}
		}
	}

	/**
	 * Sorts the rows of a table model by one column.
	 */
	public final void sortAllRowsBy(DefaultTableModel model, int column, boolean ascending)
	{
		Vector data = model.getDataVector();
		Collections.sort(data, new com.lordara.util.ColumnComparator(column, ascending));
		model.fireTableDataChanged();
	}

	/** Direction of the next sort of the object table. */
	private boolean objectSortAscending = true;

	/**
	 * Sorts the object table by a model column; each click on the same header reverses the order.
	 * The "..." row stays first.
	 */
	public final void refreshTable(int column)
	{
		Vector parentRow = null;
		Vector data = tableModel2.getDataVector();
		if (data.size() > 0 && "...".equals(((Vector) data.get(0)).get(0)))
		{
			parentRow = (Vector) data.remove(0);
		}
		Collections.sort(data, new com.lordara.util.ColumnComparator(column, objectSortAscending));
		if (column != 7)
		{
			// Folders before files whatever the sorted column.
			Collections.sort(data, new com.lordara.util.ColumnComparator(7, false));
		}
		if (parentRow != null)
		{
			data.add(0, parentRow);
		}
		objectSortAscending = !objectSortAscending;
		tableModel2.fireTableDataChanged();
	}

	/**
	 * Renderers of the bucket columns of a listing table: bucket icon in 0, shared icon in 5 and
	 * logged bucket icon in 7.
	 */
	public final void setBucketColumnRenderer(JXTable table, S3Authenticator authenticator)
	{
		try
		{
			table.getColumnModel().getColumn(0).setCellRenderer(new BucketCellRenderer(authenticator, this));
			table.getColumnModel().getColumn(5).setCellRenderer(new SharedIconRenderer());
			table.getColumnModel().getColumn(7).setCellRenderer(new LoggedBucketRenderer());
		}
		catch (RuntimeException e)
		{
			setStatus("Unable to set the bucket column renderers Error- " + e.toString());
		}
	}

	/**
	 * Renderer of the file column (8) of a transfer panel table: file icon by name and type.
	 */
	public static void setFileColumnRenderers(JXTable table)
	{
		table.getColumnModel().getColumn(8).setCellRenderer(new FileNameCellRenderer(8, 12));
	}

	/**
	 * Striped renderer of the owner and grantee columns (2 to 4).
	 */
	public static void setOwnerColumnRenderers(JXTable table)
	{
		for (int i = 2; i <= 4; i++)
		{
			table.getColumnModel().getColumn(i).setCellRenderer(new StripedCellRenderer());
		}
	}

	/**
	 * Version renderer of one column: the icon follows the version type in keyColumn.
	 */
	public static void setColumnRendererWithRange(JXTable table, int keyColumn, int typeColumn, int column)
	{
		table.getColumnModel().getColumn(column).setCellRenderer(new VersionCellRenderer(keyColumn, typeColumn));
	}

	/**
	 * Marks the object table as being filled (false) or ready (true): header clicks are ignored
	 * while it is filled.
	 */
	public final void setTableReady(boolean ready)
	{
		tableReady = ready;
		tableHeaderClickEnabled = ready;
	}

	/**
	 * Shows or hides the path bar of the object listing.
	 */
	public final void setRemotePathVisible(boolean visible)
	{
		remotePathLabel.setVisible(visible);
		pathField.setVisible(visible);
		pathBarButton.setVisible(visible);
		browseButton.setVisible(visible);
		cancelButton.setVisible(visible);
		secondaryPathField.setVisible(visible);
		bucketCombo.setVisible(visible);
	}

	/**
	 * Shows or hides the paging bar of the object listing.
	 */
	public final void setNavigationVisible(boolean visible)
	{
		contentPanel.setVisible(visible);
		refreshButton.setVisible(visible);
		refreshButton2.setVisible(visible);
	}

	/**
	 * Copy/paste menu over a login field.
	 */
	public final void showPopupMenu(Component component, MouseEvent e)
	{
		editPopupMenu.show(component, e.getX(), e.getY());
	}

	/**
	 * A click on the bucket table: the right button (or the platform's popup trigger) selects the
	 * row and opens the bucket context menu, the left button lists the bucket's objects.
	 */
	public final void showBucketPopup(MouseEvent e)
	{
		int row = bucketTable.rowAtPoint(e.getPoint());
		int column = bucketTable.columnAtPoint(e.getPoint());
		if (row < 0)
		{
			return;
		}
		boolean rightButton = e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON2 || e.getButton() == MouseEvent.BUTTON3;
		if (rightButton)
		{
			bucketTable.changeSelection(row, column, false, false);
			String bucket = (String) bucketTable.getValueAt(row, 0);
			objectListing.setBucketName(bucket);
			bucketPanel.setBucketName(bucket);
			if (bucketPopupMenu != null)
			{
				bucketPopupMenu.show(e.getComponent(), e.getX(), e.getY());
			}
			return;
		}
		if (e.getButton() != MouseEvent.BUTTON1)
		{
			return;
		}
		Object bucket = bucketTable.getValueAt(row, 0);
		if (bucket != null)
		{
			bucketPanel.setBucketName(bucket.toString());
		}
		if (currentTask != null)
		{
			currentTask.requestStop();
		}
		listingTasks.startTask(new ListingRowAction(this, listingTasks, "BucketRowListing", row, column));
	}

	/**
	 * Lists the current folder of the object listing again.
	 */
	public final void refreshObjects()
	{
		applyPreferences();
		objectListing.refreshObjects();
		updateBookmarkButton();
	}

	/**
	 * Reloads the bucket list (bucketEventMode tells live or cached) and, with objects true, the
	 * object listing; buttons of the tool bars are enabled again afterwards.
	 */
	public final void invalidateButtons(boolean objects, boolean keepSelection, boolean buckets)
	{
		aquaPanel.setAllControlsEnabled(false);
		try
		{
			String selected = objectListing.bucketName;
			if (buckets)
			{
				setIntValue(bucketEventMode ? "Reading the bucket list from Amazon S3." : "Reading the bucket list.", 0);
				bucketPanel.refresh();
			}
			if (objects && selected != null && !selected.equalsIgnoreCase(""))
			{
				if (!keepSelection)
				{
					pathField.setText("");
					objectListing.currentPath = "";
				}
				objectListing.setBucketName(selected);
				objectListing.listObjects(selected);
			}
			else if (!buckets)
			{
				bucketPanel.refresh();
			}
		}
		finally
		{
			aquaPanel.setAllControlsEnabled(bucketManager != null);
		}
	}

	/**
	 * Refreshes the window: the bucket list (reload true also re-reads the settings), the
	 * object listing and the tool bars.
	 */
	public static void updateView(MainController controller, boolean reload, boolean objects, boolean toolBars)
	{
		controller.setStatus("Enter in updateView()");
		if (reload)
		{
			controller.applyPreferences();
			controller.initMultipartSizes();
		}
		if (controller.bucketManager != null)
		{
			controller.bucketPanel.refresh();
			if (objects && controller.objectListing.bucketName != null && !controller.objectListing.bucketName.equalsIgnoreCase(""))
			{
				controller.objectListing.refreshObjects();
			}
		}
		if (toolBars)
		{
			controller.aquaPanel.updateIconVisibility();
			controller.aquaPanel.setAllControlsEnabled(controller.bucketManager != null);
		}
		controller.splitPane.repaint();
	}

	/**
	 * Switches the tool bars between the normal and the classic (icon only) style.
	 */
	public static void performToolbarAction(MainController controller)
	{
		controller.classicToolBars = !controller.classicToolBars;
		if (controller.classicToolBarItem != null)
		{
			controller.classicToolBarItem.setSelected(controller.classicToolBars);
		}
		controller.setToolIcons(true);
	}

	/**
	 * Rebuilds the tool bars and context menus, for example after they were customized.
	 */
	public final void setToolIcons(boolean rebuild)
	{
		if (!rebuild || aquaPanel == null)
		{
			return;
		}
		initPopupMenus();
		aquaPanel.setAllControlsEnabled(bucketManager != null);
		aquaPanel.bucketToolBar.revalidate();
		aquaPanel.objectToolBar.revalidate();
		mainFrame.repaint();
	}

	//////////////////////////////// Bookmarks \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/**
	 * Shows the bookmark button as add or remove, depending on whether the current path is a
	 * bookmark of the bucket.
	 */
	public final void updateBookmarkButton()
	{
		if (cancelButton == null || objectListing == null)
		{
			return;
		}
		String bucket = objectListing.bucketName;
		String path = pathField.getText().trim();
		if (bucket == null || bucket.equalsIgnoreCase("") || path.equalsIgnoreCase(""))
		{
			cancelButton.setEnabled(false);
			bookmarkAdded = false;
			return;
		}
		Vector paths = (Vector) LogUtil.bookmarks.get(bucket);
		// true while the button offers "add", as BookmarkButtonListener reads it
		bookmarkAdded = paths == null || !paths.contains(path);
		cancelButton.setIcon(new ImageIcon(MainController.class.getResource(bookmarkAdded ? "/images/bookmark_add.png"
				: "/images/bookmark_delete.png")));
		cancelButton.setToolTipText(bookmarkAdded ? "Bookmark this page" : "Remove Bookmark");
		cancelButton.setEnabled(true);
		saveBookmarks();
	}

	/**
	 * Shows the bookmarks of the bucket below the path field.
	 */
	public final void showBookmarkPopup()
	{
		bookmarkPopup.removeAll();
		String bucket = objectListing.bucketName;
		Vector paths = bucket == null ? null : (Vector) LogUtil.bookmarks.get(bucket);
		if (paths == null || paths.isEmpty())
		{
			return;
		}
		for (int i = 0; i < paths.size(); i++)
		{
			JMenuItem item = new JMenuItem(String.valueOf(paths.get(i)));
			item.setActionCommand(String.valueOf(paths.get(i)));
			item.addActionListener(new PathSelectListener(this));
			bookmarkPopup.add(item);
		}
		bookmarkPopup.addSeparator();
		JMenuItem remove = new JMenuItem("Remove all bookmarks", new ImageIcon(MainController.class.getResource("/images/bookmark_delete.png")));
		remove.addActionListener(new BookmarkRemoveListener(this));
		bookmarkPopup.add(remove);
		bookmarkPopup.show(pathField, 0, pathField.getHeight());
	}

	//////////////////////////////// Transfers and tasks \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/**
	 * Applies the connection settings (proxy and throttle of the properties file) to the session's
	 * service before a transfer or listing.
	 */
	public final void applyPreferences()
	{
		try
		{
			Properties properties = readServiceProperties();
			String proxyHost = properties.getProperty("httpclient.proxy-host", "").trim();
			if (!proxyHost.equalsIgnoreCase(""))
			{
				System.setProperty("http.proxyHost", proxyHost);
				System.setProperty("https.proxyHost", proxyHost);
				String proxyPort = properties.getProperty("httpclient.proxy-port", "").trim();
				if (!proxyPort.equalsIgnoreCase(""))
				{
					System.setProperty("http.proxyPort", proxyPort);
					System.setProperty("https.proxyPort", proxyPort);
				}
			}
			String throttle = properties.getProperty("httpclient.read-throttle", "0").trim();
			settings.put("ReadThrottle", throttle);
			settings.put("PageSize", pageSize);
			setStatus("Preferences applied: proxy " + (proxyHost.equalsIgnoreCase("") ? "none" : proxyHost) + ", read throttle "
					+ throttle);
		}
		catch (Exception e)
		{
			removeEntry("Exception while applying preferences Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Background bucket task of the bucket panel, on its own thread.
	 */
	public final void startBackgroundTask()
	{
		new BucketPanelTaskStarterThread(this).start();
	}

	/**
	 * Selects the bucket of the object listing in the bucket table, or the first bucket.
	 */
	public final void selectBucket()
	{
		if (bucketTable == null || bucketTable.getRowCount() == 0)
		{
			return;
		}
		String bucket = objectListing.bucketName;
		int row = 0;
		for (int i = 0; i < bucketTable.getRowCount(); i++)
		{
			if (bucket != null && bucket.equals(bucketTable.getValueAt(i, 0)))
			{
				row = i;
				break;
			}
		}
		bucketTable.changeSelection(row, 0, false, false);
		bucketTable.requestFocus();
	}

	/**
	 * Opens a local file with the program the system registers for it.
	 */
	public final void openFile(File file)
	{
		try
		{
			if (!file.exists())
			{
				setIntValue(file.getAbsolutePath() + " does not exist.", 0);
				return;
			}
			java.awt.Desktop.getDesktop().open(file);
			setIntValue("Opened " + file.getAbsolutePath(), 0);
		}
		catch (Exception e)
		{
			setFlagValue("Unable to open " + file.getAbsolutePath() + " - " + e.getMessage(), true, 0);
		}
	}

	/**
	 * Notification Service dialog with the topics of the session's account.
	 */
	public final void openAccessKeyHelp()
	{
		try
		{
			if (!isActionAllowed(null, S3Operation.NotificationService))
			{
				bucketPanel.showMessage("You do not have permission of Simple Notification Service, ask to Team Admin about permissions", true);
				return;
			}
			if (!checkNetConnection())
			{
				setIntValue("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", 0);
				return;
			}
			setFlagValue("Listing notification topics.", false, 0);
			JDialog dialog = new JDialog(mainFrame, "Notification Service", true);
			com.lordara.main.sns.SnsTopicPanel panel = new com.lordara.main.sns.SnsTopicPanel(this);
			dialog.add(panel);
			dialog.setPreferredSize(new Dimension(690, 440));
			LogUtil.bindEscapeKey(panel);
			dialog.pack();
			dialog.setLocationRelativeTo(mainFrame);
			dialog.setResizable(true);
			dialog.setVisible(true);
		}
		catch (RuntimeException e)
		{
			removeEntry("Exception while showing notification topics Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/** Trash details per owner id, filled by the trash collectors. */
	private Hashtable trashDetails = new Hashtable();
	private Hashtable trashCounts = new Hashtable();

	/**
	 * Counts the objects and bytes under the trash prefix of the system bucket of one region and
	 * adds them to the trash details of the owner.
	 */
	public final void collectTrash(g_2 service, String systemBucketName, String prefix, String ownerId, boolean usLocation)
	{
		long count = 0;
		long bytes = 0;
		try
		{
			org.jets3t.service.model.S3Object[] objects = service.listObjects(systemBucketName, prefix, null);
			for (int i = 0; i < objects.length; i++)
			{
				count++;
				bytes += objects[i].getContentLength();
			}
		}
		catch (Exception e)
		{
			setStatus("Unable to read the trash of " + systemBucketName + " Error- " + e.toString());
		}
		synchronized (trashCounts)
		{
			long[] totals = (long[]) trashCounts.get(ownerId);
			if (totals == null)
			{
				totals = new long[3];
				trashCounts.put(ownerId, totals);
			}
			totals[0] += count;
			totals[1] += bytes;
			totals[2]++;
			String text = totals[0] + " object(s), " + formatSize(totals[1]) + " in trash";
			if (totals[2] < 2)
			{
				text = text + " Calculating...";
			}
			trashDetails.put(ownerId, text);
		}
		setStatus("Trash of " + (usLocation ? "US" : "EU") + " system bucket " + systemBucketName + ": " + count + " object(s)");
	}

	private static String formatSize(long bytes)
	{
		if (bytes < 1024)
		{
			return bytes + " bytes";
		}
		double value = bytes / 1024.0;
		String[] units = { "KB", "MB", "GB", "TB" };
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1)
		{
			value = value / 1024;
			unit++;
		}
		return String.format(Locale.ENGLISH, "%.2f %s", value, units[unit]);
	}

	/**
	 * The trash details of an owner id: object count and size, with "Calculating..." while the
	 * collectors run. Null when nothing was collected.
	 */
	public final String getTrashDetails(String ownerId)
	{
		if (ownerId == null)
		{
			return null;
		}
		return (String) trashDetails.get(ownerId);
	}

	//////////////////////////////// Multipart resume \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/**
	 * Deletes the saved multipart configs that cannot be resumed: completed ones, those marked
	 * with a checksum mismatch, unreadable ones and uploads whose file is gone.
	 */
	public final void deleteMultipartConfigs()
	{
		File queueDir = new File(AppConfigBase.queueDir);
		File[] files = queueDir.listFiles();
		if (files == null)
		{
			return;
		}
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			if (!file.getName().endsWith(".mp"))
			{
				continue;
			}
			boolean stale = new File(queueDir, file.getName() + ".md5mismatch").exists();
			if (!stale)
			{
				try
				{
					MultipartConfig config = MultipartConfig.readConfig(file);
					stale = config == null || config.isComplete()
							|| ("upload".equalsIgnoreCase(config.operation) && (config.filePath == null || !new File(config.filePath).exists()));
				}
				catch (Exception e)
				{
					stale = true;
				}
			}
			if (stale)
			{
				setStatus("Deleting stale multipart config " + file.getName());
				if (!file.delete())
				{
					setStatus("Unable to delete multipart config " + file.getAbsolutePath());
				}
			}
		}
	}

	/**
	 * Names of the saved multipart configs of the queue folder.
	 */
	public final String[] listMultipartConfigs()
	{
		File[] files = new File(AppConfigBase.queueDir).listFiles();
		if (files == null)
		{
			return new String[0];
		}
		Vector names = new Vector();
		for (int i = 0; i < files.length; i++)
		{
			if (files[i].isFile() && files[i].getName().endsWith(".mp"))
			{
				names.add(files[i].getName());
			}
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	/**
	 * The transfers left unticked in the resume dialog are not wanted any more: their saved
	 * configs are deleted.
	 */
	public final void resumeUploads(Vector keys)
	{
		if (keys == null)
		{
			return;
		}
		for (int i = 0; i < keys.size(); i++)
		{
			File config = new File(AppConfigBase.queueDir, String.valueOf(keys.get(i)));
			if (config.exists() && !config.delete())
			{
				setStatus("Unable to delete multipart config " + config.getAbsolutePath());
			}
		}
	}

	/**
	 * The transfers ticked in the resume dialog go to the transfer queue again: an upload queues
	 * its file for its key, a download its object for its file's folder. An upload goes up again
	 * in full as a new multipart upload (the queue builder starts one for every split file).
	 */
	public final void resumeDownloads(Vector keys)
	{
		if (keys == null)
		{
			return;
		}
		for (int i = 0; i < keys.size(); i++)
		{
			try
			{
				MultipartConfig config = MultipartConfig.readConfig(new File(AppConfigBase.queueDir, String.valueOf(keys.get(i))));
				if (config == null)
				{
					continue;
				}
				if ("upload".equalsIgnoreCase(config.operation))
				{
					String key = config.getKey() == null ? "" : config.getKey();
					objectListing.setBucketName(config.getBucketName());
					objectListing.currentPath = key.lastIndexOf('/') >= 0 ? key.substring(0, key.lastIndexOf('/') + 1) : "";
					objectListing.uploadFilesThroughQueue(new String[] { config.filePath }, false, null, false, true);
					setIntValue("Resuming upload of " + config.filePath, 0);
				}
				else if ("download".equalsIgnoreCase(config.operation))
				{
					String key = config.sourceKey;
					String prefix = key.lastIndexOf('/') >= 0 ? key.substring(0, key.lastIndexOf('/') + 1) : "";
					Hashtable item = new Hashtable();
					item.put("objectname", key.substring(prefix.length()));
					item.put("Type", "File");
					item.put("VersionId", "");
					item.put("Storage-Class", "");
					item.put("Delete-Marker", Boolean.FALSE);
					Hashtable items = new Hashtable();
					items.put("0", item);
					String folder = new File(config.filePath).getParent();
					objectListing.downloadObjects(config.sourceBucketName, folder, prefix, items, false);
					setIntValue("Resuming download of " + key, 0);
				}
				else
				{
					setIntValue("The " + config.operation + " of " + config.sourceKey
							+ " resumes with its saved parts when it is started again from the transfer panel.", 0);
				}
			}
			catch (Exception e)
			{
				removeEntry("Exception while resuming multipart transfer " + keys.get(i) + " Error- " + e.getMessage() + " Stacktrace "
						+ LogUtil.stackTraceToString(e));
			}
		}
	}

	//////////////////////////////// Closing \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/**
	 * Saves the window size and position, stops the running work and closes the window. When
	 * exit is true and the program is not embedded, the process ends once the window is closed.
	 */
	public final void performClose(boolean exit)
	{
		try
		{
			setStatus("Enter in performClose()");
			if (!embedded)
			{
				LogUtil.saveUiConfig(mainFrame.getX(), mainFrame.getY(), mainFrame.getWidth(), mainFrame.getHeight(),
						new File(AppConfigBase.lordaRaConfigFile), "BEMainWindow", splitPane == null ? -1 : splitPane.getDividerLocation(), true);
			}
			saveBookmarks();
		}
		catch (Exception e)
		{
			removeEntry("Exception while saving the window settings Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
		new ShutdownCancelAllThread(this).start();
		exitOnClose = exit;
		if (embedded)
		{
			closeAllThreads();
			return;
		}
		mainFrame.dispose();
	}

	/** True when closing the window ends the process. */
	private boolean exitOnClose = false;

	/**
	 * Runs when the main window is closed: stops the tasks, closes the session, deletes the
	 * temporary folders of the session and ends the process when asked to.
	 */
	public final void closeAllThreads()
	{
		stopBucketListing();
		stopObjectListing();
		cancelAll();
		if (bucketManager != null)
		{
			logOutInternal();
		}
		Vector temporary = new Vector(profiles);
		temporary.addAll(tempPaths);
		for (int i = 0; i < temporary.size(); i++)
		{
			File temp = new File(String.valueOf(temporary.get(i)));
			try
			{
				if (temp.isDirectory())
				{
					org.apache.commons.io.FileUtils.deleteDirectory(temp);
				}
				else if (temp.exists() && !temp.delete())
				{
					setStatus("Unable to delete " + temp.getAbsolutePath());
				}
			}
			catch (IOException e)
			{
				setStatus("Unable to delete " + temp.getAbsolutePath() + " Error- " + e.getMessage());
			}
		}
		profiles.clear();
		tempPaths.clear();
		setStatus("All threads have been stopped.");
		if (exitOnClose && !embedded)
		{
			System.exit(0);
		}
	}

	/**
	 * Stops the bucket listing and the bucket tasks.
	 */
	public final void stopBucketListing()
	{
		bucketService.stopAll();
	}

	/**
	 * Stops the object listing and the ACL reading.
	 */
	public final void stopObjectListing()
	{
		aclListingStopped = true;
		listingTasks.stopAll();
		taskContext.stopAll();
		if (objectLister != null)
		{
			objectLister.requestStop();
		}
		if (aclWorker != null)
		{
			aclWorker.cancel();
		}
	}

	/**
	 * Stops the remaining tasks of the window: local listings, permission refreshes and the bucket
	 * copy.
	 */
	public final void cancelAll()
	{
		operationCancelled = true;
		taskManager.stopAll();
		permissionTasks.stopAll();
		if (copyOperation != null)
		{
			copyOperation.requestStop();
		}
		if (currentTask != null)
		{
			currentTask.requestStop();
		}
	}

	/**
	 * Resets the flags of the ACL dialog after it saved.
	 */
	public final void resetStopFlags()
	{
		copyStopped = false;
		editMode = false;
		addMode = false;
		applyMode = false;
		aclOptionSelected = false;
		applyAclDirectly = true;
		useTaskQueue = false;
	}

	/**
	 * True while another start-up dialog (the account step) is showing, so the trash and versions
	 * notice does not open over it.
	 */
	public final boolean isStartupDialogSuppressed()
	{
		return startupDialog != null && startupDialog.isVisible();
	}

	/**
	 * Reloads the trash details of the selected buckets' owner after a bucket change.
	 */
	public final void reloadTrashBucketSelected()
	{
		if (bucketManager == null || bucketManager.service == null)
		{
			return;
		}
		String ownerId = bucketManager.getOwnerId();
		if (ownerId == null || ownerId.equalsIgnoreCase(""))
		{
			return;
		}
		synchronized (trashCounts)
		{
			trashCounts.remove(ownerId);
			trashDetails.put(ownerId, "Calculating...");
		}
		new TrashCollectorThread(this, "TrashCollectorUS", bucketManager.service, ownerId).start();
		new TrashCollectorEuThread(this, "TrashCollectorEU", bucketManager.service, ownerId).start();
	}

	/**
	 * The buckets of the session, for the commander dialog.
	 */
	@Override
	public final org.jets3t.service.c.x[] getObjects()
	{
		if (bucketPanel == null)
		{
			return null;
		}
		if (bucketPanel.selectedBuckets == null && bucketManager != null && bucketManager.service != null)
		{
			bucketPanel.selectedBuckets = bucketPanel.listVisibleBuckets(bucketManager.service, new Vector());
		}
		return bucketPanel.selectedBuckets;
	}

	//////////////////////////////// Logging and status messages \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/**
	 * Debug trace, written when the debug switch is on.
	 */
	@Override
	public final void setStatus(String message)
	{
		try
		{
			LogUtil.debugTrace(message, bucketName, debugLogger);
		}
		catch (RuntimeException e)
		{
			removeEntry("Error in writeDebug " + e.getMessage());
		}
	}

	/**
	 * Debug trace with its own switch ("on" or "true" writes it).
	 */
	@Override
	public final void addEntry(String message, String debugSwitch)
	{
		try
		{
			LogUtil.debugTrace(message, debugSwitch, debugLogger);
		}
		catch (RuntimeException e)
		{
			removeEntry("Error in writeDebug " + e.getMessage());
		}
	}

	/**
	 * Error log.
	 */
	@Override
	public final void removeEntry(String message)
	{
		logger.error(" " + message);
		if (consoleMode)
		{
			System.err.println(message);
		}
	}

	/**
	 * Info message of the status bar.
	 */
	@Override
	public final void selectEntry(String message)
	{
		setIntValue(message, 0);
	}

	/**
	 * Message of the status bar, inserted at the given position; the bar keeps the last 100. In
	 * command-line mode it goes to the console.
	 */
	@Override
	public final void setIntValue(String message, int index)
	{
		try
		{
			infoLogger.info(message);
			if (consoleMode || bucketCombo2 == null)
			{
				writeConsole(message);
				return;
			}
			synchronized (bucketCombo2)
			{
				if (bucketCombo2.getItemCount() >= 100)
				{
					bucketCombo2.removeItemAt(bucketCombo2.getItemCount() - 1);
				}
				int position = Math.max(0, Math.min(index, bucketCombo2.getItemCount()));
				bucketCombo2.insertItemAt(message, position);
				bucketCombo2.setSelectedIndex(position);
			}
		}
		catch (RuntimeException e)
		{
			removeEntry("Error in addMessageToBar " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Status bar message; with flag true it is also shown in a message dialog first.
	 */
	@Override
	public final void setFlagValue(String message, boolean flag, int index)
	{
		if (flag && !consoleMode)
		{
			JOptionPane.showMessageDialog(mainFrame, message);
		}
		setIntValue(message, index);
	}

	/**
	 * Same as setFlagValue.
	 */
	public final void setIntValue(String message, boolean flag, int index)
	{
		setFlagValue(message, flag, index);
	}

	/**
	 * Message in the given combo box, list or text field instead of the status bar.
	 */
	@Override
	public final void setCellValue(String message, Object target, int index)
	{
		try
		{
			infoLogger.info(message);
			if (target instanceof JComboBox)
			{
				JComboBox combo = (JComboBox) target;
				synchronized (combo)
				{
					if (combo.getItemCount() >= 100)
					{
						combo.removeItemAt(combo.getItemCount() - 1);
					}
					int position = Math.max(0, Math.min(index, combo.getItemCount()));
					combo.insertItemAt(message, position);
					combo.setSelectedIndex(position);
				}
			}
			else if (target instanceof JList)
			{
				javax.swing.DefaultListModel model = new javax.swing.DefaultListModel();
				model.addElement(message);
				((JList) target).setModel(model);
			}
			else if (target instanceof JTextField)
			{
				((JTextField) target).setText(message);
			}
			else
			{
				setIntValue(message, index);
			}
		}
		catch (RuntimeException e)
		{
			removeEntry("Error in addMessageToBar " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Message in a panel's own combo box; with showDialog true it is also shown in a dialog over
	 * the given component.
	 */
	public final void addMessageToComboBox(Component parent, String message, JComboBox combo, boolean showDialog, int index)
	{
		if (showDialog && !consoleMode)
		{
			JOptionPane.showMessageDialog(parent, message);
		}
		if (combo == null)
		{
			setIntValue(message, index);
		}
		else
		{
			setCellValue(message, combo, index);
		}
	}

	/**
	 * Message in a panel's own combo box, without a dialog.
	 */
	public final void showMessage(String message, JComboBox combo, int index)
	{
		addMessageToComboBox(null, message, combo, false, index);
	}

	/**
	 * Same as addMessageToComboBox; used by the transfer panel.
	 */
	public final void showComboMessage(JFrame parent, String message, JComboBox combo, boolean showDialog, int index)
	{
		addMessageToComboBox(parent, message, combo, showDialog, index);
	}

	/**
	 * Same as addMessageToComboBox; used by the transfer panel's up buttons.
	 */
	public final void logUpEvent(JPanel parent, String message, JComboBox combo, boolean showDialog, int index)
	{
		addMessageToComboBox(parent, message, combo, showDialog, index);
	}

	/**
	 * The switch button of a transfer panel side: logs the event and brings that side back from
	 * a search result to its normal listing.
	 */
	public final void logActionEvent(ActionEvent e, BucketObjectController objects, BucketOperationEvent buckets)
	{
		setStatus("Action " + e.getActionCommand() + " on bucket " + (objects == null ? "" : objects.bucketName));
		if (objects != null)
		{
			objects.refreshTransferPanelListing();
		}
	}

	/**
	 * Info message of the status bar.
	 */
	public final void f(String message)
	{
		selectEntry(message);
	}

	public final void a(String message, int index)
	{
		setIntValue(message, index);
	}

	public final void debug(String message)
	{
		setStatus(message);
	}

	public final void info(String message)
	{
		selectEntry(message);
	}

	/**
	 * Warning: written to the error log at warning level and shown in the status bar.
	 */
	public final void warn(String message)
	{
		logger.warn(" " + message);
		setIntValue(message, 0);
	}

	public final void log(String message, boolean showDialog, int index)
	{
		setFlagValue(message, showDialog, index);
	}

	public final void logError(String message, String detail)
	{
		removeEntry(message + " " + detail);
	}

	public final void writeDebugLog(String message)
	{
		setStatus(message);
	}

	public final void writeErrorLog(String message)
	{
		removeEntry(message);
	}

	/**
	 * Error shown in a dialog and in the status bar.
	 */
	public final void showErrorMessage(String message)
	{
		setFlagValue(message, true, 0);
	}

	/**
	 * Message shown in a dialog and in the status bar.
	 */
	public final void showMessage(String message)
	{
		setFlagValue(message, true, 0);
	}

	public final void showMessage(String message, int index)
	{
		setIntValue(message, index);
	}

	public final void showInfo(String message, int index)
	{
		setIntValue(message, index);
	}

	public final void showStatus(String message, boolean showDialog, int index)
	{
		setFlagValue(message, showDialog, index);
	}

	/**
	 * Shows the progress bar of the status bar, running (indeterminate) or idle.
	 */
	public final void showProgressBar(boolean indeterminate)
	{
		if (progressHandler != null && progressHandler.progressPanel != null)
		{
			progressHandler.setProgressBarVisible(true);
			progressHandler.progressPanel.getProgressBar().setIndeterminate(indeterminate);
		}
	}

	/**
	 * A console line of the command-line run, also a line of the run's report (outputBuffer).
	 */
	private void writeConsole(String message)
	{
		System.out.println(message);
		outputBuffer.append("<br/>").append(message);
	}

	/**
	 * A setting handed over by the settings panels.
	 */
	@Override
	public final void setStringValue(String key, String value)
	{
		settings.put(key, value);
	}

	/**
	 * The settings handed over by the settings panels (the live table).
	 */
	@Override
	public final Hashtable getSettings()
	{
		return settings;
	}

	/**
	 * Takes over the settings of a settings panel.
	 */
	@Override
	public final void loadSettings(Hashtable values)
	{
		if (values != null)
		{
			settings.putAll(values);
		}
	}

	//////////////////////////////// Queue reporting (ViewController) \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/** Owner of the signed-in account, read at login. */
	private org.jets3t.service.c.ac accountOwner = null;
	/** Sequence handed out by getTimestamp. */
	private long sequence = 0;
	/** Completed tasks pushed by the workers that report to the window. */
	private Vector completedTasks = new Vector();
	/** Rows reported finished to the window, by status. */
	private Hashtable finishedRows = new Hashtable();

	/**
	 * The window keeps no queue of its own: items reach a queue only through a QueuePanel. The
	 * items are refused, with a message.
	 */
	@Override
	public final boolean checkRange(Hashtable items, String operationType, double totalSize)
	{
		setIntValue("No transfer queue is open to add " + (items == null ? 0 : items.size()) + " item(s) for " + operationType + ".", 0);
		return false;
	}

	/**
	 * A finished row reported to the window: kept by its status and written to the info log.
	 */
	@Override
	public final void processRows(Object[] row, com.lordara.util.TransferStatus status)
	{
		synchronized (finishedRows)
		{
			Vector rows = (Vector) finishedRows.get(String.valueOf(status));
			if (rows == null)
			{
				rows = new Vector();
				finishedRows.put(String.valueOf(status), rows);
			}
			rows.add(row);
		}
		infoLogger.info(status + ": " + (row == null || row.length == 0 ? "" : String.valueOf(row[0])));
	}

	@Override
	public final synchronized long getTimestamp()
	{
		long value = sequence;
		sequence++;
		return value;
	}

	/**
	 * Pushes a completed task on the window's stack, or pops the last one.
	 */
	@Override
	public final synchronized void applyChange(com.lordara.util.BucketItemDetails item, com.lordara.util.StackAction action)
	{
		if (action == com.lordara.util.StackAction.Push)
		{
			if (item != null)
			{
				completedTasks.add(item);
			}
		}
		else if (!completedTasks.isEmpty())
		{
			completedTasks.remove(completedTasks.size() - 1);
		}
	}

	/**
	 * The owner of the signed-in account (also getAccountOwner).
	 */
	@Override
	public final org.jets3t.service.c.ac getOptions()
	{
		return accountOwner;
	}

	/**
	 * The object that holds the window: the controller.
	 */
	@Override
	public final Object getSelection()
	{
		return this;
	}

	/**
	 * Shows or hides the main window.
	 */
	@Override
	public final void setVisible2(boolean visible)
	{
		mainFrame.setVisible(visible);
	}

	/**
	 * The window restores no version itself.
	 */
	@Override
	public final boolean isRunning()
	{
		return queuePanel != null && queuePanel.isRunning();
	}

	/**
	 * True in command-line mode: no dialogs are shown then.
	 */
	@Override
	public final boolean isAddingToQueue()
	{
		return consoleMode;
	}

	/**
	 * True while a long window operation runs.
	 */
	@Override
	public final boolean isBusy()
	{
		return busy;
	}

	/**
	 * True when the task queue runs in the background (command-line mode or background flag).
	 */
	public final boolean isBackgroundMode()
	{
		return backgroundFlag || consoleMode;
	}

	/**
	 * True when an account is signed in; otherwise says so.
	 */
	public final boolean checkAuthentication()
	{
		if (bucketManager == null || bucketManager.service == null)
		{
			setIntValue("You are not logged in to perform operation.", 0);
			return false;
		}
		return true;
	}

	/**
	 * The S3 service of the signed-in account, or null.
	 */
	public final g_2 getService()
	{
		return bucketManager == null ? null : bucketManager.service;
	}

	/**
	 * True when the service exists and its endpoint accepts a connection.
	 */
	public final boolean isServiceReachable(g_2 service)
	{
		return service != null && checkNetConnection();
	}

	/**
	 * Same as isActionAllowed; asked before queueing.
	 */
	public final boolean getOperation(String bucket, S3Operation operation)
	{
		return isActionAllowed(bucket, operation);
	}

	/**
	 * Enables or disables the tool bars.
	 */
	public final void enableAqua(boolean enabled)
	{
		if (aquaPanel != null)
		{
			aquaPanel.setAllControlsEnabled(enabled && bucketManager != null);
		}
	}

	/**
	 * Same as getShowAcl: "true" when the listings read the ACLs.
	 */
	public final String getShowAclEnable()
	{
		return getShowAcl();
	}

	/**
	 * The InternalChunkSize setting (items per ACL batch), 10 when unset.
	 */
	public final int getChunkSize()
	{
		try
		{
			String value = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "InternalChunkSize");
			if (value != null && !value.trim().equalsIgnoreCase(""))
			{
				chunkSize = Integer.parseInt(value.trim());
			}
		}
		catch (Exception e)
		{
			setStatus("Exception caught while reading InternalChunkSize " + e.getMessage());
		}
		return chunkSize;
	}

	/**
	 * The folders directly under a prefix of a bucket (common prefixes, with their slash).
	 */
	public final ArrayList fetchFolders(String bucket, String prefix)
	{
		ArrayList list = new ArrayList();
		g_2 service = getService();
		if (service == null || bucket == null || bucket.equalsIgnoreCase(""))
		{
			return list;
		}
		try
		{
			String priorLastKey = null;
			org.jets3t.service.StorageObjectsChunk chunk;
			do
			{
				chunk = service.listObjectsChunked(bucket, prefix == null || prefix.equalsIgnoreCase("") ? null : prefix, "/", 1000, priorLastKey);
				String[] prefixes = chunk.getCommonPrefixes();
				for (int i = 0; i < prefixes.length; i++)
				{
					list.add(prefixes[i]);
				}
				priorLastKey = chunk.getPriorLastKey();
			}
			while (priorLastKey != null && !chunk.isListingComplete());
		}
		catch (Exception e)
		{
			setStatus("Unable to list the folders of " + bucket + " Error- " + e.toString());
		}
		return list;
	}

	/**
	 * Keeps the folder list of the folder view; replace false adds to it.
	 */
	public final void setFolders(ArrayList list, boolean replace)
	{
		synchronized (folders)
		{
			if (replace)
			{
				folders.clear();
			}
			if (list != null)
			{
				folders.addAll(list);
			}
		}
	}

	/**
	 * Writes the request counts of the session to the info log: GET, HEAD, PUT, POST and DELETE.
	 */
	public final void logRequestCounts()
	{
		long get = com.lordara.util.SequenceCounters.getCounterB() + com.lordara.util.SequenceCounters.getCounterC()
				+ com.lordara.util.SequenceCounters.getCounterE() + com.lordara.util.SequenceCounters.getCounterJ();
		long head = com.lordara.util.SequenceCounters.getCounterD();
		long put = com.lordara.util.SequenceCounters.getCounterF() + com.lordara.util.SequenceCounters.getCounterG()
				+ com.lordara.util.SequenceCounters.getCounterK() + com.lordara.util.SequenceCounters.getCounterH()
				+ com.lordara.util.SequenceCounters.getCounterM() + com.lordara.util.SequenceCounters.getCounterI();
		long post = com.lordara.util.SequenceCounters.getCounterN();
		long delete = com.lordara.util.SequenceCounters.getCounterL() + com.lordara.util.SequenceCounters.getCounterA();
		infoLogger.info("Requests: GET " + get + ", HEAD " + head + ", PUT " + put + ", POST " + post + ", DELETE " + delete);
	}


	/**
	 * Bucket list of the session; refreshes the bucket table.
	 */
	public final void listBuckets()
	{
		if (bucketPanel != null)
		{
			bucketPanel.refresh();
		}
	}

	//////////////////////////////// Command-line mode \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/**
	 * Runs the jobs of the commander file without a window: the uploads, downloads and bucket
	 * copies of the file go through the transfer queue, one queue per job, and the process ends
	 * when all of them have finished. The file is the first argument, else the one the commander
	 * dialog last saved, else the default commander file.
	 */
	private void runCommander(String[] args)
	{
		consoleMode = true;
		com.lordara.util.AppConfig.commandLineMode = true;
		int exitCode = 0;
		try
		{
			String path = commanderConfigPath(args);
			writeConsole("Bucket Commander: configuration " + path);
			CommanderConfig config = new CommanderConfig();
			config.setLogger(this);
			config.repairConfig(path);
			File file = new File(path);
			if (!file.isFile() || !config.isValidConfig(file))
			{
				writeConsole("Bucket Commander: the configuration file is not valid.");
				exitCode = 1;
				return;
			}
			String debug = readTag(file, "Debug");
			if (debug != null && !debug.equalsIgnoreCase(""))
			{
				bucketName = debug;
			}
			boolean ignoreRootFolder = "true".equalsIgnoreCase(readTag(file, "IgnoreRootFolderInQueueOperation"));
			String[] keys = readCommanderKeys();
			if (keys == null)
			{
				writeConsole("Bucket Commander: no commander credentials are saved. Save them from the credentials dialog of Bucket Explorer.");
				exitCode = 1;
				return;
			}
			accessKey = keys[0];
			accessKey2 = keys[0];
			secretKey = keys[1];
			com.lordara.util.AppConfig.accessKey = keys[0];
			com.lordara.util.AppConfig.secretKey = keys[1];
			S3Authenticator authenticator = new S3Authenticator();
			authenticator.setMainFrame(this);
			authenticator.setSilentMode(Boolean.TRUE);
			authenticator.setCredentials(keys[0], keys[1]);
			boolean authenticated = false;
			try
			{
				authenticated = authenticator.authenticate();
			}
			catch (RuntimeException e)
			{
				setStatus("Authentication of the commander failed " + e.toString());
			}
			if (!authenticated || authenticator.service == null)
			{
				writeConsole("Bucket Commander: authentication failed for Access Key ID " + keys[0] + ".");
				exitCode = 1;
				return;
			}
			bucketManager = authenticator;
			Vector queues = new Vector();
			Vector uploads = readCommanderEntries(file, "/root/Upload/UploadContents");
			for (int i = 0; i < uploads.size(); i++)
			{
				QueuePanel queue = runUploadJob((Hashtable) uploads.get(i), authenticator, ignoreRootFolder);
				if (queue != null)
				{
					queues.add(queue);
				}
			}
			Vector downloads = readCommanderEntries(file, "/root/Download/DownloadContents");
			NodeList downloadNodes = new XmlDocument(file).selectNodesFromFile(path, "/root/Download/DownloadContents");
			for (int i = 0; i < downloads.size(); i++)
			{
				Hashtable types = new Hashtable();
				if (downloadNodes != null && i < downloadNodes.getLength())
				{
					types = new XmlDocument(file).collectAttributes(downloadNodes.item(i).getChildNodes(), "ObjectPath", "Type");
				}
				QueuePanel queue = runDownloadJob((Hashtable) downloads.get(i), types, authenticator, ignoreRootFolder);
				if (queue != null)
				{
					queues.add(queue);
				}
			}
			Vector copies = readCommanderEntries(file, "/root/CopyBucket/Copy");
			for (int i = 0; i < copies.size(); i++)
			{
				QueuePanel queue = runCopyJob((Hashtable) copies.get(i), authenticator);
				if (queue != null)
				{
					queues.add(queue);
				}
			}
			if (queues.isEmpty())
			{
				writeConsole("Bucket Commander: the configuration holds no job to run.");
			}
			waitForQueues(queues);
			writeConsole("Bucket Commander: all jobs have finished.");
			// The run's report goes to every stored e-mail profile; sendReport sends for those
			// whose Status is On.
			SmtpProfileManager mail = new SmtpProfileManager();
			mail.setApp(this);
			NodeList servers = new XmlDocument(new File(AppConfigBase.lordaRaConfigFile)).getDocument().getElementsByTagName("SMTPServer");
			for (int i = 0; i < servers.getLength(); i++)
			{
				mail.sendReport(outputBuffer.toString(), ((Element) servers.item(i)).getAttribute("Name"));
			}
		}
		catch (Exception e)
		{
			exitCode = 1;
			writeConsole("Bucket Commander: " + e.getMessage());
			removeEntry("Exception in the commander run Error- " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
		}
		finally
		{
			if (bucketManager != null && bucketManager.service != null)
			{
				bucketManager.logOut();
			}
			if (!embedded)
			{
				System.exit(exitCode);
			}
		}
	}

	/**
	 * The commander file of the run.
	 */
	private String commanderConfigPath(String[] args)
	{
		if (args != null && args.length > 0 && args[0] != null && !args[0].trim().equalsIgnoreCase(""))
		{
			return args[0].trim();
		}
		try
		{
			String saved = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "Commander_Config_File_Path");
			if (saved != null && !saved.trim().equalsIgnoreCase(""))
			{
				return saved.trim();
			}
		}
		catch (Exception e)
		{
			setStatus("Unable to read Commander_Config_File_Path " + e.toString());
		}
		return AppConfigBase.bucketCommanderConfigFile;
	}

	/**
	 * Text of the first element of the given name in an XML file, or null.
	 */
	private String readTag(File file, String tag)
	{
		try
		{
			NodeList list = new XmlDocument(file).getDocument().getElementsByTagName(tag);
			if (list.getLength() > 0)
			{
				return list.item(0).getTextContent().trim();
			}
		}
		catch (Exception e)
		{
			setStatus("Unable to read " + tag + " of " + file.getAbsolutePath() + " " + e.toString());
		}
		return null;
	}

	/**
	 * The commander keys saved with an account (CommanderAKey, CommanderSKey), decrypted with
	 * the machine key. Null when no account carries them.
	 */
	private String[] readCommanderKeys()
	{
		Vector entries = getProfileEntries();
		if (entries == null)
		{
			return null;
		}
		for (int i = 0; i < entries.size(); i++)
		{
			Hashtable entry = (Hashtable) entries.get(i);
			String akey = (String) entry.get("CommanderAKey");
			String skey = (String) entry.get("CommanderSKey");
			if (akey == null || skey == null || akey.equalsIgnoreCase("") || skey.equalsIgnoreCase(""))
			{
				continue;
			}
			try
			{
				StringCipher cipher = new StringCipher(System.getProperty("bemachinename"));
				return new String[] { cipher.decrypt(akey), cipher.decrypt(skey) };
			}
			catch (Exception e)
			{
				setStatus("Unable to decrypt the commander keys of " + entry.get("Name") + " " + e.toString());
			}
		}
		return null;
	}

	/**
	 * The entries of one job kind: element name to text (repeated elements comma-joined). Entries
	 * without a bucket are the file's empty templates and are left out.
	 */
	private Vector readCommanderEntries(File file, String xpath) throws Exception
	{
		Vector entries = new Vector();
		NodeList nodes = new XmlDocument(file).selectNodesFromFile(file.getAbsolutePath(), xpath);
		if (nodes == null)
		{
			return entries;
		}
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Hashtable values = new XmlDocument(file).collectElementValues(nodes.item(i).getChildNodes());
			String bucket = (String) (values.containsKey("Bucket") ? values.get("Bucket") : values.get("SourceBucket"));
			if (bucket == null || bucket.trim().equalsIgnoreCase(""))
			{
				continue;
			}
			entries.add(values);
		}
		return entries;
	}

	/**
	 * A queue for one commander job: the account's keys, no window, compare and overwrite
	 * settings of the entry and no prompts.
	 */
	private QueuePanel createCommanderQueue(Hashtable entry, S3Authenticator authenticator, OperationType type) throws com.lordara.util.AppException
	{
		QueuePanel queue = new QueuePanel(null, accessKey, secretKey, false, null);
		queue.setProcessor(this);
		queuePanel = queue;
		queue.setDebugTrace(bucketName);
		queue.setQueueRowModel(authenticator);
		boolean overwrite = "true".equalsIgnoreCase(String.valueOf(entry.get("Overwrite")).trim());
		String compare = entry.get("CompareNameAndSize") == null ? "true" : String.valueOf(entry.get("CompareNameAndSize")).trim();
		boolean compareNameSize = !compare.equalsIgnoreCase("false");
		Hashtable queueSettings = new Hashtable();
		queueSettings.put("CompareNameSize", Boolean.valueOf(compareNameSize));
		queueSettings.put("OverwriteAll", Boolean.valueOf(overwrite));
		queueSettings.put("SkipAll", Boolean.valueOf(!overwrite));
		queueSettings.put("AskforAction", Boolean.FALSE);
		queue.loadSettings(queueSettings);
		Hashtable commanderData = new Hashtable(entry);
		commanderData.put("operationType", type.toString());
		queue.configure(true, compareNameSize, overwrite, commanderData);
		return queue;
	}

	/**
	 * A virtual folder prefix with its trailing slash, or "".
	 */
	private static String folderPrefix(Object value)
	{
		String prefix = value == null ? "" : String.valueOf(value).trim();
		if (!prefix.equalsIgnoreCase("") && !prefix.endsWith("/"))
		{
			prefix = prefix + "/";
		}
		return prefix;
	}

	private QueuePanel runUploadJob(Hashtable entry, S3Authenticator authenticator, boolean ignoreRootFolder) throws com.lordara.util.AppException
	{
		String bucket = String.valueOf(entry.get("Bucket")).trim();
		String files = entry.get("FilePath") == null ? "" : String.valueOf(entry.get("FilePath"));
		Vector paths = new Vector();
		String[] listed = files.split(",");
		for (int i = 0; i < listed.length; i++)
		{
			String local = listed[i].trim();
			if (local.equalsIgnoreCase(""))
			{
				continue;
			}
			File localFile = new File(local);
			File[] children = localFile.listFiles();
			if (ignoreRootFolder && localFile.isDirectory() && children != null)
			{
				for (int j = 0; j < children.length; j++)
				{
					paths.add(children[j].getAbsolutePath());
				}
			}
			else
			{
				paths.add(local);
			}
		}
		if (paths.isEmpty())
		{
			writeConsole("Upload to " + bucket + ": no file to upload.");
			return null;
		}
		writeConsole("Upload to " + bucket + ": " + paths.size() + " item(s).");
		QueuePanel queue = createCommanderQueue(entry, authenticator, OperationType.Upload);
		String queueName = queue.getLowerCaseName();
		String report = reportFileName();
		queue.uploadDirect(bucket, folderPrefix(entry.get("ParentVirtualFolderPath")), (String[]) paths.toArray(new String[paths.size()]),
				false, null, queueName, report, false);
		queue.processQueue();
		return queue;
	}

	private QueuePanel runDownloadJob(Hashtable entry, Hashtable types, S3Authenticator authenticator, boolean ignoreRootFolder) throws com.lordara.util.AppException
	{
		String bucket = String.valueOf(entry.get("Bucket")).trim();
		String destination = entry.get("DestinationFolderPath") == null ? "" : String.valueOf(entry.get("DestinationFolderPath")).trim();
		String prefix = folderPrefix(entry.get("ParentVirtualFolderPath"));
		Hashtable files = new Hashtable();
		// each root folder left out is downloaded on its own, from its own key prefix
		Hashtable folders = new Hashtable();
		String objects = entry.get("ObjectPath") == null ? "" : String.valueOf(entry.get("ObjectPath")).trim();
		if (objects.equalsIgnoreCase(""))
		{
			addListedItems(files, authenticator.service, bucket, prefix);
		}
		else
		{
			String[] names = objects.split(",");
			for (int i = 0; i < names.length; i++)
			{
				String name = names[i].trim();
				if (name.equalsIgnoreCase(""))
				{
					continue;
				}
				String type = types.get(name) == null ? "File" : String.valueOf(types.get(name));
				if (ignoreRootFolder && type.equalsIgnoreCase("Folder"))
				{
					String folder = name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
					Hashtable listed = new Hashtable();
					addListedItems(listed, authenticator.service, bucket, prefix + folder + "/");
					if (!listed.isEmpty())
					{
						folders.put(prefix + folder + "/", listed);
					}
				}
				else
				{
					addItem(files, name, type);
				}
			}
		}
		if (files.isEmpty() && folders.isEmpty())
		{
			writeConsole("Download from " + bucket + ": nothing to download.");
			return null;
		}
		int count = files.size();
		for (Enumeration e = folders.elements(); e.hasMoreElements();)
		{
			count += ((Hashtable) e.nextElement()).size();
		}
		writeConsole("Download from " + bucket + " to " + destination + ": " + count + " item(s).");
		QueuePanel queue = createCommanderQueue(entry, authenticator, OperationType.Download);
		if (!files.isEmpty())
		{
			queue.downloadDirect(bucket, files, destination, prefix, queue.getLowerCaseName(), reportFileName());
		}
		for (Enumeration e = folders.keys(); e.hasMoreElements();)
		{
			String keyPrefix = (String) e.nextElement();
			queue.downloadDirect(bucket, (Hashtable) folders.get(keyPrefix), destination, keyPrefix, queue.getLowerCaseName(), reportFileName());
		}
		queue.processQueue();
		return queue;
	}

	private QueuePanel runCopyJob(Hashtable entry, S3Authenticator authenticator) throws com.lordara.util.AppException
	{
		String source = String.valueOf(entry.get("SourceBucket")).trim();
		String destination = entry.get("DestinationBucket") == null ? "" : String.valueOf(entry.get("DestinationBucket")).trim();
		if (destination.equalsIgnoreCase(""))
		{
			writeConsole("Copy of " + source + ": no destination bucket.");
			return null;
		}
		Hashtable files = new Hashtable();
		addListedItems(files, authenticator.service, source, "");
		if (files.isEmpty())
		{
			writeConsole("Copy of " + source + ": the bucket is empty.");
			return null;
		}
		writeConsole("Copy of " + source + " to " + destination + ": " + files.size() + " item(s).");
		QueuePanel queue = createCommanderQueue(entry, authenticator, OperationType.Copy);
		g_2 destinationService = queue.owner.getService(accessKey, secretKey, authenticator.service.c);
		queue.setStorageService(destinationService);
		queue.copyDirect(source, files, "", destination, "", destinationService, queue.getLowerCaseName(), reportFileName());
		queue.processQueue();
		return queue;
	}

	/**
	 * Adds the files and folders directly under a prefix of a bucket, named relative to it.
	 */
	private void addListedItems(Hashtable files, g_2 service, String bucket, String prefix)
	{
		try
		{
			org.jets3t.service.StorageObjectsChunk chunk = null;
			String priorLastKey = null;
			do
			{
				chunk = service.listObjectsChunked(bucket, prefix.equalsIgnoreCase("") ? null : prefix, "/", 1000, priorLastKey);
				org.jets3t.service.model.StorageObject[] objects = chunk.getObjects();
				for (int i = 0; i < objects.length; i++)
				{
					String name = objects[i].getKey().substring(prefix.length());
					if (!name.equalsIgnoreCase(""))
					{
						addItem(files, name, "File");
					}
				}
				String[] folders = chunk.getCommonPrefixes();
				for (int i = 0; i < folders.length; i++)
				{
					String name = folders[i].substring(prefix.length());
					addItem(files, name.endsWith("/") ? name.substring(0, name.length() - 1) : name, "Folder");
				}
				priorLastKey = chunk.getPriorLastKey();
			}
			while (priorLastKey != null && !chunk.isListingComplete());
		}
		catch (Exception e)
		{
			writeConsole("Unable to list " + bucket + "/" + prefix + " - " + e.getMessage());
		}
	}

	/**
	 * One item of a queue operation table, in the shape BucketObjectController builds for a
	 * selection.
	 */
	private static void addItem(Hashtable files, String name, String type)
	{
		Hashtable item = new Hashtable();
		item.put("objectname", name);
		item.put("Type", type);
		item.put("VersionId", "");
		item.put("Storage-Class", "");
		item.put("Delete-Marker", Boolean.FALSE);
		files.put(String.valueOf(files.size()), item);
	}

	private static String reportFileName()
	{
		try
		{
			return LogUtil.formatNow("yyyyMMddHHmmss") + ".xml";
		}
		catch (Exception e)
		{
			return System.currentTimeMillis() + ".xml";
		}
	}

	/**
	 * Waits until every queue of the run has finished.
	 */
	private void waitForQueues(Vector queues)
	{
		boolean running = true;
		while (running)
		{
			running = false;
			for (int i = 0; i < queues.size(); i++)
			{
				if (!((QueuePanel) queues.get(i)).finished)
				{
					running = true;
				}
			}
			if (running)
			{
				try
				{
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
					writeConsole("Bucket Commander: interrupted while waiting for the jobs.");
					return;
				}
			}
		}
	}
}
