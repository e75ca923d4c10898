/*
 * Receives progress, completion, failure and cancellation callbacks for delete, download, upload,
 * copy and ACL-update jobs. Each callback becomes panel updates, log lines, per-action success and
 * failure counters, timestamps and a status reason, which callers read back through the getters.
 * Each overridden a(...) method branches on the event.a() values 0 to 4, and the progress branches
 * check stopRequested, which requestStop sets, to cancel the running task. A finished download is
 * checked against the etag by isDownloadValid, by MD5 hex or by file size for multipart-style
 * etags, and then moved from sourceFilePath to destinationFilePath by copyFile, which retries and
 * can turn placeholder files in the path into folders. setLogger must be called before nearly
 * every other method, since logger is dereferenced throughout, and clearReferences nulls the
 * references once the listener is done.
 */
package com.lordara.main;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import com.lordara.util.LogUtil;
import org.jets3t.service.g_2;
import org.xml.sax.InputSource;

/*
 * This class is used to track the responses of various actions. i.e Copy,Upload,Download and Delete.
 */
public final class QueueListener extends org.jets3t.service.e.l {

    /**
     * Formats durations in seconds, both for the elapsed time from getElapsedTime and for the time
     * labels in the download and upload progress branches.
     */
    private final org.jets3t.service.utils.TimeFormatter timeFormatter = new org.jets3t.service.utils.TimeFormatter();
    /**
     * Expected object size in bytes, set by the second constructor. It is the divisor for the
     * download percentage, the size compared in the multipart etag fallback, and the 38-byte test
     * in copyFile.
     */
    private long fileLength = 0;
    /**
     * Object key used in every status message; hasContentType takes the text before its last '/'
     * as the parent prefix to look up.
     */
    public String keyName = "";
    private String sourceFilePath = "";
    private String destinationFilePath = "";
    /**
     * Set only by requestStop and never reset here, so once set, every later progress callback on
     * this listener cancels its task.
     */
    private boolean stopRequested = false;
    /**
     * One success and one failed counter per action type, incremented by the matching event
     * handler and read or cleared through getSuccessCount, getFailedCount and resetCounts;
     * cancellations count as failures.
     */
    private int deleteSuccessCount = 0;
    private int uploadSuccessCount = 0;
    public int downloadSuccessCount = 0;
    private int aclUpdateSuccessCount = 0;
    /**
     * The restore pair is only cleared by resetCounts; the two getters report 0 for
     * RestoreGlacierObject without reading it.
     */
    private int restoreSuccessCount = 0;
    private int copySuccessCount = 0;
    private int deleteFailedCount = 0;
    private int uploadFailedCount = 0;
    private int aclUpdateFailedCount = 0;
    private int restoreFailedCount = 0;
    public int downloadFailedCount = 0;
    private int copyFailedCount = 0;
    /**
     * Human-readable size strings refreshed on every progress event; on completion
     * totalBytesTransferred is set equal to fileSize so the report shows the full size.
     */
    public String fileSize = "";
    public String totalBytesTransferred = "";
    private String bucketName = "";
    /**
     * Timestamp written when an in-progress event arrives, in the same pattern that getElapsedTime
     * parses; it is the start point of the elapsed time.
     */
    private String progressTime = "";
    /**
     * End timestamp in the parse pattern, written on success, failure and cancel; finishedText is
     * the display form returned by getEndTime.
     */
    public String finishedAt = "";
    /**
     * Only the first constructor sets this; it is otherwise read only by getStartTime.
     */
    private String startTime = "";
    public String finishedText = "";
    public com.lordara.util.ViewController logger = null;
    /**
     * Verb forms chosen by setOperationLabels and used in upload, copy and ACL-update messages;
     * they stay empty if no recognised operation is set.
     */
    private String inProgressVerb = "";
    private String completedVerb = "";
    /**
     * Final outcome text: "Completed", a cancel word, an error code from getErrorCode, or a fixed
     * explanation.
     */
    public String statusReason = "";
    /**
     * Panel objects the handlers write to; each handler dereferences its own panel, and the ACL
     * handler also uses copyPanel, so the matching setter must run first.
     */
    private TaskData uploadPanel = null;
    private DownloadTaskData downloadPanel = null;
    private DeleteTaskData deletePanel = null;
    private TransferJob copyPanel = null;
    /**
     * Expected object etag, compared with the downloaded file's MD5 hex in isDownloadValid and
     * with sentinelValue in copyFile.
     */
    private String etag = "";
    /**
     * Kept in a field while hashing so that requestStop can cancel a digest in progress.
     */
    private com.lordara.util.FileDigester fileHasher = null;
    private g_2 s3Service = null;
    private boolean active = false;
    /**
     * -1 means no timestamp to apply; any other value is copied onto the moved download when the
     * logger reports busy.
     */
    public long lastModifiedTime = -1;
    /**
     * Compared with etag in copyFile; a match together with a 38-byte size marks the object as a
     * folder placeholder.
     */
    private String sentinelValue = "d66759af42f282e1ba19144df2d405d0";

    /**
     * Used where only a start time is known; etag stays empty and fileLength zero, so downloads
     * through this listener cannot pass the MD5 or size checks.
     */
    QueueListener(String startAt) {
        startTime = startAt;
        fileLength = 0;
    }

    /**
     * Used for downloads, where the size and etag drive validation, progress percentage and the
     * placeholder test; startTime stays empty.
     */
    QueueListener(long fileLength, String etag) {
        this.fileLength = fileLength;
        this.etag = etag;
    }

    public final void setProgressTime(String progressTime) {
        this.progressTime = progressTime;
    }

    public final void setUploadPanel(TaskData uploadtaskd) {
        uploadPanel = uploadtaskd;
    }

    public final void setDownloadPanel(DownloadTaskData downloadtaskd) {
        downloadPanel = downloadtaskd;
    }

    public final void setDeletePanel(DeleteTaskData deletetaskd) {
        deletePanel = deletetaskd;
    }

    public final void setCopyPanel(TransferJob copytaskd) {
        copyPanel = copytaskd;
    }

    public final void setS3Service(g_2 s3s) {
        s3Service = s3s;
    }

    /**
     * Both verb forms come from one case-insensitive match, so "Copy", "copy" and "COPY" are all
     * handled alike; any other value, Delete and Download included, leaves the verbs unchanged. A
     * null operation throws a NullPointerException that is caught and logged, which needs logger
     * to be set.
     */
    public final void setOperationLabels(String operation) {
        try {
            if (operation.equalsIgnoreCase("Copy")) {
                inProgressVerb = "Copying";
            }
            if (operation.equalsIgnoreCase("Upload")) {
                inProgressVerb = "Uploading";
            }
            if (operation.equalsIgnoreCase("Move")) {
                inProgressVerb = "Moving";
            }
            if (operation.equalsIgnoreCase("copy")) {
                completedVerb = "Copied";
            }
            if (operation.equalsIgnoreCase("Upload")) {
                completedVerb = "Uploaded";
            }
            if (operation.equalsIgnoreCase("Move")) {
                completedVerb = "Moved";
            }
        } catch (RuntimeException error) {
            String errorStackTrace = LogUtil.stackTraceToString(error);
            this.logger.removeEntry("Error in setting MessageInProcess Error-" + error.getMessage() + " Stacktrace " + errorStackTrace);
        }
    }

    /**
     * Reads the failed counter for the given action. A null type makes the switch throw a
     * NullPointerException, which is logged, and 0 is returned.
     */
    public final int getFailedCount(ActionType type) {
        int resultValue = 0;
        try {
            this.logger.setStatus("Enter in getFailedCounts");
            switch (type) {
                case Delete:
                    resultValue = deleteFailedCount;
                    break;
                case Download:
                    resultValue = downloadFailedCount;
                    break;
                case Upload:
                    resultValue = uploadFailedCount;
                    break;
                case Copy:
                    resultValue = copyFailedCount;
                    break;
                case ACLUpdate:
                    resultValue = aclUpdateFailedCount;
                    break;
                case RestoreGlacierObject:
                    resultValue = 0;
                    break;
            }
            this.logger.setStatus("Exit from getFailedCounts");
        } catch (RuntimeException error) {
            String errorStackTrace = LogUtil.stackTraceToString(error);
            this.logger.removeEntry("Exception in getFailedCounts Error- " + error.getMessage() + " Stacktrace " + errorStackTrace);
        }
        return resultValue;
    }

    /**
     * Mirrors getFailedCount for the success counters, with the same 0 result for
     * RestoreGlacierObject and for a null type.
     */
    public final int getSuccessCount(ActionType type) {
        int resultValue = 0;
        try {
            this.logger.setStatus("Enter in getSuccessCounts");
            switch (type) {
                case Delete:
                    resultValue = deleteSuccessCount;
                    break;
                case Download:
                    resultValue = downloadSuccessCount;
                    break;
                case Upload:
                    resultValue = uploadSuccessCount;
                    break;
                case Copy:
                    resultValue = copySuccessCount;
                    break;
                case ACLUpdate:
                    resultValue = aclUpdateSuccessCount;
                    break;
                case RestoreGlacierObject:
                    resultValue = 0;
                    break;
            }
            this.logger.setStatus("Exit from getSuccessCounts");
        } catch (RuntimeException error) {
            String errorStackTrace = LogUtil.stackTraceToString(error);
            this.logger.removeEntry("Exception in getSuccessCounts  Error- " + error.getMessage() + " Stacktrace " + errorStackTrace);
        }
        return resultValue;
    }

    /**
     * Clears both counters of one action, so one listener can be reused for a new batch of the
     * same type; counters of other actions are kept.
     */
    public final void resetCounts(ActionType type) {
        try {
            logger.setStatus("Enter in setCounts");
            switch (type) {
                case Delete:
                    deleteSuccessCount = 0;
                    deleteFailedCount = 0;
                    break;
                case Download:
                    downloadSuccessCount = 0;
                    downloadFailedCount = 0;
                    break;
                case Upload:
                    uploadSuccessCount = 0;
                    uploadFailedCount = 0;
                    break;
                case Copy:
                    copySuccessCount = 0;
                    copyFailedCount = 0;
                    break;
                case ACLUpdate:
                    aclUpdateSuccessCount = 0;
                    aclUpdateFailedCount = 0;
                    break;
                case RestoreGlacierObject:
                    restoreSuccessCount = 0;
                    restoreFailedCount = 0;
                    break;
            }
            logger.setStatus("Exit form  setCounts()");
        } catch (RuntimeException error) {
            String errorStackTrace = LogUtil.stackTraceToString(error);
            this.logger.removeEntry("Exception in setCounts  Error- " + error.getMessage() + " Stacktrace " + errorStackTrace);
        }
    }

    /**
     * The logger calls sit outside any try block, so calling this before setLogger throws a
     * NullPointerException to the caller.
     */
    public final void setKeyName(String keyName) {
        logger.setStatus("Enter in setKeyName");
        this.keyName = keyName;
        logger.setStatus(" Exit form setKeyName");
    }

    public final void setDestinationFilePath(String destination) {
        logger.setStatus("Enter in setDestinationFilePath");
        destinationFilePath = destination;
        logger.setStatus("Exit from setDestinationFilePath");
    }

    public final void setSourceFilePath(String sourcePath) {
        logger.setStatus(" Enter in setsourceFilePath");
        sourceFilePath = sourcePath;
        logger.setStatus(" Exit from setSourceFilePath");
    }

    /**
     * Parses progressTime and finishedAt with one pattern and returns their difference formatted
     * by timeFormatter. A null or empty timestamp returns "" at once, and a parse failure leaves
     * that date null, so the result is also "". For example, 10:00:00 AM to 10:01:30 AM gives
     * 90000 ms, which is passed on as 90 seconds.
     */
    private String getElapsedTime() {
        Long differ = null;
        try {
            logger.setStatus("Enter in differTime");
            // hh is a 12-hour field, so the am/pm marker written by the handlers is needed to tell
            // morning from afternoon when parsing.
            SimpleDateFormat simple = new SimpleDateFormat("dd-MM-yyyy G hh:mm:ss aaaa,z");

            java.util.Date ds = null;
            java.util.Date de = null;
            try {
                if (progressTime == null) {
                    return "";
                } else if (progressTime.equalsIgnoreCase("")) {
                    return "";
                }
                // progressTime is parsed before finishedAt is checked, so an event sequence
                // without an in-progress callback yields "" even after completion.
                ds = simple.parse(progressTime);
                if (finishedAt == null) {
                    return "";
                } else if (finishedAt.equalsIgnoreCase("")) {
                    return "";
                }
                de = simple.parse(finishedAt);
            } catch (java.text.ParseException error) {
                String errorStackTrace = LogUtil.stackTraceToString(error);
                this.logger.removeEntry("Exception in differTime  Error-0 " + error.getMessage() + " Stacktrace " + errorStackTrace);
            }
            if (ds != null && de != null) {
                differ = de.getTime() - ds.getTime();
            }
            logger.setStatus("QueueListner : Exit from differTime()");
        } catch (RuntimeException ex) {
            String errorStackTrace = LogUtil.stackTraceToString(ex);
            this.logger.removeEntry("Exception in differTime Error-1 " + ex.getMessage() + " Stacktrace " + errorStackTrace);
        }
        if (differ != null) {
            // Integer division drops the milliseconds, so 1999 ms is reported as 1 second.
            return timeFormatter.formatTime(differ / 1000);
        } else {
            return "";
        }
    }

    public final void setLogger(com.lordara.util.ViewController logger) {
        this.logger = logger;
    }

    public final String getStatusReason() {
        this.logger.setStatus("Enter in getStatusReason");
        this.logger.setStatus("Exit from getStatusReason");
        return statusReason;
    }

    public final String getStartTime() {
        this.logger.setStatus(" Enter in getStartTime");
        this.logger.setStatus(" Exit from getStartTime");
        return startTime;
    }

    /**
     * Returns the display text finishedText, not the parseable finishedAt used for elapsed time.
     */
    public final String getEndTime() {
        this.logger.setStatus(" Enter in getEndTime");
        this.logger.setStatus(" Exit from getEndTime");
        return finishedText;
    }

    /**
     * Maps null to "", the state clearReferences leaves, so report code reading this after cleanup
     * gets an empty string.
     */
    public final String getTotalBytesTransfer() {
        this.logger.setStatus(" Enter in getTotalBytesTransfer");
        this.logger.setStatus(" Exit from getTotalBytesTransfer");
        if (totalBytesTransferred == null) {
            totalBytesTransferred = "";
        }
        return totalBytesTransferred;
    }

    public final String getFileSize() {
        this.logger.setStatus(" Enter in getfileSize");
        this.logger.setStatus(" Exit from getfileSize");
        if (fileSize == null) {
            fileSize = "";
        }
        return fileSize;
    }

    /**
     * Both timestamps must already be set by an in-progress and a final event, or this returns "".
     */
    public final String getTotalTimeTaken() {
        this.logger.setStatus(" Enter in getTotalTimeTaken");
        this.logger.setStatus(" Exit from getTotalTimeTaken");
        return getElapsedTime();
    }

    /**
     * Reduces a callback's throwable to a short code. When e is an h_2, its getXmlMessage() text
     * is parsed and the first "Code" element's text returned. Otherwise e.toString() is parsed,
     * which normally fails as XML and ends in the catch, which returns e.toString(). A throwable
     * whose toString is the read-timeout text returns that text with a short log line.
     */
    private String getErrorCode(Throwable e) {
        this.logger.setStatus(" Enter in get Tag value (Queue Listener)");
        org.jets3t.service.h_2 ex = null;
        String errorMessage = "";
        try {
            if (e instanceof org.jets3t.service.h_2) {
                ex = (org.jets3t.service.h_2) e;
            }
            // A null XML message from an h_2 skips parsing and returns the plain toString.
            errorMessage = (ex != null) ? ex.getXmlMessage() : e.toString();
            if (errorMessage == null) {
                return e.toString();
            }
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // The error XML comes from the server; do not resolve DOCTYPEs or external entities
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            StringReader sr = new StringReader(errorMessage);
            InputSource is = new InputSource(sr);
            org.w3c.dom.Document doc = dBuilder.parse(is);
            org.w3c.dom.NodeList codeList = doc.getElementsByTagName("Code");
            // Only the first Code element is read; a null result falls back to e.toString(), so
            // callers receive a non-null string on this path.
            String errorCode = com.lordara.util.XmlDocument.getFirstText(doc, codeList.item(0));
            if (errorCode == null) {
                errorCode = e.toString();
            }
            logger.setIntValue(errorCode, 0);
            this.logger.setStatus(e.toString());
            this.logger.setStatus("Exit successfully from get Tag value (Queue Listener)");
            return errorCode;
        } catch (Exception error) {
            String errorStackTrace = LogUtil.stackTraceToString(error);
            // Matches only when the text that failed to parse was exactly the read-timeout
            // toString, such as a plain SocketTimeoutException with that message.
            if (errorMessage.equals("java.net.SocketTimeoutException: Read timed out")) {
                this.logger.setIntValue("SocketTimeoutException exception occur", 0);
                return errorMessage;
            } else {
                this.logger.removeEntry("Exception in getting Tagvalue  (Queue Listener) Error-" + error.getMessage()
                        + " Stacktrace " + errorStackTrace + " Xml : " + errorMessage);
                this.logger.setStatus("Exit unsuccessfully from get Tag value  (Queue Listener)" + error.toString()
                        + " Throwable error " + e.toString());
                return e.toString();
            }
        }
    }

    public final void setBucketName(String bucketName) {
        logger.setStatus("Enter in setBucketName");
        this.bucketName = bucketName;
        logger.setStatus("Exit from setBucketName");
    }

    /**
     * Returns true if the file's MD5 hex equals etag, or, for an etag that has a '-' or is not 32
     * characters long, if the file's length equals fileLength. A null etag, a missing file or a
     * null digest gives false, as does any exception.
     */
    private boolean isDownloadValid(String filePath) {
        logger.setStatus(" Enter in checkETag");
        boolean isValid = false;
        try {
            if (etag == null) {
                return false;
            }
            File currentFile = new File(filePath);
            if (!currentFile.exists()) {
                this.logger.setStatus("Unable to check etag as " + filePath + "file could not be found.");
                return false;
            }

            // A cancel from requestStop during this digest is expected to end here with a null
            // result, which counts as an invalid download.
            fileHasher = new com.lordara.util.FileDigester();
            byte[] hashBytes = fileHasher.digestFile(currentFile, com.lordara.util.HashAlgorithm.MD5);
            if (hashBytes == null) {
                return false;
            }
            String fileDigest = org.jets3t.service.utils.ServiceUtils.toHex(hashBytes);
            String tempEtag = etag;
            // Compared with a Collator for the default locale instead of equals; a result of 0 is
            // treated as a match.
            Collator en_US = Collator.getInstance(Locale.getDefault());
            if (en_US.compare(fileDigest, etag) == 0) {
                isValid = true;
            } else if (etag != null && (etag.contains("-") || etag.length() != 32)) {
                // A multipart upload's etag is not the file's MD5, so fall back to comparing the file size
                if (fileLength == currentFile.length()) {
                    isValid = true;
                    this.logger.selectEntry("Download file is not validated by Etag checking, but checked by file size because file on s3 is uploaded in multipart");
                }
            }
        } catch (Exception error) {
            String errorStackTrace = LogUtil.stackTraceToString(error);
            this.logger.removeEntry("Eception in checking ETAG Error-" + error.getMessage() + " Stacktrace " + errorStackTrace);
            isValid = false;
            this.logger.setStatus(" Exit in checkETag");
        }
        return isValid;
    }

    /**
     * Moves the downloaded temp file to its destination and reports whether the destination exists
     * afterwards. Up to three moves are tried: at once, after a 500 ms pause, and after a random
     * pause and repair of placeholder files in the destination's parents. A disk-full message on
     * the first failure stops the retries with false. synchronized keeps two download callbacks on
     * this listener from repairing the same path at once.
     */
    public final synchronized boolean copyFile(String validSourcePath, String destFolder) {
        logger.setStatus("Enter in copy");
        File destAgent = null;
        try {
            File sourceAgent = new File(validSourcePath);
            destAgent = new File(destFolder);
            Collator en_US = Collator.getInstance(Locale.getDefault());
            // A 38-byte object whose etag matches the sentinel value is treated as a folder placeholder.
            if (sourceAgent.isFile() && en_US.compare(sentinelValue, etag) == 0 && fileLength == 38) {
                if (!destAgent.exists()) {
                    destAgent.mkdirs();
                }
                return destAgent.exists();
            }
            // moveFileWithBackup is a LogUtil helper; any exception it throws goes into the retry
            // chain below.
            LogUtil.moveFileWithBackup(validSourcePath, destFolder);
            logger.setStatus("Return successfully from copy");

            return destAgent.exists();
        } catch (Exception error) {
            try {
                // IO failures are shown to the user through setIntValue, while other exception
                // types only reach the retry.
                if (error instanceof java.io.IOException) { // set error message in queue listner
                    logger.setIntValue(error.getMessage(), 0);
                }
                logger.setStatus("Sleep(500) before return successfully from copy");
                Thread.sleep(500);
                // The disk-full test reads the first failure's message at every retry level, so a
                // later failure with that message does not stop the chain by itself.
                if ("There is not enough space on the disk".equalsIgnoreCase(error.getMessage())) {
                    return false;
                }
                LogUtil.moveFileWithBackup(validSourcePath, destFolder);
                logger.setStatus("Return successfully from copy");
                return destAgent.exists();
            } catch (Exception tempError) {
                try {
                    if (tempError instanceof java.io.IOException) { // set error message in queue listner
                        logger.setIntValue(tempError.getMessage(), 0);
                    }
                    if ("There is not enough space on the disk".equalsIgnoreCase(error.getMessage())) {
                        return false;
                    }
                    // A random pause from 0 to 999 ms before the third attempt lets competing
                    // callbacks spread out instead of retrying together.
                    java.util.Random r = new java.util.Random();
                    logger.setStatus("Sleep(1000) while copy method in download case");
                    Thread.sleep(r.nextInt(1000));

                    File currentDir = destAgent;
                    // Content that marks a 38-byte file as a folder placeholder; compared ignoring
                    // case with the file read as a string.
                    String ids = "{E40327BF-517A-46e8-A6C3-AF51BC263F59}";
                    boolean isFolder = false;
                    // Walk up the destination path; a parent that is a folder placeholder file is replaced by a real folder
                    do {
                        // Starts at the destination's parent and climbs to the root; a destination
                        // with no parent makes new File(null) throw, which the last catch turns
                        // into false.
                        currentDir = new File(currentDir.getParent());
                        if (currentDir.isFile()) {
                            isFolder = false;
                            try {
                                // A parent file counts as a folder if it is 38 bytes with the
                                // marker content, or if it is empty and hasContentType finds the
                                // directory content type for the key's parent prefix.
                                if (currentDir.length() == 38 && org.apache.commons.io.FileUtils.readFileToString(currentDir).equalsIgnoreCase(ids)) {
                                    isFolder = true;
                                } else if (currentDir.length() == 0 && this.hasContentType("application/x-directory")) {
                                    isFolder = true;
                                }
                            } catch (Exception innerError) {
                                isFolder = false;
                                if (innerError instanceof java.io.IOException) {//Set Error message in queue listner
                                    logger.setIntValue(innerError.getMessage(), 0);
                                }
                                if ("There is not enough space on the disk".equalsIgnoreCase(error.getMessage())) {
                                    return false;
                                }
                                logger.setStatus("Exception caught in copy method in download case " + innerError.getMessage());

                            }
                            if (isFolder) {
                                try {
                                    // One retry of the delete; a second failure propagates to the
                                    // last catch, which returns false.
                                    org.apache.commons.io.FileUtils.forceDelete(currentDir);
                                } catch (IOException ignore) {
                                    org.apache.commons.io.FileUtils.forceDelete(currentDir);
                                }
                                try {
                                    // The placeholder file is gone, so mkdirs can now create the
                                    // real folder chain, and the move is tried once more; a
                                    // failure here is logged and the walk goes on upward.
                                    currentDir.mkdirs();
                                    LogUtil.moveFileWithBackup(validSourcePath, destFolder);
                                    return destAgent.exists();
                                } catch (Exception finalex) {//if move method fails in download case

                                    if (finalex instanceof java.io.IOException) {//Set Error message in queue listner
                                        logger.setIntValue(finalex.getMessage(), 0);
                                    }
                                    logger.setStatus("Exception in copy method in download case while creating temp folder " + finalex.getMessage());
                                }
                            }
                        }
                    } while (currentDir.getParent() != null);
                    // Reached when no placeholder parent was found or every repair attempt failed;
                    // an exception from this final move goes to the last catch.
                    LogUtil.moveFileWithBackup(validSourcePath, destFolder);
                    return destAgent.exists();
                } catch (Exception exx) {
                    if (exx instanceof java.io.IOException) { // set error message in queue listner
                        logger.setIntValue(exx.getMessage(), 0);
                    }
                    if ("There is not enough space on the disk".equalsIgnoreCase(error.getMessage())) {
                        return false;
                    }
                    // A known friendly message gets a short status line; otherwise the full stack
                    // trace is logged. Either way the result is false.
                    String userFriendlyError = LogUtil.getUserFriendlyMessage(exx);
                    if (userFriendlyError != null) {
                        logger.setStatus("Exception caught while moving file from source to destination - Error :" + exx.getMessage());
                    } else {
                        String errorStackTrace = LogUtil.stackTraceToString(exx);
                        logger.removeEntry(" Error in copy Stacktrace " + errorStackTrace);
                        logger.setStatus(" Error in copy ");
                    }

                    return false;
                }
            }
        }
    }

    /**
     * This event fires during deleting object process.
     */
    @Override
    public final void a(org.jets3t.service.e.d event) {
        // Delete callback. Every branch runs independently on the same event, so code 1 takes both
        // the first branch and the progress branch at the bottom; deletePanel must be set or the
        // panel calls throw and are logged by the catch.
        logger.setStatus("Enter in s3ServiceEventPerformed for Deleting Objects Event");
        try {
            if (event.a() == 1) {// Delete in process
                // progressTime is the start point that getTotalTimeTaken measures from.
                progressTime = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                logger.setCellValue(keyName + " file is being deleted from " + bucketName + ". Please wait...", deletePanel.getComboBox(), 0);
            }
            if (event.a() == 4) { // Delete cancelled
                deleteFailedCount++;
                logger.setIntValue("Deletion process has been cancelled.", 0);
                finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                finishedText = LogUtil.formatNow("");
                statusReason = "Canceled";
            }
            if (event.a() == 0) { // Deleting failed
                deleteFailedCount++;
                logger.setStatus(event.b().getMessage());
                // Either the Code element from the error XML or the exception's toString, which
                // also becomes statusReason.
                String error = getErrorCode(event.b());
                this.logger.setIntValue(error + "Deletion has been failed.", 0);
                this.logger.setIntValue(keyName + ":-" + "Deletion process has been failed.", 0);
                finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                finishedText = LogUtil.formatNow("");
                statusReason = error;
            }
            if (event.a() == 2) {// Delete completed successfully
                finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                finishedText = LogUtil.formatNow("");
                deleteSuccessCount++;
                this.logger.setIntValue(keyName + ":-" + "Deleted successfully.", 0);
                statusReason = "Completed";
                // The bar was switched to indeterminate while in progress; completion switches it
                // back.
                this.deletePanel.getProgressBar().setIndeterminate(false);
                logger.setStatus("Sleep(100) in s3ServiceEventPerformed-delete");
                // Each completion pauses the callback thread for 100 ms.
                Thread.sleep(100);
            }
            // Code 3 and the in-progress code both check for a stop request and cancel through
            // event.e(), so a stop takes effect at the next such event rather than at once.
            if (event.a() == 3 || event.a() == 1) {
                org.jets3t.service.e.ae gEvent = event.e();
                if (stopRequested) {// Stop delete has been selected
                    gEvent.cancelTask();
                }

                this.deletePanel.getProgressBar().setIndeterminate(true);
                String str = keyName + ":-" + "Deletion in process";
                this.deletePanel.getStatusLabel().setText(str);
            }
        } catch (Exception error) {
            String errorStackTrace = LogUtil.stackTraceToString(error);
            this.logger.setStatus(" Error in s3ServiceEventPerformed for Deleting Objects Event");
            this.logger.removeEntry("Error in s3ServiceEventPerformed:" + error.getMessage() + " Stacktrace " + errorStackTrace);
        }
        this.logger.setStatus("Return from s3ServiceEventPerformed for Deleting Objects Event");
    }

    /**
     * This event fires during downloading file process.
     */
    @Override
    public final void a(org.jets3t.service.e.f event) {

        // Download callback. A completion event runs the validate, move and clean-up chain,
        // failures and cancels delete the temp file at sourceFilePath, and progress events update
        // downloadPanel and the size strings.
        logger.setStatus("Return from s3ServiceEventPerformed for Download Objects Event");
        try {
            boolean downloaded = false;
            // downloaded carries first the etag check and then the move result; every exit through
            // this block sets finishedAt, finishedText and statusReason, except the part-checker
            // path.
            if (event.a() == 2) { // is download completed
                File destAgent = null;
                try {
                    logger.setIntValue(new StringBuilder("Optimizing file:").append(this.keyName).toString(), 0);
                    // The part size checker takes over the downloaded file when the panel is a part of a multipart download (it has a download id).
                    if (downloadPanel != null && downloadPanel.getPrefix() != null) {
                        // Here the part size checker takes the file and this method returns at
                        // once. There is no etag check, no move and no counter or timestamp
                        // update, unless the checker throws, which is recorded as a failure.
                        PartSizeChecker psc = new PartSizeChecker();
                        psc.super1 = this;
                        try {
                            psc.checkPartSize(sourceFilePath, downloadPanel);
                        } catch (Exception ex) {
                            this.downloadFailedCount++;
                            finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                            finishedText = LogUtil.formatNow("");
                            statusReason = ex.getMessage();
                        }
                        return;
                    }
                    // The temp file at sourceFilePath is hashed before it is moved, so a partial
                    // or corrupted download never reaches destinationFilePath.
                    downloaded = isDownloadValid(sourceFilePath);
                    if (!downloaded) { // downloaded file is not  valid 
                        downloadFailedCount++;
                        this.logger.setIntValue(new StringBuilder("File could not be downloaded completely:- ").append(this.keyName).toString(), 0);
                        logger.setIntValue(new StringBuilder("Failed to download ").append(this.keyName).toString(), 0);
                        // An invalid temp file is removed so that a later retry starts from
                        // nothing; a failed delete is only logged.
                        if (new File(sourceFilePath).exists()) {
                            try {
                                org.apache.commons.io.FileUtils.forceDelete(new File(sourceFilePath));
                            } catch (Exception ex) {
                                logger.setStatus("Exception caught while deleting files forcefully from destination- " + ex.getMessage());
                            }
                        }
                        finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                        finishedText = LogUtil.formatNow("");
                        statusReason = new StringBuilder("File could not be downloaded completely:- ").append(this.keyName).toString();
                        return;
                    }
                    // move file from source to destination
                    downloaded = this.copyFile(sourceFilePath, destinationFilePath);
                    if (downloaded) { // move completed
                        destAgent = new File(destinationFilePath);
                        // The object's timestamp is copied onto the destination only when
                        // lastModifiedTime was supplied and logger.isBusy() is true.
                        if (destAgent.exists() && lastModifiedTime != -1 && logger.isBusy()) {
                            destAgent.setLastModified(lastModifiedTime);
                        }
                        // Clears the temp file if copyFile left it, for instance after the
                        // placeholder branch, which creates a folder without moving.
                        if (new File(sourceFilePath).exists()) {
                            try {
                                org.apache.commons.io.FileUtils.forceDelete(new File(sourceFilePath));
                            } catch (Exception ex) {
                                logger.setStatus("Exception caught while deleting files forcefully from destination- " + ex.getMessage());
                            }
                        }
                        // downloadPanel is null-checked here, but the progress branch below
                        // dereferences it without a check.
                        if (this.downloadPanel != null) {
                            this.downloadPanel.getProgressBar().setValue(100);
                        }
                        this.logger.setIntValue(keyName + " has been downloaded.", 0);
                        this.downloadSuccessCount++;
                        // The progress branch set fileSize from fileLength, so completion reports
                        // the full size as transferred.
                        this.totalBytesTransferred = this.fileSize;
                        finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                        finishedText = LogUtil.formatNow("");
                        statusReason = "Completed";
                        logger.setStatus("Sleep(100) in s3ServiceEventPerformed-download");
                        Thread.sleep(100);
                    } else {  // moving file from source to destination find issue
                        this.downloadFailedCount++;
                        this.logger.setIntValue(new StringBuilder("File can not be moved from source to destination:- ").append(this.keyName).toString(), 0);
                        this.logger.setIntValue(new StringBuilder("Failed to download ").append(this.keyName).toString(), 0);
                        if (new File(sourceFilePath).exists()) {
                            try {
                                org.apache.commons.io.FileUtils.forceDelete(new File(sourceFilePath));
                            } catch (Exception ex) {
                                logger.setStatus("Exception caught while deleting files forcefully from destination- " + ex.getMessage());
                            }
                        }
                        finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                        finishedText = LogUtil.formatNow("");
                        statusReason = "File can not be moved from source to destination";
                    }
                } catch (Exception ex) {// if any other exception occure during the downloading
                    // Any exception in the completion chain counts one failure and deletes the
                    // temp file unconditionally; a missing temp file only makes forceDelete throw,
                    // which is logged.
                    this.downloadFailedCount++;
                    logger.setStatus(ex.getMessage());
                    this.logger.setIntValue(new StringBuilder("Failed to download ").append(this.keyName).toString(), 0);
                    File deleteFile = new File(sourceFilePath);
                    try {
                        org.apache.commons.io.FileUtils.forceDelete(deleteFile);
                    } catch (Exception err) {
                        logger.setStatus("Exception caught while deleting files forcefully from destination- " + err.getMessage());
                    }
                    finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                    finishedText = LogUtil.formatNow("");
                    statusReason = ex.getMessage();
                }
            }
            if (event.a() == 1) { // Download in Process
                this.logger.setIntValue("Download is in progress.", 0);
                progressTime = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
            }
            if (event.a() == 0) { // Download failed
                downloadFailedCount++;
                // getErrorCode turns the failure into a short code that decides the status reason
                // below.
                String error = getErrorCode(event.b());
                File destAgent = new File(sourceFilePath);
                if (destAgent.exists()) {
                    try {
                        org.apache.commons.io.FileUtils.forceDelete(destAgent);
                    } catch (Exception ex) {
                        logger.setStatus("Exception caught while deleting files forcefully from destination- " + ex.getMessage());
                    }
                }
                finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                finishedText = LogUtil.formatNow("");
                // Lower-casing lets codes such as "MethodNotAllowed" match; the code is then
                // replaced by a fixed explanation for the user.
                if (error.toLowerCase().contains("methodnotallowed")) {
                    this.statusReason = "Bucket Explorer can not perform restore, copy, download or ACL-update operation on selected object. This object is a delete marker, which is just a placeholder for a deleted object. ";
                } else {
                    this.statusReason = error;
                }
            }
            if (event.a() == 4) { // Download cancelled
                // A cancel counts as a failure and removes the partial temp file.
                this.downloadFailedCount++;
                this.logger.setIntValue("Downloading process has been cancelled..." + this.keyName, 0);
                File destAgent = new File(sourceFilePath);
                if (destAgent.exists()) {
                    try {
                        org.apache.commons.io.FileUtils.forceDelete(destAgent);
                    } catch (Exception ex) {
                        logger.setStatus("Exception caught while deleting files forcefully from destination- " + ex.getMessage());
                    }
                }
                finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                finishedText = LogUtil.formatNow("");
                statusReason = "Canceled";
            }
            // Progress is measured against fileLength, not against a total from the event. For
            // example, 5,000,000 of 20,000,000 bytes gives (5,000,000 * 100) / 20,000,000 = 25,
            // truncated toward zero. With fileLength 0, per stays 0, which avoids division by
            // zero.
            if (event.a() == 3 || event.a() == 1) {
                org.jets3t.service.e.ae gEvent = event.e();
                long l = this.fileLength;
                String totalSizeStr = LogUtil.formatBytes(Double.valueOf(l)); // total file size
                long bytesTransferred = gEvent.getBytesTransferred();
                String totalSizeytesExpected = LogUtil.formatBytes(Double.valueOf(bytesTransferred)); // download bytes
                int per = 0;
                if (l != 0) {
                    per = (int) ((bytesTransferred * 100) / l);
                }
                // If formatBytes returns null, the label falls back to the raw byte count printed
                // as a double.
                if (totalSizeytesExpected == null) {
                    totalSizeytesExpected = String.valueOf(Double.valueOf(bytesTransferred));
                }
                // Cancellation is only requested below 100%, so a transfer that has already
                // finished is not cut off.
                if (per < 100 && stopRequested) { // Download cancel pressed
                    gEvent.cancelTask();
                }
                String str = "";
                if (gEvent.isTimeRemainingAvailable()) {
                    // The remaining time is shown as an absolute value with the word "spent".
                    long remaining = Math.abs(gEvent.getTimeRemaining());
                    String timeRemaining = timeFormatter.formatTime(remaining) + " spent";
                    downloadPanel.getTimeLabel().setText(timeRemaining);
                }
                boolean avg = gEvent.isBytesTransferredInfoAvailable();
                if (avg) {
                    long averageSpeed = gEvent.getBytesPerSecond();
                    String strAvg = LogUtil.formatBytes(Double.valueOf(averageSpeed));

                    str = "(" + strAvg + "/sec)";
                }
                downloadPanel.getStatusLabel().setText("Downloaded " + totalSizeytesExpected + " out of " + totalSizeStr + " " + str);
                this.downloadPanel.getPercentLabel().setText("File is downloading:-" + this.keyName);
                downloadPanel.getProgressBar().setValue(per);
                // Written on every progress event, so completion and the report getters see the
                // latest values.
                fileSize = totalSizeStr;
                totalBytesTransferred = totalSizeytesExpected;
            }
        } catch (Exception error) {
            String errorStackTrace = LogUtil.stackTraceToString(error);
            this.logger.setStatus("Error in s3ServiceEventPerformed for Download Objects Event");
            this.logger.removeEntry(" s3ServiceEventPerformed()" + error.getMessage() + " Stacktrace " + errorStackTrace);
        }
        logger.setStatus(" return successfully from s3ServiceEvent for Download Objects Event");
    }

    /**
     * This event fires during the upload file process.
     */
    @Override
    public final void a(org.jets3t.service.e.c event) {
        // Upload callback. Code 2 marks completion, 0 failure, 1 in progress, 4 cancel, and 3
        // carries byte progress; uploadPanel must be set before any of them.
        logger.setStatus(" Enter in s3ServiceEvent for CreateObjectsEvent");
        try {
            if (event.a() == 2) {//Upload completed
                uploadSuccessCount++;
                this.uploadPanel.getProgressBar().setValue(100);
                this.uploadPanel.getSizeLabel().setText(new StringBuilder("File is ").append(this.completedVerb).append(":-").append(this.keyName).toString());
                // The completion line shows fileSize on both sides, since the transfer is done.
                this.uploadPanel.getStatusLabel().setText(this.completedVerb + " " + this.fileSize + " out of " + this.fileSize);
                logger.setIntValue(keyName + " has been uploaded.", 0);
                finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                finishedText = LogUtil.formatNow("");
                this.totalBytesTransferred = this.fileSize;
                logger.setStatus("Sleep(100) in s3ServiceEventPerformed-createobject-1");
                Thread.sleep(100);
                statusReason = "Completed";
            }
            if (event.a() == 0) {//Upload failed
                uploadFailedCount++;
                String errorMessage = getErrorCode(event.b());
                logger.setIntValue("Uploading failed: " + keyName, 0);
                finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                finishedText = LogUtil.formatNow("");
                // The short code from getErrorCode is prefixed for the status reason.
                statusReason = new StringBuilder("S3 Exception: ").append(errorMessage).toString();
            }
            if (event.a() == 1) {//Upload in progress
                logger.setIntValue(" Upload is in progress.", 0);
                // Sets the start of the elapsed time that getTotalTimeTaken reports.
                progressTime = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
            }
            if (event.a() == 4) {//Upload cancelled
                // A cancel counts as a failed upload.
                uploadFailedCount++;
                logger.setIntValue("Uploading cancelled..." + keyName, 0);
                finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                finishedText = LogUtil.formatNow("");
                statusReason = "Cancelled";
            }
            if (event.a() == 3) {
                org.jets3t.service.e.ae gEvent = event.e();

                // Two stop sources apply to uploads. The multipart task handle's stop state is checked
                // only when the panel has a non-empty bucket name and a handle (a single-part upload
                // has none), and it also supplies statusReason.
                // stopRequested is honoured only below 100%.
                if(this.uploadPanel.getBucketName()!=null && !this.uploadPanel.getBucketName().equalsIgnoreCase("")){

                if (this.uploadPanel.getTaskHandle() != null && this.uploadPanel.getTaskHandle().isStopped()) {
                    statusReason = this.uploadPanel.getTaskHandle().stopReason;
                    gEvent.cancelTask();
                }
                }
                // Unlike downloads, the percentage uses the event's own total. For example,
                // 3,145,728 of 4,194,304 bytes gives 75.
                long totalBytes = gEvent.getBytesTotal();
                String totalsize = LogUtil.formatBytes(Double.valueOf(totalBytes));
                long transferredBytes = gEvent.getBytesTransferred();
                String byteTransfered = LogUtil.formatBytes(Double.valueOf(transferredBytes));
                int per = 0;
                if (totalBytes != 0) {
                    per = (int) ((transferredBytes * 100) / totalBytes);
                }
                if (per < 100 && stopRequested) {
                    gEvent.cancelTask();
                }
                if (byteTransfered == null) {
                    byteTransfered = String.valueOf(Double.valueOf(transferredBytes));
                }
                String str = "";
                if (gEvent.isTimeRemainingAvailable()) {
                    // The value is used as given, with no absolute value unlike the download
                    // branch, and labelled "left".
                    long remaining = gEvent.getTimeRemaining();
                    String timeRemaining = timeFormatter.formatTime(remaining) + " left";
                    uploadPanel.getTimeLabel().setText(timeRemaining);
                }
                boolean avg = gEvent.isBytesTransferredInfoAvailable();
                if (avg) {
                    long averageSpeed = gEvent.getBytesPerSecond();
                    String strAvg = LogUtil.formatBytes(Double.valueOf(averageSpeed));
                    str = "(" + strAvg + "/sec)";
                }
                uploadPanel.getStatusLabel().setText(this.completedVerb + " " + byteTransfered + " out of " + totalsize + " " + str);
                uploadPanel.getSizeLabel().setText("File is " + this.inProgressVerb + ":-" + keyName);
                uploadPanel.getProgressBar().setValue(per);
                // Draws the percentage text on the bar, for example "75%".
                uploadPanel.getProgressBar().setStringPainted(true);
                uploadPanel.getProgressBar().setString(per + "%");
                fileSize = totalsize;
                totalBytesTransferred = byteTransfered;
                logger.setStatus("Sleep(100) in s3ServiceEventPerformed-createobject-2");
                // Every progress event pauses the callback for 100 ms, which also limits how often
                // the panel is refreshed.
                Thread.sleep(100);
                logger.setStatus("Return from s3ServiceEventPerformed for CreateObjectsEvent");
            }
        } catch (Exception error) {
            String errorStackTrace = LogUtil.stackTraceToString(error);
            logger.setStatus(" Error in s3ServiceEventPerformed for CreateObjectsEvent");
            logger.removeEntry("Exception in s3ServiceCreateObjectEventPerformed" + error.getMessage() + " Stacktrace " + errorStackTrace);
        }
    }

    /**
     * This event fires during the copy process and updates the status messages shown to the user.
     */
    @Override
    public final void a(org.jets3t.service.e.a event) {
        // Copy callback. Counters, messages and timestamps follow the other handlers, and
        // completedVerb and inProgressVerb from setOperationLabels pick the wording; copyPanel
        // must be set for the completion branch.
        logger.setStatus(" Enter in s3ServiceEvent for CopyObjectsEvent");
        try {
            if (event.a() == 2) {
                copySuccessCount++;
                logger.setCellValue(keyName + " file is being copied from " + bucketName + ". Please wait...", copyPanel.getComboBox(), 0);
                logger.setIntValue(keyName + " has been " + completedVerb, 0);
                finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                finishedText = LogUtil.formatNow("");
                logger.setStatus("Sleep(100) in s3ServiceEventPerformed-copyobject");

                Thread.sleep(100);
                statusReason = "Completed";
            }
            if (event.a() == 0) {
                copyFailedCount++;
                Throwable exception = event.b();
                org.jets3t.service.h_2 s3ex = null;
                // s3ex stays null unless the failure is an h_2; only then can its error message
                // replace the code below.
                if (exception instanceof org.jets3t.service.h_2) {
                    s3ex = (org.jets3t.service.h_2) exception;
                }
                String error = getErrorCode(exception);
                logger.setIntValue(completedVerb + " failed: " + keyName, 0);
                finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                finishedText = LogUtil.formatNow("");
                // The code "InvalidRequest" alone says little, so the exception's own error
                // message is used in its place.
                if (error.equalsIgnoreCase("InvalidRequest")) {
                    error = s3ex.getErrorMessage();
                }
                statusReason = new StringBuilder("S3 Exception: ").append(error).toString();
            }
            if (event.a() == 1) {
                logger.setIntValue(inProgressVerb + " in progress", 0);
                // Start point for the elapsed time of the copy.
                progressTime = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
            }
            if (event.a() == 4) {// copy cancelled
                copyFailedCount++;
                logger.setIntValue(inProgressVerb + " cancelled..." + keyName, 0);
                finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                finishedText = LogUtil.formatNow("");
                statusReason = "Canceled";
            }
            if (event.a() == 3) {
                org.jets3t.service.e.ae gEvent = event.e();
                // Only code 3 checks stopRequested here, so a stop waits for the next such event.
                if (stopRequested) {
                    gEvent.cancelTask();
                }
                logger.setStatus("Return from s3ServiceEventPerformed for CopyObjectsEvent");
            }
        } catch (Exception error) {
            String errorStackTrace = LogUtil.stackTraceToString(error);
            logger.setStatus(" Error in s3ServiceEventPerformed for CopyObjectsEvent");
            logger.removeEntry("Exception in s3ServiceCopyEventPerformed " + error.getMessage() + " Stacktrace " + errorStackTrace);
        }
    }

    /**
     * This event fires during the ACL update process and updates the status messages shown to the user.
     */
    @Override
    public final void a(org.jets3t.service.e.af event) {
        // ACL-update callback. It follows the copy handler but writes to the ACL counters, uses
        // copyPanel for its completion message, and maps method-not-allowed codes to the fixed
        // explanation as the download handler does.
        logger.setStatus(" Enter in s3ServiceEvent for CopyObjectsEvent");
        try {
            if (event.a() == 2) {//if callback from update acl is success
                aclUpdateSuccessCount++;
                logger.setCellValue(keyName + " file is being updated from " + bucketName + ". Please wait...", copyPanel.getComboBox(), 0);
                logger.setIntValue(keyName + " has been " + completedVerb, 0);
                finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                finishedText = LogUtil.formatNow("");
                logger.setStatus("Sleep(100) in s3ServiceEventPerformed-copyobject");

                Thread.sleep(100);
                statusReason = "Completed";
            }

            if (event.a() == 0) {//if callback from update acl failed
                aclUpdateFailedCount++;
                String error = getErrorCode(event.b());
                logger.setIntValue(completedVerb + " failed: " + keyName, 0);
                finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                finishedText = LogUtil.formatNow("");
                // Lower-casing catches any capitalisation of the method-not-allowed code before it
                // replaces the status reason.
                if (error.toLowerCase().contains("methodnotallowed")) {
                    statusReason = "Bucket Explorer can not perform restore, copy, download or ACL-update operation on selected object. This object is a delete marker, which is just a placeholder for a deleted object. ";
                } else {
                    statusReason = new StringBuilder("S3 Exception: ").append(error).toString();
                }
            }

            if (event.a() == 1) {
                logger.setIntValue(inProgressVerb + " in progress", 0);
                progressTime = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
            }

            if (event.a() == 4) {// cancel call back
                // Cancels count as ACL-update failures, so getFailedCount(ACLUpdate) includes
                // them.
                aclUpdateFailedCount++;
                logger.setIntValue(inProgressVerb + " cancelled..." + keyName, 0);
                finishedAt = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                finishedText = LogUtil.formatNow("");
                statusReason = "Canceled";
            }

            if (event.a() == 3) {//method invoke when aclupdate process is stopping by cancel
                org.jets3t.service.e.ae gEvent = event.e();
                if (stopRequested) {//Cancel request is occurred
                    gEvent.cancelTask();
                }
                logger.setStatus("Return from s3ServiceEventPerformed for CopyObjectsEvent");
            }
        } catch (Exception error) {
            String errorStackTrace = LogUtil.stackTraceToString(error);
            logger.setStatus(" Error in s3ServiceEventPerformed for CopyObjectsEvent");
            logger.removeEntry("Exception in s3ServiceUpdateAclEventPerformed in QueueListener" + error.getMessage() + " Stacktrace " + errorStackTrace);
        }
    }

    /**
     * Sets the flag that progress callbacks read before cancelling their task, and cancels any
     * running digest so that isDownloadValid ends early and reports the download as invalid.
     */
    public final void requestStop() {
        stopRequested = true;
        if (fileHasher != null) // Cancel has been request stop hash computation
        {
            fileHasher.cancel();
        }
    }

    /**
     * Takes the text of keyName before its last '/', passes it with a c.x built from
     * downloadPanel's bucket name to s3Service.b, and compares the result's content type ignoring
     * case. A key without '/' makes substring(0, -1) throw, so the result is false, as it is for
     * any other exception.
     */
    private boolean hasContentType(String contentType) {
        try {
            String validKey = keyName.substring(0, keyName.lastIndexOf('/'));
            org.jets3t.service.c.ab objectDetailAgent = s3Service.b(new org.jets3t.service.c.x(downloadPanel.getBucketName()), validKey);
            com.lordara.util.SequenceCounters.nextCounterD();
            if (objectDetailAgent.getContentType().equalsIgnoreCase(contentType)) {
                return true;
            }
            return false;
        } catch (Exception error) {
            String errorStackTrace = LogUtil.stackTraceToString(error);
            this.logger.removeEntry("Exception in showing StatisticsPanel Error-" + error.getMessage() + " Stacktrace " + errorStackTrace);
            return false;
        }
    }

    /**
     * Nulls every reference so that a finished listener holds no panels, service or strings.
     * Counters, fileLength and stopRequested are kept, getFileSize and getTotalBytesTransfer
     * return "", and most other methods throw once logger is null.
     */
    public final void clearReferences() {
        keyName = null;
        sourceFilePath = null;
        destinationFilePath = null;
        fileSize = null;
        totalBytesTransferred = null;
        bucketName = null;
        progressTime = null;
        finishedAt = null;
        startTime = null;
        finishedText = null;
        logger = null;
        inProgressVerb = null;
        completedVerb = null;
        statusReason = null;
        uploadPanel = null;
        downloadPanel = null;
        deletePanel = null;
        copyPanel = null;
        etag = null;
        fileHasher = null;
        s3Service = null;
    }
}
