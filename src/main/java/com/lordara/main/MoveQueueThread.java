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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import lombok.SneakyThrows;

import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds both the queuing job run on this thread and the later start of queued moves; batch,
 * restoreBatch and batchBytes are changed only by run and the methods it calls, without any lock.
 */
public final class MoveQueueThread extends Thread {

    /**
     * Source bucket name: used to build sourceBucket in the constructor and as the bucket argument
     * for Glacier checks, the ETag lookup and the ACL write.
     */
    private String bucketName = "";
    /**
     * Built from bucketName by the full constructor; its getName() feeds the listings and the
     * SourceBucketName value of every queued row.
     */
    private org.jets3t.service.c.x sourceBucket = null;
    /**
     * Bucket the objects move into; it is written into every move row and into the config file
     * name, and its name is the cache key dropped at the start of run.
     */
    private String destinationBucket = "";
    /**
     * Selection to move, read through ObjectPropertyReader; null makes run queue every object in
     * the source bucket.
     */
    private Hashtable entries = null;
    /**
     * Prepended to each selected name to form the full source key, and cut off again by length
     * when a key is mapped to its destination path.
     */
    private String sourcePrefix = "";
    /**
     * queueObjectForMove turns null into empty and appends a slash when one is missing, so this
     * field itself changes after the first object.
     */
    private String destinationPrefix = "";
    /**
     * Prefix of the folder being listed, always ending in a slash unless empty; the same value is
     * used for every page of one folder.
     */
    private String currentFolder = "";
    /**
     * May be replaced in startMoveFromQueue by a service built from a row's stored keys when it is
     * null or shut down.
     */
    private g_2 destinationService = null;
    /**
     * Set by the full constructor; startMoveFromQueue rebuilds it from stored keys when it is null
     * or shut down.
     */
    private g_2 sourceService = null;
    /**
     * Receives every status and error message and each batch through checkRange; it is cast to
     * QueuePanel for Glacier checks, the progress tracker and the shared counters.
     */
    private com.lordara.util.ViewController queueManager = null;
    /**
     * Queue table read by startMoveFromQueue: column 6 holds the entry id, column 10 the MoveTask
     * object and column 15 the XML config.
     */
    private JTable table = null;
    /**
     * Passed on to each MoveTask together with the table and countLabel.
     */
    private JLabel progressLabel = null;
    private JLabel countLabel = null;
    /**
     * Handed to every MoveTask started from the queue.
     */
    private String queueId = "";
    /**
     * Copied into every queued row under ReportFileName, for move rows and restore rows alike.
     */
    private String reportFileName = "";
    /**
     * Stored as the id of each saved multipart config.
     */
    private String ownerId = "";
    /**
     * Finds rows and reads XML for startMoveFromQueue, and is handed to each MoveTask as its table
     * updater.
     */
    private DatabaseQueue xmlHelper = null;
    /**
     * Keyed by the controller's timestamp, so each entry needs a distinct timestamp, since
     * Hashtable.put with an existing key replaces the earlier entry.
     */
    private Hashtable batch = new Hashtable();          // Variable to store rows in batches.
    /**
     * Holds at most one entry at a time, because restoreGlacierObject hands it to checkRange right
     * after each put.
     */
    private Hashtable restoreBatch = new Hashtable();
    /**
     * The batch is handed over once it holds more than this many entries, so at the 51st entry
     * with the value 50.
     */
    private int batchSize = 50;
    /**
     * Asked isConnected before the single retry for an upload id, and passed to
     * RestoreStatisticsPanel.getInstance.
     */
    private MainController connectionTester = null;
    /**
     * Each checkRange call receives this sum; for a multipart file every part adds its own part
     * size rather than the whole size.
     */
    private double batchBytes = 0;                      // Amount in bytes batch is holding

    /**
     * Leaves both services null; startMoveFromQueue builds them from a row's stored keys when they
     * are still null.
     */
    public MoveQueueThread() {
    }                                     // Constructor

    /**
     * Queuing constructor: entries may be null to mean the whole bucket, and the destination
     * service must still be set through setDestinationService before run.
     */
    public MoveQueueThread(String bucketName,
            Hashtable entries,
            String prefix,
            String bucketTo,
            String prefixTo,
            g_2 service,
            com.lordara.util.ViewController qm) {                            // Constructor
        this.bucketName = bucketName;
        this.entries = entries;
        // Only the name is wrapped; listings and rows read it back through getName().
        this.sourceBucket = new org.jets3t.service.c.x(this.bucketName);
        this.sourcePrefix = prefix;
        this.destinationBucket = bucketTo;
        this.destinationPrefix = prefixTo;
        this.sourceService = service;
        this.queueManager = qm;
    }

    public final void setXmlHelper(DatabaseQueue xmlHelper) {
        this.xmlHelper = xmlHelper;
    }

    public final void setDestinationService(g_2 s3Service) {
        this.destinationService = s3Service;
    }

    public final void setQueueManager(com.lordara.util.ViewController queueManager) {
        this.queueManager = queueManager;
    }

    /**
     * The second label becomes progressLabel; all three views are used by startMoveFromQueue and
     * forwarded to the MoveTask it starts.
     */
    public final void bindViews(JTable table, JLabel progressLabe, JLabel countLabel) {
        this.table = table;
        this.progressLabel = progressLabe;
        this.countLabel = countLabel;
    }

    /**
     * Must be set before an upload id retry or a Glacier restore, as both paths call methods on
     * it.
     */
    public final void setConnectionTester(MainController main) {
        connectionTester = main;
    }

    public final void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public final String getQueueId() {
        return queueId;
    }

    public final void setReportFileName(String reportFileName) {
        this.reportFileName = reportFileName;
    }

    public final void setOwnerId(String bucketOwnerId) {
        this.ownerId = bucketOwnerId;
    }

    /**
     * Queues the whole selection and then flushes the leftover batch. A failure while reading one
     * single file's size is logged and the loop goes on, while any other exception ends the loop
     * in the catch below. The finally block logs timing in every case.
     */
    @Override
    public final void run() {
        try {
            queueManager.setIntValue("Add to the queue started for move.", 0);
            queueManager.setStatus("Enter-adding to queue");                 //set log message.
            Calendar start = null;
            long begin = 0;
            String sTitle = null;
            try {
                start = Calendar.getInstance();
                Date startDate = start.getTime();
                // begin is the start time in epoch milliseconds; the finally block subtracts it
                // from the finish time.
                begin = startDate.getTime();
                sTitle = "Add To Queue for move has been started at: " + startDate;

                // Removes whatever LogUtil.cache holds under the destination bucket name before
                // anything is queued; queueObjectForMove later stores multipart configs in the
                // same cache under config file names.
                LogUtil.cache.remove(this.destinationBucket);

                if (entries == null) {
                    moveWholeBucket();
                } else {
                    ObjectPropertyReader props = new ObjectPropertyReader(entries);
                    // advance() steps to the next entry and returns false when none is left; the
                    // getters below then read that entry.
                    while (props.advance()) {
                        String name = props.getObjectName();
                        String versionId = props.getVersionId();
                        String type = props.getType();
                        String sClass = props.getStorageClass();
                        
                        // An empty version id is treated as none, so queueObjectForMove gets null
                        // rather than an empty string.
                        if (versionId != null && versionId.equalsIgnoreCase("")) {
                            versionId = null;
                        }
                        
                        // A null name becomes empty, so the key is just sourcePrefix; for a folder
                        // entry that lists the prefix itself.
                        if (name == null) {
                            name = "";
                        }
                        
                        String extractedObjectName = "";
                        // For example, sourcePrefix "photos/" and name "2020/a.jpg" give
                        // "photos/2020/a.jpg".
                        extractedObjectName = sourcePrefix + name;
                        
                        // Unknown entries are skipped before any request is made; type must not be
                        // null here or the outer catch ends the loop.
                        if (type.equalsIgnoreCase("Unknown")) {
                            continue;
                        }

                        String dilmitter = "/";
                        // A type with a colon, such as "Folder:x", switches the delimiter to the
                        // _$folder$ suffix and keeps only the part before the colon, here
                        // "Folder".
                        if (type.contains(":")) {
                            dilmitter = "_$folder$";
                            int dilmitterIndex = type.indexOf(':');
                            if (dilmitterIndex != -1) {
                                type = type.substring(0, dilmitterIndex);
                            }
                        }
                        
                        // Folders are expanded by listing, so each object under the prefix gets
                        // its own entry instead of the folder being queued as one item.
                        if (type.equalsIgnoreCase("Folder")) {
                            if (dilmitter.equalsIgnoreCase("_$folder$")) {
                                // With the marker delimiter, the folder's own key, such as
                                // "photos/docs_$folder$", is queued first with size 0 and the
                                // version id, before its contents.
                                this.queueObjectForMove(extractedObjectName + dilmitter, 0, versionId);
                            }
                            
                            String priorLast = null;
                            // Pages through the listing: priorLast is null for the first page and
                            // then takes each page's getPriorLastKey until that is null.
                            do {
                                // Adds a trailing slash, so "docs" becomes "docs/"; an empty name
                                // stays empty and a name already ending in a slash is kept as it
                                // is.
                                if (!extractedObjectName.equalsIgnoreCase("") && !extractedObjectName.endsWith("/")) {
                                    this.currentFolder = extractedObjectName + "/";
                                } else {
                                    this.currentFolder = extractedObjectName;
                                }

                                if (this.sourceService != null) {
                                    // Each page is requested with currentFolder, the number 1000
                                    // and priorLast, and is counted by
                                    // SequenceCounters.countListRequest.
                                    org.jets3t.service.StorageObjectsChunk list = this.sourceService.a(this.sourceBucket.getName(), this.currentFolder, null, 1000,
                                            priorLast);
                                    SequenceCounters.countListRequest();
                                    
                                    org.jets3t.service.c.ab[] objects = org.jets3t.service.c.ab.a(list.getObjects());
                                    if (objects != null) {
                                        for (org.jets3t.service.c.ab object : objects) {
                                            
                                            String objName = object.getKey();
                                            String storgClass = object.getStorageClass();
                                            // A GLACIER object that
                                            // QueuePanel.isGlacierObjectToRestore picks gets a
                                            // restore entry instead of a move entry; the listed
                                            // storage class must be non-null for this test.
                                            if (storgClass.equalsIgnoreCase("GLACIER") && ((QueuePanel) this.queueManager).isGlacierObjectToRestore(this.bucketName, objName)) {
                                                this.restoreGlacierObject(objName);
                                            } else {
                                                // Objects listed inside the folder are queued
                                                // with no version id.
                                                this.queueObjectForMove(objName, object.getContentLength(), null); // Perform "Move" operation
                                            }
                                        }
                                        priorLast = list.getPriorLastKey();
                                    }
                                }
                            } while (priorLast != null);
                        } else {
                            // For a single file the storage class from the selection is
                            // null-checked first, and the restore choice is made on the full key.
                            if (sClass != null && sClass.equalsIgnoreCase("GLACIER") && ((QueuePanel) this.queueManager).isGlacierObjectToRestore(this.bucketName, extractedObjectName)) {
                                this.restoreGlacierObject(extractedObjectName);
                            } else {
                                try {
                                    // Read only for its content length, which decides between a
                                    // single entry and a multipart move.
                                    org.jets3t.service.c.ab s3Object = this.sourceService.b(this.sourceBucket, extractedObjectName);  //called for single file to get its size
                                    SequenceCounters.countDetailsRequest();
                                    
                                    this.queueObjectForMove(extractedObjectName, s3Object.getContentLength(), versionId); // Perform "Move" operation
                                } catch(org.jets3t.service.i e) {
                                    // Failures with an error code go to selectEntry plus a status
                                    // line, and others go to removeEntry; in both cases the loop
                                    // moves on to the next entry.
                                    final String errorCode = LogUtil.getErrorCode(e);
                                    if(errorCode != null) {
                                        this.queueManager.selectEntry(errorCode);
                                        this.queueManager.setStatus("Exception while adding objects to queue (move):" + e.toString());
                                    } else {
                                        this.queueManager.removeEntry("Exception while adding objects to queue:"
                                            + "(move) " + e.toString());
                                    }
                                    
                                }
                            }
                        }
                    }

                    // Flushes the entries left below the threshold once the selection is
                    // exhausted.
                    if (this.batch.size() > 0) {
                        try { // call checkRange for the remaining objects 
                            this.queueManager.checkRange(batch, "ActionMove", batchBytes);
                            batch.clear();
                        } catch (RuntimeException ex) {
                            String stacktrace = LogUtil.getStackTrace(ex);
                            this.queueManager.removeEntry("Exception while moveQueue addToQueue in createDatabaseQueueBatch:" + ex.getMessage() + "Stacktrace " + stacktrace);
                        }
                    }
                    queueManager.setStatus("Exit-adding to queue"); //add log message 

                }
            } catch(Exception ex) {
                // Reached by any exception from the selection loop, such as a listing failure; the
                // remaining entries are not processed and the leftover batch is not flushed.
                final String errorCode = LogUtil.getErrorCode(ex);
                if (errorCode != null) {
                    this.queueManager.setIntValue(errorCode, 0);
                } else {
                    this.queueManager.removeEntry("moveQueue addToQueue:" + ex.getMessage()
                            + "Stacktrace " + errorCode);
                }
            } finally {
                // Runs on success and failure alike; diff is the elapsed milliseconds handed to
                // LogUtil.formatDuration.
                Calendar finish = Calendar.getInstance();
                Date finishDate = finish.getTime();
                long end = finishDate.getTime();
                double diff = end - begin;
                String ctime = LogUtil.formatDuration(diff);
                this.queueManager.setStatus("Total time taken to finish add to queue for move: " + ctime);
                this.queueManager.setStatus("Total time taken to finish add to queue for move: " + ctime);
                this.queueManager.setStatus(sTitle);
                this.queueManager.setStatus("Add To Queue for move is finished at: " + finishDate);
                this.queueManager.setStatus("Total time taken to finish add to queue for move: " + ctime);
                this.queueManager.setStatus("Total time taken to finish add to queue for move: " + ctime);
            }

            // Reached after the inner try ends normally or its catch has handled the exception.
            queueManager.setIntValue("Add to the queue completed for move.", 0);
        } catch (RuntimeException ex) {                                // capture exception
            // Catches RuntimeExceptions raised outside the inner try, including ones thrown from
            // its finally block.
            String stackTrace = LogUtil.getStackTrace(ex);
            this.queueManager.removeEntry("moveQueue run Error- " + ex.getMessage() + "Stacktrace " + stackTrace);
        }
    }

    @SneakyThrows
    private void moveWholeBucket() {
        queueManager.setStatus("Enter-moving whole bucket");             //set log message 
        String priorLast = null;
        org.jets3t.service.StorageObjectsChunk list;
        try {
            do {
                // A null prefix with the same 1000 and priorLast arguments as the folder branch;
                // paging stops when getPriorLastKey returns null.
                list = this.sourceService.a(this.sourceBucket.getName(), null, null, 1000, priorLast);  //get list of objects of the bucket
                
                SequenceCounters.countListRequest();
                org.jets3t.service.c.ab[] objects = org.jets3t.service.c.ab.a(list.getObjects());
                
                // Every object found here is queued with no version id.
                for (org.jets3t.service.c.ab object : objects) {
                    String objName = object.getKey();
                    String storgClass = object.getStorageClass();
                    
                    if (storgClass.equalsIgnoreCase("GLACIER") && ((QueuePanel) this.queueManager).isGlacierObjectToRestore(this.bucketName, objName)) {
                        this.restoreGlacierObject(objName);
                    } else {
                        this.queueObjectForMove(objName, object.getContentLength(), null); // Perform "Move" operation
                    }
                }
                
                priorLast = list.getPriorLastKey();
            } while (priorLast != null);
            if (this.batch.size() > 0) {
                try { // Call checkRange
                    this.queueManager.checkRange(this.batch, "ActionMove", this.batchBytes);
                    this.batch.clear();
                    this.batchBytes = 0;
                } catch (RuntimeException ex) {
                    String stacktrace = LogUtil.getStackTrace(ex);
                    this.queueManager.removeEntry("moveQueue moveWholeBucket in createDatabaseQueueBatch:" + ex.getMessage() + "Stacktrace " + stacktrace);
                }
            }
            queueManager.setStatus("Exit-moving whole bucket"); //set log message .
        } catch (RuntimeException ex) {
            String stackTrace = LogUtil.getStackTrace(ex);
            this.queueManager.removeEntry("Exception while moveQueue moveWholeBucket Error- " + ex.getMessage() + "Stacktrace " + stackTrace);
        }
    }

    //adds the object to the move batch and, for large files, to a multipart config.
    private void queueObjectForMove(String key, long size, String versionId) {

        // Chooses its mode by size against AppConfigBase.smallFileLimit. At or below the limit it
        // builds one row with the whole size and no upload id. Above it, it flushes the pending
        // batch, fetches an upload id and the source ETag, builds one row per part and saves a
        // multipart config under lordara.home/BEQueue. Any return inside the try still runs the
        // finally block but skips the exit log at the end.
        queueManager.setStatus("Enter-adding to XML");                   //set log message .
        QueuePanel queuePanel = (QueuePanel) this.queueManager;
        // The long size as a double; fileSize is later overwritten with each part's size inside
        // the loop.
        double fileSize = Double.parseDouble(String.valueOf(size));

        queuePanel.progressTracker.setMessage("Preparing large files for Move...");                     // set message of progress tracker in QueuePanel.
        S3ObjectManager sobj = null;
        try {
            // Normalized in place once for all later objects: null becomes empty and a missing
            // trailing slash is added, so "backup" becomes "backup/".
            if (this.destinationPrefix == null) {
                this.destinationPrefix = "";
            }

            if (!this.destinationPrefix.equalsIgnoreCase("") && !this.destinationPrefix.endsWith("/")) {
                this.destinationPrefix = this.destinationPrefix + "/";
            }

            //get multipart linmit and temp file path       
            long partSize = AppConfigBase.smallFileLimit;
            // Built from the lordara.home system property, the folder name BEQueue and the
            // platform separator on both sides of it.
            String multipartFilesPath = System.getProperty("lordara.home") + System.getProperty("file.separator") + "BEQueue" + System.getProperty("file.separator");

            // Stays 1 unless the size exceeds partSize.
            long totalParts = 1;
            String destinationMultiPartKey = null;
            String fileInLocalTemp = null;
            // Keeps the whole object size while fileSize is reused for part sizes in the loop.
            double mulltipartFileSize = fileSize;

            String sourcePath = key, destinationPath;
            // The source prefix is cut off by length, so key must start with it; a shorter key
            // throws StringIndexOutOfBoundsException, caught below. For example, sourcePrefix
            // "photos/" (7 characters), key "photos/2020/a.jpg" and destinationPrefix "backup/"
            // give "backup/2020/a.jpg".
            int rootFolderPrefixLength = this.sourcePrefix.length();
            if (rootFolderPrefixLength > 0) {
                String sourcePrefix = key.substring(rootFolderPrefixLength, key.length());
                destinationPath = this.destinationPrefix + sourcePrefix;
            } else {
                destinationPath = this.destinationPrefix + key;
            }

            // Stays false only when the owner ids differ, and that case makes the first part of a
            // multipart move rewrite the source ACL.
            Boolean sourceDestinationInSameAccount = false;
            String destinationOwnerId = this.destinationService.a().getAccessKey();
            String sourceOwnerId = this.sourceService.a().getAccessKey();
            // Different keys may still be of one account. The flag is read only for a multipart
            // move, so only then are the owner ids compared.
            if (!destinationOwnerId.equalsIgnoreCase(sourceOwnerId) && fileSize > partSize) {
                // The K(null).a() values of both services are compared in place of the access
                // keys.
                destinationOwnerId = this.destinationService.K(null).a();
                sourceOwnerId = this.sourceService.K(null).a();
            }

            if (destinationOwnerId.equalsIgnoreCase(sourceOwnerId)) {
                sourceDestinationInSameAccount = true;
            }

            MultipartConfig cfg = null;
            // Above the limit the multipart path runs; a size equal to the limit still gives a
            // single entry.
            if (fileSize > partSize) {      //call to method createDatabaseQueueBatch
                try { // if file size greater than partSize, moving it in multiparts
                    // The pending batch is handed over first, so entries queued earlier go out
                    // before this file's parts; a failure here is logged and the multipart setup
                    // still goes on.
                    this.queueManager.checkRange(this.batch, "ActionMove", this.batchBytes);
                    this.batch.clear();
                    this.batchBytes = 0;
                } catch (RuntimeException ex) {
                    String stacktrace = LogUtil.getStackTrace(ex);
                    this.queueManager.removeEntry("Error in addToXML in creating DatabaseQueueBatch (MOVE):" + ex.getMessage() + "Stacktrace " + stacktrace);
                }
                
                cfg = new MultipartConfig();
                this.queueManager.selectEntry("MOVE : Original S3 Object (" + key + ") Size " + fileSize);
                queuePanel.progressTracker.setFileInfo(key, "Start Multipart Calculation", String.valueOf(fileSize), true);

                // The show button is clicked only when the panel has one, and the progress tracker
                // is then made visible for the part calculation.
                if (((QueuePanel) this.queueManager).showButton != null) {
                    ((QueuePanel) this.queueManager).showButton.doClick();
                }

                queuePanel.progressTracker.setVisible(true);
                try {
                    String id = null;
                    
                    // Id for the config file name: the canonical id when enabled and set, else the
                    // options id, else the destination service's K(null).a() value; any failure
                    // ends this object with nothing queued.
                    if (AppConfig.useCanonicalId == true && AppConfig.canonicalId != null) {
                        id = AppConfig.canonicalId;
                    } else if (this.queueManager.getOptions() != null) {
                        id = this.queueManager.getOptions().getId();
                    } else {
                        id = this.destinationService.K(null).a();
                    }
                    
                    // The name joins source bucket and path, destination bucket and path, the id
                    // and MOVE; it is also the cache key used further down.
                    fileInLocalTemp = MultipartConfig.buildConfigFilename(this.bucketName + "-" + sourcePath, this.destinationBucket + "-" + destinationPath, id, "MOVE");
                } catch (Exception ex) {
                    this.queueManager.removeEntry("Exception caught while add to XML (MOVE) : " + ex.toString());                    
                    return; // Return immediately. If unable to create user id.
                }

                /** **** Start Get Md5 & Upload identifier **************************************************************************************************** */
                try {
                    // The source ETag is stored in the config as UTF-8 bytes; if it cannot be read
                    // the error is reported and the move goes on without it.
                    String md5 = this.sourceService.a(this.bucketName, sourcePath).getETag();
                    cfg.setData(md5.getBytes("UTF-8"));   //pass s3 object md5 hash to the config
                } catch (h_2 e) {
                    this.queueManager.reportError("Unable to get md5 hash of source " + sourcePath, "on");
                }

                // The upload id comes from d on the destination service. A missing bucket stops
                // this object at once; for other failures one retry is made only when
                // connectionTester reports a connection, and a second failure or no connection
                // ends this object.
                try {
                    //get upload key 
                    destinationMultiPartKey = this.destinationService.d(this.destinationBucket, destinationPath);
                    SequenceCounters.countMultipartStartRequest();
                } catch (h_2 e) {
                    String errorMessage = e.toString();
                    if (errorMessage.contains("The specified bucket does not exist")) {
                        this.queueManager.setIntValue("Unable to upload file because system bucket "
                                + this.destinationBucket + " does not exist (MOVE)", 0);
                        return;
                    } else {
                        if (connectionTester.isConnected()) {
                            // Retry.
                            try {
                                this.queueManager.setIntValue("MOVE : Retry once again to get upload id for s3 file " + sourcePath, 0);
                                destinationMultiPartKey = this.destinationService.d(this.destinationBucket, destinationPath);
                                SequenceCounters.countMultipartStartRequest();
                            } catch (h_2 ex) {
                                String stackTrace = LogUtil.getStackTrace(ex);
                                this.queueManager.removeEntry("Error caught while getting upload id for "
                                        + "multipart copy operation for file " + sourcePath + "on bucket "
                                        + this.destinationBucket + " MOVE :  stacktrace:  " + stackTrace + " Error :- " + ex.toString());
                                this.queueManager.selectEntry("Multipart move get failed due to unable to get upload ID.");
                                return;
                            }
                        } else {
                            // Internet connection not available.
                            this.queueManager.selectEntry("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.");
                            return;
                        }
                    }
                }

                //Adjust multiparts
                if ((mulltipartFileSize % partSize) > 0) {
                    // Ceiling division: 12,000,000 bytes with a partSize of 5,000,000 leaves
                    // 2,000,000, so 2 + 1 = 3 parts, while 10,000,000 bytes gives exactly 2.
                    totalParts = ((long) mulltipartFileSize / partSize) + 1;
                } else {
                    totalParts = ((long) mulltipartFileSize / partSize);
                }
                // The upload id is kept as the config checksum and the part count is set before
                // the loop reads getPart(partNo) for partNo 0 up to totalParts - 1.
                cfg.setChecksum(destinationMultiPartKey);   //pass upload key
                cfg.setPartCount(totalParts);   // set tota parts in the multiparts config
                this.queueManager.selectEntry("S3 Source File " + sourcePath + " is going to "
                        + "be movied in multipart, Total Parts Count " + totalParts
                        + " for each part size " + partSize);


                // The tracker runs from 0 to the part count; the cast needs the count to fit in an
                // int.
                queuePanel.progressTracker.setProgressRange(0, (int) totalParts);

                org.jets3t.service.c.ab s3Object = this.sourceService.a(this.bucketName, sourcePath); // get source object.
                String md5hash = s3Object.getETag();
            } else {
                // Small files get a config that the loop fills but never saves, since saving is
                // tied to having an upload id.
                cfg = new MultipartConfig();
            }
            this.queueManager.setIntValue("Creating queue for parts of s3 file going to be copied.", 0);

            /** **** End Get Md5 & upload identifier **************************************************************************************************** */

            /** **** Start creating database queue ****************************************************************************************************** */
            Vector csvRow = null;
            String aclTransformed = null;
            
            // Runs once for a small file and once per part otherwise; each pass builds a props row
            // and a BucketItemDetails and puts them into batch.
            for (int partNo = 0; partNo < totalParts; partNo++) {
                Hashtable props = new Hashtable();                                                                      // create Hashtable to add data to database queue.
                props.put("SourceBucketName", this.sourceBucket.getName());
                props.put("DestinationBucketName", this.destinationBucket);
                props.put("SourceObjectName", key);
                props.put("DestinationObjectName", destinationPath);
                //set values in multipart config.
                cfg.setSourceBucketName(this.sourceBucket.getName());
                cfg.setSourceKey(key);
                cfg.setKey(this.destinationBucket);
                cfg.setBucketName(destinationPath);
                props.put("FilePath", "");
                props.put("Name", "");
                props.put("ReportFileName", this.reportFileName);
                // Keys are encrypted by transformKeys in Encryption mode with the bemachinename
                // system property; startMoveFromQueue decrypts keys stored under the same names in
                // Decryption mode with the same property.
                AwsCredentials acredentials = new AwsCredentials(queueManager);
                Hashtable resultKey = null;
                String destinationAkey = null;
                String destinationSkey = null;
                //get AWSCredentials of Destination Account.

                try {
                    if (this.destinationService.a() != null) {
                        destinationAkey = this.destinationService.a().getAccessKey();
                        destinationSkey = this.destinationService.a().getSecretKey();
                    }
                    if (destinationAkey != null && destinationSkey != null) {
                        resultKey = acredentials.transformKeys(destinationAkey, destinationSkey, CipherMode.Encryption, System.getProperty("bemachinename"));
                    }
                } catch (RuntimeException ex) {
                    String stackTrace = LogUtil.getStackTrace(ex);
                    this.queueManager.removeEntry("moveQueue addToXML createAWSKeys error-" + ex.getMessage() + "Stacktrace " + stackTrace);
                }

                // Added only when transformKeys gave a result; otherwise the row carries no
                // destination keys.
                if (resultKey != null) {
                    props.put("DestinationAccessKey", resultKey.get("Akey"));
                    props.put("DestinationSecretKey", resultKey.get("Skey"));
                }

                //get AWSCredentials of Source Account.
                try {
                    if (this.sourceService.a() != null) {
                        destinationAkey = this.sourceService.a().getAccessKey();
                        destinationSkey = this.sourceService.a().getSecretKey();
                    }
                    if (destinationAkey != null && destinationSkey != null) {
                        resultKey = acredentials.transformKeys(destinationAkey, destinationSkey, CipherMode.Encryption, System.getProperty("bemachinename"));
                    }
                } catch (RuntimeException ex) {
                    String stackTrace = LogUtil.getStackTrace(ex);
                    this.queueManager.removeEntry("CopyQueue addToXML create destination AWSKeys error-" + ex.getMessage() + "Stacktrace " + stackTrace);
                }

                if (resultKey != null) {
                    props.put("AccessKey", resultKey.get("Akey"));
                    props.put("SecretKey", resultKey.get("Skey"));
                }


                // A single part keeps the whole size and carries no range fields.
                if (totalParts == 1) {
                    props.put("Size", fileSize);
                } else {
                    // Part sizes and inclusive ranges for 12,000,000 bytes with a partSize of
                    // 5,000,000: parts 0 and 1 hold 5,000,000 bytes each, at 0 to 4,999,999 and
                    // 5,000,000 to 9,999,999. Part 2 holds 12,000,000 - 10,000,000 = 2,000,000
                    // bytes at 10,000,000 to 11,999,999.
                    if (mulltipartFileSize < ((partNo + 1) * partSize)) {
                        fileSize = (mulltipartFileSize - (partNo * partSize));
                    } else {
                        fileSize = partSize;
                    }
                    props.put("Size", fileSize);        // Set size of file part
                    cfg.getPart(partNo).setSize((long) fileSize);       // save to config
                    long skipBytes = partNo * partSize;
                    props.put("SkipBytes", skipBytes);      // set bytes to skip
                    cfg.getPart(partNo).setRangeStart(skipBytes);       // save to config
                    long readLimit = (long) (skipBytes + fileSize) - 1;
                    props.put("ReadLimit", readLimit);      // set read byte limit
                    cfg.getPart(partNo).setRangeEnd(readLimit);       // save to config
                    if (key != null) {
                        // TempFilePath holds the source key here, not a local file path.
                        props.put("TempFilePath", key);     // set temp file path
                    }
                }

                BucketItemDetails details = new BucketItemDetails();
                // Only multipart rows have an upload id, so part numbers, first and last flags,
                // the ACL and the cache entry are set only for them.
                if (destinationMultiPartKey != null) {
                    props.put("UploadId", destinationMultiPartKey);    // set destination's upload key as upload id
                    details.setStatus(1 + partNo);              // set part status
                    // The row and the config use part numbers starting at 1, while partNo starts
                    // at 0.
                    props.put("PartNo", 1 + partNo);           // set part number
                    cfg.getPart(partNo).setIndex(1 + partNo);
                    if (partNo == 0) {
                        props.put("IsFirstPart", true);         // set is first part or not
                    } else {
                        props.put("IsFirstPart", false);        // set is first part or not
                    }

                    // Only the last part is flagged LastPart and marked done in the config.
                    if ((1 + partNo) == totalParts) {
                        props.put("LastPart", true);           // set last part or not                    
                        cfg.getPart(partNo).setDone(true);
                    }

                    // For different owners the source ACL is rewritten once, on the first part;
                    // any failure returns before a single part of this object reaches batch.
                    if (destinationMultiPartKey != null && sourceDestinationInSameAccount == false) {
                        if (partNo == 0) {
                            org.jets3t.service.a.a_2 sobjectAcp;
                            try {                                
                                queueManager.selectEntry("Setting access permisison to source object to move in different account");

                                // Reads the source ACL with the version id so its grants can be
                                // recorded below, then writes the ACL from
                                // S3ObjectManager.getAccessControlList onto the source key; a null
                                // result is turned into an h_2 so it follows the same error path.
                                sobjectAcp = this.sourceService.a(versionId, sourceBucket, key);
                                SequenceCounters.countGetAclRequest();

                                queueManager.selectEntry("Got ACL of source object " + key);
                                S3ObjectManager s3ObjectManager = new S3ObjectManager(this.sourceService, this.queueManager); //S3ObjectManager object of source account.                                            
                                org.jets3t.service.a.a_2 acp = s3ObjectManager.getAccessControlList(this.destinationService, sourceBucket.getName(), destinationBucket); //calling function getAccessControlList
                                if (acp == null) {
                                    throw new h_2("Multipart Move get failed due to unable to get update acl for destiantion accont owner .");
                                }

                                queueManager.selectEntry("Got ACL of destination object with souce bucket owner " + key);
                                this.sourceService.a(this.bucketName, key, acp);
                                SequenceCounters.countSetAclRequest();
                                queueManager.selectEntry("Successfully set ACL on source object to move in different account" + key);
                            } catch (h_2 ex) {
                                String errorCode = LogUtil.getErrorCode(ex);
                                if (errorCode != null) {
                                    this.queueManager.selectEntry("Unable to copy source bucket to destination bucket Reason " + errorCode);
                                    return;
                                } else {
                                    String stackTrace = LogUtil.getStackTrace(ex);
                                    this.queueManager.removeEntry("Error caught while setting permission "
                                            + "to access by destination owner for multipart copy operation in different "
                                            + "account for file " + key + "on bucket " + this.destinationBucket + " stacktrace:  "
                                            + stackTrace + " Error :- " + ex.toString());
                                    this.queueManager.selectEntry("Multipart copy get failed due to unable to get update acl for destiantion accont owner.");
                                    return;
                                }
                            }

                            // Each grant becomes a row: the owner value, five flags in the order
                            // full control, read, write, read ACP, write ACP, then the identifier.
                            // A READ grant, for example, gives owner, false, true, false, false,
                            // false, identifier.
                            ArrayList table = new ArrayList();

                            for (int i = 0; i < sobjectAcp.b().length; i++) {
                                csvRow = new Vector();

                                String accountOwner = sobjectAcp.b()[i].a().d();
                                String accountOwnerName = sobjectAcp.b()[i].a().getIdentifier();
                                String sPermission = sobjectAcp.b()[i].b().toString();
                                csvRow.add(accountOwner);

                                AclPermission permission = AclPermission.fromString(sPermission);

                                switch (permission) {
                                    case PERMISSION_FULL_CONTROL:
                                        csvRow.add("true");
                                        csvRow.add("true");
                                        csvRow.add("true");
                                        csvRow.add("true");
                                        csvRow.add("true");
                                        break;
                                    case PERMISSION_READ:
                                        csvRow.add("false");
                                        csvRow.add("true");
                                        csvRow.add("false");
                                        csvRow.add("false");
                                        csvRow.add("false");
                                        break;
                                    case PERMISSION_WRITE:
                                        csvRow.add("false");
                                        csvRow.add("false");
                                        csvRow.add("true");
                                        csvRow.add("false");
                                        csvRow.add("false");
                                        break;
                                    case PERMISSION_READ_ACP:
                                        csvRow.add("false");
                                        csvRow.add("false");
                                        csvRow.add("false");
                                        csvRow.add("true");
                                        csvRow.add("false");
                                        break;
                                    case PERMISSION_WRITE_ACP:
                                        csvRow.add("false");
                                        csvRow.add("false");
                                        csvRow.add("false");
                                        csvRow.add("false");
                                        csvRow.add("true");
                                        break;
                                    // Any other permission adds no flags, so that row holds only
                                    // the owner and the identifier.
                                    default:
                                        break;
                                }

                                csvRow.add(accountOwnerName);
                                table.add(csvRow);
                            }

                            // Serialized once on the first part and reused for every later part of
                            // this object, since aclTransformed is declared outside the loop.
                            aclTransformed = LogUtil.serializeToBase64(table);


                        }
                    }
                    // For a move within one account aclTransformed stays null, so neither the row
                    // nor the config gets an ACL.
                    if (aclTransformed != null) {
                        props.put("SourceObjectACL", aclTransformed);
                        cfg.setStorageClass(aclTransformed);
                    }

                    // Stored under the config file name after every part, so the cache entry is
                    // the same config object as it fills up.
                    LogUtil.cache.put(fileInLocalTemp, cfg);

                }

                //set value and add it to the batch.
                long timestamp = this.queueManager.getTimestamp();
                // The controller timestamp is both the batch key and the row's endpoint value.
                details.setEndpoint(String.valueOf(timestamp));
                
                // Region carries the action name, content type the source bucket, checksum the
                // source key and name the size of this part or of the whole file.
                details.setRegion("ActionMove");
                details.setHeaders(props);
                details.setContentType(this.sourceBucket.getName());
                details.setChecksum(key);
                details.setStorageClass("");
                details.setName(String.valueOf(fileSize));

                this.batch.put(timestamp, details);
                this.batchBytes += fileSize;
                // Counted once per object, on its first part, under the panel's lock, which
                // restoreGlacierObject also takes.
                if (partNo == 0) {
                    synchronized (queuePanel) {
                        queuePanel.elapsedTime += 1;

                    }
                }
                // Strictly greater than batchSize, so with 50 the batch goes out when the 51st
                // entry is added; the parts of one file may be spread over several flushes.
                if(this.batch.size() > this.batchSize) {
                    try { // Call checkRange
                        this.queueManager.checkRange(this.batch, "ActionMove", this.batchBytes);
                        this.batch.clear();
                        this.batchBytes = 0;
                    } catch (RuntimeException ex) {
                        String stacktrace = LogUtil.getStackTrace(ex);
                        this.queueManager.removeEntry("moveQueue addToXML in createDatabaseQueueBatch:" + ex.getMessage() + "Stacktrace " + stacktrace);
                    }
                }
            }

            // Only a multipart move saves its config: the suffix is the canonical id when enabled,
            // else the destination service's K(null).a(); the id is ownerId and the operation
            // MOVE.
            if (destinationMultiPartKey != null) {
                queuePanel.progressTracker.setFileInfo(key, "Created Multiparts", String.valueOf(mulltipartFileSize), true);
                try {
                    if (AppConfig.useCanonicalId == true) {
                        cfg.setSuffix(AppConfig.canonicalId);
                    } else {
                        cfg.setSuffix(this.destinationService.K(null).a());
                    }
                } catch (Exception ex) {
                    this.queueManager.removeEntry("Error in addToXML while setting owner id in multipart config " + ex.toString());
                }

                cfg.setId(this.ownerId);
                cfg.setOperation("MOVE");
                cfg.saveConfig(multipartFilesPath, cfg, "MOVE");
            }

            queueManager.setStatus("Exit-adding to XML");                //set log message .
        } catch (java.lang.IndexOutOfBoundsException ex) {
            this.queueManager.setStatus("String index out of bound (Move) error :" + ex.getMessage());
        } catch (Exception ex) {
            String stackTrace = LogUtil.getStackTrace(ex);
            this.queueManager.removeEntry("Exception while MoveQueue addToXML " + ex.getMessage() + "Stacktrace " + stackTrace);
        } catch (Throwable e) {
            this.queueManager.removeEntry("Throwable caught while MoveQueue addToXML" + e.getMessage());
        } finally {
            // Runs on every exit, including the early returns above, so the tracker is always
            // hidden again.
            this.queueManager.setIntValue("S3 File " + key + " is ready to add to move queue " , 0);
            queuePanel.progressTracker.setVisible(false);

            // Both services must be non-null here, or this finally block itself throws.
            this.sourceService.z().closeIdleConnections(10);
            this.destinationService.z().closeIdleConnections(10);
        }
        // Not reached after an early return inside the try.
        this.queueManager.setStatus("Exit from addToXml to move queue."); //set log message .

    }

    /**
     * Adds one restore entry for a Glacier object and hands it over at once, all under the panel's
     * lock. A call made while neither overwriteFlag nor failed is set shows the restore dialog.
     * Its outcome is kept in those two fields, so later calls skip the dialog and either restore
     * with the same day count or restore nothing.
     */
    private void restoreGlacierObject(String objName) {
        QueuePanel queuePanel = (QueuePanel) this.queueManager;
        RestoreStatisticsPanel restorePanel = RestoreStatisticsPanel.getInstance(this.connectionTester);

        synchronized (queuePanel) {
            // Once the dialog has set either flag it is not shown again; dialogOpen after showing
            // sets overwriteFlag and refreshing sets failed.
            if (!queuePanel.overwriteFlag && !queuePanel.failed) {
                restorePanel.showRestorePanel(queuePanel.frame, "Restore Glacier Object", this.bucketName, objName, "10", false);
                if (restorePanel.dialogOpen) {
                    queuePanel.overwriteFlag = true;
                } else if (restorePanel.refreshing) {
                    queuePanel.failed = true;
                }
                try {
                    // The days field becomes pauseLimit; text that is not a number keeps the
                    // previous value.
                    queuePanel.pauseLimit = Integer.parseInt(restorePanel.daysField.getText());
                } catch (NumberFormatException ex) {
                    ; // ignore
                }
            }

            // A failed outcome forces dbReady off, so only overwriteFlag could still let a restore
            // through.
            if (queuePanel.failed) {
                restorePanel.dbReady = false;
            }

            // A restore is queued when the dialog set overwriteFlag or the panel reports dbReady.
            if (queuePanel.overwriteFlag || (restorePanel != null && restorePanel.dbReady)) {
                int maxKeys = queuePanel.pauseLimit;
                int iCounter = 1;

                // The number of restore days comes from pauseLimit as last read from the dialog.
                int currentRestoreForDays = maxKeys;
                String fullPathWithKey = objName;
                try {
                    long timestamp = this.queueManager.getTimestamp();

                    String endpoint = String.valueOf(timestamp);
                    Hashtable headers = new Hashtable();
                    headers.put("SourceBucketName", this.sourceBucket.getName());
                    headers.put("SourceObjectName", fullPathWithKey);
                    headers.put("FilePath", "");
                    headers.put("Name", "");
                    headers.put("RestoreForDays", currentRestoreForDays);
                    headers.put("ReportFileName", this.reportFileName);

                    AwsCredentials acredentials = new AwsCredentials(this.queueManager);
                    Hashtable resultKey = null;
                    String akey = null;
                    String skey = null;
                    try {
                        if (this.sourceService.a() != null) {
                            akey = this.sourceService.a().getAccessKey();
                            skey = this.sourceService.a().getSecretKey();
                        }

                        // Only the source keys are stored, encrypted the same way as for move
                        // rows.
                        if (akey != null && skey != null) {
                            resultKey = acredentials.transformKeys(akey, skey, CipherMode.Encryption, System.getProperty("bemachinename"));
                        }
                    } catch(RuntimeException ex) {
                        String stackTrace = LogUtil.getStackTrace(ex);
                        this.queueManager.removeEntry("MoveQueue addToXML create destination AWSKeys error-" + ex.getMessage() + "Stacktrace " + stackTrace);
                    }
                    if (resultKey != null) {
                        headers.put("AccessKey", (String) resultKey.get("Akey"));
                        headers.put("SecretKey", (String) resultKey.get("Skey"));
                    }

                    BucketItemDetails details = new BucketItemDetails();

                    details.setEndpoint(endpoint);
                    details.setRegion("ActionRestoreGlacier");
                    details.setHeaders(headers);
                    details.setContentType(this.sourceBucket.getName());
                    details.setChecksum(fullPathWithKey);
                    details.setStorageClass("");

                    // Handed to checkRange with 0.0 bytes right after the put, so each restore
                    // forms its own batch.
                    this.restoreBatch.put(timestamp, details);
                    try {
                        this.queueManager.checkRange(this.restoreBatch, "ActionRestoreGlacier", 0.0);
                        this.restoreBatch.clear();
                    } catch (RuntimeException ex) {
                        String stacktrace = LogUtil.getStackTrace(ex);
                        this.queueManager.removeEntry("MoveQueue addToXML in createDatabaseQueueBatch:" + ex.getMessage() + "Stacktrace " + stacktrace);
                    }
                } catch(Exception ex) {
                    String stacktrace = LogUtil.getStackTrace(ex);
                    this.queueManager.removeEntry("MoveQueue addToXML outer:" + ex.getMessage() + "Stacktrace " + stacktrace);
                }
            }
        }
    }

    public final void reset() { 
        // Nothing to Do.
    }

    public final void setPaused(boolean mpaused) { 
        // Nothing to Do.
    }

    @SneakyThrows
    public final void startMoveFromQueue(String startNode, String option, String id) {
        queueManager.setStatus("Enter-Start move from queue");           //set log message .

        DatabaseQueue saxprocessor = this.xmlHelper;

        String xpath = "/root/" + option + "[@ID='" + id + "']";
        XmlDocument root = null;
        try {
            // A result of -1 means no row holds this id in column 6.
            final int rowIndex = saxprocessor.findRowNumber((DefaultTableModel) this.table.getModel(), 6, id);   //Get row number
            if (rowIndex == -1) {                                   //search in QueueTable.
                return;
            }

            String config = null;
            try {
                // Column 15 must hold the config as a String; a missing column only logs a status
                // line and leaves config null.
                config = new String(((String) ((DefaultTableModel) this.table.getModel()).getValueAt(rowIndex, 15)).getBytes("UTF-8"), "UTF-8"); // get config.
            } catch (java.lang.ArrayIndexOutOfBoundsException ex) {
                this.queueManager.setStatus("Exception caught while getting values from table " + ex.getMessage());
            }

            if (config == null) {
                return;//exit
            }

            root = new XmlDocument(config);

            NodeList nodelist = saxprocessor.getXmlNodes(config, xpath);

            if (nodelist == null) {
                this.queueManager.setStatus("Get null value form loadXMLString in Move queue");
                return;
            }

            // Only the first matching node is used; its children become item entries and its ID
            // attribute is added under option + "-ID", such as "Move-ID".
            Hashtable item = root.collectElementValues(nodelist.item(0).getChildNodes());
            Node node = nodelist.item(0);
            String uniqueId = "";
            if (node.hasAttributes()) {
                uniqueId = node.getAttributes().getNamedItem("ID").getNodeValue();
                item.put(option + "-ID", uniqueId);
            }
            
            MoveTask t = null;
            try {
                // Column 10 holds the task object itself rather than text.
                t = (MoveTask) this.table.getValueAt(rowIndex, 10);
            } catch(java.lang.ArrayIndexOutOfBoundsException ex) {
                this.queueManager.setStatus("Exception caught while getting values from table " + ex.getMessage());
            }
            
            if (t == null) {
                return;
            }

            // A task that has already been started is left alone.
            if (t.getState() != Thread.State.NEW) {
                return;
            }

            // The task thread is named after the node's ID attribute, or gets an empty name when
            // the node has no attributes.
            t.setName(uniqueId);
            t.setTableUpdater(saxprocessor);
            t.setStatusReporter(this.queueManager);
            t.setQueueId(this.queueId);

            AwsCredentials acredentials = new AwsCredentials(this.queueManager);
            Hashtable resultKey = null;
            String akey = null;
            String skey = null;
            
            // A missing or shut-down destination service is rebuilt through the panel owner's
            // getService, using the row's keys decrypted with the bemachinename property and the
            // IAM_BE_Destination flag; if that yields no service the call ends.
            if (this.destinationService == null || this.destinationService.isShutdown()) {
                String data = (String) item.get("DestinationAccessKey");
                String data2 = (String) item.get("DestinationSecretKey");
                Boolean isIAMBEDestination = Boolean.parseBoolean((String) item.get("IAM_BE_Destination"));
                if (data != null && data2 != null) {
                    resultKey = acredentials.transformKeys(data, data2, CipherMode.Decryption, System.getProperty("bemachinename"));

                    akey = (String) resultKey.get("Akey");
                    skey = (String) resultKey.get("Skey");
                    
                    this.destinationService = ((QueuePanel) this.queueManager).owner.getService(akey, skey, isIAMBEDestination);
                }

                if (this.destinationService == null) {
                    this.queueManager.selectEntry("Destination service is null for move operaton");
                    return;
                }
            }

            // Same rebuild for the source side, using the AccessKey, SecretKey and IAM_BE_Source
            // values of the row.
            if (this.sourceService == null || this.sourceService.isShutdown()) {
                String data = (String) item.get("AccessKey");
                String data2 = (String) item.get("SecretKey");
                boolean isIAMBESource = Boolean.parseBoolean((String) item.get("IAM_BE_Source"));
                if (data != null && data2 != null) {
                    resultKey = acredentials.transformKeys(data, data2, CipherMode.Decryption, System.getProperty("bemachinename"));

                    akey = (String) resultKey.get("Akey");
                    skey = (String) resultKey.get("Skey");
                    this.sourceService = ((QueuePanel) this.queueManager).owner.getService(akey, skey, Boolean.valueOf(isIAMBESource));
                }

                if (this.sourceService == null) {
                    this.queueManager.selectEntry("Source service is null for move operaton");
                    return;
                }
            }
            
            // Everything the task needs is set before start, and a Thread may be started only
            // once, which is why only tasks still in state NEW get this far.
            t.setDestinationService(this.destinationService);
            t.setSourceService(this.sourceService);
            t.setUiComponents(this.table, this.progressLabel, this.countLabel);
            t.setQueueItem(item, this.queueId, option);
            t.start();
            
            queueManager.setStatus("Exit-Start move from queue");        //set log message
        } catch(RuntimeException ex) {
            String stackTrace = LogUtil.getStackTrace(ex);
            this.queueManager.removeEntry("moveQueue startmoveQueueFromQueue" + ex.getMessage() + "Stacktrace " + stackTrace);
            // Rethrown after logging, so the caller also sees the failure.
            throw ex;
        } finally {
            // root stays null when the call ended before the config was parsed.
            if (root != null) {
                root.clear();
            }
        }
    }
    
}
