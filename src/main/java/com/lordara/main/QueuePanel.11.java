package com.lordara.main;

import com.lordara.util.AppConfig2;
import com.lordara.util.CellLabelRenderer;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.MainWindow;
import com.lordara.util.ProgressCellRenderer;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.swingx.JXTable;

public class QueuePanel implements ViewController {
    public RemoteIndexHandler bucket;
    private JPanel queuePanel = null;
    private JLabel statusLabel = null;
    JButton retryButton = null;
    private JButton cancelButton = null;
    private ThreadGroup runningThreads = new ThreadGroup("RunningThreads");
    JFrame frame = null;
    JXTable queueTable = null;
    private JXTable failedTable = null;
    DefaultTableModel queueTableModel = null;
    String bucketName = "";
    private CopyQueue copyThread = null;
    public boolean finished = false;
    boolean stopRequested = false;
    public boolean cancelled2 = false;
    DatabaseQueue database = null;
    private Connection connection = null;
    boolean paused2 = false;
    long addedCount = 0;
    /**
     * The database position of the next chunk. getChunk resets it from the last row's column 6 and
     * then advances it by each chunk's count.
     */
    long chunkOffset = 0;
    int errorCount = 0;
    boolean inProgress = false;
    Vector pendingChunk = new Vector();
    public boolean confirmed = false;
    public RemoteIndexHandler backupRunner = null;
    public boolean overwriteAll = false;
    public MainController currentBucket = null;
    public String lastMessage = "";
    private String accessKey = "";
    private String currentPath = "";
    public String endpoint = "";

    /**
     * Shared by every panel. This is the number of rows getChunk tries to keep in the table and
     * the errorCount threshold that sets inProgress.
     */
    public static int batchSize = 1000;

    boolean readNextChunk;
    public boolean overwriteFlag;
    public boolean failed;
    public int pauseLimit;
    Hashtable statistics;
    public long totalBytes;
    /**
     * Updated only inside synchronized(this) in addTransferredBytes.
     */
    public volatile long bytesTransferred;

    /**
     * Returns "" for a null queue or on interruption, and never returns null.
     */
    public static String getOverwriteAction(QueuePanel queue, String localDir, String filename) {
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
        // A missing or single-file answer is read again after one second, in case the prompt is
        // still being answered. Only the ...ToAll answers skip the prompt.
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
                // askOverwrite takes the file name first and the directory second. This is the
                // reverse of this method's parameters.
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

    private void updateEndTime(boolean value) {
        PreparedStatement statement = null;
        String endtime = "";
        try {
            // true stamps the current time and false writes "Interrupted". Either one replaces the
            // "Running" marker that initFlag writes. The update has no WHERE clause, so every Flag
            // row changes.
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
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException sqle) {
                String stacktrace = LogUtil.stackTraceToString(ex);
                removeEntry("update EndTimeforQueue close statement:-" + sqle.getMessage() + " stacktrace " + stacktrace);
            }
        } finally {
            // This runs whether the EndTime update succeeded or not, so every call inserts one
            // S3Details row.
            insertS3Details();
        }
    }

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

            // The Flag row is inserted only when no options exist yet. Otherwise only EndTime is
            // reset to "Running", and pauseLimit, failed and overwriteFlag keep their values.
            if (options == null) {
                String var = "INSERT INTO Flag (" + mainWindows1sst.compareNameSizeColumn + "," + mainWindows1sst.overwriteColumn + ","
                        + mainWindows1sst.skipColumn + "," + mainWindows1sst.promptColumn + "," +
                        mainWindows1sst.startTimeColumn + "," + mainWindows1sst.endTimeColumn + ") values (?,?,?,?,?,?)";
                statement = connection.prepareStatement(var);

                String promptForQueueDelete = LogUtil
                        .getXmlTagValue(AppConfig2.lordaRaConfigFile, "CompareAndActionTypePromptForQueue");

                // If getXmlTagValue returns null here, trim() throws. The catch block then closes
                // the statement without inserting the row.
                if (promptForQueueDelete.trim().equalsIgnoreCase("false")) {
                    String ComapreNameandSize = LogUtil.getXmlTagValue(AppConfig2.lordaRaConfigFile, "CompareNameAndSize");
                    if (ComapreNameandSize.trim().equalsIgnoreCase("true")) {
                        ComapreNameSize = 1;
                    } else {
                        ComapreNameSize = 0;
                    }

                    String comparerOverWriteOption = LogUtil.getXmlTagValue(AppConfig2.lordaRaConfigFile, "ComparerAction");
                    // Exactly one of Overwrite, Skip and Prompt ends up as 1. Any unrecognised
                    // action falls back to Prompt.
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
                String autoRestore = LogUtil.getXmlTagValue(AppConfig2.lordaRaConfigFile, "AutoRestore");
                if (autoRestore != null && autoRestore.equalsIgnoreCase("true")) {
                    String restoreAction = LogUtil.getXmlTagValue(AppConfig2.lordaRaConfigFile, "RestoreAction");
                    if (restoreAction != null && restoreAction.equalsIgnoreCase("skip all")) {
                        failed = true;
                    } else if (restoreAction != null && restoreAction.equalsIgnoreCase("restore all")) {
                        overwriteFlag = true;
                    }
                    String numberOfDaysForWhichObjectToBeRestored = LogUtil
                            .getXmlTagValue(AppConfig2.lordaRaConfigFile, "NumberOfDaysForWhichObjectToBeRestored");
                    if (numberOfDaysForWhichObjectToBeRestored != null) {
                        try {
                            // A non-numeric day count becomes 1. An absent tag leaves pauseLimit
                            // unchanged.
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

                // The parameter order must match the column list built above: compare, overwrite,
                // skip, prompt, start time, end time.
                statement.setInt(1, ComapreNameSize);
                statement.setInt(2, Overwrite);
                statement.setInt(3, Skip);
                statement.setInt(4, Prompt);
                statement.setString(5, datetime);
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

    private Hashtable listFilesForUpload(java.io.File directory, String parentDirectory) {
        Hashtable hashtable = new Hashtable();
        Hashtable hashtable1 = null;
        String fileOption = "File";
        String directoryOption = "Folder";
        try {
            if (parentDirectory == null) {
                parentDirectory = "";
            }
            // Only the immediate children are listed, keyed "0", "1" and so on in directory.list()
            // order. Anything that is not a plain file is recorded as a Folder.
            if (directory.isDirectory()) {
                String elements[] = directory.list();
                int elementLength = elements.length;
                for (int i = 0; i < elementLength; i++) {
                    hashtable1 = new Hashtable();
                    String filename = elements[i];
                    java.io.File f = new java.io.File(directory, filename);
                    if (f.isFile()) {
                        // No separator is added, so parentDirectory must already end with one if
                        // one is wanted.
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
                // A single file is stored under key "1", not "0".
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

    private JXTable createSingleFileTable() {
        JXTable queueTree = null;

        try {
            queueTree = new QueueTooltipTable(this, queueTableModel);
            // Sorting stays off because selectRows reads status through the view and writes the
            // checkbox through the model with the same row index, and getChunk takes the offset
            // from the last model row. Both rely on view rows matching model rows.
            queueTree.setSortable(false);
            queueTree.setShowGrid(false);
            // Renderers are set before any column is hidden, so these indices still count every
            // model column.
            queueTree.getColumnModel().getColumn(0).setCellRenderer(new CheckBoxRenderer());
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

    public final boolean isGlacierObjectToRestore(String bucketName, String objectname) {

        boolean glacierObject = false;
        try {
            org.jets3t.service.c.n obj = currentBucket.objectListing
                    .a(bucketName, objectname, null);
            // A null result counts as an object to restore, as does the library exception below.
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

    public final void addTransferredBytes(TransferStatus ts, HasSize hasSize) {
        synchronized (this) {
            // Failed transfers add nothing to the byte count. The block is synchronized because +=
            // on a volatile long is not atomic.
            if (!ts.equals(TransferStatus.Failed)) {
                bytesTransferred += hasSize.getSize();
            }
        }
    }

    static int[] getSelectedRows(QueuePanel queue) {
        // Returns view indices, which match model rows only while sorting stays disabled.
        return queue.queueTable.getSelectedRows();
    }

    static void updateQueueStatusLoop(QueuePanel queue) {
        queue.setStatus("Update queue status started");
        try {
            // Only cancelled2 ends this loop. Errors and interrupted sleeps inside an iteration
            // are logged, and the refresh repeats every 15 s.
            while (!queue.cancelled2) {
                try {
                    queue.updateQueueStatus(null, null, 0.0);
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
                // Once errorCount reaches batchSize, inProgress is set. Nothing in this loop
                // clears it again.
                if (!queue.inProgress && queue.errorCount >= batchSize) {
                    queue.inProgress = true;
                }
                if (!queue.isPaused()) {
                    if (queue.queueTableModel.getRowCount() > 0) {
                        if (!queue.isAddToQueueRunning()) {
                            queue.updateQueueStatus(null, null, 0.0);
                        }
                        // This goes back to the top of the loop at once, without the 1.5 s sleep,
                        // until the pending chunk is emptied.
                        if (queue.pendingChunk != null && !queue.pendingChunk.isEmpty()) {
                            continue;
                        }
                        String lastOffset = "";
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
                        // A non-numeric offset throws NumberFormatException here. It is outside
                        // the inner try, so the outer catch logs it and getChunk ends.
                        queue.chunkOffset = Long.parseLong(lastOffset);
                        // While addToQueue is still running, a table with fewer than batchSize
                        // rows is left alone and the loop restarts without sleeping.
                        if (queue.queueTableModel.getRowCount() < batchSize && queue.isAddToQueueRunning()) {
                            continue;
                        }
                        LogUtil.refreshTable(queue.queueTable);
                    }
                    try {
                        // A new chunk is read only once the table has no rows left.
                        if (queue.queueTable.getRowCount() > 0) {
                            continue;
                        }
                        if (queue.queueTableModel.getRowCount() <= 0) {
                            while (batchSize > queue.queueTableModel.getRowCount()) {
                                if (queue.isAddToQueueRunning() && !queue.readNextChunk) {
                                    queue.setStatus("Waiting for object(s) to add in Queue..");
                                    continue;
                                }
                                if (queue.isAddToQueueRunning()) {
                                    long offset = queue.chunkOffset;
                                    long end = batchSize + offset;
                                    // Do not read past what addToQueue has stored. For example,
                                    // with batchSize 1000, chunkOffset 2000 and addedCount 2500,
                                    // end is 3000, so it waits 100 ms and checks again.
                                    if (end > queue.addedCount) {
                                        queue.logMessage("Waiting for addToQueue to add next batch before reading it.", 0);
                                        queue.logMessage("Already added in database queue:" + queue.addedCount
                                                + ". Need to read from " + offset + " to " + end, 0);
                                        try {
                                            Thread.sleep(100L);
                                            continue;
                                        } catch (InterruptedException ex) {
                                            continue;
                                        }
                                    }
                                }
                                Vector chunk = queue.readChunk(queue.bucketName);
                                // Element 0 of the chunk is the number of records read, and it
                                // advances chunkOffset by that amount.
                                int count = (Integer) chunk.get(0);
                                if (count > 0) {
                                    queue.chunkOffset += (long) count;
                                    continue;
                                }
                                // Zero records read while addToQueue is not running means the
                                // queue is drained. The inner loop stops, and the method returns
                                // if the table is also empty.
                                if (!queue.isAddToQueueRunning()) {
                                    queue.logMessage("Records could not be found in database queue and AddToQueue is also not running. So GetChunk process is being stopped",
                                            0);
                                    break;
                                }
                                queue.setStatus("It will again retry to read the chunk as addToQueue is still running.");
                            }
                            queue.readNextChunk = false;
                            if (!queue.isAddToQueueRunning() && queue.queueTableModel.getRowCount() <= 0) {
                                return;
                            }
                        }
                    } catch (Exception ex) {
                        String stacktrace = LogUtil.stackTraceToString(ex);
                        queue.removeEntry("Chunk :- " + ex.getMessage() + " Stacktrace " + stacktrace);
                    }
                } else if (!queue.paused2) {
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

    static void selectRows(QueuePanel queue, SelectionMode mode) {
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
                // All and None overwrite every row's checkbox. Running and Pause only set matching
                // rows to "true" and leave the others as they were.
                if (all == 1) {
                    queue.queueTableModel.setValueAt(value, row, 0);
                } else {
                    String status = null;
                    try {
                        // Status is read from view column 5. A failed read leaves it null and the
                        // row untouched.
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

}
