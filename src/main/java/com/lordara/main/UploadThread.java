/*
 * Uploads one queued local file or folder, or one part of a multipart upload, and records the
 * outcome for the queue report. setFrame must run first, then initUploadControls copies the task
 * settings from a TaskData. startUpload checks permission and existence, then hands a file to
 * uploadObject or a directory to uploadFolderWithReport. createUploadObjects decides whether the
 * file is skipped, identical or failed, or prepares the object that uploadObject sends. Outcomes
 * stay in status, statusReason and reportFields. Parts of one upload share hashes, ACLs and
 * markers through LogUtil.cache under keys that start with the upload id.
 */
package com.lordara.main;

import com.lordara.util.AccessLevel;
import com.lordara.util.AppConfig;
import com.lordara.util.AppConfigBase;
import com.lordara.util.FileDigester;
import com.lordara.util.HashAlgorithm;
import com.lordara.util.MakeBucketDefault;
import com.lordara.util.MimeTypes;
import com.lordara.util.RangeInputStream;
import com.lordara.util.S3Operation;
import com.lordara.util.SequenceCounters;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.io.FileUtils;
import org.jets3t.service.g_2;
import org.jets3t.service.utils.RestUtils;
import org.jets3t.service.utils.ServiceUtils;
import org.jets3t.service.h_2;
import org.jets3t.service.c.x;
import org.jets3t.service.c.ab;
import org.jets3t.service.c.ad;
import org.jets3t.service.e.m;
import com.lordara.util.TransferStatus;

public final class UploadThread extends Thread
{
    /**
     * Grant rows deserialized from the bucket defaults' SerializedACLs. buildDefaultAcl appends
     * them after any canned rows. When this list is non-null, a default ACL is built even for
     * objects that already exist.
     */
    private ArrayList defaultAcls = null;
    /**
     * overwriteAll and skipAll are set together by setOverwriteOptions and are read only when the
     * object already exists. See the combinations in createUploadObjects.
     */
    private boolean overwriteAll = false;
    private boolean skipAll = false;
    /**
     * Replaced from the task in initUploadControls. uploadObject re-reads it from controls when it
     * is null before a send.
     */
    private g_2 s3Service = null;
    private x bucket = null;
    /**
     * Key under which existence, index size and part listings are checked. createUploadObjects
     * sets it for each file.
     */
    private String objectKey = "";
    /**
     * QueueListener for the current send. A new one is made for each send, and createQueueReport
     * reads its counts and times. stopUpload asks it to stop.
     */
    private QueueListener report = null;
    /**
     * Digester of the running full-file hash. It is kept in a field so that stopUpload can cancel
     * a long digest.
     */
    private FileDigester hasher = null;
    /**
     * Set by stopUpload and cleared by initUploadControls. checkCancelled turns it into a Failed
     * status with reason Cancelled at each checkpoint.
     */
    private boolean stopped = false;
    /**
     * Hex MD5 values known for the remote object, gathered from the index ETag, the lordara-md5
     * metadata and each hash this instance sends. verifyHash treats any match as identical. The
     * list is not reset between files.
     */
    private Vector knownHashes = new Vector();
    /**
     * Counters keep running across every file handled by this instance. createQueueReport uses
     * failedCount to decide the report's Status.
     */
    private int uploadedCount = 0;
    private boolean htmlFlag = false;
    private boolean reducedRedundancy = false;
    private int identicalCount = 0;
    private int failedCount = 0;
    /**
     * Accumulates report.getSuccessCount(ActionType.Upload) after each send of a file or folder
     * marker.
     */
    private int bytesTransferred = 0;
    private int skippedCount = 0;
    private boolean started = false;
    /**
     * Overwrite decision for an existing object, read from the frame settings under queueKey or
     * taken from the prompt. The values OverWriteToALL, SkipToALL and Skip are compared ignoring
     * case.
     */
    private String userChoice = "";
    /**
     * Metadata map of the remote object, filled by fetchObjectDetails. When it is non-null,
     * buildHeaders copies its user entries onto the new upload.
     */
    private Map remoteMetadata = null;
    /**
     * Task headers from controls.getMetadata(). buildHeaders applies them last, so they win over
     * bucket defaults and preserved metadata on equal keys.
     */
    private Hashtable customHeaders = null;
    private ViewController frame = null;
    /**
     * Label given to each QueueListener through setOperationLabels.
     */
    private String operationName = "Upload";
    private TaskData controls = null;
    /**
     * Outcome of the current file. It is null until decided, then Missing, Failed, Skipped,
     * Identical or Success. The finally block of startUpload reports a null status as a failure.
     */
    private TransferStatus status = null;
    /**
     * Row for the queue report. Failure paths put only StatusReason into it, while
     * createQueueReport replaces the whole table.
     */
    private Hashtable reportFields = new Hashtable();
    /**
     * CustomeHeaders table from the bucket defaults. buildHeaders applies it first.
     */
    private Hashtable bucketCustomHeaders = null;
    /**
     * Becomes Public only when the defaults' Default entry reads Public. A null value together
     * with null defaultAcls means no default ACL is built.
     */
    private AccessLevel defaultCannedAcl = null;
    /**
     * Settings key under which a stored OverWriteToALL or SkipToALL choice is read and written
     * back.
     */
    private String queueKey = "";
    /**
     * request-id metadata of the last sent object. When it is non-empty, it also serves as the
     * name prefix of the temp copy.
     */
    private String requestId = "";
    private String statusReason = "";
    /**
     * Comes from controls.getStatus(). It names the temp subfolder, and in lower case the workarea
     * prefix of part keys.
     */
    private String workareaName = "";
    /**
     * File that is actually hashed and sent when set: the temp copy, the path from
     * controls.getContentType() for parts, or the source file when copy-to-temp is off.
     */
    private File tempFile = null;
    /**
     * Timestamp string set by startUpload and handed to every QueueListener created during that
     * call.
     */
    String workDir = null;
    /**
     * Comes from controls.getName(). A non-empty value puts every method into multipart-part mode;
     * many checks test either this field or controls.getName().
     */
    private String uploadId = null;
    /**
     * Part number taken from controls.getRetryCount(). It stays -1 until initUploadControls runs.
     */
    private int partNo = -1;

    /**
     * getUserMetadata drops these keys when carrying an existing object's metadata over, so only
     * user headers survive. The match is case-sensitive.
     */
    private static final List SYSTEM_HEADERS = Arrays.asList(new String[] {
        "lordara-md5", "lordara-user", "lordara-filelastmodifieddate", "lordara-sha1",
        "Content-Length", "Content-MD5(Base64)", "Content-MD5(Hexa-Decimal)", "Date", "ETag", "id-2",
        "key", "Last-Modified", "md5-hash", "request-id", "bucket", "id", "lordara-user", "Storage-class",
        "version-id", "Content-Type"
    });

    public final void setS3Service(g_2 serv)
    {
        s3Service = serv;
    }

    public final void setFrame(ViewController parent)
    {
        frame = parent;
    }

    public final boolean isHtml()
    {
        return htmlFlag;
    }

    public final boolean isReducedRedundancy()
    {
        return reducedRedundancy;
    }

    /**
     * The report and the controls are first told to drop their own references, then every field is
     * nulled. The upload methods would hit null fields until setFrame and initUploadControls run
     * again.
     */
    public final void clear()
    {
        if (report != null)
        {
            report.clearReferences();
            report = null;
        }
        if (controls != null)
        {
            controls.reset();
            controls = null;
        }
        defaultAcls = null;
        s3Service = null;
        bucket = null;
        objectKey = null;
        report = null;
        hasher = null;
        knownHashes = null;
        userChoice = null;
        remoteMetadata = null;
        customHeaders = null;
        frame = null;
        operationName = null;
        status = null;
        reportFields = null;
        bucketCustomHeaders = null;
        defaultCannedAcl = null;
        queueKey = null;
        requestId = null;
        statusReason = null;
        workareaName = null;
        tempFile = null;
    }

    @Override
    public final void run()
    {
    }

    /* Reads the bucket defaults (canned ACL, serialized ACLs, RRS flag, custom headers) for the target bucket. */
    private boolean applyBucketDefaults() throws ProcessingException
    {
        // Returns true only after the defaults have been read into the fields. It returns false
        // when cancelled, when the bucket's defaults table is empty, for an unencrypted part, or
        // on an unexpected exception. A defaults table that cannot be obtained throws
        // ProcessingException.
        String bucketName = bucket.getName();
        try
        {
            // In multipart mode the task's bucket name is used, because uploadObject may already
            // have switched bucket to the system bucket for the workarea copy.
            if (controls.getName() != null && !controls.getName().equalsIgnoreCase(""))
            {
                bucketName = controls.getBucketName();
            }
            String prefix = "";
            if (checkCancelled())
            {
                return false;
            }
            if (frame instanceof QueuePanel)
            {
                prefix = ((QueuePanel) frame).getCacheKeyPrefix();
            }
            // Example: prefix "q1" and bucket "photos" give the key "q1_photos| BucketDefault".
            // The table is downloaded once per key and reused for later files.
            String cacheKey = prefix + "_" + bucketName + "| BucketDefault";
            frame.setStatus("Enter-Add Defaults invoked.");
            Hashtable defaults = (Hashtable) LogUtil.cache.get(cacheKey);
            if (defaults == null)
            {
                frame.setStatus("Downloading bucket default from bucket for set default on uploading file");
                MakeBucketDefault defaultsReader = new MakeBucketDefault(frame);
                defaultsReader.setLog(frame);
                defaultsReader.setService(s3Service);
                Hashtable downloaded = defaultsReader.getBucketDefaultDetails(bucketName);
                if (downloaded != null)
                {
                    LogUtil.cache.put(cacheKey, downloaded);
                }
                // The table is re-read from the cache, so a null download leaves defaults null and
                // leads to the ProcessingException below.
                defaults = (Hashtable) LogUtil.cache.get(cacheKey);
            }
            if (defaults != null)
            {
                if (defaults.size() <= 0)
                {
                    frame.setStatus("There is no bucket default in bucket .");
                    return false;
                }
            }
            else
            {
                frame.setStatus("Unable to read bucket default for object");
                throw new ProcessingException(this, "Upload failed:Unable to read bucket default for object");
            }
            // An unencrypted part stops here after confirming that defaults exist, so its ACL and
            // header fields stay unset.
            if (controls.getName() != null && !controls.getName().equalsIgnoreCase("") && !controls.isEncrypted())
            {
                return false;
            }
            // Keys are used exactly as stored, Details and CustomeHeaders. Details supplies
            // Default (only "Public" has an effect), SerializedACLs and ReducedRedundancyStorage
            // (only "true" has an effect).
            Hashtable details = (Hashtable) defaults.get("Details");
            bucketCustomHeaders = (Hashtable) defaults.get("CustomeHeaders");
            if (details != null)
            {
                String defaultAcl = (String) details.get("Default");
                if (defaultAcl != null && defaultAcl.equalsIgnoreCase("Public"))
                {
                    defaultCannedAcl = AccessLevel.Public;
                }
                String serializedAcls = (String) details.get("SerializedACLs");
                if (serializedAcls != null)
                {
                    // The base64 text is deserialized straight into the ArrayList of grant rows
                    // that buildDefaultAcl appends.
                    defaultAcls = (ArrayList) LogUtil.deserializeFromBase64(serializedAcls);
                }
                if (details.containsKey("ReducedRedundancyStorage")
                        && ((String) details.get("ReducedRedundancyStorage")).equals("true"))
                {
                    reducedRedundancy = true;
                }
            }
            frame.setStatus("Exit-Returned from Add Defaults.");
            return true;
        }
        catch (Exception ex)
        {
            // A ProcessingException is rethrown as a new one carrying its text, so
            // createUploadObjects still sees the missing-defaults failure. Any other exception is
            // logged and gives false.
            if (ex instanceof ProcessingException)
            {
                throw new ProcessingException(this, ex.toString());
            }
            final String st = LogUtil.stackTraceToString(ex);
            frame.removeEntry("Exception in adding Defaults Error- " + ex.getMessage() + " Stacktrace " + st + " Cause " +
                              ex.toString());
            return false;
        }
    }

    private org.jets3t.service.a.a_2 buildDefaultAcl(ab obj, AccessLevel cannedAcl)
    {
        // Rows handed to AclBuilder.buildAcl have seven entries each: a name, five booleans and a
        // trailing string. The result is null for Private, when there are no rows at all, or after
        // a RuntimeException.
        org.jets3t.service.a.a_2 acl = null;
        try
        {
            frame.setStatus("Enter-Set Default ACL invoked.");
            Vector granteeRow = new Vector();
            Vector ownerRow = new Vector();
            ArrayList grants = new ArrayList();
            AclBuilder builder = new AclBuilder();
            if (cannedAcl != null)
            {
                switch (cannedAcl)
                {
                    // Private returns at once, so even the serialized defaultAcls are not applied.
                    case Private:
                        return null;
                    // Public adds an All Users row in which only the third entry is true.
                    case Public:
                        granteeRow.add("All Users");
                        granteeRow.add(Boolean.valueOf(false));
                        granteeRow.add(Boolean.valueOf(true));
                        granteeRow.add(Boolean.valueOf(false));
                        granteeRow.add(Boolean.valueOf(false));
                        granteeRow.add(Boolean.valueOf(false));
                        granteeRow.add("");
                        break;
                    default:
                        break;
                }
                // Any non-null canned ACL adds the grantee row and an Owner row with all five
                // flags true. For values other than Public the grantee row is added empty.
                ownerRow.add("Owner");
                ownerRow.add(Boolean.valueOf(true));
                ownerRow.add(Boolean.valueOf(true));
                ownerRow.add(Boolean.valueOf(true));
                ownerRow.add(Boolean.valueOf(true));
                ownerRow.add(Boolean.valueOf(true));
                ownerRow.add("");
                grants.add(granteeRow);
                grants.add(ownerRow);
            }
            if (defaultAcls != null)
            {
                int size = defaultAcls.size();
                for (int i = 0; i < size; i++)
                {
                    grants.add((Vector) defaultAcls.get(i));
                }
            }
            builder.setLogger(frame);
            // Owner details come from frame.getOptions(). setOwnerId is skipped when there are no
            // options.
            builder.setOwner(frame.getOptions());
            if (frame.getOptions() != null)
            {
                builder.setOwnerId(frame.getOptions().getAccount());
            }
            // With no canned ACL and no default rows, nothing is built, acl stays null, and the
            // file is reported as having no default ACL.
            if (grants.size() > 0)
            {
                acl = builder.buildAcl(grants);
            }
            else
            {
                frame.addIntValue("Default ACL has not been set on uploaded file:" + obj.getKey(), 0);
                frame.setStatus("Default ACL has not been set on uploaded file:" + obj.getKey());
            }
            frame.setStatus("Exit-Returned from Set Default ACL.");
        }
        catch (final RuntimeException ex)
        {
            final String st = LogUtil.stackTraceToString(ex);
            frame.removeEntry(" Exception in setting DefaultACL Error- " + ex.getMessage() + " Stacktrace " + st +
                              " Cause " + ex.getCause());
        }
        return acl;
    }

    public final void uploadVirtualFolder(String bucketName, String folderName) throws h_2
    {
        try
        {
            // Builds a key-only object with the application/x-directory content type and passes it
            // to s3Service.a with the bucket name. A thrown h_2 reaches the caller, while runtime
            // exceptions are only logged.
            ab obj = new ab(folderName);
            obj.setContentType("application/x-directory");
            s3Service.a(bucketName, obj);
            SequenceCounters.nextCounterI();
        }
        catch (final RuntimeException ex)
        {
            final String st = LogUtil.stackTraceToString(ex);
            frame.removeEntry(" Exception in uploadVirtualFolder(2) Error-" + ex.getMessage() + " Stacktrace " + st +
                              " Cause " + ex.getCause());
        }
    }

    public final void stopUpload()
    {
        try
        {
            // The flag is set first, so the next checkCancelled marks the file Failed with reason
            // Cancelled. Then the running digest and the report are told to stop.
            stopped = true;
            if (hasher != null)
            {
                hasher.cancel();
            }
            if (report != null)
            {
                report.requestStop();
            }
        }
        catch (final RuntimeException ex)
        {
            final String st = LogUtil.stackTraceToString(ex);
            frame.removeEntry(" Exception in stopping Upload Error- " + ex.getMessage() + " Stacktrace " + st + " Cause "
                              + ex.getCause());
        }
    }

    public final void setOverwriteOptions(boolean overwriteAll, boolean skipAll)
    {
        this.overwriteAll = overwriteAll;
        this.skipAll = skipAll;
    }

    public final void initUploadControls(TaskData objUploadContent)
    {
        try
        {
            // frame is used here before being replaced by the task's logger below, so setFrame
            // must already have given it a value. A RuntimeException part way leaves the later
            // fields from the previous task.
            frame.setStatus(" Enter in initializing UploadControls");
            frame.setStatus(" Initialize bstop started");
            stopped = false;
            frame.setStatus(" Initialize bstop Completed");
            frame.setStatus(" Initialize sStatusReason started");
            statusReason = null;
            frame.setStatus(" Initialize sStatusReason Completed");
            frame.setStatus("Initialize statusCurrentObject started");
            status = null;
            frame.setStatus("Initialize statusCurrentObject Completed");
            frame.setStatus(" Initialize objUploadContent started");
            controls = objUploadContent;
            frame.setStatus(" Initialize objUploadContent Completed");
            frame.setStatus("Initialize bucket started");
            // bucket is rebuilt from the task's bucket name, which undoes any system bucket chosen
            // for an earlier part.
            bucket = new x(objUploadContent.getBucketName());
            frame.setStatus(" Initialize bucket Completed");
            frame.setStatus(" Initialize setParentForm started");
            frame = objUploadContent.getLogger();
            frame.setStatus(" Initialize setParentForm Completed");
            frame.setStatus(" Initialize setS3Service started");
            s3Service = objUploadContent.getS3Service();
            frame.setStatus(" Initialize setS3Service Completed");
            frame.setStatus(" Initialize setReportFileName started");
            frame.setStatus(" Initialize setReportFileName Completed");
            frame.setStatus(" Initialize setHTMLFlag started");
            // htmlFlag comes from isFolder and reducedRedundancy from isRecursive.
            // createUploadObjects uses htmlFlag to force text/html and reducedRedundancy to set
            // REDUCED_REDUNDANCY.
            htmlFlag = objUploadContent.isFolder();
            frame.setStatus(" Initialize setHTMLFlag Completed");
            frame.setStatus(" Initialize setRRSFlag started");
            reducedRedundancy = objUploadContent.isRecursive();
            frame.setStatus(" Initialize setRRSFlag Completed");
            customHeaders = objUploadContent.getMetadata();
            frame.setStatus(" Initialize setParentFrame started");
            objUploadContent.getResult();
            frame.setStatus(" Initialize setParentFrame Completed");
            frame.setStatus(" Initialize setUploadID started");
            // Because uploadId is the task name, a non-empty name switches the later methods into
            // multipart-part handling.
            uploadId = objUploadContent.getName();
            frame.setStatus(" Initialize setUploadID Completed");
            frame.setStatus(" Initialize setPartNo for Multipart started");
            partNo = objUploadContent.getRetryCount();
            frame.setStatus(" Initialize setPartNo for Multipart Completed");
            workareaName = objUploadContent.getStatus();
            frame.setStatus("Exit from initUploadControls");
        }
        catch (final RuntimeException ex)
        {
            final String st = LogUtil.stackTraceToString(ex);
            frame.removeEntry(" Exception in initializing UploadControls Error-" + ex.getMessage() + " Stacktrace " + st +
                              " Cause " + ex.getCause());
        }
    }

    public final TransferStatus getStatus()
    {
        return status;
    }

    public final Hashtable getReportFields()
    {
        return reportFields;
    }

    public final String getStatusReason()
    {
        return statusReason;
    }

    public final void startUpload()
    {
        try
        {
            // A fresh timestamp is taken on each call and passed to every QueueListener this run
            // creates.
            this.workDir = LogUtil.formatNow("");
            // frame must be a QueuePanel here and in the finally block below.
            QueuePanel owner = (QueuePanel) frame;
            if (uploadId != null)
                frame.selectEntry("Start Upload for  upload id " + uploadId + "  partNo " + partNo);

            // Without upload permission the method returns while status is still null, so the
            // finally block logs Uploading Failed with the current, possibly null, reason.
            if (owner.currentBucket.hasPermission(bucket.getName(), S3Operation.Upload) == false)
            {
                frame.addIntValue("You do not have the permission to upload. ", 0);
                return;
            }
            if (checkCancelled())
            {
                return;
            }
            frame.logMessage("Enter in startUpload ", "on");
            owner.askForAction();
            frame.addIntValue("Started uploading: " + controls.getRegion() + " To Bucket :" + bucket.getName(), 0);
            frame.logMessage(" Clear of Hashtable of report status started ", "on");
            // The row is cleared for each call so that reasons from an earlier file do not carry
            // into this one.
            reportFields.clear();
            frame.setStatus(" Clear of Hashtmable of report status Completed ");
            final String src = controls.getRegion();
            final File f = new File(src);
            // A missing source is marked Missing in both status and the report row, and
            // uploadObject is never called.
            if (f.exists() == false)
            {
                frame.setStatus(" If the file does not exist, then set status reason seems missing ");
                frame.addIntValue("The File" + controls.getRegion() + " does not exists", 0);
                statusReason = "Missing";
                reportFields.put("StatusReason", statusReason);
                status = TransferStatus.Missing;
                return;
            }
            if (checkCancelled())
            {
                return;
            }
            // Regular files go through uploadObject. A directory becomes a single folder marker
            // through uploadFolderWithReport, without walking its contents.
            if (f.isFile())
            {
                frame.setStatus("- Call uploadObjects");
                if (uploadId != null)
                    frame.selectEntry("Start Upload before uploadobject for  upload id " + uploadId + "  partNo " + partNo);

                uploadObject(f, controls.getKey());
                if (uploadId != null)
                    frame.selectEntry("Start Upload after uploadobject for  upload id " + uploadId + "  partNo " + partNo);
                frame.setStatus(" Return from uploadObjects ");
            }
            else
            {
                frame.setStatus(" Call uploadFolderWithReport function");
                uploadFolderWithReport(bucket.getName(), controls.getKey(), f);
                frame.setStatus(" Return from  uploadFolderWithReport ");
            }
        }
        catch (org.jets3t.service.h_2 ex)
        {
            // For an h_2 the reason comes from getErrorMessage. Any other exception uses
            // getMessage and is also logged with its stack trace.
            frame.logMessage("start Upload Error-1 " + ex.getErrorMessage(), "on");
            status = TransferStatus.Failed;
            statusReason = ex.getErrorMessage();
        }
        catch (Exception ex)
        {
            frame.logMessage("start Upload Exception caught in starting Uploading  " + ex.getMessage(), "on");
            status = TransferStatus.Failed;
            statusReason = ex.getMessage();
            final String st = LogUtil.stackTraceToString(ex);
            frame.removeEntry("start Upload Error in starting Uploading" + ex.getMessage() + " Stacktrace " + st);
        }
        finally
        {
            // The service is handed back through owner.release whatever the outcome. A non-null
            // status other than Failed logs Uploading Completed, Failed logs nothing here, and a
            // null status logs Uploading Failed with the reason.
            if (((QueuePanel) frame).owner != null)
                ((QueuePanel) frame).owner.release(s3Service);
            if (status != null)
            {
                if (!status.equals(TransferStatus.Failed))
                {
                    frame.addIntValue("Uploading Completed: " + controls.getRegion() + " To Bucket :" + bucket.getName() +
                                      " With Status :" + status, 0);
                }
            }
            else
            {
                frame.addIntValue("Uploading Failed: " + controls.getRegion() + " To Bucket :" + bucket.getName() +
                                  " With Status :" + statusReason, 0);
            }
        }
    }

    /* Deletes the temporary copy made when copy-to-temp is enabled; retries once after 500ms. */
    private void deleteTempFile()
    {
        // Runs only when copy-to-temp is on and the task has no name, that is, for whole files.
        // Parts never delete the shared copy here.
        if (((QueuePanel) frame).copyToTemp && controls.getName() == null)
        {
            try
            {
                if (tempFile != null)
                {
                    if (tempFile.exists())
                    {
                        // forceDeleteOnExit only schedules deletion for when the JVM exits. The
                        // delete call that follows removes the file immediately if it still
                        // exists.
                        FileUtils.forceDeleteOnExit(tempFile);
                        frame.selectEntry("Temp file " + tempFile + " has been deleted forcefully.");
                    }
                    if (tempFile.exists() && tempFile.delete() == true)
                    {
                        frame.selectEntry("Temp file " + tempFile + " has been deleted successfully.");
                    }
                }
            }
            catch (Exception ex)
            {
                // On any failure the method waits 500 ms once and schedules deletion on exit
                // again. A second failure is only logged.
                frame.addIntValue("Retrying delete after 500ms for -" + tempFile, 0);
                frame.logMessage("Retrying delete after 500ms for -" + tempFile + " Error " + ex.toString(), "on");
                try
                {
                    frame.addIntValue("Try again for deleting the file from temp and sleep(500)", 0);
                    Thread.sleep(500);
                    FileUtils.forceDeleteOnExit(tempFile);
                }
                catch (Exception e2)
                {
                    final String st = LogUtil.stackTraceToString(ex);
                    frame.selectEntry("Error in deleting the file from temporary location." + e2.getMessage() + " Stacktrace " + st);
                }
            }
        }
    }

    /**
     * Returns true once the object has been sent, even when the report counted failures and status
     * became Failed. It returns false when nothing was sent, with the cause left in status and
     * statusReason.
     */
    private boolean uploadObject(File f, String objectName)
    {
        try
        {
            frame.setStatus("Enter in Uploading objects.");
            if (uploadId != null)
                frame.setStatus("Upload objects  for  upload id " + uploadId + "  partNo " + partNo);

            if (f == null || objectName == null)
            {
                frame.addIntValue("Unable to upload object.", 0);
                return false;
            }
            // A part that found an MD5 mismatch leaves MD5MISMATCH under <name>_FAILEDREASON.
            // Later parts that see this entry fail without hashing.
            if (LogUtil.cache.containsKey(controls.getName() + "_FAILEDREASON") == true &&
                LogUtil.cache.get(controls.getName() + "_FAILEDREASON") == "MD5MISMATCH")
            {
                statusReason = "File Get Changed (MD5 mismatched)";
                status = TransferStatus.Failed;
                frame.addIntValue(statusReason, 0);
                return false;
            }
            // In multipart mode the range set by controls.getStartTime() and
            // controls.getTotalBytes() is read through RangeInputStream and hashed. The hash is
            // then compared with the checksum recorded when the part was queued.
            if (uploadId != null && !uploadId.equalsIgnoreCase(""))
            {
                FileDigester hasher = new FileDigester();
                long start = -1;
                long end = -1;
                if (controls.getName() != null && controls.getName().equalsIgnoreCase("") == false)
                {
                    start = controls.getStartTime();
                    end = controls.getTotalBytes();
                }
                RangeInputStream is2 = new RangeInputStream(f, start, end);
                byte[] hexMD5 = hasher.digestStream(is2, HashAlgorithm.MD5, true);

                try
                {
                    is2.close();
                }
                catch (Exception e)
                {
                    frame.removeEntry("Exception while closing stream 1" + e.toString() + " : " + f);
                }

                if (isRemotelyStopped() == true)
                    return false;

                // Files up to AppConfigBase.maxObjectSize are sent under workarea/<workarea in
                // lower case>/<key> in the system bucket. Example: workarea "Batch7" and key
                // "a/b.txt" give "workarea/batch7/a/b.txt". The bucket switch lasts for the rest
                // of this instance's work.
                if (f.length() <= AppConfigBase.maxObjectSize)
                {
                    objectName = "workarea/" + workareaName.toLowerCase() + "/" + objectName;
                    S3ObjectManager manager = new S3ObjectManager(s3Service, frame);
                    bucket = new x(manager.getSystemBucketName(bucket.getName()));
                }

                // compare the part hash with the one computed when the upload was queued
                String strMD5 = ServiceUtils.toHex(hexMD5);
                String strPartHexMD5 = ServiceUtils.toHex(controls.getChecksum());

                // A mismatch means the file changed since it was queued. The shared task handle is
                // stopped with a reason that other parts pick up in isRemotelyStopped, s3Service.g
                // is called with the upload id, and the MD5MISMATCH marker is stored.
                if (strMD5.equals(strPartHexMD5) == false)
                {
                    frame.selectEntry("MD5 of the Part is found mismatched, May be due to file get updated. So whole process getting failed. File : " + f);
                    controls.getTaskHandle().setStopped(true);
                    controls.getTaskHandle().setStopReason("File Get Changed (MD5 mismatched)");
                    try
                    {
                        s3Service.g(bucket.getName(), objectName, uploadId);
                    }
                    catch (org.jets3t.service.h_2 ex)
                    {
                        frame.logMessage("Unable to delete part uploaded by multipart operation for file_UFF " + objectName + "error" + ex.toString(), "on");
                    }

                    statusReason = "File Get Changed (MD5 mismatched)";
                    status = TransferStatus.Failed;
                    frame.addIntValue(statusReason, 0);

                    if (LogUtil.cache.containsKey(controls.getName() + "_FAILEDREASON") == false)
                    {
                        LogUtil.cache.put(controls.getName() + "_FAILEDREASON", "MD5MISMATCH");
                    }
                    return false;
                }
            }

            // obj stays null when cancelled, and the switch below then reads the Failed status
            // that checkCancelled set.
            ab[] obj = null;
            if (checkCancelled() == false)
            {
                if (uploadId != null)
                    frame.setStatus("create Upload objects  for  upload id " + uploadId + "  partNo " + partNo);
                obj = createUploadObjects(f, objectName);
            }
            if (obj == null)
            {
                // Failed and Skipped write a report row with an empty ETag, while Identical writes
                // none. Whole files remove their temp copy in all three cases.
                switch (status)
                {
                    case Failed:
                        createQueueReport(bucket.getName(), objectName, f, "");
                        if (uploadId == null || uploadId.equalsIgnoreCase(""))
                            deleteTempFile();
                        break;
                    case Skipped:
                        statusReason = "Skipped";
                        createQueueReport(bucket.getName(), objectName, f, "");
                        if (uploadId == null || uploadId.equalsIgnoreCase(""))
                            deleteTempFile();
                        break;
                    case Identical:
                        statusReason = "Identical";
                        if (uploadId == null || uploadId.equalsIgnoreCase(""))
                            deleteTempFile();
                        break;
                    default:
                        break;
                }
                return false;
            }

            // A new QueueListener for each send records counts and reasons, and createQueueReport
            // reads it afterwards.
            report = new QueueListener(workDir);
            report.logger = frame;
            report.setOperationLabels(operationName);
            report.setKeyName(objectName);
            report.setUploadPanel(controls);

            if (s3Service == null)
                s3Service = controls.getS3Service();

            // s3sm.a is called with the bucket and the single prepared object. Success or failure
            // is then read from the report's Upload counts, not from an exception.
            m s3sm = new m(s3Service, report);
            s3sm.a(bucket, obj);

            SequenceCounters.nextCounterI();
            bytesTransferred += report.getSuccessCount(ActionType.Upload);
            failedCount += report.getFailedCount(ActionType.Upload);
            if (report.getFailedCount(ActionType.Upload) > 0)
            {
                status = TransferStatus.Failed;
            }
            else
            {
                status = TransferStatus.Success;
            }
            if (((org.jets3t.service.impl.rest.a.g) s3Service).z() != null)
            {
                ((org.jets3t.service.impl.rest.a.g) s3Service).z().closeIdleConnections(10);
            }
            if (uploadId == null || uploadId.equalsIgnoreCase(""))
                deleteTempFile();
            // ETag fallback order: getETag, then getMd5HashAsHex, then the lordara-md5 metadata.
            // The result becomes the report's ETAG.
            String strMD5 = obj[0].getETag(); // etag from the s3 metadata
            requestId = (String) obj[0].getMetadata("request-id");
            if (strMD5 == null || strMD5.equalsIgnoreCase("") == true)
                strMD5 = obj[0].getMd5HashAsHex();
            if (strMD5 == null || strMD5.equalsIgnoreCase("") == true)
                strMD5 = (String) obj[0].getMetadata("lordara-md5");
            try
            {
                createQueueReport(bucket.getName(), objectName, f, strMD5);
            }
            catch (Exception ex)
            {
                final String st = LogUtil.stackTraceToString(ex);
                frame.removeEntry("Exception in creating Report Error-" + ex.getMessage() + " Stacktrace " + st + " cause-" + ex.getCause());
                frame.addIntValue("Unable to create report :" + objectName, 0);
            }

            // uploadedCount counts sends, including those the report marked Failed.
            uploadedCount++;
            frame.setStatus("Exit from Uploading objects.");
            return true;
        }
        catch (Exception ex)
        {
            // Any exception counts as one failure and its message becomes the reason. No report
            // row is written on this path.
            final String st = LogUtil.stackTraceToString(ex);
            failedCount++;
            status = TransferStatus.Failed;
            statusReason = ex.getMessage();
            frame.removeEntry("error in uploading object " + ex.toString() + " Stacktrace " + st + " Error status " +
                              statusReason);
        }
        return false;
    }

    private boolean isRemotelyStopped()
    {
        /* For non multi part upload it is always false. */
        if (uploadId != null && !uploadId.equalsIgnoreCase(""))
        {
            // The task handle is shared by all parts. When it is stopped, by another part or by
            // the MD5 check in uploadObject, this part fails with the handle's stopReason and
            // counts one failure.
            if (controls.getTaskHandle().isStopped() == true)
            {
                failedCount++;
                statusReason = controls.getTaskHandle().stopReason;
                status = TransferStatus.Failed;
                return true;
            }
        }
        return false;
    }

    /**
     * Decides the fate of one file. It returns a one-element array with the prepared object only
     * when the file must be sent; null means not sent, with the cause left in the counters and
     * status fields.
     */
    private ab[] createUploadObjects(File f, String objectName)
    {
        try
        {
            if (frame == null)
            {
                failedCount++;
                status = TransferStatus.Failed;
                return null;
            }
            if (f.exists() == false)
            {
                frame.addIntValue("File -" + f.getName() + " does not Exists ", 0);
                failedCount++;
                status = TransferStatus.Failed;
                return null;
            }

            frame.setStatus("Enter-create upload objects invoked. ");

            ab[] obj = new ab[1];
            objectKey = objectName;
            // Unreadable files fail with reason Unreadable before any index lookup or remote call.
            if (f.canRead() == false)
            {
                failedCount++;
                status = TransferStatus.Failed;
                statusReason = "Unreadable";
                reportFields.put("StatusReason", statusReason);
                frame.addIntValue("Unable to read " + f.getPath(), 0);
                return null;
            }
            boolean objExist = false;
            boolean isIdentical = false;
            ab obLookupData = null;
            QueuePanel owner;
            owner = (QueuePanel) frame;
            // The stored choice may already be OverWriteToALL or SkipToALL from an earlier file of
            // the same queue.
            userChoice = (String) frame.getSettings().get(queueKey);
            if (checkCancelled())
                return null;

            // true when the object is listed in the local index
            boolean inIndex;
            try
            {
                // The local index is checked first. Only a key missing from it costs a remote
                // lookup through fetchObjectDetails, which also fills remoteMetadata and
                // knownHashes.
                owner.backupRunner.refreshIndex();

                if (owner.backupRunner.isIndexMissing() == false && owner.backupRunner.hasObject(objectKey) == true)
                {
                    inIndex = true;
                }
                else
                {
                    inIndex = false;
                }

                if (checkCancelled())
                    return null;
                if (isRemotelyStopped() == true)
                    return null;

                if (inIndex)
                {
                    frame.addIntValue("Getting details of object.." + objectKey, 0);
                    addIndexedHash(objectKey);
                    objExist = true;
                }
                else
                {
                    frame.addIntValue("Checking existence of object at S3.." + objectKey, 0);
                    try
                    {
                        // updatedCount is raised before each remote lookup, whatever its result.
                        owner.backupRunner.updatedCount++;
                        // In multipart mode the lookup uses the task's bucket and key, because
                        // objectName may carry the workarea prefix and bucket may be the system
                        // bucket.
                        obLookupData = fetchObjectDetails(controls.getName() != null ? controls.getBucketName() : bucket.getName(),
                                                          controls.getName() != null ? controls.getKey() : objectKey);
                    }
                    catch (org.jets3t.service.h_2 ex)
                    {
                        objExist = false;
                        frame.logMessage("S3ServiceException while checking existence of the Remote S3object - " + ex.getMessage(), "on");
                        frame.logMessage("Either the object does not exist on remote site or System date & time has been altered.", "on");
                    }
                    if (obLookupData != null)
                        objExist = true;
                }

                // For parts, isPartIdentical with bySize true compares this part's size with the
                // entry listed for partNo. Its result is used only further down, together with
                // owner.active.
                if (uploadId != null)
                {
                    if (isRemotelyStopped() == true)
                        return null;
                    isIdentical = isPartIdentical(partNo, true, controls.getSize(), "");
                }

                if (objExist == true)
                {
                    if (checkCancelled())
                        return null;
                    // With overwriteAll set and skipAll clear, the file is counted as skipped at
                    // once. With both set, OverWriteToALL is forced. Otherwise the panel prompts
                    // through askOverwrite.
                    if (overwriteAll == true)
                    {
                        if (skipAll == false)
                        {
                            skippedCount++;
                            status = TransferStatus.Skipped;
                            return null;
                        }
                        userChoice = "OverWriteToALL";
                    }
                    else
                    {
                        frame.selectEntry("Queue " + owner + " file " + objectName + " is exist on s3");
                        userChoice = QueuePanel.askOverwrite(owner, objectName, queueKey);
                    }
                    // The ToALL answers are written back to the settings, so later files of the
                    // queue find them without a prompt.
                    if (userChoice != null && ((userChoice.equalsIgnoreCase("OverWriteToALL")) || (userChoice.equalsIgnoreCase("SkipToALL"))))
                    {
                        frame.setStringValue(queueKey, userChoice);
                    }
                    // For a whole file controls.getName() is null, so the cache key becomes
                    // "null_FullIdentical"; for a part it is "<name>_FullIdentical".
                    if (userChoice.equalsIgnoreCase("SkipToALL"))
                    {
                        skippedCount++;
                        status = TransferStatus.Skipped;
                        LogUtil.cache.put(controls.getName() + "_FullIdentical", true);
                        return null;
                    }
                    else if (userChoice.equalsIgnoreCase("Skip"))
                    {
                        skippedCount++;
                        status = TransferStatus.Skipped;
                        LogUtil.cache.put(controls.getName() + "_FullIdentical", true);
                        return null;
                    }
                    else if (owner.active)
                    {
                        if (isRemotelyStopped() == true)
                            return null;

                        // When the panel is active, a size match counts as identical without any
                        // hashing. The size is compared with the index entry when the key is
                        // indexed, otherwise with the remote content length.
                        if (inIndex)
                        {
                            // compare local file size with the size recorded in the index
                            long fl = f.length();
                            if (owner.backupRunner.matchesSize(objectKey, fl) == true)
                            {
                                identicalCount++;
                                owner.backupRunner.listedCount++;
                                LogUtil.cache.put(controls.getName() + "_FullIdentical", true);
                                status = TransferStatus.Identical;
                                frame.selectEntry("The current object status found Identical by exist in index objects.");
                                return null;
                            }
                        }
                        else if (f.length() == obLookupData.getContentLength())
                        {
                            // compare size only
                            identicalCount++;
                            LogUtil.cache.put(controls.getName() + "_FullIdentical", true);
                            status = TransferStatus.Identical;
                            frame.selectEntry("The current object status found Identical by getting content length of remote s3 object.");
                            return null;
                        }
                    }
                }

                // For parts, a listed part of equal size also ends the work as Identical while the
                // panel is active.
                if (uploadId != null && isIdentical == true && owner.active)
                {
                    identicalCount++;
                    status = TransferStatus.Identical;
                    return null;
                }
            }
            catch (Exception ex)
            {
                frame.logMessage("Exception while checking Existence of Index object on remote site -" + ex.getMessage(), "on");
                return null;
            }

            /* copy the file to the temp directory first if copy-to-temp is enabled */
            if (owner.copyToTemp == true)
            {
                // Only whole files are copied to temp. Parts read the path given by
                // controls.getContentType() instead.
                if (controls.getName() == null)
                {
                    // The temp folder is <lordara.temp.home>/Temp/<workareaName>. Newly made
                    // folders are recorded in currentBucket.tempPaths.
                    File tempLoc = new File(System.getProperty("lordara.temp.home"), "Temp" + System.getProperty("file.separator") + workareaName);
                    try
                    {
                        if (tempLoc.exists() == false)
                        {
                            tempLoc.mkdirs();
                            if (frame instanceof QueuePanel)
                                ((QueuePanel) frame).currentBucket.tempPaths.add(tempLoc.getAbsolutePath());
                        }
                    }
                    catch (Exception ex)
                    {
                        frame.logMessage("Exception caught while making temp directory for CopyToTempBeforeUpload.", "on");
                    }

                    // The copy's name gets requestId as a prefix when one exists, otherwise a
                    // random number from 0 to 9998, which makes clashes between files of the same
                    // name less likely.
                    String prefix = "";
                    if (requestId != null && !requestId.equalsIgnoreCase(""))
                        prefix = requestId;
                    else
                    {
                        Random generator = new Random();
                        int iterate = generator.nextInt(9999);
                        prefix = String.valueOf(iterate);
                    }

                    if (isRemotelyStopped() == true)
                        return null;

                    // Example: with an empty requestId and a random draw of 4821, report.txt is
                    // copied to 4821report.txt in the temp folder.
                    tempFile = new File(tempLoc, prefix + f.getName());
                    frame.addIntValue("Copying the file from source to temporary.", 0);
                    if (controls != null && controls.getProgressBar() != null)
                    {
                        controls.getProgressBar().setStringPainted(true);
                        controls.getProgressBar().setString("copying the file to temporary...");
                    }
                    try
                    {
                        try
                        {
                            FileUtils.copyFile(f, tempFile);
                        }
                        catch (Exception err1)
                        {
                            frame.logMessage("Exception caught while copying file from " + f.getName() + " to " + tempFile,
                                             "on");
                            failedCount++;
                            status = TransferStatus.Failed;
                            // The disk-full case is recognised only from the text of the exception
                            // message. Any other copy error is reported as Unaccessible.
                            if (err1.getMessage().contains("There is not enough space on the disk"))
                            {
                                statusReason = "Disk full:" + err1.getMessage();
                            }
                            else
                            {
                                statusReason = "Unaccessible";
                            }
                            reportFields.put("StatusReason", statusReason);
                            frame.addIntValue(err1.getMessage() + f.getPath(), 0);
                            return null;
                        }
                        if (controls != null && controls.getProgressBar() != null)
                        {
                            controls.getProgressBar().setStringPainted(true);
                            controls.getProgressBar().setString("file has been copied.");
                        }
                        frame.addIntValue("Successfully copied the file from source to temporary", 0);
                    }
                    catch (final RuntimeException ex)
                    {
                        // A runtime failure around the copy deletes any partial copy and clears
                        // tempFile, so hashing and sending fall back to the source file.
                        final String st = LogUtil.stackTraceToString(ex);
                        if (uploadId == null || uploadId.equalsIgnoreCase(""))
                            deleteTempFile();
                        tempFile = null;
                        frame.addIntValue("Failed to copy the file from source to temporary.", 0);
                        frame.removeEntry("error in copying the file from source to temp: " + ex.getMessage() + " Stacktrace " + st);
                    }
                }
                else
                {
                    tempFile = new File(controls.getContentType());
                }
            }
            else
            {
                // Without copy-to-temp, tempFile is the source itself. deleteTempFile requires
                // copy-to-temp, so it never removes the source.
                tempFile = f;
            }

            // Stored in the field so that stopUpload can cancel the digest while it runs.
            hasher = new FileDigester();
            if (controls != null && controls.getProgressBar() != null)
            {
                controls.getProgressBar().setStringPainted(true);
                controls.getProgressBar().setString("Calculating checksum...");
            }
            frame.addIntValue("Calculating checksum of the file :-" + f.getName(), 0);
            // start and end stay -1 for whole files. For parts they come from the task, as in
            // uploadObject.
            long start = -1;
            long end = -1;

            if (controls.getName() != null && controls.getName().equalsIgnoreCase("") == false)
            {
                start = controls.getStartTime();
                end = controls.getTotalBytes();
            }
            if (checkCancelled() == true)
            {
                return null;
            }

            byte[] hexMD5 = null;
            if (uploadId != null)
            {
                frame.selectEntry("File " + f + " Part no " + partNo + " going to be uploaded.");
            }

            frame.selectEntry("Computing full MD5 #");
            File sourceFile = f;
            if (tempFile != null)
                sourceFile = tempFile;
            // A full-file hash supplied with the task is published under <name>_FullHash_MD5,
            // where every part of that upload can read it.
            if (controls.getName() != null && controls.getData() != null)
            {
                LogUtil.cache.put(controls.getName() + "_FullHash_MD5", ServiceUtils.toHex(controls.getData()));
            }
            // Parts other than the isPublic one poll once a second. The loop ends on a remote
            // stop, on cancellation, once the hash is found, or when FirstPartCompleted is true,
            // in which case hexMD5 may still be null.
            if (controls.getName() != null && controls.isPublic() == false)
            {
                // wait until another part has published the full hash or the first part has completed
                boolean partCompleted;
                do
                {
                    if (isRemotelyStopped() == true)
                        return null;
                    String fullHash = (String) LogUtil.cache.get(controls.getName() + "_FullHash_MD5");
                    if (fullHash != null)
                    {
                        hexMD5 = ServiceUtils.fromHex(fullHash);
                    }
                    else
                    {
                        Thread.sleep(1000);
                    }
                    if (checkCancelled() == true)
                    {
                        return null;
                    }
                    partCompleted = false;
                    try
                    {
                        // A missing FirstPartCompleted entry fails to unbox. The exception is
                        // caught and logged, and partCompleted stays false.
                        partCompleted = (Boolean) LogUtil.cache.get("FirstPartCompleted");
                    }
                    catch (Exception ex1)
                    {
                        frame.logMessage("Exception caught while getting status is first part complited. Error " + ex1.toString(), "on");
                    }
                }
                while (!partCompleted && hexMD5 == null);
            }
            else
            {
                if (isRemotelyStopped() == true)
                    return null;
                // Whole files and the isPublic part reach this branch. The isPublic part reuses a
                // cached full hash if there is one; otherwise it hashes the file itself, closes
                // the stream here, and publishes the hex for the waiting parts.
                boolean closeStream = true;
                String strHexMD5 = null;
                if (controls.isPublic() == true)
                {
                    strHexMD5 = (String) LogUtil.cache.get(controls.getName() + "_FullHash_MD5");
                    closeStream = false;
                }

                if (strHexMD5 == null)
                {
                    FileInputStream is2 = new FileInputStream(sourceFile);
                    hexMD5 = hasher.digestStream(is2, HashAlgorithm.MD5, closeStream);
                    if (closeStream == false)
                        is2.close();
                    // A null digest means hashing was cancelled or failed, and the file fails with
                    // reason Unable to calculate MD5 hash.
                    if (hexMD5 == null)
                    {
                        failedCount++;
                        status = TransferStatus.Failed;
                        statusReason = "Unable to calculate MD5 hash";
                        reportFields.put("StatusReason", statusReason);
                        frame.addIntValue("Cancelled calculating checksum of the file (Full hash) :-" + f.getName(), 0);
                        return null;
                    }
                    strHexMD5 = ServiceUtils.toHex(hexMD5);
                    if (controls.isPublic() == true)
                    {
                        LogUtil.cache.put(controls.getName() + "_FullHash_MD5", strHexMD5);
                    }
                }
                else
                {
                    hexMD5 = ServiceUtils.fromHex(strHexMD5);
                }
            }

            // First identical test, on the full hash: a match with knownHashes or with the remote
            // ETag ends the work before any part hash is computed.
            isIdentical = verifyHash(hexMD5, obLookupData);

            if (isIdentical == true)
            {
                if (inIndex)
                    owner.backupRunner.listedCount++;
                identicalCount++;
                status = TransferStatus.Identical;

                LogUtil.cache.put(controls.getName() + "_FullIdentical", true);

                frame.selectEntry("The current object status found Identical by checking hash.");
                return null;
            }
            frame.selectEntry("Full hash mismatched.");
            if (checkCancelled())
                return null;
            // For parts, hexMD5 is replaced by the queued checksum when one was given. The checks
            // and setMd5Hash below therefore use the part hash.
            if (controls.getName() != null && controls.getName().equalsIgnoreCase("") == false)
            {
                frame.selectEntry("Computing partial MD5 #");
                /* For multi part uploads the MD5 is calculated for this part's range only. */
                if (controls.getChecksum() == null)
                {
                    RangeInputStream is2 = new RangeInputStream(sourceFile, start, end);
                    hexMD5 = hasher.digestStream(is2, HashAlgorithm.MD5, true);
                    try
                    {
                        is2.close();
                    }
                    catch (Exception e)
                    {
                        frame.removeEntry("Exception while closing stream " + e.toString() + " : " + sourceFile);
                    }
                }
                else
                {
                    hexMD5 = controls.getChecksum();
                }
            }

            if (hexMD5 == null)
            {
                failedCount++;
                status = TransferStatus.Failed;
                statusReason = "MD5-HashCalculation";
                reportFields.put("StatusReason", statusReason);
                frame.addIntValue("Cancelled  calculating checksum of the file :-" + f.getName(), 0);
            }

            if (checkCancelled())
            {
                return null;
            }

            frame.addIntValue("Calculated checksum of the file  :-" + f.getName(), 0);
            if (controls != null && controls.getProgressBar() != null)
            {
                controls.getProgressBar().setStringPainted(true);
                controls.getProgressBar().setString("Checksum Calculated");
            }

            // the object exists but the user's choice is not set yet
            if (objExist == true && (userChoice == null || userChoice.equalsIgnoreCase("")))
            {
                // Waits one second once, then re-reads the stored choice, which another file's
                // prompt may have written. A null result becomes an empty string.
                userChoice = "";
                frame.setStatus("Sleep(1000) while Object exist and sFlag in null/empty in creating object");
                Thread.sleep(1000);
                userChoice = (String) frame.getSettings().get(queueKey);
                if (userChoice == null)
                    userChoice = "";
            }

            frame.selectEntry("Comparing local file MD5# with S3 file MD5#");
            // Second identical test. Parts compare the queued or computed part hash with the ETag
            // listed for partNo, while whole files repeat verifyHash against knownHashes and the
            // remote ETag.
            if (uploadId != null)
            {
                if (isRemotelyStopped() == true)
                    return null;
                String CurrentPartMd5 = "";

                if (controls.getChecksum() != null)
                    CurrentPartMd5 = ServiceUtils.toHex(controls.getChecksum());
                else
                    CurrentPartMd5 = ServiceUtils.toHex(hexMD5);
                isIdentical = isPartIdentical(partNo, false, controls.getSize(), CurrentPartMd5);
            }
            else
            {
                isIdentical = verifyHash(hexMD5, obLookupData);
            }

            // The ToALL choices are stored again, because the choice may have been re-read after
            // the one-second wait.
            if (userChoice != null && ((userChoice.equalsIgnoreCase("OverWriteToALL")) || (userChoice.equalsIgnoreCase("SkipToALL"))))
            {
                frame.setStringValue(queueKey, userChoice);
            }

            // Two streams are opened over the same range for the object. Each early return below
            // closes both through closeRangeStreams; when obj is returned, they stay open for the
            // send.
            RangeInputStream is2 = null;
            RangeInputStream is3 = null;
            if (tempFile != null)
            {
                is2 = new RangeInputStream(tempFile, start, end);
                is3 = new RangeInputStream(tempFile, start, end);
                obj[0] = new ab(bucket, tempFile, is2, is3);
            }
            else
            {
                is2 = new RangeInputStream(f, start, end);
                is3 = new RangeInputStream(f, start, end);
                obj[0] = new ab(bucket, f, is2, is3);
            }
            if (checkCancelled())
            {
                closeRangeStreams(is2, is3);
                return null;
            }
            if (isIdentical == true)
            {
                if (inIndex)
                    owner.backupRunner.listedCount++;
                if (status != TransferStatus.Identical)
                {
                    identicalCount++;
                    status = TransferStatus.Identical;
                }
                frame.selectEntry("The current object status found Identical.");
                closeRangeStreams(is2, is3);
                return null;
            }

            // use the htmlFlag from the initial settings
            obj[0].setKey(objectName);
            String cType;
            // htmlFlag forces text/html; otherwise MimeTypes picks the type from the source file.
            // A content-type entry in the bucket or task headers, applied afterwards in
            // buildHeaders, overrides either.
            if (htmlFlag == true)
                cType = "text/html";
            else
                cType = MimeTypes.getContentType(f);
            obj[0].setContentType(cType);
            obj[0].e(uploadId);
            obj[0].a(partNo);
            boolean userCreatedDefaults = false;
            try
            {
                frame.addIntValue("Adding Bucket defaults with uploading object.", 0);
                // Defaults must be read before the headers are built, because buildHeaders uses
                // bucketCustomHeaders and the ACL step uses defaultCannedAcl and defaultAcls, all
                // set here.
                userCreatedDefaults = applyBucketDefaults();
            }
            catch (ProcessingException ex1)
            {
                // When the defaults cannot be read, the file fails. The reason comes from a
                // BucketDefaultStatusReason cache entry when present, otherwise from any earlier
                // reason, otherwise from a fixed text.
                failedCount++;
                status = TransferStatus.Failed;
                if (LogUtil.cache.containsKey("BucketDefaultStatusReason") == true)
                    statusReason = (String) LogUtil.cache.get("BucketDefaultStatusReason");
                if (statusReason == null)
                    statusReason = "Bucket default could not be set .";
                reportFields.put("StatusReason", statusReason);
                frame.addIntValue("Failed to upload file : " + statusReason + " : " + f.getName(), 0);
                frame.logMessage("Exception caught for Bucket default not downloaded. Error " + ex1.toString(), "on");
                closeRangeStreams(is2, is3);
                return null;
            }

            // md5Base64 holds the hex form of hexMD5, which is stored in both lordara-md5 and
            // md5-hash.
            String md5Base64 = ServiceUtils.toHex(hexMD5);

            // An existing object found through the index has no remoteMetadata yet, so it is
            // fetched now for buildHeaders to preserve.
            if (objExist && remoteMetadata == null && objectKey != null && objectKey.equalsIgnoreCase("") == false)
            {
                fetchObjectDetails(controls.getName() != null ? controls.getBucketName() : bucket.getName(),
                                   controls.getName() != null ? controls.getKey() : objectKey);
            }

            // add headers
            HashMap metaClientDefaults = buildHeaders(obj[0]);

            // The flag set at init or by the bucket defaults gives the object the
            // REDUCED_REDUNDANCY storage class.
            if (reducedRedundancy)
            {
                obj[0].setStorageClass("REDUCED_REDUNDANCY");
            }

            if (AppConfig.userHeaderEnabled)
                metaClientDefaults.put("lordara-user", AppConfig.getUserId());

            metaClientDefaults.put("lordara-md5", md5Base64);
            metaClientDefaults.put("md5-hash", md5Base64);

            // The config entry is a comma list of endings. When the lower-cased key ends with one,
            // the object gets attachment with the key's last segment. Example: list ".pdf,.zip"
            // and key "docs/Report.PDF" give "attachment; filename=Report.PDF".
            String attachFileForContentDispo = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "AttachContentDispositionForExtension");
            String[] attachFileForContentDispoList = attachFileForContentDispo.split(",");

            for (int i = 0; i < attachFileForContentDispoList.length; i++)
            {
                if (attachFileForContentDispoList[i].equalsIgnoreCase("") == false)
                {
                    if (obj[0].getKey().toLowerCase().endsWith(attachFileForContentDispoList[i]) == true)
                    {
                        String objName = obj[0].getKey();
                        int lastInd = objName.lastIndexOf("/") + 1;
                        objName = objName.substring(lastInd);
                        metaClientDefaults.put("Content-Disposition", "attachment; filename=" + objName);
                    }
                }
            }
            // The modification time, in milliseconds, is read from the file actually sent, which
            // may be the temp copy.
            metaClientDefaults.put("lordara-filelastmodifieddate", String.valueOf(sourceFile.lastModified()));

            // Encrypted parts leave the full header map in the cache under <name>_AllHeader. Parts
            // never attach the map to their own object; whole files do, below.
            if ((controls.getName() != null && controls.getName().equalsIgnoreCase("") == false) && controls.isEncrypted() == true)
            {
                LogUtil.cache.put(controls.getName() + "_AllHeader", metaClientDefaults);
            }

            if (controls.getName() != null && controls.getName().equalsIgnoreCase("") == false)
            {
                // A part's length is controls.getSize(), while a whole file's length is that of
                // the file actually read.
                obj[0].setContentLength(controls.getSize());
            }
            else
            {
                obj[0].addAllMetadata(metaClientDefaults);
                obj[0].setContentLength(sourceFile.length());
            }

            frame.selectEntry("Size of the file " + tempFile + " " + controls.getSize());
            obj[0].setMd5Hash(hexMD5);
            // A default ACL is built for a new object when the defaults were read and name a
            // canned ACL, or whenever serialized default rows exist, even for an existing object.
            // Whole files cache the result under "null_ACL".
            if ((userCreatedDefaults == true && objExist == false && defaultCannedAcl != null) || defaultAcls != null)
            {
                frame.setStatus("Adding default ACL for new object (" + obj[0].toString() + "..");
                org.jets3t.service.a.a_2 objAcl = buildDefaultAcl(obj[0], defaultCannedAcl);

                // for multi part uploads the ACL is applied when the upload completes
                if (controls.getName() == null || controls.getName().equalsIgnoreCase("") == true)
                {
                    if (objAcl != null)
                    {
                        obj[0].setAcl(objAcl);
                        frame.setStatus("Default ACL has been set on uploaded file:" + obj[0].getKey() + "AcL Content: " + objAcl.toString());
                        frame.addIntValue("Default ACL has been set on uploaded file:" + obj[0].getKey(), 0);
                    }
                    else
                    {
                        frame.setStatus("Default ACL has not been set on uploaded file:" + obj[0].getKey() + "AcL Content:" + null);
                        frame.addIntValue("Default ACL has not been set on uploaded file:" + obj[0].getKey(), 0);
                    }
                }

                LogUtil.cache.put(controls.getName() + "_ACL", objAcl);

                frame.setStatus("Added default ACL for new object (" + obj[0].toString() + "..");
                frame.selectEntry("Added default ACL for new object (" + obj[0].toString() + ".. acl" + objAcl);
            }

            org.jets3t.service.a.a_2 objAccesscontrollist = null;
            // objAccesscontrollist comes from s3Service.d for whole files and from s3Service.k on
            // the task's bucket and key for encrypted parts. It stays null for other parts.
            if (objExist == true)
            {
                frame.addIntValue("Preserving ACL for already existing object..", 0);
                if (s3Service == null)
                {
                    closeRangeStreams(is2, is3);
                    return null;
                }
                else if (uploadId != null && controls.isEncrypted() == true)
                {
                    if (isRemotelyStopped() == true)
                    {
                        closeRangeStreams(is2, is3);
                        return null;
                    }
                    try
                    {
                        objAccesscontrollist = s3Service.k(controls.getBucketName(), controls.getKey());
                    }
                    catch (org.jets3t.service.h_2 ex)
                    {
                        frame.logMessage("Exception caught while getting object acl -1. Error " + ex.toString(), "on");
                    }
                }
                else if (uploadId == null)
                    objAccesscontrollist = s3Service.d(bucket, objectName);

                SequenceCounters.nextCounterB();
                // A null result fails whole files and encrypted parts. Unencrypted parts go on
                // without one.
                if (objAccesscontrollist == null && (uploadId == null || controls.isEncrypted() == true))
                {
                    frame.setStatus("objAccesscontrollist : Null value");
                    frame.addIntValue("Unable to preserve the acl.", 0);
                    failedCount++;
                    status = TransferStatus.Failed;
                    statusReason = "Unable to preserve the acl.";
                    reportFields.put("StatusReason", statusReason);
                    closeRangeStreams(is2, is3);
                    return null;
                }

                if (objAccesscontrollist != null && uploadId != null)
                    LogUtil.cache.put(controls.getName() + "_ACL", objAccesscontrollist);

                if (uploadId == null && objAccesscontrollist != null)
                    obj[0].setAcl(objAccesscontrollist);
                frame.addIntValue("Preserved ACL for already existing object..", 0);
            }
            if (checkCancelled() == true)
            {
                closeRangeStreams(is2, is3);
                return null;
            }

            // The hash is remembered, so a later file of this instance with the same content is
            // found identical by verifyHash.
            knownHashes.add(md5Base64);
            // Before overwriting, the old object is copied to versions together with the ACL just
            // read. A failure there fails the file before anything is sent, preferring a
            // user-friendly reason when LogUtil supplies one.
            if (objExist == true)
            {
                frame.addIntValue("Moving old object to Version Bucket", 0);
                try
                {
                    S3ObjectManager manager = new S3ObjectManager(s3Service, frame);

                    if (uploadId == null)
                    {
                        manager.copyObjectToVersions(bucket.getName(), obj[0].getKey(), objAccesscontrollist);
                    }
                    else
                    {
                        // for multi part uploads the old object is copied only for the last part
                        if (controls.isPublic() == true)
                        {
                            manager.copyObjectToVersions(controls.getBucketName(), controls.getKey(), objAccesscontrollist);
                        }
                    }
                    frame.addIntValue("Moving old objects to Version Bucket have been completed.", 0);
                }
                catch (Exception ex)
                {
                    String strError = LogUtil.getUserFriendlyMessage(ex);
                    if (strError != null)
                    {
                        frame.selectEntry(strError);
                        statusReason = strError;
                    }
                    else
                    {
                        String st = LogUtil.stackTraceToString(ex);
                        statusReason = "Unable to copy in version folder";
                        frame.removeEntry("Error in copy for version " + ex.getMessage() + " Stacktrace " + st);
                    }

                    status = TransferStatus.Failed;
                    closeRangeStreams(is2, is3);
                    return null;
                }
            }
            if (uploadId != null && controls.isEncrypted() == true && status == TransferStatus.Identical)
            {
                closeRangeStreams(is2, is3);
                return null;
            }
            frame.setStatus("Exit-Returned from create upload objects. ");
            return obj;
        }
        catch (FileNotFoundException ere)
        {
            frame.logMessage("File not found " + ere.getMessage(), "on");
            return null;
        }
        catch (Exception err)
        {
            // Other exceptions show LogUtil's user-friendly message when one exists, or else log a
            // stack trace. Either way the file fails with the exception message as its reason.
            String strMessage = LogUtil.getUserFriendlyMessage(err);
            if (strMessage != null)
            {
                frame.addIntValue(strMessage, 0);
            }
            else
            {
                String st = LogUtil.stackTraceToString(err);
                frame.removeEntry("Error in createObject function" + err.getMessage() + " Stacktrace " + st);
            }
            failedCount++;
            status = TransferStatus.Failed;
            statusReason = err.getMessage();
            return null;
        }
    }

    /**
     * Searches the entries s3Service.d returns for the bucket, key and upload id for one whose
     * a(), parsed as an int, equals partNo. With bySize set it compares that entry's c() with
     * currentPartSize, otherwise its ETag with the given hex ignoring case. A null service, any
     * error, or no matching entry gives false.
     */
    private boolean isPartIdentical(int partNo, boolean bySize, long currentPartSize, String MD5CurrentPart)
    {
        if (s3Service == null)
        {
            return false;
        }
        try
        {
            frame.setStatus("Enter-getting list of upload objects Detail invoked.");
            ad[] obj;
            try
            {
                obj = s3Service.d(bucket.getName(), objectKey, uploadId);
            }
            catch (Exception ex1)
            {
                frame.logMessage("Exception caught when getting list parts of file " + objectKey + " for bucket " + bucket.getName(), "on");
                frame.logMessage("Check multi part object file " + objectKey + " Error " + ex1.toString(), "on");
                return false;
            }
            int i;
            for (i = 0; i < obj.length; i++)
            {
                if (bySize)
                {
                    if (Integer.parseInt(obj[i].a()) == partNo)
                    {
                        long l = obj[i].c();
                        return (l == currentPartSize);
                    }
                }
                else
                {
                    if (Integer.parseInt(obj[i].a()) == partNo)
                    {
                        String strETag = obj[i].getEtag();
                        return MD5CurrentPart.equalsIgnoreCase(strETag);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            frame.logMessage("Check multi part object file -2 " + objectKey + " Error " + ex.toString(), "on");
        }
        return false;
    }

    /**
     * Returns the object from s3Service.i only when its b() map is non-null. That map becomes
     * remoteMetadata, and any lordara-md5 value joins knownHashes. A caught i is logged and gives
     * null, while an h_2 reaches the caller.
     */
    private ab fetchObjectDetails(String outBucket, String key) throws org.jets3t.service.h_2
    {
        if (s3Service == null)
        {
            return null;
        }
        ab obLookupData = null;
        try
        {
            frame.setStatus("Enter-getting Detail invoked.");
            try
            {
                obLookupData = (ab) s3Service.i(outBucket, key);
            }
            catch (org.jets3t.service.i ex)
            {
                frame.logMessage("Getting details of object " + key + " Error " + ex.toString(), "on");
                return null;
            }
            SequenceCounters.nextCounterD();
            if (obLookupData == null)
            {
                return null;
            }
            remoteMetadata = obLookupData.b();
            if (remoteMetadata != null)
            {
                String oldHash = (String) obLookupData.getMetadata("lordara-md5");
                if (oldHash != null)
                {
                    if (knownHashes != null)
                        knownHashes.add(oldHash);
                }
                frame.setStatus("Exit-Returned from getting Detail.");
                return obLookupData;
            }
        }
        catch (final RuntimeException ex)
        {
            final String st = LogUtil.stackTraceToString(ex);
            frame.removeEntry("Exception in getting Detail Error- " + ex.getMessage() + " Stacktrace " + st + " Cause " +
                              ex.getCause());
        }
        return null;
    }

    /**
     * Fills a fresh row for one object and then replaces reportFields with it. The QueueListener
     * supplies bytes, size and times; on Failed or Skipped paths before any send, a new empty
     * listener is made for this.
     */
    private void createQueueReport(String sBucketName, String outKey, File inFolder, String tag)
    {
        try
        {
            frame.setStatus("Enter-Create queue report is invoked.");
            if (report == null)
            {
                report = new QueueListener(this.workDir);
                report.logger = frame;
            }

            Hashtable replist = new Hashtable();
            replist.put("FilePath", inFolder.getAbsolutePath());
            String sUser = System.getProperty("user.name");
            if (sUser == null)
                sUser = "";
            replist.put("UserName", sUser);
            replist.put("BucketName", sBucketName);
            replist.put("ObjectName", outKey);
            replist.put("BytesTranfered", report.getTotalBytesTransfer());
            replist.put("TotalSize", report.getFileSize());
            replist.put("StartTime", report.getStartTime());
            replist.put("EndTime", report.getEndTime());
            replist.put("TotalTimeTaken", report.getTotalTimeTaken());

            if (statusReason == null)
                statusReason = "";

            // StatusReason priority: a non-empty reason recorded by the report during the send,
            // otherwise this instance's statusReason, which is first turned from null to empty.
            if (report.getStatusReason() == null)
            {
                replist.put("StatusReason", statusReason);
            }
            else if (report.getStatusReason().equalsIgnoreCase("") == false) // status reason found while uploading the file
            {
                replist.put("StatusReason", report.getStatusReason());
            }
            else
            {
                replist.put("StatusReason", statusReason);
            }
            replist.put("ETAG", tag);
            if (requestId == null)
                requestId = "";
            replist.put("ID", requestId);
            // Status is Success only when neither the report nor this instance has counted a
            // failure.
            if (report.getFailedCount(ActionType.Upload) <= 0 && failedCount <= 0)
                replist.put("Status", "Success");
            else
                replist.put("Status", "Failed");
            reportFields = replist;
            frame.setStatus("Exit-Returned from create queue report.");
        }
        catch (Exception ex)
        {
            String strMessage = LogUtil.getUserFriendlyMessage(ex);
            if (strMessage != null)
            {
                frame.addIntValue(strMessage, 0);
                frame.logMessage(strMessage, "on");
                statusReason = strMessage;
                return;
            }

            String exception = ex.toString();
            // A retry-limit failure while storing the row is logged without touching statusReason.
            if (exception.contains("Number of retries exceeded "))
            {
                frame.selectEntry("Unable to store queue report for upload object " + outKey + " on SimpleDB. ");
                frame.logMessage("Unable to store queue report for upload object " + outKey + " on SimpleDB. " + " Error " + exception, "on");
                return;
            }
            statusReason = ex.getMessage();
            final String st = LogUtil.stackTraceToString(ex);
            frame.removeEntry("Exception while creating Queue Report for upload folder and files queue " + ex.getMessage() +
                              " Stacktrace " + st + "Cause " + ex.getCause());
        }
    }

    /**
     * Sends an empty application/x-directory object for the folder unless the key is already known
     * from the index or a remote lookup. A known key is counted Identical and gets no report row.
     */
    private void uploadFolderWithReport(String outBucket, String outKey, File inFolder)
    {
        try
        {
            if (checkCancelled() == true)
            {
                return;
            }

            frame.setStatus("Enter-upload folder with report invoked.");
            x b = new x(outBucket);

            /* Create virtual folder object */
            ab[] files = new ab[1];
            files[0] = new ab(b, outKey);
            files[0].setContentType("application/x-directory");

            QueuePanel owner;
            owner = (QueuePanel) frame;

            frame.addIntValue("Checking existence for Folder-" + outKey + " at S3", 0);
            boolean folderExist = false;

            try
            {
                // The index is refreshed only while no add-to-queue run is in progress on the
                // panel.
                if (owner.isAddToQueueInProgress() == false)
                {
                    owner.backupRunner.refreshIndex();
                }
                if (owner.backupRunner.isIndexMissing() == false && owner.backupRunner.hasObject(outKey) == true)
                {
                    folderExist = true;
                }
            }
            catch (Exception ex)
            {
                frame.logMessage("Exception while checking Existence for folder -" + outKey + " Error " + ex.toString(), "on");
            }
            boolean isFolderIdentical = false;
            // For folders, presence alone counts as identical; no hash or size is compared.
            if (folderExist)
            {
                frame.addIntValue("Getting details of Folder-" + outKey + " from index ", 0);
                addIndexedHash(outKey);
                isFolderIdentical = true;
            }
            else
            {
                String lookupBucket = controls.getName() != null ? controls.getBucketName() : bucket.getName();
                String lookupKey = controls.getName() != null ? controls.getKey() : outKey;
                try
                {
                    owner.backupRunner.updatedCount++;
                    if (fetchObjectDetails(lookupBucket, lookupKey) != null)
                        isFolderIdentical = true;
                    else
                        isFolderIdentical = false;
                }
                catch (org.jets3t.service.h_2 ex)
                {
                    isFolderIdentical = false;
                    frame.logMessage("S3ServiceException while checking existence of the Remote S3object - " + ex.getMessage(), "on");
                    frame.logMessage("Either the object does not exist on remote site or System date & time has been altered.", "on");
                }
            }

            if (isFolderIdentical == true)
            {
                statusReason = "Identical";
                identicalCount++;
                owner.backupRunner.listedCount++;
                status = TransferStatus.Identical;
            }
            else
            {
                if (checkCancelled() == true)
                {
                    return;
                }

                report = new QueueListener(this.workDir);
                report.logger = frame;
                report.setOperationLabels(operationName);
                report.setKeyName(outKey);
                report.setUploadPanel(controls);
                m s3sm = new m(s3Service, report);
                s3sm.a(b, files);
                SequenceCounters.nextCounterI();
                bytesTransferred += report.getSuccessCount(ActionType.Upload);
                failedCount += report.getFailedCount(ActionType.Upload);
                if (report.getFailedCount(ActionType.Upload) > 0)
                {
                    status = TransferStatus.Failed;
                }
                else
                {
                    status = TransferStatus.Success;
                }

                // The ETag falls back in the same order as for files and ends in an empty string,
                // so the report row always has a value.
                requestId = (String) files[0].getMetadata("request-id");
                String sETag = files[0].getETag(); // etag from the s3 metadata
                if (sETag == null)
                    sETag = files[0].getMd5HashAsHex();
                if (sETag == null)
                    sETag = (String) files[0].getMetadata("lordara-md5");
                if (sETag == null)
                    sETag = "";

                try
                {
                    createQueueReport(outBucket, outKey, inFolder, sETag);
                }
                catch (Exception ex)
                {
                    final String st = LogUtil.stackTraceToString(ex);
                    frame.removeEntry("uploadObject error" + ex.getMessage() + " Stacktrace " + st + " cause-" + ex.getCause());
                    frame.addIntValue("Unable to create report for :" + outKey, 0);
                }
                ((org.jets3t.service.impl.rest.a.g) s3Service).z().closeIdleConnections(10);

                uploadedCount++;
                frame.setStatus("Exit-Returned from uploading folder with report.");
            }
        }
        catch (final RuntimeException ex)
        {
            final String st = LogUtil.stackTraceToString(ex);
            frame.removeEntry(" Exception in uploadFolderWithReport" + ex.getMessage() + " Stacktrace " + st + "Cause " +
                              ex.getCause());
        }
    }

    /**
     * Adds the index's ETag for the key to knownHashes so that verifyHash can match it. A key with
     * no ETag adds nothing.
     */
    private void addIndexedHash(String outKey)
    {
        QueuePanel owner;
        owner = (QueuePanel) frame;
        String detail = owner.backupRunner.getEtag(outKey);
        if (detail != null)
        {
            knownHashes.add(detail);
        }
    }

    /**
     * Returns true when the hex hash is in knownHashes or equals the remote ETag ignoring case; a
     * null hash is compared as "". When the ETag matches but lordara-md5 is missing, the headers
     * are written back through updateMetadata and that call's result is returned instead.
     */
    private Boolean verifyHash(byte[] hash, ab obj)
    {
        try
        {
            frame.setStatus("Enter-Checking Hash invoked.");
            boolean certainlyIdentical = false;
            String hexhash = null;
            if (hash == null)
                hexhash = "";
            else
                hexhash = ServiceUtils.toHex(hash);

            if (knownHashes.contains(hexhash))
            {
                certainlyIdentical = true;
            }

            if (obj != null && obj.getETag().equalsIgnoreCase(hexhash))
            {
                certainlyIdentical = true;
                boolean setMetadata = false;
                if (obj.b().containsKey("lordara-md5") == false)
                {
                    setMetadata = true;
                }

                if (setMetadata == true)
                {
                    try
                    {
                        Map existing = obj.b();
                        HashMap hd = new HashMap();
                        hd.putAll(existing);
                        if (AppConfig.userHeaderEnabled)
                            hd.put("lordara-user", AppConfig.getUserId());
                        hd.put("lordara-md5", hexhash);
                        obj.addAllMetadata(hd);

                        String sBucketName = bucket.getName();
                        if (controls.getName() != null)
                        {
                            sBucketName = controls.getBucketName();
                        }
                        S3ObjectManager manager = new S3ObjectManager(s3Service, frame);
                        boolean updated = manager.updateMetadata(sBucketName, obj.getKey(), hd);

                        frame.setStatus("Exit-Returned from Checking Hash.");
                        return updated;
                    }
                    catch (final Exception ex)
                    {
                        final String st = LogUtil.stackTraceToString(ex);
                        frame.removeEntry(" Exception at updating lordara headers- " + ex.getMessage() + " Stacktrace " +
                                          st + " Cause " + ex.getCause());
                    }
                }
            }
            return certainlyIdentical;
        }
        catch (final RuntimeException ex)
        {
            final String st = LogUtil.stackTraceToString(ex);
            frame.removeEntry(" Exception in checking checksum Error- " + ex.getMessage() + " Stacktrace " + st + " Cause " +
                              ex.getCause());
        }
        return false;
    }

    /**
     * Each stream is closed on its own, so a failure on the first still lets the second be closed.
     */
    private void closeRangeStreams(RangeInputStream first, RangeInputStream second)
    {
        for (RangeInputStream s : new RangeInputStream[] { first, second })
        {
            try
            {
                if (s != null)
                    s.close();
            }
            catch (Exception e)
            {
                frame.removeEntry("Exception while closing stream " + e.toString());
            }
        }
    }

    /**
     * Returns true once stopUpload has run, after marking the file Failed with reason Cancelled in
     * both status and the report row. Callers then stop their work for this file.
     */
    private boolean checkCancelled()
    {
        if (stopped)
        {
            failedCount++;
            status = TransferStatus.Failed;
            statusReason = "Cancelled";
            reportFields.put("StatusReason", statusReason);
            return true;
        }
        return false;
    }

    /**
     * Builds the metadata in three layers, with later layers overwriting earlier ones on equal
     * keys: bucket CustomeHeaders, user metadata preserved from the existing object, then the task
     * headers. A content-type key in either table sets the object's type instead of a map entry.
     */
    private HashMap buildHeaders(ab object)
    {
        HashMap metaClientDefaults = new HashMap();
        try
        {
            frame.setStatus("Enter-adding headers invoked.");
            if (bucketCustomHeaders != null)
            {
                frame.setStatus("The default Custom Headers Hash Table is not null");
                Enumeration en = bucketCustomHeaders.keys();
                while (en.hasMoreElements())
                {
                    String keyName = (String) en.nextElement();

                    String strValue = (String) bucketCustomHeaders.get(keyName);
                    String uploadObj = object.getKey();
                    // remove a trailing '/'
                    if (uploadObj.endsWith("/"))
                    {
                        uploadObj = uploadObj.substring(0, uploadObj.length() - 1);
                    }
                    int pos = uploadObj.lastIndexOf("/");

                    frame.setStatus("index " + pos);
                    if (pos >= 0)
                    {
                        try
                        {
                            frame.setStatus("index > -1" + pos);
                            uploadObj = uploadObj.substring(pos + 1);
                        }
                        catch (Exception exUobj)
                        {
                            final String st = LogUtil.stackTraceToString(exUobj);
                            frame.removeEntry("Exception while  uploding SubString Error-" + exUobj.getMessage() + " Stacktrace " +
                                              st + " Cause " + exUobj.getCause());
                        }
                    }

                    if (strValue != null)
                    {
                        // The placeholder becomes the URL-encoded last segment of the key after
                        // one trailing slash is dropped. Example: key "photos/cat.jpg" gives
                        // "cat.jpg", and key "photos/album/" gives "album".
                        if (strValue.indexOf("{$$file_name_without_path_$$}") != -1)
                        {
                            try
                            {
                                strValue = strValue.replace("{$$file_name_without_path_$$}", RestUtils.encodeUrlString(uploadObj));
                            }
                            catch (Exception exEnc)
                            {
                                final String st = LogUtil.stackTraceToString(exEnc);
                                frame.removeEntry("Exception in encoding object name while adding custom headers Error-" +
                                                  exEnc.getMessage() + " Stacktrace " + st + " Cause " + exEnc.getCause());
                            }
                        }
                    }

                    if (keyName.equalsIgnoreCase("content-type"))
                    {
                        object.setContentType(strValue);
                    }
                    else
                    {
                        metaClientDefaults.put(keyName, strValue);
                    }
                }
                frame.setStatus("Bucket default metadata have been get successfully for " + object.getKey() + "object.");
            }
            else
            {
                frame.setStatus("Bucket default metadata have not been get successfully for " + object.getKey() + "object.");
            }

            // Preserved metadata comes after the bucket headers, so existing values win over
            // bucket defaults but lose to task headers.
            if (remoteMetadata != null)
            {
                frame.addIntValue("Preserving metadata for the already existing object..", 0);
                // keep the user's headers of the existing object
                HashMap extractedMetadata = new HashMap();
                extractedMetadata = getUserMetadata();

                if (extractedMetadata != null && !extractedMetadata.isEmpty())
                {
                    metaClientDefaults.putAll(extractedMetadata);
                    frame.addIntValue("Preserved metadata for the already existing object..", 0);
                }
            }

            if (customHeaders == null)
                frame.setStatus("hsCustomHeaders Hash Table is null");
            if (customHeaders != null)
            {
                Enumeration enu = customHeaders.keys();

                String strValue, keyName;
                String uploadObj = null;
                int pos;
                while (enu.hasMoreElements())
                {
                    keyName = (String) enu.nextElement();

                    strValue = (String) customHeaders.get(keyName);
                    uploadObj = object.getKey();
                    // remove a trailing '/'
                    if (uploadObj.endsWith("/"))
                    {
                        uploadObj = uploadObj.substring(0, uploadObj.length() - 1);
                    }
                    pos = uploadObj.lastIndexOf("/");

                    if (pos >= 0)
                    {
                        try
                        {
                            uploadObj = uploadObj.substring(pos + 1);
                        }
                        catch (Exception exUobj)
                        {
                            final String st = LogUtil.stackTraceToString(exUobj);
                            frame.removeEntry("Exception while uploding substring -" + exUobj.getMessage() + " Stacktrace " + st +
                                              " Cause " + exUobj.getCause());
                        }
                    }
                    if (strValue != null)
                    {
                        if (strValue.indexOf("{$$file_name_without_path_$$}") != -1)
                        {
                            try
                            {
                                strValue = strValue.replace("{$$file_name_without_path_$$}", RestUtils.encodeUrlString(uploadObj));
                            }
                            catch (Exception exEnc)
                            {
                                final String st = LogUtil.stackTraceToString(exEnc);
                                frame.removeEntry("Exception in encoding object name while adding defaults Error-" + exEnc.getMessage() +
                                                  " Stacktrace " + st + " Cause " + exEnc.getCause());
                            }
                        }
                    }
                    if (keyName.equalsIgnoreCase("content-type"))
                        object.setContentType(strValue);
                    else
                        metaClientDefaults.put(keyName, strValue);
                }
            }
            frame.setStatus("Exit-Returned from adding headers.");
        }
        catch (final RuntimeException ex)
        {
            final String st = LogUtil.stackTraceToString(ex);
            frame.removeEntry("Exception in adding Headers Error- " + ex.getMessage() + " Stacktrace " + st + " Cause " +
                              ex.getCause());
        }
        return metaClientDefaults;
    }

    /**
     * Copies each entry of remoteMetadata whose key is non-empty, not in SYSTEM_HEADERS and whose
     * value is non-null, as text. On error it returns null, which buildHeaders treats as nothing
     * to preserve.
     */
    private HashMap getUserMetadata()
    {
        frame.setStatus("Enter-To Remove system metadata from existing metadata map .");
        try
        {
            HashMap userMetadata = new HashMap();
            String value;

            for (String key : (Set<String>) remoteMetadata.keySet())
            {
                if (key != null && key.equalsIgnoreCase("") == false)
                {
                    if (SYSTEM_HEADERS.contains(key) == false && remoteMetadata.get(key) != null)
                    {
                        value = remoteMetadata.get(key).toString();
                        if (value != null)
                            userMetadata.put(key, value);
                    }
                }
            }
            frame.setStatus("End-To Remove system metadata from existing metadata map .");
            return userMetadata;
        }
        catch (Exception ex)
        {
            frame.removeEntry("Error while remove system metadata from existing metadata map" + ex.toString());
        }

        return null;
    }
}
