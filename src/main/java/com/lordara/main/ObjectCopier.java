/*
 * Copies one object, or one part of a multipart copy, from a source bucket to a destination bucket
 * and records the outcome as a status, a reason and a report table. A caller sets the logger,
 * passes a TransferJob to init, runs startCopy, reads getStatus, getStatusReason and
 * getReportData, and finally calls clear. startCopy drives performCopy. performCopy checks
 * cancellation, permissions and a cached MD5 marker, then looks up both sides through an index or
 * the service. It then skips, declares the objects identical or copies, staging the source first
 * when the accounts differ. Most paths end in createQueueReport, which turns the QueueListener's
 * counts and reason into reportData. stop sets the volatile cancelled flag, which performCopy
 * polls between steps.
 */
package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.S3Operation;
import com.lordara.util.SequenceCounters;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.util.Hashtable;

import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import com.lordara.util.TransferStatus;

/**
 * Keeps the state of one copy in fields: init fills them from a TransferJob and performCopy
 * rewrites them as it runs, so the getters return meaningful values only after startCopy has
 * returned.
 */
public final class ObjectCopier
{

    /**
     * Starts as the job's bucket. For a cross-account single-object copy, performCopy replaces it
     * with the system bucket the source was staged into, and the copy and report then use the
     * replaced value.
     */
    String sourceBucket;
    /**
     * Rewritten together with sourceBucket to the staged key when a cross-account copy stages the
     * source first.
     */
    String sourceObject;
    /**
     * Null until performCopy builds the copy's QueueListener or a fallback one is built for the
     * report; stop only reaches a listener that already exists.
     */
    private QueueListener queueReport;
    private String destBucket;
    private String destObject;
    /**
     * Set by stop and read by checkCancelled; volatile makes a write from one thread visible to
     * the thread running performCopy.
     */
    private volatile boolean cancelled;
    /**
     * Filled from TransferJob.getService() and used for every destination-side call; startCopy
     * hands it back to the panel's owner when it finishes.
     */
    private g_2 destService;
    /**
     * Filled from TransferJob.getDestService() and used for every source-side call: object
     * details, ACLs and the access key comparison.
     */
    g_2 sourceService;
    /**
     * Cast to QueuePanel in many places, so the object must be a QueuePanel or those casts throw
     * ClassCastException; init replaces it with the job's progress listener.
     */
    ViewController logger;
    /**
     * Read throughout performCopy and updated with the staged bucket and key on a cross-account
     * copy; clear sets it to null.
     */
    private TransferJob copyParams;
    private TransferStatus status;
    /**
     * Replaced wholesale by createQueueReport. checkCancelled writes StatusReason into whichever
     * table is current, which is the constructor's empty one if no report has been built yet.
     */
    private Hashtable reportData;
    /**
     * Set to an empty string before each report, so the ETAG entry in reportData is empty on the
     * paths shown.
     */
    private String etag;
    private String reportId;
    private String statusReason;
    /**
     * ACL returned by S3ObjectManager.getAccessControlList and passed to copyObjectToWorkArea when
     * a cross-account single-object copy stages the source.
     */
    private org.jets3t.service.a.a_2 objectAcl;
    /**
     * identicalCount, processedCount, successCount and skippedCount only grow. Identical results,
     * skips, cancellations, interruptions, fallback reports and the QueueListener's copy counts
     * each add to them.
     */
    private int identicalCount;
    private int processedCount;
    private int successCount;
    private int skippedCount;
    /**
     * Empty until the destination is found. It then holds SkipToALL, OverWriteToALL or whatever
     * QueuePanel.askOverwrite returns. Skip and OverWrite are also matched, ignoring case.
     */
    private String overwriteMode;
    /**
     * sourceEtag/sourceSize and destEtag/destSize record a failed lookup as null and -1;
     * isEtagMatched treats a null as a mismatch.
     */
    private String sourceEtag;
    private String destEtag;
    private long sourceSize;
    private long destSize;
    /**
     * startTime and timestamp are set at the start of performCopy, each from LogUtil.formatNow,
     * and stay null if it never gets that far; startTime seeds every QueueListener.
     */
    private String startTime;
    private String timestamp;
    /**
     * Taken from TransferJob.getVersionId(). A non-null value marks this copy as one part of a
     * multipart upload, and most log lines append the part number only then.
     */
    String uploadId;
    /**
     * -1 means no part number. startCopy and some log lines test copyParams.getPartNumber()
     * against -1 rather than checking uploadId.
     */
    private int partNumber;

    /**
     * Gives every field a starting value: empty strings for names, null services and listener,
     * zero counts, -1 for partNumber, and an empty reportData so checkCancelled can write to it
     * before any report exists.
     */
    public ObjectCopier()
    {
        sourceBucket = "";
        sourceObject = "";
        queueReport = null;
        destBucket = "";
        destObject = "";
        cancelled = false;
        destService = null;
        sourceService = null;
        logger = null;
        copyParams = null;
        status = null;
        reportData = new Hashtable();
        etag = "";
        reportId = "";
        statusReason = "";
        objectAcl = null;
        identicalCount = 0;
        processedCount = 0;
        successCount = 0;
        skippedCount = 0;
        overwriteMode = "";
        sourceEtag = null;
        destEtag = null;
        sourceSize = 0L;
        destSize = 0L;
        startTime = null;
        timestamp = null;
        uploadId = null;
        partNumber = -1;
    }

    /**
     * Must be called before init, because init's first step and its error handler both call
     * logger; init then swaps in the job's own progress listener.
     */
    public final void setLogger(ViewController viewcontroller)
    {
        logger = viewcontroller;
    }

    /**
     * Only raises the flag and forwards requestStop to an existing QueueListener. Work already
     * inside a service call runs on until performCopy next calls checkCancelled.
     */
    public final void stop()
    {
        try
        {
            cancelled = true;
            if(queueReport != null)
                queueReport.requestStop();
        }
        catch(RuntimeException runtimeexception)
        {
            String stackTrace = LogUtil.stackTraceToString(runtimeexception);
            logger.removeEntry((new StringBuilder(" Exception while stopCopy Error- ")).append(runtimeexception.getMessage()).append("Stacktrace ").append(stackTrace).toString());
        }
    }

    /**
     * Copies the job's buckets, keys, services, version id and part number into fields. A
     * RuntimeException, for example from a null job, is reported and leaves the fields it had not
     * reached with their earlier values.
     */
    public final void init(TransferJob transferjob)
    {
        try
        {
            logger.setStatus("Enter in initCopyControls.");
            copyParams = transferjob;
            sourceBucket = copyParams.getBucketName();
            sourceObject = copyParams.getObjectKey();
            destBucket = copyParams.getDestBucket();
            destObject = copyParams.getDestKey();
            // From here on logger is the job's listener, not the one given to setLogger, and it
            // must be a QueuePanel for performCopy's casts.
            logger = copyParams.getProgressListener();
            destService = copyParams.getService();
            sourceService = copyParams.getDestService();
            // The version id is stored as uploadId and also prefixes the LogUtil.cache keys ending
            // in _FAILEDREASON and _FullIdentical.
            uploadId = copyParams.getVersionId();
            partNumber = copyParams.getPartNumber();
        }
        catch(RuntimeException runtimeexception)
        {
            String stackTrace = LogUtil.stackTraceToString(runtimeexception);
            logger.removeEntry((new StringBuilder("Exception in initializing CopyControls Error-")).append(runtimeexception.getMessage()).append("Stacktrace ").append(stackTrace).toString());
        }
    }

    /**
     * Null before startCopy, and still null when the destination exists and the overwrite answer
     * is neither a skip nor an overwrite; otherwise Failed, Skipped, Identical or Success.
     */
    public final TransferStatus getStatus()
    {
        return status;
    }

    /**
     * Returns the table built by the last successful createQueueReport call, the constructor's
     * empty table if none succeeded, or null after clear.
     */
    public final Hashtable getReportData()
    {
        return reportData;
    }

    public final String getStatusReason()
    {
        return statusReason;
    }

    /**
     * Runs performCopy and turns any Throwable it lets out, Errors included, into a Failed status
     * carrying the Throwable's message. The finally block returns both services to the panel's
     * owner and builds a report if no listener exists.
     */
    public final void startCopy()
    {
        try
        {
            logger.setIntValue((new StringBuilder("Enter in start Copy -")).append(sourceObject).append(copyParams.getPartNumber() != -1 ? partNumber + "." : ".").toString(), 0);
            performCopy();
        }
        catch(Throwable throwable)
        {
            status = TransferStatus.Failed;
            statusReason = throwable.getMessage();
            String stackTrace = LogUtil.stackTraceToString(new Exception(throwable));
            logger.removeEntry((new StringBuilder("Exception in startCopy source Object")).append(sourceObject).append(throwable.getMessage()).append("StackTrace ").append(stackTrace).toString());
        }
        finally
        {
            // Runs after a failure too, so the services are released on every exit; both casts
            // require logger to be a QueuePanel.
            logger.selectEntry((new StringBuilder("Ending Copy - ")).append(sourceObject).append(uploadId != null ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString());
            ((QueuePanel)logger).owner.release(destService);
            ((QueuePanel)logger).owner.release(sourceService);
            try
            {
                // performCopy's own finally normally leaves a listener behind. This branch covers
                // an exception thrown before or inside that fallback and builds the same report
                // with the reason known so far.
                if(queueReport == null)
                {
                    queueReport = new QueueListener(startTime);
                    logger.setIntValue((new StringBuilder("Creating Queue report(fs) - for ")).append(sourceObject).append(uploadId != null ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                    queueReport.setProgressTime(timestamp);
                    queueReport.logger = logger;
                    queueReport.setBucketName(sourceBucket);
                    queueReport.resetCounts(ActionType.Copy);
                    queueReport.setKeyName(sourceObject);
                    queueReport.setOperationLabels("Copy");
                    try
                    {
                        // A formatting failure is ignored, leaving finishedText unset and
                        // timestamp at its earlier value.
                        queueReport.finishedText = timestamp = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                    }
                    catch(Exception exception) { }
                    queueReport.statusReason = statusReason;
                    // Counts this outcome as processed once, just as performCopy's fallback does.
                    processedCount++;
                    createQueueReport(sourceBucket, sourceObject);
                    logger.setIntValue((new StringBuilder("Created Queue report(fs) - for ")).append(sourceObject).append(uploadId != null ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                }
            }
            catch(Exception exception1)
            {
                String s1 = LogUtil.stackTraceToString(exception1);
                logger.removeEntry((new StringBuilder("Exception in startCopy source Object")).append(sourceObject).append(uploadId != null ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").append(exception1.getMessage()).append("StackTrace ").append(s1).toString());
            }
        }
    }

    /**
     * Reads source size and ETag from the panel's bucket index instead of the service. Any
     * exception stores -1 and null, reports the miss and returns false.
     */
    private boolean loadSourceIndexInfo()
    {
        QueuePanel queuepanel = (QueuePanel)logger;
        logger.setIntValue((new StringBuilder("Getting size and Etag from index for source object- ")).append(sourceObject).append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
        try
        {
            sourceSize = queuepanel.bucket.getSize(sourceObject);
            sourceEtag = queuepanel.bucket.getEtag(sourceObject);
        }
        catch(Exception exception)
        {
            String stackTrace = LogUtil.stackTraceToString(exception);
            logger.removeEntry((new StringBuilder("Exception while  getting index detail for source ")).append(exception.getMessage()).append(" Stacktrace ").append(stackTrace).append(" Cause ").append(exception.getCause()).append(" ").append(sourceObject).append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString());
            sourceSize = -1L;
            sourceEtag = null;
            logger.setIntValue((new StringBuilder("Not found size and Etag for - ")).append(sourceObject).append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
            return false;
        }
        logger.setIntValue((new StringBuilder("Found size and Etag from index for source object- ")).append(sourceObject).append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
        return true;
    }

    /**
     * Only the job, names, listener, logger, status, report and reason are set to null; counters,
     * keys and services are kept. A later startCopy would fail on the null logger.
     */
    public final void clear()
    {
        if(copyParams != null)
            copyParams = null;
        sourceBucket = null;
        destBucket = null;
        queueReport = null;
        overwriteMode = null;
        logger = null;
        status = null;
        reportData = null;
        reportId = null;
        statusReason = null;
    }

    /**
     * Fetches source size and ETag from sourceService. The lookup passes copyParams.getMessage()
     * as an extra first argument only when the cached Sourceversoning flag is true (always so on a
     * retry) and that message is non-empty. Only the exception type i from that package is caught
     * here; other exceptions pass up to performCopy and fail the copy.
     */
    private boolean fetchSourceObjectDetails()
    {
        try
        {
            String s = null;
            // The flag is a string in LogUtil.cache, and the test below ignores case, so TRUE and
            // true both select the extra argument.
            if(LogUtil.cache.containsKey("Sourceversoning"))
                s = (String)LogUtil.cache.get("Sourceversoning");
            if(copyParams.isRetry())
                s = "true";
            logger.setIntValue((new StringBuilder("Getting size and Etag for source object- ")).append(sourceObject).append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
            org.jets3t.service.c.ab objectdetail;
            if(s != null && s.equalsIgnoreCase("true") && copyParams.getMessage() != null && !copyParams.getMessage().equalsIgnoreCase(""))
                objectdetail = sourceService.b(copyParams.getMessage(), sourceBucket, sourceObject);
            else
                objectdetail = sourceService.b(new org.jets3t.service.c.x(sourceBucket), sourceObject);
            // Reached only after the lookup returned, so only successful source lookups advance
            // this counter.
            SequenceCounters.nextCounterD();
            sourceSize = objectdetail.getContentLength();
            sourceEtag = objectdetail.getETag();
            logger.setIntValue((new StringBuilder("Got size and Etag for source object- ")).append(sourceObject).append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
        }
        catch(org.jets3t.service.i i1)
        {
            // A user-friendly message is shown without a stack trace, otherwise the full trace is
            // reported; either way the size becomes -1 and the ETag null.
            String s1;
            if((s1 = LogUtil.getUserFriendlyMessage(i1)) != null)
            {
                logger.selectEntry(s1);
                logger.setStatus((new StringBuilder("Getting object detail for -")).append(sourceObject).append("at Source-Stacktrace ").append(i1.toString()).toString());
            } else
            {
                String s2 = LogUtil.stackTraceToString(i1);
                logger.removeEntry((new StringBuilder("Getting object detail for -")).append(sourceObject).append("at Source- Stacktrace ").append(s2).toString());
            }
            sourceEtag = null;
            sourceSize = -1L;
            logger.setIntValue((new StringBuilder("Not found size and Etag for source object- ")).append(sourceObject).append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
            return false;
        }
        return true;
    }

    /**
     * Reads destination size and ETag from the panel's backupRunner index. On an exception it does
     * not fall back to the service: it stores -1 and null and returns false, so performCopy treats
     * the destination as absent and copies.
     */
    private boolean fetchDestIndexInfo()
    {
        QueuePanel queuepanel = (QueuePanel)logger;
        logger.setIntValue((new StringBuilder("Getting size and Etag from index details for destination object - ")).append(destObject).append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
        try
        {
            destSize = queuepanel.backupRunner.getSize(destObject);
            destEtag = queuepanel.backupRunner.getEtag(destObject);
        }
        catch(Exception exception)
        {
            String stackTrace = LogUtil.stackTraceToString(exception);
            logger.removeEntry((new StringBuilder("Exception while  getting index detail for destination ")).append(exception.getMessage()).append(" Stacktrace ").append(stackTrace).append(" Cause ").append(exception.getCause()).append(" ").append(destObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString());
            destSize = -1L;
            destEtag = null;
            return false;
        }
        logger.setIntValue((new StringBuilder("Got size and Etag from index details for destination object - ")).append(destObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
        return true;
    }

    /**
     * Looks the destination up through destService. Any h_2 from that call, whatever its code, is
     * read as the object not existing. Any other Throwable also returns false, without resetting
     * the size and ETag.
     */
    private boolean fetchDestObjectDetails()
    {
        try
        {
            org.jets3t.service.c.ab objectdetail = null;
            try
            {
                logger.setIntValue((new StringBuilder("Geting size and Etag for destination object - ")).append(destObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
                objectdetail = destService.a(destBucket, destObject);
                SequenceCounters.nextCounterD();
            }
            catch(h_2 s3ServiceException)
            {
                logger.setStatus((new StringBuilder("Getting object detail for -")).append(destObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").append("at destination (Copy)-  ").append(s3ServiceException.toString()).toString());
                destEtag = null;
                destSize = -1L;
                logger.selectEntry((new StringBuilder("Object ")).append(destObject).append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").append(" does not exist at destination bucket ").append(destBucket).toString());
                return false;
            }
            destSize = objectdetail.getContentLength();
            destEtag = objectdetail.getETag();
            logger.setIntValue((new StringBuilder("Got size and Etag for destination object - ")).append(destObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
        }
        catch(Throwable throwable)
        {
            logger.removeEntry((new StringBuilder("Exception in get destination object ")).append(destObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").append("Error-").append(throwable.getMessage()).append("Stacktrace ").toString());
            return false;
        }
        return true;
    }

    // True when the part is already in the multipart upload with the expected size
    private boolean isPartAlreadyUploaded(int i, boolean isPart, long multiPartSize) throws h_2
    {
        // Lists the parts of upload uploadId for destObject and finds the first listed entry whose
        // number equals i; that entry alone decides. For example, with multiPartSize 5242880, a
        // listed size of 5242880 gives true, 1048576 gives false, and no entry gives false.
        org.jets3t.service.c.ad multiPartObject[] = null;
        boolean found = false;
        long uploadedPartSize = -1L;
        // Without a destService nothing is listed and the method returns false.
        if(destService != null)
            try
            {
                logger.selectEntry((new StringBuilder("Getting list of upload objects Detail for copy.")).append(destObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString());
                try
                {
                    multiPartObject = destService.d(destBucket, destObject, uploadId);
                }
                catch(h_2 s3ServiceException)
                {
                    // Only the nosuchupload code, in any case, escapes. It is rethrown wrapped,
                    // caught by the outer handler, reported and wrapped again, so performCopy
                    // fails the copy. Other codes leave the list null and the method returns
                    // false.
                    if(s3ServiceException.getErrorCode().equalsIgnoreCase("nosuchupload"))
                        throw new h_2(s3ServiceException);
                }
                catch(Exception exception1)
                {
                    // Any non-h_2 failure of the listing ends the check with false; the finally
                    // block still reports completion.
                    logger.addEntry((new StringBuilder("Exception caught when getting list parts of file ")).append(destObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").append(" for bucket -Copy ").append(destBucket).toString(), "on");
                    logger.addEntry((new StringBuilder("Check multi part copy object file ")).append(destObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").append(" Error ").append(exception1.toString()).toString(), "on");
                    return false;
                }
                // Part numbers come back as strings and are parsed. A non-numeric one throws
                // NumberFormatException, which the outer catch reports, and found stays false.
                for(int j = 0; multiPartObject != null && j < multiPartObject.length; j++)
                    if(Integer.parseInt(multiPartObject[j].a()) == i)
                    {
                        uploadedPartSize = multiPartObject[j].c();
                        if(uploadedPartSize == multiPartSize)
                        {
                            found = true;
                            break;
                        }
                        found = false;
                        break;
                    }

            }
            catch(h_2 s3ServiceException1)
            {
                logger.addEntry((new StringBuilder("S3 Service Exception while checking multi part copy object file -2 ")).append(destObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").append(" Error ").append(s3ServiceException1.toString()).toString(), "on");
                throw new h_2(s3ServiceException1);
            }
            catch(Exception exception)
            {
                logger.addEntry((new StringBuilder("Check multi part copy object file -2 ")).append(destObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").append(" Error ").append(exception.toString()).toString(), "on");
            }
            finally
            {
                logger.selectEntry((new StringBuilder("list of upload objects Detail for copy.")).append(destObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").append("-done").toString());
            }
        return found;
    }

    /**
     * Applies only to multipart copies whose handler has been stopped, for example by the MD5
     * mismatch branch of performCopy. It counts the copy as processed and marks it Failed; both
     * callers then replace the handler's stopReason with Interrupted Multipart.
     */
    private boolean checkInterruptedMultipart()
    {
        if(uploadId != null && !uploadId.equalsIgnoreCase("") && copyParams.getHandler().isStopped())
        {
            processedCount++;
            statusReason = copyParams.getHandler().stopReason;
            status = TransferStatus.Failed;
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * The order of steps is: MD5 marker, cancellation, service and permission checks, the
     * multipart ETag check, destination and source lookups, the overwrite decision, the identical
     * checks, then staging, ACL handling and the copy, and last the report. Early returns before
     * the QueueListener exists still get a report from the finally block.
     */
    private void performCopy()
    {
        // Holds the ETag comparison result; it stays false when the destination was not found,
        // which keeps the copy branch open.
        boolean copyReturns = false;
        try
        {
            // Set before any check so that every report, fallback ones included, carries a start
            // time.
            startTime = LogUtil.formatNow("");
            timestamp = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
            logger.setIntValue((new StringBuilder("Start Copy operation for object ")).append(sourceObject).append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
            // A marker that a copy with the same version id left in LogUtil.cache after an MD5
            // mismatch fails this copy at once, without any service call. The == test matches
            // because that branch stores this same string literal.
            if(LogUtil.cache.containsKey((new StringBuilder()).append(copyParams.getVersionId()).append("_FAILEDREASON").toString()) && LogUtil.cache.get((new StringBuilder()).append(copyParams.getVersionId()).append("_FAILEDREASON").toString()) == "MD5MISMATCH")
            {
                statusReason = "File Get Changed (MD5 mismatched)";
                status = TransferStatus.Failed;
                logger.setIntValue(statusReason, 0);
                return;
            }
            // checkCancelled itself records Failed and Cancelled, so a bare return is enough here.
            if(checkCancelled())
            {
                return;
            }
            if(destService == null)
            {
                status = TransferStatus.Failed;
                statusReason = "Destination Service not available";
                return;
            }
            if(sourceService == null)
            {
                status = TransferStatus.Failed;
                statusReason = "Source Service not available";
                return;
            }
            // Either BucketCopy or ObjectCopy permission on the source bucket is enough; the copy
            // is refused as Access Denied only when both are missing.
            if(!((QueuePanel)logger).currentBucket.hasPermission(sourceBucket, S3Operation.BucketCopy) && !((QueuePanel)logger).currentBucket.hasPermission(sourceBucket, S3Operation.ObjectCopy))
            {
                logger.setIntValue("You do not have the permission to Copy Object", 0);
                status = TransferStatus.Failed;
                statusReason = "Access Denied";
                return;
            }
            logger.setStatus("CopyObjectPerform has been invoked ");
            // Here the reason is replaced with Interrupted, while the first check leaves
            // Cancelled.
            if(checkCancelled())
            {
                statusReason = "Interrupted";
                logger.setIntValue((new StringBuilder("Copy Object get interrupted - source object ")).append(sourceObject).append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
                return;
            }
            if(checkInterruptedMultipart())
            {
                logger.setIntValue((new StringBuilder("Multipart Copy get Interrupted for source object ")).append(sourceObject).append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
                statusReason = "Interrupted Multipart";
                return;
            }
            boolean partExists = false;
            boolean sourceInIndex = false;
            boolean destInIndex = false;
            QueuePanel queueSource = (QueuePanel)logger;
            boolean destFound;
            // For a multipart part, the source's current ETag must match the checksum stored in
            // the job. The source is fetched fresh for each part, so any part started after the
            // source changes sees the new ETag. getBytes can throw a checked exception that lands
            // in the catch below.
            if(uploadId != null)
            {
                logger.setIntValue((new StringBuilder("Getting Object details of source object ")).append(sourceObject).append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
                org.jets3t.service.c.ab objectdetail = sourceService.a(sourceBucket, sourceObject);
                // Both sides go through the same org.jets3t.service.utils.ServiceUtils.toHex call, so they are
                // compared in one form. A difference fails the whole multipart job, not just this
                // part.
                if(!org.jets3t.service.utils.ServiceUtils.toHex(objectdetail.getETag().getBytes("UTF-8")).equals(org.jets3t.service.utils.ServiceUtils.toHex(copyParams.getChecksum())))
                {
                    // On a mismatch the handler is stopped so copies sharing it fail through
                    // checkInterruptedMultipart, destService.g is called with the upload id (a
                    // failure there is only reported), and MD5MISMATCH is stored once under the
                    // version id.
                    logger.selectEntry((new StringBuilder("MD5 of the Part is found mismatched, May be due to file get updated. So whole process getting failed. File : ")).append(sourceObject).toString());
                    copyParams.getHandler().setStopped(true);
                    copyParams.getHandler().setStopReason("File Get Changed (MD5 mismatched)");
                    try
                    {
                        destService.g(destBucket, destObject, uploadId);
                    }
                    catch(h_2 s3serviceception)
                    {
                        logger.addEntry((new StringBuilder("Unable to delete part uploaded by multipart operation for file_UFF ")).append(sourceObject).append("error").append(s3serviceception.toString()).toString(), "on");
                    }
                    statusReason = "File Get Changed (MD5 mismatched)";
                    status = TransferStatus.Failed;
                    logger.setIntValue(statusReason, 0);
                    if(!LogUtil.cache.containsKey((new StringBuilder()).append(copyParams.getVersionId()).append("_FAILEDREASON").toString()))
                        LogUtil.cache.put((new StringBuilder()).append(copyParams.getVersionId()).append("_FAILEDREASON").toString(), "MD5MISMATCH");
                    return;
                }
            }
            logger.setIntValue((new StringBuilder("Checking existence of the object ")).append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
            // The index is used only when backupRunner exists, is not still loading, and holds the
            // destination key. Otherwise the destination is looked up through the service.
            if(queueSource.backupRunner == null || !queueSource.backupRunner.isIdle())
                sourceInIndex = queueSource.backupRunner == null ? false : queueSource.backupRunner.hasObject(destObject);
            // Despite their names, sourceInIndex refers to the destination key in backupRunner's
            // index, and destInIndex below refers to the source key in the bucket index.
            if(sourceInIndex)
                destFound = fetchDestIndexInfo();
            else
                destFound = fetchDestObjectDetails();
            // Source size and ETag are needed only for comparison with an existing destination, so
            // they are fetched only when one was found.
            if(destFound)
            {
                if(queueSource.bucket == null || !queueSource.bucket.isIdle())
                    destInIndex = queueSource.bucket == null ? false : queueSource.bucket.hasObject(sourceObject);
                // On a retry the source is always fetched from the service, and the result
                // replaces destFound, so a failed source lookup makes the code treat the
                // destination as absent and copy again. Otherwise the bucket index is used when it
                // holds sourceObject, and a failed lookup just leaves -1 and null.
                if(copyParams.isRetry())
                    destFound = fetchSourceObjectDetails();
                else
                if(destInIndex)
                    loadSourceIndexInfo();
                else
                    fetchSourceObjectDetails();
            }
            boolean partUploaded = false;
            if(checkCancelled())
            {
                return;
            }
            // Multipart parts check the stop flag again and then ask whether this part number is
            // already uploaded with copyParams.getSize() bytes; an h_2 from that check fails the
            // whole copy.
            if(uploadId != null)
            {
                if(checkInterruptedMultipart())
                {
                    statusReason = "Interrupted Multipart";
                    return;
                }
                logger.setIntValue((new StringBuilder("Checking existance of part ")).append(sourceObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
                partUploaded = isPartAlreadyUploaded(partNumber, true, copyParams.getSize());
            }
            if(destFound)
            {
                logger.setIntValue((new StringBuilder("Object exist at destination ")).append(destObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
                // A cancelled job that is not paused skips with the reason Skipped, and a
                // cancelled but paused job overwrites. Otherwise a running queue overwrites, and
                // in any other case the user is asked through QueuePanel.askOverwrite with empty
                // texts.
                if(copyParams.isCancelled())
                {
                    if(!copyParams.isPaused())
                    {
                        overwriteMode = "SkipToALL";
                        statusReason = "Skipped";
                    } else
                    {
                        overwriteMode = "OverWriteToALL";
                    }
                } else
                if(queueSource.isRunning())
                    overwriteMode = "OverWriteToALL";
                else
                    overwriteMode = QueuePanel.askOverwrite(queueSource, "", "");
                if(checkCancelled())
                    return;
                // Both skip answers mark the version id as fully identical in LogUtil.cache, the
                // same key the identical branches set.
                if(overwriteMode.equalsIgnoreCase("SkipToALL"))
                {
                    skippedCount++;
                    status = TransferStatus.Skipped;
                    String key = (new StringBuilder()).append(copyParams.getVersionId()).append("_FullIdentical").toString();
                    LogUtil.cache.put(key, Boolean.valueOf(true));
                    return;
                }
                if(overwriteMode.equalsIgnoreCase("Skip"))
                {
                    skippedCount++;
                    status = TransferStatus.Skipped;
                    String key = (new StringBuilder()).append(copyParams.getVersionId()).append("_FullIdentical").toString();
                    LogUtil.cache.put(key, Boolean.valueOf(true));
                    return;
                }
                // Quick comparison: when the queue is not running and the panel is active, equal
                // sizes alone count as identical. For example, a 2048-byte source and a 2048-byte
                // destination give Identical without any ETag comparison.
                if(!queueSource.isRunning() && queueSource.active && sourceSize == destSize)
                {
                    identicalCount++;
                    status = TransferStatus.Identical;
                    String key = (new StringBuilder()).append(copyParams.getVersionId()).append("_FullIdentical").toString();
                    LogUtil.cache.put(key, Boolean.valueOf(true));
                    logger.selectEntry((new StringBuilder("Quick Comparer found ")).append(sourceObject).append(" identical").toString());
                    return;
                }
                if(checkCancelled())
                    return;
                // ETags are compared ignoring case. A null from a failed lookup never matches, so
                // the copy goes ahead; the reason is then cleared before any earlier value can
                // leak into the report.
                copyReturns = isEtagMatched();
                statusReason = "";
                if(copyReturns)
                {
                    logger.setIntValue((new StringBuilder("Etag matched of Object ")).append(sourceObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
                    if(queueSource.isRunning())
                        statusReason = "The version you are trying to restore is already same as latest version.";
                    else
                        statusReason = "Identical";
                    identicalCount++;
                    status = TransferStatus.Identical;
                    String key = (new StringBuilder()).append(copyParams.getVersionId()).append("_FullIdentical").toString();
                    LogUtil.cache.put(key, Boolean.valueOf(true));
                    return;
                }
            }
            if(checkCancelled())
                return;
            // A part found already uploaded with the right size counts as identical when the panel
            // is active; unlike the single-object branches, no _FullIdentical key is written.
            if(uploadId != null && partUploaded && queueSource.active)
            {
                identicalCount++;
                status = TransferStatus.Identical;
                return;
            }
            // By operator precedence this reads: (an overwrite was chosen and the ETags differ) or
            // the destination is absent. When the destination exists and the answer is anything
            // else, nothing is copied and status stays as it was, but the report below is still
            // built.
            if((overwriteMode.equalsIgnoreCase("OverWriteToALL") || overwriteMode.equalsIgnoreCase("OverWrite")) && !copyReturns || !destFound)
            {
                // The job's message serves as the source version id for both the ACL lookup and
                // the copy.
                String versionId = copyParams.getMessage();
                boolean DiffrentAccount = false;
                // Accounts are told apart by comparing the two services' access keys, ignoring
                // case. A difference selects the staging path and stops version ids from being
                // passed to the copy.
                if(!sourceService.a().getAccessKey().equalsIgnoreCase(destService.a().getAccessKey()))
                {
                    logger.setIntValue((new StringBuilder("S3 copy operation between different account ")).append(sourceObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
                    DiffrentAccount = true;
                    // For a single object in another account, the source is first copied into a
                    // work area of the system bucket with the ACL from getAccessControlList.
                    // sourceBucket, sourceObject and the job are then pointed at that staged copy,
                    // so the copy and the report use it. Multipart parts skip the staging.
                    if(uploadId == null)
                    {
                        S3ObjectManager sourceS3Copy = new S3ObjectManager(sourceService, logger);
                        if(checkCancelled())
                            return;
                        logger.setIntValue((new StringBuilder("ACL is preparing to set on source object to copy in workarea of system bucket ")).append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                        objectAcl = sourceS3Copy.getAccessControlList(destService, sourceBucket, destBucket);
                        if(checkCancelled())
                            return;
                        logger.setIntValue((new StringBuilder("Object is being copy to workarea of  system bucket ")).append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                        sourceS3Copy.copyObjectToWorkArea(versionId, sourceBucket, sourceObject, copyParams.getPrefix(), objectAcl);
                        logger.setIntValue((new StringBuilder("Object copied to workarea of  system bucket ")).append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                        String newSourceBucket = sourceS3Copy.getSystemBucketName(sourceBucket);
                        copyParams.setBucketName(newSourceBucket);
                        copyParams.setObjectKey(sourceS3Copy.getDestinationKey());
                        sourceBucket = newSourceBucket;
                        sourceObject = sourceS3Copy.getDestinationKey();
                    }
                }
                // When a single object overwrites an existing destination, the destination is
                // first copied aside with copyObjectToVersions. Across accounts the destination's
                // own ACL is used; within one account it is the source's ACL, read through the
                // versionId overload when versionId is non-empty.
                org.jets3t.service.a.a_2 destAcl = null;
                if(uploadId == null && destFound)
                    if(DiffrentAccount)
                    {
                        S3ObjectManager destS3Copy = new S3ObjectManager(destService, logger);
                        if(checkCancelled())
                            return;
                        logger.setIntValue((new StringBuilder("Getting object acl for destination object ")).append(destObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                        destAcl = destService.d(new org.jets3t.service.c.x(destBucket), destObject);
                        logger.setIntValue((new StringBuilder("Copying object to system bucket for destination object ")).append(destObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                        destS3Copy.copyObjectToVersions(destBucket, destObject, destAcl);
                        logger.setIntValue((new StringBuilder("Copied object to system bucket (Different Acccount) successfully for destination object ")).append(destObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                    } else
                    {
                        S3ObjectManager sourceS3Copy = new S3ObjectManager(sourceService, logger);
                        if(checkCancelled())
                            return;
                        logger.setIntValue((new StringBuilder("Getting object acl for source object ")).append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                        try
                        {
                            if(versionId != null && !versionId.equalsIgnoreCase(""))
                                destAcl = sourceService.a(versionId, new org.jets3t.service.c.x(sourceBucket), sourceObject);
                            else
                                destAcl = sourceService.d(new org.jets3t.service.c.x(sourceBucket), sourceObject);
                            SequenceCounters.nextCounterB();
                        }
                        catch(h_2 s3ServiceException)
                        {
                            logger.removeEntry((new StringBuilder("Exception caught while getting object acl for source object ")).append(sourceObject).append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").append(" Exception  ").append(s3ServiceException.getErrorMessage()).toString());
                        }
                        if(checkCancelled())
                            return;
                        // Within one account a missing ACL aborts the copy, and the thrown message
                        // becomes the failure reason through the catch below.
                        if(destAcl == null)
                        {
                            logger.setIntValue((new StringBuilder("ACL no found before copy to system bucket version folder ")).append(sourceObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
                            statusReason = "Unable to set copy object into system bucket's version folder";
                            throw new Exception(statusReason);
                        }
                        sourceS3Copy.copyObjectToVersions(destBucket, destObject, destAcl);
                        logger.setIntValue((new StringBuilder("Copied object in to system version folder ")).append(sourceObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
                        logger.setIntValue((new StringBuilder("Copied object to system bucket (Same Account) successfully for destination object ")).append(destObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                    }
                // The single entry carries the destination key and, after the owner step, destAcl,
                // which is still null when no existing destination was handled.
                org.jets3t.service.c.ab userids[] = new org.jets3t.service.c.ab[1];
                // A fresh QueueListener is created for each copy attempt and given the job. Once
                // it exists the finally block builds no fallback report, so a return after this
                // point leaves reportData as it was.
                queueReport = new QueueListener(startTime);
                queueReport.setLogger(logger);
                queueReport.setBucketName(sourceBucket);
                queueReport.resetCounts(ActionType.Copy);
                queueReport.setKeyName(sourceObject);
                queueReport.setOperationLabels("Copy");
                queueReport.setCopyPanel(copyParams);
                userids[0] = new org.jets3t.service.c.ab(destObject);
                try
                {
                    // An existing destAcl may get a new owner before the copy. Without
                    // AppConfig.useFixedOwner it is compared with destService.K(null), and only
                    // when the K(destBucket) probe succeeds. With it, AppConfig.fixedOwnerName and
                    // fixedOwnerId are used when the ids differ. Any exception is reported and the
                    // copy continues.
                    if(destAcl != null)
                    {
                        logger.setIntValue((new StringBuilder("Setting owner Id to source object acl ")).append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                        if(!AppConfig.useFixedOwner)
                        {
                            boolean exp = false;
                            try
                            {
                                destService.K(destBucket);
                            }
                            catch(Exception s3serviceException)
                            {
                                exp = true;
                            }
                            if(!exp && !destAcl.a().b().equalsIgnoreCase(destService.K(null).b()))
                                destAcl.a(destService.K(null));
                        } else
                        if(AppConfig.useFixedOwner && !destAcl.a().b().equalsIgnoreCase(AppConfig.fixedOwnerId))
                            destAcl.a(new org.jets3t.service.c.ac(AppConfig.fixedOwnerName, AppConfig.fixedOwnerId));
                        logger.setIntValue((new StringBuilder("Set owner Id successfuly to source object acl ")).append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                    }
                }
                catch(Exception exception)
                {
                    logger.setIntValue((new StringBuilder("Checking existance of part ")).append(sourceObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").toString(), 0);
                    logger.removeEntry((new StringBuilder("Unable to get Onwer Id for Service ")).append(sourceObject).append(" ").append(uploadId != null ? (new StringBuilder(" PartNumber -")).append(partNumber).toString() : "").append(" Error ").append(exception.getMessage()).toString());
                }
                userids[0].setAcl(destAcl);
                // Version ids are passed only within one account. Across accounts the staged copy
                // is read instead, and parts pass the message straight to the part call.
                String versionIds[] = null;
                if(!DiffrentAccount && versionId != null)
                {
                    versionIds = new String[1];
                    versionIds[0] = versionId;
                }
                boolean copied = false;
                Object destVersionId = null;
                // Single objects go through an org.jets3t.service.e.m built on destService and
                // queueReport. An exception there is only reported and leaves copied false, so the
                // failure reason comes from queueReport.
                if(uploadId == null)
                {
                    org.jets3t.service.e.m s3MultiService = new org.jets3t.service.e.m(destService, queueReport);
                    if(checkCancelled())
                        return;
                    logger.setIntValue((new StringBuilder("Copying object from source bucket")).append(sourceBucket).append(" to destinaiton bucket ").append(destBucket).append(" for object ").append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                    try
                    {
                        copied = s3MultiService.a(sourceBucket, destBucket, new String[] {
                            sourceObject
                        }, userids, versionIds, false);
                    }
                    catch(Exception exception2)
                    {
                        logger.setIntValue((new StringBuilder("Multi Service - Copying object from source bucket")).append(sourceBucket).append(" to destinaiton bucket ").append(destBucket).append(" for object ").append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                    }
                    logger.setIntValue(copied ? "Copied" : (new StringBuilder("Coundn't Copy object from source bucket")).append(sourceBucket).append(" to destinaiton bucket ").append(destBucket).append(" for object ").append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                    // An InvalidObjectState failure starts the restore flow. The lock on the panel
                    // lets one copy at a time show the dialog, and the first answer is stored in
                    // overwriteFlag, pauseLimit or failed so that later copies reuse it.
                    if(!copied && queueReport.statusReason.contains("InvalidObjectState"))
                    {
                        QueuePanel mainFrame = (QueuePanel)logger;
                        RestoreStatisticsPanel restoreDialog = null;
                        // Defaults to 1, and a non-numeric daysField entry keeps that default.
                        int restoreDays = 1;
                        synchronized(mainFrame)
                        {
                            if(!mainFrame.overwriteFlag && !mainFrame.failed)
                            {
                                restoreDialog = RestoreStatisticsPanel.getInstance(logger);
                                restoreDialog.showRestorePanel(mainFrame.frame, "Restore Glacier Object", sourceBucket, sourceObject, "1", false);
                                try
                                {
                                    restoreDays = Integer.parseInt(restoreDialog.daysField.getText());
                                }
                                catch(NumberFormatException numberexception) { }
                                // dialogOpen stores the entered value as pauseLimit for later
                                // copies; refreshing sets failed, so later copies skip the dialog.
                                if(restoreDialog.dialogOpen)
                                {
                                    mainFrame.overwriteFlag = true;
                                    mainFrame.pauseLimit = restoreDays;
                                } else
                                if(restoreDialog.refreshing)
                                    mainFrame.failed = true;
                            } else
                            {
                                restoreDays = mainFrame.pauseLimit;
                            }
                        }
                        // A restore is queued when the stored choice is set or this copy's dialog
                        // reports dbReady; the copy itself still ends Failed.
                        if(mainFrame.overwriteFlag || restoreDialog != null && restoreDialog.dbReady)
                            ((QueuePanel)logger).getTransferInfo().queueRestore(sourceObject, restoreDays, true);
                    }
                } else
                {
                    // A part is copied with one destService call carrying the upload id, part
                    // number, source location, the job's byte counts and its message. copied
                    // becomes true only if the call returns; an exception goes to the catch below.
                    logger.setIntValue((new StringBuilder("Part is copying started for object ")).append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                    destService.a(uploadId, destBucket, destObject, Integer.valueOf(partNumber), sourceBucket, sourceObject, (String)null, (String)null, (String)null, (String)null, Long.valueOf(copyParams.getBytesDone()), Long.valueOf(copyParams.getTotalBytes()), copyParams.getMessage());
                    logger.setIntValue((new StringBuilder("Part has copied started for object ")).append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                    copied = true;
                }
                // Reached after both copy branches, whether or not copied is true.
                SequenceCounters.nextCopyCounter();
                // The listener's reason is used when it is non-blank; otherwise the generic Failed
                // is used.
                if(!copied)
                {
                    status = TransferStatus.Failed;
                    if(queueReport != null && queueReport.statusReason != null && !queueReport.statusReason.trim().equalsIgnoreCase(""))
                        statusReason = queueReport.statusReason;
                    else
                        statusReason = "Failed";
                } else
                {
                    status = TransferStatus.Success;
                    statusReason = "Copied";
                    try
                    {
                        // After a cross-account success a CopyDeleteThread is started with this
                        // instance. If starting it throws, the reason is replaced but the status
                        // stays Success.
                        if(DiffrentAccount)
                        {
                            CopyDeleteThread deleterThread = new CopyDeleteThread(this);
                            deleterThread.start();
                        }
                    }
                    catch(RuntimeException runtimeexception)
                    {
                        statusReason = runtimeexception.getMessage();
                        String stackTrace = LogUtil.stackTraceToString(runtimeexception);
                        logger.removeEntry((new StringBuilder("Exception in CopyObjectPerform Error-")).append(runtimeexception.getMessage()).append("Stacktrace ").append(stackTrace).toString());
                    }
                }
                // Adds the listener's copy counts; processedCount takes the failed count here.
                successCount += queueReport.getSuccessCount(ActionType.Copy);
                processedCount += queueReport.getFailedCount(ActionType.Copy);
            }
            // Built for every path that reaches the end of the try, the no-copy branch included.
            // etag and reportId are cleared first, so reportData carries an empty ETAG and ID.
            try
            {
                etag = "";
                reportId = "";
                logger.setIntValue((new StringBuilder("Creating Queue report for ")).append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                createQueueReport(sourceBucket, sourceObject);
                logger.setIntValue((new StringBuilder("Created Queue report for ")).append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").append("- completed ").toString(), 0);
            }
            catch(Exception exception)
            {
                String s1 = LogUtil.stackTraceToString(exception);
                logger.removeEntry((new StringBuilder("Exception in CopyObjectPerform Error-")).append(exception.getMessage()).append("Stacktrace ").append(s1).toString());
            }
            ((org.jets3t.service.impl.rest.a.g)destService).z().closeIdleConnections(10L);
            ((org.jets3t.service.impl.rest.a.g)sourceService).z().closeIdleConnections(10L);
            logger.setStatus("return from copyObjectPerform ");
        }
        catch(Exception exception3)
        {
            // A user-friendly message becomes the reason as is. Otherwise the raw exception
            // message is used, with an extra line for a shut-down connection factory and a stack
            // trace except for the oversized copy source message. Either way the copy ends Failed.
            String s3;
            if((s3 = LogUtil.getUserFriendlyMessage(exception3)) != null)
            {
                statusReason = s3;
            } else
            {
                if(exception3.getMessage() != null && exception3.getMessage().contains("The specified copy source is larger than the maximum allowable size for a copy source: 5368709120"))
                {
                    statusReason = exception3.getMessage();
                } else
                {
                    if(exception3.getMessage() != null && exception3.getMessage().contains("Connection factory has been shutdown"))
                    {
                        logger.selectEntry((new StringBuilder("S3 connection has been shutdown - failed copy")).append(sourceObject).append("- completed ").append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString());
                    }
                    String s4 = LogUtil.stackTraceToString(exception3);
                    logger.removeEntry((new StringBuilder(" Exception in")).append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").append("- completed copyObjectPerform Error-").append(exception3.getMessage()).append("Stacktrace ").append(s4).toString());
                }
                statusReason = exception3.getMessage();
            }
            status = TransferStatus.Failed;
            etag = "";
            reportId = "";
        }
        finally
        {
            // Every exit path leaves a queue report behind
            try
            {
                LogUtil.formatNow("");
            }
            catch(Exception exception1) { }
            // Fallback report for paths that never created a listener, such as the early returns
            // and exceptions before the copy step. It copies the known reason into the listener so
            // that createQueueReport keeps it.
            if(queueReport == null)
            {
                logger.setIntValue((new StringBuilder("Creating Queue report (f) for ")).append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".").toString(), 0);
                queueReport = new QueueListener(startTime);
                queueReport.setProgressTime(timestamp);
                queueReport.setLogger(logger);
                queueReport.setBucketName(sourceBucket);
                queueReport.resetCounts(ActionType.Copy);
                queueReport.setKeyName(sourceObject);
                queueReport.setOperationLabels("Copy");
                try
                {
                    queueReport.finishedText = timestamp = LogUtil.formatNow("dd-MM-yyyy G hh:mm:ss aaaa,z");
                }
                catch(Exception exception2) { }
                queueReport.statusReason = statusReason;
                processedCount++;
                createQueueReport(sourceBucket, sourceObject);
                logger.setIntValue((new StringBuilder("Created Queue report (f) for ")).append(sourceObject).append(copyParams.getPartNumber() != -1 ? (new StringBuilder(" PartNumber  ")).append(partNumber).append(".").toString() : ".-Completed").toString(), 0);
            }
        }
    }

    /**
     * Builds a new reportData table from the listener and the fields. A non-empty reason on
     * queueReport replaces statusReason. On any exception, the previous reportData stays in place.
     */
    private void createQueueReport(String bucketName, String objectName)
    {
        try
        {
            logger.setStatus("Enter in create Queue report.");
            if(queueReport == null)
            {
                queueReport = new QueueListener(startTime);
                queueReport.logger = logger;
            }
            Hashtable dataHash = new Hashtable();
            // A missing user.name becomes an empty string because Hashtable rejects null values.
            // The same rule means a null startTime or end time throws below and lands in the
            // catch.
            String s = System.getProperty("user.name");
            if(s == null)
                s = "";
            dataHash.put("UserName", s);
            if(bucketName != null)
                dataHash.put("BucketName", bucketName);
            if(objectName != null)
                dataHash.put("ObjectName", objectName);
            dataHash.put("StartTime", startTime);
            dataHash.put("EndTime", queueReport.getEndTime());
            dataHash.put("TotalTimeTaken", queueReport.getTotalTimeTaken());
            if(queueReport != null && queueReport.getStatusReason() != null && !queueReport.getStatusReason().equalsIgnoreCase(""))
                statusReason = queueReport.getStatusReason();
            if(statusReason == null)
                statusReason = "";
            dataHash.put("StatusReason", statusReason);
            if(etag == null)
                etag = "";
            if(reportId == null)
                reportId = "";
            if(etag != null)
                dataHash.put("ETAG", etag);
            if(reportId != null)
                dataHash.put("ID", reportId);
            // Status depends only on the listener's success count, not on the status field, so any
            // outcome the listener did not count as a copy success is reported as Failed.
            if(queueReport.getSuccessCount(ActionType.Copy) > 0)
                dataHash.put("Status", "Success");
            else
                dataHash.put("Status", "Failed");
            reportData = dataHash;
            logger.setStatus("Exit from create Queue report.");
        }
        catch(Exception exception)
        {
            // Failures are only reported: as a user-friendly message, as a SimpleDB store failure
            // when retries were exceeded, or as a full stack trace.
            String errorMessage;
            if((errorMessage = LogUtil.getUserFriendlyMessage(exception)) != null)
            {
                logger.setIntValue(errorMessage, 0);
                logger.setStatus(errorMessage);
                return;
            }
            errorMessage = exception.toString();
            if(errorMessage.contains("Number of retries exceeded "))
            {
                logger.selectEntry((new StringBuilder("Unable to store queue report for object ")).append(objectName).append(" on SimpleDB. ").toString());
                logger.setStatus((new StringBuilder("Unable to store queue report for object ")).append(objectName).append(" on SimpleDB. ").toString());
            } else
            {
                String s2 = LogUtil.stackTraceToString(exception);
                logger.removeEntry((new StringBuilder("Exception while creating Queue Report for copy queue ")).append(exception.getMessage()).append(" Stacktrace ").append(s2).append("Cause ").append(exception.getCause()).toString());
            }
        }
    }

    /**
     * True only when both ETags are known and equal ignoring case; for example abc and ABC match,
     * while a null on either side does not.
     */
    private boolean isEtagMatched()
    {
        logger.setStatus("Enter in Match Etag.");
        boolean result = false;
        try
        {
            if(sourceEtag != null && destEtag != null && sourceEtag.equalsIgnoreCase(destEtag))
                result = true;
            logger.setStatus("Exit from match Etag.");
        }
        catch(Exception exception)
        {
            String stackTrace = LogUtil.stackTraceToString(exception);
            logger.removeEntry((new StringBuilder("Exception in isMatchETAG Error-")).append(exception.getMessage()).append("Stacktrace ").append(stackTrace).toString());
        }
        return result;
    }

    /**
     * On cancellation it counts the copy as processed, marks it Failed with reason Cancelled and
     * writes that reason into the current reportData, so callers only need to return.
     */
    private boolean checkCancelled()
    {
        if(cancelled)
        {
            processedCount++;
            status = TransferStatus.Failed;
            statusReason = "Cancelled";
            reportData.put("StatusReason", statusReason);
            return true;
        } else
        {
            return false;
        }
    }
}
