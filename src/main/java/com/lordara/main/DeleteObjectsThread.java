/*
 * Deletes one object for a DeleteTaskData request and records the outcome in status, statusReason
 * and a report table. initialize must run first: it keeps the request, builds bucketRef from its
 * bucket name, and takes the logger and service from it. deleteObject checks cancellation and
 * permission, then either calls b on controls built around queueReport or moves the key to trash,
 * then sums queueReport counts, fills reportData and picks a status. cancel may run on another
 * thread and only sets a flag that deleteObject checks between steps. deleteObject always ends by
 * releasing the service through the QueuePanel logger's owner.
 */
package com.lordara.main;

import com.lordara.util.S3Operation;
import com.lordara.util.SequenceCounters;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.util.Hashtable;

import org.jets3t.service.g_2;
import com.lordara.util.TransferStatus;
import lombok.SneakyThrows;

/**
 *
 * This class extends Thread and it provides the controllers
 * which are invoked to delete s3 object.
 *
 *
 */
public final class DeleteObjectsThread extends Thread {


    /**
     * Created in the constructor and handed to the controls as their listener; its failed count,
     * success count and statusReason decide the outcome of deleteObject.
     */
    private QueueListener queueReport = null;

    private org.jets3t.service.c.x bucketRef = null;
    /**
     * Volatile because cancel is called from a different thread than deleteObject, which reads the
     * flag through checkCancelled between steps.
     */
    private volatile boolean cancelled = false;
    private g_2 s3Service = null;
    /**
     * Raised by every positive checkCancelled, by a failed or throwing trash move, and by
     * queueReport's failed count after the call.
     */
    private int failureCount = 0;
    /**
     * Despite the name, this total grows by queueReport's success count for deletes, not by any
     * retry count.
     */
    private int retryCount = 0;
    /**
     * Viewcontroller reference
     */
    private ViewController logger = null;
    private DeleteTaskData request = null;
    /**
     * Status reference
     */
    private TransferStatus status = null;
    
    /**
     * Replaced as a whole by createQueueReport; checkCancelled writes StatusReason into whichever
     * table is current at that moment.
     */
    private Hashtable reportData = new Hashtable();
    /**
     * etag and requestId are read from the deleted entry after the call; createQueueReport turns
     * null back into "" before storing them.
     */
    private String etag = "";
    private String requestId = "";
    private String statusReason = "";

        /**
         * Any failure while building queueReport is rethrown wrapped in a plain Exception, with
         * the original as its cause.
         */
        public DeleteObjectsThread() throws Exception {
            try {
                queueReport = new QueueListener(LogUtil.formatNow(""));
            } catch (Exception ex) {
                throw new Exception(ex);
            }

        }

        public final void setLogger(ViewController value) {
            logger = value;
        }


        /**
         * Starting this thread does no work; the deletion happens when a caller invokes
         * deleteObject directly.
         */
        public final void run() {

        }

        /**
         * It stops the current delete operation.
         */
        public final void cancel() {
            // The flag is set before queueReport is told to stop, so even if requestStop throws,
            // later checks still see the cancellation; RuntimeExceptions are logged through
            // removeEntry.
            try {
                cancelled = true;
                if (queueReport != null) {
                    queueReport.requestStop();
                }

            } catch (RuntimeException ex) {
                String trace = LogUtil.stackTraceToString(ex);
                logger.removeEntry(" Exception in stopDelete " +ex.getMessage() + "Stacktrace " +trace);
            }


        }
        /**
         * Must be called before deleteObject, which relies on request, bucketRef, logger and
         * s3Service. setLogger runs before the first setStatus so that the status messages go to
         * the request's controller.
         */
        public final void initialize(DeleteTaskData deleteRequest) {
            try {
                request = deleteRequest;
                bucketRef = new org.jets3t.service.c.x(deleteRequest.getBucketName());
                setLogger(deleteRequest.getController());
                g_2 service = deleteRequest.getService();
                logger.setStatus("setS3Service is invoked");
                this.s3Service = service;
                logger.setStatus("Return from setS3Service");


            } catch (RuntimeException ex) {
                String trace = LogUtil.stackTraceToString(ex);
                logger.removeEntry("Exception in initializing DeleteControls Error-" + ex.getMessage() + "Stacktrace " + trace);
            }

        }


        public final TransferStatus getStatus() {
            return status;
        }

        public final Hashtable getReportData() {
            return reportData;
        }

        public final String getStatusReason() {
            return statusReason;
        }
        /**
         * Call only after initialize. The logger must be a QueuePanel, because its currentBucket,
         * helper and transfer info are used here and its owner releases the service in the finally
         * block, on every path including the early returns.
         */
        public final void deleteObject() {


            try {
                // Cancellation is checked again before each costly step. A positive check adds one
                // failure and sets Failed with reason "Cancelled".
                if (checkCancelled()) {
                    return;
                }

                try {
                    QueuePanel obj = (QueuePanel) logger;
                    MainController owner = obj.currentBucket;
                    //check for action
                    if (!owner.isActionAllowed(bucketRef.getName(), S3Operation.ObjectDelete)) {
                        logger.setIntValue("You do not have the permission to delete object.",0);
                        return;
                    }
                    logger.setStatus("deleteObjectPerform is invoked ");
                    if (!checkCancelled()) {
                        String key = request.getObjectName();
                        // A one-element array, because b takes an array of entries even though
                        // only one key is deleted.
                        org.jets3t.service.c.ab[] toDelete = new org.jets3t.service.c.ab[1];
                        toDelete[0] = new org.jets3t.service.c.ab(bucketRef, key);
                        // queueReport gets the request, logger, key and bucket name before the
                        // controls are built around it.
                        queueReport.setDeletePanel(request);
                        queueReport.logger = logger;
                        queueReport.setKeyName(key);
                        queueReport.setBucketName(bucketRef.getName());
                        queueReport.logger.setStatus(" Enter in setTotalObjects");
                        queueReport.logger.setStatus(" Exit from setTotalObjects");
                        queueReport.logger.setStatus(" Enter in setCurrentObjectIndex()");
                        queueReport.logger.setStatus(" Exit from setCurrentObjectIndex()");
                        if (!checkCancelled()) {
                            // The controls are built from the service and queueReport, so results
                            // of the call are read back from queueReport afterwards.
                            org.jets3t.service.e.m deleteControls = new org.jets3t.service.e.m(s3Service, queueReport);

                            //check for s3 copy trash.
                            if (bucketRef.getName().equalsIgnoreCase(obj.helper.getUsEndpoint()) ||
                                bucketRef.getName().equalsIgnoreCase(obj.helper.getEuEndpoint()) || !request.isStopped()) {
                                if (checkCancelled()) {
                                    return;
                                }
                                deleteControls.b(bucketRef, toDelete);
                                // The shared counter is advanced once per direct call, whatever
                                // its result.
                                SequenceCounters.nextCounterA();

                                // An InvalidObjectState reason leads to a restore. Locking on the
                                // QueuePanel lets concurrent delete threads share one decision
                                // through overwriteFlag, failed and pauseLimit.
                                if(queueReport.statusReason.contains("InvalidObjectState")){
                                    
                                    synchronized(obj){
                                        RestoreStatisticsPanel restoreDialog = null;
                                        // numDays starts at 1 and stays 1 if the days field does
                                        // not parse as an integer.
                                        int numDays = 1;
                                        // The dialog appears only while neither flag is set. If
                                        // dialogOpen is true afterwards, overwriteFlag and
                                        // pauseLimit are stored so later threads reuse the day
                                        // count without asking. If refreshing is true instead,
                                        // failed is set so later threads skip the dialog. Once
                                        // overwriteFlag is set, the stored pauseLimit is used.
                                        if(!obj.overwriteFlag){
                                            if(!obj.failed){
                                                restoreDialog = RestoreStatisticsPanel.getInstance(logger);
                                                restoreDialog.showRestorePanel(obj.frame, "Restore Glacier Object", bucketRef.getName(), key,"10",false);
                                                try{
                                                    numDays = Integer.parseInt(restoreDialog.daysField.getText());
                                                }catch(NumberFormatException ex){}

                                                if(restoreDialog.dialogOpen){
                                                    obj.overwriteFlag = true;
                                                    obj.pauseLimit = numDays;
                                                }else if(restoreDialog.refreshing){
                                                    obj.failed = true;
                                                }
                                            }
                                        }else
                                            numDays = obj.pauseLimit;

                                        // The restore is queued when the shared flag is set or
                                        // when this thread's dialog reports dbReady.
                                        if(obj.overwriteFlag || (restoreDialog != null && restoreDialog.dbReady)){
                                            ((QueuePanel)logger).getTransferInfo().queueRestore(key, numDays, true);
                                        }
                                    }
                                }

                            } else {
                                try {
                                    if (checkCancelled()) {
                                        return;
                                    }

                                    // Trash path: a false result or an exception returns at once
                                    // with Failed, so no report data is built and the queueReport
                                    // counts are not added.
                                    S3ObjectManager s3Helper = new S3ObjectManager(s3Service,logger);
                                    boolean isTrashed = s3Helper.moveObjectToTrash(bucketRef.getName(), key);
                                    if (!isTrashed) {
                                        failureCount++;
                                        statusReason = "Failed";
                                        status = TransferStatus.Failed;
                                        return;
                                    }
                                } catch (Exception ex) {
                                    String trace = LogUtil.stackTraceToString(ex);
                                    logger.removeEntry("Exception in deleteObjectPerform Error-" + ex.getMessage() + " Stacktrace " + trace + "Cause " + ex.getCause());
                                    failureCount++;
                                    statusReason = ex.getMessage();
                                    status = TransferStatus.Failed;
                                    return;
                                }
                            }
                            // These sums run only after the direct call.
                            failureCount = failureCount +
                                           queueReport.getFailedCount(ActionType.Delete);
                            retryCount = retryCount +
                                         queueReport.getSuccessCount(ActionType.Delete);
                            // Failures while reading the ETag, the request-id metadata or building
                            // the report are shown to the user or logged, but they do not change
                            // status.
                            try {
                                etag = toDelete[0].getETag();
                                requestId = (String) toDelete[0].getMetadata("request-id");
                                createQueueReport(bucketRef.getName(), key);
                            } catch (Exception ex) {
                                String message =
                                        LogUtil.getUserFriendlyMessage(ex);
                                if (message != null) {
                                    logger.setIntValue(message,0);
                                } else {
                                    String trace = LogUtil.stackTraceToString(ex);
                                    logger.removeEntry("Exception in deleteObjectPerform error "+ex.getMessage() + " Stacktrace "+trace+"Cause " +ex.getCause());
                                } 
                            }
                            // Status depends only on queueReport's failed count for deletes.
                            // Failures counted earlier in failureCount do not affect it.
                            if (queueReport.getFailedCount(ActionType.Delete) >
                                0) {
                                status = TransferStatus.Failed;
                            } else {
                                status = TransferStatus.Success;
                            }
                            logger.setStatus("return from deleteObjectPerform ");
                            
                            ((org.jets3t.service.impl.rest.a.g)s3Service).z().closeIdleConnections(10L);

                        }

                    }
                } catch (Exception ex) {
                    // The inner catch covers the QueuePanel cast and everything after it; the
                    // outer catch only catches what escapes before or around it.
                    String trace = LogUtil.stackTraceToString(ex);
                    logger.removeEntry(" Exception in deleteObjectPerform Error-" + ex.getMessage() +"Stacktrace " +trace);
                    status = TransferStatus.Failed;
                    statusReason = ex.getMessage();

                }

            } catch (Exception ex) {
                this.status = TransferStatus.Failed;
                statusReason = ex.getMessage();
                String trace = LogUtil.stackTraceToString(ex);
                logger.removeEntry("Exception in startDelete "+ex.getMessage() +"Stacktrace " +trace);
            }
            finally{
                ((QueuePanel)logger).owner.release(s3Service);

            }

        }
        /**
         * SneakyThrows lets the checked Exception from the QueueListener constructor propagate
         * without a throws clause.
         */
        @SneakyThrows
        private void createQueueReport(String bucketName, String objectName) {
            try {
                logger.setStatus("Enter in Crete Queue Report event ");


                // Rebuilds queueReport if it has become null, and wires it to the current logger.
                if (queueReport == null) {
                    queueReport = new QueueListener(LogUtil.formatNow(""));
                    queueReport.logger = logger;
                }
                // Hashtable rejects null values, which is why the user name, etag and requestId
                // are replaced with "" and the bucket and object names are stored only when
                // present.
                Hashtable data = new Hashtable();
                String name = System.getProperty("user.name");
                if (name == null)
                    name = "";
                data.put("UserName", name);

                if (bucketName != null) {
                    data.put("BucketName", bucketName);
                }
                if (objectName != null) {
                    data.put("ObjectName", objectName);
                }
                data.put("StartTime", queueReport.getStartTime());
                data.put("EndTime", queueReport.getEndTime());
                data.put("TotalTimeTaken", queueReport.getTotalTimeTaken());
                data.put("StatusReason", queueReport.getStatusReason());
                if (etag == null) {
                    etag = "";
                }
                if (requestId == null) {
                    requestId = "";
                }
                data.put("ETAG", etag);
                data.put(("ID"), requestId);
                // Uses the same rule as deleteObject: any failed delete in queueReport means
                // "Failed".
                if (queueReport.getFailedCount(ActionType.Delete) > 0) {
                    data.put("Status", "Failed");
                } else {
                    data.put("Status", "Success");
                }
                // reportData is replaced only after the whole table has been built, so a failure
                // part-way leaves the previous table in place.
                reportData = data;
                logger.setStatus("Exit from Crete Queue Report event ");
            } catch (RuntimeException ex) {

                // A user-friendly message takes precedence and also becomes statusReason.
                // Otherwise, text containing "Number of retries exceeded " gives a SimpleDB
                // storage notice, and anything else is logged with its stack trace.
                String message = LogUtil.getUserFriendlyMessage(ex);
                if (message != null) {
                    logger.setIntValue(message,0);
                    logger.setStatus(message);
                    statusReason = message;
                    return;
                }
                String msg = ex.toString();
                 if (msg.contains("Number of retries exceeded ")) {
                    logger.selectEntry("Unable to store queue report for object "+objectName+" on SimpleDB. " );
                    logger.setStatus("Unable to store queue report for object "+objectName+" on SimpleDB. " );
                } else {
                    String trace = LogUtil.stackTraceToString(ex);
                    logger.removeEntry("Exception in createQueueReport Error-"+ex.getMessage() +"Stacktrace " +trace);
                }

            }
        }
        /**
         * Each call that finds the flag set counts one more failure and writes "Cancelled" into
         * the current reportData.
         */
        private boolean checkCancelled() {
            if (cancelled) {
                failureCount ++;
                status = TransferStatus.Failed;
                statusReason = "Cancelled";
                reportData.put("StatusReason",statusReason);
                return true;
            }
            return false;
        }

}
