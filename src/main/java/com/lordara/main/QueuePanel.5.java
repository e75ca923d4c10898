package com.lordara.main;

import com.lordara.util.AppConfig2;
import com.lordara.util.BucketItemDetails;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.OperationType;
import com.lordara.util.S3Operation;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

// Starts or queues upload, download, copy, move, rename and delete jobs and reports their failures.
public class QueuePanel implements ViewController {

	private boolean cancelled = false;
	public ProgressTask bucket = null;
	private TrashFolderLister bucketBrowser;
	private boolean busy = false;
	public UploadProgressPanel progressTracker = null;
	private g_2 s3Service = null;
	JFrame frame = null;
	JXTable queueTable = null;
	private JXTable secondaryTable = null;
	DefaultTableModel queueTableModel = null;
	private JLabel statusLabel = null;
	private JLabel progressLabel = null;
	private JLabel detailLabel = null;
	String bucketName = "";
	private String currentFolder2 = "";
	private UploadQueueBuilder deleteThread = null;
	private DownloadQueue aclEditor = null;
	private DeleteQueueThread deleteAction = null;
	private CopyQueue copyThread = null;
	private MoveQueueThread deleteWorker = null;
	private RenameQueueThread copyTasks = null;
	public boolean finished = false;
	DatabaseQueue database = null;
	private Vector pendingRows = new Vector();
	public ProgressTask backupRunner = null;
	public boolean overwriteAll = false;
	public boolean autoClose;
	public int maxConcurrent = 5;
	public AppController currentBucket = null;
	private boolean closing = false;
	private Hashtable hashtableCache = new Hashtable();
	private String accessKey = "";
	private String currentPath = "";
	public boolean overwriteFlag;

	/**
	 * Marks the queue row whose column 6 equals request as failed and adds a failure row to the
	 * status table; if anything throws, the error is logged and the row stays as it was.
	 */
	private void reportFailed(String request, String cause) {

		try {
			String folder = "";
			String prefix = "";

			int column = 6;
			int row = database.findRowNumber(queueTableModel, column, request);
			// A row index of -1 means no queue row matched request, so nothing is reported.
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
				// Queue model columns used here: 9 is the operation, 3 the destination, 14 the
				// prefix, 13 the folder, 10 the worker and 7 the status label.
				operation = (OperationType) queueTableModel.getValueAt(selectedRow, 9);
				destination = (String) queueTableModel.getValueAt(selectedRow, 3);
				prefix = (String) queueTableModel.getValueAt(selectedRow, 14);
				folder = (String) queueTableModel.getValueAt(selectedRow, 13);

				// Missing text cells become "" so the report is built from empty strings rather
				// than nulls.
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
			// For Upload this cell must hold an UploadFromQueueWorker and for Download a
			// DownloadWorker; any other object makes the cast throw, and the outer catch logs it.
			uploadWorker = queueTableModel.getValueAt(selectedRow, 10);

			// Only Upload and Download build parameters, so every other operation returns through
			// the null check below without the row being changed.
			switch (operation) {
			case Upload:

				description = "ActionUpload";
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

			// The queue row is updated and the failure row is added before column 7 is set to
			// "Completed".
			updateStatusUI(request, "Failed", status, 6);
			addStatusToTable(failedRow);

			queueTableModel.setValueAt(new JLabel("Completed"), selectedRow, 7);

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in failedThreads:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	public final String getLowerCaseName() {
		return this.bucketName.toLowerCase();
	}

	/**
	 * Fills hashtableCache with one entry per source path and starts an UploadQueueBuilder thread;
	 * a null entries array starts nothing.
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
				// A path that does not exist is reported but is still added to the map and the
				// upload.
				if (!sourceItem.exists()) {
					currentBucket.setIntValue("File/Folder " + sourceItem.getAbsolutePath() + " can not be initialized with quick comparer.", index);
				}

				if (AppConfig2.debugMode) {
					String keyPrefix = destination;
					hashtableCache = listFilesForUpload(sourceItem, keyPrefix);
				} else {
					// Keys are the array index as text, so a skipped null entry leaves a gap in
					// the numbering.
					Hashtable value = new Hashtable();

					if (sourceItem.isDirectory()) {
						// A folder keeps only its last path segment, e.g. destination "docs/" and
						// "/home/u/pics" give "docs/pics"; destination is concatenated as is, so
						// "docs" would give "docspics".
						pathValue = pathValue.substring(pathValue.lastIndexOf(File.separator) + 1);

						value.put("objectname", destination + pathValue);
						value.put("Type", "Folder");
						// VersionId holds the four-letter text "null", not a Java null.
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

			// Every setter below runs before start(), so the thread has its service, table and
			// labels from its first step.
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
	 * Unlike copy and move, upload and download set backupRunner.active to true.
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

			// closing follows the same flag that sends the files to trash.
			this.closing = removeFile;
			deleteAction.setTableAndLabels(queueTable, statusLabel, progressLabel);

			deleteAction.start();

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in starting Delete:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	/**
	 * Lists the source objects into a new ProgressTask held in the bucket field; any Exception,
	 * checked or not, is logged here and the caller still goes on to start its own thread.
	 */
	private void startVersionedCopy(String lastVersion, String fromKey, g_2 destination) {
		try {

			String versioning = null;

			if (LogUtil.cache.containsKey("Sourceversoning")) {
				versioning = (String) LogUtil.cache.get("Sourceversoning");
			}

			TrashFolderLister bucketBrowser;
			// Only a cached "Sourceversoning" value equal to "true", in any letter case, passes
			// true; a missing key or any other value passes false.
			if (versioning != null && versioning.equalsIgnoreCase("true")) {
				boolean isFromGlacier = true;
				bucketBrowser = new TrashFolderLister(destination, isFromGlacier);
			} else {
				boolean isFromGlacier = false;
				bucketBrowser = new TrashFolderLister(destination, isFromGlacier);
			}

			bucket = new ProgressTask(currentBucket);
			// Move jobs come through here too, and this task is still marked Copy.
			bucket.transferMode = OperationType.Copy;
			bucketBrowser.setLogger(this);
			bucketBrowser.listObjects(lastVersion, hashtableCache, fromKey, bucket);
		} catch (Exception ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in starting Copy:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	private void startCopyJob(String username, Hashtable files, String initialPath, String path, String scheme,
			g_2 destination, String mode) {
		try {
			// accessKey takes path here, not username.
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
			// cancelled only chooses the operation name passed to the copy thread: "restore" when
			// set, "copy" otherwise.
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

			// This listing is started before copyThread.start(), and it replaces the bucket field
			// on each call.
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
			deleteWorker.setService(this.s3Service);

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

	private void startRenameJob(String username, Hashtable files, String initialPath, String scheme, String path,
			String target, String mode) {
		try {
			// accessKey takes scheme here; path is stored in currentPath but is not passed to the
			// rename thread.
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

	public final void queueUpload(String provider, String target, String[] files, boolean replace, Hashtable properties, String callback,
			String element, boolean identifier) {
		try {
			// The permission check comes first; when it fails the message is shown and no thread
			// or UI state changes.
			if (!currentBucket.isActionAllowed(provider, S3Operation.Upload)) {
				String error = "You do not have the permission to Upload.";
				setIntValue(error, 0);
				return;
			}

			boolean uploadComplete = true;
			// Queued variants pass true to setButtonVisible and direct variants pass false.
			setButtonVisible(uploadComplete);
			this.startUpload(provider, target, files, replace, properties, element, identifier);
			// This adds whatever deleteThread holds after startUpload; if startUpload returned
			// early or failed, that is the previous worker or null.
			pendingRows.add(deleteThread);

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in processing Upload:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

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
			// The direct variants are not added to pendingRows; after starting the worker they
			// only block the calling thread for 1.5 seconds and do not wait for the worker to
			// finish.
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

	public final void queueDownload(String provider, Hashtable files, String source, String scheme, String destination, String element) {
		try {
			if (!currentBucket.isActionAllowed(provider, S3Operation.Download)) {
				String error = "You do not have the permission to download. ";
				setIntValue(error, 0);
				return;
			}

			boolean uploadComplete = true;

			setButtonVisible(uploadComplete);
			// element goes on as the report file name; destination is not passed on.
			this.startDownload(provider, files, source, scheme, element);
			pendingRows.add(aclEditor);

		} catch (RuntimeException ex) {
			String trace;
			trace = LogUtil.stackTraceToString(ex);
			removeEntry("Error in processDownload:" + ex.getMessage() + " Stacktrace " + trace);
		}
	}

	/**
	 * Builds a ResumableTask and lists the objects into it through a new TrashFolderLister, which
	 * replaces the bucketBrowser field.
	 */
	public final void addToQueue(org.jets3t.service.c.x object, String initialPath, Hashtable files, String path, OperationType type) {
		try {
			accessKey = object.a();
			setButtonVisible(false);

			ResumableTask progress = new ResumableTask(this, s3Service, object, type);
			progress.setSerializedObject(initialPath);

			// The current busy flag is handed to the lister's constructor.
			final boolean useActiveBucketLock = this.busy;
			this.bucketBrowser = new TrashFolderLister(this.s3Service, useActiveBucketLock);
			bucketBrowser.setLogger(this);

			setIntValue("Adding to the queue has started for " + type, 0);

			bucketBrowser.listObjects(object.a(), files, path, progress);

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

	public final void queueDelete(String provider, Hashtable files, String source, String scheme, String element, boolean identifier) {
		try {
			// Either delete permission is enough; the message appears only when both are missing.
			if (!currentBucket.isActionAllowed(provider, S3Operation.DeleteBucket)
					&& !currentBucket.isActionAllowed(provider, S3Operation.ObjectDelete)) {
				String error = "You do not have the permission to delete. ";
				setIntValue(error, 0);
				return;
			}

			boolean uploadComplete = true;

			setButtonVisible(uploadComplete);
			// element becomes the report file name and identifier the move-to-trash flag; scheme
			// is not passed on.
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
			// destination becomes the report file name.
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

	public final void moveDirect(String provider, Hashtable files, String source, String scheme, String destination, g_2 identifier,
			String element, String initialPath) {
		try {
			// Either move permission is enough; the message appears only when both are missing.
			if (!currentBucket.isActionAllowed(provider, S3Operation.BucketMove)
					&& !currentBucket.isActionAllowed(provider, S3Operation.ObjectMove)) {
				String error = "You do not have the permission to move ";
				setIntValue(error, 0);
				return;
			}

			boolean uploadComplete = false;
			setButtonVisible(uploadComplete);
			// Arguments shift here: scheme fills startMoveJob's path, destination its scheme,
			// identifier the g_2 destination, and initialPath the report file name.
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
			// oldVersion, superFolder and element are not passed on; mode becomes the report file
			// name.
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

}
