package com.lordara.main;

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
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

public class QueuePanel implements com.lordara.util.ViewController{
	private CommonQueueProcessor queueHelper;
	public ProgressTask bucket;

	public UploadProgressPanel progressTracker = null;
	private JPanel queuePanel = null;
	private JPanel messagePanel = null;


	private JLabel statusLabel = null;
	JButton retryButton = null;
	private JButton cancelButton = null;
	private JButton startButton = null;
	private JButton advanceOptionsButton = null;
	private  g_2 s3Service  = null;
	
	JFrame frame = null;

	private boolean addingToQueue = false;
	private Box northBar = null;
	JTabbedPane tabbedPane = null;
	JXTable queueTable = null;
	private JXTable objectTable = null;
	private JXTable bucketTable = null;
	private JXTable failedTable = null;
	
	DefaultTableModel queueTableModel = null; //Model of Queue table
	private DefaultTableModel skippedModel = null;
	private DefaultTableModel failedModel = null;
	private DefaultTableModel successModel= null;
	
	private JPanel searchPanel = null;

	JButton processButton = null;

	private JButton clearButton = null;
	private JLabel statusLabel2 = null;
	private JLabel countLabel = null;
	private JLabel countLabel2 = null;

	JComboBox messageCombo = null;
	JComboBox actionCombo = null;
	String bucketName = "";
	private String currentFolder2="";
	
	JPopupMenu contextMenu = null;
	private JMenuItem deleteMenuItem = null;
	JMenuItem copyMenuItem = null;
	private JMenuItem closeItem = null;
	private JToolBar mainToolBar = null;
	private JToolBar retryToolBar = null;
	
	private JButton backButton = null;
	private JButton forwardButton = null;
	private JButton resumeButton = null;
	private JButton helpButton = null;
	private JMenuBar menuBar = null;
	/**
	 * Shared by every panel. Each constructor call resets it to a value of at most 500.
	 */
	public static int batchSize = 1000;
	com.lordara.util.QueueStatisticsPanel bucketPanel = null;
	private int concurrentThreads = 5;
	public boolean finished = false;
	com.lordara.util.DatabaseQueue database = null;  		
	private Connection connection = null;
	private com.lordara.util.ConnectionPool credentials = null;
	private Vector pendingRows = new Vector();
	private Hashtable cacheMap = new Hashtable();
	private Logger errorLogger = null;
	private Logger debugLogger = null;
	private String dbSuffix = ""; 
	/**
	 * When resuming an existing queue this is one less than the lowest pending row id; otherwise
	 * it stays 0.
	 */
	long chunkOffset = 0;
	private boolean autoRefresh = true;
	/**
	 * Default is 50 MB in bytes: 50 << 10 << 10 = 52,428,800.
	 */
	private long chunkSize = 50 << 10 << 10;
	public boolean copyToTemp = false;
	private String bucketName3 = null;
	public int maxConcurrent =5;
	public ServicePool owner = null;
	boolean active2 = true;
	private boolean quickCompare;
	private JFrame parentFrame;
	private JButton feedbackButton;
	
	 Hashtable statistics;
	 /**
	  * Declared volatile so that a value written on one thread is seen by reads on another.
	  */
	 public volatile long bytesTransferred;	 

	public QueuePanel(String databaseName,  String accessKey, String accessSecret, boolean quickCompare, JFrame parentFrame)  {
		this();

		// checked exceptions raised below are passed on unchecked
		try {
		// Failures in service creation and in setting the look and feel are only logged. s3Service
		// stays null when credential creation throws.
		try {
			this.parentFrame = parentFrame;
			owner = new ServicePool();
			owner.setLogger(this);
			CredentialsHelper credentailsHelper= new CredentialsHelper();
			credentailsHelper.setLogger(this);
			    this.selectEntry("Create service in QueuePanel.");
			    
				s3Service= credentailsHelper.createCredentials2(accessKey,accessSecret);
				
				 // This is set before any component below is created, so they all take the system
				 // look and feel.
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
				temp = com.lordara.util.LogUtil.getXmlTagValue(com.lordara.util.AppConfig2.lordaRaConfigFile, "RunningQueueDataFactor");

				if(temp != null) {
					// The setting is given in megabytes and shifted to bytes on the long field, so
					// "20" gives 20,971,520. An unparsable value throws before the assignment and
					// leaves the 50 MB default.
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
				temp = com.lordara.util.LogUtil.getXmlTagValue(com.lordara.util.AppConfig2.lordaRaConfigFile, "CopyToTempBeforeUpload");

				if(temp != null) {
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
			if (!queueStorageLocation.exists()) {
				try {
					queueStorageLocation.mkdirs();
				} catch(Exception ex) {
					this.setStatus("Exception caught while making BEQueue folder -" + ex.getMessage()); 
				}
			}

			// A null or empty name opens the default Derby database and keeps auto refresh on. A
			// given name opens that database folder and turns auto refresh off.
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
			
			this.connection = this.credentials.getConnection();
		}
		catch(Exception ex){
			
			// Only a disk-full failure, recognised by its message text, stops construction. It is
			// thrown as a checked exception and the outer catch passes it on unchecked. Any other
			// failure is logged and construction goes on, possibly without a connection.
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
				String temp = com.lordara.util.LogUtil.getXmlTagValue(com.lordara.util.AppConfig2.lordaRaConfigFile, "QueueContainerSize");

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

			// The cap also applies to the configured value, so no batch exceeds 500 rows. Values
			// below 500, zero and negatives included, pass through unchanged. batchSize is static,
			// so each new panel overwrites it for every other panel.
			if(batchSize > 500) {
				batchSize = 500;
			}

			this.loadConcurrentThreads();
			// loadConcurrentThreads must run first, because the pool size is taken from
			// concurrentThreads here.
			this.owner.setMaxServices(this.concurrentThreads);
			this.database = new com.lordara.util.DatabaseQueue();		
			this.database.setLogger(this);
			this.database.setConnection(this.connection);
			// This path must name the same folder as the JDBC URL built above, or the queue would
			// point at a different database.
			String file = queueStorageLocation.getAbsolutePath() + "/" + this.currentFolder2;
			this.database.setDatabasePath(file);

			// Any non-null name resumes an existing queue, and that includes the empty string,
			// which opened the default database. Failed rows go back to Pending, and the progress
			// counters are restored from the stored statistics.
			if(databaseName != null) {
				this.bucketName = this.database.getQueueTableName();
				String query = "UPDATE " + this.bucketName + " SET status='Pending' WHERE status='Failed'";
				this.database.executeUpdateQuery(query);//convert failed queue entries to pending status
				
				try {
					String str = "select min(id) as mini from " + this.bucketName + " where status='Pending'";	
					// chunkOffset ends one below the lowest pending id. A lowest pending id of 37
					// gives 36, an id of 1 gives 0, and a result of 0 stays 0.
					this.chunkOffset = this.database.getAggregateValue(str, "mini");
					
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
				this.database.refreshStatisticsPanel(table);
				this.statistics.put("Statistics", table);				

				try {
					if(table.get("TotalProcessedFileSize") !=null){
						// The value goes through String.valueOf, so any stored type whose text is
						// a whole number is accepted. Other text is logged and leaves the count
						// unchanged.
						this.bytesTransferred = Long.valueOf(String.valueOf(table.get("TotalProcessedFileSize"))).longValue();
					}
				}catch(NumberFormatException ex) {
					String exceptionMessage=ex.getMessage();
					String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
					this.removeEntry("NumberFormatException cauth while starting pending process queue"+exceptionMessage+"Stacktrace "+stackTrace);
				}			
			}

			try {
				String temp = com.lordara.util.LogUtil.getXmlTagValue(com.lordara.util.AppConfig2.lordaRaConfigFile, "CompareAndActionTypePromptForQueue");
				this.bucketName3 = temp;
			}catch(Exception ex) {
				String exceptionMessage=ex.getMessage();
				String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
				this.removeEntry("Exception in reading the CompareAndActionTypePromptForQueue " + exceptionMessage+"Stacktrace "+stackTrace);
			}

			try{
				String temp = com.lordara.util.LogUtil.getXmlTagValue(com.lordara.util.AppConfig2.lordaRaConfigFile, "Multiple_Object_Per_Request_Count");
				// A missing tag reaches parseInt as null, which throws, so the default of 5
				// applies.
				this.maxConcurrent = Integer.parseInt(temp);
			}catch(Exception ex){
				this.maxConcurrent = 5;
				String exceptionMessage=ex.getMessage();
				String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
				this.removeEntry("Exception in reading the Multiple_Object_Per_Request_Count " + exceptionMessage+"Stacktrace "+stackTrace);
			}

			try {
				// This is read only once per process into the shared cache. On a read error the
				// value "10" is cached instead.
				if(!com.lordara.util.LogUtil.cache.containsKey("SkipDiskSizeBeforeDownload")) {
					com.lordara.util.LogUtil.cache.put("SkipDiskSizeBeforeDownload", com.lordara.util.LogUtil.getXmlTagValue(com.lordara.util.AppConfig2.lordaRaConfigFile, "SkipDiskSizeBeforeDownload"));
				}
			}
			catch (Exception ex) {
				com.lordara.util.LogUtil.cache.put("SkipDiskSizeBeforeDownload", "10");
				String stackTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
				this.removeEntry("Exception in reading the SkipDiskSizeBeforeDownload"+ex.getMessage()+"Stacktrace "+stackTrace);
			}
			
			// A fresh queue gets the table name "be" followed by a 14-digit timestamp. If
			// formatting fails it falls back to plain "be", which is the same on every run.
			if(this.bucketName == null || this.bucketName.equalsIgnoreCase("")) {
				this.bucketName = "be";

				try{
					this.bucketName += com.lordara.util.LogUtil.formatNow("yyyyMMddhhmmss");					
				}catch(Exception ex){
					this.setStatus("Exception while appending date in Current queue name -" + ex.getMessage());
					this.bucketName = "be";
				}
			}
			
			String currentqueuefileName2 = this.bucketName;			
			if (database != null){
				this.database.createQueueTable(currentqueuefileName2);
			}	
			
			if(this.parentFrame!= null)
				com.lordara.util.LogUtil.setGlassPaneVisible(this.parentFrame, false);			
			
			if(quickCompare) {		
				// A prompt setting of "false", or active2 being false, skips the options dialog. A
				// missing setting shows the dialog.
				if(this.bucketName3 !=null && ((this.bucketName3.equalsIgnoreCase("false")) ||(this.active2==false))
						  ){
					this.initFlag();					
				}
				else{
					OptionsPanel options = new OptionsPanel(this.bucketName, this);
					options.setOwner(this.parentFrame);
					boolean optionsOk =options.showDialog();

					// Cancelling the options dialog leaves this try, so none of the components
					// below are built.
					if(!optionsOk) {
						throw new com.lordara.util.AppException("Queue process aborted by options panel");
					}
				}
			}else{				
				this.initFlag();				
			}
			// Skipped while addingToQueue is set.
			if(!this.addingToQueue){
				this.database.refreshStatistics(bucketName);
			}	

			queuePanel = new JPanel();
			queuePanel.setLayout(new BorderLayout());
			actionCombo = new JComboBox();
			// Both fields refer to the same combo box.
			messageCombo = actionCombo;
			statusLabel2 = new JLabel();
			countLabel = new JLabel();
			countLabel2 = new JLabel();		
			messagePanel = new JPanel(new BorderLayout());
			
			// The 500 in this text matches the batchSize cap applied above.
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
				
				// On macOS the menu moves to the screen menu bar, and Close gets C with the
				// platform menu shortcut mask. On other systems Close has no accelerator.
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
				
				contextMenu = new JPopupMenu();
				URL imgPauseUrl = QueuePanel.class.getResource("/images/pause.png");
				ImageIcon imgPauseicon = new ImageIcon(imgPauseUrl);			
				// copyMenuItem carries the Pause label and deleteMenuItem the Stop label.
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
				
					// The column indices used below for renderers, widths and hiding follow this
					// order: 0 check box, 7 progress, 8 type icon, 11 remaining time, 12 transfer
					// status. Hidden are 1 Local File, 4 Size, 9 Type, 10 Extra and 13 to 15.
					// Reordering these names shifts every one of them.
					String[] localNames1 = {"", "Local File", "File Name", "Bucket Name", "Size", "Status", "ID", "Progress", "", "Type", "Extra" , "Remaining Time", "Transfer Status", "LocalFullPath", "RemoteFullPath", "NodeValue"};

					queueTableModel = new ReadOnlyTableModelA(this, localNames1,0);

					// The success, failed and skipped models share these columns: 7 is ID, 8 is
					// Type and 9 is StatusReason.
					String[] localNames2 = {"File", "Starting Time", "Ending Time", "Time taken", "Total Size", "Bytes Transferred", "Status", "ID", "Type", "StatusReason"};		 		

					successModel = new ReadOnlyTableModelB(this, localNames2, 0);
					failedModel = new ReadOnlyTableModelC(this, localNames2, 0);					 
					skippedModel = new ReadOnlyTableModelD(this, localNames2, 0);							
				
				queueTable = new TooltipTextTable(this, queueTableModel);
				// objectTable shows successful entries and bucketTable shows identical-skipped
				// entries.
				objectTable = new TooltipRendererTableA(this, successModel);
				failedTable = new TooltipRendererTableB(this, failedModel);
				bucketTable = new TooltipRendererTableC(this, skippedModel);

				objectTable.getTableHeader().setReorderingAllowed(false);		
				failedTable.getTableHeader().setReorderingAllowed(false);
				bucketTable.getTableHeader().setReorderingAllowed(false);

				// Only the queue table has sorting turned off; the other three tables stay
				// sortable.
				queueTable.setSortable(false);				
				
				queueTable.getColumnModel().getColumn(0).setCellRenderer(new CheckBoxRenderer2());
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

				hideColumn(queueTable,1);
				hideColumn(queueTable,4);
				hideColumn(queueTable,10);
				hideColumn(queueTable,9);
				hideColumn(queueTable,13);
				hideColumn(queueTable,14);
				hideColumn(queueTable,15);
				
				// The success table hides ID, Type and StatusReason. The failed and skipped tables
				// hide only ID, so they still show the reason.
				hideColumn(objectTable,7);
				
				hideColumn(bucketTable,7);
				hideColumn(failedTable,7);
				hideColumn(objectTable,8);
				hideColumn(objectTable, 9);		
				
				try {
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
			// These labels differ from the field names: startButton cancels the whole queue,
			// backButton pauses, forwardButton stops, and resumeButton resumes.
			startButton = new JButton("Cancel Queue",imgStopicon);
			advanceOptionsButton = new JButton("Advance Queue Options");

			clearButton = new JButton("Clear");

			advanceOptionsButton.setVisible(true);
			startButton.setVisible(true);
			clearButton.setVisible(false);			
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
			// A row-number column is attached as the row header. The other three tables get the
			// same treatment below.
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

			tabbedPane = new JTabbedPane(JTabbedPane.TOP);	
			JPanel tab5 = new JPanel();
			
			tab5.setLayout(new BorderLayout());							
        	retryToolBar = new JToolBar();
			URL imgRetryUrl = QueuePanel.class.getResource("/images/retry.png");
			ImageIcon imgRetry = new ImageIcon(imgRetryUrl);
			retryButton = new JButton("Retry", imgRetry);			
			retryButton.addActionListener(new HidePanelsListener(this));

			retryToolBar.add(retryButton);							
						
			// The retry button and toolbar start hidden. This button and the one on the statistics
			// panel use different listeners.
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
			// The listener is registered after the tabs are added, so the first-tab selection made
			// by addTab does not reach it. Tab order is Queued Files, Successful, Failed,
			// Identical-Skipped, Statistics.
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
			throw rethrow(thrown);
		}
	}

}
