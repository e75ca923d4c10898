/*
 * Coordinates a persistent transfer queue for one queue window, backed by an embedded Derby
 * database. Builder threads started by queueUpload, queueDownload, queueDelete and the direct
 * variants report batches through checkRange, which inserts them into the database and also places
 * them straight into queueTableModel until errorCount reaches batchSize. After that, the
 * GetChunkThread running getChunk refills the table from the database through fillQueueFromChunk.
 * runQueue starts workers under the concurrency and upload-byte caps; workers report back through
 * processRows, updateStatusUI and addTransferredBytes, and applyChange(Push) collects status
 * changes that applyChange(Pop) writes to the database. The flags cancelled2, stopRequested and
 * finished stop the loops; cancelQueue, closeFrame and closeRunningThreads set them, and
 * resetQueueState clears them before a retry pass.
 */
package com.lordara.main;

import com.lordara.util.ConnectionPool;
import com.lordara.util.DailyLogAppender;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.LogFileAppender;
import com.lordara.util.QueueStatisticsPanel;
import com.lordara.util.SessionLogAppender;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.awt.TextArea;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;

import net.java.balloontip.BalloonTip;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;
import java.util.Locale;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import com.lordara.util.AppConfig;
import com.lordara.util.AppConfigBase;
import java.awt.Rectangle;
import java.sql.SQLException;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import net.java.balloontip.BalloonTip.AttachLocation;
import net.java.balloontip.BalloonTip.Orientation;
import com.lordara.main.MainController;
import com.lordara.util.OperationType;
import com.lordara.util.SequenceCounters;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import javax.swing.JProgressBar;
import com.lordara.util.BucketItemDetails;
import com.lordara.util.S3Operation;
import java.awt.Component;
import javax.swing.JTable;
import com.lordara.util.XmlDocument;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import javax.swing.WindowConstants;
import org.w3c.dom.NodeList;
import com.lordara.util.StackAction;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JTextField;
import com.lordara.util.TransferStatus;
import java.util.Arrays;
import com.lordara.util.CellLabelRenderer;
import com.lordara.util.MainWindow;
import com.lordara.util.ProgressCellRenderer;
import java.sql.PreparedStatement;

/**
 * Panel that runs a queue of bucket operations. Rows in queueTableModel are handed one at a time
 * to a worker for their operation type, while a cap on live worker threads and on the bytes of
 * uploads in progress is kept. At the end it writes failure details, summaries and timings.
 */
// Starts or queues upload, download, copy, move, rename and delete jobs and reports their failures.
// Manages the queue window and the single-process progress widgets.
public class QueuePanel implements ViewController
{
    /**
     * Set by startVersionedCopy to a new RemoteIndexHandler in Copy mode, which is then handed to
     * listObjects together with hashtableCache.
     */
    public RemoteIndexHandler bucket;
	private AdvancedPreferencePanel advancedPanel = null;
	/**
	 * Progress panel at the bottom of the Queued Files tab; the constructor creates it hidden and
	 * gives it this panel as its logger.
	 */
	public UploadProgressPanel progressTracker = null;
    private Hashtable jobs = new Hashtable();
    private MainController mainController = null;
    private StartDeleteProgressDialogTask transferTask = null;
  public boolean started = false;
    private boolean stopping = false;
    /**
     * closeRunningThreads sets its stopRequested flag when the field is not null.
     */
    public TrashFolderLister crawler = null;
    private boolean refreshing = false;

    private JPanel queuePanel = null;
    private JPanel secondaryPanel = null;
    private JLabel statusLabel = null;
    JButton stopButton = null;
	JButton retryButton = null;
    public JButton closeButton = null;
    /**
     * Each worker built in fillQueueFromChunk and dispatchOperation receives this group in its
     * constructor. runQueue uses activeCount as its count of live workers and enumerate to sum
     * upload sizes, closeRunningThreads enumerates it to stop workers, and stopAllOperations
     * suspends and resumes the whole group around its row walk.
     */
    private ThreadGroup runningThreads = new ThreadGroup("RunningThreads");
    private TextArea logArea = null;
    private JButton clearButton = null;
    private JButton saveButton = null;
    private g_2 service = null;
    private g_2 secondaryService = null;
    /**
     * The queue window, built once by showQueueWindow and disposed by closeFrame; several dialogs
     * use it as their parent.
     */
    JFrame frame = null;
    private boolean syncMode = false;
    private boolean compareMode = false;
    private Box buttonBox = null;
    JTabbedPane tabbedPane = null;
    JXTable pendingTable = null;
    private JXTable completedTable = null;
    private JXTable failedTable = null;
    private JXTable skippedTable = null;
    DefaultTableModel pendingModel = null;
    private DefaultTableModel completedModel = null;
    private DefaultTableModel failedModel = null;
    private DefaultTableModel skippedModel = null;
    private JPanel tablePanel = null;
    JButton pauseButton = null;
    private JButton cancelButton = null;
    private JLabel countLabel = null;
    private JLabel sizeLabel = null;
    private JLabel timeLabel = null;
    Hashtable rowIndex = null;
    JComboBox filterCombo = null;
    JComboBox actionCombo = null;
    String filterText = "";
    private String actionText = "";

    /**
     * the active restore job
     */
	private RestoreGlacierQueue activeTransfer = null;
    /**
     * DeleteQueueThread started by startDelete; queueDelete records it in pendingRows,
     * closeRunningThreads calls reset on it and resetQueueState clears its read-only state.
     */
    private DeleteQueueThread deleteAction = null;
    /**
     * RenameQueueThread started by startRenameJob; closeRunningThreads cancels it and
     * resetQueueState clears its cancelled state.
     */
    private RenameQueueThread copyTasks = null;
    /**
     * Upload builder started by startUpload; queueUpload records it in pendingRows,
     * closeRunningThreads cancels it and resetQueueState clears its cancelled state.
     */
    private UploadQueueBuilder deleteThread = null;
    /**
     * CopyQueue started by startCopyJob; getTransferInfo returns it and closeRunningThreads calls
     * finish on it.
     */
    private CopyQueue copyThread = null;
    /**
     * MoveQueueThread started by startMoveJob; closeRunningThreads resets it and resetQueueState
     * clears its paused state.
     */
    private MoveQueueThread deleteWorker = null;
    /**
     * DownloadQueue started by startDownload; queueDownload records it in pendingRows and
     * closeRunningThreads asks it to stop.
     */
    private DownloadQueue aclEditor = null;
    JPopupMenu popupMenu = null;
    private JMenuItem closeItem = null;
    JMenuItem retryItem = null;
    private JMenuItem removeItem = null;
    private JToolBar toolBar = null;
    private JToolBar statusToolBar = null;

    private JButton backButton = null;
    private JButton forwardButton = null;
    private JButton resumeButton = null;
    private JButton helpButton = null;
    private JButton allButton = null;
    private JButton deleteButton = null;
    private JButton propertiesButton = null;
    private JButton downloadButton = null;

    private boolean loading = false;
    private String bucketToDelete = "";
    private JMenuBar menuBar = null;
    public static int updateInterval = 1000;

	/**
	 * statistics panel related variables
	 */
    QueueStatisticsPanel bucketPanel = null;
  /**
   * Counts runQueue passes that reached the end without cancellation; compared with
   * LogUtil.getRetryQueueCount() to decide whether failed rows are retried automatically.
   */
  private int retryCount = 0;
    long bytesTotal = 0L;
    long bytesDone = 0L;
    /**
     * startStatistics returns early while this thread is alive, so at most one StatisticsThread
     * started there runs at a time.
     */
    Thread statisticsThread = null;
    /**
     * GetChunkThread whose body is getChunk; closeRunningThreads stops it and sets it to null, so
     * the next pass builds a new one.
     */
    private Thread chunkThread = null;

    public boolean finished = false;
    boolean stopped = false;
    /**
     * Main stop flag of the runQueue loop, repaintTable and updateQueueStatusLoop. cancelQueue,
     * closeFrame, closeRunningThreads and the end of a finished runQueue pass set it;
     * resetQueueState clears it before a retry.
     */
    public boolean cancelled2 = false;

    /**
     * the queue database
     */
    DatabaseQueue database = null;
    private Connection connection = null;
    /**
     * Pool for the Derby queue database; the constructor takes one connection from it and hands
     * that connection to DatabaseQueue.
     */
    private ConnectionPool credentials = null;
    private Vector pendingJobs = new Vector();

    /**
     * Per-path overwrite answers stored by setStringValue and returned as a whole by getSettings.
     */
    private Hashtable cacheMap = new Hashtable();
    private String logState = "0ff";

    // Logger Handlers
    private Logger infoLogger = null;
    private Logger errorLogger = null;
    private Logger debugLogger = null;

    /**
     * Each logger gets its own appender named from dbSuffix, so panels created at different
     * moments write separate info, error and debug logs; closeFrame looks for the error log under
     * Logs with the same suffix.
     */
    private SessionLogAppender errorAppender = null;
    private LogFileAppender debugAppender = null;
    private DailyLogAppender infoAppender = null;

    /** Timestamp used as suffix of the logger names. */
    private String dbSuffix = "";

    /**
     * QueueWorkerThread named UpdateQueue. runQueue only creates it, isAddToQueueInProgress starts
     * it once no builder is adding, and closeRunningThreads stops it and sets it to null.
     */
    private Thread queueThread = null;
    /**
     * NamedWorkerThread named RePaint, started by runQueue; closeRunningThreads stops it and sets
     * it to null so a retry pass starts a fresh one.
     */
    private Thread downloadThread = null;

    /**
     * Set once isAddToQueueInProgress has started queueThread. While it is false and reading is
     * paused, getChunk keeps calling isAddToQueueRunning so that the thread gets started.
     */
    boolean paused2 = false;
    private long progressStep = 1L;
    long queuedBytes = 0L;
    long skippedBytes = 0L;
    /**
     * Number of rows dispatchOperation has placed in the queue table. When it reaches batchSize,
     * addToQueueTable and getChunk set inProgress, and from then on rows reach the table only
     * through the chunk reader.
     */
    int errorCount = 0;
    boolean hasErrors = false;

    /**
     * Last pending count read by canExitQueue; -1 before the first read or when the query gives
     * -1.
     */
    private long deadline = -1;
    Vector runningJobs = new Vector();

    private boolean checkedFlag = false;
    /**
     * True while checkRange is placing rows straight into the table; fillQueueFromChunk returns
     * without reading while it is true. Opening a named queue and resetQueueState set it to false
     * so the table is filled from the database.
     */
    private boolean autoRefresh = true;
    /**
     * Set by setBucketName; after a pass that was not cancelled, runQueue then also calls
     * secondaryS3Service with bucketName2 and drops that bucket's row from the bucket table.
     */
    private boolean bucketNameSet = false;
    private String sourcePath = "";
    private String targetPath = "";
    private JXTable activeTable = null;
    private int selectedTab = 0;
    private long lastUpdate = 0L;
    // 50 MB
    private long chunkSize = 52428800L;

    /**
     * runQueue sets this when it starts an upload. While it is true, the first wait in runQueue's
     * Upload branch sleeps in 10 ms steps until the flag is cleared or cancelled2 is set.
     */
    public boolean confirmed = false;
    /**
     * Turned on when the CopyToTempBeforeUpload setting reads true; nothing in this class turns it
     * off again.
     */
    public boolean copyToTemp = false;
    private String statusText = "";
    private UploadProgressPanel uploadProgress = null;
    /**
     * Comparison handler built by createWorker; runQueue prints progress and the closing summary
     * from its counters, and the start methods set its active flag and transferMode.
     */
    public RemoteIndexHandler backupRunner = null;
    public boolean active = true;
    /**
     * Together with skipAll, chooses the answer askForAction stores; overwriteAll wins when both
     * are true, and loadSettings sets them from the options map.
     */
    public boolean overwriteAll = false;
    public boolean skipAll = false;
    public boolean autoClose;

    /**
     * Filled at the start of runQueue; getOptions returns it and getCacheKeyPrefix uses its getId.
     */
    private org.jets3t.service.c.ac s3Service2 = null;
    /**
     * Holds the CompareAndActionTypePromptForQueue setting. The text false makes the constructor
     * skip the options dialog, and resetQueueState sets it to that text.
     */
    private String bucketName3 = null;

    /**
     * Multiple_Object_Per_Request_Count setting; a missing or unparsable value gives 5.
     */
    public int maxConcurrent = 5;
    /**
     * Controller set by setProcessor. runQueue reports start and end times, request counts and
     * failure details to it, and the queue and direct methods ask its isActionAllowed for
     * permission.
     */
    public MainController currentBucket = null;
    /**
     * Service pool whose limit the constructor and loadConcurrentThreads set to concurrentThreads;
     * closeFrame closes it.
     */
    public ServicePool owner = null;

    boolean active2 = true;
    private boolean rowsChanged = false;
    /**
     * Chooses the worker for Delete rows. When true, fillQueueFromChunk and dispatchOperation
     * build them with a RowDeleteThread and the file path, otherwise with a DeleteThread and the
     * object name in both path fields. startDelete copies removeFile into it, and reopening a
     * named queue sets it to true.
     */
    private boolean closing = false;
    private StringBuffer infoBuffer = null;
    private StringBuffer errorBuffer = null;

    /**
     * HTML summary built by buildMailMessage at the end of runQueue in add-to-queue mode and
     * appended to currentBucket.outputBuffer.
     */
    public String lastMessage = "";

    /**
     * need for restoring from glacier
     */
    private Hashtable hashtableCache = new Hashtable();
    /**
     * Last overwrite answer: OverWrite, OverWriteToALL, Skip, SkipToALL or AskforAction.
     * askOverwrite returns it without asking once it is a to-all answer; the case-insensitive
     * checks also accept OverWriteToAll and SkipToAll.
     */
    private String lastKey = "";
    private String lastPrefix = "";
    public String currentKey = "";
    public String currentPrefix = "";

    /**
     * Set through setQueueRowModel; runQueue may take s3Service2 from its service, and
     * showQueueWindow reads its service.
     */
    public S3Authenticator helper = null;

    boolean initialized;
    /**
     * When true, the constructor may show OptionsPanel and runQueue calls initWorker to start the
     * background listing.
     */
    private boolean quickCompare;
    /**
     * Non-null when the panel drives a single-object operation through showSingleProcessPanel; it
     * changes dialog parents, the overwrite state, the loadSettings defaults and what
     * showStatistics does.
     */
    ProgressPanelManager dialogHandler;
    private JFrame parentFrame;
    private JButton feedbackButton;
    private BalloonTip balloonTip;

    /**
     * Set by initFlag from the AutoRestore settings: failed for the skip all action, overwriteFlag
     * for restore all, and pauseLimit from NumberOfDaysForWhichObjectToBeRestored, with 1 when
     * that value does not parse and -1 when auto restore is off.
     */
    public boolean overwriteFlag;
    public boolean failed;
    public int pauseLimit;
    //statistics
    Hashtable statistics;
    /**
     * Set by showStatistics; runQueue shows the statistics tab only while it is false, and only
     * the single-process branch sets it back to false.
     */
    public boolean isClosing;

    public long startTime;
    public long downloadCount;
    public long copyCount;
    public long elapsedTime;
    public long totalCount;
    /**
     * Bytes of items that did not fail, added by addTransferredBytes. It is volatile so readers on
     * other threads see the latest sum, and it is seeded from TotalProcessedFileSize when a saved
     * queue is reopened or failed entries are reset.
     */
    public volatile long bytesTransferred;

    /**
     * Sets the defaults, then opens three log4j loggers whose names end with a millisecond
     * timestamp, so panels created at different moments do not share loggers. A failure is logged
     * only when the error logger was created before it.
     */
    public QueuePanel()
    {
        Runtime.getRuntime();
        initialized = false;
        quickCompare = true;
        dialogHandler = null;
        parentFrame = null;
        feedbackButton = null;
        balloonTip = null;
        overwriteFlag = false;
        failed = false;
        pauseLimit = -1;
        statistics = new Hashtable();
        isClosing = false;
        startTime = 0;
        downloadCount = 0;
        copyCount = 0;
        elapsedTime = 0;
        totalCount = 0;
        bytesTransferred = 0;

        try
        {
            dbSuffix = LogUtil.formatNow("yyyyMMddHHmmssSSS");
            infoLogger = Logger.getLogger(QueuePanel.class.getName() + dbSuffix + " Info");
            infoAppender = new DailyLogAppender(dbSuffix + "Info");
            infoLogger.addAppender(infoAppender);

            errorLogger = Logger.getLogger(QueuePanel.class.getName() + dbSuffix + " Error");
            errorAppender = new SessionLogAppender(dbSuffix + "Error");

            errorLogger.addAppender(errorAppender);

            debugLogger = Logger.getLogger(QueuePanel.class.getName() + dbSuffix + " Debug");
            debugAppender = new LogFileAppender(dbSuffix + "Debug");
            debugLogger.addAppender(debugAppender);

        }
        catch(Exception err)
        {
            String stackString = LogUtil.stackTraceToString(err);
            if (errorLogger != null) {
                removeEntry("Error in QueuePanel cons. " + err.getMessage() + " Stacktrace " + stackString);
            }
        }
    }
	/**
	 * Processor for Delete rows when useDeleteQueue is false and for UpdateACL and UpdateMetaData
	 * rows. runQueue builds a new one per pass and also calls processItemList on it while rows are
	 * still running but none is Pending.
	 */
	private CommonQueueProcessor queueHelper;
	private JPanel messagePanel = null;
	private JButton startButton = null;
	private JButton advanceOptionsButton = null;
    /**
     * need for restoring from glacier
     */
	private  g_2 s3Service  = null;

	/**
	 * Set by configure. When true, messages go to the console area, standard output and the info
	 * log instead of the message bar, processRows drops success, identical and skipped rows, and
	 * runQueue gathers failure details and mail text.
	 */
	private boolean addingToQueue = false;
	private Box northBar = null;
	/**
	 * Table showing queueTableModel. Sorting and the row sorter are turned off, so view and model
	 * row numbers match, which lets the many places that read view rows from the model find the
	 * same row.
	 */
	JXTable queueTable = null;
	private JXTable objectTable = null;
	private JXTable bucketTable = null;
	
	/**
	 * Columns: 0 check mark text, 1 local file, 2 name, 3 bucket, 5 status text, 6 row ID, 7
	 * progress, 9 OperationType, 10 worker thread, 11 and 12 label cells, 13 and 14 the local and
	 * remote full paths.
	 */
	DefaultTableModel queueTableModel = null; //Model of Queue table
	private DefaultTableModel successModel= null;
	
	private JPanel searchPanel = null;

	/**
	 * Process Queue button; runQueue disables it while running and enables it again at the end of
	 * a finished pass.
	 */
	JButton processButton = null;
	private JLabel statusLabel2 = null;
	private JLabel countLabel2 = null;

	/**
	 * Message bar; the constructor points it at actionCombo and showSingleProcessPanel replaces it
	 * with the caller's combo. setIntValue and setFlagValue insert into it and keep at most 100
	 * entries.
	 */
	JComboBox messageCombo = null;
	/**
	 * Name of the queue table inside the database, used directly in SQL text. A reopened queue
	 * takes the database's table name; a new one gets be followed by a yyyyMMddHHmmss stamp.
	 */
	String bucketName = "";
	/**
	 * Folder of the Derby database under BEQueue; the builders and workers also receive it as
	 * their owner id.
	 */
	private String currentFolder2="";
	
	JPopupMenu contextMenu = null;
	private JMenuItem deleteMenuItem = null;
	JMenuItem copyMenuItem = null;
	private JToolBar mainToolBar = null;
	private JToolBar retryToolBar = null;
	/**
	 * Static, so every panel shares it: the most rows held in the queue table, the cap for rows
	 * that processRows adds to the failed and skipped tables, and the size of one chunk read from
	 * the database. The constructor reads it from QueueContainerSize and caps it at 500.
	 */
	public static int batchSize = 1000;
	/**
	 * Most live workers runQueue allows in runningThreads; read from ConcurrentThreads, 5 by
	 * default.
	 */
	private int concurrentThreads = 5;
	/**
	 * Builder threads started by queueUpload, queueDownload and queueDelete; closeRunningThreads
	 * goes through it and stops the entries that are of a queue-worker type.
	 */
	private Vector pendingRows = new Vector();
	/**
	 * Position after which fillQueueFromChunk reads its next batchSize records; the constructor
	 * and getChunk derive it from row IDs.
	 */
	long chunkOffset = 0;

	/**
	 * Opens or creates the queue database for the given folder name (null or empty means a new
	 * one) and builds the whole window content. The order matters: the connection exists before
	 * createQueueTable and initFlag use it, settings are read before the worker limits are set,
	 * and initToolbar runs before its toolbar is placed. Exceptions that pass the inner catches,
	 * such as the disk-full Exception, leave the constructor unchanged through rethrow.
	 */
	public QueuePanel(String databaseName,  String accessKey, String accessSecret, boolean quickCompare, JFrame parentFrame) throws com.lordara.util.AppException {
		this();

		// checked exceptions raised below are passed on unchecked
		try {
		try {
			this.parentFrame = parentFrame;
			// The pool logs through this panel; its limit is set a little later from
			// concurrentThreads.
			owner = new ServicePool();
			owner.setLogger(this);
			CredentialsHelper credentailsHelper= new CredentialsHelper();
			credentailsHelper.setLogger(this);
			    this.selectEntry("Create service in QueuePanel.");
			    
				s3Service= credentailsHelper.createS3Service(accessKey,accessSecret);
				
				 // Failures in this block, including the look-and-feel change, are logged and
				 // construction goes on; s3Service then stays null if its creation was what
				 // failed.
				 UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			
		} catch(Exception ex){
			String exceptionMessage=ex.getMessage();
			String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
			this.removeEntry("Error in UI manager "+exceptionMessage+" Stacktrace "+stackTrace);
		}
		 
		 this.quickCompare = quickCompare;
		File queueStorageLocation = null;
		
		try {
			this.selectEntry("Reading configuration for queue operation");
			String temp = null;

			try {
				temp = com.lordara.util.LogUtil.getXmlTagValue(com.lordara.util.AppConfigBase.lordaRaConfigFile, "RunningQueueDataFactor");

				if(temp != null) {
					// A value that is not a whole number throws NumberFormatException, which is
					// logged, and chunkSize keeps its default; e.g. 100 becomes 100 << 20 =
					// 104857600 bytes.
					this.chunkSize = Integer.parseInt(temp);
					this.chunkSize = this.chunkSize << 10 << 10;//get this number in MB
				}	
			}						
			catch(Exception ex) {
				String exceptionMessage=ex.getMessage();
				String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
				this.removeEntry("Error in Checking  Running Queue Data "+exceptionMessage+" Stacktrace "+stackTrace);
			}

			try {				
				temp = com.lordara.util.LogUtil.getXmlTagValue(com.lordara.util.AppConfigBase.lordaRaConfigFile, "CopyToTempBeforeUpload");

				if(temp != null) {
					// Only the text true, in any letter case, switches copying to a temporary file
					// on.
					if(temp.equalsIgnoreCase("true")) {
						this.copyToTemp = true;
					}
				}	
			}						
			catch(Exception ex) {
				String exceptionMessage=ex.getMessage();
				String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
				this.removeEntry("Error in Checking Copy Temp Before Upload  "+exceptionMessage+" Stacktrace "+stackTrace);
			}			

			// If lordara.home is unset, File treats the null parent as absent and BEQueue
			// resolves against the working directory.
			queueStorageLocation=new File(System.getProperty("lordara.home"),"BEQueue");
			// A failure to create the folder is written to the debug log; the database URL below
			// still points into it.
			if (!queueStorageLocation.exists()) {
				try {
					queueStorageLocation.mkdirs();
				} catch(Exception ex) {
					this.setStatus("Exception caught while making BEQueue folder -" + ex.getMessage()); 
				}
			}

			// Without a name, a database folder named bucketexplorerqueue plus dbSuffix is used.
			// With a name, that existing folder is opened and autoRefresh is turned off so its
			// rows are read back through the chunk reader.
			if(databaseName == null) {
				this.currentFolder2 = "bucketexplorerqueue" + this.dbSuffix;
				this.credentials = new com.lordara.util.ConnectionPool("jdbc:derby:" + queueStorageLocation.getAbsolutePath() + "/" + "bucketexplorerqueue" + this.dbSuffix, null, null, "org.apache.derby.jdbc.EmbeddedDriver");
			}
			else if(databaseName.equalsIgnoreCase("")) {
				this.currentFolder2 = "bucketexplorerqueue" + this.dbSuffix;
				this.credentials = new com.lordara.util.ConnectionPool("jdbc:derby:" + queueStorageLocation.getAbsolutePath() + "/" + "bucketexplorerqueue" + this.dbSuffix, null, null, "org.apache.derby.jdbc.EmbeddedDriver");
			} 
			else {
				this.currentFolder2 =	databaseName;
				this.credentials = new com.lordara.util.ConnectionPool("jdbc:derby:" + queueStorageLocation.getAbsolutePath() + "/" +  this.currentFolder2, null, null, "org.apache.derby.jdbc.EmbeddedDriver");
				this.autoRefresh = false;
			}
			
			// The single connection kept for the panel's life; cancelQueue and closeFrame close
			// it.
			this.connection = this.credentials.getConnection();
		}
		catch(Exception ex){
			
			// A full disk reaches the caller as a new Exception carrying only that text; other
			// failures are logged and leave connection null.
			if((ex.toString()).contains("There is not enough space on the disk")) {
				throw new Exception("There is not enough space on the disk");
			}
			
			String exceptionMessage=ex.getMessage();
			String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
			this.removeEntry("SQL Exception in constructor: "+exceptionMessage+" Stacktrace "+stackTrace);
		}
		
		try {
		
			this.setStatus("Enter in getting QueueContainerSize");

			try {
				String temp = com.lordara.util.LogUtil.getXmlTagValue(com.lordara.util.AppConfigBase.lordaRaConfigFile, "QueueContainerSize");

				// No setting means 500; an unparsable number is caught below and also gives 500.
				if(temp == null) {
					batchSize = 500;//Default Size 		
				} 
				else {			
					batchSize = Integer.parseInt(temp);
				}
			}						
			catch(Exception ex) {
				batchSize = 500;//Default Size
				String exceptionMessage=ex.getMessage();
				String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
				this.removeEntry("Exception in getting QueueContainerSize:-" + exceptionMessage+" Stacktrace "+stackTrace);
			}

			this.setStatus("Exit from getting QueueContainerSize");

			// The cap applies to configured values too, e.g. 2000 becomes 500 while 200 stays 200.
			if(batchSize > 500) {
				batchSize = 500;
			}

			// loadConcurrentThreads changes concurrentThreads only when the setting exists, so
			// this second setMaxServices call still gives the pool the default 5 otherwise.
			this.loadConcurrentThreads();
			this.owner.setMaxServices(this.concurrentThreads);
			// DatabaseQueue shares this panel's logger and connection and is told the database
			// folder path.
			this.database = new com.lordara.util.DatabaseQueue();		
			this.database.setLogger(this);
			this.database.setConnection(this.connection);
			String file = queueStorageLocation.getAbsolutePath() + "/" + this.currentFolder2;
			this.database.setDatabasePath(file);

			// Reopening a named queue: failed entries become Pending again, the read position
			// moves to just before the first pending ID and the saved statistics are restored.
			if(databaseName != null) {
				// Its deletes go to the delete worker, which reads each entry's MoveToTrash.
				this.closing = this.useDeleteQueue = true;
				this.bucketName = this.database.getQueueTableName();
				String query = "UPDATE " + this.bucketName + " SET status='Pending' WHERE status='Failed'";
				this.database.executeUpdateQuery(query);//convert failed queue entries to pending status
				
				try {
					String str = "select min(id) as mini from " + this.bucketName + " where status='Pending'";	
					this.chunkOffset = this.database.getAggregateValue(str, "mini");
					
					// Example: lowest pending ID 41 gives chunkOffset 40, so fillQueueFromChunk
					// starts at 41. A result of 0 is left as it is.
					if(this.chunkOffset > 0) {
						this.chunkOffset--;
					}						
				}
				catch(RuntimeException ex) {
					String exceptionMessage=ex.getMessage();
					String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
					this.removeEntry("Exception in getting the first row number for pending queues" + exceptionMessage+" Stacktrace "+stackTrace);
				}				 
				
				Hashtable table = new Hashtable();
				// The reloaded statistics become the starting point that checkRange adds to, and
				// TotalProcessedFileSize seeds bytesTransferred so the byte count continues from
				// the earlier session.
				this.database.refreshStatisticsPanel(table);
				this.statistics.put("Statistics", table);				

				try {
					if(table.get("TotalProcessedFileSize") !=null){
						this.bytesTransferred = Long.valueOf(String.valueOf(table.get("TotalProcessedFileSize"))).longValue();
					}
				}catch(NumberFormatException ex) {
					String exceptionMessage=ex.getMessage();
					String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
					this.removeEntry("NumberFormatException cauth while starting pending process queue"+exceptionMessage+"Stacktrace "+stackTrace);
				}			
			}

			try {
				String temp = com.lordara.util.LogUtil.getXmlTagValue(com.lordara.util.AppConfigBase.lordaRaConfigFile, "CompareAndActionTypePromptForQueue");
				this.bucketName3 = temp;
			}catch(Exception ex) {
				String exceptionMessage=ex.getMessage();
				String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
				this.removeEntry("Exception in reading the CompareAndActionTypePromptForQueue " + exceptionMessage+"Stacktrace "+stackTrace);
			}

			try{
				String temp = com.lordara.util.LogUtil.getXmlTagValue(com.lordara.util.AppConfigBase.lordaRaConfigFile, "Multiple_Object_Per_Request_Count");
				// parseInt of a missing tag throws NumberFormatException, so the catch sets the
				// default 5.
				this.maxConcurrent = Integer.parseInt(temp);
			}catch(Exception ex){
				this.maxConcurrent = 5;
				String exceptionMessage=ex.getMessage();
				String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
				this.removeEntry("Exception in reading the Multiple_Object_Per_Request_Count " + exceptionMessage+"Stacktrace "+stackTrace);
			}

			try {
				// Stored once in the shared LogUtil.cache, so the first panel to read it fixes the
				// value for later panels; on failure the text 10 is stored instead.
				if(!com.lordara.util.LogUtil.cache.containsKey("SkipDiskSizeBeforeDownload")) {
					com.lordara.util.LogUtil.cache.put("SkipDiskSizeBeforeDownload", com.lordara.util.LogUtil.getXmlTagValue(com.lordara.util.AppConfigBase.lordaRaConfigFile, "SkipDiskSizeBeforeDownload"));
				}
			}
			catch (Exception ex) {
				com.lordara.util.LogUtil.cache.put("SkipDiskSizeBeforeDownload", "10");
				String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
				this.removeEntry("Exception in reading the SkipDiskSizeBeforeDownload"+ex.getMessage()+"Stacktrace "+stackTrace);
			}
			
			// New queues get the name be followed by a yyyyMMddHHmmss stamp; if formatting fails
			// the name stays be.
			if(this.bucketName == null || this.bucketName.equalsIgnoreCase("")) {
				this.bucketName = "be";

				try{
					this.bucketName += com.lordara.util.LogUtil.formatNow("yyyyMMddHHmmss");					
				}catch(Exception ex){
					this.setStatus("Exception while appending date in Current queue name -" + ex.getMessage());
					this.bucketName = "be";
				}
			}
			
			String currentqueuefileName2 = this.bucketName;			
			if (database != null){
				this.database.createQueueTable(currentqueuefileName2);
			}	
			
			// Hides the parent frame's glass pane once the database work is done.
			if(this.parentFrame!= null)
				com.lordara.util.LogUtil.setGlassPaneVisible(this.parentFrame, false);			
			
			// With quick compare on, the flags come straight from initFlag when the prompt setting
			// is false or active2 is false; otherwise OptionsPanel asks the user, and cancelling
			// it aborts construction with AppException.
			if(quickCompare) {		
				if(this.bucketName3 !=null && ((this.bucketName3.equalsIgnoreCase("false")) ||(this.active2==false))
						  ){
					this.initFlag();					
				}
				else{
					OptionsPanel options = new OptionsPanel(this.bucketName, this);
					options.setOwner(this.parentFrame);
					boolean optionsOk =options.showDialog();

					if(!optionsOk) {
						throw new com.lordara.util.AppException("Queue process aborted by options panel");
					}
				}
			}else{				
				this.initFlag();				
			}
			if(!this.addingToQueue){
				this.database.refreshStatistics(bucketName);
			}	

			queuePanel = new JPanel();
			queuePanel.setLayout(new BorderLayout());
			actionCombo = new JComboBox();
			// actionCombo and messageCombo are the same combo, the message bar shown under the
			// tabs.
			messageCombo = actionCombo;
			statusLabel2 = new JLabel();
			countLabel = new JLabel();
			countLabel2 = new JLabel();		
			messagePanel = new JPanel(new BorderLayout());
			
			// The 500 in this text matches the cap the constructor puts on batchSize; the full
			// totals are on the Statistics tab.
			statusLabel = new JLabel("Only 500 rows are displayed here when the queue size is more than 500. Click on the \"Statistics\" tab to get the actual count of the queue.");
			Box box1 = Box.createHorizontalBox();
			box1.add(Box.createHorizontalStrut(10));
			box1.add(statusLabel);
			box1.add(Box.createHorizontalGlue());
			messagePanel.add(box1);
			
			progressTracker = new UploadProgressPanel();
			progressTracker.setLogger(this);
			progressTracker.setVisible(false);
			JPanel locPanel = new JPanel(new GridBagLayout());
			GridBagConstraints locGc = new GridBagConstraints();
			locGc.fill = GridBagConstraints.HORIZONTAL;
			locGc.weightx = 1;
			locPanel.add(messageCombo, locGc);
			
			feedbackButton = new JButton();
			URL imgUrl = QueuePanel.class.getResource("/images/feedback.png");
			ImageIcon icon = new ImageIcon(imgUrl);
			feedbackButton.setIcon(icon);
			feedbackButton.setContentAreaFilled(false);
			feedbackButton.setBorderPainted(false);
			feedbackButton.setFocusPainted(true);
		
			locGc.fill = GridBagConstraints.NONE;
			locGc.weightx = 0;
			locGc.weighty = 0;		
			locPanel.add(feedbackButton, locGc);
			feedbackButton.addActionListener(new OpenContactPageListener(this));
			
			Box vb = Box.createVerticalBox();
			vb.add(locPanel);
			vb.add(Box.createVerticalStrut(5));
			vb.add(messagePanel);
			vb.add(Box.createVerticalStrut(5));
			
			try {
				menuBar = new JMenuBar();	
				JMenu fileMenu = new JMenu("File", true);	
				fileMenu.setMnemonic('F');
				closeItem = new JMenuItem("Close");
				closeItem.setMnemonic('C');
				fileMenu.add(closeItem);		
				menuBar.add(fileMenu);
				
				// On macOS the menu moves to the screen menu bar and Close gets the platform menu
				// shortcut plus C.
				if((System.getProperty("os.name").toUpperCase(Locale.getDefault()).indexOf("MAC")) != -1) {
					setStatus("QueuePanel.java  Class:  Check for MAC operating system" );
					System.setProperty("apple.laf.useScreenMenuBar", "true");
					System.setProperty("com.apple.mrj.application.apple.menu.about.name", "Bucket Explorer Queue");			

					closeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
				}
				
				closeItem.addActionListener(new CloseMenuItemListener(this));
			} catch(RuntimeException ex){
				String exceptionMessage=ex.getMessage();
				String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
				this.removeEntry("Exception in setting MenuBar " +exceptionMessage+" Stacktrace "+stackTrace);
			}
			
			try {
				
				// The Pause item is held in copyMenuItem and the Stop item in deleteMenuItem; they
				// trigger PauseResumeSelectedListener and ProcessSelectedListener.
				contextMenu = new JPopupMenu();
				URL imgPauseUrl = QueuePanel.class.getResource("/images/pause.png");
				ImageIcon imgPauseicon = new ImageIcon(imgPauseUrl);			
				copyMenuItem = new JMenuItem("Pause", imgPauseicon);
				
				URL imgStopUrl = QueuePanel.class.getResource("/images/stop.png");
				ImageIcon imgStopicon = new ImageIcon(imgStopUrl);
				deleteMenuItem = new JMenuItem("Stop",imgStopicon);
				contextMenu.add(copyMenuItem);
				contextMenu.addSeparator();
				contextMenu.add(deleteMenuItem);

				copyMenuItem.addActionListener(new PauseResumeSelectedListener(this));
				deleteMenuItem.addActionListener( new ProcessSelectedListener(this));
				
			} catch(RuntimeException ex) {
				String exceptionMessage=ex.getMessage();
				String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
				this.removeEntry("Error in initializing PopupMenu:" +exceptionMessage+" Stacktrace "+stackTrace);
			}
			
			try{
				
					// Sixteen columns; the column numbers used across this class (5 status, 6 ID,
					// 9 type, 10 worker and so on) index into this array, so its order must not
					// change.
					String[] localNames1 = {"", "Local File", "File Name", "Bucket Name", "Size", "Status", "ID", "Progress", "", "Type", "Extra" , "Remaining Time", "Transfer Status", "LocalFullPath", "RemoteFullPath", "NodeValue"};

					queueTableModel = new QueueItemsTableModel(this, localNames1,0);

					// Column set shared by the Successful, Failed and Identical-Skipped tables,
					// with the ID at 7, the OperationType at 8 and the reason at 9;
					// createStatusRow and the rows passed to processRows follow this order.
					String[] localNames2 = {"File", "Starting Time", "Ending Time", "Time taken", "Total Size", "Bytes Transferred", "Status", "ID", "Type", "StatusReason"};		 		

					successModel = new QueueSucceededTableModel(this, localNames2, 0);
					failedModel = new QueueFailedTableModel(this, localNames2, 0);					 
					skippedModel = new QueueSkippedTableModel(this, localNames2, 0);							
				
				queueTable = new TooltipTextTable(this, queueTableModel);
				objectTable = new QueueSucceededTable(this, successModel);
				failedTable = new QueueFailedTable(this, failedModel);
				bucketTable = new QueueSkippedTable(this, skippedModel);

				objectTable.getTableHeader().setReorderingAllowed(false);		
				failedTable.getTableHeader().setReorderingAllowed(false);
				bucketTable.getTableHeader().setReorderingAllowed(false);

				// Only the queue table has sorting turned off, and no row sorter, as the queue's threads
				// change its rows and a sorter's row count lags them; the other three tables stay sortable.
				queueTable.setSortable(false);				
				queueTable.setRowSorter(null);
				
				// Column 0 draws the check box, 7 the progress value, and 11 and 12 the JLabel
				// cells.
				queueTable.getColumnModel().getColumn(0).setCellRenderer(new TrueFalseCheckBoxRenderer());
				queueTable.getColumnModel().getColumn(7).setCellRenderer(new com.lordara.util.ProgressCellRenderer());				
				queueTable.getColumnModel().getColumn(11).setCellRenderer(new com.lordara.util.CellLabelRenderer());
				queueTable.getColumnModel().getColumn(12).setCellRenderer(new com.lordara.util.CellLabelRenderer());
				
				queueTable.getColumnModel().getColumn(0).setPreferredWidth(20);
				queueTable.getColumnModel().getColumn(0).setMaxWidth(20);
				queueTable.getColumnModel().getColumn(0).setMinWidth(20);
				queueTable.getColumnModel().getColumn(6).setPreferredWidth(25);
				queueTable.getColumnModel().getColumn(1).setPreferredWidth(70);
				queueTable.getColumnModel().getColumn(2).setPreferredWidth(70);
				queueTable.getColumnModel().getColumn(3).setPreferredWidth(100);
				queueTable.getColumnModel().getColumn(5).setPreferredWidth(80);
				queueTable.getColumnModel().getColumn(7).setPreferredWidth(130);
				queueTable.getColumnModel().getColumn(8).setPreferredWidth(30);
				queueTable.getColumnModel().getColumn(11).setPreferredWidth(80);
				queueTable.getColumnModel().getColumn(12).setPreferredWidth(220);
					
				queueTable.setShowGrid(false);
				objectTable.setShowGrid(false);
				bucketTable.setShowGrid(false);				
				failedTable.setShowGrid(false);

				// Hidden columns keep their data, which the code still reads: local file, type,
				// worker and the full paths.
				hideColumn(queueTable,1);
				hideColumn(queueTable,4);
				hideColumn(queueTable,10);
				hideColumn(queueTable,9);
				hideColumn(queueTable,13);
				hideColumn(queueTable,14);
				hideColumn(queueTable,15);
				
				// The ID column is hidden in all three history tables, and the type and reason
				// columns also in the Successful table.
				hideColumn(objectTable,7);
				
				hideColumn(bucketTable,7);
				hideColumn(failedTable,7);
				hideColumn(objectTable,8);
				hideColumn(objectTable, 9);		
				
				try {
					// Column 8, with an empty header, shows the operation type as an icon.
					queueTable.getColumnModel().getColumn(8).setCellRenderer(new QueueTypeIconRenderer(this));	
				} catch(RuntimeException ex) {
					String exceptionMessage=ex.getMessage();
					String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
					this.removeEntry("Exception in initializing table " +exceptionMessage+" Stacktrace "+stackTrace);
				}			
			} catch(RuntimeException ex) {
				String exceptionMessage=ex.getMessage();
				String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
				this.removeEntry("Error in initializing Table:" +exceptionMessage+" Stacktrace "+stackTrace);
			}
			
		try{
				
			searchPanel = new JPanel();		
			searchPanel.setLayout(new BorderLayout());		
			this.processButton = new JButton("Process Queue");	
			processButton.setForeground(Color.BLUE);
			processButton.setToolTipText("<html><ol><li>To add more item in queue, use &ldquo;add to queue&rdquo; option again</li> <li>To start the queue, click the <b>Process Queue</b> button.</li></ol><br/> </html>");
			Font f = processButton.getFont();		
			processButton.setFont(new Font(f.getName(),Font.BOLD,f.getSize()));
			URL imgStopUrl = QueuePanel.class.getResource("/images/cancelwholequeue.png");
			ImageIcon imgStopicon = new ImageIcon(imgStopUrl);	
			// startButton is the Cancel Queue button; runQueue enables it while running and
			// disables it after a pass that was not cancelled.
			startButton = new JButton("Cancel Queue",imgStopicon);
			advanceOptionsButton = new JButton("Advance Queue Options");

			clearButton = new JButton("Clear");

			advanceOptionsButton.setVisible(true);
			startButton.setVisible(true);
			clearButton.setVisible(false);			
			// backButton pauses, resumeButton resumes and forwardButton stops the queue, each
			// through its listener.
			imgUrl = QueuePanel.class.getResource("/images/pause.png");
			backButton = new JButton(new ImageIcon(imgUrl));
			backButton.setPreferredSize(new Dimension(22, 22));
			backButton.setToolTipText("Pause");
			backButton.addActionListener(new PauseQueueListener(this));

			URL imgstopUrl = QueuePanel.class.getResource("/images/stop.png");
			ImageIcon imgstopUrlicon = new ImageIcon(imgstopUrl);
			forwardButton = new JButton(imgstopUrlicon);
			forwardButton.setPreferredSize(new Dimension(22, 22));
			forwardButton.setToolTipText("Stop");
			forwardButton.addActionListener(new DefaultActionListener(this));

			URL imgURL = QueuePanel.class.getResource("/images/resume.png");
			ImageIcon imgicon = new ImageIcon(imgURL);			
			resumeButton = new JButton(imgicon);
			resumeButton.setPreferredSize(new Dimension(22, 22));
			resumeButton.setToolTipText("Resume");
			resumeButton.addActionListener(new ResumeQueueListener(this));			

			startButton.addActionListener(new CancelQueueListener(this));
			advanceOptionsButton.addActionListener(new QueueRefreshListener(this));

			URL helpUrl = QueuePanel.class.getResource("/images/help.png");
			ImageIcon imghelpUrl = new ImageIcon(helpUrl);			
			// Help button for ignored extensions, hidden until showExtensionsBalloon receives a
			// non-blank list.
			helpButton = new JButton(imghelpUrl);
			helpButton.setPreferredSize(new Dimension(20, 20));
			helpButton.setToolTipText("Help on Ignore Extension");
			helpButton.setVisible(false);

			Box box = Box.createHorizontalBox();
			box.add(Box.createHorizontalStrut(10));

			box.add(backButton);
			box.add(Box.createHorizontalStrut(10));

			box.add(resumeButton);
			box.add(Box.createHorizontalStrut(10));

			box.add(forwardButton);
			box.add(Box.createHorizontalGlue());
			box.add(Box.createHorizontalStrut(10));
			box.add(helpButton);			
			
			box.add(processButton);

			box.add(Box.createHorizontalStrut(10));
			
			northBar = Box.createHorizontalBox();
			northBar.add(startButton);
			northBar.add(Box.createHorizontalGlue());
			northBar.add(advanceOptionsButton);

			// Must run here, before mainToolBar is added to topBox, or topBox would receive null.
			this.initToolbar();
			JLabel selectLabel = new JLabel("Select:");
			Box vBox = Box.createVerticalBox();
			vBox.add(box);
			Box topBox = Box.createHorizontalBox();
			topBox.add(selectLabel);
			topBox.add(mainToolBar);		
			topBox.add(Box.createHorizontalGlue());
			vBox.add(topBox);
			statusLabel2.setVisible(false);
			countLabel.setVisible(false);
			countLabel2.setVisible(false);

			searchPanel.add(vBox, BorderLayout.NORTH);
			queueTable.getTableHeader().setReorderingAllowed(false);
			JScrollPane localTableSp = new JScrollPane(queueTable);
			// Row numbers are drawn in the scroll pane's row header.
			localTableSp.setRowHeaderView(new com.lordara.util.RowNumberTable(queueTable));
			searchPanel.add(localTableSp, BorderLayout.CENTER);
			searchPanel.add(progressTracker,BorderLayout.SOUTH);
			
			processButton.addActionListener(new StatisticsStartListener(this));
			
		} catch(RuntimeException ex) {
			String exceptionMessage=ex.getMessage();
			String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
			this.removeEntry("Error in initializing UploadQueuePanel:" +exceptionMessage+" Stacktrace "+stackTrace);
		}

			JScrollPane successTableSp = new JScrollPane(objectTable);				
			JScrollPane failedTableSp = new JScrollPane(failedTable);				
			JScrollPane bucketTableSp = new JScrollPane(bucketTable);				
			
			successTableSp.setRowHeaderView(new com.lordara.util.RowNumberTable(objectTable));
			failedTableSp.setRowHeaderView(new com.lordara.util.RowNumberTable(failedTable));
			bucketTableSp.setRowHeaderView(new com.lordara.util.RowNumberTable(bucketTable));

			URL imgQueuedUrl = QueuePanel.class.getResource("/images/queued.png");
			ImageIcon iconQueued = new ImageIcon(imgQueuedUrl);

			URL imgSuccessUrl = QueuePanel.class.getResource("/images/queuesuccessfull.png");
			ImageIcon iconSuccess = new ImageIcon(imgSuccessUrl);

			URL imgFailedUrl = QueuePanel.class.getResource("/images/failed.png");
			ImageIcon iconFailed = new ImageIcon(imgFailedUrl);	

			URL imgSkipUrl = QueuePanel.class.getResource("/images/skip.png");
			ImageIcon iconSkipped = new ImageIcon(imgSkipUrl);
			
			URL imgStatisticsUrl = QueuePanel.class.getResource("/images/statistics.png");
			ImageIcon statisticsUrl = new ImageIcon(imgStatisticsUrl);	
			
			bucketPanel = new com.lordara.util.QueueStatisticsPanel(this);

			// The tab order is relied on: runQueue selects index 4 (Statistics) after a pass and
			// resetFailedQueues selects 0 (Queued Files).
			tabbedPane = new JTabbedPane(JTabbedPane.TOP);	
			JPanel tab5 = new JPanel();
			
			tab5.setLayout(new BorderLayout());							
        	retryToolBar = new JToolBar();
			URL imgRetryUrl = QueuePanel.class.getResource("/images/retry.png");
			ImageIcon imgRetry = new ImageIcon(imgRetryUrl);
			// Retry button of the Failed tab, shown by runQueue when failed rows remain after the
			// automatic retries; runQueue also clicks it itself for an automatic retry.
			retryButton = new JButton("Retry", imgRetry);			
			retryButton.addActionListener(new HidePanelsListener(this));

			retryToolBar.add(retryButton);							
						
			retryButton.setVisible(false);
			retryToolBar.setVisible(false);
			retryToolBar.setFloatable(false);
			
			bucketPanel.retryButton.addActionListener(new HidePanelsAltListener(this));
			
			tab5.add(retryToolBar, BorderLayout.NORTH);
			tab5.add(failedTableSp, BorderLayout.CENTER);
			tabbedPane.addTab("Queued Files", iconQueued, searchPanel);
			
			tabbedPane.addTab("Successful", iconSuccess, successTableSp);
			tabbedPane.addTab("Failed", iconFailed, tab5);
			tabbedPane.addTab("Identical-Skipped", iconSkipped, bucketTableSp);				
			tabbedPane.addTab("Statistics", statisticsUrl, bucketPanel.mainPanel);
			tabbedPane.addChangeListener(new StatisticsChangeListener(this));
		
		queuePanel.add(northBar, BorderLayout.NORTH);
		queuePanel.add(tabbedPane, BorderLayout.CENTER);
		queuePanel.add(vb, BorderLayout.SOUTH);
		QueueTableMouseListener mpl = new QueueTableMouseListener(this);		 
		queueTable.addMouseListener(mpl);
		} catch(RuntimeException ex) {
				String exceptionMessage=ex.getMessage();
				String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
				this.removeEntry("Error in constructor " +exceptionMessage+" Stacktrace "+stackTrace);
		} 	
		} catch (Throwable thrown) {
			// Whatever got past the inner catches, such as the disk-full Exception, is thrown on
			// to the caller unchanged.
			throw rethrow(thrown);
		}
	}
	public RemoteIndexHandler indexHandler;
	private TrashFolderLister trashFolderLister;
	/**
	 * Command data set by configure; buildMailMessage reads operationType and the bucket and path
	 * keys from it.
	 */
	private Hashtable commanderData = new Hashtable<>();
	/**
	 * Read by isBusy and set by setStopped; startDownload and addToQueue pass it to the
	 * TrashFolderLister they create.
	 */
	private boolean busy = false;
	/**
	 * Read by isRunning and set by setCancelling.
	 */
	private boolean cancelling = false;
	/**
	 * Read through isEnabled and set through setVisible2; getChunk reads chunks only while it is
	 * false.
	 */
	private boolean paused = false;
	private JPanel contentPanel = null;
	private g_2 secondaryS3Service = null;
	private boolean connected = false;
	private UploadQueueBuilder uploadBuilder = null;
	private boolean bucketDeleteFlag = false;
	/**
	 * Stop flag for getChunk and fillQueueFromChunk; cancelQueue, closeFrame and
	 * closeRunningThreads set it and resetQueueState clears it.
	 */
	boolean stopRequested = false;
	private String debugTrace = "0ff";
	/**
	 * Status changes pushed by updateStatusUI through applyChange(Push) and written to the
	 * database by applyChange(Pop); getChunk holds off reading while it is not empty.
	 */
	Vector pendingChunk = new Vector();
	/**
	 * Read by checkQueueStatus and set by cancelQueue and closeFrame; startCopyJob names its
	 * operation restore while it is true.
	 */
	private boolean cancelled = false;
	/**
	 * Second bucket name from setBucketName; buildMailMessage may overwrite it from the command
	 * data.
	 */
	private String bucketName2 = "";
	/**
	 * Bucket list table from setRunningTable; runQueue removes the handled bucket's row from it.
	 */
	private JXTable bucketTable2 = null;
	/**
	 * Lister made once by createWorker; addToQueue replaces it with a new one on each call.
	 */
	private TrashFolderLister bucketBrowser = null;
	public String statusMessage = "";
    /**
     * need for restoring from glacier
     */
	private String accessKey = "";
	/**
	 * Stored with accessKey in the S3Details table by insertS3Details; the start methods set it
	 * from different arguments.
	 */
	private String currentPath = "";
	public boolean stateFlag;
	public boolean optionFlag;
	public int stateCount;
	public long queueTime;

	/**
	 * Returns busy, the flag setStopped sets.
	 */
	@Override
	public final boolean isBusy() {
		return busy;
	}

	public final void setStopped(boolean s) {
		busy = s;
	}

	/**
	 * Returns paused, the flag setVisible2 sets; getChunk skips reading chunks while it is true.
	 */
	@Override
	public final boolean isEnabled() {
		return paused;
	}

	@Override
	public final void setVisible2(boolean s) {
		paused = s;
	}

	/**
	 * Called before the queue runs: addToQueue picks the output mode, showFrame sets active,
	 * queueStarted is passed to the processors as connected, and bucketNameList feeds
	 * buildMailMessage.
	 */
	public final void configure(boolean addToQueue, boolean showFrame, boolean queueStarted, Hashtable bucketNameList) {
		addingToQueue = addToQueue;
		active = showFrame;
		connected = queueStarted;
		commanderData = bucketNameList;
	}

	public final void setCancelling(boolean startedFromCmd) {
		cancelling = startedFromCmd;
	}

	/**
	 * Returns cancelling, the flag setCancelling sets.
	 */
	@Override
	public final boolean isRunning() {
		return cancelling;
	}

	public final void setProcessor(MainController c) {
		currentBucket = c;
	}

	public final void setQueueRowModel(S3Authenticator m) {
		helper = m;
	}


	@Override
	public final boolean isAddingToQueue() {
		return addingToQueue;
	}
	/*
	 * Return whether the queue has been cancelled
	 */
	public final boolean checkQueueStatus() {
		// Reports the cancelled flag that cancelQueue and closeFrame set.
		setStatus("Enter in Queue cancel operation");
		try {
			return cancelled;
		} catch (RuntimeException e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Exception in getting QueueStatus " + e.getMessage() + " Stacktrace " + stk);
		}
		setStatus("Exit in Queue cancel operation");
		return cancelled;
	}

	/*
	 * Load the concurrent thread count value for queue from configuration file
	 */
	private void loadConcurrentThreads() {
		// A missing tag leaves concurrentThreads unchanged; an unparsable number is logged and
		// also leaves it unchanged.
		String tagValue = null;
		try {
			tagValue = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "ConcurrentThreads");
			if (tagValue != null) {
				concurrentThreads = Integer.parseInt(tagValue);
				owner.setMaxServices(concurrentThreads);
			}
		} catch (Exception e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Exception in getting QueueConcurrentThreads " + e.getMessage() + " Stacktrace " + stk);
		}
	}

	/*
	 * Set the flag for bucket delete operation to true for the further processing.
	 */
	public final void setBucketDelete(boolean bucketDelete, String bucketToDeleteName) {
		// runQueue acts on bucketToDelete after a pass that was not cancelled.
		setStatus("Enter in setting up Bucket delete");
		try {
			bucketDeleteFlag = bucketDelete;
			bucketToDelete = bucketToDeleteName;
		} catch (RuntimeException e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Exception in setBucketDelete " + e.getMessage() + " Stacktrace " + stk);
			setStatus("Exit from setting up Bucket delete");
		}
	}

	/*
	 * Update status as Failed for all the records in queue table which are in
	 * pending mode.
	 */
	public final void cancelQueue() {
		// The flags are set first so the runQueue, chunk and status loops stop, then the workers
		// are stopped; after a one-second pause the rows still Pending are marked Failed, which a
		// later reopen of this database by name turns back into Pending, and the connection is
		// closed.
		try {
			cancelled = true;
			stopRequested = true;
			finished = true;
			cancelled2 = true;
			stopAllOperations();
			setStatus("Sleep(1000) while canceling commander queue");
			Thread.sleep(1000);
			database.executeUpdateQuery("UPDATE " + bucketName + " SET status='Failed' WHERE status='Pending'");
			if (connection != null && !connection.isClosed()) {
				connection.close();
			}
		} catch (Exception e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Exception in cancelQueue " + e.getMessage() + " Stacktrace " + stk);
		}
	}

	private void initWorker() {
		createWorker(false);
	}

	/*
	 * Create the listing worker once and start listing in the background
	 */
	private void createWorker(boolean deepRefresh) {
		// Only the first call builds the lister and handler, so the file list and path set before
		// that first call are the ones listed; later calls change nothing. The argument goes to
		// the TrashFolderLister constructor.
		if (bucketBrowser == null) {
			bucketBrowser = new TrashFolderLister(s3Service, deepRefresh);
			backupRunner = new RemoteIndexHandler(currentBucket);
			backupRunner.logger4 = currentBucket;
			bucketBrowser.setLogger(this);
			bucketBrowser.listObjectsInBackground(accessKey, hashtableCache, currentPath, backupRunner);
		}
	}

	/**
	 * Asks for confirmation unless the queue has already ended; No or closing the dialog returns
	 * false and the window stays open. Otherwise statistics are saved, EndTime is written, pending
	 * status changes are flushed, shared in-progress flags are cleared, workers are stopped, the
	 * error log is offered for reporting, and window and connection are closed. It returns true
	 * even when a RuntimeException was logged on the way.
	 */
	final boolean closeFrame() throws SQLException {
		try {
			if (!cancelled2) {
				int choice = 0;
				if (dialogHandler != null) {
					choice = JOptionPane.showConfirmDialog(parentFrame, "Do you want to cancel the running operation?",
							"Close", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				} else {
					choice = JOptionPane.showConfirmDialog(frame, "Do you want to cancel all the running operations?",
							"Close", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				}
				if (choice == JOptionPane.NO_OPTION || choice == JOptionPane.CLOSED_OPTION) {
					return false;
				}
			}
			// Statistics are saved before the flags change, while the Statistics entry still holds
			// this session's totals.
			database.saveStatistics((Hashtable) statistics.get("Statistics"));
			owner.closeAll();
			// A queue still running when closed records Interrupted as EndTime; one that had ended
			// records the current time.
			if (!cancelled2) {
				updateEndTime(false);
			} else {
				updateEndTime(true);
			}
			cancelled = true;
			stopRequested = true;
			finished = true;
			cancelled2 = true;
			// Status changes still waiting in pendingChunk are written so the database matches the
			// table before the workers are stopped.
			database.updateQueueFromUI(pendingChunk, bucketName);
			// Only when the shared queue is active are the global per-operation in-progress flags
			// cleared.
			if (AppConfig.sharedQueueActive) {
				AppConfig.uploadInProgress = false;
				AppConfig.downloadInProgress = false;
				AppConfig.deleteInProgress = false;
				AppConfig.copyInProgress = false;
				AppConfig.moveInProgress = false;
				AppConfig.restoreInProgress = false;
				AppConfig.aclInProgress = false;
				AppConfig.renameInProgress = false;
			}
			stopAllOperations();
			// Log file path: <lordara.temp.home>/Logs/<dbSuffix>Error.log.
			File log = new File(System.getProperty("lordara.temp.home"), "Logs" + System.getProperty("file.separator") + dbSuffix + "Error.log");
			handleErrorLog(log);
			frame.dispose();
			if (connection != null && !connection.isClosed()) {
				connection.close();
			}
		} catch (RuntimeException e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Exception in closeFrame " + e.getMessage() + " Stacktrace " + stk);
		}
		return true;
	}

	final int getSelectedRow() {
		try {
			return queueTable.getSelectedRow();
		} catch (RuntimeException e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Exception in getting SelectedRow " + e.getMessage() + " Stacktrace " + stk);
		}
		return -1;
	}

	/**
	 * Returns the selected rows whose status is Uploading, Downloading, Deleting or Restoring, or
	 * null when there are none; selected view rows are read from the model directly because the
	 * queue table has no sorter.
	 */
	public final Integer[] getSelectedRunningRows() {
		Vector rows = new Vector();
		try {
			int[] selectedRows = queueTable.getSelectedRows();
			for (int i = 0; i < selectedRows.length; i++) {
				int row = selectedRows[i];
				if (row != -1) {
					String status = null;
					try {
						status = (String) queueTableModel.getValueAt(row, 5);
					} catch (ArrayIndexOutOfBoundsException e) {
						setStatus("Exception caught while getting values in uploadQueueTableModel  - " + e.getMessage());
					}
					if (status != null && (status.equalsIgnoreCase("Uploading") || status.equalsIgnoreCase("Downloading")
							|| status.equalsIgnoreCase("Deleting") || status.equalsIgnoreCase("Restoring"))) {
						rows.add(row);
					}
				}
			}
		} catch (RuntimeException e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Exception in getting SelectedRunningRows " + e.getMessage() + " Stacktrace " + stk);
		}
		if (rows.isEmpty()) {
			return null;
		}
		return ((Integer[]) rows.toArray(new Integer[rows.size()]));
	}

	/**
	 * Returns the worker held in column 10 of a view row after converting it to a model row; null
	 * for a negative row or an index past the end.
	 */
	private Object getValueAtRow(int selectedRow) {
		if (selectedRow < 0) {
			return null;
		}
		Object val = null;
		try {
			int rowIndex = queueTable.convertRowIndexToModel(selectedRow);
			val = queueTableModel.getValueAt(rowIndex, 10);
		} catch (ArrayIndexOutOfBoundsException e) {
			setStatus("Exception caught while getting values in - uploadQueueTableModel" + e.getMessage());
		}
		return val;
	}

	/*
	 * Add a listener to the queue history button.
	 */
	public final void addHistoryListener(final String str1, final String str2) {
		// Each call adds one more listener to the help button.
		helpButton.addActionListener(new ActionWithArgsListener(this, str1, str2));
	}

	/**
	 * A blank errorExt leaves the help button as it was; an open balloon is hidden and emptied
	 * before the new one is attached to the help button.
	 */
	public final void showExtensionsBalloon(String errorExt, String operationType) {
		try {
			if (!errorExt.trim().equalsIgnoreCase("")) {
				helpButton.setVisible(true);
			}
			StringBuilder sb = new StringBuilder();
			if (balloonTip != null && balloonTip.isVisible()) {
				balloonTip.setVisible(false);
				balloonTip.removeAll();
			}
			sb.append(errorExt + "\n\nObjects having these extensions will not be added to queue, they will be ignored.");
			balloonTip = LogUtil.showBalloonTip(sb.toString(),
					"<html><b>Extensions ignored in " + operationType + " Operation: </b></html>", 5, helpButton,
					Orientation.RIGHT_BELOW, AttachLocation.ALIGNED, 100, 450);
		} catch (Exception e) {
			removeEntry("Exception caught while showing ballon tool for queue history option" + e.getMessage());
		}
	}

	public final Connection getConnection() {
		return connection;
	}

	/*
	 * Show the dialog for queue advanced settings
	 */
	public final void showAdvanceSettings() {
		// The panel is built once and reused; the modal dialog blocks the caller until it is
		// closed, and LogUtil.computeCenterLocation fills centerX and centerY for its position.
		try {
			if (advancedPanel == null) {
				advancedPanel = new AdvancedPreferencePanel(this);
			}
			advancedPanel.applyRememberOptions = true;
			final JDialog dlg = new JDialog(frame, "Advance Setting", true);
			dlg.setLayout(new BorderLayout());
			dlg.add(advancedPanel, BorderLayout.CENTER);
			dlg.setPreferredSize(new Dimension(630, 475));
			dlg.pack();
			LogUtil.setButtonTextPosition(advancedPanel);
			try {
				int width = dlg.getWidth();
				int height = dlg.getHeight();
				LogUtil.computeCenterLocation(width, height);
			} catch (Exception ae) {
				String stk = LogUtil.stackTraceToString(ae);
				removeEntry(" Exception while getting center location Error -" + ae.getMessage() + " Stacktrace " + stk);
			}
			dlg.setLocation(LogUtil.centerX, LogUtil.centerY);
			dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dlg.setVisible(true);
		} catch (Exception e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Error in Showing advance prefrence panel " + e.getMessage() + " Stacktrace " + stk);
		}
	}

	/*
	 * Read new settings from configuration file for current queue
	 */
	public final void loadQueueSettings() {
		// Rereads the settings the constructor reads; copyToTemp can be switched on here but not
		// off, and concurrentThreads is reread last.
		try {
			String tagValue = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "RunningQueueDataFactor");
			if (tagValue != null) {
				chunkSize = Integer.parseInt(tagValue);
				chunkSize = chunkSize << 10 << 10;
			}
		} catch (Exception e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Error in Checking  Running Queue option Data 00 " + e.getMessage() + " Stacktrace " + stk);
		}
		try {
			String tagValue = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "CopyToTempBeforeUpload");
			if (tagValue != null && tagValue.equalsIgnoreCase("true")) {
				copyToTemp = true;
			}
		} catch (Exception e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Error in Checking Copy Temp Before Upload 00 " + e.getMessage() + " Stacktrace " + stk);
		}
		try {
			String multipleRequestCountString = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile,
					"Multiple_Object_Per_Request_Count");
			maxConcurrent = Integer.parseInt(multipleRequestCountString);
		} catch (Exception e) {
			/*
			 * Set Default value
			 */
			maxConcurrent = 5;
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Exception in reading the Multiple_Object_Per_Request_Count " + e.getMessage() + "Stacktrace " + stk);
		}
		loadConcurrentThreads();
	}

	/**
	 * Marks bucketName2 for the second-bucket step at the end of runQueue.
	 */
	public final void setBucketName(String bucketName) {
		bucketNameSet = true;
		bucketName2 = bucketName;
	}

	public final void setStorageService(g_2 service) {
		secondaryS3Service = service;
	}

	public final void setRunningTable(JXTable runningTable) {
		bucketTable2 = runningTable;
	}

	/*
	 * Start processing of current uploadQueueTable objects in a new thread
	 */

	public final void processQueue() {
		// Starts an UploadQueueThread unless the queue has ended; the controller's activeThreads
		// counter is raised before that check.
		currentBucket.activeThreads++;

		if (cancelled2) {
			return;
		}
		try {
			UploadQueueThread uploadQueueThread = new UploadQueueThread(this);
			uploadQueueThread.start();
		} catch (RuntimeException e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Error in action performed of ProcessQueue Error-" + e.getMessage() + " Stacktrace " + stk);
		}
	}

	/*
	 * Return the first row with status Pending in the current
	 * uploadQueueTable, or -1 if there is none
	 */
	private int findPendingRow() {
		// Scans from the top and returns the first Pending row, e.g. statuses Uploading, Failed,
		// Pending, Pending give 2.
		int row = -1;
		try {
			for (int i = 0; i < queueTableModel.getRowCount(); i++) {
				String status = null;
				try {
					status = (String) queueTableModel.getValueAt(i, 5);
				} catch (ArrayIndexOutOfBoundsException e) {
					setStatus("Exception caught while getting values for Row Number- " + e.getMessage());
				}
				if (status != null && status.equalsIgnoreCase("Pending")) {
					row = i;
					break;
				}
			}
		} catch (RuntimeException e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Error in getting RowNumber: " + e.getMessage() + " Stacktrace " + stk);
		}
		return row;
	}

	/*
	 * Repaint the progress cells of rows not holding a JLabel, once a second
	 * until the queue is cancelled
	 */
	public final void repaintTable() {
		// Loops once a second until cancelled2. Rows whose progress cell already holds a JLabel,
		// set to Completed when a row failed, are passed over entirely, including their columns 11
		// and 12.
		try {
			setStatus("Repaint Table Operation Started");
			while (!cancelled2) {
				try {
					try {
						for (int i = 0; i < queueTableModel.getRowCount(); i++) {
							Object obj1 = null;
							try {
								obj1 = queueTableModel.getValueAt(i, 7);
							} catch (ArrayIndexOutOfBoundsException e) {
								setStatus("Exception caught while getting values for Update table Rows - " + e.getMessage());
								continue;
							}
							if (obj1 instanceof JLabel) {
								continue;
							} else {
								Rectangle progressRect = queueTable.getCellRect(i, 7, true);
								queueTable.repaint(progressRect);
							}
							Rectangle rateRect = queueTable.getCellRect(i, 11, true);
							queueTable.repaint(rateRect);
							Rectangle remainingRect = queueTable.getCellRect(i, 12, true);
							queueTable.repaint(remainingRect);
						}
					} catch (Exception e) {
						String stk = LogUtil.stackTraceToString(e);
						removeEntry("Error in repaintTable" + e.getMessage() + " Stacktrace " + stk);
					}
					setStatus("Sleep(1000) while repaintTable");
					Thread.sleep(1 * 1000);
				} catch (Exception e) {
					String stk = LogUtil.stackTraceToString(e);
					removeEntry("Error in repaintTable " + e.getMessage() + " Stacktrace " + stk);
				}
			}
			setStatus(" Repaint Table Operation Completed");
		} catch (RuntimeException e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Error in repaintTable" + e.getMessage() + " Stacktrace " + stk);
		}
	}

	/*
	 * Get the count of paused rows, counting at most 5
	 */
	private int countPausedRows() {
		// Counting stops at 5; runQueue compares the result with concurrentThreads, e.g. 3 paused
		// rows against 5 threads lets it dispatch.
		int count = 0;
		try {
			for (int i = 0; i < queueTableModel.getRowCount(); i++) {
				String status = null;
				if (count >= 5) {
					break;
				}
				try {
					status = (String) queueTableModel.getValueAt(i, 5);
				} catch (ArrayIndexOutOfBoundsException e) {
					setStatus("Exception caught while getting values for Pause Count - " + e.getMessage());
					continue;
				}
				if (status != null && status.equalsIgnoreCase("Pause")) {
					count++;
				}
			}
		} catch (RuntimeException e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Error in getting PauseCount:" + e.getMessage() + " Stacktrace " + stk);
		}
		return count;
	}

	/*
	 * Set the status of overwrite global flag
	 */
	public final void askForAction() {
		/*
		 * Set proper overwrite flag (true overall, false overall, or ask)
		 */
		if (overwriteAll) {
			// overwriteAll wins when both flags are set; the answer goes to lastKey with an empty
			// root path.
			setOverwriteAction("", "OverWriteToALL");
		} else if (skipAll) {
			setOverwriteAction("", "SkipToALL");
		} else {
			setOverwriteAction("", "AskforAction");
		}
	}

	/**
	 * True while a builder or the restore thread is alive or the lister has not finished.
	 * Otherwise, as a side effect, it starts queueThread if that is not running and sets paused2;
	 * a thread that already ran cannot be started again, and that IllegalThreadStateException is
	 * only logged.
	 */
	public final boolean isAddToQueueInProgress() {
		try {
			if (uploadBuilder != null && uploadBuilder.isAlive()) {
				return true;
			}
			if (aclEditor != null && aclEditor.isAlive()) {
				return true;
			}
			if (deleteAction != null && deleteAction.isAlive()) {
				return true;
			}
			if (deleteWorker != null && deleteWorker.isAlive()) {
				return true;
			}
			if (copyThread != null && copyThread.isAlive()) {
				return true;
			}
			if (copyTasks != null && copyTasks.isAlive()) {
				return true;
			}
			if (trashFolderLister != null && !trashFolderLister.listingDone) {
				return true;
			}
			if (activeTransfer != null && activeTransfer.isAlive()) {
				return true;
			}
			if (queueThread != null && !queueThread.isAlive()) {
				try {
					queueThread.start();
					paused2 = true;
				} catch (IllegalThreadStateException e) {
					setStatus("IllegalThreadStateException while processing thread" + queueThread + "-error-" + e.getMessage());
				}
			}
		} catch (RuntimeException e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Error in isAddToQueueInProgress:" + e.getMessage() + " Stacktrace " + stk);
		}
		return false;
	}

  /**
   * Summary counts per key, printed at the end of runQueue; each inner value is count:bytes text
   * keyed by counter name.
   */
  Hashtable metadataMap = null;

  /**
   * The processors below are created once, reconfigured on each runQueue pass, and each receives
   * row IDs for its operation type.
   */
  private UploadQueueBuilder uqt = null;

  private DownloadQueue dqt = null;

  /**
   * Delete processor used for Delete rows while useDeleteQueue is true.
   */
  private DeleteQueueThread MQHelper = null;

  private CopyQueue rqt = null;

  private RestoreGlacierQueue mwt = null;

  private MoveQueueThread mqt = null;

  private RenameQueueThread cqt = null;

  boolean processed = false;

  /**
   * Sum of live upload sizes plus the next upload's size, rebuilt on each step of runQueue's
   * byte-cap wait.
   */
  private long processedBytes = 0;

  public boolean enabled = true;

  boolean visible = true;

  /**
   * runQueue waits up to 5 s for this before it starts reading chunks.
   */
  private boolean queueReady = false;

  /**
   * Makes runQueue send Delete rows to MQHelper instead of queueHelper; set together with closing.
   */
  private boolean useDeleteQueue = false;

  /**
   * Contains a number of row items to insert in failed table.
   */
  private StringBuffer detailBuffer = null;

  /**
   * Filled from the last key returned by getVirtualFolders on the first runQueue pass that finds
   * it empty.
   */
  private String virtualPrefix = "";

  private String actualFolder = "";

  /**
   * When not null, runQueue skips its statistics refresh and gathers failure details as in
   * add-to-queue mode.
   */
  java.util.Timer scheduler;

  public long endTime;

  // Works through the queued rows, starts a worker for each operation type,
  // waits for the workers and then writes out the summary and status messages.
  public final void runQueue() {


    // Cancel Queue is enabled and Process Queue disabled for the run; the end of a finished pass
    // reverses both.
    this.startButton.setEnabled(true);
    this.processButton.setEnabled(false);

    Calendar calendar = Calendar.getInstance();
    long finishedAt = 0;
    Date startDate = calendar.getTime();
    // startedAt feeds the total time printed in the finally block.
    long startedAt = startDate.getTime();

    String msgStartTime = "Queue Processing has started at: " + startDate;
    currentBucket.selectEntry("The queue operation has started with queue name ="
      + getLowerCaseName());

    // Each processor is configured with the lowercase queue name and the table and labels it
    // updates.
    if (uqt == null) {
      uqt = new UploadQueueBuilder();
    }
    uqt.setLogger(this);
    uqt.setWorkAreaName(getLowerCaseName());
    uqt.setOwnerId(currentFolder2);
    uqt.setComponents(this.queueTable, this.statusLabel2, this.countLabel,
      this.countLabel2);

    if (dqt == null) {
      dqt = new DownloadQueue();
    }
    dqt.setLogger(this);
    dqt.setSourceName(getLowerCaseName());
    dqt.setTableAndLabel(this.queueTable, this.countLabel);

    if (cqt == null) {
      cqt = new RenameQueueThread();
    }
    cqt.setLog(this);
    cqt.setCurrentKey(getLowerCaseName());
    cqt.setUiComponents(queueTable, statusLabel2, countLabel);

    if (mqt == null) {
      mqt = new MoveQueueThread();
    }
    mqt.setQueueManager(this);
    mqt.setQueueId(getLowerCaseName());
    mqt.bindViews(queueTable, statusLabel2, countLabel);

    if (rqt == null) {
      rqt = new CopyQueue();
    }
    rqt.setLogger(this);
    rqt.setQueueName(getLowerCaseName());
    rqt.setTableAndLabels(queueTable, statusLabel2, countLabel);

    if (mwt == null) {
      mwt = new RestoreGlacierQueue(this);
    }
    mwt.setQueueManager(this);
    mwt.setAccountName(getLowerCaseName());
    mwt.setProgressComponents(queueTable, statusLabel2, countLabel);

    if (MQHelper == null) {
      MQHelper = new DeleteQueueThread();
    }
    MQHelper.setController(this);
    MQHelper.setCurrentName(getLowerCaseName());
    MQHelper.setTableAndLabels(queueTable, statusLabel2, countLabel);

    queueHelper = new CommonQueueProcessor();
    queueHelper.setLogger(this);
    queueHelper.setQueueName(getLowerCaseName());
    queueHelper.setView(queueTable, statusLabel2, countLabel);

    try {
      // Statistics are refreshed from the database only for an interactive queue without a
      // scheduler.
      if (!this.addingToQueue && this.scheduler == null) {
        database.refreshStatistics(bucketName);
      }

      // Each loop step overwrites the pair, so only the last key enumerated is kept; Hashtable
      // enumeration order is not defined.
      if (virtualPrefix.equalsIgnoreCase("")) {
        Hashtable watchFolders = database.getVirtualFolders();
        if (watchFolders != null && !watchFolders.isEmpty()) {
          Enumeration<String> keys = watchFolders.keys();
          while (keys.hasMoreElements()) {
            virtualPrefix = keys.nextElement();
            actualFolder = (String) watchFolders.get(virtualPrefix);
          }
        }
      }

      if (this.quickCompare) {
        initWorker();
      }
    } catch (Exception e) {
      setStatus("Error while initialize quick comparer: " + e.getMessage());
    }

    boolean retried = false;
    try {
      try {

        try {
          if (false) {
            // keeps the catch below valid; the lookup does not declare the exception
            throw (org.jets3t.service.i) null;
          }
          s3Service2 = (org.jets3t.service.c.ac) s3Service.K(null);
        } catch (org.jets3t.service.i s3ex) {
          // The catch builds s3Service2 from the AppConfig keys when an access key is set, else
          // from helper.service, else with the no-argument constructor; a failure in that last
          // lookup leaves s3Service2 as it is.
          String accessKey2 = AppConfig.accessKey;
          String secure2 = AppConfig.secretKey;
          if (accessKey2 != null) {
            s3Service2 = new org.jets3t.service.c.ac(accessKey2, secure2);
          }
          if (s3Service2 == null) {
            try {
              if (false) {
                throw (org.jets3t.service.i) null;
              }
              if (helper != null
                && helper.service.K(null) != null) {
                s3Service2 = (org.jets3t.service.c.ac) helper.service.K(null);
              } else {
                s3Service2 = new org.jets3t.service.c.ac();
              }
            } catch (org.jets3t.service.i ex) {
            }
          }
          setStatus("S3serviceException :" + s3ex.getMessage());
        }
        try {
          // Drops the cached EU and US SystemBucket entries for the account, keyed by the
          // command-line access key, the secondary service or s3Service2's id, in that order of
          // choice.
          if (AppConfig.commandLineMode && AppConfig.accessKey != null) {
            LogUtil.cache.remove(AppConfig.accessKey + "_EU_"
              + "SystemBucket");
            LogUtil.cache.remove(AppConfig.accessKey + "_US_"
              + "SystemBucket");
          } else if (secondaryS3Service != null) {

            LogUtil.cache.remove(secondaryS3Service.K(null)
              .a()
              + "_EU_" + "SystemBucket");
            LogUtil.cache.remove(secondaryS3Service.K(null)
              .a()
              + "_US_" + "SystemBucket");
          } else {

            LogUtil.cache.remove(s3Service2.getId() + "_EU_"
              + "SystemBucket");
            LogUtil.cache.remove(s3Service2.getId() + "_US_"
              + "SystemBucket");
          }
        } catch (Exception ne) {
          setStatus("Exception : queue panel while removing systembucket entyr for hash entry "
            + ne.getMessage());
        }

        try {
          // The status thread is only created here and started later by isAddToQueueInProgress;
          // the repaint thread starts now. closeRunningThreads sets both to null, so a retry pass
          // builds new ones.
          if (queueThread == null) {
            queueThread = new QueueWorkerThread(this, "UpdateQueue");
          }
          if (downloadThread == null) {
            downloadThread = new NamedWorkerThread(this, "RePaint");
          }
          try {
            downloadThread.start();
          } catch (Exception ex) {
            setStatus("Exception getting while starting table repainting thread from runThreads. ");
          }

        } catch (RuntimeException ex1) {
          String err1 = LogUtil.stackTraceToString(ex1);
          this
          .removeEntry("Thread: " + ex1.getMessage() + " Stacktrace " + err1);
        }

        // wait briefly until the queue is ready
        int counter = 0;
        // Waits at most 5 s, 50 steps of 100 ms, for queueReady, and stops waiting early on
        // cancel.
        while (!queueReady && !cancelled2 && ++counter <= 50) {

          try {
            Thread.sleep(100);
          } catch (InterruptedException ex) {
            setStatus("InterruptedException caught while incrementing Files in Bucket at btnProcessQueue_Click event "
              + ex.getMessage());
          }
        }

        try {
          setStatus("Start thread Chunk");
          this.startChunkThread();
          setStatus("Started thread Chunk");
        } catch (RuntimeException ex2) {
          String err2 = LogUtil.stackTraceToString(ex2);
          this
          .removeEntry("Chunk: " + ex2.getMessage() + " Stacktrace " + err2);
        }

        // start all threads here as per queue table
        while (!cancelled2 && !cancelled2) {
          // Each pass of the dispatch loop starts at most one row, with a 10 ms pause first.
          try {
            setStatus("Sleep(10) while start queue operation in runThreads");
            Thread.sleep(10);
          } catch (InterruptedException e2) {
            setStatus("InterruptedException while starting queue operation in runThreads-"
              + e2.getMessage());
          }
          setStatus("runThreads  " + queueTableModel.getRowCount());

          // An empty table sleeps 1.5 s and ends the loop only when nothing is being added, the
          // table is still empty and canExitQueue agrees.
          if (queueTableModel.getRowCount() > 0) {

          } else {
            if (cancelled2) {
              break;
            }
            try {
              setStatus("Sleep(1500) while no items in queue table in runThreads");
              Thread.sleep(1500);
            } catch (InterruptedException ex) {
              String err = LogUtil.stackTraceToString(ex);
              this
              .removeEntry("sleep on empty of Queue table"
                + ex.getMessage()
                + " Stacktrace "
                + err);
            }
            if (this.isAddToQueueInProgress()
              || queueTableModel.getRowCount() > 0
              || !canExitQueue()) {
            } else {
              break;
            }

          }

          // wait until a worker slot is free
          boolean skip = false;

          // Worker slot wait: continues in 10 ms steps until fewer than concurrentThreads workers
          // are alive and fewer than that many rows are paused; e.g. 5 live workers with 5 allowed
          // keeps waiting.
          while (!skip) {
            if (runningThreads.activeCount() < concurrentThreads
              && this.countPausedRows() < concurrentThreads) {
              skip = true;
            } else {
              try {
                if (!cancelled2) {
                  setStatus("Sleep(10) while more than 5 threads in runThreads");
                  Thread.sleep(10);
                } else {
                  skip = true;
                }
              } catch (InterruptedException ex) {
                String err = LogUtil.stackTraceToString(ex);
                this
                .removeEntry("sleep on more than 5 Threads"
                  + ex.getMessage()
                  + " Stacktrace "
                  + err);
              }
            }

          }

          if (!cancelled2) {
          } else {
            break;
          }

          int row = findPendingRow();

          if (cancelled2 != false) {
            break;

          }
          // no pending row: wait and look again
          if (row == -1) {
            // No Pending row but rows still working: the common processor's item list is
            // processed, then the loop tries again after one second.
            if (isPendingInQueue()) {
              if (queueHelper != null) {
                queueHelper.setLogger(this);
                queueHelper.processItemList();
              }
            }
            try {
              setStatus("Sleep(1000) while no pending rows found runThreads");
              Thread.sleep(1000);
            } catch (InterruptedException ex) {
              String err = LogUtil.stackTraceToString(ex);
              this
              .removeEntry("sleep on no pending rows found :"
                + ex.getMessage()
                + " Stacktrace "
                + err);
            }
            continue;
          }

          // Column 6 holds the row ID, which the processors and reportFailed use as the item key.
          String itemPath = (String) queueTableModel.getValueAt(row, 6);
          OperationType ot = (OperationType) queueTableModel
            .getValueAt(row, 9);
          String operationName = String
            .valueOf(queueTableModel.getValueAt(row, 9));

          // Uploads pass two extra waits before they start: the confirmed wait and the byte cap.
          if (ot.equals(OperationType.Upload)) {

            boolean pause = true;
            while (pause) {

              if (!confirmed) {
                pause = false;
                break;
              } else {

                try {
                  if (!cancelled2) {
                    setStatus("Sleep(10) while more than 5 threads second time in runThreads");
                    Thread.sleep(10);
                  } else {
                    break;
                  }
                } catch (InterruptedException ex) {
                  String err = LogUtil.stackTraceToString(ex);
                  this
                  .removeEntry("sleep on more than 5 Threads"
                    + ex.getMessage()
                    + " Stacktrace "
                    + err);
                }

              }
            }

            String sourceFileName = null;
            try {
              sourceFileName = (String) queueTableModel.getValueAt(row, 1);
            } catch (ArrayIndexOutOfBoundsException ARRex) {
              sourceFileName = null;
              setStatus("Exception caught while getting values for file name :"
                + sourceFileName + "-Error - " + ARRex.getMessage());
            }

            // size of the local file to upload
            long sizeFileName = 0;
            File f = null;
            // The local size counts only when the file exists and is readable; otherwise 0 is
            // used.
            if (sourceFileName != null) {
              f = new File(sourceFileName);
              if (f.canRead() && f.exists()) {
                sizeFileName = new File(sourceFileName).length();
              }
            }

            pause = true;
            while (pause) {

              // Byte cap: with no live worker the upload starts at once; otherwise every 10 ms the
              // candidate's size plus all live upload sizes must drop below chunkSize. E.g. with
              // 52428800, two live 20 MB uploads and a 15 MB candidate total 57671680 and wait;
              // when one ends, 36700160 passes. A candidate larger than chunkSize waits until no
              // worker is alive.
              if (runningThreads.activeCount() == 0) {
                pause = false;
                break;
              }

              // wait until the uploads in progress stay below the chunk size
              try {
                if (cancelled2) {
                  break;
                }
                setStatus("Sleep(10) while more than 5 threads third time in runThreads");
                Thread.sleep(10);
              } catch (InterruptedException e2) {
                setStatus("InterruptedException while starting queue operation in runThreads-"
                  + e2.getMessage());
              }

              this.processedBytes = sizeFileName;
              // When column 10 already holds the row's UploadFromQueueWorker, its own size
              // replaces the size read from disk.
              Object threadValue = queueTableModel.getValueAt(row, 10);
              if (threadValue != null
                && threadValue instanceof UploadFromQueueWorker) {
                processedBytes = ((UploadFromQueueWorker) threadValue).getFileSize();
              }
              try {
                if (runningThreads != null) {
                  // The array is sized by activeCount, and enumerate returns how many slots it
                  // filled, which bounds the loop.
                  Thread[] tArray = new Thread[runningThreads.activeCount()];
                  int count = runningThreads.enumerate(tArray);
                  for (int i = 0; i < count; i++) {

                    Thread th;

                    try {
                      th = tArray[i];
                      if (th instanceof UploadFromQueueWorker) {
                        this.processedBytes = this.processedBytes
                          + ((UploadFromQueueWorker) th)
                            .getFileSize();
                      }
                    } catch (RuntimeException runWorkerEx) {
                      String err4 = LogUtil
                        .stackTraceToString(runWorkerEx);
                      this
                      .removeEntry("Exception in Running Threads Getting Size "
                        + runWorkerEx.getMessage()
                        + " Stacktrace "
                        + err4);
                    }
                  }
                }
                if (this.processedBytes < chunkSize) {
                  pause = false;
                  break;
                }
              } catch (RuntimeException e2) {
                String err4 = LogUtil.stackTraceToString(e2);
                this
                .removeEntry("Error in closing AllRunningThreads:-2"
                  + e2.getMessage() + " Stacktrace " + err4);
              }

            }// while ending
          }

          try {

            if (queueTableModel != null) {
              // The status text leaves Pending before the processor starts, so findPendingRow does
              // not pick the same row on the next iteration.
              switch (ot) {

                case Upload:
                  // Marks that an upload has started; from now on the confirmed wait above applies
                  // to later uploads.
                  confirmed = true;

                  queueTableModel.setValueAt("Uploading", row, 5);

                  if (uqt != null) {
                    uqt.setQueueStore(database);
                    uqt.startUploadFromQueue(uqt.getWorkAreaName(),
                      "ActionUpload", itemPath, addingToQueue,
                      this.connected, this.frame);
                  }
                  if (backupRunner != null) {
                    backupRunner.active = true;
                  }
                  // In command-line mode the matching done flag records that an operation of this
                  // type was started.
                  if (AppConfig.commandLineMode) {
                    AppConfig.uploadDone = true;
                  }

                  break;
                case Download:
                  queueTableModel.setValueAt("Downloading", row,
                    5);

                  if (dqt != null) {
                    dqt.setTableUtil(database);
                    dqt.startDownloadFromQueue(dqt.getSourceName(),
                      "ActionDownload", itemPath, this.addingToQueue,
                      this.connected, frame);
                  }

                  if (AppConfig.commandLineMode) {
                    AppConfig.downloadDone = true;
                  }
                  break;
                case Delete:
                  // Trash deletes go to MQHelper; other deletes run through queueHelper in batch
                  // mode, with the queue name as given rather than lowercase.
                  if (useDeleteQueue) {
                    queueTableModel.setValueAt("Deleting", row, 5);
                    // A fresh progress bar is placed in column 7 for the delete to update.
                    queueTableModel.setValueAt(new JProgressBar(),
                      row, 7);
                    MQHelper.setXmlHelper(database);

                    String bucketNameVal2 = MQHelper.getCurrentName();
                    MQHelper.startDeleteFromQueue(bucketNameVal2,
                      "ActionDelete", itemPath);

                    if (AppConfig.commandLineMode) {
                      AppConfig.deleteDone = true;
                    }
                  } else {
                    queueTableModel.setValueAt("Deleting", row, 5);
                    queueTableModel.setValueAt(new JProgressBar(),
                      row, 7);
                    this.queueHelper.enableBatchMode(true);
                    this.queueHelper.setLogger(this);
                    this.queueHelper.setQueueName(bucketName);
                    this.queueHelper.setView(queueTable, statusLabel2,
                      countLabel);
                    this.queueHelper.setHelper(database);
                    this.queueHelper.startOperationFromQueue("Action"
                      + String.valueOf(ot), itemPath);
                    if (AppConfig.commandLineMode) {
                      AppConfig.deleteDone = true;
                    }
                  }
                  break;

                case Copy:
                  queueTableModel.setValueAt("Copying", row, 5);

                  if (rqt != null) {
                    rqt.setTableHelper(database);
                    rqt.startCopyFromQueue(rqt.getQueueName(),
                      "ActionCopy", itemPath, this.addingToQueue,
                      this.connected);
                  }

                  if (AppConfig.commandLineMode) {
                    AppConfig.copyDone = true;
                  }

                  break;

                case Move:
                  queueTableModel.setValueAt("Moving", row, 5);

                  if (mqt != null) {
                    mqt.setXmlHelper(database);
                    mqt.startMoveFromQueue(mqt
                      .getQueueId(), "ActionMove", itemPath);
                  }

                  if (AppConfig.commandLineMode) {
                    AppConfig.moveDone = true;
                  }

                  break;

                case Rename:
                  queueTableModel.setValueAt("Renaming", row, 5);
                  if (cqt != null) {
                    cqt.setXmlStore(database);
                    cqt.startRenameFromQueue(cqt.getCurrentKey(),
                      "ActionRename", itemPath);
                  }

                  if (AppConfig.commandLineMode) {
                    AppConfig.renameDone = true;
                  }
                  break;

                // ACL and metadata updates both run through queueHelper with the action name
                // Action followed by the type's text.
                case UpdateACL:
                  this.queueHelper.enableBatchMode(true);
                  queueTableModel.setValueAt("Updating ACL", row,
                    5);
                  queueTableModel.setValueAt(new JProgressBar(),
                    row, 7);
                  queueHelper.setLogger(this);
                  queueHelper.setQueueName(bucketName);
                  queueHelper.setView(queueTable, statusLabel2,
                    countLabel);
                  queueHelper.setHelper(database);
                  queueHelper.startOperationFromQueue("Action"
                    + String.valueOf(ot), itemPath);
                  if (AppConfig.commandLineMode) {
                    AppConfig.aclDone = true;
                  }

                  break;
                case UpdateMetaData:
                  queueTableModel.setValueAt("Updating MetaData",
                    row, 5);
                  queueHelper.setLogger(this);
                  queueHelper.setQueueName(bucketName);
                  queueHelper.setView(queueTable, statusLabel2,
                    countLabel);
                  queueHelper.setHelper(database);
                  queueHelper.startOperationFromQueue("Action"
                    + String.valueOf(ot), itemPath);
                  if (AppConfig.commandLineMode) {
                    AppConfig.metadataDone = true;
                  }
                  break;

                case RestoreGlacierObject:
                  queueTableModel.setValueAt("Restoring", row, 5);

                  if (mwt != null) {
                    mwt.setQueueDatabase(database);

                    mwt.startCopyFromQueue(mwt.getAccountName(),
                      "ActionRestoreGlacier", itemPath,
                      this.addingToQueue, this.connected);
                  }

                  break;

                default:
                  break;
              }
            }

            if (cancelled2) {
              break;
            }

            // Prints progress when the handler's total lies within 10 above a multiple of 1000,
            // e.g. 2003 prints and 2015 does not; it repeats on each dispatch while the total
            // stays in that window.
            if (backupRunner != null && backupRunner.active) {
              long total = backupRunner.deletedCount
                + backupRunner.updatedCount;
              if ((total % 1000) < 10 && total > 0) {
                setIntValue("Total files/objects processed " + total, row);
                currentBucket
                .setStatus("Total Searcher opened so far: "
                  + backupRunner.indexStore.searcherCount);
              }
            }

          } catch (ArrayIndexOutOfBoundsException ARRex) {
            // the row was read past the end of the table model
            setStatus("Exception getting while running queue exception : "
              + ARRex.toString());
          } catch (Exception ex) {
            // Any other failure marks the row Failed through reportFailed, keyed by the row ID.
            String err = LogUtil.stackTraceToString(ex);
            this.reportFailed(itemPath, ex.getMessage());
            this
            .removeEntry("RunningQueue Thread:"
              + ex.getMessage() + ":" + itemPath + " Stacktrace "
              + err);
          }
        }
        // After the loop, a cancelled pass only logs; otherwise the bucket steps, the retry
        // decision and the summaries follow.
        if (cancelled2) {
          setStatus("Running Queue operation has been cancelled.");
        } else {
          this.startButton.setEnabled(false);
          // Runs only after setBucketDelete. Once the call on s3Service returns, the bucket's row,
          // matched in column 0, is removed from the table given by setRunningTable; service
          // errors show their error code, or the message when there is none.
          if (bucketDeleteFlag && bucketToDelete != null && s3Service != null) {
            try {
              s3Service.L(bucketToDelete);
              SequenceCounters.increment();
              try {
                int searchCol = 0;
                Object criteria = null;
                if (bucketTable2 != null) {
                  DefaultTableModel bucketTableModel = (DefaultTableModel) bucketTable2
                    .getModel();
                  int foundIndex = 0;
                  int foundRow = LogUtil.findRowIndex(
                    bucketTableModel, searchCol, bucketToDelete);
                  if (foundRow != -1 && bucketTableModel != null) {
                    setStatus("Deleting row " + foundRow
                      + " from the buckte table.");
                    bucketTableModel.removeRow(foundRow);
                    setIntValue("Deleted bucket " + bucketToDelete
                      + " from the table.", foundIndex);

                  }
                  setIntValue(this.bucketToDelete
                    + " has been deleted successfully.", 0);
                }
              } catch (Exception atbe) {
                String err = LogUtil
                  .stackTraceToString(atbe);
                this
                .removeEntry("Exception in delete row from bucket table  Error- "
                  + atbe.getMessage()
                  + " Stacktrace "
                  + err);

              }

            } catch (org.jets3t.service.i s3ex) {
              String err = LogUtil.stackTraceToString(s3ex);
              if (s3ex.getErrorCode() == null) {
                setIntValue(s3ex.getMessage() + bucketToDelete, 0);
                this
                .removeEntry("Exception in deletion of bucket Error- "
                  + s3ex.getMessage()
                  + " Stacktrace "
                  + err);
              } else {
                setIntValue(s3ex.getErrorCode(), 0);
              }
            }
          }

          // Same step for bucketName2 through secondaryS3Service after setBucketName.
          if (bucketNameSet && bucketName2 != null && secondaryS3Service != null) {
            try {

              secondaryS3Service.L(bucketName2);
              SequenceCounters.increment();

              try {
                int searchCol = 0;
                Object criteria = null;
                if (bucketTable2 != null) {
                  Object _tableModel = bucketTable2.getModel();
                  DefaultTableModel bucketTableModel = (DefaultTableModel) _tableModel;
                  int foundIndex = -1;

                  foundIndex = LogUtil.findRowIndex(
                    bucketTableModel, searchCol, bucketName2);

                  if (foundIndex != -1 && bucketTableModel != null) {
                    setStatus("Deleting row " + foundIndex
                      + " from the buckte table.");
                    bucketTableModel.removeRow(foundIndex);
                    setIntValue("Deleted bucket " + bucketName2
                      + " from the table.", 0);
                  }

                  setIntValue(this.bucketName2
                    + " has been deleted successfully.", 0);
                }
              } catch (Exception atbe) {
                String err = LogUtil
                  .stackTraceToString(atbe);
                this
                .removeEntry("Exception in delete row from bucket table(Move case) Error- "
                  + atbe.getMessage()
                  + " Stacktrace "
                  + err);

              }

            } catch (org.jets3t.service.i s3ex) {
              String err = LogUtil.stackTraceToString(s3ex);

              if (s3ex.getErrorCode() == null) {
                setIntValue(
                  s3ex.getMessage() + " " + bucketName2, 0);
                this
                .removeEntry("Exception in deletion of move bucket Error- "
                  + s3ex.getMessage()
                  + " Stacktrace " + err);
              } else {
                this
                .removeEntry("Exception in deleting move bucket "
                  + s3ex.getErrorCode() + " Stacktrace " + err);
              }
            }
          }

          // check retry count and failed table count
          this.retryCount++;
          // Automatic retry: with a retry count of 2 and failed rows left, passes 1 and 2 click
          // Retry, and pass 3 shows the Retry buttons instead.
          if (this.retryCount <= LogUtil.getRetryQueueCount()
            && failedTable.getRowCount() > 0) {
            setIntValue("Retrying the queue : " + retryCount, 0);
            retried = true;
            this.retryButton.doClick();
          } else {

            if (failedTable.getRowCount() > 0) {

              retryButton.setVisible(true);
              retryToolBar.setVisible(true);
              this.bucketPanel.retryButton
                .setVisible(true);
            } else {
              retryButton.setVisible(false);
              retryToolBar.setVisible(false);
              this.bucketPanel.retryButton
                .setVisible(false);
            }

            // Each failed row adds Failed : name Reason : reason to the bar and to detailBuffer,
            // which is then appended to currentBucket.failureDetails.
            if (addingToQueue || this.scheduler != null) {
              int count = failedModel.getRowCount();
              detailBuffer = new StringBuffer();

              if (count > 0) {
                detailBuffer.append("Detail : ");

                for (int index = 0; index < count; index++) {
                  String itemPath = null;

                  int itmIndex2 = 0;
                  try {
                    // first column is the full name
                    itemPath = (String) failedModel.getValueAt(index,
                      itmIndex2);
                  } catch (ArrayIndexOutOfBoundsException ARRex) {
                    setStatus("Exception caught while getting values for Temporary Counter - "
                      + ARRex.getMessage());
                  }

                  if (itemPath == null) {
                    itemPath = "";
                  }

                  String desc2 = null;
                  itmIndex2 = 9;
                  try {
                    // tenth column is the failure reason
                    desc2 = (String) failedModel.getValueAt(index, itmIndex2);
                  } catch (ArrayIndexOutOfBoundsException ARRex) {
                    setStatus("Exception caught while getting values for Failed Temporary Counter reason- "
                      + ARRex.getMessage());
                  }

                  if (desc2 == null) {
                    desc2 = "";
                  }

                  String output = "Failed : " + itemPath + " Reason : "
                    + desc2;
                  setIntValue(output, 0);

                  detailBuffer
                  .append("<br/>" + this.bucketName + "");
                  detailBuffer.append(": ");
                  detailBuffer.append(output);

                }

              }// if count
              currentBucket.failureDetails.append(detailBuffer);
              setIntValue(currentBucket.failureDetails
                .toString(), 0);

            }// adding in queue

            // EndTime gets the current time for a finished pass, or Interrupted when cancelled2
            // has been set by now.
            try {
              if (cancelled2) {
                updateEndTime(false);
              } else {
                updateEndTime(true);
              }
              if (!this.isClosing) {
                this.showStatistics();
                tabbedPane.setSelectedIndex(4);
              }
            } catch (Exception npe) {
              String err = LogUtil.stackTraceToString(npe);

              this
              .removeEntry("Error in runThread-2:"
                + npe.getMessage() + " Stacktrace " + err);

            }

            // print overall statistics here
            if (metadataMap != null) {
              // Summary per key: values are count:bytes text, and the byte part is formatted when
              // it parses, e.g. realfilecount with 12:2048 adds Actual File Count:12 Object(s)
              // followed by the formatted 2048 in brackets.
              errorBuffer = new StringBuffer();

              Enumeration<String> keys = metadataMap.keys();
              while (keys.hasMoreElements()) {
                String key = keys.nextElement();
                String name = key;

                Hashtable tbl2 = (Hashtable) metadataMap.get(key);

                StringBuffer buffer = new StringBuffer();
                buffer.append(this.bucketName);
                buffer.append(": ");
                buffer.append(name);
                buffer.append(":- ");

                if (tbl2 != null) {
                  Enumeration<String> enumerator2 = tbl2.keys();
                  while (enumerator2.hasMoreElements()) {
                    String type1 = enumerator2.nextElement();
                    buffer.append(" ");
                    if (type1.equalsIgnoreCase("realfilecount")) {
                      buffer.append("Actual File Count");
                    } else {
                      buffer.append(type1);
                    }

                    buffer.append(":");
                    Object fileValue = "0";
                    Object value = tbl2.get(type1);
                    String fullValue = value.toString();
                    String[] values = fullValue.split(":");
                    if (values.length > 0) {
                      fileValue = values[0];
                      buffer.append(fileValue);
                    }
                    if (values.length > 1) {
                      Object formattedValue = values[1];
                      try {
                        double val = Double.parseDouble(values[1]);
                        formattedValue = LogUtil
                          .formatBytes(Double.valueOf(val));
                        values[1] = (String) formattedValue;

                      } catch (Exception ns) {
                      }
                    }

                    if (values.length > 1) {
                      buffer.append(" Object(s) ");
                      buffer.append(" (" + values[1] + ")");
                    }
                  }
                }
                int tempInt = 0;
                setIntValue(buffer
                  .toString(), tempInt);
                errorBuffer.append("<b>Summary: </b>");
                errorBuffer.append(buffer.toString());
                // In add-to-queue mode the mail text grows key by key: lastMessage is passed back
                // in, and a separator line closes each part.
                if (addingToQueue) {
                  if (detailBuffer == null) {
                    detailBuffer = new StringBuffer();
                  }
                  this.lastMessage = this.buildMailMessage(
                    lastMessage, errorBuffer.toString(), detailBuffer
                      .toString());
                  lastMessage = lastMessage
                    + "<br/>---------------------------------------------------------------";
                }
              }

              if (!lastMessage.equalsIgnoreCase("")) {
                currentBucket.outputBuffer.append("<br/>"
                  + lastMessage);
              }

            }// metadatamap

            // Marks the queue as ended and reopens Process Queue; runningQueues is lowered on this
            // path only, not after a cancel or a retry.
            finished = true;
            processed = true;
            cancelled2 = true;
            processButton.setEnabled(true);
            currentBucket.runningQueues--;

          }// retry count

        }

      }// try
      catch (RuntimeException npe) {
        // An unexpected error still gets the retry check, without raising retryCount.
        String err = LogUtil.stackTraceToString(npe);

        this.removeEntry("Error in runThread:" + npe.getMessage()
          + " Stacktrace " + err);

        // check retry count and failed table count
        if (this.retryCount <= LogUtil.getRetryQueueCount()
          && failedTable.getRowCount() > 0) {
          setIntValue("Retrying the queue : " + retryCount, 0);
          retried = true;
          this.retryButton.doClick();
        }
      }// catch

    } finally {
      // Runs on every exit: normal end, cancel, retry or error. Worker threads are closed, except
      // after a retry, whose resetFailedQueues closes them before it runs the queue again; the
      // totals and timing are always written.
      try {
        if (!retried)
          closeRunningThreads();
      } catch (Exception npe3) {
        String err = LogUtil.stackTraceToString(npe3);

        this.removeEntry("Error in runThread-1:" + npe3.getMessage()
          + " Stacktrace " + err);
      }

      try {
        // Closing totals from the handler's counters: identical while adding is deletedCount,
        // identical with the index is added plus deleted plus listed, and requests made is
        // updatedCount.
        if (backupRunner != null && backupRunner.active) {
          setIntValue("Total " + backupRunner.deletedCount
            + " file(s) found identical while adding in queue.", 0);
          setStatus("Total " + backupRunner.deletedCount
            + " files found identical while adding in queue.");

          setIntValue(
            "Total "
              + (backupRunner.addedCount + backupRunner.deletedCount + backupRunner.listedCount)
              + " files found identical with index.", 0);
          setStatus("Total "
            + (backupRunner.addedCount + backupRunner.deletedCount + backupRunner.listedCount)
            + " files found identical with index.");

          setIntValue("Total " + backupRunner.updatedCount
            + " S3 requests made.", 0);
          setStatus("Total " + backupRunner.updatedCount
            + "  S3 requests made.");

        }

        // Outside add-to-queue mode the last summary also goes to the message bar.
        if (!addingToQueue) {
          if (errorBuffer != null
            && !errorBuffer.toString().equalsIgnoreCase("")) {
            this.selectEntry(errorBuffer.toString());
          }
        }

        int tempInt = 0;

        Calendar calendar2 = Calendar.getInstance();
        Date date2 = calendar2.getTime();
        long finishedAt2 = date2.getTime();

        String message = "Queue Processing is finished at: " + date2;
        // Elapsed milliseconds since startedAt, formatted by LogUtil.formatDuration.
        double totalSpentTime = finishedAt2 - startedAt;
        String displayTotalTime = LogUtil.formatDuration(totalSpentTime);
        currentBucket.setStatus(msgStartTime);
        currentBucket.setStatus(message);

        currentBucket.setStatus("Total time taken for queue processing: "
          + displayTotalTime);
        currentBucket
        .selectEntry("The Queue operation has been finished with queue name = "
          + getLowerCaseName());
        currentBucket.setIntValue("Total time taken for queue processing: "
          + displayTotalTime, tempInt);

        setIntValue("Completed.", 0);
        // log all api calls
        currentBucket.logRequestCounts();
      } catch (Exception f) {
        this.removeEntry("Error in finally in Queue panel :"
          + f.toString());
      }
    }// final

  }
	private JXTable secondaryTable = null;
	private JLabel progressLabel = null;
	private JLabel detailLabel = null;

	/**
	 * Marks the row with this ID in column 6 Failed. Only Upload and Download rows get a report,
	 * built from columns 3, 14 and 13 and the worker's name; other types log that no report exists
	 * and return unchanged. Then the change is pushed for the database, the failed table gets a
	 * row and the progress cell becomes a Completed JLabel, which repaintTable then passes over.
	 */
	private void reportFailed(String request, String cause) {

		try {
			String folder = "";
			String prefix = "";

			int column = 6;
			int row = database.findRowNumber(queueTableModel, column, request);
			int selectedRow = queueTable.convertRowIndexToModel(row);
			if (selectedRow == -1) {
				return;
			}
			BucketItemDetails status = new BucketItemDetails();

			Hashtable parameters = null;
			Object[] failedRow = null;

			OperationType operation;
			String destination = null;
			Object uploadWorker = null;

			String description = null;

			try {
				operation = (OperationType) queueTableModel.getValueAt(selectedRow, 9);
				destination = (String) queueTableModel.getValueAt(selectedRow, 3);
				prefix = (String) queueTableModel.getValueAt(selectedRow, 14);
				folder = (String) queueTableModel.getValueAt(selectedRow, 13);

				if (destination == null) {
					destination = "";
				}
				if (prefix == null) {
					prefix = "";
				}
				if (folder == null) {
					folder = "";
				}

			} catch (ArrayIndexOutOfBoundsException e) {
				setStatus("Exception caught while getting values for uploadQueueTableModel - " + e.getMessage());
				return;
			}
			uploadWorker = queueTableModel.getValueAt(selectedRow, 10);

			switch (operation) {
			case Upload:

				description = "ActionUpload";
				// The worker in column 10 must be of the type matching the row, or the cast throws
				// and the catch below logs it.
				parameters = createReport(destination, prefix, folder, cause, ((UploadFromQueueWorker) uploadWorker).getUploadName());
				break;
			case Download:
				description = "ActionDownload";
				parameters = createReport(destination, prefix, folder, cause, ((DownloadWorker) uploadWorker).getDownloadName());
				break;
			case Delete:

				description = "ActionDelete";
				break;
			case Copy:

				description = "ActionCopy";
				break;
			case Move:

				description = "ActionMove";
				break;
			case UpdateACL:

				description = "ActionUpdateACL";
				break;
			case UpdateMetaData:

				description = "ActionUpdateMetaData";
				break;
			case RestoreGlacierObject:

				description = "ActionRestoreGlacier";
				break;
			default:
				break;
			}

			if (parameters == null) {
				selectEntry("Unable to get report for operation - " + description);
				return;
			}

			failedRow = createStatusRow(parameters, request, operation);

			status.setRegion(description);
			status.setEndpoint(request);
			status.setToken("Failed");
			operation.toString();
			status.setParams(parameters);

			updateStatusUI(request, "Failed", status, 6);
			addStatusToTable(failedRow);

			queueTableModel.setValueAt(new JLabel("Completed"), selectedRow, 7);

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in failedThreads:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	/**
	 * Lowercase queue name, which the processors receive in runQueue.
	 */
	public final String getLowerCaseName() {
		return this.bucketName.toLowerCase();
	}

	/**
	 * Does nothing for a null list. Builds hashtableCache for the quick comparer, starts the
	 * lister if none exists yet, and starts an UploadQueueBuilder at minimum priority.
	 */
	private void startUpload(String username, String destination, String[] entries, boolean sync, Hashtable overrideParams, String scheme,
			boolean import_setting) {

		if (entries == null) {
			return;
		}

		try {
			if (destination == null) {
				destination = "";
			}

			accessKey = username;
			for (int index = 0; index < entries.length; index++) {
				if (entries[index] == null) {
					continue;
				}

				File sourceItem = null;
				String pathValue = entries[index];
				sourceItem = new File(pathValue);
				// A path that does not exist only produces a message; it is still entered in the
				// list.
				if (!sourceItem.exists()) {
					currentBucket.setIntValue("File/Folder " + sourceItem.getAbsolutePath() + " can not be initialized with quick comparer.", index);
				}

				// In debug mode each entry's one-level listing replaces hashtableCache, so with
				// several entries only the last listing remains.
				if (AppConfigBase.debugMode) {
					String keyPrefix = destination;
					hashtableCache = listFilesForUpload(sourceItem, keyPrefix);
				} else {
					Hashtable value = new Hashtable();

					// Otherwise one entry per path, keyed by its index; e.g. destination photos/
					// and folder /data/pics gives objectname photos/pics of type Folder.
					if (sourceItem.isDirectory()) {
						pathValue = pathValue.substring(pathValue.lastIndexOf(File.separator) + 1);

						value.put("objectname", destination + pathValue);
						value.put("Type", "Folder");
						value.put("VersionId", "null");
						hashtableCache.put(index + "", value);
					} else {
						value.put("objectname", destination + sourceItem.getName());
						value.put("Type", "File");
						value.put("VersionId", "null");
						hashtableCache.put(index + "", value);
					}
				}

			}

			currentPath = "";
			boolean removeFirstDir = false;

			createWorker(removeFirstDir);

			if (backupRunner != null) {
				backupRunner.active = true;
				backupRunner.transferMode = OperationType.Upload;
			}

			// The builder gets the service, controller, database, key prefix, queue name, owner
			// and report name before it starts; deleteThread keeps it so closeRunningThreads can
			// cancel it.
			deleteThread = new UploadQueueBuilder(username, entries, sync, overrideParams, this, import_setting);

			deleteThread.setService(this.s3Service);

			deleteThread.setStatusListener(currentBucket);
			deleteThread.setQueueStore(this.database);

			deleteThread.setKeyPrefix(destination);

			deleteThread.setWorkAreaName(bucketName);

			deleteThread.setOwnerId(currentFolder2);

			deleteThread.setReportFileName(scheme);
			deleteThread.setComponents(queueTable, statusLabel, progressLabel, detailLabel);

			deleteThread.setPriority(Thread.MIN_PRIORITY);

			deleteThread.setProgressMonitor(backupRunner);

			deleteThread.start();

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error while starting Upload:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	/**
	 * Download counterpart of startUpload: busy is passed to the lister, and the DownloadQueue is
	 * kept in aclEditor.
	 */
	private void startDownload(String username, Hashtable filesList, String path, String scheme,String outputFolder) {
		try {
			accessKey = username;
			currentPath = scheme;
			hashtableCache = filesList;

			QueuePanel instance=this;
			boolean doNotCreateWorker = this.busy;
			createWorker(doNotCreateWorker);

			if (backupRunner != null) {
				backupRunner.active = true;
				backupRunner.transferMode = OperationType.Download;
			}

			aclEditor = new DownloadQueue(username, filesList, path, scheme, this);
			aclEditor.setS3Service(this.s3Service);

			aclEditor.setStatusReporter(this.currentBucket);
			aclEditor.setTableUtil(this.database);

			aclEditor.setSourceName(bucketName);

			aclEditor.setReportFileName(outputFolder);
			aclEditor.setTableAndLabel(queueTable, progressLabel);

			aclEditor.setProgressReporter(backupRunner);

			aclEditor.setPriority(Thread.MIN_PRIORITY);
			aclEditor.start();

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in starting Download:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	/**
	 * Starts a DeleteQueueThread without a comparer listing; removeFile also chooses the trash
	 * delete path for the rows it produces.
	 */
	private void startDelete(String username, Hashtable files, String resourcePath, String scheme,boolean removeFile) {

		try {
			accessKey = username;

			currentPath = resourcePath;

			hashtableCache = files;

			deleteAction = new DeleteQueueThread(username, files, resourcePath, this);

			deleteAction.setService(this.s3Service);

			deleteAction.setOwnerWindow(this.currentBucket);
			deleteAction.setXmlHelper(this.database);
			deleteAction.setReportFileName(scheme);
			deleteAction.setMoveToTrash(removeFile);

			// closing follows the same flag that sends the files to trash; those rows get a
			// RowDeleteThread, which the delete worker (MQHelper) starts.
			this.closing = removeFile;
			this.useDeleteQueue = removeFile;
			deleteAction.setTableAndLabels(queueTable, statusLabel, progressLabel);

			deleteAction.start();

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in starting Delete:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	/**
	 * Lists the source objects into a new RemoteIndexHandler held in the bucket field; any Exception,
	 * checked or not, is logged here and the caller still goes on to start its own thread.
	 */
	private void startVersionedCopy(String lastVersion, String fromKey, g_2 destination) {
		try {

			String versioning = null;

			if (LogUtil.cache.containsKey("Sourceversoning")) {
				versioning = (String) LogUtil.cache.get("Sourceversoning");
			}

			TrashFolderLister bucketBrowser;
			// The Sourceversoning cache entry, when it reads true, sets the flag passed to the
			// lister.
			if (versioning != null && versioning.equalsIgnoreCase("true")) {
				boolean isFromGlacier = true;
				bucketBrowser = new TrashFolderLister(destination, isFromGlacier);
			} else {
				boolean isFromGlacier = false;
				bucketBrowser = new TrashFolderLister(destination, isFromGlacier);
			}

			bucket = new RemoteIndexHandler(currentBucket);
			bucket.transferMode = OperationType.Copy;
			bucketBrowser.setLogger(this);
			bucketBrowser.listObjects(lastVersion, hashtableCache, fromKey, bucket);
		} catch (Exception ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in starting Copy:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	/**
	 * accessKey takes the path argument here. backupRunner stays inactive for copies, the
	 * operation is named restore while cancelled is set, and the source is listed through
	 * startVersionedCopy before the CopyQueue starts.
	 */
	private void startCopyJob(String username, Hashtable files, String initialPath, String path, String scheme,
			g_2 destination, String mode) {
		try {
			accessKey = path;
			currentPath = scheme;
			hashtableCache = files;
			boolean useWindowActiveLock = false;
			createWorker(useWindowActiveLock);

			if (backupRunner != null) {
				backupRunner.active = false;
				backupRunner.transferMode = OperationType.Copy;
			}

			copyThread = new CopyQueue(username, files, initialPath, path, scheme, destination, this);
			copyThread.setDestService(this.s3Service);

			QueuePanel instance=this;
			if (cancelled) {
				copyThread.setOperationName("restore");
			} else {
				copyThread.setOperationName("copy");
			}
			copyThread.setSession(this.currentBucket);
			copyThread.setTableHelper(this.database);

			copyThread.setQueueName(bucketName);

			copyThread.setReportFileName(mode);
			copyThread.setTableAndLabels(queueTable, statusLabel, progressLabel);

			startVersionedCopy(username, initialPath, destination);

			copyThread.setPriority(Thread.MIN_PRIORITY);

			copyThread.setOwnerId(this.currentFolder2);

			copyThread.start();

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in starting Copy:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	/**
	 * Move counterpart of startCopyJob, with the MoveQueueThread kept in deleteWorker.
	 */
	private void startMoveJob(String username, Hashtable files, String initialPath, String path, String scheme,
			g_2 destination, String mode) {
		try {
			accessKey = path;
			currentPath = scheme;
			hashtableCache = files;

			boolean useWindowActiveLock = false;
			createWorker(useWindowActiveLock);

			if (backupRunner != null) {
				backupRunner.active = false;
				backupRunner.transferMode = OperationType.Move;
			}

			deleteWorker = new MoveQueueThread(username, files, initialPath, path, scheme, destination, this);
			deleteWorker.setDestinationService(this.s3Service);

			deleteWorker.setConnectionTester(this.currentBucket);
			deleteWorker.setXmlHelper(this.database);

			deleteWorker.setQueueId(bucketName);
			deleteWorker.setReportFileName(mode);
			deleteWorker.bindViews(queueTable, statusLabel, progressLabel);

			deleteWorker.setOwnerId(this.currentFolder2);

			startVersionedCopy(username, initialPath, destination);

			deleteWorker.setPriority(Thread.MIN_PRIORITY);
			deleteWorker.start();

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in starting Copy:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	/**
	 * Starts a RenameQueueThread kept in copyTasks; accessKey takes scheme and currentPath takes
	 * path, and no comparer listing is made.
	 */
	private void startRenameJob(String username, Hashtable files, String initialPath, String scheme, String path,
			String target, String mode) {
		try {
			accessKey = scheme;

			currentPath = path;

			hashtableCache = files;

			copyTasks = new RenameQueueThread(username, files, initialPath, scheme, target, this);

			copyTasks.setService(this.s3Service);
			copyTasks.setListener(this.currentBucket);
			copyTasks.setXmlStore(this.database);

			copyTasks.setCurrentKey(bucketName);
			copyTasks.setReportFileName(mode);
			copyTasks.setUiComponents(queueTable, statusLabel, progressLabel);

			copyTasks.setPriority(Thread.MIN_PRIORITY);
			copyTasks.start();

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in starting Copy:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	/**
	 * Checks the Upload permission first; Process Queue is made visible and the builder is
	 * recorded in pendingRows.
	 */
	public final void queueUpload(String provider, String target, String[] files, boolean replace, Hashtable properties, String callback,
			String element, boolean identifier) {
		try {
			if (!currentBucket.isActionAllowed(provider, S3Operation.Upload)) {
				String error = "You do not have the permission to Upload.";
				setIntValue(error, 0);
				return;
			}

			boolean uploadComplete = true;
			setButtonVisible(uploadComplete);
			this.startUpload(provider, target, files, replace, properties, element, identifier);
			pendingRows.add(deleteThread);

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in processing Upload:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	/**
	 * Like queueUpload, but hides Process Queue, does not record the builder in pendingRows, and
	 * then holds the caller for 1.5 s.
	 */
	public final void uploadDirect(String provider, String target, String[] files, boolean replace, Hashtable properties, String callback,
			String element, boolean identifier) {
		try {
			if (!currentBucket.isActionAllowed(provider, S3Operation.Upload)) {
				String error = "You do not have the permission to upload. ";
				setIntValue(error, 0);
				return;

			}

			boolean uploadComplete = false;
			setButtonVisible(uploadComplete);
			this.startUpload(provider, target, files, replace, properties, element, identifier);
			long timeoutInMilis = 1500;

			try {
				setStatus("Sleep(" + timeoutInMilis + ") while processing direct upload ");
				Thread.sleep(timeoutInMilis);
			} catch (InterruptedException ex) {
				String trace;
				trace = LogUtil.stackTraceToString(ex);
				removeEntry("Exception in process upload " + ex.getMessage() + " Stacktrace " + trace);
			}

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in processing UploadWithOutThread:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	/**
	 * Download counterpart of queueUpload.
	 */
	public final void queueDownload(String provider, Hashtable files, String source, String scheme, String destination, String element) {
		try {
			if (!currentBucket.isActionAllowed(provider, S3Operation.Download)) {
				String error = "You do not have the permission to download. ";
				setIntValue(error, 0);
				return;
			}

			boolean uploadComplete = true;

			setButtonVisible(uploadComplete);
			this.startDownload(provider, files, source, scheme, element);
			pendingRows.add(aclEditor);

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in processDownload:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	/**
	 * Replaces bucketBrowser with a new lister that feeds a ResumableTask for the given type; the
	 * initial path is handed to the task as its serialized object.
	 */
	public final void addToQueue(org.jets3t.service.c.x object, String initialPath, Hashtable files, String path, OperationType type) {
		try {
			accessKey = object.getName();
			setButtonVisible(false);

			ResumableTask progress = new ResumableTask(this, s3Service, object, type);
			progress.setSerializedObject(initialPath);

			final boolean useActiveBucketLock = this.busy;
			this.bucketBrowser = new TrashFolderLister(this.s3Service, useActiveBucketLock);
			bucketBrowser.setLogger(this);

			setIntValue("Adding to the queue has started for " + type, 0);

			bucketBrowser.listObjects(object.getName(), files, path, progress);

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in procesQueue:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	public final void downloadDirect(String provider, Hashtable files, String source, String scheme, String destination, String element) {
		try {
			if (!currentBucket.isActionAllowed(provider, S3Operation.Download)) {
				String error = "You do not have the permission to download. ";
				setIntValue(error, 0);
				return;
			}
			boolean uploadComplete = false;
			setButtonVisible(uploadComplete);
			this.startDownload(provider, files, source, scheme, element);
			long timeoutInMilis = 1500;

			try {
				setStatus("Sleep(" + timeoutInMilis + ") while processing direct download. ");
				Thread.sleep(timeoutInMilis);

			} catch (InterruptedException ex) {
				String trace;
				trace = LogUtil.stackTraceToString(ex);
				removeEntry("process Download " + ex.getMessage() + " Stacktrace " + trace);

			}
		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in processing DownloadWithOutThread:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	/**
	 * Either the bucket or the object delete permission is enough.
	 */
	public final void queueDelete(String provider, Hashtable files, String source, String scheme, String element, boolean identifier) {
		try {
			if (!currentBucket.isActionAllowed(provider, S3Operation.DeleteBucket)
					&& !currentBucket.isActionAllowed(provider, S3Operation.ObjectDelete)) {
				String error = "You do not have the permission to delete. ";
				setIntValue(error, 0);
				return;
			}

			boolean uploadComplete = true;

			setButtonVisible(uploadComplete);
			this.startDelete(provider, files, source, element, identifier);
			pendingRows.add(deleteAction);

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in processing Delete:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	public final void deleteDirect(String provider, Hashtable files, String source, String scheme, String destination, boolean identifier) {
		try {
			if (!currentBucket.isActionAllowed(provider, S3Operation.DeleteBucket)
					&& !currentBucket.isActionAllowed(provider, S3Operation.ObjectDelete)) {
				String error = "You do not have the permission to delete. ";
				setIntValue(error, 0);
				return;
			}

			boolean uploadComplete = false;
			setButtonVisible(uploadComplete);
			startDelete(provider, files, source, destination, identifier);
			long timeoutInMilis = 1500;

			try {
				setStatus("Sleep(" + timeoutInMilis + ") while processing direct delete ");
				Thread.sleep(timeoutInMilis);
			} catch (InterruptedException ex) {
				String trace;
				trace = LogUtil.stackTraceToString(ex);
				removeEntry("Process Delete " + ex.getMessage() + " Stacktrace " + trace);
			}
		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in processing DeleteWithoutThread:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	/**
	 * Arguments are passed on shifted: source becomes startMoveJob's initialPath, scheme its path,
	 * destination its scheme, identifier the destination service, and initialPath the report name.
	 */
	public final void moveDirect(String provider, Hashtable files, String source, String scheme, String destination, g_2 identifier,
			String element, String initialPath) {
		try {
			if (!currentBucket.isActionAllowed(provider, S3Operation.BucketMove)
					&& !currentBucket.isActionAllowed(provider, S3Operation.ObjectMove)) {
				String error = "You do not have the permission to move ";
				setIntValue(error, 0);
				return;
			}

			boolean uploadComplete = false;
			setButtonVisible(uploadComplete);
			this.startMoveJob(provider, files, source, scheme, destination, identifier, initialPath);
			long timeoutInMilis = 1500;

			try {
				setStatus("Sleep(" + timeoutInMilis + ") while processing direct move ");
				Thread.sleep(timeoutInMilis);
			} catch (InterruptedException ex) {
				String trace;
				trace = LogUtil.stackTraceToString(ex);
				removeEntry("Process Delete " + ex.getMessage() + " Stacktrace " + trace);
			}
		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in processing DeleteWithoutThread:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	/**
	 * Passes initialPath, scheme, path and target on to startRenameJob; element, superFolder and
	 * oldVersion are not passed on.
	 */
	public final void renameDirect(String username, Hashtable files, String initialPath, String scheme, String path, String target,
			String element, String superFolder, String oldVersion, String mode) {
		try {
			if (!currentBucket.isActionAllowed(username, S3Operation.ObjectRename)) {
				String error = "You do not have the permission to rename. ";
				setIntValue(error, 0);
				return;
			}

			boolean uploadComplete = false;

			setButtonVisible(uploadComplete);
			startRenameJob(username, files, initialPath, scheme, path, target, mode);
			long timeoutInMilis = 1500;

			try {
				setStatus("Sleep(" + timeoutInMilis + ") while processing direct rename ");
				Thread.sleep(timeoutInMilis);
			} catch (InterruptedException ex) {
				String trace;
				trace = LogUtil.stackTraceToString(ex);
				removeEntry("Process Delete " + ex.getMessage() + " Stacktrace " + trace);
			}

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in processing DeleteWithoutThread:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}
    private JXTable singleProcessTable = null;
    public JButton showButton = null;

    /**
     * Arguments map onto startCopyJob as initialPath targetFolder, path targetBucketName, scheme
     * sourceBucketName and report name permission; grantee is not passed on. An interrupted sleep
     * returns at once.
     */
    public final void copyDirect(String tableTypeName, Hashtable fileList,
            String targetFolder, String targetBucketName,
            String sourceBucketName, g_2 ownerAWS,
            String grantee, String permission) {
        try {
            if (!currentBucket.isActionAllowed(tableTypeName, S3Operation.ObjectCopy) && !currentBucket.isActionAllowed(tableTypeName, S3Operation.BucketCopy)) {
                setIntValue("You do not have the permission to copy. ", 0);
                return;
            }
            setButtonVisible(false);
            startCopyJob(tableTypeName, fileList, targetFolder, targetBucketName,
                    sourceBucketName, ownerAWS, permission);
            try {
                setStatus("Sleep(1500) while processing direct copy ");
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                removeEntry("Process Delete " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
                return;
            }
        } catch (RuntimeException e) {
            String strAccountName = LogUtil.stackTraceToString(e);
            removeEntry("Error in processing DeleteWithoutThread:" + e.getMessage() + " Stacktrace " + strAccountName);
        }
    }

    /**
     * Restores without a builder of its own: accessKey takes lastPath, which buildMailMessage may
     * have set, the source is listed, and a RestoreGlacierQueue starts at minimum priority before
     * the caller is held for 1.5 s.
     */
    public final void restoreDirect(String tableTypeName, Hashtable fileList,
            String targetFolder, g_2 ownerAWS,
            String permission, String accountName) {
        try {
            if (!currentBucket.isActionAllowed(tableTypeName, S3Operation.RestoreGlacier)) {
                setIntValue("You do not have the permission to restore. ", 0);
                return;
            }
            setButtonVisible(false);
            try {
                accessKey = lastPath;
                this.hashtableCache = fileList;
                createWorker(false);
                if (backupRunner != null) {
                    backupRunner.active = false;
                    backupRunner.transferMode = OperationType.Copy;
                }
                activeTransfer = new RestoreGlacierQueue(tableTypeName,
                        fileList, targetFolder, ownerAWS, this);
                activeTransfer.setS3ServiceSetting(s3Service);
                activeTransfer.setParentDialog(currentBucket);
                activeTransfer.setQueueDatabase(database);
                activeTransfer.setAccountName(bucketName);
                activeTransfer.setReportFileName(accountName);
                activeTransfer.setProgressComponents(queueTable, statusLabel2, countLabel);
                startVersionedCopy(tableTypeName, targetFolder, ownerAWS);
                activeTransfer.setPriority(Thread.MIN_PRIORITY);
                activeTransfer.notifyStatus(currentFolder2);
                activeTransfer.start();
            } catch (RuntimeException e) {
                String strAccountName = LogUtil.stackTraceToString(e);
                removeEntry("Error in starting Restore:" + e.getMessage() + " Stacktrace " + strAccountName);
            }
            try {
                setStatus("Sleep(1500) while processing direct restore ");
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                removeEntry("Process restore " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
                return;
            }
        } catch (RuntimeException e) {
            String strAccountName = LogUtil.stackTraceToString(e);
            removeEntry("Error in processing RestoreWithoutThread:" + e.getMessage() + " Stacktrace " + strAccountName);
        }
    }

    private void setButtonVisible(boolean visibilityFlag) {
        try {
            processButton.setVisible(visibilityFlag);
        } catch (RuntimeException e) {
            String strAccountName = LogUtil.stackTraceToString(e);
            removeEntry("Error in showing ProcessButton:" + e.getMessage() + " Stacktrace " + strAccountName);
        }
    }

    public final void setQueueTitle(String title) {
        if (frame != null) {
            frame.setTitle("Bucket Explorer Queue:" + title);
        }
    }

    /**
     * Shows a one-row view of the queue for a single-object operation. The table shares
     * queueTableModel; columns 2, 7, 11 and 12 get a quarter of the container width minus 15, e.g.
     * 800 gives 185, with 200 when that is negative, and the other columns are shrunk to zero.
     */
    public final void showSingleProcessPanel(ProgressPanelManager processPanelHandler,
            JComboBox logMessageCombo,
            String logMessage) {
        try {
            this.dialogHandler = processPanelHandler;
            this.messageCombo = logMessageCombo;
            active = false;
            JXTable table = createSingleFileTable();
            int colunWidth = (this.dialogHandler.progressPanel.getPanelsContainer().getWidth() / 4) - 15;
            if (colunWidth < 0) {
                // fall back to a fixed width when the container has no usable width
                colunWidth = 200;
            }
            // The loop stops before the last column, which createSingleFileTable has already
            // hidden.
            for (int idx = 0; idx < table.getColumnCount() - 1; idx++) {
                try {
                    if (idx == 2) {
                        table.getColumnModel().getColumn(idx).setPreferredWidth(colunWidth);
                        table.getColumnModel().getColumn(idx).setMinWidth(colunWidth);
                        table.getColumnModel().getColumn(idx).setMaxWidth(colunWidth);
                    } else if (idx == 7) {
                        table.getColumnModel().getColumn(idx).setPreferredWidth(colunWidth);
                        table.getColumnModel().getColumn(idx).setMinWidth(colunWidth);
                        table.getColumnModel().getColumn(idx).setMaxWidth(colunWidth);
                    } else if (idx == 11) {
                        table.getColumnModel().getColumn(idx).setPreferredWidth(colunWidth);
                        table.getColumnModel().getColumn(idx).setMinWidth(colunWidth);
                        table.getColumnModel().getColumn(idx).setMaxWidth(colunWidth);
                    } else if (idx == 12) {
                        table.getColumnModel().getColumn(idx).setPreferredWidth(colunWidth);
                        table.getColumnModel().getColumn(idx).setMinWidth(colunWidth);
                        table.getColumnModel().getColumn(idx).setMaxWidth(colunWidth);
                    } else {
                        table.getColumnModel().getColumn(idx).setPreferredWidth(0);
                        table.getColumnModel().getColumn(idx).setMinWidth(0);
                        table.getColumnModel().getColumn(idx).setMaxWidth(0);
                    }
                } catch (RuntimeException ex) {
                    // a column that cannot be sized is skipped
                }
            }
            //set progressbar to false 
            this.dialogHandler.setProgressBarVisible(false);
            table.repaint();
            table.revalidate();
            table.updateUI();
            JPanel panel = new JPanel(new BorderLayout());
            panel.setMinimumSize(new Dimension(this.dialogHandler.progressPanel.getPanelsContainer().getWidth(), 20));
            panel.setMaximumSize(new Dimension(this.dialogHandler.progressPanel.getPanelsContainer().getWidth(), 20));
            table.setBackground(panel.getBackground());
            table.setOpaque(false);
            panel.add(table, BorderLayout.WEST);

            java.net.URL buttonURL = MainController.class.getResource("/images/stop_single_process.png");
            ImageIcon icon = new ImageIcon(buttonURL);
            cancelButton = new JButton("", icon);
            cancelButton.setToolTipText("Stop Process");
            cancelButton.setVisible(true);
            cancelButton.setPreferredSize(new Dimension(20, 20));
            cancelButton.setMaximumSize(new Dimension(20, 20));
            cancelButton.setMinimumSize(new Dimension(20, 20));
            cancelButton.setSize(new Dimension(20, 20));
            panel.add(cancelButton, BorderLayout.EAST);

            java.net.URL buttonURL2 = MainController.class.getResource("/images/switch_to_queue_panel.png");
            ImageIcon icon2 = new ImageIcon(buttonURL2);
            showButton = new JButton("", icon2);
            showButton.setToolTipText("Show Process");
            showButton.setVisible(true);
            showButton.setPreferredSize(new Dimension(20, 20));
            showButton.setMaximumSize(new Dimension(20, 20));
            showButton.setMinimumSize(new Dimension(20, 20));
            showButton.setSize(new Dimension(20, 20));
            panel.add(showButton, BorderLayout.CENTER);
            try {
                this.dialogHandler.progressPanel.addPanel(panel);
            } catch (Exception exi) {
                throw new Exception("Exception caught while removing single progress panel "
                        + exi.getMessage());
            }
            panel.updateUI();
            panel.revalidate();
            this.dialogHandler.progressPanel.getContentPanel().repaint();
            this.dialogHandler.progressPanel.getContentPanel().updateUI();
            this.dialogHandler.progressPanel.getContentPanel().revalidate();
            if (logMessage != null && !logMessage.equalsIgnoreCase("")) {
                try {
                    int xPos = 60;
                    // Upload messages are placed at x 80, others at 60.
                    if (logMessage.contains("Upload")) {
                        xPos = 80;
                    }

                    LogUtil.showBalloonTip(logMessage, "<html><b>Single Object Operation</b></html>", 5,
                            this.dialogHandler.progressPanel.getContentPanel(), BalloonTip.Orientation.LEFT_ABOVE, BalloonTip.AttachLocation.ALIGNED,
                            xPos, 370);
                } catch (Exception ex) {
                    removeEntry("Exception in thread for showing tip for Single Object Operation for selected object - " + ex.getMessage()
                            + "Stacktrace " + LogUtil.stackTraceToString(ex) + " Cause " + ex.getCause());
                }
            }
            cancelButton.addActionListener(new SingleProcessCancelListener(this));
            showButton.addActionListener(new SingleProcessResetListener(this));
        } catch (Exception ex) {
            currentBucket.removeEntry("Exception in set Progress For Single Process "
                    + ex.getMessage());
        }
    }

    /**
     * Counts the JPanels in the progress container; 0 when there is no handler or container.
     */
    private int countSingleProcesses() {
        int totalSingleProcess = 0;
        try {
            if (this.dialogHandler == null || this.dialogHandler.progressPanel.getPanelsContainer() == null) {
                return 0;
            }

            Component[] allComponents = this.dialogHandler.progressPanel.getPanelsContainer().getComponents();
            if (allComponents == null) {
                return 0;
            }
            for (int i = 0; i < allComponents.length; i++) {
                if (allComponents[i] instanceof JPanel) {
                    totalSingleProcess++;
                }
            }
        } catch (Exception ex) {
            currentBucket.removeEntry("Exception in get Total Current Single Process "
                    + ex.getMessage());
        }
        return totalSingleProcess;
    }

    /**
     * Removes the panel holding cancelButton; when it is the last one, the shared progress bar is
     * shown again first and true is passed on removal.
     */
    final void checkAndCloseSingleProcess() {
        try {
            if (this.dialogHandler == null || this.cancelButton == null) {
                currentBucket.setStatus("panel or button  for stoping single process is null ");
                return;
            }
            JPanel currentSingleProcessPanel = (JPanel) cancelButton.getParent();
            int totalSingleProcess = countSingleProcesses();
            if (totalSingleProcess == 1) {
                // set the progress bar flag true
                this.dialogHandler.setProgressBarVisible(true);
                // now remove the current progress
                this.dialogHandler.removeProgressPanel(currentSingleProcessPanel, true);
            } else {
                this.dialogHandler.removeProgressPanel(currentSingleProcessPanel, false);
            }
        } catch (Exception ex) {
            currentBucket.removeEntry("Exception in check And Close Current Single Process "
                    + ex.toString());
        }
    }

    /**
     * Zero width hides the column while its data stays readable by the code.
     */
    private void hideColumn(JTable hierarchyTable, int columnId) {
        try {
            hierarchyTable.getColumnModel().getColumn(columnId).setPreferredWidth(0);
            hierarchyTable.getColumnModel().getColumn(columnId).setMinWidth(0);
            hierarchyTable.getColumnModel().getColumn(columnId).setMaxWidth(0);
        } catch (RuntimeException e) {
            String strAccountName = LogUtil.stackTraceToString(e);
            removeEntry("Error in hiding Column:" + e.getMessage() + " Stacktrace " + strAccountName);
        }
    }

    /**
     * Makes the window visible; the argument is ignored.
     */
    public final void showQueueFrame(boolean isCacheQueue) {
        this.frame.setVisible(true);
    }

    /**
     * True when any row is Pending, Pause or in a working status such as Uploading or Merging
     * Parts.
     */
    final boolean isPendingInQueue() {
        boolean returnVal = false;
        try {
            int queueTableCount = this.queueTableModel.getRowCount();
            for (int idx = 0; idx < queueTableCount; idx++) {
                String status = null;
                try {
                    status = (String) this.queueTableModel.getValueAt(idx, 5);
                } catch (ArrayIndexOutOfBoundsException ex) {
                    setStatus("Exception caught while getting values for: "
                            + status + "- Error - " + ex.getMessage());
                    continue;
                }
                if (status == null) {
                    continue;
                }
                setStatus("Current status of row Id " + idx + ":" + status);
                if (status.equalsIgnoreCase("Pending") || status.equalsIgnoreCase("Uploading")
                        || status.equalsIgnoreCase("Downloading")
                        || status.equalsIgnoreCase("Deleting") || status.equalsIgnoreCase("Copying")
                        || status.equalsIgnoreCase("Moving") || status.equalsIgnoreCase("Renaming")
                        || status.equalsIgnoreCase("Pause") || status.equalsIgnoreCase("Updating ACL")
                        || status.equalsIgnoreCase("Updating MetaData") || status.equalsIgnoreCase("Updating Version ACL")
                        || status.equalsIgnoreCase("Merging Parts") || status.equalsIgnoreCase("Restoring")) {
                    returnVal = true;
                    break;
                }
            }


        } catch (RuntimeException e) {
            String strAccountName = LogUtil.stackTraceToString(e);
            removeEntry("Error in isPendingInQueue:" + e.getMessage() + " Stacktrace " + strAccountName);
        }
        return returnVal;
    }

    private String lastPath = "";

	/**
	 * Set once errorCount reaches batchSize; from then on rows reach the table only through
	 * fillQueueFromChunk, which also holds autoRefresh false while it is set.
	 */
	boolean inProgress = false;

	/**
	 * Reads the records after chunkOffset, up to batchSize of them, and adds the Pending and
	 * Merging Parts entries to the table, e.g. chunkOffset 1000 and batchSize 500 ask for 1001 to
	 * 1500. Returns records read and entries handled; getChunk advances chunkOffset by the first
	 * number. Early exits return 0 and 0.
	 */
	final Vector fillQueueFromChunk(final String type) {
		Vector ret = new Vector();
		int totalRecords = 0;
		ret.add(0, 0);
		ret.add(1, 0);
		if (stopRequested) {
			return ret;
		}
		if (inProgress) {
			autoRefresh = false;

		}
		// While checkRange is filling the table directly, nothing is read, so the chunk reader
		// does not add the rows checkRange is adding.
		if (autoRefresh) {
			return ret;
		}
		int totalChunkRecords = 0;
		try {

			Hashtable<String, BucketItemDetails> chunkItems = null;
			long start = chunkOffset;
			long end = start + batchSize;
			setIntValue(
					"Reading chunk for process from " + start + " to " + end,
					0);
			chunkItems = database.getQueueItems(type, start + 1, end);
			if (chunkItems == null) {
				return ret;
			}
			Set keys = chunkItems.keySet();
			if (keys == null) {
				return ret;
			}
			Vector sortedKeys = new Vector(chunkItems.keySet());
			// Keys are sorted so rows enter the table in key order.
			Collections.sort(sortedKeys);
			if (chunkItems != null && chunkItems.size() != 0) {
				totalChunkRecords = chunkItems.size();
				setIntValue("Total "
						+ totalChunkRecords
						+ " records found in chunk  from "
						+ start
						+ " to "
						+ (start + ((totalChunkRecords == 0) ? 0
								: totalChunkRecords)), 0);

			} else {
				setIntValue("No records in chunk for process from " + start
						+ " to " + end, 0);
				return ret;
			}
			if (totalChunkRecords == 0) {
				totalRecords = -1;
			}

			for (int j = 0; j < totalChunkRecords; j++) {
				if (stopRequested) {
					break;
				}

				// A full table ends the read at entry j, and j is returned so the next read starts
				// there.
				if (queueTableModel.getRowCount() >= batchSize) {
					ret.set(0, j);
					ret.set(1, totalRecords);
					return ret;
				}

				Vector rowsToInsert = new Vector();
				BucketItemDetails itemDetails = chunkItems.get(sortedKeys
						.get(j));
				if (itemDetails == null) {
					continue;
				}// if entry is null for some reason
				String status = "";
				String eName = "";
				String id = "";
				status = itemDetails.getToken();
				eName = itemDetails.getActionName();
				id = itemDetails.getId();

				try {
					// Entries with other statuses are passed over but still counted in the first
					// return value, so the read position moves past them.
					if (status.equalsIgnoreCase("Pending")
							|| status.equalsIgnoreCase("Merging Parts")) {
					} else {
						continue;
					}
				} catch (RuntimeException e) {
					String stackTrace = LogUtil.stackTraceToString(e);
					this.removeEntry("startFillDataBaseQueue gettting status error-"
							+ e.getMessage() + " Stacktrace " + stackTrace);
				}
				String xml = itemDetails.getXml();
				if (null != xml) {
					XmlDocument xmldoc = new XmlDocument(xml);
					NodeList nodes = null;
					try {
						// The entry's XML holds an element named after its action; its children
						// become the row's fields and the ID is added to them.
						nodes = xmldoc.getElementsByName(eName);
					} catch (RuntimeException e) {
						String stackTrace = LogUtil
								.stackTraceToString(e);
						this.removeEntry("startFillDataBaseQueue gettting node values error-1 "
								+ e.getMessage() + " Stacktrace " + stackTrace);
					}
					if (nodes != null) {
						if (stopRequested) {
							break;
						}
						NodeList childNodes = null;
						if (nodes.item(0) != null) {
							childNodes = nodes.item(0).getChildNodes();
						}

						if (childNodes != null) {
							Hashtable hash = null;
							try {
								hash = xmldoc.toHashtable(childNodes);
							} catch (RuntimeException e) {
								String stackTrace = LogUtil
										.stackTraceToString(e);
								this.removeEntry("startFillDataBaseQueue gettting hash values error-2 "
										+ e.getMessage() + " Stacktrace "
										+ stackTrace);
								continue;
							}

							if (null != hash) {
								setStatus("Adding Details to Queue ID :" + id);
								hash.put("ID", id);

								if (stopRequested) {
									break;
								}

								String name = null;
								if (hash.get("ObjectName") != null) {
									name = (String) hash.get("ObjectName");
								}
								// SourceObjectName, when present, replaces ObjectName for the log
								// name.
								if (hash.get("SourceObjectName") != null) {
									name = (String) hash.get("SourceObjectName");
								}
								String logName = withPartPrefix(name, hash);

								if (eName.equalsIgnoreCase("ActionUpload")) {
									long sizeVal = 0;
									// A missing or non-numeric Size counts as 0 toward the byte
									// cap.
									try {
										sizeVal = Long.parseLong((String)hash.get("Size"));
									} catch (Exception e) {
										//nothing to handle
									}
									addTableRowWithPath(
											(String) hash.get("FilePath"),
											(String) hash.get("ObjectName"),
											(String) hash.get("BucketName"),
											(String) hash.get("ID"),
											OperationType.Upload,
													new UploadFromQueueWorker(
													runningThreads, sizeVal),
											xml, logName);
								}
								if (eName.equalsIgnoreCase("ActionDownload")) {
									addTableRowWithPath(
											(String) hash.get("FilePath"),
											(String) hash.get("ObjectName"),
											(String) hash.get("BucketName"),
											(String) hash.get("ID"),
											OperationType.Download,
											new DownloadWorker(runningThreads),
											xml, logName);
								}
								if (eName.equalsIgnoreCase("ActionDelete")) {
									// While the window is closing, deletes get a RowDeleteThread
									// and use FilePath as the path. Otherwise ObjectName fills
									// both path and name.
									if (!closing) {
										addTableRow(
												(String) hash.get("ObjectName"),
												(String) hash.get("ObjectName"),
												(String) hash.get("BucketName"),
												(String) hash.get("ID"),
												OperationType.Delete,
												new DeleteThread(runningThreads,
														OperationType.Delete),
												xml);
									} else {
										addTableRow(
												(String) hash.get("FilePath"),
												(String) hash.get("ObjectName"),
												(String) hash.get("BucketName"),
												(String) hash.get("ID"),
												OperationType.Delete,
												new RowDeleteThread(
														runningThreads), xml);
									}
								}
								if (eName.equalsIgnoreCase("ActionCopy")) {
									addTableRowWithPath(
											(String) hash.get("FilePath"),
											(String) hash.get("SourceObjectName"),
											(String) hash.get("SourceBucketName"),
											(String) hash.get("ID"),
											OperationType.Copy,
											new CopyWorker(runningThreads),
											xml, logName);
								}
								if (eName.equalsIgnoreCase("ActionMove")) {
									addTableRowWithPath(
											(String) hash.get("FilePath"),
											(String) hash.get("SourceObjectName"),
											(String) hash.get("SourceBucketName"),
											(String) hash.get("ID"),
											OperationType.Move,
											new MoveTask(runningThreads), xml, logName);
								}
								if (eName.equalsIgnoreCase("ActionRename")) {
									addTableRow(
											(String) hash.get("FilePath"),
											(String) hash.get("SourceObjectName"),
											(String) hash.get("SourceBucketName"),
											(String) hash.get("ID"),
											OperationType.Rename,
											new RenameWorker(runningThreads),
											xml);
								}
								if (eName.equalsIgnoreCase("ActionUpdateACL")) {
									addTableRow(
											(String) hash.get("ObjectName"),
											(String) hash.get("ObjectName"),
											(String) hash.get("BucketName"),
											(String) hash.get("ID"),
											OperationType.UpdateACL,
											new DeleteThread(runningThreads,
													OperationType.UpdateACL),
											xml);
								}
								if (eName
										.equalsIgnoreCase("ActionUpdateMetaData")) {
									addTableRow(
											(String) hash.get("ObjectName"),
											(String) hash.get("ObjectName"),
											(String) hash.get("BucketName"),
											(String) hash.get("ID"),
											OperationType.UpdateMetaData,
											new DeleteThread(
													runningThreads,
													OperationType.UpdateMetaData),
											xml);
								}
								if (eName.equalsIgnoreCase("ActionRestoreGlacier")) {
									addTableRow(
											(String) hash.get("FilePath"),
											(String) hash.get("SourceObjectName"),
											(String) hash.get("SourceBucketName"),
											(String) hash.get("ID"),
											OperationType.RestoreGlacierObject,
											new RestoreCopyWorker(runningThreads),
											xml);
								}
								totalRecords += 1;
								if (stopRequested) {
									break;
								}

							}
						}
					}
				}

			}// for loop ends
			sortedKeys.clear();

		} catch (Exception e) {
			// A failure is logged and also shown in a dialog, and 0 and 0 are returned.
			String stackTrace = LogUtil.stackTraceToString(e);
			this.removeEntry("Exception in Getting chunk" + e.getMessage()
					+ " Stacktrace " + stackTrace);
			stackTrace = LogUtil.stackTraceToString(e);
			new StackTraceFormatter("Exception Caught", stackTrace, e, frame)
					.showDialog();
			return ret;
		} // catch

		ret.set(0, totalChunkRecords);
		ret.set(1, totalRecords);

		return ret;

	}

	private void addTableRow(String path, String name, String bucketName,
			String id, OperationType type, Thread worker, String paramsXml) {
		addTableRowWithPath(path, name, bucketName, id, type, worker,
				paramsXml, null);
	}

	/**
	 * Row insertion is done by DatabaseQueue, which also receives batchSize.
	 */
	private void addTableRowWithPath(String path, String name,
			String bucketName, String id, OperationType type, Thread worker,
			String paramsXml, String sourcePath) {
		try {
			database.addToQueueTable(queueTable, path, name, bucketName, id,
					batchSize, worker, type, paramsXml, sourcePath);

		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			this.removeEntry("Exception in addToTableFromChunk"
					+ e.getMessage() + " Stacktrace " + stackTrace);

		}

	}

	/**
	 * Starts the chunk reader once; closeRunningThreads sets the field to null, so a later pass
	 * builds a new one. Starting a terminated thread again throws IllegalThreadStateException,
	 * which is logged.
	 */
	public final void startChunkThread() {
		try {
			if (chunkThread == null) {
				chunkThread = new GetChunkThread(this, "Chunk");
				chunkThread.start();
			}
			if (null != chunkThread) {
				if (chunkThread.getState() == Thread.State.TERMINATED) {
					chunkThread.start();
				}
			}

		} catch (java.lang.IllegalThreadStateException e) {
			this.setStatus("Error in runChunk:" + e.getMessage());
		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			this.removeEntry("Error in runChunk:" + e.getMessage()
					+ " Stacktrace " + stackTrace);
		}

	}

	/**
	 * No new statistics thread is started while an earlier one is alive.
	 */
	public final void startStatistics() {
		try {
			if (statisticsThread != null && statisticsThread.isAlive()) {
				return;
			}
			statisticsThread = new StatisticsThread(this, "Stat");

		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			this.removeEntry("Error in runStatistics:" + e.getMessage()
					+ " Stacktrace " + stackTrace);
		}

		statisticsThread.start();
	}

	public final void showQueue(final String name) {
		showQueueWindow(name, true);
	}

	/**
	 * The frame is built once with DO_NOTHING_ON_CLOSE, so closing goes through
	 * QueueWindowCloseListener and closeFrame. Size and position are set on each call, and the
	 * window is shown only outside add-to-queue mode when visibility is true. A null helper makes
	 * the last step throw NullPointerException, which is logged.
	 */
	public final void showQueueWindow(final String name, final boolean visibility) {
		try {
			if (frame == null) {
				frame = new JFrame("Bucket Explorer Queue");
				frame.setTitle("Bucket Explorer Queue:" + name);

				frame.setJMenuBar(menuBar);
				java.net.URL imURL = com.lordara.main.QueuePanel.class
						.getResource("/images/lordara.png");
				ImageIcon image = new ImageIcon(imURL);
				frame.setIconImage(image.getImage());
				frame.getContentPane().add(queuePanel);

				frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				QueueWindowCloseListener closingListener = new QueueWindowCloseListener(
						this);
				frame.addWindowListener(closingListener);

			}
			frame.setPreferredSize(new Dimension(900, 570));
			frame.pack();

			LogUtil.computeCenterLocation(frame.getWidth(), frame.getHeight());
			frame.setLocation(LogUtil.centerX, LogUtil.centerY);

		

			if (!addingToQueue && visibility) {
				frame.setVisible(true);
			}
			s3Service.c = helper.service.c;

		} catch (Exception e) {

			String stackTrace = LogUtil.stackTraceToString(e);
			this.removeEntry("Error in process:" + e.getMessage()
					+ " Stacktrace " + stackTrace);

		}

	}

	// Reads the queue error log and offers to report the warnings found in it.
	private void handleErrorLog(File file) {
		BufferedReader br = null;
		if (!file.exists()) {
			return;
		}
		// An empty file is not read; lines starting with # are left out, and collecting stops once
		// more than 1000 characters are held.
		if (file.length() != 0) {
			try {

				StringBuilder fileBuilder = new StringBuilder("");
				br = new BufferedReader(new InputStreamReader(new FileInputStream(
						file),Charset.forName("UTF-8")));
				String strLine = null;
				/* read log line by line */
				while (true) {
					strLine = br.readLine();
					if (strLine != null) {
						if(!strLine.startsWith("#")) {
							fileBuilder.append(strLine+"\n");
						} else if(strLine.startsWith("#Errors sent to Support Team") && fileBuilder.length() > 0) {
							// a new report header starts: drop what was collected before it
							fileBuilder.delete(0, fileBuilder.length()-1);
						}
						
							if (strLine != null
									&& fileBuilder.length() > 1000) {
								break;
							}
					}else {
						break;
					}
				}
				
				String str=fileBuilder.toString().trim();
				if(str.length()>0){
					Exception e = new Exception(str);
					new StackTraceFormatter(
							"We found some warnings in the queue logs. Although these warnings have not created any critical issues but you can report them to our support team to make our product better. Thanks",
							fileBuilder.toString(), e, file, true, this.frame)
							.showDialog();
				}
			} catch (IOException e) {
				this.setStatus("IOException in handleError log in QueuePanel "
						+ e.getMessage());
			} finally {
				try {
					// When the reader could not be opened, br is null and close throws
					// NullPointerException, which the RuntimeException branch logs.
					br.close();
				} catch (IOException e) {
					this.setStatus("Exception while closing reader in handleErrorlog "
							+ e.getMessage());
				} catch (RuntimeException e) {
					this.setStatus("Runtime Exception while closing reader in handleErrorLogs "
							+ e.getMessage());
				}
			}
		}

	}

	/*
	 * This method iterates through the queue entries, gets the worker of each
	 * entry and terminates the action appropriately by calling its terminate
	 * method.
	 */

	private void stopAllOperations() {
		try {
			int rowIndex;
			Thread thread = null;
			// The worker group is suspended while the rows are walked and resumed afterwards.
			if (runningThreads != null) {
				runningThreads.suspend();
			}

			int rowCount = queueTableModel.getRowCount();
			// Rows are walked from the last, and each index is checked against the current row
			// count, so rows removed meanwhile are passed over.
			for (int i = (rowCount - 1); i >= 0; i--) {
				rowIndex = i;
				if (rowIndex >= 0
						&& rowIndex < queueTableModel.getRowCount()) {
					String key = null;
					try {
						key = (String) queueTableModel.getValueAt(rowIndex, 5);
					} catch (ArrayIndexOutOfBoundsException e) {
						this.setStatus("Exception caught while getting values for: "
								+ key + "-Error- " + e.getMessage());
						continue;
					}
					if (key != null) {
						rowIndex = queueTable.convertRowIndexToModel(rowIndex);
						OperationType obj = null;
						try {
							try {
								obj = (OperationType) queueTable.getValueAt(
										rowIndex, 9);
							} catch (ArrayIndexOutOfBoundsException e) {
								this.setStatus("Exception caught while getting values for: "
										+ obj + "-Error- " + e.getMessage());
							}
							if (obj != null) {
								switch (obj) {
								case Upload: {
									UploadFromQueueWorker uploadWorker = (UploadFromQueueWorker) getValueAtRow(rowIndex);
									if (uploadWorker != null) {
										uploadWorker.stopUpload();
									}
									break;
								}
								case Download: {
									DownloadWorker downloadWorker = (DownloadWorker) getValueAtRow(rowIndex);
									if (downloadWorker != null) {
										downloadWorker.cancel();
									}
									break;
								}
								case Delete:
									thread = (Thread) getValueAtRow(rowIndex);
									if (thread != null) {

										if (thread instanceof RowDeleteThread) {
											((RowDeleteThread) thread).stopUpload();
										} else if (thread instanceof DeleteThread) {
											((DeleteThread) thread).stopOperation();

										}else {
											try{
												thread.stop();
												}catch(SecurityException ex) {
													this.setStatus("SecurityException caught while deleting object from Queue - "  + ex.getMessage());
												}
										}
									}
									break;
								case Copy:
									thread = (Thread) getValueAtRow(rowIndex);
									if (thread != null) {
										if (thread instanceof CopyWorker) {
											((CopyWorker) thread).cancel();
										}else {
											try{
												thread.stop();
											}catch(SecurityException ex) {
												this.setStatus("SecurityException caught while Copying object from Queue - "  + ex.getMessage());
											}
										}
									}
									break;
								case Move:
									thread = (Thread) getValueAtRow(rowIndex);
									if (thread != null) {
										if (thread instanceof MoveTask) {
											((MoveTask) thread).cancelMove();
										}else {
											try{
												thread.stop();
											}catch(SecurityException ex) {
												this.setStatus("SecurityException caught while Moving object from Queue - "  + ex.getMessage());
											}
										}
									}
									break;
								// Only a RenameQueueThread worker is cancelled here;
								// closeRunningThreads, called at the end, cancels RenameWorker and
								// DeleteThread workers found in the group.
								case Rename:
								case UpdateACL:
								case UpdateMetaData:
									thread = (Thread) getValueAtRow(rowIndex);
									if (thread != null &&thread instanceof RenameQueueThread) {
											((RenameQueueThread) thread).cancel();
									
									}
									break;
								default:
									break;
								}
								if (rowIndex == -1) {
									return;
								}

							}
						} catch (ArrayIndexOutOfBoundsException ae) {
							String stackTrace = LogUtil
									.stackTraceToString(ae);
							this.setStatus("Error in stopAllOperations to find TYPE and continue :"
									+ ae.getMessage()
									+ " Stacktrace "
									+ stackTrace);
						}
					}

				}
			}

			if (runningThreads != null) {
				runningThreads.resume();
			}
			closeRunningThreads();
		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			this.removeEntry("Error in stopAllOperation:" + e.getMessage()
					+ " Stacktrace " + stackTrace);
		}

	}

	/**
	 * Sets the stop flags, stops the chunk, status and repaint threads and sets them to null, asks
	 * each builder and queueHelper to stop, then stops queue workers found in runningThreads and
	 * in pendingRows. Each of the three stages has its own try block, so a failure in one does not
	 * skip the others.
	 */
	private void closeRunningThreads() {
		try {
			finished = true;
			stopRequested = true;
			cancelled2 = true;

			if (crawler != null) {
				selectEntry("Closing Crawler.");
				crawler.stopRequested = true;
			}

			if (chunkThread != null) {
				chunkThread.stop();
				chunkThread = null;
			}
			if (queueThread != null) {
				queueThread.stop();
				queueThread = null;
			}
			if (downloadThread != null) {
				downloadThread.stop();
				downloadThread = null;
			}
			if (deleteThread != null) {
				deleteThread.cancel();
			}
			if (aclEditor != null) {
				aclEditor.requestStop();
			}

			if (deleteAction != null) {
				deleteAction.reset();
			}
			if (copyThread != null) {
				copyThread.finish();
			}

			if (deleteWorker != null) {
				deleteWorker.reset();
			}
			if (copyTasks != null) {
				copyTasks.cancel();
			}
			if (queueHelper != null) {
				queueHelper.stop();
			}

		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			removeEntry("Error in closing AllRunningThreads:-0" + e.getMessage() + " Stacktrace " + stackTrace);
		}
		try {

			if (runningThreads != null) {
				// Slots past the enumerated count stay null and match no instanceof test.
				Thread[] deleteAction = new Thread[runningThreads.activeCount()];
				runningThreads.enumerate(deleteAction);

				for (int index = 0; index < deleteAction.length; index++) {
					try {
						Thread taskWorker = deleteAction[index];
						if (taskWorker instanceof UploadFromQueueWorker) {
							UploadFromQueueWorker taskWorkerRow = (UploadFromQueueWorker) taskWorker;
							taskWorkerRow.stopUpload();
						}
						if (taskWorker instanceof DownloadWorker) {
							DownloadWorker Workr = (DownloadWorker) taskWorker;
							Workr.cancel();
						}
						if (taskWorker instanceof RowDeleteThread) {
							RowDeleteThread deleteWorker = (RowDeleteThread) taskWorker;
							deleteWorker.stopUpload();
						}
						if (taskWorker instanceof CopyWorker) {
							CopyWorker copyWorker = (CopyWorker) taskWorker;
							copyWorker.cancel();
						}
						if (taskWorker instanceof MoveTask) {
							MoveTask moveTask = (MoveTask) taskWorker;
							moveTask.cancelMove();
						}
						if (taskWorker instanceof RenameWorker) {
							RenameWorker RenWorker = (RenameWorker) taskWorker;
							RenWorker.cancel();
						}
						if (taskWorker instanceof DeleteThread) {
							DeleteThread ProcessOperation = (DeleteThread) taskWorker;
							ProcessOperation.stopOperation();
						}
					} catch (RuntimeException e) {
						String stackTrace = LogUtil.stackTraceToString(e);
						removeEntry("Exception in Closing AllRunningThreads -1 " + e.getMessage() + " Stacktrace "
								+ stackTrace);
					}

				}
			}
		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			removeEntry("Error in closing AllRunningThreads:-2" + e.getMessage() + " Stacktrace " + stackTrace);

		}

		try {
			if (pendingRows != null) {
				for (int index = 0; index < pendingRows.size(); index++) {
					Object threadForCancel = pendingRows.get(index);
					if (threadForCancel instanceof UploadFromQueueWorker) {
						UploadFromQueueWorker fromQueueWorker = (UploadFromQueueWorker) threadForCancel;
						fromQueueWorker.stopUpload();
					} else if (threadForCancel instanceof DownloadWorker) {
						DownloadWorker downloadWorker = (DownloadWorker) threadForCancel;
						downloadWorker.cancel();
					} else if (threadForCancel instanceof RowDeleteThread) {
						RowDeleteThread deleteWorker = (RowDeleteThread) threadForCancel;
						deleteWorker.stopUpload();
					} else if (threadForCancel instanceof CopyWorker) {
						CopyWorker copyWorker = (CopyWorker) threadForCancel;
						copyWorker.cancel();
					} else if (threadForCancel instanceof MoveTask) {
						MoveTask moveWorker = (MoveTask) threadForCancel;
						moveWorker.cancelMove();
					} else if (threadForCancel instanceof RenameWorker) {
						RenameWorker renameWorker = (RenameWorker) threadForCancel;
						renameWorker.cancel();
					} else if (threadForCancel instanceof DeleteThread) {
						DeleteThread queueOperation = (DeleteThread) threadForCancel;
						queueOperation.stopOperation();
					}
				}
			}
		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			removeEntry("Error in closing AllRunningThreads:-3" + e.getMessage() + " Stacktrace " + stackTrace);
		}
	}

	/**
	 * Stops the checked rows that are in a working status.
	 */
	public final synchronized void stopSelectedOperations() {
		try {
			Integer[] selectedRows = getRunningRows();
			stopOperationsForRows(selectedRows);
		}

		catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			removeEntry("Error in stopping AllSelectedOperations:" + e.getMessage() + " Stacktrace " + stackTrace);
		}
	}

	/**
	 * Walks the rows from the last. Each row's worker in column 10 is stopped, a Stopped report is
	 * built from columns 3, 14 and 13, and the row ID in column 6 keys the status change.
	 */
	public final synchronized void stopOperationsForRows(Integer[] selectedRows) {
		if (selectedRows == null)
			return;
		try {
			for (int i = selectedRows.length - 1; i >= 0; i--) {
				int row = selectedRows[i].intValue();

				if ((row != -1) && (row < queueTableModel.getRowCount())) {
					int modelRow = queueTable.convertRowIndexToModel(row);
					OperationType type = null;
					String bucket = null;
					String filePath = null;
					String startTime = null;
					String key = null;
					String token = null;
					Hashtable reportDetails = null;
					BucketItemDetails bucketDetails = new BucketItemDetails();
					try {
						type = (OperationType) queueTableModel.getValueAt(modelRow, 9);
						if (type == null)
							continue;
						bucket = (String) queueTableModel.getValueAt(modelRow, 6);
						if (bucket == null) {
							continue;
						}
						filePath = (String) queueTableModel.getValueAt(modelRow, 3);
						startTime = (String) queueTableModel.getValueAt(modelRow, 14);
						key = (String) queueTableModel.getValueAt(modelRow, 13);
						if (filePath == null)
							filePath = "";
						if (startTime == null)
							startTime = "";
						if (key == null)
							key = "";
					} catch (ArrayIndexOutOfBoundsException e) {
						setStatus("Exception caught while getting values for uploadQueueTableModel - " + e.getMessage());
						continue;
					}

					// Stays true only for Rename, and for Delete when the worker is neither a
					// RowDeleteThread nor a DeleteThread. Only those rows are marked Failed and
					// added to the failed table below.
					boolean markFailed = true;

					switch (type) {
					case Upload: {
						UploadFromQueueWorker uploadWorker = (UploadFromQueueWorker) this
								.getValueAtRow(modelRow);
						String Location = null;
						if (uploadWorker != null) {
							uploadWorker.stopUpload();
							Location = uploadWorker.getUploadName();
						}
						// The worker's upload name goes into the report's StartTime slot, as
						// createReport stores its fifth argument there.
						reportDetails = this.createReport(filePath, startTime, key, "Stopped", Location);
						markFailed = false;
						token = "ActionUpload";
						break;
					}
					case Download: {
						DownloadWorker downloadWorker = (DownloadWorker) this
								.getValueAtRow(modelRow);
						String path = null;
						if (downloadWorker != null) {
							downloadWorker.cancel();
							path = downloadWorker.getDownloadName();
						}
						reportDetails = this.createReport(filePath, startTime, key, "Stopped", path);
						markFailed = false;
						token = "ActionDownload";
						break;
					}
					case Delete: {
						Object worker = getValueAtRow(modelRow);
						if (worker instanceof RowDeleteThread) {
							RowDeleteThread deleteWorker = (RowDeleteThread) worker;
							if (deleteWorker != null)
								deleteWorker.stopUpload();
							reportDetails = this.createReport(filePath, startTime, "", "Stopped", "");
							markFailed = false;
						} else if (worker instanceof DeleteThread) {
							DeleteThread deleteWorker = (DeleteThread) worker;
							if (deleteWorker != null)
								deleteWorker.stopOperation();
							reportDetails = this.createReport(filePath, startTime, "", "Stopped", "");
							markFailed = false;
						}
						token = "ActionDelete";
						break;
					}
					case Copy: {
						CopyWorker copyWorker = (CopyWorker) getValueAtRow(modelRow);
						if (copyWorker != null)
							copyWorker.cancel();
						reportDetails = this.createReport(filePath, startTime, "", "Stopped", "");
						token = "ActionCopy";
						markFailed = false;
						break;
					}
					case Move: {
						MoveTask moveTask = (MoveTask) getValueAtRow(modelRow);
						if (moveTask != null)
							moveTask.cancelMove();
						reportDetails = this.createReport(filePath, startTime, "", "Stopped", "");
						token = "ActionMove";
						markFailed = false;
						break;
					}
					case Rename: {
						RenameWorker renameWorker = (RenameWorker) getValueAtRow(modelRow);
						if (renameWorker != null)
							renameWorker.cancel();
						reportDetails = this.createReport(filePath, startTime, "", "Stopped", "");
						token = "ActionRename";
						break;
					}
					case UpdateACL: {
						DeleteThread aclWorker = (DeleteThread) this
								.getValueAtRow(modelRow);
						String bktName = null;
						if (aclWorker != null) {
							aclWorker.stopOperation();
							bktName = aclWorker.getStartTime();
						}
						reportDetails = this.createReport(filePath, startTime, "", "Stopped", bktName);
						token = "ActionUpdateACL";
						markFailed = false;
						break;
					}
					case UpdateMetaData: {
						DeleteThread metaWorker = (DeleteThread) this
								.getValueAtRow(modelRow);
						String bktName = null;
						if (metaWorker != null) {
							metaWorker.stopOperation();
							bktName = metaWorker.getStartTime();
						}
						reportDetails = this.createReport(filePath, startTime, "", "Stopped", bktName);
						token = "ActionUpdateMetadata";
						markFailed = false;
						break;
					}
					case RestoreGlacierObject: {
						RestoreCopyWorker restoreWorker = (RestoreCopyWorker) getValueAtRow(modelRow);
						if (restoreWorker != null)
							restoreWorker.cancel();
						reportDetails = this.createReport(filePath, startTime, "", "Stopped", "");
						token = "ActionRestoreGlacier";
						markFailed = false;
						break;
					}
					}

					Object[] failedRow = createStatusRow(reportDetails, bucket, type);

					bucketDetails.setRegion(token);
					bucketDetails.setEndpoint(bucket);
					bucketDetails.setToken("Failed");
					String op = type.toString();
					bucketDetails.setParams(reportDetails);
					// Only rows left with markFailed are marked Failed, listed in the failed table
					// and given a Completed progress label.
					if (markFailed) {

						this.updateStatusUI(bucket, "Failed", bucketDetails, 6);
						if (failedRow != null)
							this.addStatusToTable(failedRow);

						if (modelRow != -1) {
							queueTableModel.setValueAt(new JLabel("Completed"), modelRow, 7);
						}

					}

				}
			}

		} catch (RuntimeException e) {
			String st = LogUtil.stackTraceToString(e);
			removeEntry("Error in stopAllSelectedOperations with one argument:" + e.getMessage() + " Stacktrace " + st);
		}
	}

	/**
	 * Builds a Failed row in the history tables' column order, with the ID at index 7 and the type
	 * at 8; a null report throws inside and gives null.
	 */
	private Object[] createStatusRow(Hashtable reportDetails, String bucket, OperationType type) {

		Object[] failedRowStatus = null;
		try {
			if (bucket == null)
				bucket = "";
			failedRowStatus = new Object[] { reportDetails.get("FilePath"), reportDetails.get("StartTime"),
					reportDetails.get("EndTime"), reportDetails.get("TotalTimeTaken"), reportDetails.get("TotalSize"),
					reportDetails.get("BytesTranfered"), "Failed", bucket, type, reportDetails.get("StatusReason") };

		} catch (Exception e) {
			String st = LogUtil.stackTraceToString(e);
			removeEntry("Error in getObject:" + e.getMessage() + " Stacktrace " + st);
		}
		return failedRowStatus;
	}

	/**
	 * Fields are stored by position, not by parameter name: the first argument becomes BucketName,
	 * the second ObjectName, the third FilePath, the fourth StatusReason (Interrupted when blank)
	 * and the fifth StartTime (now when blank). EndTime is now, TotalTimeTaken their difference,
	 * and both sizes are 0.00B.
	 */
	private Hashtable createReport(String totalSize, String bytesTranfered, String totalBytes, String errorMessage,
			String bucketName) {
		Hashtable reportDetails = new Hashtable();

		try {
			if ((errorMessage == null) || (errorMessage.equalsIgnoreCase("")))
				errorMessage = "Interrupted";
			if ((bucketName == null) || (bucketName.equalsIgnoreCase("")))
				bucketName = LogUtil.formatNow("");
			String sourcePath = LogUtil.formatNow("");
			reportDetails.put("StartTime", bucketName);
			reportDetails.put("EndTime", sourcePath);
			String timeDiff = LogUtil.getTimeDifference(bucketName, sourcePath);
			reportDetails.put("TotalTimeTaken", timeDiff);
			reportDetails.put("TotalSize", "0.00B");
			reportDetails.put("BytesTranfered", "0.00B");
			reportDetails.put("StatusReason", errorMessage);
			reportDetails.put("FilePath", totalBytes);
			reportDetails.put("UserName", System.getProperty("user.name"));
			reportDetails.put("BucketName", totalSize);
			reportDetails.put("ObjectName", bytesTranfered);
		} catch (Exception e) {
			String st = LogUtil.stackTraceToString(e);
			removeEntry("Error in getReport:" + e.getMessage() + " Stacktrace " + st);
		}

		return reportDetails;
	}

	/**
	 * Adds a row unless one with the same ID in column 7 is already there; at 1000 rows the oldest
	 * is removed first.
	 */
	private synchronized void addStatusToTable(Object[] failedRow) {
		try {
			int rowNumber = LogUtil.findRowIndex(failedModel, 7, failedRow[7].toString());
			try {
				if (rowNumber == -1) {
					if (failedModel.getRowCount() >= 1000)
						failedModel.removeRow(0);
					failedModel.addRow(failedRow);
				}
			} catch (RuntimeException e) {
				String st = LogUtil.stackTraceToString(e);
				removeEntry("add status to table " + e.getMessage() + " Stacktrace " + st);
			}
		} catch (Exception e) {
			String st = LogUtil.stackTraceToString(e);
			removeEntry("Error in addStatusToTable:" + e.getMessage() + " Stacktrace " + st);
		}
	}

	public final DefaultTableModel getUploadQueueModel() {
		return queueTableModel;
	}

	public final int findRowIndex(String tableRowIndex, int uploadTableIndex) {
		return database.findRowNumber(queueTableModel, uploadTableIndex, tableRowIndex);
	}

	/**
	 * Finds the row by ID in column 6, hands that row and column 5 to updateQueueStatusUI, and
	 * pushes the details for the next database write; an unknown ID changes nothing.
	 */
	public final void updateStatusUI(String bucket, String status, BucketItemDetails details, int rowIndex) {
		try {
			int row = database.findRowNumber(queueTableModel, 6, bucket);
			if ((row >= 0) && (row < queueTableModel.getRowCount())) {
				database.updateQueueStatusUI(queueTableModel, status, row, 5);
				applyChange(details, StackAction.Push);
			}
		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			removeEntry("Error in updating StatusUI:" + e.getMessage() + " Stacktrace " + stackTrace);
		}
	}

	/**
	 * Pauses or resumes the worker threads of checked rows in a working status; Pending, finished
	 * and failed rows are passed over. Pause suspends the thread and shows Pause, Resume resumes
	 * it and restores the operation's status text. Without a matching worker the old status is
	 * written back unchanged.
	 */
	public final void doOperationOnSelectedRows(QueueControl action) {
		try {

			Integer[] selectedRows = getCheckedRows();
			if (selectedRows == null)
				return;
			if (action == null)
				return;

			for (int i = 0; i < selectedRows.length; i++) {
				String oldStatus = null;
				int row = selectedRows[i].intValue();
				if (row == -1)
					continue;
				try {
					Object obj = queueTable.getValueAt(row, 5);
					if ((obj instanceof String)) {
						oldStatus = (String) obj;
					}
				} catch (ArrayIndexOutOfBoundsException e) {
					String stackTrace = LogUtil.stackTraceToString(e);
					setStatus("Error in doOperationOnSelectedRows to find STATUS and continue :" + e.getMessage()
							+ " Stacktrace " + stackTrace);
					continue;
				}
				if ((oldStatus == null) || (oldStatus.equalsIgnoreCase("Pending"))
						|| (oldStatus.equalsIgnoreCase("Success")) || (oldStatus.equalsIgnoreCase("Skipped"))
						|| (oldStatus.equalsIgnoreCase("Identical")) || (oldStatus.equalsIgnoreCase("Failed")))
					continue;
				Thread threadmanual = null;
				String operation = "";
				int modelRow = queueTable.convertRowIndexToModel(row);
				OperationType type = null;
				try {
					Object obj = queueTable.getValueAt(modelRow, 9);
					if ((obj instanceof OperationType)) {
						type = (OperationType) obj;
					}
					if (type == null)
						continue;
				} catch (ArrayIndexOutOfBoundsException e) {
					String stackTrace = LogUtil.stackTraceToString(e);
					setStatus("Error in doOperationOnSelectedRows to find TYPE and continue :" + e.getMessage()
							+ " Stacktrace " + stackTrace);
					continue;
				}
				switch (type) {
				case Upload:
					operation = "Uploading";
					if ((getValueAtRow(modelRow) instanceof UploadFromQueueWorker))
						threadmanual = (UploadFromQueueWorker) getValueAtRow(modelRow);
					break;
				case Download:
					operation = "Downloading";
					if ((getValueAtRow(modelRow) instanceof DownloadWorker))
						threadmanual = (DownloadWorker)getValueAtRow(
								modelRow);
					break;
				case Delete:
					operation = "Deleting";
					if ((getValueAtRow(modelRow) instanceof RowDeleteThread))
						threadmanual = (RowDeleteThread) getValueAtRow(modelRow);
					break;
				case Copy:
					operation = "Copying";
					if ((getValueAtRow(modelRow) instanceof CopyWorker))
						threadmanual = (CopyWorker)getValueAtRow(
								modelRow);
					break;
				case Move:
					operation = "Moving";
					if ((getValueAtRow(modelRow) instanceof MoveTask))
						threadmanual = (MoveTask) getValueAtRow(modelRow);
					break;
				case Rename:
					operation = "Renaming";
					if ((getValueAtRow(modelRow) instanceof RenameWorker))
						threadmanual = (RenameWorker) getValueAtRow(modelRow);
					break;
				case RestoreGlacierObject:
					operation = "Restoring";
					if ((getValueAtRow(modelRow) instanceof RestoreCopyWorker))
						threadmanual = (RestoreCopyWorker) getValueAtRow(modelRow);
					break;
				}

				if (threadmanual != null)
					switch (action) {
					case Pause:
						oldStatus = "Pause";
						// Thread.suspend stops the worker where it is; the row then shows Pause,
						// which countPausedRows counts.
						threadmanual.suspend();
						break;
					case Resume:
						oldStatus = operation;
						threadmanual.resume();
					}
				queueTableModel.setValueAt(oldStatus, modelRow, 5);
			}
		}

		catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			removeEntry("Error in doOperationOnSelectedRows:" + e.getMessage() + " Stacktrace " + stackTrace);
		}
	}

	/**
	 * Builds the All, None, Running and Paused buttons, whose listeners check rows in the queue
	 * table.
	 */
	private void initToolbar() {
		try {
			mainToolBar = new JToolBar();
			allButton = new JButton("All");
			allButton.addActionListener(new FilterAllListener(this));
			deleteButton = new JButton("None");
			deleteButton.addActionListener(new FilterNoneListener(this));
			propertiesButton = new JButton("Running");
			propertiesButton.addActionListener(new FilterRunningListener(this));
			downloadButton = new JButton("Paused");
			downloadButton.addActionListener(new PauseActionListener(this));

			mainToolBar.add(allButton);
			mainToolBar.add(deleteButton);
			mainToolBar.add(propertiesButton);
			mainToolBar.add(downloadButton);

			mainToolBar.setFloatable(false);
		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			removeEntry("Error in initializing Toolbar:" + e.getMessage() + " Stacktrace " + stackTrace);
		}
	}
	private CommonQueueProcessor main;
	private AdvancedPreferencePanel txtConf =null;
	private boolean stop=false;
	/**
	 * Console area set by setOutputArea; add-to-queue messages are appended to it.
	 */
	private TextArea consoleArea =null;
	
	/**
	 * Turns Failed entries in the database back into Pending and reloads the statistics; then,
	 * whatever happened, it stops the workers, clears the state flags, shows the Queued Files tab,
	 * clears the failed table and runs runQueue again on the calling thread.
	 */
	public final void resetFailedQueues() {
		try {
			String queue="UPDATE "+bucketName+" SET status='Pending' WHERE status='Failed'";
			database.executeUpdateQuery(queue);
			
			//Refresh statistics
			Hashtable statisticsTable = new Hashtable();
			database.refreshStatisticsPanel(statisticsTable);
			statistics.put("Statistics", statisticsTable);
			try{
			if( statisticsTable.get("TotalProcessedFileSize") != null){
				bytesTransferred = Long.valueOf( String.valueOf(statisticsTable.get("TotalProcessedFileSize"))).longValue();
			}}catch(NumberFormatException nfe){
				String error=LogUtil.stackTraceToString(nfe);
				removeEntry("NumberFormatException in updateAllFailedQueues() " +nfe.getMessage()+" Stacktrace "+error);
			}
			setStatus("Exit from getAllPendingQueues()");
		}catch(Exception e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Exception in updateAllFailedQueues() " +e.getMessage()+" Stacktrace "+error);
		}
		finally{
			try{
				closeRunningThreads();
				resetQueueState();
				tabbedPane.setSelectedIndex(0);
				LogUtil.clearJXTable(failedTable);runQueue();
			}catch(Exception ex){
				String error=LogUtil.stackTraceToString(ex);
				removeEntry("Exception in updateAllFailedQueues() " +ex.getMessage()+" Stacktrace "+error);
			}
		}

	}
	/*Resets the queue state flags before retrying*/
	

	private void resetQueueState() {
		// Clears the flags that end the runQueue and chunk loops, rewinds chunkOffset to 0 so
		// reading starts from the beginning again, zeroes errorCount and sets bucketName3 to
		// false; each processor's stop state is cleared too.
		try{
			finished=false;
			stopRequested=false;
			cancelled2=false;
			initialized=true;
			paused2=false;
			inProgress=false;
			deadline=-1;
			checkedFlag=false;
			autoRefresh=false;
			chunkOffset=0;	
			errorCount=0;
			bucketName3="false";
			if(deleteThread!=null){
				deleteThread.setCancelled(false);
			}
			if(aclEditor!=null)
				aclEditor.clearStop(false);
			if(copyThread!=null)
				copyThread.setRetry(false);
			
			if(deleteWorker!=null)
				deleteWorker.setPaused(false);
			if(deleteAction!=null)
				deleteAction.setReadOnly(false);
			if(copyTasks!=null)
				copyTasks.resetCancelled(false);
			
			if(main!=null){
				main.resume(false);
			}
		}catch (Exception e) {
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Exception while retrying process in queue"+e.getMessage()+" Stacktrace "+error);
		}
	}
	/*
	 * To get selected rows in queuePanel
	 */
	private Integer[] getCheckedRows() {
		// Model rows whose column 0 holds the text true; null when there are none.
		Vector resultSet=new Vector();
		try{
			String selected=null;
			for(int row=0;row<queueTableModel.getRowCount();row++){
				selected=null;
				try {
					selected=(String)queueTableModel.getValueAt(row, 0);
				} catch (ArrayIndexOutOfBoundsException e) {
					setStatus("Exception caught while getting values for: "+selected+"-error - "+e.getMessage());
				}
				if(selected!=null && selected.equalsIgnoreCase("true")){
					resultSet.add(Integer.valueOf(row));
				}
			}
			if(resultSet.isEmpty()) return null;
		}catch(RuntimeException e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Error in getting SelectedTableRows:"+e.getMessage()+" Stacktrace "+error);
		}
		return (Integer[])resultSet.toArray(new Integer[resultSet.size()]);
	}
	/**
	 * Checked rows whose status is one of the working statuses.
	 */
	private Integer[] getRunningRows() {
		Vector resultSet=new Vector();
		try{
			String selected=null;
			for(int row=0;row<queueTableModel.getRowCount();row++){
				selected=null;
				String status=null;
				try {
					selected=(String)queueTableModel.getValueAt(row, 0);
				} catch (ArrayIndexOutOfBoundsException e) {
					setStatus("Exception caught while getting values for: "+selected+"-error - "+e.getMessage());
				}
				try {
					status=(String)queueTableModel.getValueAt(row, 5);
				} catch (ArrayIndexOutOfBoundsException e) {
					setStatus("Exception caught while getting values for: "+(String)null+"-error - "+e.getMessage());
				}
				if((selected!=null && status!=null) && selected.equalsIgnoreCase("true")){
					if(status.equalsIgnoreCase("Uploading") || status.equalsIgnoreCase("Downloading") || status.equalsIgnoreCase("Deleting") || status.equalsIgnoreCase("Copying") || status.equalsIgnoreCase("Moving") || status.equalsIgnoreCase("Renaming") || status.equalsIgnoreCase("Updating ACL") || status.equalsIgnoreCase("Updating MetaData") || status.equalsIgnoreCase("Updating Version ACL") || status.equalsIgnoreCase("Restoring")){
						resultSet.add(Integer.valueOf(row));
					}
				}
			}
			// Same contract as getCheckedRows(): null when no selected row is running.
			if(resultSet.isEmpty()) return null;
		}catch(RuntimeException e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Error in getting SelectedTable RunningRows:"+e.getMessage()+" Stacktrace "+error);
		}
		return (Integer[])resultSet.toArray(new Integer[resultSet.size()]);
	}


	/*
	 * Checks whether nothing is left pending and the queue thread has ended
	 */
	private boolean canExitQueue(){
		try{
			if(isAddToQueueInProgress())
				return false;
			// The statuses the workers have pushed are written first, so the count and the report see them.
			applyChange(null, StackAction.Pop);
			try{
				String queue="SELECT COUNT(ID) as totalPending FROM "+this.bucketName+" WHERE status='Pending'";
				deadline=database.getAggregateValue(queue, "totalPending");
				if(deadline==-1)
					setStatus("Unable to get total pending.");
				else
					setIntValue("Total pending till now : "+deadline,0);
			}catch(RuntimeException e){
				String error=LogUtil.stackTraceToString(e);
				removeEntry("Error in setting Value To StopQueue:"+e.getMessage()+" Stacktrace "+error);
			}
			
			// A failed count (-1) also counts as nothing pending; e.g. 0 or -1 allow exit, while 3
			// does so only if the chunk reader has ended and no row is active.
			if(deadline<=0)
				return true;
			
			if(chunkThread!=null && !chunkThread.isAlive() && !isPendingInQueue())
				return true;
				return false;
		}catch(RuntimeException e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry("exitFromQueue:"+e.getMessage()+" Stacktrace "+error);
		}
		return false;
	}

	
	/**
	 * show status in single thread operation
	 */
	public final void showStatistics(){
		// With dialogHandler set, a balloon reports the result and the single-process panel is
		// closed; success wins over skipped and failed, since it is assigned last. Otherwise a
		// StatisticsLoaderThread runs and the caller waits for it to end.
		try {
			String message="";
			isClosing = true;
			setStatus("show statistics method called : "+ Calendar.getInstance().getTime().toString());
			if(dialogHandler !=null){
					if(failedModel.getRowCount() >0)
							message="Operation got Failed";
					if(skippedModel.getRowCount() >0)
							message=(String) skippedModel.getValueAt(0, 9);
					if(successModel.getRowCount() >0)
							message="Operation got Success";
				if(!message.equalsIgnoreCase("")){
					try{
					if(message!= null && !message.equalsIgnoreCase("")){
						try{
							LogUtil.showBalloonTip(message, "<html><b>Operation Status for Single Object</b></html>", 
									5, dialogHandler.progressPanel.getContentPanel(), 
									Orientation.LEFT_ABOVE, 
									AttachLocation.ALIGNED, 
									60,370);
						}catch(Exception be){
								String error=LogUtil.stackTraceToString(be);
								currentBucket.removeEntry("Exception in thread for showing tip for Operation status for selected object - " + be.getMessage() + "Stacktrace "+ error +" Cause " + be.getCause() );
						}
					}}catch(Exception e){
							currentBucket.setStatus("Exception in run threads " + e.getMessage());
					}
				}
				checkAndCloseSingleProcess();
				setStatus("Single process running, so Statistics was ignored");
					isClosing=false;
				return;
			}
			setStatus("Enter in showStatistics ");
			bucketPanel.setQueuedText("calculating...");
			Thread fl=null;
			fl=new StatisticsLoaderThread(this);
			fl.start();
			try {
				fl.join();
			} catch (InterruptedException e) {
			}
			setStatus("Exit from showStatistics  ");
		}catch (Exception e) {
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Error in showStatistics:"+e.getMessage()+" Stacktrace "+error);
		}
	}
	@Override
	public final Object getSelection() {
		return this;
	}
	/**
	 * sets the debug trace level
	 */
	public final void setDebugTrace(String debug) {
		// The level is handed to LogUtil.debugTrace by setStatus on every debug message.
		try{
			debugTrace=debug;
		}catch(RuntimeException e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Error in setDebugtrace"+e.getMessage()+" Stacktrace "+error);
		}
	}
	/**
	 * writes a debug message for the queue panel
	 */
	@Override
	public final void setStatus(String msg) {
		// Debug messages go through LogUtil.debugTrace with the level set by setDebugTrace.
		try{
			LogUtil.debugTrace(msg,debugTrace,debugLogger);
		}catch(RuntimeException e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry(" Error in writeDebug"+e.getMessage()+" Stacktrace "+error);
		}
	}
	/**
	 * writes a debug message with the given trace level
	 */
	@Override
	public final void addEntry(String stateLevel, String msg) {
		try{
			 LogUtil.debugTrace(stateLevel, msg, debugLogger);
		}catch (RuntimeException e) {
			String error=LogUtil.stackTraceToString(e);
			removeEntry(" Error in writeDebug"+e.getMessage()+" Stacktrace "+error);
		}
	}
	/**
	 * Writes to the error logger; most catch blocks in this class report through it.
	 */
	@Override
	public final void removeEntry(String msg) {
		errorLogger.error(" "+msg);
	}
	/**
	 * adds an info message to the message bar
	 */
	@Override
	public final void selectEntry(String msg) {
		try{
			setIntValue(msg,0);
		}catch (RuntimeException e) {
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Error in writeInfo"+e.getMessage()+" Stacktrace "+error);
		}
	}
	/**
	 * In add-to-queue mode the message goes only to the console area, standard output and the info
	 * log. A combo gets it at index with at most 100 items kept, a list has its model replaced by
	 * one holding just this message, and a text field shows it.
	 */
	@Override
	public final void setCellValue(String msg, Object object, int index) {
		try{
			if(addingToQueue){
				if(consoleArea !=null)
					consoleArea.append(msg+"\n");
				System.out.println(msg);
				infoLogger.info(msg);
				return;
			}
			if (object instanceof JComboBox){
			    synchronized (this) {
					try{
						JComboBox targetCombo=(JComboBox)object;
						if(targetCombo.getItemCount() >=100){
							targetCombo.removeItemAt(targetCombo.getItemCount() -1);
						}
						infoLogger.info(msg);
						targetCombo.insertItemAt(msg,index);
						try {
							targetCombo.setSelectedIndex(index);
						}catch (Exception e) {
							setStatus("Exception caught while set selected for index "+ e.toString());
						}
					}catch(RuntimeException e){
						String error=LogUtil.stackTraceToString(e);
						removeEntry("Error in addMessageToBar ComboBox :"+e.getMessage()+" Stacktrace "+error);
					}			
			}
			}
			if (object instanceof JList) {
				synchronized (this) {
					try{
						JList list= (JList)object;
						DefaultListModel listModel=new DefaultListModel();
						list.setModel(listModel);
						infoLogger.info(msg);
						listModel.addElement(msg);
						if (list.isSelectedIndex(index)){
						}
					}catch(RuntimeException e){
						String error=LogUtil.stackTraceToString(e);
						removeEntry("Error in addMessageToBar List"+e.getMessage()+" Stacktrace "+error);
					}
				}
			}
			if(object instanceof JTextField){
				synchronized (this) {
					try{
						infoLogger.info(msg);
						JTextField textField= (JTextField) object;
						textField.setText(msg);
					}catch(RuntimeException e){
						String error=LogUtil.stackTraceToString(e);
						removeEntry("Error in addMessageToBar TextField"+e.getMessage()+" Stacktrace "+error);
					}
				}
			}
		}catch (ArrayIndexOutOfBoundsException e) {
			setStatus("Error : array out of bound exception while adding to message bar in queue panel1"+e.getMessage());	
		}catch(RuntimeException e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Error in addMessageToBar(3 argument):"+e.getMessage()+" Stacktrace "+error);
		}
	}
	/**
	 * Adds the message on combo box/console
	 */
	@Override
	public final void setIntValue(String msg, int index) {
		// Message bar entry at the given index; at 100 items the last one is dropped first, e.g. a
		// full bar loses item 99 before the insert. In add-to-queue mode the message goes to the
		// console instead.
		try{
			if(!addingToQueue){
				if(messageCombo !=null ){
					synchronized (this) {
						if(messageCombo.getItemCount() >=100)
							messageCombo.removeItemAt(messageCombo.getItemCount() -1);
						infoLogger.info(msg);
						messageCombo.insertItemAt(msg,index);
						try {
							messageCombo.setSelectedIndex(index);
						}catch (Exception e) {
							setStatus("Exception caught while set selected for index "+ e.toString());
						}
					}
				}
			}
			else{
				if(consoleArea !=null)
					consoleArea.append(msg+"\n");
				System.out.println(msg);
				infoLogger.info(msg);
			}
		}catch (ArrayIndexOutOfBoundsException e) {
			 setStatus("Error : array out of bound exception while adding to message bar in queue panel2"+e.getMessage());	
		}catch(RuntimeException e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Error in addMessageToBar(2) "+e.getMessage()+" Stacktrace "+error);
		}
	}
	/**
	 * Optionally shows the message in a dialog, then adds it at the top of the bar; the index
	 * argument is not used.
	 */
	@Override
	public final void setFlagValue(String msg, boolean flag,int index) {
		try{
			if(flag){
				JOptionPane.showMessageDialog(frame,msg);
			}
			if(!addingToQueue){
				if(messageCombo !=null){
					synchronized (this) {
						if(messageCombo.getItemCount() >=100)
							messageCombo.removeItemAt(messageCombo.getItemCount() -1);
						infoLogger.info(msg);
						messageCombo.insertItemAt(msg,0);
						try {
							messageCombo.setSelectedIndex(0);
						}catch (Exception e) {
							setStatus("Exception caught while set selected for index "+ e.toString());
						}
					}
				}
			}else{
				if(consoleArea !=null)
					consoleArea.append(msg+"\n");
				System.out.println(msg);
				infoLogger.info(msg);
			}
		}catch (ArrayIndexOutOfBoundsException e) {
			 setStatus("Error : array out of bound exception while adding to message bar in queue panel3"+e.getMessage());	
		}catch(RuntimeException e){
			String error=LogUtil.stackTraceToString(e);
			removeEntry("Error in addMessageToBar(2) "+e.getMessage()+" Stacktrace "+error);
		}
	}
	@Override
	public final void setStringValue( String msg, String value) {
		cacheMap.put(msg,value);
	}
	@Override
	public final Hashtable getSettings() {
		return cacheMap;
	}
    private MainController currentFolder = null;
    /**
     * Next value handed out by getTimestamp, starting at 1.
     */
    private long sequence = 1;
    /**
     * Items inserted into the database by checkRange; getChunk waits when a chunk would reach past
     * this count.
     */
    long addedCount = 0;

    /**
     * Receives batches from the builders: inserts them into the database, adds to the statistics
     * and, until inProgress is set, also places them in the table. A null or empty batch only
     * flushes pending status changes, which is how updateQueueStatusLoop and getChunk use it. A
     * full disk returns false; other failures are logged and return false.
     */
    @Override
    public final synchronized boolean checkRange(Hashtable bucketItemTable, String operationType, double totalSize) {
        try {
            if (bucketItemTable != null && bucketItemTable.size() > 0) {
                //insert the items into the queue database
                boolean insertedToDB;
                try {
                    // addedCount grows only after a successful insert, since a throwing insert
                    // skips this line.
                    insertedToDB = database.insertIntoQueue(bucketName, bucketItemTable);
                    addedCount = addedCount + (long) (bucketItemTable.size());
                } catch (Exception dce) {
                    // Only the exact disk-full message returns quietly; anything else is wrapped
                    // and reaches the outer catch.
                    if (dce.getMessage().equalsIgnoreCase("There is not enough space on the disk")) {
                        return false;
                    } else {
                        throw new Exception(dce);
                    }
                }
                if (insertedToDB == true) {
                    //update the statistics
                    synchronized (statistics) {
                        // The Statistics entry holds a sub-table per action name plus TotalSize
                        // and TotalProcessedFileSize; closeFrame saves it and the lock on the map
                        // keeps concurrent batches from interleaving their updates.
                        Hashtable ht = null;
                        ht = (Hashtable) statistics.get("Statistics");
                        if (ht == null) {
                            ht = new Hashtable();
                            statistics.put("Statistics", ht);
                        }
                        Hashtable ht2 = null;
                        ht2 = (Hashtable) ht.get(operationType);
                        if (ht2 == null) {
                            ht2 = new Hashtable();
                            ht.put(operationType, ht2);
                        }


                        switch (operationType) {
                            case "ActionUpload":
                                ht2.put("TotalCount", startTime);
                                break;
                            case "ActionDownload":
                                ht2.put("TotalCount", downloadCount);
                                break;
                            case "ActionCopy":
                                ht2.put("TotalCount", copyCount);
                                break;
                            case "ActionMove":
                                ht2.put("TotalCount", elapsedTime);
                                break;
                        }

                        //Total size
                        double total = 0.0;
                        // TotalSize must already hold a Double; the batch's size is added to it.
                        if (ht.get("TotalSize") != null) {
                            total = (double) ht.get("TotalSize");
                        }
                        ht.put("TotalSize", total + totalSize);
                        ht.put("TotalProcessedFileSize", bytesTransferred);
                    }

                    initialized = true;
                    // Rows go straight into the table only before inProgress; autoRefresh tells
                    // fillQueueFromChunk to hold off meanwhile.
                    if (!inProgress) {
                        autoRefresh = true;
                        addToQueueTable(bucketItemTable);
                        rowsChanged = true;
                    } else {
                        autoRefresh = false;
                    }

                } else {
                    currentBucket.addEntry("Unable to insert into database for queue " + bucketName, "on");
                }
            }
            if (inProgress) {
                autoRefresh = false;
            }
            // Every call ends by writing the collected status changes to the database.
            applyChange(null, StackAction.Pop);
            return true;
        } catch (Exception e) {
            String stacktrace = LogUtil.stackTraceToString(e);
            removeEntry("Error in insert and Update" + e.getMessage() + " Stacktrace " + stacktrace);
            return false;
        }
    }

    /**
     * Places a batch in the table in key order. Keys must be Long; Identical items and unknown
     * action types are passed over, and a full table ends the batch.
     */
    private void addToQueueTable(Hashtable bucketItemTable) {

        OperationType operationType = null;
        Vector sortedKeys = null;

        try {
            //Skip adding to the table once batchSize rows have been added

            if (inProgress == false && errorCount >= batchSize) {
                // Once errorCount reaches batchSize, inProgress is set and later batches stay in
                // the database until resetQueueState, e.g. with 500 the 501st row is left to the
                // chunk reader.
                inProgress = true;
            }
            if (inProgress) {
                return;
            }

            sortedKeys = new Vector(bucketItemTable.keySet());
            //sort the keys
            Collections.sort(sortedKeys);

            for (Object key : sortedKeys) {
                operationType = null;
                BucketItemDetails bucketItemDetails = (BucketItemDetails) bucketItemTable.get(((Long) key).longValue());

                if (bucketItemDetails.getActionType().equalsIgnoreCase("ActionUpload")) {
                    operationType = OperationType.Upload;
                }
                if (bucketItemDetails.getActionType().equalsIgnoreCase("ActionDownload")) {
                    operationType = OperationType.Download;
                }
                if (bucketItemDetails.getActionType().equalsIgnoreCase("ActionDelete")) {
                    operationType = OperationType.Delete;
                }
                if (bucketItemDetails.getActionType().equalsIgnoreCase("ActionRestoreGlacier")) {
                    operationType = OperationType.RestoreGlacierObject;
                }
                if (bucketItemDetails.getActionType().equalsIgnoreCase("ActionCopy")) {
                    operationType = OperationType.Copy;
                }
                if (bucketItemDetails.getActionType().equalsIgnoreCase("ActionMove")) {
                    operationType = OperationType.Move;
                }
                if (bucketItemDetails.getActionType().equalsIgnoreCase("ActionRename")) {
                    operationType = OperationType.Rename;
                }
                if (bucketItemDetails.getActionType().equalsIgnoreCase("ActionUpdateACL")) {
                    operationType = OperationType.UpdateACL;
                }
                if (bucketItemDetails.getActionType().equalsIgnoreCase("ActionUpdateMetaData")) {
                    operationType = OperationType.UpdateMetaData;
                }

                if (operationType != null) {
                    Hashtable headerData = bucketItemDetails.getHeaderData();
                    Hashtable metadata = bucketItemDetails.getMetadata();
                    String errorCode = bucketItemDetails.getToken();
                    String xmlString = database.buildXmlString(headerData, metadata, bucketItemDetails.getActionType(), bucketItemDetails.getObjectKey());

                    if (errorCode != null && errorCode.equalsIgnoreCase("Identical")) {
                        continue;
                    }

                    // The log name is prefixed with the part number when the header data has one.
                    String lambdaMessage = withPartPrefix(bucketItemDetails.getItemName(), headerData);
                    
                    if (!dispatchOperation(operationType, bucketItemDetails.getFilePath(), bucketItemDetails.getItemName(), bucketItemDetails.getBucketName(), bucketItemDetails.getObjectKey(), xmlString, lambdaMessage, headerData)) {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            String stacktrace = LogUtil.stackTraceToString(e);
            removeEntry("Error in addToQueueTable:" + e.getMessage() + " Stacktrace " + stacktrace);
        }
    }

    /** Returns "(Part <PartNo>) " followed by the given text, or null when the header data has no PartNo */
    private static String withPartPrefix(String errorMessage, Hashtable headerData) {
        if (headerData.get("PartNo") == null) return null;
        String result=String.valueOf(headerData.get("PartNo"));
        result = "(Part " + result + ") ";
        result = result + errorMessage;
        return result;
    }

    /**
     * Returns false when the table already holds batchSize rows, so the caller stops, or when
     * adding fails. The upload size must be stored as a Long; anything else throws and 0 is used.
     */
    private boolean dispatchOperation(OperationType operationType, String filePath, String filePath2, String bucketname, String oldKey, String xmlString, String errorMessage, Hashtable headerData) {
        try {
            if (queueTableModel.getRowCount() >= batchSize) {
                return false;
            }
            switch (operationType) {
                case Upload:
                    long contentLength = 0;
                    try {
                        contentLength = (long) headerData.get("Size");
                    } catch (Exception ex) {
                    }
                    UploadFromQueueWorker uploadItem = new UploadFromQueueWorker(runningThreads, contentLength);
                    database.addToQueueTable(queueTable, filePath, filePath2, bucketname, oldKey, batchSize, uploadItem, OperationType.Upload, xmlString, errorMessage);
                    break;
                case Download:
                    database.addToQueueTable(queueTable, filePath, filePath2, bucketname, oldKey, batchSize, new DownloadWorker(runningThreads), OperationType.Download, xmlString, errorMessage);
                    break;
                case Delete:
                    // While not closing, the item name fills both path arguments with an
                    // DeleteThread. When closing, the file path and a RowDeleteThread are used.
                    if (closing == false) {
                        database.addToQueueTable(queueTable, filePath2, filePath2, bucketname, oldKey, batchSize, new DeleteThread(runningThreads, OperationType.Delete), OperationType.Delete, xmlString);
                    } else {
                        database.addToQueueTable(queueTable, filePath, filePath2, bucketname, oldKey, batchSize, new RowDeleteThread(runningThreads), OperationType.Delete, xmlString);
                    }
                    break;
                case Copy:
                    database.addToQueueTable(queueTable, filePath, filePath2, bucketname, oldKey, batchSize, new CopyWorker(runningThreads), OperationType.Copy, xmlString, errorMessage);
                    break;
                case Move:
                    database.addToQueueTable(queueTable, filePath, filePath2, bucketname, oldKey, batchSize, new MoveTask(runningThreads), OperationType.Move, xmlString, errorMessage);
                    break;
                case Rename:
                    database.addToQueueTable(queueTable, filePath, filePath2, bucketname, oldKey, batchSize, new RenameWorker(runningThreads), OperationType.Rename, xmlString);
                    break;
                case UpdateACL:
                    database.addToQueueTable(queueTable, filePath2, filePath2, bucketname, oldKey, batchSize, new DeleteThread(runningThreads, OperationType.UpdateACL), OperationType.UpdateACL, xmlString);
                    break;
                case UpdateMetaData:
                    database.addToQueueTable(queueTable, filePath2, filePath2, bucketname, oldKey, batchSize, new DeleteThread(runningThreads, OperationType.UpdateMetaData), OperationType.UpdateMetaData, xmlString);
                    break;
                case RestoreGlacierObject:
                    database.addToQueueTable(queueTable, filePath2, filePath2, bucketname, oldKey, batchSize, new RestoreCopyWorker(runningThreads), OperationType.RestoreGlacierObject, xmlString);
                    break;
            }
            // Counts each placed row, which drives inProgress.
            errorCount++;
            return true;

        } catch (Exception e) {
            String stacktrace = LogUtil.stackTraceToString(e);
            removeEntry("Error in updateTable in queuePanel:" + e.getMessage() + " Stacktrace " + stacktrace);
            return false;
        }
    }

    /**
     * Routes a worker's result row to the Successful, Identical-Skipped or Failed table; in
     * add-to-queue mode only failed and missing rows are kept.
     */
    @Override
    public final void processRows(Object[] progress, TransferStatus status) {
        try {
            final Vector data = new Vector(Arrays.asList(progress));
            if (addingToQueue == true && (status.toString().equalsIgnoreCase("Success")
                    || status.toString().equalsIgnoreCase("Identical") 
                    || status.toString().equalsIgnoreCase("Skipped"))) {
                return;
            }

            switch (status) {
                case Success:
                    synchronized (successModel) {
                        // The Successful table keeps at most 1000 rows, removing the oldest first;
                        // the other two are capped at batchSize by their helpers.
                        if (successModel.getRowCount() >= 1000) {
                            successModel.removeRow(0);
                        }
                        successModel.addRow(data);
                    }
                    break;
                case Identical:
                case Skipped:
                    addToSkipped(data);
                    break;
                case Failed:
                case Missing:
                    addToFailed(data);
                    break;
            }
        } catch (RuntimeException ex) {
            String stacktrace = LogUtil.stackTraceToString(ex);
            removeEntry("Error in adding StatusToTable(interface with Object):" + ex.getMessage() + " Stacktrace " + stacktrace);
        }
    }

    private synchronized void addToFailed(Vector rowData) {
        try {
            if (failedModel.getRowCount() >= batchSize) {
                failedModel.removeRow(0);
            }
            failedModel.addRow(rowData);
        } catch (RuntimeException ex) {
            String stacktrace = LogUtil.stackTraceToString(ex);
            removeEntry("Error in addToFailed:" + ex.getMessage() + " Stacktrace " + stacktrace);
        }
    }

    private synchronized void addToSkipped(Vector rowData) {
        try {
            if (skippedModel.getRowCount() >= batchSize) {
                skippedModel.removeRow(0);
            }
            skippedModel.addRow(rowData);
        } catch (RuntimeException ex) {
            String stacktrace = LogUtil.stackTraceToString(ex);
            removeEntry("Error in addToSkipped:" + ex.getMessage() + " Stacktrace " + stacktrace);
        }
    }

    /**
     * Synchronized, so concurrent callers do not receive the same number.
     */
    @Override
    public final synchronized long getTimestamp() {
        long timestamp = sequence;
        sequence++;
        return timestamp;
    }

    /**
     * Push collects a status change; Pop writes the collected changes for this queue to the
     * database and sets initialized when the write left the list empty.
     */
    @Override
    public final synchronized void applyChange(final BucketItemDetails item, final StackAction action) {
        try {
            switch (action) {
                case Push:
                    if (item != null) {
                        pendingChunk.add(item);
                    }
                    break;
                case Pop:
                    if (!pendingChunk.isEmpty()) {
                        database.updateQueueFromUI(pendingChunk, bucketName);
                        if (pendingChunk.isEmpty()) {
                            initialized = true;
                        }
                    }
                    break;
            }
        } catch (RuntimeException ex) {
            String stacktrace = LogUtil.stackTraceToString(ex);
            removeEntry("error in pushpopCompleted Task " + ex.getMessage() + " Stacktrace " + stacktrace);
        }
    }

    public final void setOutputArea(TextArea outputArea) {
        this.consoleArea = outputArea;
    }

    /**
     * Single-process mode always asks; otherwise the last stored answer is returned.
     */
    private String getOverwriteState() {
        if (dialogHandler != null) {
            return "AskForAction";
        } else {
            return lastKey;
        }
    }

    /**
     * Synchronized, so one overwrite dialog is open at a time. A to-all answer is returned without
     * asking; otherwise the four-choice dialog sets lastKey, and closing it returns the previous
     * answer. The static askOverwrite passes the file name as rootPath and the directory as key,
     * so the dialog names the directory.
     */
    private synchronized String askOverwrite(String rootPath, String key) throws InterruptedException {
        try {
            if (lastKey == null || lastKey.equalsIgnoreCase("")) {
                String val = "";
                lastKey = val;
            }
            if (lastKey.equalsIgnoreCase("SkipToAll") || lastKey.equalsIgnoreCase("OverWriteToALL")) {
                return lastKey;
            }
            if (lastKey.equalsIgnoreCase("OverWriteToALL")) {
                return lastKey;
            }
            Object[] options = {"Overwrite", "Overwrite to All", "Skip", "Skip to All"};
            int option = -1;
            if (dialogHandler != null) {
                option = JOptionPane.showOptionDialog(parentFrame, "Do you want to overwrite existing " + key + " file ?", "Bucket Explorer Overwrite", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, "Bucket Explorer Overwrite");
            } else {
                option = JOptionPane.showOptionDialog(frame, "Do you want to overwrite existing " + key + " file ?", "Bucket Explorer Overwrite", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, "Bucket Explorer Overwrite");
            }
            if (option == 0) {
                String val = "OverWrite";
                lastKey = val;
                return lastKey;
            } else if (option == 1) {
                String val = "OverWriteToALL";
                lastKey = val;
                return lastKey;
            } else if (option == 2) {
                String val = "Skip";
                lastKey = val;
                return lastKey;
            } else if (option == 3) {
                // A Skip to All answer is also stored in cacheMap under rootPath.
                String val = "SkipToALL";
                lastKey = val;
                if (lastKey.equalsIgnoreCase("OverWriteToALL") || lastKey.equalsIgnoreCase("SkipToALL")) {
                    setStringValue(rootPath, lastKey);
                }
                return lastKey;
            }
        } catch (RuntimeException ex) {
            String stacktrace = LogUtil.stackTraceToString(ex);
            removeEntry("Exception in show options Dialog Error-" + ex.getMessage() + " Stacktrace " + stacktrace);
        }
        return lastKey;
    }

    @Override
    public final org.jets3t.service.c.ac getOptions() {
        return s3Service2;
    }

    /**
     * Reads Boolean options: CompareNameSize sets active, OverwriteAll comes before SkipAll, and
     * neither means ask. Without settings, active is false only in single-process mode; a key
     * absent from the map throws NullPointerException to the caller.
     */
    @Override
    public final void loadSettings(Hashtable settings) {
        if (settings != null) {
            if (settings.get("CompareNameSize").equals(true)) {
                active = true;
            } else {
                active = false;
            }
            if (settings.get("OverwriteAll").equals(true)) {
                String val = "OverWriteToAll";
                overwriteAll = true;
                lastKey = val;
            } else if (settings.get("SkipAll").equals(true)) {
                String val = "SkipToAll";
                skipAll = true;
                lastKey = val;
            } else {
                String val = "AskforAction";
                lastKey = val;
            }

        } else {
            if (dialogHandler != null) {
                active = false;
            } else {
                active = true;
            }
        }
    }

    /**
     * Builds HTML mail text: the first argument is the text so far, then source and destination
     * lines from commanderData for Upload, Copy and Download, the summary and any failure details.
     * Reading the bucket keys also sets bucketName2 or lastPath, which runQueue's second-bucket
     * step and restoreDirect read.
     */
    private String buildMailMessage(final String bucketName, final String fileName, String failedFileName) {
        try {
            StringBuffer mailText = new StringBuffer();
            mailText.append(bucketName);
            String activityType = null;
            //get the details from the hashtable based on the Operation type
            if (commanderData.size() != 0) {
                activityType = commanderData.get("operationType").toString();
            }
            if (activityType != null) {
                if (activityType.equalsIgnoreCase(OperationType.Upload.toString())) {
                    Enumeration e = commanderData.keys();
                    while (e.hasMoreElements()) {
                        String fileNameLocal = (String) e.nextElement();
                        if (fileNameLocal != null) {
                            String folderTowardPane = commanderData.get(fileNameLocal).toString();
                            if (fileNameLocal.equalsIgnoreCase("Bucket")) {
                                this.bucketName2 = folderTowardPane;
                                mailText.append("<br/><b>Destination:</b>\t\n");
                                mailText.append("<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + bucketName2 + "\n");
                            }
                            if (fileNameLocal.equalsIgnoreCase("FilePath")) {
                                // Several source paths are comma-separated, e.g. a.txt,b.txt gives
                                // two Source lines.
                                String[] fileData = folderTowardPane.split(",");
                                mailText.append("<br/>\t<b>Source:</b>\n");
                                for (int j = 0; j < fileData.length; j++) {
                                    mailText.append("<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + fileData[j] + "\n");
                                }
                            }
                        }
                    }
                }
                if (activityType.equalsIgnoreCase(OperationType.Copy.toString())) {
                    Enumeration e = commanderData.keys();
                    while (e.hasMoreElements()) {
                        String tempFileName = (String) e.nextElement();
                        if (tempFileName != null) {
                            String tempFilePath = commanderData.get(tempFileName).toString();
                            if (tempFileName.equalsIgnoreCase("SourceBucket")) {
                                this.bucketName2 = tempFilePath;
                                mailText.append("<br/><b>Source:</b> \t\n");
                                mailText.append("<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + bucketName2 + "\n");
                            }
                            if (tempFileName.equalsIgnoreCase("DestinationBucket")) {
                                this.lastPath = tempFilePath;
                                mailText.append("<br/><b>Destination:</b> \t\n");
                                mailText.append("<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + lastPath + "\n");
                            }
                        }
                    }
                }
                if (activityType.equalsIgnoreCase(OperationType.Download.toString())) {
                    Enumeration e = commanderData.keys();
                    String objectPath = "";
                    while (e.hasMoreElements()) {
                        String keyName = (String) e.nextElement();
                        if (keyName != null) {
                            String tempFolderPath = commanderData.get(keyName).toString();
                            if (keyName.equalsIgnoreCase("Bucket")) {
                                this.bucketName2 = tempFolderPath;
                                mailText.append("<br/><b>Source:</b> \t\n");
                                try {
                                    objectPath = commanderData.get("ObjectPath").toString();
                                } catch (Exception exp) {
                                    setStatus("Exception caught while getting object from 'hsCommanderData' -" + exp.getMessage());
                                    objectPath = "";
                                }
                                if (objectPath != null) {
                                    if (!objectPath.equalsIgnoreCase("")) {
                                        String[] objArrays = objectPath.split(",");
                                        for (int j = 0; j < objArrays.length; j++) {
                                            mailText.append("<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + bucketName2 + "\\" + objArrays[j] + "\n");
                                        }
                                    } else {
                                        mailText.append("<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + bucketName2 + "");
                                    }
                                }
                            }
                            if (keyName.equalsIgnoreCase("DestinationFolderPath")) {
                                String fileDestinationPath = tempFolderPath;
                                mailText.append("<br/><b>Destination:</b> \t\n");
                                mailText.append("<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + fileDestinationPath + "");
                            }
                        }
                    }
                }
            }

            mailText.append("<br/>" + fileName + "");
            if (failedFileName != null && (!failedFileName.equalsIgnoreCase(""))) {
                mailText.append("<br/><b>Failed Detail:</b> ");
                mailText.append("<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + failedFileName + "");
            }
            return mailText.toString();
        } catch (Exception e) {
            String stacktrace = LogUtil.stackTraceToString(e);
            removeEntry("Exception in getting Mail Message-" + e.getMessage() + " Stacktrace " + stacktrace);
            return "";
        }
    }
    public String endpoint = "";
    public String proxyHost = "";

    boolean readNextChunk;

    /**
     * Returns the overwrite answer for a file: an empty, OverWrite or Skip state is reread after
     * one second, a to-all answer is returned as it is, and otherwise the user is asked; a null
     * queue gives an empty answer.
     */
    public static String askOverwrite(QueuePanel queue, String localDir, String filename) {
        if (queue == null) {
            return "";
        }
        if (localDir == null) {
            localDir = "";
        }
        if (filename == null) {
            filename = "";
        }
        String state = "";
        state = queue.getOverwriteState();
        if (state == null) {
            state = "";
        }
        if (state.equalsIgnoreCase("") || state.equalsIgnoreCase("OverWrite") || state.equalsIgnoreCase("Skip")) {
            try {
                Thread.sleep(1000);
                state = queue.getOverwriteState();
                if (state == null) {
                    state = "";
                }
            } catch (InterruptedException ex) {
                state = "";
            }
        }
        try {
            if (state.equalsIgnoreCase("OverWriteToAll") || state.equalsIgnoreCase("SkipToAll")) {
                return state;
            } else {
                state = queue.askOverwrite(filename, localDir);
            }
        } catch (InterruptedException ex) {
            state = "";
        }
        if (state == null) {
            state = "";
        }
        return state;
    }

    /**
     * Writes EndTime into every Flag row, the current time for true and Interrupted for false;
     * insertS3Details runs afterwards whether or not this succeeded.
     */
    private void updateEndTime(boolean value) {
        PreparedStatement statement = null;
        String endtime = "";
        try {
            if (value) {
                statement = connection.prepareStatement("update Flag set EndTime = ?");
                endtime = LogUtil.formatNow("");
                statement.setString(1, endtime);
                statement.executeUpdate();
            } else {
                statement = connection.prepareStatement("update Flag set EndTime = ?");
                statement.setString(1, "Interrupted");
                statement.executeUpdate();
            }
            connection.commit();
            setStatus("Start:-Statement closing: ");
            statement.close();
            setStatus("End:-Statement closed: ");
        } catch (Exception ex) {
            removeEntry("update EndTimeforQueue:-" + ex.getMessage() + " stacktrace " + LogUtil.stackTraceToString(ex));
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException sqle) {
                String stacktrace = LogUtil.stackTraceToString(ex);
                removeEntry("update EndTimeforQueue close statement:-" + sqle.getMessage() + " stacktrace " + stacktrace);
            }
        } finally {
            insertS3Details();
        }
    }

    /**
     * Adds a row with accessKey and currentPath on each call; a failure is logged only when
     * closing the statement also fails.
     */
    private void insertS3Details() {
        PreparedStatement statement = null;
        try {

            statement = connection.prepareStatement("INSERT INTO S3Details VALUES(?,?)");
            statement.setString(1, accessKey);
            statement.setString(2, currentPath);

            statement.executeUpdate();
            connection.commit();
            setStatus("Start:-Statement closing: ");
            statement.close();
            setStatus("End:-Statement closed: ");
            return;
        } catch (Exception ex) {
            try {
                if (statement != null) {
                    statement.close();
                }
                return;
            } catch (SQLException sqle) {
                String stacktrace = LogUtil.stackTraceToString(ex);
                removeEntry("update EndTimeforQueue close statement:-" + sqle.getMessage() + " stacktrace " + stacktrace);
            }
        }
    }

    /**
     * Creates the Flag row from the settings when the database has none, or marks an existing one
     * Running. OverwriteAll gives overwrite 1, SkipAll skip 1, anything else prompt 1; compare
     * name and size comes from CompareNameAndSize unless prompting is configured. A setting that
     * comes back null makes trim throw, and then nothing is written.
     */
    private void initFlag() {
        PreparedStatement statement = null;
        String datetime = null;
        String endtime = null;
        int Overwrite = 0;
        int ComapreNameSize = 1;
        int Skip = 0;
        int Prompt = 1;
        try {
            MainWindow mainWindows1sst = new MainWindow();

            java.util.Hashtable options = database.getFlagOptions();

            if (options == null) {
                String var = "INSERT INTO Flag (" + mainWindows1sst.compareNameSizeColumn + "," + mainWindows1sst.overwriteColumn + ","
                        + mainWindows1sst.skipColumn + "," + mainWindows1sst.promptColumn + "," +
                        mainWindows1sst.startTimeColumn + "," + mainWindows1sst.endTimeColumn + ") values (?,?,?,?,?,?)";
                statement = connection.prepareStatement(var);

                String promptForQueueDelete = LogUtil
                        .getXmlTagValue(AppConfigBase.lordaRaConfigFile, "CompareAndActionTypePromptForQueue");

                if (promptForQueueDelete.trim().equalsIgnoreCase("false")) {
                    String ComapreNameandSize = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "CompareNameAndSize");
                    if (ComapreNameandSize.trim().equalsIgnoreCase("true")) {
                        ComapreNameSize = 1;
                    } else {
                        ComapreNameSize = 0;
                    }

                    String comparerOverWriteOption = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "ComparerAction");
                    if (comparerOverWriteOption.trim().equalsIgnoreCase("OverwriteAll")) {
                        Overwrite = 1;
                        Skip = 0;
                        Prompt = 0;
                    } else if (comparerOverWriteOption.trim().equalsIgnoreCase("SkipAll")) {
                        Overwrite = 0;
                        Skip = 1;
                        Prompt = 0;
                    } else {
                        Overwrite = 0;
                        Skip = 0;
                        Prompt = 1;
                    }

                } else {
                    Overwrite = 0;
                    Skip = 0;
                    Prompt = 1;
                }
                String autoRestore = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "AutoRestore");
                // The auto restore settings feed failed, overwriteFlag and pauseLimit; with auto
                // restore off they are reset.
                if (autoRestore != null && autoRestore.equalsIgnoreCase("true")) {
                    String restoreAction = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "RestoreAction");
                    if (restoreAction != null && restoreAction.equalsIgnoreCase("skip all")) {
                        failed = true;
                    } else if (restoreAction != null && restoreAction.equalsIgnoreCase("restore all")) {
                        overwriteFlag = true;
                    }
                    String numberOfDaysForWhichObjectToBeRestored = LogUtil
                            .getXmlTagValue(AppConfigBase.lordaRaConfigFile, "NumberOfDaysForWhichObjectToBeRestored");
                    if (numberOfDaysForWhichObjectToBeRestored != null) {
                        try {
                            pauseLimit = Integer.parseInt(numberOfDaysForWhichObjectToBeRestored);
                        } catch (NumberFormatException ex) {
                            pauseLimit = 1;
                        }
                    }
                } else {
                    pauseLimit = -1;
                    failed = false;
                    overwriteFlag = false;
                }

                datetime = LogUtil.formatNow("");

                statement.setInt(1, ComapreNameSize);
                statement.setInt(2, Overwrite);
                statement.setInt(3, Skip);
                statement.setInt(4, Prompt);
                statement.setString(5, datetime);
                // EndTime starts as Running until updateEndTime replaces it.
                statement.setString(6, "Running");
                int result = statement.executeUpdate();
                setStatus("Number of rows inserted:" + result);
            } else {
                statement = connection.prepareStatement("UPDATE Flag SET EndTime = ? ");
                endtime = "Running";
                statement.setString(1, endtime);
                int result = statement.executeUpdate();
                setStatus("Number of rows Updated:" + result);
            }
            connection.commit();
            // Commit the transaction to the database
            setStatus("Start:-Statement closing: ");
            statement.close();

            setStatus("End:-Statement closed: ");

        } catch (Exception ex) {
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException sqle) {
                String stacktrace = LogUtil.stackTraceToString(ex);
                removeEntry("update EndTimeforQueue close statement:-" + sqle.getMessage() + " stacktrace " + stacktrace);
            }
        }
    }

    /**
     * Lists one level: each child gets an entry keyed by its list index, with objectname parent
     * plus name and type File or Folder, in the order list returns; a plain file gives one entry
     * keyed 1. E.g. a folder holding a.txt and sub can give 0 for a.txt as File and 1 for sub as
     * Folder.
     */
    private Hashtable listFilesForUpload(java.io.File directory, String parentDirectory) {
        Hashtable hashtable = new Hashtable();
        Hashtable hashtable1 = null;
        String fileOption = "File";
        String directoryOption = "Folder";
        try {
            if (parentDirectory == null) {
                parentDirectory = "";
            }
            if (directory.isDirectory()) {
                String elements[] = directory.list();
                int elementLength = elements.length;
                for (int i = 0; i < elementLength; i++) {
                    hashtable1 = new Hashtable();
                    String filename = elements[i];
                    java.io.File f = new java.io.File(directory, filename);
                    if (f.isFile()) {
                        hashtable1.put("objectname", parentDirectory + filename);
                        hashtable1.put("Type", fileOption);
                        hashtable1.put("VersionId", "");
                        hashtable.put(i + "", hashtable1);
                    } else {
                        hashtable1.put("objectname", parentDirectory + filename);
                        hashtable1.put("Type", directoryOption);
                        hashtable1.put("VersionId", "");
                        hashtable.put(i + "", hashtable1);
                    }
                }
            } else {
                hashtable1 = new Hashtable();
                hashtable1.put("objectname", parentDirectory + directory.getName());
                hashtable1.put("Type", fileOption);
                hashtable1.put("VersionId", "");
                hashtable.put("1", hashtable1);
            }
        } catch (Exception e) {
            String stacktrace = LogUtil.stackTraceToString(e);
            removeEntry("Exception while visilt files for upload  Error-" + e.getMessage() + " stacktrace " + stacktrace);
        }

        return hashtable;
    }

    /**
     * Single-process table on the same queueTableModel, so rows added to the queue appear in it
     * too; column 0 uses a radio renderer.
     */
    private JXTable createSingleFileTable() {
        JXTable queueTree = null;

        try {
            queueTree = new QueueTooltipTable(this, queueTableModel);
            queueTree.setSortable(false);
            queueTree.setShowGrid(false);
            queueTree.getColumnModel().getColumn(0).setCellRenderer(new TrueFalseRadioButtonRenderer());
            queueTree.getColumnModel().getColumn(7).setCellRenderer(new ProgressCellRenderer());
            queueTree.getColumnModel().getColumn(11).setCellRenderer(new CellLabelRenderer());
            queueTree.getColumnModel().getColumn(12).setCellRenderer(new CellLabelRenderer());

            hideColumn(queueTree, 1);
            hideColumn(queueTree, 4);
            hideColumn(queueTree, 10);
            hideColumn(queueTree, 9);
            hideColumn(queueTree, 13);
            hideColumn(queueTree, 14);
            hideColumn(queueTree, 15);
            return queueTree;
        } catch (Exception e) {
            removeEntry("Exception while inintlizing queue table for single file operation " + e.toString());
        }
        return null;
    }

    /**
     * Returns the background thread for the uploading/downloading of files.
     *
     * @return The uploading/downloading thread.
     */
    public final CopyQueue getTransferInfo() {
        return copyThread;
    }

    /**
     * True when no restore status comes back, when its a() call returns true, or when the lookup
     * throws; the last case is logged as an object not found.
     */
    public final boolean isGlacierObjectToRestore(String bucketName, String objectname) {

        boolean glacierObject = false;
        try {
            org.jets3t.service.c.n obj = currentBucket.objectListing
                    .getRestoreStatus(bucketName, objectname, null);
            if (obj == null || obj.a()) {
                glacierObject = true;
            } else {
                glacierObject = false;
            }
        } catch (org.jets3t.service.i ex) {
            glacierObject = true;
            removeEntry(
                    "isGlacierObjectToRestore The File -" + objectname + " glacier does not exist on S3 or deleted already, so it has not been added to the Queue");
        }

        return glacierObject;
    }

    public final Hashtable getObjectTable() {
        return statistics;
    }

    /**
     * Every status except Failed adds the item's size; the addition is made under the lock on this
     * panel.
     */
    public final void addTransferredBytes(TransferStatus ts, HasSize hasSize) {
        synchronized (this) {
            if (!ts.equals(TransferStatus.Failed)) {
                bytesTransferred += hasSize.getSize();
            }
        }
    }

    static int[] getSelectedRows(QueuePanel queue) {
        return queue.queueTable.getSelectedRows();
    }

    /**
     * Flushes pending status changes every 15 s until cancelled2; a RuntimeException escaping the
     * loop ends it.
     */
    static void updateQueueStatusLoop(QueuePanel queue) {
        queue.setStatus("Update queue status started");
        try {
            while (!queue.cancelled2) {
                try {
                    queue.checkRange(null, null, 0.0);
                    queue.setStatus("Sleep(15000) while updateQueueStatus");
                    Thread.sleep(15000L);
                } catch (Exception ex) {
                    String stacktrace = LogUtil.stackTraceToString(ex);
                    queue.removeEntry("Error in updating QueueStatus " + ex.getMessage() + " Stacktrace " + stacktrace);
                }
            }
        } catch (RuntimeException ex) {
            String stacktrace = LogUtil.stackTraceToString(ex);
            queue.removeEntry("Error in updating QueueStatus" + ex.getMessage() + " Stacktrace " + stacktrace);
            queue.setStatus("Update queue status Ended");
        }
    }

    // Keeps the queue table filled with the next batch of records read from the database queue.
    static void getChunk(QueuePanel queue) {
        try {
            while (!queue.stopRequested) {
                // Once errorCount reaches batchSize, rows come only from this reader.
                if (!queue.inProgress && queue.errorCount >= batchSize) {
                    queue.inProgress = true;
                }
                // Nothing is read while paused is set through setVisible2.
                if (!queue.isEnabled()) {
                    if (queue.queueTableModel.getRowCount() > 0) {
                        if (!queue.isAddToQueueRunning()) {
                            queue.checkRange(null, null, 0.0);
                        }
                        // While status changes are still queued the loop goes round again at once,
                        // without the sleep below.
                        if (queue.pendingChunk != null && !queue.pendingChunk.isEmpty()) {
                            continue;
                        }
                        String lastOffset = "";
                        // The ID of the last table row becomes the read position, e.g. 1500 makes
                        // the next read start at 1501.
                        if (queue.queueTableModel.getRowCount() > 0) {
                            try {
                                lastOffset = (String) queue.queueTableModel.getValueAt(queue.queueTableModel.getRowCount() - 1, 6);
                            } catch (ArrayIndexOutOfBoundsException ex) {
                                queue.setStatus("Exception caught while getting values for: " + lastOffset + "- Error - " + ex.getMessage());
                            }
                        } else {
                            lastOffset = String.valueOf(queue.chunkOffset);
                        }
                        if (lastOffset == null) {
                            lastOffset = "0";
                        }
                        if (lastOffset.equalsIgnoreCase("")) {
                            lastOffset = "0";
                        }
                        queue.chunkOffset = Long.parseLong(lastOffset);
                        if (queue.queueTableModel.getRowCount() < batchSize && queue.isAddToQueueRunning()) {
                            continue;
                        }
                        LogUtil.refreshTable(queue.queueTable);
                    }
                    try {
                        // While the table has rows the loop returns to the top at once; reading
                        // starts only when the table is empty.
                        if (queue.queueTable.getRowCount() > 0) {
                            continue;
                        }
                        if (queue.queueTableModel.getRowCount() <= 0) {
                            while (batchSize > queue.queueTableModel.getRowCount()) {
                                // Waits while builders are adding and readNextChunk is not set;
                                // nothing in this loop sleeps in that case.
                                if (queue.isAddToQueueRunning() && !queue.readNextChunk) {
                                    queue.setStatus("Waiting for object(s) to add in Queue..");
                                    continue;
                                }
                                if (queue.isAddToQueueRunning()) {
                                    long offset = queue.chunkOffset;
                                    long end = batchSize + offset;
                                    // A chunk reaching past what was inserted waits 100 ms, e.g.
                                    // offset 500, batchSize 500 and 800 added gives end 1000,
                                    // which is above 800.
                                    if (end > queue.addedCount) {
                                        queue.setIntValue("Waiting for addToQueue to add next batch before reading it.", 0);
                                        queue.setIntValue("Already added in database queue:" + queue.addedCount
                                                + ". Need to read from " + offset + " to " + end, 0);
                                        try {
                                            Thread.sleep(100L);
                                            continue;
                                        } catch (InterruptedException ex) {
                                            continue;
                                        }
                                    }
                                }
                                Vector chunk = queue.fillQueueFromChunk(queue.bucketName);
                                int count = (Integer) chunk.get(0);
                                // A chunk with entries moves the offset on, and reading goes on
                                // until the table is full.
                                if (count > 0) {
                                    queue.chunkOffset += (long) count;
                                    continue;
                                }
                                if (!queue.isAddToQueueRunning()) {
                                    queue.setIntValue("Records could not be found in database queue and AddToQueue is also not running. So GetChunk process is being stopped",
                                            0);
                                    break;
                                }
                                queue.setStatus("It will again retry to read the chunk as addToQueue is still running.");
                            }
                            queue.readNextChunk = false;
                            // The thread ends when nothing is being added and the table stayed
                            // empty.
                            if (!queue.isAddToQueueRunning() && queue.queueTableModel.getRowCount() <= 0) {
                                return;
                            }
                        }
                    } catch (Exception ex) {
                        String stacktrace = LogUtil.stackTraceToString(ex);
                        queue.removeEntry("Chunk :- " + ex.getMessage() + " Stacktrace " + stacktrace);
                    }
                } else if (!queue.paused2) {
                    // While paused, the call is kept for its side effect of starting queueThread.
                    queue.isAddToQueueRunning();
                }
                if (queue.stopRequested) {
                    return;
                }
                try {
                    queue.setStatus("Sleep(1500) while getting chunk");
                    Thread.sleep(1500L);
                } catch (InterruptedException ex) {
                    String stacktrace = LogUtil.stackTraceToString(ex);
                    queue.removeEntry("Chunk in sleep:- " + ex.getMessage() + " Stacktrace " + stacktrace);
                }
                if (queue.stopRequested) {
                    return;
                }
            }
        } catch (Exception ex) {
            String stacktrace = LogUtil.stackTraceToString(ex);
            queue.removeEntry("Error in getChunk:" + ex.getMessage() + " Stacktrace " + stacktrace);
        }
    }

    /**
     * All and None set column 0 of every row; Running and Pause only check matching rows and leave
     * the others as they are.
     */
    static void selectRows(QueuePanel queue, QueueFilterMode mode) {
        String value = "false";
        try {
            int running = 0;
            int paused = 0;
            int all = 0;
            switch (mode) {
                case All:
                    value = "true";
                    all = 1;
                    break;
                case None:
                    value = "false";
                    all = 1;
                    break;
                case Running:
                    value = "true";
                    running = 1;
                    break;
                case Pause:
                    value = "true";
                    paused = 1;
                    break;
                default:
                    break;
            }
            int rowCount = queue.queueTableModel.getRowCount();
            for (int row = 0; row < rowCount; row++) {
                if (all == 1) {
                    queue.queueTableModel.setValueAt(value, row, 0);
                } else {
                    String status = null;
                    try {
                        status = (String) queue.queueTable.getValueAt(row, 5);
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        queue.setStatus("Exception caught while getting values for: " + status + "-error - " + ex.getMessage());
                    }
                    if (status != null) {
                        if (running == 1) {
                            if (status.equalsIgnoreCase("Uploading") || status.equalsIgnoreCase("Downloading")
                                    || status.equalsIgnoreCase("Deleting") || status.equalsIgnoreCase("Copying")
                                    || status.equalsIgnoreCase("Moving") || status.equalsIgnoreCase("Renaming")
                                    || status.equalsIgnoreCase("Updating ACL") || status.equalsIgnoreCase("Updating MetaData")
                                    || status.equalsIgnoreCase("Updating Version ACL") || status.equalsIgnoreCase("Restoring")) {
                                queue.queueTableModel.setValueAt(value, row, 0);
                            }
                        } else if (paused == 1 && status.equalsIgnoreCase("Pause")) {
                            queue.queueTableModel.setValueAt(value, row, 0);
                        }
                    }
                }
            }
            queue.queueTable.updateUI();
        } catch (RuntimeException ex) {
            String stacktrace = LogUtil.stackTraceToString(ex);
            queue.removeEntry("Error in selecting Rows:" + ex.getMessage() + " Stacktrace " + stacktrace);
        }
    }

	/**
	 * Lets the constructor pass on whatever it caught, checked or not, without wrapping it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call, so no throws clause is needed; the cast
		// is erased, so the original object is thrown, and the return type lets the caller write
		// throw rethrow(thrown).
		throw (T) thrown;
	}

	/**
	 * Sets the overwrite answer that getOverwriteState reports. A "to all" answer is also kept
	 * for rootPath, as askOverwrite keeps it.
	 */
	private void setOverwriteAction(String rootPath, String action) {
		lastKey = action;
		if (lastKey.equalsIgnoreCase("OverWriteToALL") || lastKey.equalsIgnoreCase("SkipToALL")) {
			setStringValue(rootPath, lastKey);
		}
	}

	/**
	 * The chunk reader asks this between batches; see isAddToQueueInProgress, which also starts
	 * the queue thread once nothing is being added.
	 */
	final boolean isAddToQueueRunning() {
		return isAddToQueueInProgress();
	}

	/**
	 * Body of GetChunkThread, which startChunkThread starts.
	 */
	public final void GetChunk() {
		getChunk(this);
	}

	/**
	 * Body of the "UpdateQueue" QueueWorkerThread: refreshes the queue status every 15 s.
	 */
	public final void performMutipartUploadJob() {
		updateQueueStatusLoop(this);
	}

	/**
	 * Checks the rows of the queue table that match the filter (All, None, Running, Pause).
	 */
	public final void applyFilter(QueueFilterMode mode) {
		selectRows(this, mode);
	}

	/**
	 * Same as applyFilter.
	 */
	public final void setFilters(QueueFilterMode mode) {
		selectRows(this, mode);
	}

	/**
	 * Rows selected in the queue table, as view indices.
	 */
	final int[] getSelectedRows() {
		return getSelectedRows(this);
	}

	/**
	 * The worker held in column 10 of the given row.
	 */
	final Object getWorkerForRow(int row) {
		return getValueAtRow(row);
	}

	/**
	 * The Advance Queue Options button: opens the advanced settings; the listener then reloads
	 * the queue settings.
	 */
	final void resetQueueView() {
		showAdvanceSettings();
	}

	/**
	 * Bucket defaults are cached per account, under the same key prefix as the system bucket
	 * entries of runQueue.
	 */
	final String getCacheKeyPrefix() {
		if (s3Service2 == null) {
			return "";
		}
		return String.valueOf(s3Service2.getId());
	}

	/**
	 * Copy, download and Glacier restore workers report a finished item here; its bytes count
	 * as in addTransferredBytes.
	 */
	public final void onTransferCompleted(TransferStatus ts, HasSize hasSize) {
		addTransferredBytes(ts, hasSize);
	}

	/**
	 * Same byte accounting as addTransferredBytes.
	 */
	public final void onTransferFinished(TransferStatus ts, HasSize hasSize) {
		addTransferredBytes(ts, hasSize);
	}

	/**
	 * Same byte accounting as addTransferredBytes, for the restore path.
	 */
	public final void finishRestore(TransferStatus ts, HasSize hasSize) {
		addTransferredBytes(ts, hasSize);
	}

}
