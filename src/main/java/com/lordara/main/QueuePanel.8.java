package com.lordara.main;

import com.lordara.util.BucketItemDetails;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.OperationType;
import com.lordara.util.StackAction;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.swingx.JXTable;

// This file holds part of the QueuePanel class. It covers closing the running worker threads,
// stopping selected operations and recording their report rows, pausing and resuming selected rows,
// updating the queue status table and building the filter toolbar.
// Used here, declared in other parts:
//   private Object getValueAtRow(int row)
//   private Integer[] getSelectedRows()
//   private Integer[] getRowsToStop()
//   public final void setStatus(String status)
//   public final void removeEntry(String key)
//   public final void selectEntry(String key)
public class QueuePanel implements ViewController {

	public RemoteIndexHandler bucket;
	private CommonQueueProcessor queueHelper;
	private boolean busy = false;
	private boolean cancelled = false;
	public UploadProgressPanel progressTracker = null;
	private ThreadGroup runningThreads = new ThreadGroup("RunningThreads");

	JFrame frame = null;
	JXTable queueTable = null;
	private JXTable failedTable = null;

	DefaultTableModel queueTableModel = null;
	private DefaultTableModel failedModel = null;

	private UploadQueueBuilder deleteThread = null;
	private DownloadQueue aclEditor = null;
	private DeleteQueueThread deleteAction = null;
	private CopyQueue copyThread = null;
	private MoveQueueThread deleteWorker = null;
	private RenameQueueThread copyTasks = null;
	private JToolBar mainToolBar = null;
	private JButton allButton = null;
	private JButton deleteButton = null;
	private JButton propertiesButton = null;
	private JButton downloadButton = null;
	private Thread chunkThread = null;
	public boolean finished = false;
	boolean stopRequested = false;
	public boolean cancelled2 = false;
	DatabaseQueue database = null;
	private Vector pendingRows = new Vector();
	private Thread queueThread = null;
	private Thread downloadThread = null;
	private CommonS3Crawler crawler = null;
	public int maxConcurrent = 5;
	public MainController currentBucket = null;
	public String lastMessage = "";
	public long elapsedTime;

	/**
	 * Stops all work in three phases: named worker fields, threads in runningThreads, then workers
	 * held in pendingRows. Each phase has its own try so a failure in one does not skip the rest.
	 */
	private void closeRunningThreads() {
		try {
			// The flags are set first so that any loop polling them sees the stop request before
			// its thread is stopped.
			finished = true;
			stopRequested = true;
			cancelled2 = true;

			if (crawler != null) {
				selectEntry("Closing Crawler.");
				crawler.stopRequested = true;
			}

			if (chunkThread != null) {
				chunkThread.stop();
				// The reference is cleared so a later call does not stop the same thread again.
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
				// The array is sized from activeCount at this moment. Threads started afterwards
				// are missed, and slots left empty stay null and fail every instanceof test.
				Thread[] deleteAction = new Thread[runningThreads.activeCount()];
				runningThreads.enumerate(deleteAction);

				for (int index = 0; index < deleteAction.length; index++) {
					// Per-thread try so one failing stop call does not leave the remaining threads
					// running.
					try {
						Thread taskWorker = deleteAction[index];
						if (taskWorker instanceof UploadFromQueueWorker) {
							UploadFromQueueWorker taskWorkerRow = (UploadFromQueueWorker) taskWorker;
							taskWorkerRow.stopUpload();
						}
						if (taskWorker instanceof DownloadWorker) {
							DownloadWorker Workr = (DownloadWorker) taskWorker;
							Workr.stopDownload();
						}
						if (taskWorker instanceof DeleteAllThread) {
							DeleteAllThread deleteWorker = (DeleteAllThread) taskWorker;
							deleteWorker.stopDelete();
						}
						if (taskWorker instanceof CopyWorker) {
							CopyWorker copyWorker = (CopyWorker) taskWorker;
							copyWorker.stopCopy();
						}
						if (taskWorker instanceof MoveTask) {
							MoveTask moveTask = (MoveTask) taskWorker;
							moveTask.stopMove();
						}
						if (taskWorker instanceof RenameWorker) {
							RenameWorker RenWorker = (RenameWorker) taskWorker;
							RenWorker.stopRename();
						}
						if (taskWorker instanceof CommonQueueProcessor) {
							CommonQueueProcessor ProcessOperation = (CommonQueueProcessor) taskWorker;
							ProcessOperation.stop();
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

		// Workers held in pendingRows are stopped as well, whether or not they belong to
		// runningThreads.
		try {
			if (pendingRows != null) {
				for (int index = 0; index < pendingRows.size(); index++) {
					Object threadForCancel = pendingRows.get(index);
					if (threadForCancel instanceof UploadFromQueueWorker) {
						UploadFromQueueWorker fromQueueWorker = (UploadFromQueueWorker) threadForCancel;
						fromQueueWorker.stopUpload();
					} else if (threadForCancel instanceof DownloadWorker) {
						DownloadWorker downloadWorker = (DownloadWorker) threadForCancel;
						downloadWorker.stopDownload();
					} else if (threadForCancel instanceof DeleteAllThread) {
						DeleteAllThread deleteWorker = (DeleteAllThread) threadForCancel;
						deleteWorker.stopDelete();
					} else if (threadForCancel instanceof CopyWorker) {
						CopyWorker copyWorker = (CopyWorker) threadForCancel;
						copyWorker.stopCopy();
					} else if (threadForCancel instanceof MoveTask) {
						MoveTask moveWorker = (MoveTask) threadForCancel;
						moveWorker.stopMove();
					} else if (threadForCancel instanceof RenameWorker) {
						RenameWorker renameWorker = (RenameWorker) threadForCancel;
						renameWorker.stopRename();
					} else if (threadForCancel instanceof CommonQueueProcessor) {
						CommonQueueProcessor queueOperation = (CommonQueueProcessor) threadForCancel;
						queueOperation.stop();
					}
				}
			}
		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			removeEntry("Error in closing AllRunningThreads:-3" + e.getMessage() + " Stacktrace " + stackTrace);
		}
	}

	/**
	 * Synchronized on this panel, like stopOperationsForRows, so two stop requests cannot
	 * interleave on the same table.
	 */
	public final synchronized void stopSelectedOperations() {
		try {
			Integer[] selectedRows = getRowsToStop();
			stopOperationsForRows(selectedRows);
		}

		catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			removeEntry("Error in stopping AllSelectedOperations:" + e.getMessage() + " Stacktrace " + stackTrace);
		}
	}

	public final synchronized void stopOperationsForRows(Integer[] selectedRows) {
		if (selectedRows == null)
			return;
		try {
			// Each entry is a view row index; it is converted to a model index below so a sorted
			// or filtered table still maps to the right model row. Entries of -1 or past the model
			// row count are skipped.
			for (int i = selectedRows.length - 1; i >= 0; i--) {
				int row = ((Integer) selectedRows[i]).intValue();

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
						// Column 9 holds the operation type and column 6 the bucket value that
						// updateStatusUI uses to find the row. A row missing either is skipped.
						type = (OperationType) queueTableModel.getValueAt(modelRow, 9);
						if (type == null)
							continue;
						bucket = (String) queueTableModel.getValueAt(modelRow, 6);
						if (bucket == null) {
							continue;
						}
						filePath = (String) queueTableModel.getValueAt(modelRow, 3);
						// Column 14 is read as the start time and column 13 as the key. Nulls
						// become empty strings so createReport receives no null path, start or
						// key.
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
					// DeleteAllThread nor a DeleteThread. Only those rows are marked Failed and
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
							downloadWorker.stopDownload();
							// The worker's value is passed as the report's start; when no worker
							// is found it stays null and createReport uses the current time.
							path = downloadWorker.getStartTime();
						}
						reportDetails = this.createReport(filePath, startTime, key, "Stopped", path);
						markFailed = false;
						token = "ActionDownload";
						break;
					}
					case Delete: {
						Object worker = getValueAtRow(modelRow);
						if (worker instanceof DeleteAllThread) {
							DeleteAllThread deleteWorker = (DeleteAllThread) worker;
							if (deleteWorker != null)
								deleteWorker.stopDelete();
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
							copyWorker.stopCopy();
						reportDetails = this.createReport(filePath, startTime, "", "Stopped", "");
						token = "ActionCopy";
						markFailed = false;
						break;
					}
					case Move: {
						MoveTask moveTask = (MoveTask) getValueAtRow(modelRow);
						if (moveTask != null)
							moveTask.stopMove();
						reportDetails = this.createReport(filePath, startTime, "", "Stopped", "");
						token = "ActionMove";
						markFailed = false;
						break;
					}
					case Rename: {
						RenameWorker renameWorker = (RenameWorker) getValueAtRow(modelRow);
						if (renameWorker != null)
							renameWorker.stopRename();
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
							restoreWorker.stopRestore();
						reportDetails = this.createReport(filePath, startTime, "", "Stopped", "");
						token = "ActionRestoreGlacier";
						markFailed = false;
						break;
					}
					}

					// Returns null when no switch case set reportDetails, because createStatusRow
					// catches the resulting exception. addStatusToTable is then skipped.
					Object[] failedRow = createStatusRow(reportDetails, bucket, type);

					// bucketDetails is filled for every stopped row but only used when the row is
					// marked Failed.
					bucketDetails.setRegion(token);
					bucketDetails.setEndpoint(bucket);
					bucketDetails.setToken("Failed");
					String op = type.toString();
					bucketDetails.setParams(reportDetails);
					if (markFailed) {

						this.updateStatusUI(bucket, "Failed", bucketDetails, 6);
						if (failedRow != null)
							this.addStatusToTable(failedRow);

						if (modelRow != -1) {
							// Column 7 is set to a "Completed" label even though column 5 now
							// reads Failed.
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

	private Object[] createStatusRow(Hashtable reportDetails, String bucket, OperationType type) {

		Object[] failedRowStatus = null;
		try {
			if (bucket == null)
				bucket = "";
			// Column order must match failedModel: path, start, end, duration, total size, bytes
			// transferred, status, bucket, type, reason. Index 7 is the key addStatusToTable
			// matches on.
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
	 * Parameters are stored under keys that differ from their names. totalSize goes to BucketName,
	 * bytesTranfered to ObjectName, totalBytes to FilePath and bucketName to StartTime. Callers
	 * pass path, start time, key, reason and a start value in that order.
	 */
	private Hashtable createReport(String totalSize, String bytesTranfered, String totalBytes, String errorMessage,
			String bucketName) {
		Hashtable reportDetails = new Hashtable();

		try {
			if ((errorMessage == null) || (errorMessage.equalsIgnoreCase("")))
				errorMessage = "Interrupted";
			// With no start value the start is taken as now, so TotalTimeTaken comes out close to
			// zero.
			if ((bucketName == null) || (bucketName.equalsIgnoreCase("")))
				bucketName = LogUtil.formatNow("");
			String sourcePath = LogUtil.formatNow("");
			reportDetails.put("StartTime", bucketName);
			reportDetails.put("EndTime", sourcePath);
			String timeDiff = LogUtil.getTimeDifference(bucketName, sourcePath);
			reportDetails.put("TotalTimeTaken", timeDiff);
			// Sizes are fixed at zero because the report describes a stopped or interrupted
			// operation.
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

	private synchronized void addStatusToTable(Object[] failedRow) {
		try {
			// Column 7 of a failed row holds the bucket value, so at most one failed row is kept
			// per bucket value. A repeat is dropped, not updated.
			int rowNumber = LogUtil.findRowIndex(failedModel, 7, failedRow[7].toString());
			try {
				if (rowNumber == -1) {
					// The failed table is capped at 1000 rows; the oldest row, at index 0, is
					// removed before a new one is added.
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
		int rowIndex = database.findRowNumber(queueTableModel, uploadTableIndex, tableRowIndex);
		return rowIndex;
	}

	/**
	 * Finds the row whose column 6 equals bucket, writes the status into column 5 and pushes
	 * details onto the change stack. Nothing happens when no such row exists.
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

	public final void doOperationOnSelectedRows(QueueControl action) {
		try {

			Integer[] selectedRows = getSelectedRows();
			if (selectedRows == null)
				return;
			if (action == null)
				return;

			for (int i = 0; i < selectedRows.length; i++) {
				String oldStatus = null;
				int row = ((Integer) selectedRows[i]).intValue();
				if (row == -1)
					continue;
				try {
					// Reads the status from the view at the view row index, before converting to a
					// model index.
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
				// Only rows whose status shows work in progress or a pause are acted on; rows that
				// are pending, finished, skipped or failed, or that hold no string status, are
				// left alone.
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
					if ((getValueAtRow(modelRow) instanceof DeleteAllThread))
						threadmanual = (DeleteAllThread) getValueAtRow(modelRow);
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
						// A paused row shows "Pause"; resuming replaces it with the operation's
						// progress verb, such as "Uploading".
						oldStatus = "Pause";
						threadmanual.suspend();
						break;
					case Resume:
						oldStatus = operation;
						threadmanual.resume();
					}
				// When no worker was found, including for UpdateACL and UpdateMetaData, which have
				// no case here, the old status is written back unchanged.
				queueTableModel.setValueAt(oldStatus, modelRow, 5);
			}
		}

		catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			removeEntry("Error in doOperationOnSelectedRows:" + e.getMessage() + " Stacktrace " + stackTrace);
		}
	}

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

			// The toolbar is fixed in place so it cannot be dragged out of the panel.
			mainToolBar.setFloatable(false);
		} catch (RuntimeException e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			removeEntry("Error in initializing Toolbar:" + e.getMessage() + " Stacktrace " + stackTrace);
		}
	}
}
