package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.AppConfig2;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.BalloonTip.AttachLocation;
import net.java.balloontip.BalloonTip.Orientation;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

/**
 * Controller for one queue window. It keeps the queue table, its database connection and the
 * workers that fill the queue, and reads its limits from the configuration file.
 */
public class QueuePanel implements ViewController {
	public RemoteIndexHandler indexHandler;
	private TrashFolderLister trashFolderLister;
	private Hashtable commanderData = new Hashtable<>();
	private AdvancedPreferencePanel advancedPanel = null;
	private boolean busy = false;
	private boolean cancelling = false;
	public UploadProgressPanel progressTracker = null;
	private boolean paused = false;
	private JPanel contentPanel = null;
	JButton retryButton = null;
	private g_2 s3Service = null;
	private g_2 secondaryS3Service = null;
	JFrame frame = null;
	private boolean connected = false;
	private boolean addingToQueue = false;
	JXTable queueTable = null;
	private JXTable failedTable = null;
	DefaultTableModel queueTableModel = null;
	String bucketName = "";
	private UploadQueueBuilder uploadBuilder = null;
	private AclQueueThread aclEditor = null;
	private DeleteQueueThread deleteAction = null;
	private CopyQueueThread copyThread = null;
	private RestoreGlacierQueue activeTransfer = null;
	private MoveQueueThread deleteWorker = null;
	private RenameQueueThread copyTasks = null;
	private JButton helpButton = null;
	private boolean bucketDeleteFlag = false;
	private String bucketToDelete = "";
	private int concurrentThreads = 5;
	public boolean finished = false;
	boolean stopRequested = false;
	public boolean cancelled2 = false;
	DatabaseQueue database = null;
	private Connection connection = null;
	private String debugTrace = "0ff";
	private String dbSuffix = "";
	private Thread queueThread = null;
	boolean paused2 = false;
	Vector pendingChunk = new Vector();
	private boolean cancelled = false;
	private boolean bucketNameSet = false;
	private String bucketName2 = "";
	private JXTable bucketTable2 = null;
	
	/**
	 * Default size in bytes: 0x3200000 is 52428800, which is 50 << 20, the same as a configured
	 * value of 50.
	 */
	private long chunkSize = 0x3200000L;
	public boolean confirmed = false;
	public boolean copyToTemp = false;
	private TrashFolderLister bucketBrowser = null;
	public RemoteIndexHandler backupRunner = null;
	public boolean active = true;
	public boolean overwriteAll = false;
	public boolean skipAll = false;
	public int maxConcurrent = 5;
	public AppController currentBucket = null;
	public QueueServiceManager owner = null;
	public String statusMessage = "";
	private Hashtable hashtableCache = new Hashtable<>();
	private String accessKey = "";
	private String currentPath = "";
	public S3Authenticator helper = null;
	QueueDialogHandler dialogHandler;
	private JFrame parentFrame;
	private BalloonTip balloonTip;
	public boolean stateFlag;
	public boolean optionFlag;
	public int stateCount;
	Hashtable statistics;
	public long queueTime;

	@Override
	public final boolean isBusy() {
		return busy;
	}

	public final void setStopped(boolean s) {
		busy = s;
	}

	@Override
	public final boolean isEnabled() {
		return paused;
	}

	@Override
	public final void setVisible2(boolean s) {
		paused = s;
	}

	/**
	 * Replaces the commanderData reference with the caller's table.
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

	@Override
	public final boolean isRunning() {
		return cancelling;
	}

	public final void setProcessor(AppController c) {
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
		String tagValue = null;
		try {
			tagValue = LogUtil.getXmlTagValue(AppConfig2.lordaRaConfigFile, "ConcurrentThreads");
			if (tagValue != null) {
				// A value that does not parse leaves concurrentThreads unchanged, and the owner's
				// service limit is updated only when the tag is present and parses.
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
		setStatus("Enter in setting up Bucket delete");
		try {
			bucketDeleteFlag = true;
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
		try {
			cancelled = true;
			stopRequested = true;
			finished = true;
			cancelled2 = true;
			stopAllOperations();
			// The flags are set and operations stopped before the one-second pause. Only rows
			// still Pending are then marked Failed, and bucketName is used as the table name.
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
		// Builds the listing worker only once. Later calls do nothing, even with a different
		// deepRefresh.
		if (bucketBrowser == null) {
			bucketBrowser = new TrashFolderLister(s3Service, deepRefresh);
			backupRunner = new RemoteIndexHandler(currentBucket);
			backupRunner.controller = currentBucket;
			bucketBrowser.setLogger(this);
			bucketBrowser.listObjectsInBackground(accessKey, hashtableCache, currentPath, backupRunner);
		}
	}

	final boolean closeFrame() throws SQLException {
		try {
			// The confirmation is asked only while the queue is not yet cancelled. Answering No
			// returns false and leaves everything running.
			if (!cancelled2) {
				int choice = 0;
				if (dialogHandler != null) {
					choice = JOptionPane.showConfirmDialog(parentFrame, "Do you want to cancel the running operation?",
							"Close", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				} else {
					choice = JOptionPane.showConfirmDialog(frame, "Do you want to cancel all the running operations?",
							"Close", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				}
				if (choice == JOptionPane.NO_OPTION) {
					return false;
				}
			}
			// Statistics are saved before the owner closes its services. The end time is then
			// written with true if the queue had already been cancelled.
			database.saveStatistics((Hashtable) statistics.get("Statistics"));
			owner.closeAll();
			if (!cancelled2) {
				updateEndTime(false);
			} else {
				updateEndTime(true);
			}
			// The cancel flags are set before the UI rows are written back and before operations
			// are stopped.
			cancelled = true;
			stopRequested = true;
			finished = true;
			cancelled2 = true;
			database.updateQueueFromUI(pendingChunk, bucketName);
			// The global in-progress flags are cleared only when the shared queue is active.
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
		// Returns true even after a runtime exception. An SQLException is not caught here and
		// propagates to the caller.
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

	public final Integer[] getSelectedRunningRows() {
		Vector rows = new Vector();
		try {
			int[] selectedRows = queueTable.getSelectedRows();
			for (int i = 0; i < selectedRows.length; i++) {
				int row = selectedRows[i];
				// Column 5 holds the status. Only rows that are uploading, downloading, deleting
				// or restoring are returned, matched ignoring case.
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
		// Returns null, not an empty array, when no selected row is running.
		if (rows.isEmpty()) {
			return null;
		}
		return ((Integer[]) rows.toArray(new Integer[rows.size()]));
	}

	private Object getValueAtRow(int selectedRow) {
		// Negative input, such as -1 for no selection, gives null.
		if (selectedRow < 0) {
			return null;
		}
		Object val = null;
		try {
			// Converts the view index to a model index so a sorted or filtered table still reads
			// the right row from column 10.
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
		helpButton.addActionListener(new ActionWithArgsListener(this, str1, str2));
	}

	public final void showExtensionsBalloon(String errorExt, String operationType) {
		try {
			// The help button is shown only for a non-blank extension list. A null list throws
			// here and is caught below.
			if (!errorExt.trim().equalsIgnoreCase("")) {
				helpButton.setVisible(true);
			}
			StringBuilder sb = new StringBuilder();
			// Any visible balloon is hidden and emptied before the new one replaces the field.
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
		try {
			// The panel is created once and reused by later calls.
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
				int width = (int) dlg.getWidth();
				int height = (int) dlg.getHeight();
				// Results are left in the shared centerX and centerY fields. If this fails, the
				// values from an earlier call are used.
				LogUtil.computeCenterLocation(width, height);
			} catch (Exception ae) {
				String stk = LogUtil.stackTraceToString(ae);
				removeEntry(" Exception while getting center location Error -" + ae.getMessage() + " Stacktrace " + stk);
			}
			dlg.setLocation(LogUtil.centerX, LogUtil.centerY);
			// The dialog is modal, so this call returns only after the dialog is closed.
			dlg.setVisible(true);
			dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		} catch (Exception e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Error in Showing advance prefrence panel " + e.getMessage() + " Stacktrace " + stk);
		}
	}

	/*
	 * Read new settings from configuration file for current queue
	 */
	public final void loadQueueSettings() {
		try {
			String tagValue = LogUtil.getXmlTagValue(AppConfig2.lordaRaConfigFile, "RunningQueueDataFactor");
			if (tagValue != null) {
				chunkSize = Integer.parseInt(tagValue);
				// The configured value is in MiB and is turned into bytes by two 10-bit shifts, so
				// 100 becomes 104857600. The shift runs on the long field, so values of 2048 and
				// above do not overflow as an int shift would.
				chunkSize = chunkSize << 10 << 10;
			}
		} catch (Exception e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Error in Checking  Running Queue option Data 00 " + e.getMessage() + " Stacktrace " + stk);
		}
		try {
			String tagValue = LogUtil.getXmlTagValue(AppConfig2.lordaRaConfigFile, "CopyToTempBeforeUpload");
			if (tagValue != null && tagValue.equalsIgnoreCase("true")) {
				copyToTemp = true;
			}
		} catch (Exception e) {
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Error in Checking Copy Temp Before Upload 00 " + e.getMessage() + " Stacktrace " + stk);
		}
		try {
			String multipleRequestCountString = LogUtil.getXmlTagValue(AppConfig2.lordaRaConfigFile,
					"Multiple_Object_Per_Request_Count");
			// A missing tag gives parseInt a null, which throws NumberFormatException, so an
			// absent or non-numeric value falls back to 5 here.
			maxConcurrent = Integer.parseInt(multipleRequestCountString);
		} catch (Exception e) {
			/*
			 * Set Default value
			 */
			maxConcurrent = 5;
			String stk = LogUtil.stackTraceToString(e);
			removeEntry("Exception in reading the Multiple_Object_Per_Request_Count " + e.getMessage() + "Stacktrace " + stk);
		}
		// Loaded last, after the other queue settings have been read.
		loadConcurrentThreads();
	}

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
		// activeThreads is incremented before the cancelled check, so the call is counted even
		// when no thread is started.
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
		// Returns the model index of the first Pending row, or -1 when none is found or the scan
		// fails.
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
		try {
			setStatus("Repaint Table Operation Started");
			// Blocks the calling thread until cancelled2 is set, repainting once a second, so it
			// has to run on its own thread.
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
							// A row whose progress cell holds a JLabel is skipped entirely,
							// including its rate and remaining cells in columns 11 and 12.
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
		return;
	}

	/*
	 * Get the count of paused rows, counting at most 5
	 */
	private int countPausedRows() {
		int count = 0;
		try {
			for (int i = 0; i < queueTableModel.getRowCount(); i++) {
				String status = null;
				// Counting stops at 5, so callers can only tell whether at least five rows are
				// paused.
				if (count >= 5) {
					break;
				}
				try {
					status = (String) queueTableModel.getValueAt(i, 5);
				} catch (ArrayIndexOutOfBoundsException e) {
					setStatus("Exception caught while getting values for Pause Count - " + e.getMessage());
					continue;
				}
				// Matches the status "Pause" ignoring case.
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
			setOverwriteAction("", "OverWriteToALL");
		} else if (skipAll) {
			setOverwriteAction("", "SkipToALL");
		} else {
			setOverwriteAction("", "AskforAction");
		}
	}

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
			// Reached only when no builder, worker or listing is active. It then starts
			// queueThread once as a side effect. A Thread can be started only once, so later calls
			// throw IllegalThreadStateException, which is caught, and paused2 stays as it was.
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
		// Returns false whenever nothing above is active, including after a runtime exception.
		return false;
	}
}
