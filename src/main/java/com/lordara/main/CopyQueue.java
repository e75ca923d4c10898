/*
 * Turns a selection of source objects, or a whole source bucket when no selection is given, into
 * copy and restore work items, and later starts the worker for one queued item. When the thread
 * runs, addToQueue walks the selection (or copyWholeBucket pages through the bucket) and sends
 * each object to addToXml or, for GLACIER objects the panel marks for restore, to
 * restoreGlacierObject and queueRestore. addToXml builds one item per object, or one per part
 * above AppConfigBase.smallFileLimit, with encrypted credentials; it collects items in batchItems
 * with their byte total in pendingBytes and hands each batch to logger.checkRange before clearing
 * both. The services, session, report name, owner id, table and helper come from setters and are
 * expected to be set before run or startCopyFromQueue. startCopyFromQueue reads one queued row's
 * XML back from the table, rebuilds missing or shut-down services from the stored keys, configures
 * the row's CopyWorker and starts it.
 */
package com.lordara.main;

import com.lordara.listing.ObjectPropertyReader;
import com.lordara.util.AclPermission;
import com.lordara.util.AppConfig;
import com.lordara.util.AppConfigBase;
import com.lordara.util.BucketItemDetails;
import com.lordara.util.CipherMode;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.SequenceCounters;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import org.jets3t.service.i;
import org.jets3t.service.StorageObjectsChunk;
import org.jets3t.service.a.a_2;
import org.jets3t.service.c.ab;
import org.jets3t.service.c.x;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import lombok.SneakyThrows;

/**
 * This class use to implements the whole copy queue processing.
 * 
 */
public final class CopyQueue extends Thread {

    /**
     * Source bucket name, used by the restore dialog, by the GLACIER restore check and in
     * multipart config names.
     */
    private String sourceBucket = "";
    /**
     * Built from sourceBucket in the constructor; its getName() supplies the source bucket name
     * for listings and for every queue item body.
     */
    private x bucketHandle = null;
    private String destBucket = "";
    /**
     * Selection to copy; null makes addToQueue copy the whole bucket instead.
     */
    private Hashtable sourceItems = null;
    /**
     * Prepended to each selected name, and its length is stripped from every key in addToXml
     * before destPrefix is put in front.
     */
    private String sourcePrefix = "";
    private String destPrefix = "";
    /**
     * Folder key being listed, always ending in "/" once set.
     */
    private String currentFolderKey = "";
    /**
     * Replaced in startCopyFromQueue by a service built from the decrypted DestinationAccessKey
     * and DestinationSecretKey when it is null or shut down.
     */
    private g_2 destService = null;
    private g_2 sourceService = null;
    /**
     * Cast to QueuePanel in addToQueue, restoreGlacierObject, addToXml and startCopyFromQueue, so
     * those paths need a QueuePanel here.
     */
    private ViewController logger = null;
    private JTable table = null;
    private JLabel statusLabel = null;
    private JLabel countLabel = null;
    private String queueName = "";
    private String ownerId = "";
    private String reportFileName = "";
    private DatabaseQueue tableHelper = null;
    /**
     * Pending copy items keyed by logger.getTimestamp(); filled by addToXml and cleared after each
     * checkRange hand-off, together with pendingBytes.
     */
    private Hashtable batchItems = new Hashtable();
    /**
     * Holds at most one restore item, because queueRestore hands it off and clears the table right
     * after each put.
     */
    private Hashtable restoreItems = new Hashtable();
    /**
     * Sum of the sizes of the items in batchItems; reset to 0 every time batchItems is cleared.
     */
    private double pendingBytes = 0;
    /**
     * addToXml flushes once batchItems holds more than this, so with 50 the hand-off happens when
     * the 51st item is added.
     */
    private int batchLimit = 50;
    /**
     * Passed to the restore dialog and asked isConnected() when getting an upload id fails.
     */
    private MainController session;
    /**
     * Used only in log and status text.
     */
    private String operationName = "copy";

    public CopyQueue() {
    }

    /**
     * Stores the source side, the target bucket and prefix, and the logger; the destination
     * service and the other settings arrive through the setters.
     */
    public CopyQueue(String sBucketName, Hashtable ht, String sOldPrefix,
            String sSystemBucketName, String sNewPrefix, g_2 bucketInfo, ViewController refMainPanel) {
        try {
            sourceBucket = sBucketName;
            sourceItems = ht;
            bucketHandle = new x(sourceBucket);
            sourcePrefix = sOldPrefix;
            destBucket = sSystemBucketName;
            destPrefix = sNewPrefix;
            logger = refMainPanel;
            sourceService = bucketInfo;
        } catch (RuntimeException ex) {
            String sStackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception in CopyObjectPerform Error-" + ex.getMessage() + "Stacktrace " + sStackTrace);
        }
    }

    public final void setOperationName(String strOpName) {
        operationName = strOpName;
    }

    public final void setTableHelper(DatabaseQueue table) {
        tableHelper = table;
    }

    public final void setDestService(g_2 service) {
        destService = service;
    }

    public final void setLogger(ViewController vController) {
        logger = vController;
    }

    /**
     * These are passed on unchanged to the CopyWorker in startCopyFromQueue.
     */
    public final void setTableAndLabels(JTable jtTable, JLabel jlStatusLabel, JLabel jlCountLabel) {
        table = jtTable;
        statusLabel = jlStatusLabel;
        countLabel = jlCountLabel;
    }

    public final void setSession(MainController session) {
        this.session = session;
    }

    public final void setQueueName(String sQueueName) {
        queueName = sQueueName;
    }

    public final String getQueueName() {
        return queueName;
    }

    public final void setReportFileName(String sName) {
        reportFileName = sName;
    }

    public final void setOwnerId(String sName) {
        ownerId = sName;
    }

    /**
     * Thread entry point; all queueing happens in addToQueue, and a RuntimeException is logged
     * instead of ending the thread with a trace.
     */
    @Override
    public final void run() {
        try {
            logger.setIntValue("Add to the queue started for" + operationName, 0);
            addToQueue();
            logger.setIntValue("Add to the queue completed for " + operationName, 0);
        } catch (RuntimeException ex) {
            String sStackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("CopyQueue run" + ex.getMessage() + "Stacktrace " + sStackTrace);
        }
    }

    /**
     * Enumerates the selection, queues each object or folder content, flushes the last partial
     * batch and always logs timing in the finally block.
     */
    private void addToQueue() {
        // Initialised so the finally block can compute a duration even if the try fails before the
        // start time is read.
        long lStartTime = 0;
        String sTemp = null;
        try {
            Date start;
            Calendar cal = Calendar.getInstance();
            start = cal.getTime();
            lStartTime = start.getTime();
            sTemp = "Add To Queue for copy has been started at: " + start;

            logger.selectEntry("Add to queue for " + operationName + " has been started.");
            logger.setStatus("Enter in add To Queue.");

            // LogUtil.cache is keyed here by destination bucket and in addToXml by multipart
            // config name.
            LogUtil.cache.remove(destBucket);
            // A null selection means the whole source bucket; the selection branch's final flush
            // and exit status are then skipped because copyWholeBucket does its own.
            if (sourceItems == null) {
                copyWholeBucket();
            } else {
                ObjectPropertyReader reader = new ObjectPropertyReader(sourceItems);
                while (reader.advance()) {
                    String sObjectName = reader.getObjectName();
                    String sObjectType = reader.getType();
                    String sVersionId = reader.getVersionId();
                    String sStorageClass = reader.getStorageClass();
                    Boolean isRestoreFromProperty = reader.isRestoreFromProperty();
                    // An empty version id becomes null so the later checks treat it as absent and
                    // the object is fetched without a version.
                    if (sVersionId != null && sVersionId.equalsIgnoreCase("")) {
                        sVersionId = null;
                    }
                    String sCompleteObjectKey = sourcePrefix + sObjectName;
                    String sFolderKey = null;
                    // Items of type Unknown are skipped and nothing is queued for them.
                    if (sObjectType.equalsIgnoreCase("Unknown")) {
                        continue;
                    } else if (sObjectType.contains(":")) { // a type with ':' marks a folder that has a "_$folder$" placeholder object
                        // For example a type of "Folder:x" becomes "Folder" with the placeholder
                        // suffix, while a plain "Folder" uses "/" and queues no placeholder.
                        sFolderKey = "_$folder$";
                        int position = sObjectType.indexOf(':');
                        if (position != -1) {
                            sObjectType = sObjectType.substring(0, position);
                        }
                    } else {
                        sFolderKey = "/";
                    }
                    // For a folder, the placeholder object (if any) is queued first, then every
                    // object listed under the folder key is queued page by page.
                    if (sObjectType.equalsIgnoreCase("Folder")) {
                        if (sFolderKey.equalsIgnoreCase("_$folder$")) {
                            queueObject(sCompleteObjectKey + sFolderKey, 0, sVersionId);
                        }
                        String nextMarker = null;
                        do {
                            // Ensures one trailing slash, for example "photos" becomes "photos/"
                            // while "photos/" stays as is.
                            currentFolderKey = sCompleteObjectKey.endsWith("/") ? sCompleteObjectKey : sCompleteObjectKey + "/";
                            try {
                                StorageObjectsChunk objS3ObjectsChunk = sourceService.a(bucketHandle.getName(), currentFolderKey, null, 1000L, nextMarker); //add delimiter as null to accept all type of objects inside this folder.
                                // One count per listing call.
                                SequenceCounters.nextCounterC();
                                ab[] children = ab.a(objS3ObjectsChunk.getObjects());
                                for (ab objectChild : children) {
                                    String sTempObjectKey = objectChild.getKey();
                                    long size = objectChild.getContentLength();
                                    objectChild.getStorageClass();
                                    // The GLACIER test uses the storage class read for the
                                    // selected folder and the folder's key, not each child's, so
                                    // every child of a folder takes the same branch.
                                    if (sStorageClass.equalsIgnoreCase("GLACIER") && ((QueuePanel) logger).isGlacierObjectToRestore(sourceBucket, sCompleteObjectKey)) {
                                        restoreGlacierObject(sTempObjectKey);
                                    } else {
                                        queueObject(sTempObjectKey, size, null);
                                    }
                                }
                                // The loop repeats with this marker as the next start point and
                                // ends when it is null.
                                nextMarker = objS3ObjectsChunk.getPriorLastKey();
                            } catch (i ex) {
                                // On a failed listing the loop for this folder stops and the next
                                // selected item is processed.
                                nextMarker = null;
                                String userFriendlyErrorMsg = LogUtil.getUserFriendlyMessage(ex);
                                if (userFriendlyErrorMsg != null) {
                                    logger.selectEntry(userFriendlyErrorMsg);
                                    logger.setStatus("Exception while adding objects to queue:" + ex.toString());
                                } else {
                                    logger.removeEntry("Exception while adding objects to queue:" + ex.toString());
                                }
                            }
                        } while (nextMarker != null);
                    } else {
                        // A single object is fetched first so its size and version id can be
                        // passed to addToXml.
                        ab objS3Object = null;
                        try {
                            // Unlike the folder branch, this checks sStorageClass for null before
                            // comparing it.
                            if (sStorageClass != null && sStorageClass.equalsIgnoreCase("GLACIER") && ((QueuePanel) logger).isGlacierObjectToRestore(sourceBucket, sCompleteObjectKey)) {
                                restoreGlacierObject(sCompleteObjectKey);
                            } else {
                                // With a version id the versioned call is used; otherwise the
                                // object is fetched through bucketHandle.
                                if (sVersionId != null && !sVersionId.equalsIgnoreCase("")) {
                                    objS3Object = sourceService.b(sVersionId, sourceBucket, sCompleteObjectKey);
                                } else {
                                    objS3Object = sourceService.b(bucketHandle, sCompleteObjectKey);
                                }
                                SequenceCounters.nextCounterD();
                                long size = objS3Object.getContentLength();
                                // The fetched object's own version id is queued, which may differ
                                // from the one in the selection when none was given.
                                String sObjectVersionId = objS3Object.getVersionId();
                                //Add it to Db
                                addToXml(sCompleteObjectKey, size, sObjectVersionId, isRestoreFromProperty);
                            }
                        } catch (i e) {
                            // An object that is not in the active tier gets a restore request
                            // instead of a copy item.
                            if (e.getErrorMessage() != null && e.getErrorMessage().contains("ObjectNotInActiveTierError")) {
                                restoreGlacierObject(sCompleteObjectKey);
                            } else if (e.getErrorMessage() != null && e.getMessage().contains("java.net.UnknownHostException")) {
                                logger.selectEntry("Check the intenet connection " + e.getMessage());
                                // Returning here abandons the rest of the selection and skips the
                                // final batch flush; only the finally block still runs.
                                return;
                            } else {
                                String userFriendlyErrorMsg = LogUtil.getUserFriendlyMessage(e);
                                if (userFriendlyErrorMsg != null) {
                                    logger.selectEntry(userFriendlyErrorMsg);
                                    logger.setStatus("Exception while adding objects to queue:" + e.toString());
                                } else {
                                    logger.removeEntry("Exception while adding objects to queue:" + e.toString());
                                }
                            }
                        }
                    }
                }
                // Flushes items left below batchLimit after the last selected object.
                if (batchItems.size() > 0) {
                    try {
                        logger.checkRange(batchItems, "ActionCopy", pendingBytes);
                        batchItems.clear();
                        pendingBytes = 0;
                    } catch (RuntimeException ex) {
                        String sStackTrace = LogUtil.stackTraceToString(ex);
                        logger.removeEntry("Exception while CopyQueue addToQueue in createDatabaseQueueBatch:" + ex.getMessage() + "Stacktrace " + sStackTrace);
                    }
                }
                logger.setStatus("Exit from add to Queue.");
            }
        } catch (Exception ex) {
            String userFriendlyErrorMsg = LogUtil.getUserFriendlyMessage(ex);
            if (userFriendlyErrorMsg != null) {
                logger.setIntValue("Add to queue failed - " + userFriendlyErrorMsg, 0);
            } else {
                logger.removeEntry("CopyQueue addToQueue:" + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex));
            }
        } finally {
            Date complete;
            Calendar cal = Calendar.getInstance();
            complete = cal.getTime();
            long lcomplete = complete.getTime();
            // Milliseconds between start and completion, formatted by LogUtil.formatDuration.
            double totalTime = lcomplete - lStartTime;
            String totalDuration = LogUtil.formatDuration(totalTime);
            logger.setStatus("Total time taken to finish add to queue for " + operationName + ":" + totalDuration);
            logger.setStatus("Total time taken to finish add to queue for " + operationName + ":" + totalDuration);
            logger.setStatus(sTemp);
            logger.setStatus("Add To Queue for " + operationName + " is finished at: " + complete);
            logger.setStatus("Total time taken to finish add to queue for " + operationName + ":" + totalDuration);
            logger.setStatus("Total time taken to finish add to queue for " + operationName + ":" + totalDuration);
        }
    }

    /**
     * Asks the user once how to treat GLACIER objects and then queues a restore request for this
     * key when the recorded answer allows it.
     */
    private void restoreGlacierObject(String sKey) {
        QueuePanel queuePanel = (QueuePanel) logger;
        RestoreStatisticsPanel dlgRestorePanel = RestoreStatisticsPanel.getInstance(session);
        // Locking on the panel lets only one thread show the dialog and read or change its flags
        // at a time; addToXml uses the same lock for copyCount.
        synchronized (queuePanel) {
            // Once overwriteFlag or failed is set, no dialog is shown again and later objects
            // reuse the earlier answer.
            if (!queuePanel.overwriteFlag && !queuePanel.failed) {
                String sResponse = "10";
                dlgRestorePanel.showRestorePanel(queuePanel.frame, "Restore Glacier Object", sourceBucket, sKey, sResponse, false);
                // dialogOpen after the dialog sets overwriteFlag, so this and later keys are
                // queued; refreshing instead sets failed, so none are.
                if (dlgRestorePanel.dialogOpen) {
                    queuePanel.overwriteFlag = true;
                } else if (dlgRestorePanel.refreshing) {
                    queuePanel.failed = true;
                }
                try {
                    // A non-numeric days field leaves the previous pauseLimit in place.
                    int iNoOfDays = Integer.parseInt(dlgRestorePanel.daysField.getText());
                    queuePanel.pauseLimit = iNoOfDays;
                } catch (NumberFormatException nex) {
                }
            }
            // A recorded failure clears dbReady so the check below does not queue the restore.
            if (queuePanel.failed) {
                dlgRestorePanel.dbReady = false;
            }
            if (queuePanel.overwriteFlag || (dlgRestorePanel != null && dlgRestorePanel.dbReady)) {
                queueRestore(sKey, queuePanel.pauseLimit, true);
            }
        }
    }

    /**
     * Queues every object in the source bucket; SneakyThrows lets checked exceptions from the
     * listing propagate to the catch in addToQueue.
     */
    @SneakyThrows
    private void copyWholeBucket() {
        String nextMarker = null;
        StorageObjectsChunk objS3ObjectsChunk;
        logger.setStatus("Enter in Copy whole bucket.");
        do {
            objS3ObjectsChunk = sourceService.a(bucketHandle.getName(), null, null, 1000L, nextMarker);
            SequenceCounters.nextCounterC();
            // A null chunk ends the copy without the final flush.
            if (objS3ObjectsChunk == null) {
                logger.setStatus("CopyQueue CopyWholeBucket in objS3ObjectsChunk get null");
                return;
            }
            ab[] children = ab.a(objS3ObjectsChunk.getObjects());
            // An empty page, for example a bucket with no objects, is reported as a failed
            // operation and stops the paging.
            if (children.length == 0 && logger instanceof QueuePanel) {
                QueuePanel panel = (QueuePanel) logger;
                panel.lastMessage = panel.lastMessage + "Copy Operation Failed: Source Bucket " + bucketHandle.getName() + " is empty. ";
                logger.setIntValue(operationName + " Operation Failed: Source Bucket " + bucketHandle.getName() + " is empty. ", 0);
                break;
            }
            for (ab objectChild : children) {
                String key = objectChild.getKey();
                // Here each child's own storage class decides between restore and copy.
                if (objectChild.getStorageClass().equalsIgnoreCase("GLACIER") && ((QueuePanel) logger).isGlacierObjectToRestore(sourceBucket, key)) {
                    restoreGlacierObject(key);
                } else {
                    queueObject(key, objectChild.getContentLength(), null);
                }
            }
        } while ((nextMarker = objS3ObjectsChunk.getPriorLastKey()) != null);

        // Flushes items left below batchLimit after the last page.
        if (batchItems.size() > 0) {
            try {
                logger.checkRange(batchItems, "ActionCopy", pendingBytes);
                batchItems.clear();
                pendingBytes = 0;
            } catch (RuntimeException ex) {
                String sStackTrace = LogUtil.stackTraceToString(ex);
                logger.removeEntry("CopyQueue CopyWholeBucket in createDatabaseQueueBatch:" + ex.getMessage() + "Stacktrace " + sStackTrace);
            }
        }
        logger.setStatus("Exit from copy whole queue.");
    }

    /**
     * Copy entry point for listed objects; they are queued without the restore-from-property flag.
     */
    private void queueObject(String key, long size, String sVersionId) {
        addToXml(key, size, sVersionId, false);
    }

    /**
     * Maps the source key to its destination key and builds one queue item for a small object or
     * one per part for a large one, setting up the multipart upload id, config and first-part ACL
     * as needed.
     */
    private void addToXml(String key, long size, String sVersionId, boolean isLogCopy) {
        QueuePanel queuePanel = (QueuePanel) logger;
        String sOrigS3Key = key; // required for getting source account object acl
        try {
            queuePanel.progressTracker.setMessage("Preparing large files for Copy...");
            logger.setStatus("Enter in addToXml.");
            // Kept as a double because part sizes below are computed from it and stored as item
            // sizes.
            double dSize = Double.parseDouble(String.valueOf(size));
            long lPartSize = AppConfigBase.smallFileLimit;
            long lParts = 1L;
            String sMultiPartsUploadId = null;
            String configName = null;
            MultipartConfig multiParts = null;
            double dOrigSize = dSize;

            // The normalised prefix is written back to the field, so it holds for every later
            // call; for example "backup" becomes "backup/" once.
            if (destPrefix == null) {
                destPrefix = "";
            }
            if (!destPrefix.equalsIgnoreCase("") && !destPrefix.endsWith("/")) {
                destPrefix = destPrefix + "/";
            }
            // The source prefix is swapped for the destination prefix, for example source "a/",
            // key "a/b.txt" and destination "c/" give "c/b.txt"; a key shorter than the prefix
            // throws IndexOutOfBoundsException, caught below.
            int prefixLength = sourcePrefix.length();
            if (prefixLength > 0) {
                String tempKey = key.substring(prefixLength, key.length());
                key = destPrefix + tempKey;
            } else {
                key = destPrefix + key;
            }
            // The flag is true when both services share an access key, so the ACL block for the
            // first part runs only when the keys differ.
            Boolean isCrossAccountCopy = false;
            if (destService.a().getAccessKey().equalsIgnoreCase(sourceService.a().getAccessKey())) {
                isCrossAccountCopy = true;
            }
            String sSourceKey = sOrigS3Key;
            // Only sizes strictly above the limit are split; an object exactly at the limit is a
            // single item.
            if (dSize > lPartSize) {
                try {
                    // Earlier pending items are handed off before this object's parts, which are
                    // then flushed one by one below.
                    logger.checkRange(batchItems, "ActionCopy", pendingBytes);
                    batchItems.clear();
                    pendingBytes = 0;
                } catch (RuntimeException ex) {
                    String sStackTrace = LogUtil.stackTraceToString(ex);
                    logger.removeEntry("Error in addToXML in creating DatabaseQueueBatch:" + ex.getMessage() + "Stacktrace " + sStackTrace);
                }


                multiParts = new MultipartConfig();
                logger.selectEntry("Original S3 Object (" + sOrigS3Key + ") Size " + dSize);
                queuePanel.progressTracker.setFileInfo(sOrigS3Key, "Start Multipart Calculation", dSize + "", true);
                if (queuePanel.showButton != null) {
                    queuePanel.showButton.doClick();
                }
                queuePanel.progressTracker.setVisible(true);
                try {
                    String owner_id = null;
                    // Owner id comes from the team configuration, else from the logger options,
                    // else from the destination service; it becomes part of the config name.
                    if (AppConfig.teamEdition && AppConfig.teamOwnerId != null) {
                        owner_id = AppConfig.teamOwnerId;
                    } else {
                        if (logger.getOptions() != null) {
                            owner_id = logger.getOptions().getId();
                        } else {
                            owner_id = destService.K(null).a();
                        }
                    }
                    // The config name is built from both endpoints, the owner and "COPY", and is
                    // the cache key used when each part is queued; any failure here queues nothing
                    // for this object.
                    configName = MultipartConfig.buildConfigFilename(sourceBucket + "-" + sSourceKey,
                            destBucket + "-" + key, owner_id, "COPY");
                } catch (Exception ex) {
                    logger.removeEntry("Exception caught while add to XML " + ex.toString());
                    return;
                }
                try {
                    // The source ETag is stored as UTF-8 bytes; failing to read it is only logged
                    // and the copy continues.
                    multiParts.setData(sourceService.a(sourceBucket, sSourceKey).getETag().getBytes("UTF-8"));
                } catch (h_2 ex) {
                    logger.addEntry("Unable to get md5 hash of source " + sOrigS3Key, "on");
                }
                try {
                    // A missing destination bucket or a lost connection returns at once; otherwise
                    // the upload id is requested one more time before giving up.
                    sMultiPartsUploadId = destService.d(destBucket, key);
                    SequenceCounters.nextCounterN();
                } catch (h_2 ex) {
                    if (ex.toString().contains("The specified bucket does not exist")) {
                        logger.setIntValue("Unable to upload file because system bucket " + destBucket + " does not exist", 0);
                        return;
                    }
                    if (!session.isConnected()) {
                        logger.selectEntry("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.");
                        return;
                    }
                    logger.setIntValue("Retry once again to get upload id for s3 file " + sOrigS3Key, 0);
                    try {
                        sMultiPartsUploadId = destService.d(destBucket, key);
                        SequenceCounters.nextCounterN();
                    } catch (h_2 ex2) {
                        String sStackTrace = LogUtil.stackTraceToString(ex2);
                        logger.removeEntry("Error caught while getting upload id for multipart copy operation for file " + sOrigS3Key + "on bucket " + destBucket + " stacktrace:  " + sStackTrace + " Error :- " + ex2.toString());
                        logger.selectEntry("Multipart copy get failed due to unable to get upload ID.");
                        return;
                    }
                }

                // Number of parts rounded up, for example a size of 25 with a part size of 10
                // gives 2 plus 1 for the remainder of 5, so 3 parts.
                lParts = (long) dSize / lPartSize;
                if (dSize % lPartSize > 0) {
                    lParts++;
                }
                multiParts.setChecksum(sMultiPartsUploadId);
                multiParts.setPartCount(lParts);
                logger.selectEntry("S3 Source File " + sOrigS3Key + " is going to be copyied in multipart, Total Parts Count " + lParts + " for each part size " + lPartSize);
                queuePanel.progressTracker.setProgressRange(0, (int) lParts);
                ab sObj = sourceService.a(sourceBucket, sOrigS3Key);
                sObj.getETag();
            } else {
                multiParts = new MultipartConfig();
            }
            logger.setIntValue("Creating queue for parts of s3 file going to be copied.", 0);
            String sObjAcl = null;
            // Runs once for a small object, since lParts stays 1, and once per part otherwise.
            for (int i = 0; i < lParts; i++) {
                Hashtable body = new Hashtable();

                body.put("SourceBucketName", bucketHandle.getName());
                body.put("SourceObjectName", sOrigS3Key);
                body.put("DestinationBucketName", destBucket);
                body.put("DestinationObjectName", key);
                multiParts.setSourceBucketName(bucketHandle.getName());
                multiParts.setSourceKey(sOrigS3Key);
                multiParts.setKey(destBucket);
                multiParts.setBucketName(key);

                // startCopyFromQueue reads entries of these same names back through
                // Boolean.parseBoolean to decide how services are rebuilt.
                body.put("IAM_BE_Source", sourceService.c);
                body.put("IAM_BE_Destination", destService.c);
                body.put("FilePath", "");
                body.put("Name", "");
                body.put("ReportFileName", reportFileName);
                // Set through isLogCopy, which is true only for the single-object branch of
                // addToQueue when the selection says so.
                body.put("RestoreFromProperty", isLogCopy);

                if (sVersionId != null) {
                    body.put("VersionId", sVersionId);
                }

                //Encrypt access key and secret key and then add to queue
                AwsCredentials aws = new AwsCredentials(logger);
                Hashtable AWSParameters = null;
                String accessKey = null;
                String secretKey = null;

                // Destination credentials are encrypted with the bemachinename system property and
                // stored as DestinationAccessKey and DestinationSecretKey; startCopyFromQueue
                // decrypts them with the same property.
                try {
                    if (destService.a() != null) {
                        accessKey = destService.a().getAccessKey();
                        secretKey = destService.a().getSecretKey();
                    }
                    if (accessKey != null && secretKey != null) {
                        AWSParameters = aws.transformKeys(accessKey, secretKey, CipherMode.Encryption, System.getProperty("bemachinename"));
                    }
                } catch (RuntimeException ex) {
                    String sStackTrace = LogUtil.stackTraceToString(ex);
                    logger.removeEntry("CopyQueue addToXML createAWSKeys error-" + ex.getMessage() + "Stacktrace " + sStackTrace);
                }
                if (AWSParameters != null) {
                    body.put("DestinationAccessKey", (String) AWSParameters.get("Akey"));
                    body.put("DestinationSecretKey", (String) AWSParameters.get("Skey"));
                }
                try {
                    if (sourceService.a() != null) {
                        accessKey = sourceService.a().getAccessKey();
                        secretKey = sourceService.a().getSecretKey();
                    }
                    if (accessKey != null && secretKey != null) {
                        AWSParameters = aws.transformKeys(accessKey, secretKey, CipherMode.Encryption, System.getProperty("bemachinename"));
                    }
                } catch (RuntimeException ex) {
                    String sStackTrace = LogUtil.stackTraceToString(ex);
                    logger.removeEntry("CopyQueue addToXML create destination AWSKeys error-" + ex.getMessage() + "Stacktrace " + sStackTrace);
                }
                if (AWSParameters != null) {
                    body.put("AccessKey", (String) AWSParameters.get("Akey"));
                    body.put("SecretKey", (String) AWSParameters.get("Skey"));
                }
                // A single item carries the whole object size.
                if (lParts == 1) {
                    body.put("Size", dSize);  //this is complete file sie
                } else {
                    // Only the last part can be shorter, for example size 25, part size 10 and i 2
                    // give 25 minus 20, so 5.
                    if (dOrigSize < (i + 1) * lPartSize) {  //for last part
                        dSize = dOrigSize - (i * lPartSize);
                    } else {
                        dSize = lPartSize;
                    }
                    body.put("Size", dSize); //this is part size

                    multiParts.getPart(i).setSize((long) dSize);

                    //setting skipbytes
                    long skip = (i * lPartSize);
                    // Parts start at i times the part size, for example i 1 with part size 10
                    // starts at byte 10.
                    body.put("SkipBytes", skip);
                    multiParts.getPart(i).setRangeStart(skip);

                    //setting readlimit
                    long limit = (long) (skip + dSize) - 1;
                    body.put("ReadLimit", limit);
                    multiParts.getPart(i).setRangeEnd(limit);
                    if (sOrigS3Key != null) {
                        body.put("TempFilePath", sOrigS3Key);
                    }
                }
                BucketItemDetails objItem = new BucketItemDetails();

                // Only multipart items carry an upload id and a 1-based part number; a small
                // object's item has neither.
                if (sMultiPartsUploadId != null) {
                    body.put("UploadId", sMultiPartsUploadId);
                    objItem.setStatus(i + 1);
                    body.put("PartNo", i + 1);
                    multiParts.getPart(i).setIndex(i + 1);
                    if (i == 0) {
                        body.put("IsFirstPart", true);
                    } else {
                        body.put("IsFirstPart", false);
                    }
                    // Only the last part is marked as LastPart and done in the config.
                    if (i + 1 == lParts) {
                        body.put("LastPart", true);
                        multiParts.getPart(i).setDone(true);
                    }

                    //if copy is in different account set acl access for complete source object
                    if (sMultiPartsUploadId != null && !isCrossAccountCopy && i == 0) {
                        // This runs for the first part before any of this object's parts are put
                        // into batchItems, so returning from the catch queues no part of the
                        // object.
                        a_2 acl;
                        try {
                            logger.selectEntry("Setting access permisison to source object to copy in different account");
                            acl = sourceService.a(sVersionId, bucketHandle, sSourceKey);
                            SequenceCounters.nextCounterB();
                            logger.selectEntry("Got ACL of source object " + sSourceKey);
                            S3ObjectManager s3Manager = new S3ObjectManager(sourceService, logger);
                            a_2 destinationACL = s3Manager.getAccessControlList(destService, bucketHandle.getName(),
                                    destBucket);
                            if (destinationACL == null) {
                                // A null destination ACL is thrown so the same catch handles it as
                                // a failed ACL update.
                                throw new h_2("Multipart copy get failed due to unable to get update acl for destiantion accont owner .");
                            }
                            logger.selectEntry("Got ACL of destination object with souce bucket owner " + sSourceKey);
                            sourceService.a(sourceBucket, sSourceKey, destinationACL);
                            SequenceCounters.nextCounterF();
                            logger.selectEntry("Successfully set ACL on source object to copy in different account" + sSourceKey);

                        } catch (h_2 e) {
                            String userFriendlyErrorMsg = LogUtil.getUserFriendlyMessage(e);
                            if (userFriendlyErrorMsg != null) {
                                logger.selectEntry("Unable to copy source bucket to destination bucket Reason " + userFriendlyErrorMsg);
                                return;
                            }
                            String sStackTrace = LogUtil.stackTraceToString(e);
                            logger.removeEntry("Error caught while setting permission to access by destination owner "
                                    + "for multipart copy operation in different account for file "
                                    + sOrigS3Key + "on bucket " + destBucket + " stacktrace:  " + sStackTrace + " Error :- " + e.toString());
                            logger.selectEntry("Multipart copy get failed due to unable to get update acl for destiantion accont owner.");
                            return;
                        }

                        // Each grant becomes a row: display name, then five flags for full
                        // control, read, write, read ACP and write ACP, then the id, for example
                        // READ gives false, true, false, false, false.
                        ArrayList userGrants = new ArrayList();
                        for (int j = 0; j < acl.b().length; j++) {
                            Vector grantee = new Vector();
                            String displayName = acl.b()[j].a().d();
                            String id = acl.b()[j].a().getIdentifier();
                            String permission = acl.b()[j].b().toString();

                            grantee.add(displayName);
                            AclPermission ap = AclPermission.fromString(permission);
                            // A permission matching none of these cases adds no flags, leaving a
                            // row of name and id only.
                            switch (ap) {
                                case PERMISSION_FULL_CONTROL:
                                    grantee.add("true");
                                    grantee.add("true");
                                    grantee.add("true");
                                    grantee.add("true");
                                    grantee.add("true");
                                    break;
                                case PERMISSION_READ:
                                    grantee.add("false");
                                    grantee.add("true");
                                    grantee.add("false");
                                    grantee.add("false");
                                    grantee.add("false");
                                    break;
                                case PERMISSION_WRITE:
                                    grantee.add("false");
                                    grantee.add("false");
                                    grantee.add("true");
                                    grantee.add("false");
                                    grantee.add("false");
                                    break;
                                case PERMISSION_READ_ACP:
                                    grantee.add("false");
                                    grantee.add("false");
                                    grantee.add("false");
                                    grantee.add("true");
                                    grantee.add("false");
                                    break;
                                case PERMISSION_WRITE_ACP:
                                    grantee.add("false");
                                    grantee.add("false");
                                    grantee.add("false");
                                    grantee.add("false");
                                    grantee.add("true");
                                    break;
                            }
                            grantee.add(id);
                            userGrants.add(grantee);
                        }
                        // Set only for the first part but kept across iterations, so every later
                        // part of the object also carries SourceObjectACL.
                        sObjAcl = LogUtil.serializeToBase64(userGrants);
                    }
                    if (sObjAcl != null) {
                        body.put("SourceObjectACL", sObjAcl);
                        multiParts.setStorageClass(sObjAcl);
                    }
                    // The same config object is stored under configName again for each part.
                    LogUtil.cache.put(configName, multiParts);
                }
                // One timestamp serves as the batchItems key and as the item's endpoint value.
                long ltemp = logger.getTimestamp();
                objItem.setEndpoint(String.valueOf(ltemp));
                objItem.setRegion("ActionCopy");
                objItem.setHeaders(body);
                objItem.setContentType(bucketHandle.getName());
                objItem.setChecksum(sOrigS3Key);
                objItem.setStorageClass("");
                // Stores the size of this part, or of the whole object for a single item.
                objItem.setName(String.valueOf(dSize));

                batchItems.put(ltemp, objItem);
                pendingBytes += dSize;
                // Counts each object once, on its first item, under the panel lock shared with
                // restoreGlacierObject.
                if (i == 0) {
                    synchronized (queuePanel) {
                        queuePanel.copyCount++;
                    }
                }

                // Each part of a multipart object is handed off as soon as it is built; small
                // items wait until the batch exceeds batchLimit.
                if (sMultiPartsUploadId != null || batchItems.size() > batchLimit) {
                    try {
                        logger.checkRange(batchItems, objItem.getRegion(), pendingBytes);
                        pendingBytes = 0;
                        batchItems.clear();
                    } catch (RuntimeException ex) {
                        String sStackTrace = LogUtil.stackTraceToString(ex);
                        logger.removeEntry("CopyQueue addToXML in createDatabaseQueueBatch:" + ex.getMessage() + "Stacktrace " + sStackTrace);
                    }
                }
            }
            // The multipart config is written once, after all of its parts are queued, under
            // lordara.home/BEQueue/.
            if (sMultiPartsUploadId != null) {
                queuePanel.progressTracker.setFileInfo(sOrigS3Key, "Created Multiparts", dOrigSize + "", true);
                try {
                    // The suffix is the team owner id in team edition, otherwise a value from the
                    // destination service; a failure is logged and the config is still saved.
                    if (AppConfig.teamEdition) {
                        multiParts.setSuffix(AppConfig.teamOwnerId);
                    } else {
                        multiParts.setSuffix(destService.K(null).a());
                    }
                } catch (Exception ex) {
                    logger.removeEntry("Error in addToXML while setting owner id in multipart config " + ex.toString());
                }
                multiParts.setId(ownerId);
                multiParts.setOperation("COPY");
                String tempDir = System.getProperty("lordara.home")
                        + System.getProperty("file.separator") + "BEQueue" + System.getProperty("file.separator");
                multiParts.saveConfig(tempDir, multiParts, "COPY");
            }
        } catch (IndexOutOfBoundsException iOut) {
            logger.setStatus("String index out of bound error :" + iOut.getMessage());
        } catch (Exception ex) {
            String sStackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while CopyQueue addToXML" + ex.getMessage() + "Stacktrace " + sStackTrace);
        } catch (Throwable ex) {
            logger.removeEntry("Throwable caught while CopyQueue addToXML" + ex.getMessage());
        } finally {
            logger.setIntValue("S3 File " + sOrigS3Key + " is ready to add to queue ", 0);
            queuePanel.progressTracker.setVisible(false);
            sourceService.z().closeIdleConnections(10L);
            destService.z().closeIdleConnections(10L);
        }
        // Not reached after the early returns inside the try block.
        logger.setStatus("Exit from addToXml.");
    }

    /**
     * Builds one ActionRestoreGlacier item for the key with the source credentials and day count
     * and hands it off at once with a byte total of 0.0.
     */
    public final void queueRestore(String key, int restorDays, boolean logRestore) {
        try {
            long ltemp = logger.getTimestamp();
            final String MSG_ID = String.valueOf(ltemp);

            Hashtable body = new Hashtable();

            body.put("SourceBucketName", bucketHandle.getName());
            body.put("SourceObjectName", key);
            body.put("FilePath", "");
            body.put("Name", "");
            body.put("RestoreForDays", restorDays);
            body.put("ReportFileName", reportFileName);

            //Encrypt access key and secret key and then add to queue
            AwsCredentials aws = new AwsCredentials(logger);
            Hashtable AWSParameters = null;
            String accessKey = null;
            String secretKey = null;
            try {
                if (sourceService.a() != null) {
                    accessKey = sourceService.a().getAccessKey();
                    secretKey = sourceService.a().getSecretKey();
                }
                if (accessKey != null && secretKey != null) {
                    // Encrypted with the same machine-name property as the copy items so the keys
                    // can be decrypted in the same way.
                    AWSParameters = aws.transformKeys(accessKey, secretKey, CipherMode.Encryption, System.getProperty("bemachinename"));
                }
            } catch (RuntimeException ex) {
                String sStackTrace = LogUtil.stackTraceToString(ex);
                logger.removeEntry("CopyQueue addToXML create destination AWSKeys error-" + ex.getMessage() + "Stacktrace " + sStackTrace);
            }
            if (AWSParameters != null) {
                body.put("AccessKey", (String) AWSParameters.get("Akey"));
                body.put("SecretKey", (String) AWSParameters.get("Skey"));
            }
            BucketItemDetails objItem = new BucketItemDetails();
            objItem.setEndpoint(MSG_ID);
            objItem.setRegion("ActionRestoreGlacier");
            objItem.setHeaders(body);
            objItem.setContentType(bucketHandle.getName());
            objItem.setChecksum(key);
            objItem.setStorageClass("");

            restoreItems.put(ltemp, objItem);
            try {
                logger.checkRange(restoreItems, "ActionRestoreGlacier", 0.0);
                restoreItems.clear();
            } catch (RuntimeException ex) {
                String sStackTrace = LogUtil.stackTraceToString(ex);
                logger.removeEntry("CopyQueue addToXML in createDatabaseQueueBatch:" + ex.getMessage() + "Stacktrace " + sStackTrace);
            }
        } catch (Exception ex) {
            String sStackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("CopyQueue addToXML outer:" + ex.getMessage() + "Stacktrace " + sStackTrace);
        }
    }

    public final void finish() {
    }

    public final void setRetry(boolean retry) {
    }

    /**
     * Starts the CopyWorker stored in a table row for one queued item, identified by rowID in
     * column 6; SneakyThrows lets checked exceptions escape undeclared.
     */
    @SneakyThrows
    public final void startCopyFromQueue(String tableName, String XmlNodeName, String rowID, boolean enableRetry, boolean forceOverwrite) {
        XmlDocument xmlFileDocument = null;
        try {
            logger.setStatus("Enter in start Copy from Queue.");
            // Selects the node with the given ID, for example node "Copy" and row "7" give
            // "/root/Copy[@ID='7']".
            String sXmlPath = "/root/" + XmlNodeName + "[@ID='" + rowID + "']";
            // A row id not found in the table ends the call without any work.
            int iRowNumber = tableHelper.findRowNumber((DefaultTableModel) table.getModel(), 6, rowID);
            if (iRowNumber == -1) {
                return;
            }
            String xmlString = null;
            try {
                // Column 15 holds the item's XML; a missing column is logged and treated as no
                // XML.
                xmlString = new String(((String) ((DefaultTableModel) table.getModel()).getValueAt(iRowNumber, 15)).getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
            } catch (ArrayIndexOutOfBoundsException ex) {
                logger.setStatus("Ignoring Exception array out of bound " + ex.getMessage());
            }
            if (xmlString == null) {
                return;
            }
            xmlFileDocument = new XmlDocument(xmlString);
            NodeList nParam = tableHelper.getXmlNodes(xmlString, sXmlPath);
            if (nParam == null) {
                logger.setStatus("get null value form loadXMLString in Copy queue");
                return;
            } else {
                // Only the first matching node is used; its child element values become the
                // request map handed to the worker.
                Hashtable ht = xmlFileDocument.collectElementValues(nParam.item(0).getChildNodes());
                Node copyAttributeNode = nParam.item(0);
                String sId = "";
                if (copyAttributeNode.hasAttributes()) {
                    // The ID attribute is added under the node name plus "-ID", for example
                    // "Copy-ID".
                    sId = copyAttributeNode.getAttributes().getNamedItem("ID").getNodeValue();
                    ht.put(XmlNodeName + "-ID", sId);
                }
                Object copyWorker = null;
                try {
                    // Column 10 holds the worker object; a row without one ends the call.
                    copyWorker = table.getValueAt(iRowNumber, 10);
                } catch (ArrayIndexOutOfBoundsException ex) {
                    logger.setStatus("Ignoring Exception array out of bound " + ex.getMessage());
                }
                if (copyWorker == null) {
                    return;
                } else {
                    CopyWorker copyThread = (CopyWorker) copyWorker;
                    // A worker that has already been started is left alone and not started a
                    // second time.
                    if (copyThread.getState() != Thread.State.NEW) {
                        return;
                    }
                    copyThread.setName(sId);
                    copyThread.setQueueHelper(tableHelper);
                    copyThread.setSession(logger);
                    copyThread.setBucketName(queueName);

                    // A missing or shut-down destination service is rebuilt from the decrypted
                    // DestinationAccessKey and DestinationSecretKey, using IAM_BE_Destination to
                    // choose how.
                    if (destService == null || destService.isShutdown()) {
                        //Decrypt access keys and create service
                        AwsCredentials aws = new AwsCredentials(logger);
                        Hashtable credMap = null;
                        String accessKey = (String) ht.get("DestinationAccessKey");
                        String secretKey = (String) ht.get("DestinationSecretKey");
                        Boolean isIamBased = Boolean.parseBoolean((String) ht.get("IAM_BE_Destination"));
                        if (accessKey != null && secretKey != null) {
                            String akey = null, skey = null;
                            credMap = aws.transformKeys(accessKey, secretKey, CipherMode.Decryption, System.getProperty("bemachinename"));
                            akey = (String) credMap.get("Akey");
                            skey = (String) credMap.get("Skey");
                            destService = ((QueuePanel) logger).owner.getService(akey, skey, isIamBased);
                        }
                        // Without stored destination keys and with no service, the worker is not
                        // started.
                        if (destService == null) {
                            logger.selectEntry("Destination service is null for copy operaton");
                            return;
                        }
                    }

                    // The source service is rebuilt the same way from AccessKey, SecretKey and
                    // IAM_BE_Source.
                    if (sourceService == null || sourceService.isShutdown()) {
                        //Decrypt access keys and create service
                        AwsCredentials aws = new AwsCredentials(logger);
                        Hashtable credMap = null;
                        String accessKey = (String) ht.get("AccessKey");
                        String secretKey = (String) ht.get("SecretKey");
                        boolean isIamBased = Boolean.parseBoolean((String) ht.get("IAM_BE_Source"));
                        if (accessKey != null && secretKey != null) {
                            String akey = null, skey = null;
                            credMap = aws.transformKeys(accessKey, secretKey, CipherMode.Decryption, System.getProperty("bemachinename"));
                            akey = (String) credMap.get("Akey");
                            skey = (String) credMap.get("Skey");
                            sourceService = ((QueuePanel) logger).owner.getService(akey, skey, Boolean.valueOf(isIamBased));
                        }
                        if (sourceService == null) {
                            logger.selectEntry("Source service is null for copy operaton");
                            return;
                        }
                    }
                    copyThread.setDestinationService(destService);
                    copyThread.setSourceService(sourceService);
                    copyThread.setTableAndLabels(table, statusLabel, countLabel);
                    copyThread.setKeepAcl(enableRetry);
                    copyThread.setOverwriteExisting(forceOverwrite);
                    // The worker gets the request map together with the table and node names
                    // before it starts.
                    copyThread.setRequest(ht, tableName, XmlNodeName);
                    copyThread.start();
                }
            }
        } catch (RuntimeException ex) {
            String sStackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("CopyQueue startCopyQueueFromQueue" + ex.getMessage() + "Stacktrace " + sStackTrace);
            throw ex;
        } finally {
            if (xmlFileDocument != null) {
                xmlFileDocument.clear();
            }
        }
        // Logged only when the worker was started, since every early return skips it.
        logger.setStatus("Exit from  start from Queue.");
    }
}
