/*
 * Turns a selection of bucket entries, or a whole bucket, into delete-queue entries and later
 * starts the worker thread for one queued row. run walks the selection through
 * ObjectPropertyReader, pages through folder contents with an ObjectLister or fetches one object's
 * details, and sends each result to addToDeleteXml. addToDeleteXml batches entries in
 * pendingDeletes and hands them to controller.checkRange as "ActionDelete". Glacier objects the
 * QueuePanel marks for restore go to restoreGlacierObject instead and are queued at once as
 * "ActionRestoreGlacier". startDeleteFromQueue reads a row's stored XML from the JTable and starts
 * that row's RowDeleteThread.
 */
package com.lordara.main;

import com.lordara.listing.ObjectListing;
import com.lordara.listing.NormalObjectLister;
import com.lordara.listing.ObjectPropertyReader;
import com.lordara.listing.Listing;
import com.lordara.listing.ObjectLister;
import com.lordara.listing.VersionListing;
import com.lordara.listing.VersionedObjectLister;
import com.lordara.util.BucketItemDetails;
import com.lordara.util.CipherMode;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.SequenceCounters;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jets3t.service.g_2;
import org.jets3t.service.i;
import org.jets3t.service.StorageObjectsChunk;
import org.jets3t.service.l;
import org.jets3t.service.c.ab;
import org.jets3t.service.c.ae;
import org.jets3t.service.c.d;
import org.jets3t.service.c.x;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import lombok.SneakyThrows;

/**
 * run reads service, controller, ownerWindow, reportFileName and moveToTrash, so these must be set
 * before start; startDeleteFromQueue reads xmlHelper and the table and labels instead. The Glacier
 * paths cast controller to QueuePanel, so any other ViewController fails there with a
 * ClassCastException.
 */
public final class DeleteQueueThread extends Thread {

    private String bucketName = "";
    /**
     * Built from bucketName only by the four-argument constructor. addToDeleteXml copes with a
     * null value, but run and restoreGlacierObject call getName on it directly.
     */
    private x bucket = null;
    private MainController ownerWindow;
    /**
     * Read entry by entry through ObjectPropertyReader in run, which gives each entry's name,
     * type, storage class and version id.
     */
    private Hashtable selectedObjects = null;
    /**
     * Put in front of every selected name, e.g. prefix "docs/" and name "a.txt" give the key
     * "docs/a.txt".
     */
    private String prefix = "";
    /**
     * Listing prefix for the folder being expanded, rebuilt on each page request in run.
     */
    private String currentPrefix = "";
    private g_2 service = null;
    private ViewController controller = null;

    private JTable table = null;
    private JLabel statusLabel = null;
    private JLabel countLabel = null;
    private String currentName = "";
    private String reportFileName = "";
    /**
     * Written into each delete entry's headers as the text "true" or "false"; startDeleteFromQueue
     * overwrites it from a row's XML when that XML has a MoveToTrash value.
     */
    private boolean moveToTrash = false;
    private DatabaseQueue xmlHelper = null;
    /**
     * Delete entries waiting for the next checkRange call, keyed by controller timestamp; shared
     * by run, addListingToQueue, deleteWholeBucket and addToDeleteXml.
     */
    private Hashtable pendingDeletes = new Hashtable();
    /**
     * Restore entries for restoreGlacierObject; it flushes after each put, so this holds at most
     * one entry unless a flush failed.
     */
    private Hashtable pendingRestores = new Hashtable();
    /**
     * A flush happens when the batch grows past this, so with 50 it happens on the 51st entry.
     */
    private int batchSize = 50;
    /**
     * Running sum of the sizes in pendingDeletes, passed to checkRange with the batch and reset to
     * 0 only after a successful flush.
     */
    private double pendingSize = 0;

    public DeleteQueueThread() {
    }

    /**
     * A null selectedObject_ makes run empty the whole bucket; otherwise only the listed entries,
     * with prefix applied, are queued.
     */
    public DeleteQueueThread(String bucketName, Hashtable selectedObject_, String prefix, ViewController controller) {
        this.bucketName = bucketName;
        this.selectedObjects = selectedObject_;
        this.bucket = new x(bucketName);
        this.prefix = prefix;
        this.controller = controller;
    }

    public final void setXmlHelper(DatabaseQueue xmlHelper_) {
        xmlHelper = xmlHelper_;
    }

    public final void setService(g_2 service_) {
        service = service_;
    }

    public final void setController(ViewController controller_) {
        controller = controller_;
    }

    public final void setTableAndLabels(JTable table_, JLabel statusLabel_, JLabel countLabel_) {
        table = table_;
        statusLabel = statusLabel_;
        countLabel = countLabel_;
    }

    public final void setOwnerWindow(MainController window_) {
        ownerWindow = window_;
    }

    public final void setCurrentName(String currentName_) {
        currentName = currentName_;
    }

    public final String getCurrentName() {
        return currentName;
    }

    public final void setReportFileName(String reportFileName_) {
        reportFileName = reportFileName_;
    }

    public final void setMoveToTrash(boolean moveToTrash_) {

        moveToTrash = moveToTrash_;
    }

    @Override
    public final void run() {

        Calendar oCalendar;
        Date oDate;
        long startTimeInMilliSec = 0;
        long endTimeInMilliSec;

        try {
            // Marks the start of the run on the controller; the same call with the completed text
            // follows the finally block.
            controller.setIntValue("Add to the queue started for delete.", 0);
            String message = null;
            try {
                try {
                    // Start time for the duration that the finally block reports.
                    startTimeInMilliSec = (oCalendar = Calendar.getInstance()).getTime().getTime();

                    message = "Add To Queue for delete has been started at: " + (oDate = oCalendar.getTime());
                    controller.setStatus("Add to Queue for Delete  event invoke");
              // Drops the bucket's entry from LogUtil.cache before anything is queued.
              LogUtil.cache.remove(bucket.getName());
                    if (selectedObjects == null) {
                        // means we have decided to delete the whole bucket
                        deleteWholeBucket();
                    } else {
                        ObjectPropertyReader reader = new ObjectPropertyReader(selectedObjects);
                        // Each advance moves to the next selected entry; the getters below then
                        // return that entry's values.
                        while (reader.advance()) {

                            String objName = reader.getObjectName();
                            String type = reader.getType();
                            String storageClass = reader.getStorageClass();
                            String versionId = reader.getVersionId();
                            if (objName == null) {
                                objName = "";
                            }
                            // A null name becomes "", so with an empty name the key is just the
                            // prefix.
                            objName = prefix + objName;

                            // Entries typed "Unknown" are skipped entirely.
                            if (!type.equalsIgnoreCase("Unknown")) {
                                String lastDelimiter = "/";
                                // A type holding a colon is cut back to the text before it, e.g.
                                // "Folder:" plus any suffix becomes "Folder", and it also switches
                                // the delimiter so the "_$folder$" marker key is queued after the
                                // listing.
                                if (type.contains(":")) {
                                    lastDelimiter = "_$folder$";
                                    int index;
                                    if ((index = type.indexOf(':')) != -1) {
                                        type = type.substring(0, index);
                                    }
                                }
                                if (type.equalsIgnoreCase("Folder")) {
                                    ObjectLister lister = null;
                                    String nextToken = null;
                                    String nextVersionMarker = null;
                                    // When isBusy is true the versioned lister is used, so every
                                    // version and delete marker under the prefix is listed;
                                    // otherwise only current objects are.
                                    if (controller.isBusy()) {
                                        lister = new VersionedObjectLister(service);
                                    } else {
                                        lister = new NormalObjectLister(service);
                                    }
                                    do {
                                        // A trailing slash is added to a non-empty name, e.g.
                                        // "photos" lists "photos/"; an empty name lists from the
                                        // bucket root.
                                        if (!objName.equalsIgnoreCase("") && !objName.endsWith("/")) {
                                            currentPrefix = objName + "/";
                                        } else {
                                            currentPrefix = objName;
                                        }
                                        // Requests up to 1000 keys per page, continuing from the
                                        // markers the previous page returned (both null on the
                                        // first call).
                                        Listing listing = lister.list(bucketName, currentPrefix, null, 1000, nextToken, nextVersionMarker,
                                                false);
                                        // Counter C advances once per listing request.
                                        SequenceCounters.nextCounterC();
                                        addListingToQueue(listing);
                                        // The next page's markers come from the listing just
                                        // queued; the loop ends once the key marker is null.
                                        if (listing instanceof ObjectListing) {
                                            ObjectListing oListing;
                                            if ((oListing = (ObjectListing) listing) != null) {
                                                nextToken = oListing.getResult().getPriorLastKey();
                                                nextVersionMarker = null;
                                            }
                                        } else {
                                            l ver;
                                            if ((ver = ((VersionListing) listing).getResult()) != null) {
                                                nextToken = ver.getNextKeyMarker();
                                                nextVersionMarker = ver.getNextVersionIdMarker();
                                            }
                                        }
                                    } while (nextToken != null);
                                    // Queues the folder marker key itself, e.g. "photos" gives
                                    // "photos_$folder$" with size 0 and no VersionId header.
                                    if (lastDelimiter.equalsIgnoreCase("_$folder$")) {
                                        addToDeleteXml(objName + lastDelimiter, 0, null);
                                    }
                                } else {
                                    ab object = null;
                                    // A Glacier object the QueuePanel marks for restore is sent to
                                    // restoreGlacierObject instead of being queued for delete.
                                    if (storageClass.equalsIgnoreCase("GLACIER")) {

                                        if (((QueuePanel) controller).isGlacierObjectToRestore(bucketName, objName)) {
                                            restoreGlacierObject(objName);
                                        } else {
                                            try {
                                                // With isBusy the reader's versionId picks the exact
                                                // version; otherwise the current object is fetched.
                                                if (controller.isBusy()) {
                                                    object = service.b(versionId, bucket.getName(), objName);
                                                } else {
                                                    object = service.b(bucket, objName);
                                                }
                                                SequenceCounters.nextCounterD();
                                                // The fetched content length becomes the entry's
                                                // size and is added to pendingSize.
                                                long size = object.getContentLength();
                                                addToDeleteXml(objName, size, versionId);
                                            } catch (i oException) {

                                                // When the detail fetch fails, the object is not
                                                // queued; the user-friendly text is reported if
                                                // there is one, and the two entries below are always
                                                // written.
                                                String msg;
                                                if ((msg = LogUtil.getUserFriendlyMessage(oException)) != null) {
                                                    controller.selectEntry(msg + "-" + objName);
                                                    controller.setStatus("Exception in adding to queue while deleting in queue :"
                                                            + oException.getMessage() + "Stacktrace " + oException.toString());
                                                } // msg == null ends
                                                controller.selectEntry("Deleted marker object can not add in queue, file "
                                                        + objName);
                                                controller.setStatus("Exception in getting Object Details while deleting in queue :"
                                                        + oException.toString() + " Verioning Enable " + controller.isBusy());

                                            }
                                        }

                                    } else {
                                        // Same fetch-and-queue steps as the Glacier branch above,
                                        // for objects of any other storage class.
                                        try {
                                            if (controller.isBusy()) {
                                                object = service.b(versionId, bucket.getName(), objName);
                                            } else {
                                                object = service.b(bucket, objName);
                                            }
                                            SequenceCounters.nextCounterD();
                                            long size = object.getContentLength();
                                            addToDeleteXml(objName, size, versionId);
                                        } catch (i oException) {
                                            String msg;
                                            if ((msg = LogUtil.getUserFriendlyMessage(oException)) != null) {
                                                controller.selectEntry(msg + "-" + objName);
                                                controller.setStatus("Exception in adding to queue while deleting in queue :"
                                                        + oException.getMessage() + "Stacktrace " + oException.toString());
                                            } // msg == null ends
                                            controller.selectEntry("Deleted marker object can not add in queue, file "
                                                    + objName);
                                            controller.setStatus("Exception in getting Object Details while deleting in queue :"
                                                    + oException.toString() + " Verioning Enable " + controller.isBusy());

                                        }

                                    }

                                }
                            } // if not unknown
                        } // while reader.advance

                        // persist to DB
                        if (pendingDeletes.size() > 0) {
                            try {
                                // Flushes what remains, which is 50 entries or fewer after the
                                // batch flushes in addToDeleteXml. If checkRange throws, the batch
                                // and pendingSize stay as they are.
                                controller.checkRange(pendingDeletes, "ActionDelete", pendingSize);
                                pendingDeletes.clear();
                                pendingSize = 0;
                            } catch (RuntimeException oException) {
                                StackTraceFormatter stackTraceFormat = new StackTraceFormatter();
                                String errorMessage = stackTraceFormat.stackTraceOf(oException);
                                controller.removeEntry("DeleteQueue addToQueue in createDatabaseQueueBatch:" + oException.getMessage() + "Stacktrace " + errorMessage);
                            } // checkRange Exception
                        }
                        controller.setStatus("Exit form Add to Queue for Delete  event ");

                    }
                } catch (Exception oException) {
                    // Any exception here ends the loop, so later selected entries are not queued
                    // and the final flush above is skipped.
                    String msg;
                    if ((msg = LogUtil.getUserFriendlyMessage(oException)) != null) {
                        controller.selectEntry(msg);
                        controller.setStatus("Exception in adding to queue while deleting in queue 1:"
                                + oException.getMessage() + "Stacktrace " + oException.toString());
                    } else {
                        controller.removeEntry("Exception in adding to queue while deleting in queue 2:"
                                + oException.getMessage() + "Stacktrace " + oException.toString());
                    }
                }
            } finally {
                // End time; the difference from the start time is in milliseconds and is passed to
                // LogUtil.formatDuration.
                endTimeInMilliSec = (oDate = (oCalendar = Calendar.getInstance()).getTime()).getTime();
                double elapsedSeconds = endTimeInMilliSec - startTimeInMilliSec;
                String result = LogUtil.formatDuration(elapsedSeconds);
                controller.setStatus("Total time taken to finish add to queue for delete: " + result);
                controller.setStatus("Total time taken to finish add to queue for delete: " + result);
                // Repeats the start text that was built when the run began.
                controller.setStatus(message);
                controller.setStatus("Add To Queue for delete is finished at: " + oDate);
                controller.setStatus("Total time taken to finish add to queue for delete: " + result);
                controller.setStatus("Total time taken to finish add to queue for delete: " + result);
            }
            // Reached only when the finally block completes without throwing.
            controller.setIntValue("Add to the queue completed for delete.", 0);
        } catch (RuntimeException oException) {
            // RuntimeExceptions thrown outside the inner catch, e.g. by the controller calls in
            // the finally block, are logged here and end the thread.
            StackTraceFormatter stackTraceFormat = new StackTraceFormatter();
            String errorMessage = stackTraceFormat.stackTraceOf(oException);
            controller.removeEntry("DeleteQueue run" + oException.getMessage() + "Stacktrace " + errorMessage);

        }
    }

    /**
     * Creates a Glacier restore entry for one key. The restore dialog is shown only while the
     * shared QueuePanel has neither overwriteFlag nor failed set. After that, each later call
     * skips the dialog and reuses qpanel.pauseLimit as the number of days.
     */
    private void restoreGlacierObject(String objName) {
        QueuePanel qpanel = (QueuePanel) controller;
        RestoreStatisticsPanel panel = RestoreStatisticsPanel.getInstance(ownerWindow);
        // Locks the shared QueuePanel, so threads sharing it show the dialog one at a time, and
        // the first thread to set a flag decides the case for the rest.
        synchronized (qpanel) {

            if (!qpanel.overwriteFlag && !qpanel.failed) {

                    // Opens with "10" as the default number of days.
                    panel.showRestorePanel(qpanel.frame, "Restore Glacier Object", bucketName, objName, "10", false);
                // A dialogOpen result sets overwriteFlag; otherwise a refreshing result sets
                // failed; with neither set, the next call opens the dialog again.
                if (panel.dialogOpen) {
                    qpanel.overwriteFlag = true;

                } else if (panel.refreshing) {
                    qpanel.failed = true;
                }
                try {
                    // Text that is not a whole number, e.g. "ten", leaves pauseLimit unchanged.
                    qpanel.pauseLimit = Integer.parseInt(panel.daysField.getText());
                } catch (NumberFormatException nex) {
                    // keep the previous value
                }
            }
        }
        // An entry is built only when overwriteFlag is set or the panel reports dbReady.
        if (qpanel.overwriteFlag || (panel != null && panel.dbReady)) {

            int numberOfDays = qpanel.pauseLimit;
            try {
                // This timestamp is both the map key and the entry's endpoint value.
                long addTime = controller.getTimestamp();

                java.util.Hashtable headers = new java.util.Hashtable();
                headers.put("SourceBucketName", bucket.getName());
                headers.put("SourceObjectName", objName);
                headers.put("FilePath", "");
                headers.put("Name", "");
                headers.put("RestoreForDays", numberOfDays);
                headers.put("ReportFileName", reportFileName);
                Hashtable awsKeys = null;
                AwsCredentials creds = new AwsCredentials(controller);
                String akey = null, skey = null;

                try {
                    if (service.a() != null) {
                        akey = service.a().getAccessKey();
                        skey = service.a().getSecretKey();
                    }
                    if (akey != null && skey != null) {
                        // Keys are passed through transformKeys in encryption mode with the
                        // "bemachinename" system property. If either key is null or transformKeys
                        // throws, the entry goes out without AccessKey and SecretKey headers.
                        awsKeys = creds.transformKeys(akey, skey, CipherMode.Encryption, System.getProperty("bemachinename"));
                    }
                } catch (RuntimeException ex) {
                    String str = LogUtil.stackTraceToString(ex);
                    controller.removeEntry("DeleteQueue addToXML create destination AWSKeys error-" + ex.getMessage()
                            + "Stacktrace " + str);
                }
                if (awsKeys != null) {
                    headers.put("AccessKey", (String) awsKeys.get("Akey"));
                    headers.put("SecretKey", (String) awsKeys.get("Skey"));
                }
               
                // The fields of BucketItemDetails carry queue data here: endpoint holds the
                // timestamp, region the action name, content type the bucket name, and checksum
                // the object name.
                BucketItemDetails itemDetails = new BucketItemDetails();
                itemDetails.setEndpoint(String.valueOf(addTime));

                itemDetails.setRegion("ActionRestoreGlacier");
                itemDetails.setHeaders(headers);
                itemDetails.setContentType(bucket.getName());
                itemDetails.setChecksum(objName);
                itemDetails.setStorageClass("");
               // Each restore entry is flushed at once rather than batched, and the flush leaves
               // the pendingSize of delete batches untouched.
               pendingRestores.put(addTime, itemDetails);

                try {
                    // If checkRange throws, the entry stays in pendingRestores and is sent again
                    // with the next restore.
                    controller.checkRange(pendingRestores, "ActionRestoreGlacier", 0.0);
                    pendingRestores.clear();
                } catch (RuntimeException oException) {
                    String errorMessage = LogUtil.stackTraceToString(oException);
                    controller.removeEntry("DeleteQueue addToXML in createDatabaseQueueBatch:" + oException.getMessage()
                            + "Stacktrace " + errorMessage);
                } // checkRange Exception
            } catch (Exception oException) {
                // Any other failure drops only this restore entry; the caller goes on with the
                // next key.
                String message = LogUtil.stackTraceToString(oException);
                controller.removeEntry("DeleteQueue addToXML outer:" + oException.getMessage()
                        + "Stacktrace " + message);
            }
        }
    }

    /**
     * Queues every entry of one listing page. Plain listings pass each object through the Glacier
     * restore check; version listings queue every version and delete marker without that check.
     */
    private void addListingToQueue(Listing listing) {
        try {
            if (listing instanceof ObjectListing) {
                ObjectListing objectListing;
                if ((objectListing = (ObjectListing) listing) != null) {
                    for (ab obj : objectListing.getObjects()) {
                        String name = obj.getKey();
                        if (obj.getStorageClass().equalsIgnoreCase("GLACIER") && (((QueuePanel)controller).isGlacierObjectToRestore(bucketName, name))) {
                        restoreGlacierObject(name);
                        }else{
                        // An empty version id still adds a VersionId header whose value is "".
                        addToDeleteXml(name, obj.getContentLength(), "");
                         }
                    }
                }

            } else {
                l ver;
                if ((ver = ((VersionListing) listing).getResult()) != null) {
                    // Delete markers are queued too, each under its own version id.
                    for (d ver1 : ver.a()) {
                        String name = ver1.getKey();
                        // Delete markers keep size -1, so each one lowers pendingSize by 1.
                        long size = -1;
                        if (!ver1.isDeleteMarker()) {
                            size = ((ae) ver1).h();
                        }
                       addToDeleteXml(name, size, ver1.getVersionId());

                    }
                }
            }
        } catch (Exception oException) {
            // A failure stops the rest of this page only; run still requests the next page.
            controller.removeEntry("chunkToXML adding folders to Add to xml: " + oException.toString());
        }

    }

    /**
     * Pages through the whole bucket without a prefix, queueing each object or sending Glacier
     * objects marked for restore to restoreGlacierObject, and then flushes the remainder.
     * SneakyThrows lets checked exceptions from the listing call reach run's catch without being
     * declared.
     */
    @SneakyThrows
    private void deleteWholeBucket() {
        controller.setStatus("Delete the whole bucket event invoke");
        String nextMarker = null;
        String name;
        long size = 0l;
        StorageObjectsChunk objectListing = null;
        do {
            // Asks for up to 1000 keys per page, starting after nextMarker (null for the first
            // page).
            objectListing = service.a(bucket.getName(), null, null, 1000L, nextMarker);
            SequenceCounters.nextCounterC();
            for (ab obj : ab.a(objectListing.getObjects())) {
                name = obj.getKey();
                if (obj.getStorageClass().equalsIgnoreCase("GLACIER") && (((QueuePanel)controller).isGlacierObjectToRestore(bucketName, name))) {
                    restoreGlacierObject(name);
                }else{
                size = obj.getContentLength();
                // A null version means no VersionId header is added.
                addToDeleteXml(name, size, null);
            }
        }    
            // A null prior-last key means the last page has been read.
            nextMarker = objectListing.getPriorLastKey();
        } while (nextMarker != null);
        if (pendingDeletes.size() > 0) {
            try {
                // The same remainder flush as in run; on failure the entries stay unsent.
                controller.checkRange(pendingDeletes, "ActionDelete", pendingSize);
                pendingDeletes.clear();
                pendingSize = 0;
            } catch (RuntimeException oException) {
                StackTraceFormatter stackTraceFormat = new StackTraceFormatter();
                String errorMessage = stackTraceFormat.stackTraceOf(oException);
                controller.removeEntry("DeleteQueue deleteWholeBucket in createDatabaseQueueBatch:" + oException.getMessage() + "Stacktrace " + errorMessage);
            } // checkRange Exception
        }
    }

    /**
     * Builds one "ActionDelete" entry for a key and adds it to pendingDeletes, flushing the batch
     * through checkRange once it holds more than batchSize entries. Any RuntimeException is logged
     * and drops the entry, but an entry already put stays in the batch.
     */
    private void addToDeleteXml(String objectName, long objectSize, String ver) {
        try {
            controller.setStatus("Add to XML for Delete  event invoke");
            // The long goes through its text form into a double, e.g. 2048 becomes 2048.0, and a
            // delete marker's -1 becomes -1.0.
            double size = Double.parseDouble(String.valueOf(objectSize));

            BucketItemDetails itemDetails = new BucketItemDetails();
            Hashtable headers = new Hashtable();
            if (bucket == null) {
                headers.put("BucketName", "");
            } else {
                headers.put("BucketName", bucket.getName());
            }
            if (objectName == null) {
                headers.put("ObjectName", "");
            } else {
                headers.put("ObjectName", objectName);
            }
            // Only a non-null version adds VersionId; "" still adds it.
            if (ver != null) {
                headers.put("VersionId", ver);  
            }
            headers.put("FilePath", "");
            headers.put("Name", "");
            if (reportFileName == null) {
                headers.put("ReportFileName", "");
            } else {
                headers.put("ReportFileName", reportFileName);
            }

            headers.put("MoveToTrash", String.valueOf(moveToTrash));
            Hashtable awskeys = null;
            AwsCredentials creds = new AwsCredentials(controller);
            String akey = null, skey = null;
            try {
                // Keys come from service.a(), which is called again for each key read.
                if (service.a() != null) {
                    akey = service.a().getAccessKey();
                    skey = service.a().getSecretKey();
                }
                if (akey != null && skey != null) {
                    awskeys = creds.transformKeys(akey, skey, CipherMode.Encryption, System.getProperty("bemachinename"));
                }

            } catch (RuntimeException e) {

                StackTraceFormatter stackTraceFormat = new StackTraceFormatter();
                String errorMessage = stackTraceFormat.stackTraceOf(e);
                controller.removeEntry("DeleteQueue addToXML createAWSKeys error-" + e.getMessage() + "Stacktrace " + errorMessage);

            } // Exception
            if (awskeys != null) {
                headers.put("AccessKey", awskeys.get("Akey"));
                headers.put("SecretKey", awskeys.get("Skey"));
            }
        // Adds the service's c field under "IAM_BE_Source".
        headers.put("IAM_BE_Source", service.c);
            headers.put("Size", size);
            // Each entry is keyed by this timestamp, so distinct timestamps are needed; an equal
            // key replaces the earlier entry while pendingSize still counts both sizes.
            long addTime = controller.getTimestamp();
            itemDetails.setEndpoint(String.valueOf(addTime));
            itemDetails.setRegion("ActionDelete");
            itemDetails.setHeaders(headers);
            if (bucket != null) {
                itemDetails.setContentType(bucket.getName());
            }
            itemDetails.setChecksum(objectName);
            itemDetails.setStorageClass("");
            // The name field holds the size as text, e.g. "2048.0".
            itemDetails.setName(String.valueOf(size));
            pendingDeletes.put(addTime, itemDetails);
            pendingSize += size;
            // With batchSize 50 the 51st entry triggers the flush. On failure the batch is kept
            // and is tried again when the next entry is added.
            if (pendingDeletes.size() > batchSize) {
                try {
                    controller.checkRange(pendingDeletes, "ActionDelete", pendingSize);
                    pendingDeletes.clear();
                    pendingSize = 0;
                } catch (RuntimeException oException) {
                    StackTraceFormatter stackTraceFormat = new StackTraceFormatter();
                    String errorMessage = stackTraceFormat.stackTraceOf(oException);
                    controller.removeEntry("DeleteQueue addToXML in createDatabaseQueueBatch:" + oException.getMessage() + "Stacktrace " + errorMessage);
                } // checkRange Exception
            }

            controller.setStatus("Exit from Add to XML for Delete  event ");

        } //outer try-end
        catch (RuntimeException oException) {
            StackTraceFormatter stackTraceFormat = new StackTraceFormatter();
            String errorMessage = stackTraceFormat.stackTraceOf(oException);
            controller.removeEntry("DeleteQueue addToXML" + oException.getMessage() + "Stacktrace " + errorMessage);

        }
    }

    public final void reset() {
    }

    public final void setReadOnly(boolean value) {
    }

   

    /**
     * Finds the table row whose column 6 holds id, parses the XML stored in column 15, and starts
     * the RowDeleteThread held in column 10 with the values of the matching element. Missing rows,
     * cells or nodes return quietly. A RuntimeException is logged and rethrown.
     */
    @SneakyThrows
    public final void startDeleteFromQueue(String action, String elementName, String id) throws java.io.UnsupportedEncodingException {

        controller.setStatus("Enter:StartDeleteFromQueue  event invoke");
        String actionPerform = action;
        XmlDocument doc = null;

        try {
            // e.g. elementName "Item" and id "7" give "/root/Item[@ID='7']"; id is inserted as
            // given.
            String xPath = "/root/" + elementName + "[@ID='" + id + "']";

            int rowNo;
            // findRowNumber returns -1 when no row in column 6 matches.
            if ((rowNo = xmlHelper.findRowNumber((DefaultTableModel) table.getModel(), 6, id)) == -1) {
                return;
            }
            String str = null;
            try {
                // Encodes the cell text to UTF-8 and decodes it again. A cell that is not a String
                // throws a ClassCastException, which the outer catch logs and rethrows.
                str = new String(((String) ((DefaultTableModel) table.getModel()).getValueAt(rowNo, 15)).getBytes("UTF-8"), "UTF-8");

            } catch (ArrayIndexOutOfBoundsException e) {
                controller.setStatus("Ignoring Exception array out of bound " + e.getMessage());
            }

            if (str == null) {
                return;
            }

            doc = new XmlDocument(str);

            NodeList nodes;

            if ((nodes = xmlHelper.getXmlNodes(str, xPath)) == null) {
                controller.setStatus("get null value form loadXMLString in delete queue");
                return;
            }

            Hashtable xmlParams;

            // A MoveToTrash value of exactly "true" sets the flag and any other value clears it;
            // with no such value the current field value is kept.
            if ((xmlParams = doc.collectElementValues(nodes.item(0).getChildNodes())) != null) {
                if (xmlParams.containsKey("MoveToTrash")) {
                    if (xmlParams.get("MoveToTrash").equals("true")) {
                        moveToTrash = true;
                    } else {
                        moveToTrash = false;
                    }
                }

            }



            // An empty node list makes this null, and the following call then throws a
            // NullPointerException that the outer catch logs and rethrows.
            Node nNode = nodes.item(0);
            String threadId = "";
            if (nNode.hasAttributes()) {
                NamedNodeMap attrs = nNode.getAttributes();
                threadId = attrs.getNamedItem("ID").getNodeValue();
                // The ID is added under the element name plus "-ID", e.g. "Item-ID".
                xmlParams.put(elementName + "-ID", threadId);
            }



            RowDeleteThread t = null;

            try {
                // Column 10 of the row holds the worker thread.
                t = (RowDeleteThread) table.getValueAt(rowNo, 10);


            } catch (ArrayIndexOutOfBoundsException e) {
                controller.setStatus("Ignoring Exception array out of bound " + e.getMessage());
            } catch (ClassCastException ex) {
                controller.setStatus("Class cast exception while casting in delete from queue. " + ex.getMessage());

            }
            // Only a thread still in state NEW is started, so a row whose thread has already run
            // returns without doing anything.
            if (t == null) {
                return;
            } else if ((t.getState() != Thread.State.NEW)) {
                return;
            } else {
                // The thread is named after the row's ID and gets the helper, controller and UI
                // parts before start.
                t.setName(threadId);
                t.setRowUpdater(xmlHelper);
                t.setController(controller);
                t.setUiComponents(table, statusLabel, countLabel);

                t.setParameters(xmlParams, actionPerform, elementName, moveToTrash);
                t.start();
                controller.setStatus("Exit from  StartDeleteFromQueue event");
            }



        } catch (RuntimeException oException) {

            StackTraceFormatter stackTraceFormat = new StackTraceFormatter();

            String errorMessage = stackTraceFormat.stackTraceOf(oException);


            controller.removeEntry("DeleteQueue startDeleteFromQueue" + oException.getMessage() + "Stacktrace " + errorMessage);
            // The exception is rethrown after logging, so the caller also sees the failure.
            throw oException;

        } finally {
            // Clears the parsed document on every exit after it was created.
            if (doc != null) {
                doc.clear();
            }

        }
    }
}
