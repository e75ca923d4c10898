package com.lordara.main;

import com.lordara.util.BucketItemDetails;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.OperationType;
import com.lordara.util.StackAction;
import com.lordara.util.TransferStatus;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import java.awt.TextArea;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.swingx.JXTable;

/**
 * Queue view controller. It writes queued bucket items to a DatabaseQueue, shows at most batchSize
 * of them as queue-table rows, and keeps rolling tables of succeeded, skipped and failed rows.
 */
public class QueuePanel implements ViewController {

    public RemoteIndexHandler bucket;
    private Hashtable commanderData = new Hashtable();
    private AppController currentFolder = null;
    public UploadProgressPanel progressTracker = null;
    private JPanel queuePanel = null;
    private ThreadGroup runningThreads = new ThreadGroup("RunningThreads");
    private TextArea consoleArea = null;
    JFrame frame = null;
    private boolean addingToQueue = false;
    JXTable queueTable = null;
    private JXTable failedTable = null;
    DefaultTableModel queueTableModel = null;
    private DefaultTableModel skippedModel = null;
    private DefaultTableModel failedModel = null;
    private DefaultTableModel successModel = null;
    String bucketName = "";
    /**
     * This is static, so every instance shares it. It caps the queue table, the failed and skipped
     * tables, and the errorCount threshold that latches inProgress.
     */
    public static int batchSize = 1000;
    public boolean cancelled2 = false;
    DatabaseQueue database = null;
    /**
     * getTimestamp hands out values from here: 1, 2, 3 and so on for each instance.
     */
    private long sequence = 1;
    long addedCount = 0;
    int errorCount = 0;
    /**
     * Once true, addToQueueTable returns without adding rows, and checkRange keeps autoRefresh
     * false. Nothing in this class sets it back to false.
     */
    boolean inProgress = false;
    Vector pendingChunk = new Vector();
    private boolean autoRefresh = true;
    private String bucketName2 = "";
    private String lastPath = "";
    private String lastKey = "";
    public boolean active = true;
    public boolean overwriteAll = false;
    public boolean skipAll = false;
    private org.jets3t.service.c.ac s3Service2 = null;
    public AppController currentBucket = null;
    private boolean rowsChanged = false;
    private boolean closing = false;
    public String lastMessage = "";
    boolean initialized;
    ProgressPanelManager dialogHandler;
    private JFrame parentFrame;
    //statistics
    Hashtable statistics;
    public long startTime;
    public long downloadCount;
    public long copyCount;
    public long elapsedTime;
    public volatile long bytesTransferred;

    @Override
    public final synchronized boolean checkRange(Hashtable bucketItemTable, String operationType, double totalSize) {
        try {
            if (bucketItemTable != null && bucketItemTable.size() > 0) {
                //insert the items into the queue database
                boolean insertedToDB;
                try {
                    insertedToDB = database.insertIntoQueue(bucketName, bucketItemTable);
                    // This is counted once the insert call returns without throwing, even when it
                    // reports false.
                    addedCount = (long) (addedCount + (long) (bucketItemTable.size()));
                } catch (Exception dce) {
                    // The disk-full message is compared case-insensitively and returns false
                    // without logging. Any other failure is rethrown, then logged by the outer
                    // catch.
                    if (dce.getMessage().equalsIgnoreCase("There is not enough space on the disk")) {
                        return false;
                    } else {
                        throw new Exception(dce);
                    }
                }
                if (insertedToDB == true) {
                    //update the statistics
                    synchronized (statistics) {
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


                        // Operation types other than these four get their nested table but no
                        // TotalCount.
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
                        if (ht.get("TotalSize") != null) {
                            // The stored value must be a Double for this unboxing cast. Example:
                            // 1024.0 stored plus totalSize 512 stores 1536.0.
                            total = (double) ht.get("TotalSize");
                        }
                        ht.put("TotalSize", total + totalSize);
                        // A snapshot of the volatile byte counter at insert time.
                        ht.put("TotalProcessedFileSize", bytesTransferred);
                    }

                    initialized = true;
                    // While capped, items exist only in the database and get no table row.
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
            // This runs on every successful path, so pushed items are flushed even when nothing
            // new was inserted.
            applyChange(null, StackAction.Pop);
            return true;
        } catch (Exception e) {
            String stacktrace = LogUtil.stackTraceToString(e);
            removeEntry("Error in insert and Update" + e.getMessage() + " Stacktrace " + stacktrace);
            return false;
        }
    }

    private void addToQueueTable(Hashtable bucketItemTable) {

        OperationType operationType = null;
        Vector sortedKeys = null;

        try {
            //Skip adding to the table once batchSize rows have been added

            if (inProgress == false && errorCount >= batchSize) {
                inProgress = true;
            }
            if (inProgress) {
                return;
            }

            // Keys must be Long, as the lookup below casts them. Sorting puts the rows in
            // ascending key order.
            sortedKeys = new Vector(bucketItemTable.keySet());
            //sort the keys
            Collections.sort(sortedKeys);

            for (Object key : sortedKeys) {
                operationType = null;
                BucketItemDetails bucketItemDetails = (BucketItemDetails) bucketItemTable.get(((Long) key).longValue());

                // Action types match case-insensitively. An unrecognised type leaves operationType
                // null, and the item is skipped without a row or a log entry.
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
                    String errorCode = bucketItemDetails.getStatus();
                    String xmlString = database.buildXmlString(headerData, metadata, bucketItemDetails.getActionType(), bucketItemDetails.getObjectKey());

                    // Identical items stay in the database but get no queue row.
                    if (errorCode != null && errorCode.equalsIgnoreCase("Identical")) {
                        continue;
                    }

                    // This is null when the header data has no PartNo.
                    String lambdaMessage = withPartPrefix(bucketItemDetails.getItemName(), headerData);
                    
                    // False means the table is full or the row could not be added. The rest of
                    // this batch is then dropped from the table.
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
     * Adds one queue row with the task matching operationType. Returns false without adding when
     * the table already holds batchSize rows or on an exception, and returns true otherwise.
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
                        // "Size" must hold a Long. Any other value, or none, leaves the content
                        // length at 0.
                        contentLength = (long) headerData.get("Size");
                    } catch (Exception ex) {
                    }
                    UploadTask uploadItem = new UploadTask(runningThreads, contentLength);
                    database.addToQueueTable(queueTable, filePath, filePath2, bucketname, oldKey, batchSize, uploadItem, OperationType.Upload, xmlString, errorMessage);
                    break;
                case Download:
                    database.addToQueueTable(queueTable, filePath, filePath2, bucketname, oldKey, batchSize, new DownloadTask(runningThreads), OperationType.Download, xmlString, errorMessage);
                    break;
                case Delete:
                    // While not closing, the item name fills both path arguments with an
                    // ObjectActionTask. When closing, the file path and a DeleteTask are used.
                    if (closing == false) {
                        // The Delete, Rename, UpdateACL, UpdateMetaData and RestoreGlacierObject
                        // rows are added without the part-prefixed message.
                        database.addToQueueTable(queueTable, filePath2, filePath2, bucketname, oldKey, batchSize, new ObjectActionTask(runningThreads, OperationType.Delete), OperationType.Delete, xmlString);
                    } else {
                        database.addToQueueTable(queueTable, filePath, filePath2, bucketname, oldKey, batchSize, new DeleteTask(runningThreads), OperationType.Delete, xmlString);
                    }
                    break;
                case Copy:
                    database.addToQueueTable(queueTable, filePath, filePath2, bucketname, oldKey, batchSize, new CopyTask(runningThreads), OperationType.Copy, xmlString, errorMessage);
                    break;
                case Move:
                    database.addToQueueTable(queueTable, filePath, filePath2, bucketname, oldKey, batchSize, new MoveTask(runningThreads), OperationType.Move, xmlString, errorMessage);
                    break;
                case Rename:
                    database.addToQueueTable(queueTable, filePath, filePath2, bucketname, oldKey, batchSize, new RenameTask(runningThreads), OperationType.Rename, xmlString);
                    break;
                case UpdateACL:
                    database.addToQueueTable(queueTable, filePath2, filePath2, bucketname, oldKey, batchSize, new ObjectActionTask(runningThreads, OperationType.UpdateACL), OperationType.UpdateACL, xmlString);
                    break;
                case UpdateMetaData:
                    database.addToQueueTable(queueTable, filePath2, filePath2, bucketname, oldKey, batchSize, new ObjectActionTask(runningThreads, OperationType.UpdateMetaData), OperationType.UpdateMetaData, xmlString);
                    break;
                case RestoreGlacierObject:
                    database.addToQueueTable(queueTable, filePath2, filePath2, bucketname, oldKey, batchSize, new RestoreGlacierTask(runningThreads), OperationType.RestoreGlacierObject, xmlString);
                    break;
            }
            // Counted for every dispatched row. checkRange's caller path uses this to decide when
            // to stop adding rows.
            errorCount++;
            return true;

        } catch (Exception e) {
            String stacktrace = LogUtil.stackTraceToString(e);
            removeEntry("Error in updateTable in queuePanel:" + e.getMessage() + " Stacktrace " + stacktrace);
            return false;
        }
    }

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
                    // This table is locked on the model itself, whereas the failed and skipped
                    // tables rely on this object's lock.
                    synchronized (successModel) {
                        // A fixed cap of 1000, independent of batchSize. Only one row is removed
                        // per add, so a table already over the cap stays that size.
                        if (successModel.getRowCount() >= 1000) {
                            successModel.removeRow(0);
                        }
                        successModel.addRow(data);
                    }
                    break;
                case Identical:
                case Skipped:
                    addToSkipped((Vector) data);
                    break;
                case Failed:
                case Missing:
                    addToFailed((Vector) data);
                    break;
            }
        } catch (RuntimeException ex) {
            String stacktrace = LogUtil.stackTraceToString(ex);
            removeEntry("Error in adding StatusToTable(interface with Object):" + ex.getMessage() + " Stacktrace " + stacktrace);
        }
    }

    /**
     * Keeps only the newest batchSize failed rows by dropping the oldest first.
     */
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

    /**
     * Keeps only the newest batchSize skipped rows by dropping the oldest first.
     */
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

    @Override
    public final synchronized long getTimestamp() {
        long timestamp = sequence;
        sequence++;
        return timestamp;
    }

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
                        // initialized is set only if the database call emptied the vector. Items
                        // left in it are sent again on the next Pop.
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
     * Always reports "AskForAction" when a dialog handler is present; otherwise it reports the
     * remembered choice.
     */
    private String getOverwriteState() {
        if (dialogHandler != null) {
            return "AskForAction";
        } else {
            return lastKey;
        }
    }

    /**
     * Returns the overwrite decision for key. A remembered "to all" choice returns at once, while
     * single-file choices ask again next time. Closing the dialog gives -1, which leaves lastKey
     * unchanged.
     */
    private synchronized String askOverwrite(String rootPath, String key) {
        try {
            if (lastKey == null || lastKey.equalsIgnoreCase("")) {
                String val = "";
                lastKey = val;
            }
            // The comparison is case-insensitive, so the "SkipToAll" and "OverWriteToAll" values
            // set by loadSettings also short-circuit here.
            if (lastKey.equalsIgnoreCase("SkipToAll") || lastKey.equalsIgnoreCase("OverWriteToALL")) {
                return lastKey;
            }
            if (lastKey.equalsIgnoreCase("OverWriteToALL")) {
                return lastKey;
            }
            Object[] options = {"Overwrite", "Overwrite to All", "Skip", "Skip to All"};
            int option = -1;
            // The dialog is parented to parentFrame when a dialog handler exists, and to frame
            // otherwise.
            if (dialogHandler != null) {
                option = JOptionPane.showOptionDialog(parentFrame, "Do you want to overwrite existing " + key + " file ?", "Bucket Explorer Overwrite", JOptionPane.YES_NO_OPTION, -1, null, options, "Bucket Explorer Overwrite");
            } else {
                option = JOptionPane.showOptionDialog(frame, "Do you want to overwrite existing " + key + " file ?", "Bucket Explorer Overwrite", JOptionPane.YES_NO_OPTION, -1, null, options, "Bucket Explorer Overwrite");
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
                // "Skip to All" is also stored under rootPath.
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
            // With no settings, name-and-size comparison is turned off only when a dialog handler
            // exists.
            if (dialogHandler != null) {
                active = false;
            } else {
                active = true;
            }
        }
    }

    /**
     * Builds an HTML mail body from commanderData. It also overwrites bucketName2, and for copies
     * lastPath. Returns "" on any exception.
     */
    private String buildMailMessage(final String bucketName, final String fileName, String failedFileName) {
        try {
            StringBuffer mailText = new StringBuffer();
            mailText.append(bucketName);
            String activityType = null;
            //get the details from the hashtable based on the Operation type
            if (commanderData.size() != 0) {
                // A non-empty commanderData must contain "operationType".
                activityType = commanderData.get("operationType").toString();
            }
            if (activityType != null) {
                if (activityType.equalsIgnoreCase(OperationType.Upload.toString())) {
                    // Hashtable enumeration order is unspecified, so the Source and Destination
                    // sections can appear in either order.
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
                                // Comma-separated paths produce one line each.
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
                                    // A missing ObjectPath logs a status message and lists the
                                    // bucket alone.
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
            // The failed-detail section is added only for a non-empty name.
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
}
