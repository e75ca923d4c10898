package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.DatabaseQueue;
import com.lordara.main.MainController;
import com.lordara.util.OperationType;
import com.lordara.util.SequenceCounters;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

/**
 * Panel that runs a queue of bucket operations. Rows in queueTableModel are handed one at a time
 * to a worker for their operation type, while a cap on live worker threads and on the bytes of
 * uploads in progress is kept. At the end it writes failure details, summaries and timings.
 */
public class QueuePanel implements ViewController {

  public RemoteIndexHandler indexHandler;

  private CommonQueueProcessor queueHelper;

  private boolean paused = false;

  JButton retryButton = null;

  private ThreadGroup runningThreads = new ThreadGroup("RunningThreads");

  private JButton startButton = null;

  private g_2 s3Service = null;

  private g_2 secondaryS3Service = null;

  JFrame frame = null;

  private boolean connected = false;

  private boolean addingToQueue = false;

  JTabbedPane tabbedPane = null;

  JXTable queueTable = null;

  private JXTable failedTable = null;

  DefaultTableModel queueTableModel = null;

  private DefaultTableModel failedModel = null;

  JButton processButton = null;

  private JLabel statusLabel2 = null;

  private JLabel countLabel = null;

  private JLabel countLabel2 = null;

  Hashtable metadataMap = null;

  String bucketName = "";

  private String currentFolder2 = "";

  private UploadQueueBuilder uqt = null;

  private DownloadQueue dqt = null;

  private DeleteQueueThread MQHelper = null;

  private CopyQueue rqt = null;

  private RestoreGlacierQueue mwt = null;

  private MoveQueueThread mqt = null;

  private RenameQueueThread cqt = null;

  private JToolBar retryToolBar = null;

  private boolean bucketDeleteFlag = false;

  private String bucketToDelete = "";

  MainController bucketPanel = null;

  /**
   * Upper bound for live worker threads and for paused rows, both checked before each dispatch.
   */
  private int concurrentThreads = 5;

  public boolean finished = false;

  boolean processed = false;

  public boolean cancelled2 = false;

  DatabaseQueue database = null;

  private Thread queueThread = null;

  private Thread downloadThread = null;

  private boolean bucketNameSet = false;

  private String bucketName2 = "";

  private JXTable bucketTable2 = null;

  private int retryCount = 0;

  private long processedBytes = 0;

  /**
   * Byte cap for uploads in progress: 50 * 1024 * 1024 = 52,428,800. A new upload starts only when
   * its size plus the sizes of the running upload workers is below this, or when no worker is
   * running at all.
   */
  private long chunkSize = 50 * 1024 * 1024;

  public boolean confirmed = false;

  public RemoteIndexHandler backupRunner = null;

  public boolean enabled = true;

  public boolean started = false;

  private org.jets3t.service.c.ac s3Service2 = null;

  public BucketTab currentBucket = null;

  boolean visible = true;

  private boolean queueReady = false;

  private boolean useDeleteQueue = false;

  /**
   * Contains a number of row items to insert in failed table.
   */
  private StringBuffer detailBuffer = null;

  /**
   * Summary lines for each metadata key, used to build lastMessage.
   */
  private StringBuffer errorBuffer = null;

  public String lastMessage = "";

  private String virtualPrefix = "";

  private String actualFolder = "";

  public ServiceHolder helper = null;

  private boolean quickCompare;

  QueueScheduler scheduler;

  public boolean failed;

  public int pauseLimit;

  public boolean isClosing;

  public long startTime;

  public long endTime;

  // Works through the queued rows, starts a worker for each operation type,
  // waits for the workers and then writes out the summary and status messages.
  public final void runQueue() {


    // The two buttons swap while the queue runs. startButton is disabled again and processButton
    // enabled when the run completes.
    this.startButton.setEnabled(true);
    this.processButton.setEnabled(false);

    Calendar calendar = Calendar.getInstance();
    long finishedAt = 0;
    Date startDate = calendar.getTime();
    long startedAt = startDate.getTime();

    String msgStartTime = "Queue Processing has started at: " + startDate;
    currentBucket.selectEntry("The queue operation has started with queue name ="
      + getLowerCaseName());

    // Workers are created once and reused. Each run binds them again to this panel, the current
    // queue name and the table and labels.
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

    // Created fresh on every run, unlike the workers above.
    queueHelper = new CommonQueueProcessor();
    queueHelper.setLogger(this);
    queueHelper.setQueueName(getLowerCaseName());
    queueHelper.setView(queueTable, statusLabel2, countLabel);

    try {
      // Statistics are refreshed only for interactive runs: not while adding to the queue and not
      // when a scheduler drives the run.
      if (!this.addingToQueue && this.scheduler == null) {
        database.refreshStatistics(bucketName);
      }

      // Filled only when no virtual folder is set yet. With several mappings the last one
      // enumerated wins, and Hashtable gives no fixed order.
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

    try {
      try {

        try {
          if (false) {
            // keeps the catch below valid; the lookup does not declare the exception
            throw (org.jets3t.service.i) null;
          }
          s3Service2 = (org.jets3t.service.c.ac) s3Service.K(null);
        } catch (org.jets3t.service.i s3ex) {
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
          // Drops the cached SystemBucket entries for both regions, keyed as account key + "_EU_"
          // or "_US_" + "SystemBucket". The key comes from the command-line access key, else the
          // secondary service, else s3Service2. A failure is only reported and processing goes on.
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

            LogUtil.cache.remove(s3Service2.a() + "_EU_"
              + "SystemBucket");
            LogUtil.cache.remove(s3Service2.a() + "_US_"
              + "SystemBucket");
          }
        } catch (Exception ne) {
          setStatus("Exception : queue panel while removing systembucket entyr for hash entry "
            + ne.getMessage());
        }

        try {
          // Both threads are created once and kept on the panel. On a later run downloadThread is
          // already started. The second start throws IllegalThreadStateException, which is
          // reported below and does not stop processing.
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
        // Waits at most 50 x 100 ms, about 5 seconds, for queueReady, and stops early on cancel.
        // Processing goes on even if the queue never reports ready.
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
          try {
            setStatus("Sleep(10) while start queue operation in runThreads");
            Thread.sleep(10);
          } catch (InterruptedException e2) {
            setStatus("InterruptedException while starting queue operation in runThreads-"
              + e2.getMessage());
          }
          setStatus("runThreads  " + queueTableModel.getRowCount());

          // A non-empty table falls through to dispatch.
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
            // Stays in the loop while rows are still being added, rows arrived during the 1.5 s
            // sleep, or canExitQueue says the queue must not end yet.
            if (this.isAddToQueueInProgress()
              || queueTableModel.getRowCount() > 0
              || !canExitQueue()) {
            } else {
              break;
            }

          }

          // wait until a worker slot is free
          boolean skip = false;

          // A slot is free only when both the live threads in runningThreads and the paused rows
          // are below concurrentThreads. Cancellation also ends the wait, and the check after it
          // then leaves the main loop.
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

          // Columns used here: 1 local source file, 5 status text, 6 item path, 7 progress bar, 9
          // OperationType, 10 upload worker.
          String itemPath = (String) queueTableModel.getValueAt(row, 6);
          OperationType ot = (OperationType) queueTableModel
            .getValueAt(row, 9);
          String operationName = String
            .valueOf(queueTableModel.getValueAt(row, 9));

          if (ot.equals(OperationType.Upload)) {

            boolean pause = true;
            // Loops until confirmed is false or the queue is cancelled. An interrupt is only
            // logged and the loop keeps waiting.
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
            if (sourceFileName != null) {
              f = new File(sourceFileName);
              // A missing or unreadable file counts as 0 bytes, so only the running uploads decide
              // the gate.
              if (f.canRead() && f.exists()) {
                sizeFileName = new File(sourceFileName).length();
              }
            }

            // Upload gate. It opens at once when runningThreads has no live thread. Otherwise the
            // sum is taken again every 10 ms. Example: a 30 MB file with 15 MB already uploading
            // gives 45 MB, which is under 50 MB, so it starts. With 25 MB uploading the sum is 55
            // MB, so it waits. Cancellation leaves the loop.
            pause = true;
            while (pause) {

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

              // The sum restarts from this row's size on every pass, so processedBytes holds only
              // the current total and does not add up across passes. A worker stored in column 10
              // gives the size instead of the file.
              this.processedBytes = sizeFileName;
              Object threadValue = queueTableModel.getValueAt(row, 10);
              if (threadValue != null
                && threadValue instanceof UploadFromQueueWorker) {
                processedBytes = ((UploadFromQueueWorker) threadValue).getFileSize();
              }
              try {
                if (runningThreads != null) {
                  // The array is sized from an estimate. Only the first count entries that
                  // enumerate fills are read.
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
              switch (ot) {

                case Upload:
                  // Set when an upload is dispatched. The confirmed check above reads it for later
                  // upload rows.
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
                  // Deletes go either to the dedicated delete worker or to the common processor in
                  // batch mode. The common processor uses bucketName as its queue name, and its
                  // action name is "Action" plus the operation type's string form.
                  if (useDeleteQueue) {
                    queueTableModel.setValueAt("Deleting", row, 5);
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

                case UpdateACL:
                  // Batch mode is switched on for ACL updates but not for metadata updates.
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

            if (backupRunner != null && backupRunner.active) {
              long total = backupRunner.deletedCount
                + backupRunner.updatedCount;
              // Reports progress when total mod 1000 is 0 to 9, so totals 1000 to 1009 and 2000 to
              // 2009 qualify, and several rows near each thousand may report. A total of 0 never
              // reports.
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
            String err = LogUtil.stackTraceToString(ex);
            this.reportFailed(itemPath, ex.getMessage());
            this
            .removeEntry("RunningQueue Thread:"
              + ex.getMessage() + ":" + itemPath + " Stacktrace "
              + err);
          }
        }
        if (cancelled2) {
          setStatus("Running Queue operation has been cancelled.");
        } else {
          this.startButton.setEnabled(false);
          // After a completed run the bucket marked for deletion is removed. Its row is then taken
          // out of the bucket table if the name is found in column 0.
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
              // The bucket name is appended to the exception message only when a() returns null;
              // otherwise a() is shown as it is.
              if (s3ex.a() == null) {
                setIntValue(s3ex.getMessage() + bucketToDelete, 0);
                this
                .removeEntry("Exception in deletion of bucket Error- "
                  + s3ex.getMessage()
                  + " Stacktrace "
                  + err);
              } else {
                setIntValue(s3ex.a(), 0);
              }
            }
          }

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

              if (s3ex.a() == null) {
                setIntValue(
                  s3ex.getMessage() + " " + bucketName2, 0);
                this
                .removeEntry("Exception in deletion of move bucket Error- "
                  + s3ex.getMessage()
                  + " Stacktrace " + err);
              } else {
                this
                .removeEntry("Exception in deleting move bucket "
                  + s3ex.a() + " Stacktrace " + err);
              }
            }
          }

          // check retry count and failed table count
          this.retryCount++;
          if (this.retryCount <= LogUtil.getRetryQueueCount()
            && failedTable.getRowCount() > 0) {
            setIntValue("Retrying the queue : " + retryCount, 0);
            this.retryButton.doClick();
          } else {

            // The retry controls are shown only while failed rows remain.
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

            // Failure details are collected only for unattended runs, whether adding to the queue
            // or scheduled.
            if (addingToQueue || this.scheduler != null) {
              int count = failedModel.getRowCount();
              detailBuffer = new StringBuffer();

              if (count > 0) {
                detailBuffer.append("Detail : ");

                // Failed table column 0 holds the item path and column 9 the reason. A missing
                // value becomes "".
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
              // Appended even when nothing failed; the buffer is then empty.
              currentBucket.failureDetails.append(detailBuffer);
              setIntValue(currentBucket.failureDetails
                .toString(), 0);

            }// adding in queue

            try {
              if (cancelled2) {
                // The end time records the cancel state before cancelled2 is forced to true below.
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
                    // The key "realfilecount" is shown as "Actual File Count"; other keys are
                    // shown as they are.
                    if (type1.equalsIgnoreCase("realfilecount")) {
                      buffer.append("Actual File Count");
                    } else {
                      buffer.append(type1);
                    }

                    buffer.append(":");
                    Object fileValue = "0";
                    Object value = tbl2.get(type1);
                    String fullValue = value.toString();
                    // Values have the form "count:bytes". Example: "12:1048576" shows 12 followed
                    // by " Object(s)  (" and the formatted byte size. If the second part does not
                    // parse as a number it is shown raw. Without a second part only the count is
                    // shown.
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
                // Each metadata key adds one summary block and a separator line to lastMessage,
                // together with the detail collected above.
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

              // An empty lastMessage adds nothing to the bucket output.
              if (!lastMessage.equalsIgnoreCase("")) {
                currentBucket.outputBuffer.append("<br/>"
                  + lastMessage);
              }

            }// metadatamap

            finished = true;
            processed = true;
            // Marks the run as over for code that checks cancelled2. The statistics above already
            // used the real outcome.
            cancelled2 = true;
            processButton.setEnabled(true);
            // Decremented only on normal completion without a retry.
            currentBucket.runningQueues--;

          }// retry count

        }

      }// try
      catch (RuntimeException npe) {
        String err = LogUtil.stackTraceToString(npe);

        this.removeEntry("Error in runThread:" + npe.getMessage()
          + " Stacktrace " + err);

        // check retry count and failed table count
        if (this.retryCount <= LogUtil.getRetryQueueCount()
          && failedTable.getRowCount() > 0) {
          setIntValue("Retrying the queue : " + retryCount, 0);
          this.retryButton.doClick();
        }
      }// catch

    } finally {
      // Runs on every exit: normal end, cancel, retry or error. Worker threads are closed and the
      // totals and timing are always written.
      try {
        closeRunningThreads();
      } catch (Exception npe3) {
        String err = LogUtil.stackTraceToString(npe3);

        this.removeEntry("Error in runThread-1:" + npe3.getMessage()
          + " Stacktrace " + err);
      }

      try {
        if (backupRunner != null && backupRunner.active) {
          setIntValue("Total " + backupRunner.deletedCount
            + " file(s) found identical while adding in queue.", 0);
          setStatus("Total " + backupRunner.deletedCount
            + " files found identical while adding in queue.");

          // Identical files are counted as addedCount + deletedCount + listedCount.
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

        if (!addingToQueue) {
          if (errorBuffer != null
            && errorBuffer.toString().equalsIgnoreCase("")) {
            this.selectEntry(errorBuffer.toString());
          }
        }

        int tempInt = 0;

        Calendar calendar2 = Calendar.getInstance();
        Date date2 = calendar2.getTime();
        long finishedAt2 = date2.getTime();

        String message = "Queue Processing is finished at: " + date2;
        // Elapsed milliseconds from the start of runQueue to this point, including every retry
        // wait and sleep.
        double totalSpentTime = finishedAt2 - startedAt;
        String displayTotalTime = LogUtil.formatDuration(totalSpentTime);
        // The start message is written only here, next to the finish message, so both appear
        // together after the run.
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

}
