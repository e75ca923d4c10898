/*
 * Runs one entry of the upload queue on its own thread. run() passes the queue data to
 * doUploadFromQueue, which decrypts the stored keys and gets an S3 service from the owning
 * QueuePanel. It then describes the file, or one part of it, in a TaskData and drives an
 * UploadThread through setFrame, initUploadControls, setOverwriteOptions and startUpload, turning
 * the outcome into a report table and rows in the history and queue tables through addStatusRow
 * and updateStatusTable. For a multipart upload, the worker holding the last part waits on the
 * queue, compares the file's current MD5 with the one recorded at the start, checks the merged
 * ETag, completes or aborts the upload and may move a work-area object to its destination. Workers
 * share state through LogUtil.cache, FolderTotals and the multipart config files; the setters must
 * run before start(), and clearFields drops the references once run() ends.
 */
package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.AppConfigBase;
import com.lordara.util.BucketItemDetails;
import com.lordara.util.CipherMode;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.FileDigester;
import com.lordara.util.FolderTotals;
import com.lordara.util.HashAlgorithm;
import com.lordara.util.MimeTypes;
import com.lordara.util.OperationType;
import com.lordara.util.SequenceCounters;
import com.lordara.util.StackAction;
import com.lordara.util.TransferStatus;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.io.FileUtils;
import org.jets3t.service.S3Service;
import org.jets3t.service.S3ServiceException;
import org.jets3t.service.acl.AccessControlList;
import org.jets3t.service.model.MultipartPart;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.utils.ServiceUtils;

/**
 * Thread that uploads a single item taken from the upload queue.
 */
public final class UploadFromQueueWorker extends Thread {

    /**
     * Receives every log line, status text and result row of the run. doUploadFromQueue and
     * deleteTempFile also cast it to QueuePanel, so the view passed to setParentForm has to be a
     * QueuePanel for an upload to get past its first steps.
     */
    private ViewController parentForm = null;

    // name of the work area folder used when merging multipart uploads
    private String workAreaName = "";

    /**
     * Queue table whose model is read and written by row index: column 6 is searched for the queue
     * id, column 7 holds the progress bar and later "Completed", column 5 shows the status text,
     * column 10 is cleared at the end and columns 11 and 12 supply the speed and time labels.
     */
    private JTable uploadTable = null;

    /**
     * Handed unchanged to the TaskData so the upload itself can write to this label.
     */
    private JLabel statusLabel = null;

    /**
     * Created with the worker and used for exactly one transfer; clearFields sets it to null after
     * run(), which is why stopUpload and getUploadName check it for null.
     */
    private UploadThread uploadController = new UploadThread();

    /**
     * String-keyed description of one queue entry, read under keys such as "BucketName",
     * "ObjectName", "FilePath", "UploadId", "PartNo", "SkipBytes", "ReadLimit", "Size",
     * "TempFilePath", "LastPart", "AccessKey" and "SecretKey".
     */
    private Hashtable queueData = null;

    /**
     * Only the first element is read, as the attribute table given to TaskData; an empty or null
     * vector gives TaskData a null attribute table.
     */
    private Vector queueItems = null;

    private String queueName = "";

    /**
     * Passed to doUploadFromQueue as queueProcessID, where the queue id is read from queueData
     * under this prefix plus "-ID"; for example the prefix "Q7" reads the key "Q7-ID".
     */
    private String queueKeyPrefix = "";

    /**
     * Forwarded with silentMode to UploadThread.setOverwriteOptions just before the transfer
     * starts.
     */
    private boolean showProgress = false;

    private boolean silentMode = false;

    // extra context.
    private Object extraContext = null;

    // updates the rows of the queue table
    private DatabaseQueue tableUpdater = null;

    // size of the file being uploaded
    private long fileSize = 0;

    /**
     * Built in doUploadFromQueue and kept after clearFields; removeMultipartConfig reads its
     * bucket name and upload name, so it must be set before that method runs.
     */
    private TaskData currentUpload = null;

    /** Constructor. */
    public UploadFromQueueWorker() {
        // Leaves fileSize at 0 until a run finds a regular file at the queued path.
        super();
    }

    /**
     * Constructor.
     * 
     * @param threadGroup ThreadGroup
     * @param fileSize fileSize
     */
    public UploadFromQueueWorker(final ThreadGroup threadGroup,
            final long fileSize) {
        // Joins the given group under the thread name "RunningThreads"; the size given here is
        // what getFileSize reports until doUploadFromQueue replaces it with the parsed "Size"
        // value.
        super(threadGroup, "RunningThreads");
        this.fileSize = fileSize;
    }

    /**
     * @param myTableUpdater Update table
     */
    public void setTableUpdater(final DatabaseQueue myTableUpdater) {
        // Needed before start(): the run uses it to find the queue row and, for the last part of a
        // multipart upload, to poll whether the other parts are done.
        tableUpdater = myTableUpdater;
    }

    /**
     * @param table Upload Table
     * @param label statusLabel
     */
    public void setUiComponents(final JTable table, final JLabel label) {
        // Both must be set before start(); the table model is read without a null check, while the
        // label is only passed on to TaskData.
        uploadTable = table;
        statusLabel = label;
    }

    /**
     * @param form ViewController
     */
    public void setParentForm(final ViewController form) {
        parentForm = form;

    }

    /**
     * @param workAreaName workAreaName
     */
    public void setWorkAreaName(final String workAreaName) {
        // The work area name is given to TaskData.setStatus, to the pending-upload poll and to the
        // work-area key "workarea/<name>/<key>" used when merging small files.
        this.workAreaName = workAreaName;
    }

    /**
     * @param data Hashtable
     * @param items Vector
     * @param queueWorkDir String
     * @param tempFilePath String
     */
    public void setQueueData(final Hashtable data, final Vector items,
            final String queueWorkDir, final String tempFilePath) {

        // The third argument is kept as queueName, and the fourth becomes the id-key prefix
        // queueKeyPrefix; neither is the "TempFilePath" value that the run reads from the data
        // itself.
        queueData = data;
        queueItems = items;
        queueName = queueWorkDir;
        queueKeyPrefix = tempFilePath;

    }

    /**
     * @param bSilent boolean
     */
    public void setSilentMode(final boolean bSilent) {
        silentMode = bSilent;
    }

    /**
     * @param sProgress boolean
     */
    public void setShowProgress(final boolean sProgress) {
        showProgress = sProgress;
    }

    @Override
    public void run() {
        // Reads the fields into locals before the work starts; clearFields in the finally block
        // nulls the fields once the upload ends.
        final Hashtable myQueueData = queueData;
        final Vector myQueueItems = queueItems;
        final String myQueueName = queueName;
        try {
            // The key prefix doubles as the process id that selects the "<prefix>-ID" entry in the
            // queue data.
            doUploadFromQueue(myQueueData, myQueueItems, queueKeyPrefix);
        } catch (final RuntimeException e) {
            // Only RuntimeExceptions escape doUploadFromQueue, since it catches Exception itself;
            // parentForm is still set here because clearFields runs afterwards in the finally
            // block.
            parentForm.removeEntry("Error in Run of UploadFromQueue" + e.getMessage()
                    + " Stacktrace "
                    + LogUtil.stackTraceToString(e));
        } finally {
            // Runs on every exit, so a finished worker holds no UI or queue references; after
            // this, stopUpload does nothing and getUploadName returns null.
            clearFields();
        }
    }

    /**
     * @param context Object
     */
    public void setExtraContext(final Object context) {
        // Given to the TaskData through setResult before the transfer starts.
        extraContext = context;

    }

    /**
     * @param myQueueData Hashtable
     * @param myQueueItems Vector
     * @param queueProcessID String
     */
    private void doUploadFromQueue(final Hashtable myQueueData,
            final Vector myQueueItems, final String queueProcessID) {
        // These locals are declared outside the try blocks because the failure and cancel paths
        // further down still need the queue id, the path shown in rows and the table row; iRow
        // stays -1 until the queue row is found.
        String queueID = "";
        String filePath = "";
        String displayPath = null;
        final BucketItemDetails details = new BucketItemDetails();
        int iRow = -1;
        // leaving this block with a break means the multipart config is missing
        uploadFromQueue:
        try {
            parentForm.setStatus("Create S3Service obj in doUploadFromQueue.");
            parentForm.selectEntry("do upload from queue for  upload id "
                    + myQueueData.get("UploadId") + "  partNo "
                    + myQueueData.get("PartNo"));

            final CredentialsHelper creds = new CredentialsHelper();
            creds.setLogger(parentForm);

            String statusMsg = null;
            Hashtable reportFields = null;

            // An Exception thrown anywhere inside this block is turned into a Failed history row
            // and a Failed queue status by the handler at its end; the outer handler only sees
            // failures of that handler or of the two status calls before it.
            try {
                // With a key prefix of "Q7" this reads the entry "Q7-ID"; the same value is later
                // the endpoint of the details pushed to the view.
                queueID = (String) myQueueData.get(queueProcessID + "-ID");

                Hashtable attrs = null;
                // Only the first queued item carries attributes for this upload; an empty or
                // missing vector leaves attrs null.
                if (myQueueItems != null && !myQueueItems.isEmpty()) {
                    attrs = (Hashtable) myQueueItems.elementAt(0);
                }
                final AwsCredentials credObj = new AwsCredentials(parentForm);

                String accKey = (String) myQueueData.get("AccessKey");
                String secKey = (String) myQueueData.get("SecretKey");

                // The keys are stored encrypted; transformKeys decrypts them with the
                // "bemachinename" system property and returns them under "Akey" and "Skey". If
                // either key is missing, both are passed on as read.
                if (accKey != null && secKey != null) {
                    final Hashtable credentials = credObj.transformKeys(accKey, secKey,
                            CipherMode.Decryption,
                            System.getProperty("bemachinename"));
                    accKey = (String) credentials.get("Akey");
                    secKey = (String) credentials.get("Skey");
                }
                // Boolean.valueOf returns false for a null or non-"true" string, so a missing
                // "IAM_BE_Source" entry means false.
                final boolean isIAMBESource = Boolean.valueOf(((String) myQueueData.get("IAM_BE_Source"))).booleanValue();

                final org.jets3t.service.g_2 service = ((QueuePanel) parentForm).owner.getService(accKey,
                        secKey, isIAMBESource);

                String bucketName = (String) myQueueData.get("BucketName");
                String s3Object = (String) myQueueData.get("ObjectName");
                filePath = (String) myQueueData.get("FilePath");
                myQueueData.get("ReportFileName");
                final String htmlFlag = (String) myQueueData.get("UploadAsHTML");
                final String rrsFlag = (String) myQueueData.get("UploadAsRRS");

                String uploadId = (String) myQueueData.get("UploadId");
                // Integer.parseInt throws NumberFormatException on a null string as well as on
                // text, so a missing or bad "PartNo" leaves -1 and marks a plain, non-part upload.
                int partNo = -1;
                try {
                    partNo = Integer.parseInt((String) myQueueData.get("PartNo"));
                } catch (final NumberFormatException e) {
                    // don't do anything
                }
                // For example part 3 of "C:/data/a.bin" is shown as "(Part 3) C:/data/a.bin" in
                // the result rows, while the merge results further down use the bare path.
                if (partNo >= 0) {
                    displayPath = "(Part " + partNo + ") " + filePath;
                } else {
                    displayPath = filePath;
                }
                // -1 marks a missing or unparsable value for the skip offset, the read limit and
                // the size; this local fileSize hides the field of the same name until it is
                // copied into it.
                long skipBytes = -1;
                long limit = -1;
                long fileSize = -1;
                try {
                    skipBytes = Long.parseLong((String) myQueueData.get("SkipBytes"));
                } catch (final NumberFormatException e) {
                    // don't do anything
                }
                try {
                    limit = Long.parseLong((String) myQueueData.get("ReadLimit"));
                } catch (final NumberFormatException e) {
                    // don't do anything
                }
                // String.valueOf turns a missing entry into the text "null", which fails to parse
                // and leaves -1, and also accepts a size stored as a Long instead of a String.
                try {
                    fileSize = Long.parseLong(
                            String.valueOf(myQueueData.get("Size")));
                } catch (final NumberFormatException e) {
                    // don't do anything
                }
                String tempFilePath = (String) myQueueData.get("TempFilePath");

                boolean isHTMLUpload = false;
                // Both flags accept "true" in any letter case; any other value, or none, means
                // false.
                if (htmlFlag != null && htmlFlag.equalsIgnoreCase("true")) {
                    isHTMLUpload = true;
                }

                boolean isRRSUpload = false;
                if (rrsFlag != null && rrsFlag.equalsIgnoreCase("true")) {
                    isRRSUpload = true;
                }

                boolean isVersioningEnabled = false;

                // The bucket's versioning status is fetched once per bucket name and stored in the
                // shared cache, so later workers skip the request; a failed request stores false
                // and is not retried.
                if (LogUtil.cache != null && !LogUtil.cache.containsKey(bucketName)) {
                    try {
                        isVersioningEnabled = service.getBucketVersioningStatus(bucketName).isVersioningEnabled();
                    } catch (S3ServiceException e) {
                        parentForm.addEntry("Exception caught while getting version status of bucket " + bucketName + " Error " + e.toString(), "on");
                    }
                    LogUtil.cache.put(bucketName, isVersioningEnabled);
                }

                final File queueFile = new File(filePath);
                // The field, and so getFileSize, takes the parsed "Size" value only when the
                // queued path is a regular file; for other paths it keeps the constructor value.
                if (queueFile.isFile()) {
                    this.fileSize = fileSize;
                    // show the size and the path of the file chosen
                    parentForm.addIntValue(filePath + " Size : "
                            + fileSize + " bytes", 0);
                }

                ((QueuePanel) parentForm).confirmed = false;

                // column 6 holds the queue id
                iRow = tableUpdater.findRowNumber(
                        (DefaultTableModel) uploadTable.getModel(),
                        6, queueID);

                // A fresh progress bar replaces the contents of column 7 and is handed to
                // TaskData, so the upload drives the bar shown in this row.
                final JProgressBar progressBar = new JProgressBar();
                // column 7 holds the progress
                uploadTable.getModel().setValueAt(progressBar, iRow, 7);
                JLabel speedLabel = null;
                JLabel timeLabel = null;

                // When the queue id is not found, iRow is -1 and reading the labels throws; the
                // run then returns without writing a history row, though the finally block still
                // resets the controller.
                try {
                    speedLabel = (JLabel) uploadTable.getValueAt(iRow, 11);
                    timeLabel = (JLabel) uploadTable.getValueAt(iRow, 12);
                } catch (final ArrayIndexOutOfBoundsException ex) {
                    parentForm.addEntry("Exception caught while getting values for: "
                            + iRow + "-Error- " + ex.getMessage(), "on");
                    return;
                }

                parentForm.selectEntry("Initializing Upload Contents started "
                        + filePath);
                parentForm.setStatus("Initializing Upload Contents started "
                        + filePath);
                // Boolean.parseBoolean returns false for null, so missing "LastPart" or
                // "IsFirstPart" entries mean false; totalParts stays 1 for a plain upload.
                boolean lastPart = false;
                boolean isFirstPart = false;
                byte[] hash = null;
                byte[] partHash = null;
                long totalParts = 1;
                try {
                    lastPart = Boolean.parseBoolean((String) myQueueData.get("LastPart"));
                } catch (Exception ex) {

                }
                try {
                    isFirstPart = Boolean.parseBoolean((String) myQueueData.get("IsFirstPart"));
                } catch (Exception ex) {

                }
                String filename = null;
                MultipartConfig mpf = null;

                // Only entries carrying an upload id take the multipart path; the owner id comes
                // from AppConfig when configured, otherwise from the view options, otherwise from
                // the service.
                if (uploadId != null) {
                    parentForm.selectEntry("Multipart Operation running for file " + s3Object);
                    try {
                        String ownerID = null;
                        if (!(AppConfig.ownerIdConfigured && AppConfig.ownerId != null)) {
                            if (parentForm.getOptions() != null) {
                                ownerID = parentForm.getOptions().getOwnerId();
                            } else {
                                ownerID = service.K(bucketName).a();
                            }
                        } else
                            ownerID = AppConfig.ownerId;

                        // Without a path, object name or owner id the config file name cannot be
                        // built, so the break skips the upload and lands in the "Resume Upload
                        // Canceled" block.
                        if (filePath == null || s3Object == null
                                || ownerID == null) {
                            parentForm.selectEntry("multipart config not found at local file system" + ":Unable to get OwnerId");
                            break uploadFromQueue;
                        }

                        // The config is named after the local path, "<bucket>-<object>", the owner
                        // and "UPLOAD"; it is looked up first in LogUtil.cache and then as a file
                        // under AppConfigBase.queueDir.
                        filename = MultipartConfig.buildConfigFilename(
                                filePath, bucketName + "-" + s3Object,
                                ownerID, "UPLOAD");

                        mpf = (MultipartConfig) LogUtil.cache.get(filename);
                        File xmlConfig = null;

                        if (mpf == null) {

                            xmlConfig = new File(AppConfigBase.queueDir + filename);
                            if (!xmlConfig.exists()) {
                                // fall back to the config named after the object key only
                                filename = MultipartConfig.buildConfigFilename(
                                        filePath, s3Object, ownerID,
                                        "UPLOAD");
                            } else {
                                try {
                                    mpf = MultipartConfig.readConfig(xmlConfig);
                                } catch (final Exception e) {
                                    parentForm.addEntry("unable to get multipart config details "
                                            + e.toString(), "on");
                                }
                            }

                        }
                    } catch (final Exception ex) {
                        parentForm.removeEntry("Exception caught from upload from queue "
                                + " while caluclating multipart config file name err : " + ex.toString());
                        break uploadFromQueue;
                    }
                    // Second attempt with whichever name was chosen above; if the first file
                    // existed but could not be read, the same file is read again. A missing or
                    // unreadable file ends the upload through the cancel block.
                    if (mpf == null) {

                        final File xmlConfig = new File(AppConfigBase.queueDir + filename);
                        if (!xmlConfig.exists()) {
                            break uploadFromQueue;
                        }
                        try {
                            mpf = MultipartConfig.readConfig(xmlConfig);
                        } catch (final Exception e) {
                            parentForm.addEntry("unable to get multipart config details "
                                    + e.toString(), "on");
                        }
                        if (mpf == null) {
                            parentForm.setStatus("multipart config not found at local file system");
                            break uploadFromQueue;
                        }
                    }

                    // hash is the whole-file digest stored when the upload began and is compared
                    // with a fresh digest at merge time; getPart is zero-based, so part 1 reads
                    // index 0.
                    hash = mpf.getData();
                    partHash = mpf.getPart(partNo - 1).getData();
                    totalParts = mpf.getPartCount();

                    parentForm.addIntValue("Checking the md5mismatch file exists or not.", 0);
                    // The marker file sits beside the config as "<config name>.md5mismatch";
                    // removeMultipartConfig writes it after a mismatch, so every later part of
                    // that upload records MD5MISMATCH under its upload id here, unless a reason is
                    // already cached.
                    final File mismatchFile = new File(AppConfigBase.queueDir
                            + filename
                            + ".md5mismatch");
                    if (mismatchFile.exists()) {

                        parentForm.addIntValue("Md5mismatch file exists, so all remaining parts will get failed.", 0);
                        if (!LogUtil.cache.containsKey(uploadId + "_FAILEDREASON"))
                            LogUtil.cache.put(uploadId + "_FAILEDREASON", "MD5MISMATCH");
                    }
                }

                parentForm.selectEntry("Collected information for file being upload. File "
                        + filePath + " BucketName " + bucketName
                        + " S3Object " + s3Object);
                // All per-item values travel to the UploadThread in this TaskData; the multipart
                // config, possibly null for a plain upload, is attached as its task handle.
                currentUpload = new TaskData(bucketName, s3Object, filePath, isHTMLUpload, attrs,
                        progressBar, statusLabel, timeLabel, speedLabel, null, uploadId, partNo, skipBytes, limit, tempFilePath, fileSize, lastPart, isFirstPart, hash, partHash, totalParts, isRRSUpload);
                currentUpload.setTaskHandle(mpf);
                parentForm.setStatus("Initializing Upload Contents completed "
                        + filePath);

                // The work area name is passed through setStatus before the logger and service are
                // attached.
                currentUpload.setStatus(workAreaName);

                parentForm.setStatus("Initializing setParentForm started "
                        + filePath);
                currentUpload.setLogger(parentForm);
                parentForm.setStatus("Initializing setParentForm Completed "
                        + filePath);

                parentForm.setStatus(" Initializing setS3Service started "
                        + filePath);
                currentUpload.setS3Service(service);

                parentForm.setStatus("Initializing setS3Service Completed "
                        + filePath);

                parentForm.setStatus(" Initializing setReportFile started "
                        + filePath);
                parentForm.setStatus("Initializing setReportFile Completed"
                        + filePath);

                parentForm.setStatus("Initializing setParentForm started"
                        + filePath);
                // The context set by setExtraContext reaches the upload through setResult.
                currentUpload.setResult(extraContext);
                parentForm.setStatus("Initializing setParentForm Completed"
                        + filePath);

                parentForm.setStatus(" Initializing initUploadControls started"
                        + filePath);

                // A failure while preparing the controls is only logged; the run still goes on to
                // set options and start the upload.
                try {
                    uploadController.setFrame(parentForm);
                    uploadController.initUploadControls(currentUpload);
                } catch (final Exception e) {
                    parentForm.removeEntry(" Exception in initializing UploadControls"
                            + e.getMessage() + " Stacktrace "
                            + LogUtil.stackTraceToString(e));
                }

                parentForm.addEntry("Initializing initUploadControls() Completed"
                        + filePath, "on");

                parentForm.addEntry(" Initialize setCommanderOption started"
                        + filePath, "on");
                // The silent and progress flags must reach the controller before startUpload is
                // called.
                uploadController.setOverwriteOptions(silentMode, showProgress);

                parentForm.setStatus(" Initialize setCommanderOption Completed"
                        + filePath);

                parentForm.setStatus(" Call startUpload function started"
                        + filePath);

                if (uploadId != null) {
                    parentForm.selectEntry("File " + filePath + " Part no " + partNo + " going to be uploaded.");
                }
                parentForm.selectEntry("Upload process getting started for the file " + filePath);

                // main call for uploading file
                uploadController.startUpload();

                parentForm.setStatus("Return from startUpload function"
                        + filePath);

                // An encrypted upload sets the shared "FirstPartCompleted" flag in LogUtil.cache
                // once its transfer returns.
                if (currentUpload.isEncrypted())
                    LogUtil.cache.put("FirstPartCompleted", true);

                parentForm.setStatus("Call getReprtStatus started"
                        + filePath);

                // The controller may return no report, in which case an empty table is used and
                // every field below falls back to its default.
                reportFields = uploadController.getReportFields();
                parentForm.setStatus(" Return from startUpload" + filePath);

                TransferStatus status = null;

                if (reportFields == null) {
                    parentForm.setStatus("If hashdata is null, then create a new Object of HashTable()");
                    reportFields = new Hashtable();
                }

                parentForm.selectEntry("Get Status information like Start& end time, Total Size,Total Transferrers etc.");

                // Missing values are filled in order: the start time from the controller's
                // workDir, the end time from the current clock, the duration from those two, the
                // transferred bytes as "0.00 B" and the reason from the controller or else "".
                String startTimeStamp = (String) reportFields.get("StartTime");
                String endTimeStamp = (String) reportFields.get("EndTime");
                String totalTime = (String) reportFields.get("TotalTimeTaken");
                String totalSize = (String) reportFields.get("TotalSize");
                String totalTransferredBytes = (String) reportFields.get("BytesTranfered");
                String statusReason = (String) reportFields.get("StatusReason");

                if (statusReason == null) {
                    statusReason = uploadController.getStatusReason();
                }
                if (startTimeStamp == null) {

                    startTimeStamp = uploadController.workDir;
                }
                if (endTimeStamp == null) {

                    endTimeStamp = LogUtil.formatNow("");
                }
                if (totalTime == null) {

                    totalTime = LogUtil.getTimeDifference(
                            startTimeStamp, endTimeStamp);
                }

                if (totalTransferredBytes == null) {
                    totalTransferredBytes = "0.00 B";
                }
                if (statusReason == null) {
                    statusReason = "";
                }

                // Hashtable rejects null values, so the names and path are replaced with "" before
                // they are put into reportFields below.
                if (bucketName == null) {
                    bucketName = "";
                }

                if (s3Object == null) {
                    s3Object = "";
                }

                if (filePath == null) {
                    filePath = "";
                }

                // get the size of the file
                final File file = new File(filePath);
                // A path that is not a regular file reports "0.00 B" as its size whatever the
                // controller returned.
                if (!file.isFile()) {
                    totalSize = "0.00 B";
                }
                if (totalSize == null) {
                    totalSize = "0.00 B";
                }

                // get the status from upload controller
                parentForm.setStatus("Get Upload status Started");
                // A controller that reports no status is treated as Failed.
                status = uploadController.getStatus();
                parentForm.setStatus("Get Upload status Completed");
                if (status == null) {

                    parentForm.addEntry("If status object is null, then Assigned status is Failed", "on");
                    status = TransferStatus.Failed;
                }
                // Another part may have cached that the whole file is identical under "<upload
                // name>_FullIdentical"; that flag decides below whether the last part reports,
                // merges or only cleans up.
                boolean isFullFileIdentical = false;
                try {
                    String isFullFileIdenticalKey = currentUpload.getName() + "_FullIdentical";
                    if (LogUtil.cache.containsKey(isFullFileIdenticalKey)) {
                        isFullFileIdentical = (Boolean) LogUtil.cache.get(isFullFileIdenticalKey);
                    }
                } catch (Exception ex) {
                    parentForm.addEntry("Exception caught when getting full file identical status error " + ex.toString(), "on");
                }
                parentForm.setStatus("Status informations are put in Hashtable");
                // Every value put here is non-null by now, which Hashtable requires.
                reportFields.put("StartTime", startTimeStamp);
                reportFields.put("EndTime", endTimeStamp);
                reportFields.put("TotalTimeTaken", totalTime);
                reportFields.put("TotalSize", totalSize);
                reportFields.put("BytesTranfered", totalTransferredBytes);
                reportFields.put("StatusReason", statusReason);
                reportFields.put("FilePath", filePath);
                reportFields.put("UserName", System.getProperty("user.name"));
                reportFields.put("BucketName", bucketName);
                reportFields.put("ObjectName", s3Object);
                TransferStatus hist_status = TransferStatus.Failed;

                boolean isUploadIdNoSuch = false;

                // A failure whose reason contains "nosuchupload" in any case, such as
                // "NoSuchUpload: upload does not exist", is treated as Success so the last part
                // still finishes; isUploadIdNoSuch then skips listing and completing parts and
                // checks the work-area object instead.
                if (status == TransferStatus.Failed && statusReason.toLowerCase().contains("nosuchupload")) {
                    parentForm.selectEntry("File has been failed due to error no such upload for the file " + filePath + " and part no " + partNo);
                    isUploadIdNoSuch = true;
                    status = TransferStatus.Success;
                    parentForm.setStatus("No Such Upload error get for the file " + filePath + " and part no " + partNo + " and status set to success for remaining process of multipart.");

                }

                // Maps the status to the report's "Status" value, the queue status text and the
                // history status; Missing shows "Failed" in the queue but "Missing" in its row,
                // and any other status writes no row and leaves statusMsg null.
                switch (status) {

                case Success:

                    reportFields.put("Status", "Uploaded");
                    statusMsg = "Success";
                    hist_status = TransferStatus.Success;

                    // The last part's success row is left out here; the merge code below writes
                    // the row for the whole file.
                    if (!lastPart) {
                        addStatusRow(
                                hist_status,
                                new Object[] { displayPath,
                                        startTimeStamp, endTimeStamp, totalTime,
                                        totalSize, totalTransferredBytes, "Uploaded", queueID, OperationType.Upload, statusReason });
                    }

                    // Update Folder Current Transferred Bytes
                    synchronized (FolderTotals.class) {
                        // Several workers add to this total at once, so the add is done under the
                        // class lock; the value added is the parsed "Size", which is -1 when that
                        // entry was missing.
                        FolderTotals.firstTotal += fileSize;
                    }

                    break;

                case Identical:

                    Object[] theObj = new Object[] { displayPath, startTimeStamp, endTimeStamp, totalTime, totalSize, totalTransferredBytes, "Identical", queueID, OperationType.Upload, statusReason };
                    reportFields.put("Status", "Identical");
                    hist_status = TransferStatus.Identical;
                    statusMsg = "Identical";
                    // the last part is reported after the parts are merged
                    if (lastPart && !isFullFileIdentical) {
                        break;
                    }
                    addStatusRow(hist_status, theObj);
                    break;

                case Skipped:

                    theObj = new Object[] { displayPath, startTimeStamp,
                            endTimeStamp, totalTime, totalSize,
                            totalTransferredBytes, "Skipped", queueID, OperationType.Upload, statusReason };
                    reportFields.put("Status", "Skipped");
                    statusMsg = "Skipped";
                    hist_status = TransferStatus.Skipped;
                    // Like Identical, a skipped last part is reported later with the merge, unless
                    // the whole file was found identical.
                    if (lastPart && !isFullFileIdentical) {
                        break;
                    }
                    addStatusRow(hist_status, theObj);
                    break;

                case Failed:

                    theObj = new Object[] { displayPath, startTimeStamp, endTimeStamp, totalTime, totalSize, totalTransferredBytes, "Failed", queueID, OperationType.Upload, statusReason };
                    reportFields.put("Status", "Failed");
                    statusMsg = "Failed";
                    hist_status = TransferStatus.Failed;
                    // Failures are reported at once, for the last part too, since no merge follows
                    // them.
                    addStatusRow(hist_status, theObj);
                    break;

                case Missing:

                    theObj = new Object[] { displayPath, startTimeStamp, endTimeStamp, totalTime, totalSize, totalTransferredBytes, "Missing", queueID, OperationType.Upload, statusReason };
                    reportFields.put("Status", "Missing");
                    statusMsg = "Failed";
                    hist_status = TransferStatus.Missing;
                    addStatusRow(hist_status, theObj);
                    break;

                default:
                    break;
                }

                // The details carry the action name, the queue id as endpoint, the status text and
                // the report table; updateStatusTable pushes them to the view.
                details.setRegion("ActionUpload");
                details.setEndpoint((String) myQueueData.get(queueProcessID
                        + "-ID"));
                details.setToken(statusMsg);
                details.setParams(reportFields);

                // A last part that will be merged shows "Merging Parts" and "wait..." on its bar
                // until the merge result overwrites them.
                if (!isFullFileIdentical && lastPart
                        && status != TransferStatus.Failed) {
                    statusMsg = "Merging Parts";
                    currentUpload.getProgressBar().setString("wait...");
                    details.setToken(statusMsg);
                    parentForm.selectEntry("Updating status of last part merging parts for the file " + s3Object);
                }

                parentForm.setStatus("Call updateTable started");

                // Does nothing when the row was not found, that is when iRow is -1.
                updateStatusTable(statusMsg, details, iRow);

                parentForm.setStatus("Return from updateTable");

                // the last part completes the multipart upload
                if (!isFullFileIdentical && uploadId != null && !uploadId.equalsIgnoreCase("")) {
                    // Only the worker holding the last part, with a non-failed status, waits for
                    // and merges the parts; other part workers just update their row and finish.
                    if (status != TransferStatus.Failed && lastPart) {
                        parentForm.selectEntry("Last part waiting for getting operation completed for all parts");

                        // Polls once a second on this worker thread and blocks it while the check
                        // returns false; an interrupt during sleep ends in the inner failure
                        // handler.
                        while (!tableUpdater.hasPendingUpload(workAreaName, tempFilePath)) {
                            sleep(1000);
                        }
                        parentForm.selectEntry("Operation completed for all parts");
                        S3ObjectManager s3ObjectManager = new S3ObjectManager(service, parentForm);

                        String destinationBucket = currentUpload.getBucketName();
                        boolean isMD5Same = true;
                        parentForm.selectEntry("Initializing destination bucket for final multipart uploaded file");
                        boolean fileIsBiggerThanObjectSize;
                        String sourceBucket;
                        String sourceKey;
                        org.jets3t.service.c.ab destinationObject;
                        // Files larger than AppConfigBase.maxObjectSize were uploaded in parts
                        // straight to the destination key, so completing the upload leaves them in
                        // place. Smaller files go to "workarea/<workAreaName>/<key>" in the system
                        // bucket and are moved to the destination after the merge. For example,
                        // work area "W1" and key "docs/a.txt" give the source key
                        // "workarea/W1/docs/a.txt".
                        if (AppConfigBase.maxObjectSize < queueFile.length()) {
                            // Uses the length of the file now on disk, not the queued "Size"
                            // value, to choose between the in-place and the work-area case.
                            fileIsBiggerThanObjectSize = true;
                            sourceBucket = destinationBucket;
                            sourceKey = currentUpload.getKey();
                            destinationObject = new org.jets3t.service.c.ab(sourceKey);
                        } else {
                            fileIsBiggerThanObjectSize = false;
                            // get system bucketname for keeping workarea object
                            sourceBucket = s3ObjectManager.getSystemBucketName(destinationBucket);
                            String destinationKey = currentUpload.getKey();
                            sourceKey = "workarea/" + workAreaName + "/" + destinationKey;
                            destinationObject = new org.jets3t.service.c.ab(destinationKey);
                        }

                        parentForm.selectEntry("Source Bucket " + sourceBucket + "  Source Object " + sourceKey);
                        parentForm.selectEntry("Destination Bucket " + destinationBucket + "  Destination Object " + destinationObject);

                        // Headers saved by an earlier step under "<upload name>_AllHeader";
                        // checkFinalEtagMatches adds the MD5 and content type to this map before
                        // it is applied to the destination.
                        HashMap allHeaders = (HashMap) LogUtil.cache.get(currentUpload.getName() + "_AllHeader");

                        // The count of parts listed under the upload id must equal the TaskData
                        // part count; for example 5 expected but 4 listed writes a Failed row and
                        // skips the merge. With NoSuchUpload the listing is skipped and the counts
                        // are not compared.
                        MultipartPart[] parts = null;
                        if (!isUploadIdNoSuch) {
                            parentForm.selectEntry("Getting parts counts for the file " + filePath);
                            parts = service.d(sourceBucket, sourceKey, uploadId);
                        }
                        if (parts != null)
                            parentForm.setStatus("Total File parts created " + currentUpload.getPartSize() + " and total file parts upload " + parts.length);
                        if (!isUploadIdNoSuch && (parts == null || currentUpload.getPartSize() != parts.length)) {
                            String statusReason1 = "Some parts are not still uploaded, may they get failed.";

                            // The merge result is reported under the bare file path, not the
                            // "(Part n)" form, because it covers the whole file.
                            addStatusRow(TransferStatus.Failed,
                                    new Object[] {
                                            filePath, startTimeStamp,
                                            endTimeStamp, totalTime,
                                            totalSize,
                                            totalTransferredBytes,
                                            "Failed", queueID, OperationType.Upload, statusReason1 });

                            reportFields.put("StatusReason", statusReason1);
                            statusMsg = "Failed";
                            details.setToken(statusMsg);
                            parentForm.setStatus("Call updateTable started 1");

                            updateStatusTable(statusMsg, details, iRow);

                            parentForm.setStatus("Complete multipart upload operation get failed some part still pending. Return from upload table");
                        } else {
                            // The whole local file is hashed again; equal hex digests mean the
                            // file did not change during the upload and the parts are completed,
                            // unless the upload id is already gone.
                            final FileDigester digestor = new FileDigester();
                            final FileInputStream fi = new FileInputStream(queueFile);
                            parentForm.selectEntry("Calculating the full hash of local file " + filePath);
                            final byte md5[] = digestor.digestStream(fi, HashAlgorithm.MD5, true);
                            final String hexHash = ServiceUtils.toHex(md5);
                            final String initHash = ServiceUtils.toHex(hash);
                            parentForm.selectEntry("Comparing full hashs of local file of Starting and Current file state " + filePath);
                            if (hexHash.equals(initHash)) {
                                if (!isUploadIdNoSuch) {
                                    parentForm.selectEntry("Multipart of the file " + filePath + " getting merged");
                                    // The bar is filled and its text set around the completion
                                    // call so the row shows the merge in progress.
                                    currentUpload.getProgressBar().setValue(currentUpload.getProgressBar().getMaximum());
                                    currentUpload.getProgressBar().setString("Merging starts");

                                    // Complete the multi part upload
                                    service.c(sourceBucket, sourceKey, uploadId);
                                    // Bumps the shared SequenceCounters after each completed
                                    // merge.
                                    SequenceCounters.increment();

                                    currentUpload.getProgressBar().setString("Merging done");
                                    parentForm.selectEntry("Multiparts of the file " + filePath + " successfully merged.");
                                }
                            } else {
                                parentForm.selectEntry("All Part are uploaded successfully but while comparing MD5 hash of current instance "
                                        + "of file with the md5 hash calculated at begining of the operation is found " +
                                        "different. The process is getting failed File : " + filePath);
                                // The local file changed after the parts were read, so this reason
                                // and a Failed row are written below and isMD5Same turns false.
                                statusReason = "File get changed, Etag does not matched.";
                                parentForm.setStatus("Complete multipart upload operation get failed due to file get changed at local.");

                                // the file changed locally, so abort the multipart upload
                                try {
                                    parentForm.addIntValue("Deleting uploaded parts of the file " + filePath, 0);
                                    service.g(sourceBucket, sourceKey, uploadId);
                                } catch (final org.jets3t.service.h_2 e) {
                                    parentForm.addEntry("Unable to delete part uploaded by multipart operation for file_UFQ " + sourceKey
                                            + " Error " + e.toString(), "on");
                                }
                                isMD5Same = false;
                            }

                            boolean isMultiPartSuccess = false;

                            // A merge counts as good only when the local hash still matches and
                            // checkFinalEtagMatches returns true; that call also fills allHeaders
                            // with the MD5 and content type used for the destination object.
                            if (isMD5Same && checkFinalEtagMatches(service, sourceBucket, sourceKey, tempFilePath, allHeaders, uploadId, fileIsBiggerThanObjectSize)) {
                                boolean isExit = true;

                                // Work-area case: the destination gets the saved headers and, when
                                // the controller reports reduced redundancy, that storage class,
                                // before the object is moved.
                                if (!fileIsBiggerThanObjectSize) {
                                    destinationObject.addAllMetadata(allHeaders);

                                    final Boolean RRS = uploadController.isReducedRedundancy();

                                    if (RRS.booleanValue())
                                        destinationObject.setStorageClass("REDUCED_REDUNDANCY");
                                    parentForm.setStatus("Complete multipart upload operation get succussed.");

                                    parentForm.addIntValue("Moving workarea to original path", 0);

                                    // Up to three move attempts; an exception is logged and the
                                    // loop tries again, while a successful move removes the config
                                    // and the temp copy and leaves the loop.
                                    for (int i = 0; i < 3; i++) {
                                        try {
                                            // The ACL saved by an earlier step under "<upload
                                            // name>_ACL" is applied by the move.
                                            org.jets3t.service.a.a_2 acl2 = (org.jets3t.service.a.a_2) LogUtil.cache.get(currentUpload.getName() + "_ACL");
                                            // After NoSuchUpload the parts were merged by an
                                            // earlier run, so the work-area object must already
                                            // exist; if fetching it fails, isExit turns false and
                                            // the move is abandoned.
                                            if (isUploadIdNoSuch) {
                                                try {
                                                    service.getObject(sourceBucket, sourceKey);
                                                } catch (S3ServiceException e) {
                                                    parentForm.addEntry("Exception caught when getting object for bucket " + sourceBucket + " object " + sourceKey + " Error " + e.toString(), "on");
                                                    isExit = false;
                                                }
                                            }
                                            if (!isExit)
                                                break;

                                            isMultiPartSuccess = s3ObjectManager.moveObject(sourceBucket, sourceKey, destinationBucket, destinationObject, false, acl2, true);

                                            if (isMultiPartSuccess) {

                                                statusMsg = "Success";

                                                removeMultipartConfig(AppConfigBase.queueDir, filePath, bucketName + "-" + s3Object);
                                                deleteTempFile(new File(tempFilePath), uploadId);
                                                parentForm.addIntValue("Moved object from workarea to destination path.", 0);
                                                break;
                                            }
                                            parentForm.addIntValue("Moving object from  workarea to destination path got failed. Retrying..." + (i + 1), 0);
                                        } catch (final Exception ex) {
                                            parentForm.removeEntry("Error in move for version after merge " + ex.getMessage() + " Stacktrace "
                                                    + LogUtil.stackTraceToString(ex));
                                        }
                                    }

                                    // Picks the failure reason: a missing merged object, or three
                                    // failed moves.
                                    if (!isExit) {
                                        statusReason = "File not exist, which was merged in last process.";

                                        parentForm.addIntValue("File not exist, which was merged in last process. File " + sourceKey, 0);
                                    } else if (!isMultiPartSuccess && !fileIsBiggerThanObjectSize) {
                                        statusReason = "Unable to move the uploaded object from workarea to destination path.";

                                        parentForm.addIntValue("Unable to move the uploaded object from workarea to destination path. File " + sourceKey, 0);
                                    }
                                } else {
                                    // In-place case: completing the upload already left the object
                                    // at its destination, so only the config and temp copy are
                                    // removed.
                                    removeMultipartConfig(AppConfigBase.queueDir, filePath, bucketName + "-" + s3Object);
                                    deleteTempFile(new File(tempFilePath), uploadId);
                                }
                            } else {

                                // Reached when the local file changed or the ETag did not match;
                                // this reason replaces the earlier "File get changed" text, and
                                // the config is removed or kept with a marker by
                                // removeMultipartConfig.
                                statusReason = "Etag does not match md5 content hash.";
                                parentForm.setStatus("Multipart upload operation get failed.");

                                removeMultipartConfig(AppConfigBase.queueDir, filePath, bucketName + "-" + s3Object);
                                deleteTempFile(new File(tempFilePath), uploadId);
                                parentForm.addIntValue("Multipart upload operation get failed. File " + sourceKey, 0);
                            }

                            // This branch covers work area uploads that never reached the
                            // destination and files whose local content changed. It writes one
                            // Failed row and status. When the local hash still matched, the move
                            // failure replaces the reason.
                            if ((!isMultiPartSuccess && !fileIsBiggerThanObjectSize) || !isMD5Same) {

                                // Trace: the local hash matched, but the ETag check failed for a
                                // work-area file, so isMultiPartSuccess stayed false; this branch
                                // then runs and the move message replaces "Etag does not match md5
                                // content hash."
                                if (isMD5Same) {
                                    statusReason = "Unable to move the uploaded object from workarea to destination path.";
                                }

                                addStatusRow(TransferStatus.Failed,
                                        new Object[] {
                                                filePath, startTimeStamp,
                                                endTimeStamp, totalTime,
                                                totalSize,
                                                totalTransferredBytes,
                                                "Failed", queueID, OperationType.Upload, statusReason });
                                parentForm.addIntValue("Multipart upload operation get failed. File " + sourceKey, 0);
                                reportFields.put("StatusReason", statusReason);
                                statusMsg = "Failed";
                                details.setToken(statusMsg);
                                parentForm.setStatus("Call updateTable started");

                                updateStatusTable(statusMsg, details, iRow);

                                parentForm.setStatus("Return from updateTable");
                            } else if (status != TransferStatus.Failed) {

                                // Writes the single history row for the whole file with the status
                                // chosen by the switch and the label "Uploaded", then puts that
                                // status name, for example "Success", into column 5.
                                addStatusRow(hist_status,
                                        new Object[] {
                                                filePath, startTimeStamp,
                                                endTimeStamp, totalTime,
                                                totalSize,
                                                totalTransferredBytes,
                                                "Uploaded", queueID, OperationType.Upload, statusReason });

                                details.setToken("Success");
                                updateStatusTable(statusMsg, details, iRow);
                                removeMultipartConfig(AppConfigBase.queueDir, filePath, bucketName + "-" + s3Object);
                                deleteTempFile(new File(tempFilePath), uploadId);

                                tableUpdater.updateQueueStatusUI(
                                        (DefaultTableModel) uploadTable.getModel(),
                                        String.valueOf(hist_status), iRow,
                                        5);
                            }
                        }
                    }
                }

                ((QueuePanel) parentForm).addTransferredBytes(status, currentUpload);

                // A fully identical file needs no merge: the last part waits for the other parts
                // in the same way and then only removes the config and the temp copy.
                if (isFullFileIdentical && uploadId != null) {
                    if (lastPart) {
                        while (!tableUpdater.hasPendingUpload(workAreaName, tempFilePath)) {
                            sleep(1000);
                        }
                        removeMultipartConfig(AppConfigBase.queueDir, filePath, bucketName + "-" + s3Object);
                        deleteTempFile(new File(tempFilePath), uploadId);
                    }
                }
                /*
                 * on an md5 mismatch the configuration is removed so the remaining parts fail
                 */
                if (LogUtil.cache.get(currentUpload.getName() + "_FAILEDREASON") == "MD5MISMATCH") {
                    // With MD5MISMATCH cached under the upload name, removeMultipartConfig writes
                    // the marker file and keeps the config, so later parts of this upload fail.
                    removeMultipartConfig(AppConfigBase.queueDir, filePath, bucketName + "-" + s3Object);
                    deleteTempFile(new File(tempFilePath), uploadId);
                }

                try {
                    // "Completed" replaces the progress bar in column 7 and column 10 is cleared;
                    // a row index of -1 throws here and is only logged.
                    uploadTable.getModel().setValueAt("Completed", iRow, 7);
                    // column 10 holds the delete control
                    ((DefaultTableModel) uploadTable.getModel()).setValueAt(null, iRow, 10);
                    // Returning skips the cancel block; the finally block still resets the
                    // controller.
                    return;
                } catch (ArrayIndexOutOfBoundsException ex) {
                    parentForm.addEntry("exception cought with setting status of queue process " + ex.toString(), "on");
                    return;
                }
            } catch (final Exception ex) {
                // if any of the above throws exception, then update
                // fileList Table with Fail Status
                String userFriendly = LogUtil.getUserFriendlyMessage(ex);
                // The reason shown is the user-friendly message when there is one; otherwise it is
                // "File Not Found" when the stack trace mentions FileNotFoundException, else the
                // exception text.
                final String stacktrace = LogUtil.stackTraceToString(ex);

                if (userFriendly != null && !userFriendly.equalsIgnoreCase("")) {
                    parentForm.removeEntry("Exception in doUploading" + ex.getMessage()
                            + " Stacktrace "
                            + stacktrace);
                } else {
                    if (stacktrace.contains("FileNotFoundException"))
                        userFriendly = "File Not Found";
                    else
                        userFriendly = ex.toString();
                }
                // reportFields is still null when the failure came before the controller returned
                // its report.
                if (reportFields == null) {
                    reportFields = new Hashtable();
                }
                reportFields.put("StatusReason", userFriendly);

                details.setRegion("ActionUpload");
                details.setEndpoint((String) myQueueData.get(queueProcessID + "-ID"));
                details.setToken("Failed");
                details.setParams(reportFields);

                // The controller's workDir serves as the start time, as on the success path, and
                // the end time is the current clock.
                final String startTime = uploadController.workDir;
                final String endTime = LogUtil.formatNow("");
                final String timeTaken = LogUtil.getTimeDifference(
                        startTime, endTime);
                // The failure row reports zero sizes and uses the bare file path rather than the
                // "(Part n)" form.
                addStatusRow(TransferStatus.Failed,
                        new Object[] { filePath, startTime, endTime,
                                timeTaken, "0.00 B", "0.00 B", "Failed",
                                queueID, OperationType.Upload, userFriendly });

                // update the queue table
                if (iRow != -1) {
                    // Only a found row is marked completed; updateStatusTable below skips a
                    // missing row as well.
                    uploadTable.getModel().setValueAt("Completed", iRow, 7);
                }
                ((DefaultTableModel) uploadTable.getModel()).setValueAt(null, iRow, 10);

                parentForm.setStatus("Call updateTable started");

                updateStatusTable("Failed", details, iRow);

                parentForm.setStatus("Return from updateTable");
                return;
            }
        } catch (final Exception e) {
            // Catches failures of the inner failure handler and of the status calls made before
            // the inner try.
            parentForm.removeEntry("Exception in doUploadFromQueue"
                    + e.getMessage() + " Stacktrace "
                    + LogUtil.stackTraceToString(e));
            return;
        } finally {
            ((QueuePanel) parentForm).confirmed = false;
            // Runs on every exit, including the breaks, so the controller is cleared before the
            // cancel block below writes its row.
            if (uploadController != null) {
                uploadController.clear();
            }

        }

        // the multipart config is missing, so the resumed upload is canceled
        try {
            // Reached only through a break out of the labelled try, when no multipart config could
            // be found or read; the upload is recorded as a failed, canceled resume with zero
            // sizes.
            parentForm.setStatus("Call update table when mp config not found");
            final Hashtable cancelFields = new Hashtable();
            final String statusReason = "Resume Upload Canceled";
            cancelFields.put("Status", "Failed");
            cancelFields.put("StatusReason", statusReason);
            final BucketItemDetails cancelDetails = new BucketItemDetails();
            cancelDetails.setRegion("ActionUpload");
            cancelDetails.setEndpoint((String) myQueueData.get(queueProcessID + "-ID"));
            cancelDetails.setToken("Failed");
            cancelDetails.setParams(cancelFields);
            // Start and end are both taken from the clock here, so the reported duration is the
            // gap between two calls a moment apart.
            final String startTime = LogUtil.formatNow("");
            final String endTime = LogUtil.formatNow("");
            final String timeTaken = LogUtil.getTimeDifference(startTime, endTime);
            addStatusRow(TransferStatus.Failed,
                    new Object[] { displayPath, startTime, endTime, timeTaken,
                            "0.00 B", "0.00 B", "Failed", queueID,
                            OperationType.Upload, "Resume Upload Canceled" });

            // The row is marked completed only when found, and the status push is skipped for a
            // missing row.
            if (iRow != -1) {
                uploadTable.getModel().setValueAt("Completed", iRow, 7);
            }
            ((DefaultTableModel) uploadTable.getModel()).setValueAt(null, iRow, 10);

            updateStatusTable("Failed", cancelDetails, iRow);

            parentForm.setStatus("Return from mp config not found");
        } catch (final Exception e) {
            // A failure while recording the cancel is only logged; nothing else is retried.
            parentForm.addEntry("return when multipart config unable to read or not exist. "
                    + e.toString(), "on");
        }
    }

    /**
     * Rebuilds the config file name with the owner id from the view options; any exception while
     * building it, including a null options object, is logged and nothing is removed.
     */
    private void removeMultipartConfig(String xmlconfigPath, String filePath, String key) {
        try {
            File xmlconfig = null;
            String filename = null;
            try {
                filename = MultipartConfig.buildConfigFilename(
                        filePath, key,
                        parentForm.getOptions().getOwnerId(),
                        "UPLOAD");
            } catch (final Exception ex) {
                parentForm.addEntry("Unable to remove multipart config file " + ex.toString(), "on");
                return;
            }
            // Like doUploadFromQueue, it tries the cache, then the file, then a name built from
            // the object key alone.
            MultipartConfig mpf = (MultipartConfig) LogUtil.cache.get(filename);

            if (mpf == null) {

                xmlconfig = new File(
                        AppConfigBase.queueDir + filename);
                // The fallback strips "<bucket>-" from the key: bucket "photos" and key
                // "photos-album/a.jpg" give substring(7), that is "album/a.jpg".
                if (!xmlconfig.exists()) {
                    // fall back to the config named after the object key only
                    filename = MultipartConfig.buildConfigFilename(
                            filePath, key.substring(currentUpload.getBucketName().length() + 1),
                            parentForm.getOptions().getOwnerId(),
                            "UPLOAD");
                } else {
                    try {

                        mpf = MultipartConfig.readConfig(xmlconfig);
                    } catch (final Exception e) {
                        parentForm.addEntry("unable to get multipart config details "
                                + e.toString(), "on");
                    }

                }

            }

            // With MD5MISMATCH cached for this upload, the config is kept and a marker file
            // holding the config name in UTF-8 is written if absent, so later parts see the
            // mismatch; otherwise the config, any marker and the cached entry are removed.
            if (LogUtil.cache.containsKey(currentUpload.getName() + "_FAILEDREASON") && LogUtil.cache.get(currentUpload.getName() + "_FAILEDREASON") == "MD5MISMATCH") {
                try {
                    parentForm.addIntValue("Checking the md5mismatch file exists or not.", 0);
                    final File mismatchFile = new File(xmlconfigPath
                            + filename
                            + ".md5mismatch");
                    if (!mismatchFile.exists()) {
                        parentForm.addIntValue("Creating the md5mismatch file.", 0);
                        // The marker content is only the config file name; its existence is what
                        // later parts check.
                        final FileOutputStream outputStream = new FileOutputStream(
                                mismatchFile);
                        final byte[] b = filename.getBytes(Charset.forName("UTF-8"));

                        outputStream.write(b);
                        outputStream.close();
                    }
                } catch (Exception ex) {
                    parentForm.addEntry("Exception caught while creating .md3mismathc file error " + ex.toString(), "on");
                }
            } else { // no md5 mismatch: remove the config and any md5 mismatch marker
                xmlconfig = new File(xmlconfigPath
                        + filename);
                if (xmlconfig.exists()) {
                    xmlconfig.delete();
                    parentForm.addIntValue("Multipart configuration file get deleted after successfully uploaded", 0);
                }
                xmlconfig = new File(xmlconfigPath
                        + filename + ".md5mismatch");
                if (xmlconfig.exists()) {
                    xmlconfig.delete();
                    parentForm.addIntValue("Multipart(md5mismatch) configuration file get deleted after File successfully uploaded", 0);
                }
                // Removes the cached config under the last name chosen, so a later lookup reads
                // the disk again.
                LogUtil.cache.remove(filename);
            }
        } catch (Exception ex) {
            // Any other failure while removing is logged and the caller carries on.
            parentForm.addEntry("unable to delete multipart config file for BE Queue folder error caught" + ex.toString(), "on");
        }
    }

    /**
     * Checks the ETag of the merged object against the MD5 content hash of the
     * file and fills the headers for the final object.
     * 
     * @param service
     * @param bucket
     * @param objectKey
     * @param keyPrefix path of the local file
     * @param allHeader
     * @param uploadId
     * @param diff true when the object already is in its original bucket
     * @return whether the hashes match
     */
    private boolean checkFinalEtagMatches(org.jets3t.service.g_2 service, String bucket, String objectKey, String keyPrefix, HashMap allHeader, String uploadId, boolean diff) {
        // The expected hash is the hex MD5 another step cached under "<upload id>_FullHash_MD5";
        // keyPrefix is the path of the local or temp file, used below only for the content type.
        boolean isMatched = false;
        boolean copied = false;
        String md5Hash = (String) LogUtil.cache.get(uploadId + "_FullHash_MD5");
        final File scannedFile = new File(keyPrefix);
        try {
            // Work-area case: the merged object is copied within the same bucket to
            // "<key>_beduplicate", and the copy's ETag, not the merged object's, is compared with
            // the cached MD5.
            if (!diff) {
                parentForm.addIntValue("Source and Destination bucket are different, Bucket " + bucket, 0);
                parentForm.addIntValue("Matching final etag with the md5 content hash of file.", 0);

                S3ObjectManager s3ObjectManager = new S3ObjectManager(service, parentForm);

                String tempObjectKey = objectKey + "_beduplicate";
                // Up to three copy attempts: two failures and then a success break with i at 2,
                // while three failures leave copied false and return false.
                int i = 0;
                while (true) {
                    try {
                        parentForm.addEntry("Doing copy of merged file to get etag ", "on");

                        copied = s3ObjectManager.copyObject(null, bucket, objectKey, bucket, new org.jets3t.service.c.ab(tempObjectKey), false, org.jets3t.service.a.a_2.a, true);

                        if (copied)
                            parentForm.selectEntry("Merged file get copy successfully, now getting etag of new file");
                        else {
                            parentForm.selectEntry("Merged file get copy failed");
                        }

                    } catch (Exception ex) {
                        parentForm.addEntry("Unable to copy from workarea to another workarea location. Error" +
                                ex.getMessage() + " Stacktrace " +
                                LogUtil.stackTraceToString(ex), "on");
                    }

                    if (copied)
                        break;

                    i++;
                    if (i == 3)
                        break;
                }

                if (!copied) {
                    return false;
                } else {
                    S3Object object = null;
                    String etag = null;
                    try {
                        // The temporary copy is deleted right after its ETag is read; if reading
                        // the details throws, the delete is skipped and etag stays null, which
                        // returns false.
                        object = (S3Object) service.getObjectDetails(bucket, tempObjectKey);

                        if (object != null) {
                            etag = object.getETag();
                        }

                        parentForm.setStatus("Deleting temp workarea object " + tempObjectKey);
                        service.deleteObject(bucket, tempObjectKey);
                    } catch (S3ServiceException e) {
                        parentForm.addEntry("Unable to get detailed for object " + tempObjectKey + " " + e.toString(), "on");
                    }
                    if (etag == null || keyPrefix == null) {
                        return false;
                    }

                    parentForm.setStatus("Etag from amazon : " + etag + ", Md5 content hash : " + md5Hash);
                    // A plain string comparison of the cached hex MD5 with the ETag text as
                    // returned.
                    isMatched = md5Hash.equals(etag) ? true : false;
                }
            } else {
                parentForm.addIntValue("Source and Destination bucket is original bucket " + bucket, 0);
            }

            // The MD5 goes into both header names; HTML uploads get "text/html", other uploads a
            // type from MimeTypes, and a missing local file returns false even in the in-place
            // case.
            allHeader.put("lordara-md5", md5Hash);
            allHeader.put("md5-hash", md5Hash);
            if (uploadController.isHtml()) {
                allHeader.put("Content-Type", "text/html");
            } else {
                if (!scannedFile.exists()) {
                    return false;
                }
                allHeader.put("Content-Type", MimeTypes.getContentType(scannedFile));
            }
            // In the in-place case the match result is true once the headers are filled, since no
            // copy was compared.
            if (diff)
                isMatched = true;
            return isMatched;
        } catch (Exception ex) {
            // Exceptions are logged and the method returns the isMatched value reached so far.
            parentForm.addEntry("Unable to match the etag in checkIfFinalEtagIsMatchedWithFileConentHash " + ex.toString(), "on");
        } finally {
            // Logs the outcome on every exit, including the early returns of false.
            if (isMatched)
                parentForm.selectEntry("Final etag and the md5 content hash of file are matched.");
            else
                parentForm.selectEntry("Final etag and the md5 content hash of file are not matched.");
        }
        return isMatched;
    }

    /**
     * Updates the status of the row in the queue table and pushes the
     * details to the parent form.
     * 
     * @param statusMsg
     *            : status of upload
     * @param myDetails
     *            : the details to be forwarded
     * @param iRow
     *            : row number to be updated in the queue table.
     */
    private void updateStatusTable(final String statusMsg,
            final BucketItemDetails myDetails, final int iRow) {
        // A row index of -1 skips both the queue-table update and the push of the details to the
        // view.
        try {
            if (iRow != -1) {
                // Column 5 holds the status text, for example "Failed" or "Merging Parts".
                tableUpdater.updateQueueStatusUI(
                        (DefaultTableModel) uploadTable.getModel(), statusMsg,
                        iRow, 5);
                parentForm.applyChange(myDetails, StackAction.Push);
            }
        } catch (final RuntimeException e) {
            parentForm.removeEntry("Exception in updating StatusUI"
                    + e.getMessage() + " Stacktrace "
                    + LogUtil.stackTraceToString(e));

        }
    }

    /**
     * @param key TransferStatus
     * @param updateRow Object[]
     */
    private void addStatusRow(final TransferStatus key,
            final Object[] updateRow) {
        // Hands the row to the view with the status it is filed under; the first element is the
        // display path and the eighth the queue id.
        try {
            parentForm.processRows(updateRow, key);
        } catch (final RuntimeException e) {
            parentForm.removeEntry("Exception in addStatusToTable with Object:"
                    + e.getMessage() + " Stacktrace "
                    + LogUtil.stackTraceToString(e));

        }
    }

    /**
     * Stops the current upload.
     */
    public void stopUpload() {
        // Can be called from another thread while run() is active; after clearFields the
        // controller is null and the call does nothing.
        try {
            if (uploadController != null) {
                uploadController.stopUpload();
            }
        } catch (final RuntimeException e) {
            parentForm.removeEntry("Exception in stopUpload:" + e.getMessage()
                    + " Stacktrace " + LogUtil.stackTraceToString(e));

        }
    }

    /**
     * @return long
     */
    public long getFileSize() {
        // Returns the constructor value, or the parsed "Size" when the queued path was a regular
        // file; clearFields leaves it untouched.
        return fileSize;
    }

    /**
     * @return String
     */
    public String getUploadName() {
        // Returns the controller's workDir, the same value doUploadFromQueue uses as the default
        // start time; it is null after the run has ended.
        if (uploadController != null) {
            return uploadController.workDir;
        }
        return null;
    }

    /**
     * Clear the fields and set null after work is completed
     */
    private void clearFields() {

        // fileSize and currentUpload are not reset, so getFileSize still answers after the run.
        parentForm = null;
        workAreaName = null;
        uploadTable = null;
        statusLabel = null;
        uploadController = null;
        queueData = null;
        queueItems = null;
        queueName = null;
        queueKeyPrefix = null;
        showProgress = false;
        silentMode = false;
        extraContext = null;
        tableUpdater = null;

    }

    private void deleteTempFile(File file, String uploadId) {
        // Acts only for multipart uploads when the panel copied the source to a temp file;
        // forceDeleteOnExit schedules the file for deletion when the JVM exits rather than
        // deleting it now.
        if (((QueuePanel) parentForm).copyToTemp && uploadId != null) // means that this operation is multipart upload
        {
            try {
                if (file != null && file.exists())
                    FileUtils.forceDeleteOnExit(file);
            } catch (Exception e) {
                // On failure it waits 500 ms and schedules the file once more; a second failure is
                // logged with the first exception's stack trace.
                parentForm.addIntValue("Retrying delete after 500ms for -" + file, 0);
                try {
                    parentForm.addIntValue("Again retry for deleting the file from temp and sleep(500)", 0);
                    Thread.sleep(500);
                    FileUtils.forceDeleteOnExit(file);
                } catch (Exception ex) {

                    final String stacktrace = LogUtil.stackTraceToString(e);
                    parentForm.selectEntry("Error in deleting the file from temporary." +
                            ex.getMessage() + " Stacktrace " + stacktrace);
                }
            }
        }
    }

}
