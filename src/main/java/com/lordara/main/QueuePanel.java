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

/**
 * Each instance owns one transfer queue: four result tables (pending, completed, failed, skipped),
 * their counters and its own trio of info, error and debug loggers.
 */
public class QueuePanel implements ViewController
{
    public RemoteIndexHandler bucket;
    private ToolbarActions advancedPanel;
    private UploadProgressPanel progressTracker;
    /**
     * Hashtable synchronizes each call but throws NullPointerException on a null key or value.
     * Compound check-then-put sequences still need their own locking.
     */
    private Hashtable jobs = new Hashtable();
    private MainController mainController = null;
    private TransferTask transferTask = null;
    private boolean started = false;
    private boolean stopping = false;
    public CommonS3Crawler crawler = null;
    private boolean refreshing = false;

    private JPanel queuePanel = null;
    private JPanel secondaryPanel = null;
    private JLabel statusLabel = null;
    JButton stopButton = null;
    private JButton retryButton = null;
    public JButton closeButton = null;
    /**
     * Every panel creates a fresh group with this same name. Groups are told apart only by
     * reference, never by name.
     */
    private ThreadGroup runningThreads = new ThreadGroup("RunningThreads");
    private TextArea logArea = null;
    private JButton clearButton = null;
    private JButton saveButton = null;
    private g_2 service = null;
    private g_2 secondaryService = null;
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

    private AdvancedTransferPanel activeTransfer = null;
    private DeleteQueueThread deleteAction = null;
    private RenameQueueThread copyTasks = null;
    private UploadQueueBuilder deleteThread = null;
    private CopyQueue copyThread = null;
    private MoveQueueThread deleteWorker = null;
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
    /**
     * Static, so a change here applies to every panel at once, not just this one.
     */
    public static int updateInterval = 1000;

    QueueStatisticsPanel bucketPanel = null;
    private int retryCount = 5;
    long totalBytes = 0L;
    long doneBytes = 0L;
    Thread statisticsThread = null;
    private Thread chunkThread = null;

    public boolean finished = false;
    boolean stopped = false;
    public boolean cancelled2 = false;

    DatabaseQueue database = null;
    private Connection connection = null;
    private ConnectionPool credentials = null;
    /**
     * Vector locks per call only. Iterating while another thread adds or removes entries needs an
     * explicit lock on the vector.
     */
    private Vector pendingJobs = new Vector();

    private Hashtable cacheMap = new Hashtable();
    private String logState = "0ff";

    // Logger Handlers
    private Logger infoLogger = null;
    private Logger errorLogger = null;
    private Logger debugLogger = null;

    private SessionLogAppender errorAppender = null;
    private LogFileAppender debugAppender = null;
    private DailyLogAppender infoAppender = null;

    /** Timestamp used as suffix of the logger names. */
    private String dbSuffix = "";

    private Thread queueThread = null;
    private Thread downloadThread = null;

    boolean paused2 = false;
    private long progressStep = 1L;
    long queuedBytes = 0L;
    long skippedBytes = 0L;
    int errorCount = 0;
    boolean hasErrors = false;

    private long deadline = -1;
    Vector runningJobs = new Vector();

    private boolean checkedFlag = false;
    private boolean autoRefresh = true;
    private boolean bucketNameSet = false;
    private String sourcePath = "";
    private String targetPath = "";
    private JXTable activeTable = null;
    private int selectedTab = 0;
    private long lastUpdate = 0L;
    // 50 MB
    private long chunkSize = 52428800L;

    public boolean confirmed = false;
    public boolean copyToTemp = false;
    private String statusText = "";
    private UploadProgressPanel uploadProgress = null;
    public RemoteIndexHandler backupRunner = null;
    public boolean active = true;
    public boolean overwriteAll = false;
    public boolean skipAll = false;
    public boolean autoClose;

    private org.jets3t.service.c.ac s3Service2 = null;
    private String bucketName3 = null;

    public int maxConcurrent = 5;
    public MainController currentBucket = null;
    public ServicePool owner = null;

    boolean active2 = true;
    private boolean rowsChanged = false;
    private boolean closing = false;
    private StringBuffer infoBuffer = null;
    private StringBuffer errorBuffer = null;

    public String lastMessage = "";

    private Hashtable hashtableCache = new Hashtable();
    private String lastKey = "";
    private String lastPrefix = "";
    public String currentKey = "";
    public String currentPrefix = "";

    public S3Authenticator helper = null;

    boolean initialized;
    private boolean quickCompare;
    DialogHandler dialogHandler;
    private JFrame parentFrame;
    private JButton feedbackButton;
    private BalloonTip balloonTip;

    public boolean overwriteFlag;
    public boolean failed;
    public int pauseLimit;
    Hashtable statistics;
    public boolean isClosing;

    public long startTime;
    public long downloadCount;
    public long copyCount;
    public long elapsedTime;
    public long totalCount;
    /**
     * Volatile makes each write visible to other threads at once, but an increment such as += is
     * still a separate read and write. Two threads adding at the same time can lose one of the
     * additions.
     */
    public volatile long bytesTransferred;

    /**
     * Fields are reset here rather than at their declarations. Only the logger setup below can
     * fail, and that failure is caught.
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
            // The timestamp suffix gives this panel its own logger names, since log4j hands back
            // the same Logger for a repeated name and would otherwise stack a second set of
            // appenders on a logger another panel already uses. Uniqueness only holds down to the
            // millisecond.
            dbSuffix = LogUtil.formatNow("yyyyMMddhhmmssSSS");
            // Logger names take the form class name, suffix, space, level word, while the appender
            // names below use just suffix plus level word.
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
            // Any failure during logger setup is caught here, so the constructor still returns.
            // Every logger or appender after the failing step stays null, and later logging code
            // must tolerate that.
            String stackString = LogUtil.stackTraceToString(err);
            removeEntry("Error in QueuePanel cons. " + err.getMessage() + " Stacktrace " + stackString);
        }
    }

}
