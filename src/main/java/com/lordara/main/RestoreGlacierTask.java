/*
 * Runs a single Glacier restore request and builds a report about it. Callers set the controller
 * and the database, call initialize with a RestoreGlacierSettings, then call startRestore.
 * startRestore checks for cancellation, the service and the bucket permission, picks an operation
 * from the settings' flags, sends the request, records a row through recordObjectDetails and fills
 * the report with createQueueReport. stopCopy sets a flag that startRestore checks between steps,
 * and release drops references once the run is over. The controller must be a QueuePanel, since
 * startRestore casts it for the permission check and to release the service.
 */
package com.lordara.main;

import com.lordara.util.DatabaseQueue;
import com.lordara.util.S3Operation;
import com.lordara.util.SequenceCounters;
import com.lordara.util.TransferStatus;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.util.Hashtable;

import org.jets3t.service.g_2;

public final class RestoreGlacierTask {

    private String bucketName = "";
    private String objectName = "";
    private QueueListener reportTask = null;
    /**
     * Read only by isCancelled between steps, so a stop does not interrupt a service call already
     * under way.
     */
    private boolean stopRequested = false;
    private g_2 s3Service = null;
    private ViewController controller = null;
    private RestoreGlacierSettings settings = null;
    private TransferStatus status = null;
    /**
     * Starts empty; isCancelled adds StatusReason, and createQueueReport replaces it with a new
     * table.
     */
    private Hashtable report = new Hashtable();
    private String id = "";
    private String statusReason = "";
    private int successCount = 0;
    private int byteCount = 0;
    private int skippedCount = 0;
    private String operation = "";
    private String startTime = null;
    private DatabaseQueue database = null;
	

    public void setController(ViewController controller_p) {
        controller = controller_p;
    }
	
    public void setDatabase(DatabaseQueue database_p) {
        database = database_p;
    }

    /**
     * RuntimeExceptions are logged through controller rather than thrown.
     */
    public void stopCopy() {
    	try {
            stopRequested = true;
            if (reportTask != null) {
                reportTask.requestStop();
            }

        }
        catch (RuntimeException ex) {
		String stkTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
        controller.removeEntry(" Exception while stopCopy Error- " + ex.getMessage() +
                    "Stacktrace " + stkTrace);
        }
    }

    /**
     * setController must come first, because the status message goes out before the controller is
     * replaced by settings.getUi(). A null settings_p throws inside the try and is reported
     * through the earlier controller.
     */
    public void initialize(RestoreGlacierSettings settings_p) {
    	try {

            controller.setStatus("Enter in init restore glacier object controls.");
            settings = settings_p;
            bucketName = settings.getBucketName();
            objectName = settings.getObjectName();
            controller = settings.getUi();
            s3Service = settings.getService();

        }
        catch (RuntimeException ex) {
		    String stkTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
	        controller.removeEntry("Exception in initializing CopyControls Error-" + ex.getMessage() +
	                    "Stacktrace " + stkTrace);
	        }
    }

    

    public TransferStatus getStatus() {
        return status;
    }

    public Hashtable getReport() {
        return report;
    }

    public String getStatusReason() {
        return statusReason;
    }

    /**
     * Every early return below still runs the finally block that releases the service but skips
     * createQueueReport, so the report then holds at most the StatusReason put by isCancelled.
     */
    public void startRestore() {
        try {
            controller.setStatus("Enter in start Copy.");
            try {
            startTime = com.lordara.util.LogUtil.formatNow("");
            if (isCancelled())
                return;
            if (s3Service == null) {
                status = TransferStatus.Failed;
                statusReason = "Source Service not available";
                return;
            }
            if (!((QueuePanel)controller).currentBucket.isActionAllowed(bucketName, S3Operation.RestoreGlacier)) {
                controller.setIntValue("You do not have the permission to Restore Glacier Object", 0);
                    status = TransferStatus.Failed;
                    statusReason = "Access Denied";
                    return;
            }
            controller.setStatus("Restore Glacier Object Perform has been invoked ");

            // isCancelled has already set the reason to Cancelled; this replaces it with
            // Interrupted, while report keeps Cancelled.
            if (isCancelled()) {
                statusReason = "Interrupted";
                return;
            }
          
                if (isCancelled())
                    return;
            
                if (settings.isSkipped()) {
                    if (!settings.isRestoreToAll()) {
                        operation = "SkipToALL";
                        statusReason="Skipped";
                    }
                    else
                        operation = "RestoreObjectToAll";
                }
                else 
                    operation = "RestoreObject";
                if (isCancelled())
                    return;		    
              
                    // A skip only counts and sets the status; no request is sent and no report is
                    // built.
                    if (operation.equalsIgnoreCase("SkipToALL")) {
                        skippedCount++;
                        status = TransferStatus.Skipped;
                    }
                    else if (operation.equalsIgnoreCase("Skip")) {
                        skippedCount++;
                        status = TransferStatus.Skipped;
                    }
                    else {

                        if (isCancelled())
                            return;

                        if ( operation.equalsIgnoreCase("RestoreObjectToAll") || operation.equalsIgnoreCase("RestoreObject") )
                        {
                            // The listener is created and labelled before the call;
                            // createQueueReport later reads its end time, total time and status
                            // reason.
                            reportTask = new QueueListener(startTime);
                            reportTask.logger = controller;
                            reportTask.setBucketName(bucketName);
                            reportTask.resetCounts(ActionType.RestoreGlacierObject);
                            reportTask.setKeyName(objectName);
                            reportTask.setOperationLabels("Restore Glacier Object");

                            // After the request is sent, the row is recorded with the current
                            // time, the priority in the numberofdays column and Going On as
                            // restoration status. Success here means that the request was
                            // accepted.
                            s3Service.a(bucketName, objectName, settings.getPriority());
                            SequenceCounters.nextCounterN();
                            recordObjectDetails(bucketName,objectName,com.lordara.util.LogUtil.formatNow("yyyy-MM-dd'T'HH:mm:ss"), String.valueOf(settings.getPriority()), "Going On", "", "", "");
                            status = TransferStatus.Success;
                            statusReason="Setting applied, May takes 4hr to deploy object.";
                            byteCount += reportTask.getSuccessCount(ActionType.RestoreGlacierObject);
                            successCount += reportTask.getSuccessCount(ActionType.RestoreGlacierObject);
                        }


                        // The report is built after an accepted request and, in the catch below,
                        // after a failed one; errors while building it are only logged.
                        try {
                            id = "";
                            controller.setIntValue("Creating Queue report for " + objectName, 0);
                            createQueueReport(bucketName, objectName);
                            controller.setIntValue("Creating Queue report for " + objectName + "-Completed", 0);
                        }
                        catch (Exception ex) {
                        	String stkTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
        	                controller.removeEntry("Exception in Restore Glacier Object Perform Error-" + ex.getMessage() +
        	                            "Stacktrace " + stkTrace);
        	                    }
                        ((org.jets3t.service.impl.rest.a.g)s3Service).z().closeIdleConnections(10l);
                        controller.setStatus("return from Restore Glacier Object Perform ");
                    }
                

            }

            catch (Exception ex) {
                // A friendly message from LogUtil becomes the status reason; otherwise the trace
                // is logged and the reason is unchanged.
                String error=  com.lordara.util.LogUtil.getUserFriendlyMessage(ex);
                if (error != null)
                    statusReason = error;
                else {
                	String stkTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
	                    controller.removeEntry(" Exception in copyObjectPerform Error-" + ex.getMessage() +
	                                "Stacktrace " + stkTrace);
                    	}
                status = TransferStatus.Failed;
                
                try {
                    id = "";
                    controller.setIntValue("Creating Queue report for " +objectName, 0);
                    createQueueReport(bucketName, objectName);
                    controller.setIntValue("Creating Queue report for " +objectName + "-Completed", 0);
                }
                catch (Exception e) {
                	String stkTrace = com.lordara.util.LogUtil.stackTraceToString(e);
                    controller.removeEntry("Exception in Restore Glacier Object Perform Error-" + e.getMessage() +
                                "Stacktrace " + stkTrace);
                        }
               
            }
        }
        catch (Exception ex) {
            // Reached by exceptions outside the inner try, such as from the first setStatus; the
            // reason is the raw exception message.
            status = TransferStatus.Failed;
            statusReason = ex.getMessage();
            String stkTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
            controller.removeEntry("Exception in startRestoreGlacierObject " + ex.getMessage() +
                        "Stacktrace " + stkTrace);
        }
        finally {
            ((QueuePanel)controller).owner.release(s3Service);
        }
    }
    /**
     * Call only after startRestore has returned, since controller and report become null;
     * objectName, s3Service and database are left in place.
     */
    public void release() {
        if (reportTask != null) {
            reportTask.clearReferences();
            reportTask = null;
        }
        if (settings != null) {
            settings = null;
        }
        bucketName = null;
        reportTask = null;
        operation = null;
        controller = null;
        status = null;
        report = null;
        id = null;
        statusReason = null;
    }
    /**
     * Receives the bucket and object names, stored under BucketName and ObjectName. When no
     * listener exists, as after a failure before the request, a fresh one built with startTime
     * still supplies the end and total time.
     */
    private void createQueueReport(String sorceBucketName, String destBucketName) {
    	try {
            controller.setStatus("Enter in create Queue report.");
            if (reportTask == null) {

                reportTask = new QueueListener(startTime);
                reportTask.logger = controller;
            }
            Hashtable reportInfo = new Hashtable();
            String username = System.getProperty("user.name");
            // Hashtable rejects null values, hence the empty defaults for the user name and id and
            // the null checks on the names.
            if (username == null)
                username = "";
            reportInfo.put("UserName", username);
            if (sorceBucketName != null)
                reportInfo.put("BucketName", sorceBucketName);
            if (destBucketName != null)
                reportInfo.put("ObjectName", destBucketName);
            reportInfo.put("StartTime", startTime);
            reportInfo.put("EndTime", reportTask.getEndTime());
            reportInfo.put("TotalTimeTaken", reportTask.getTotalTimeTaken());
            // The listener's own reason wins unless it is empty.
            reportInfo.put("StatusReason",reportTask.getStatusReason().equalsIgnoreCase("")? statusReason:reportTask.getStatusReason());
            if (id == null)
                id = "";
            if (id != null)
                reportInfo.put("ID", id);
            // Failed when the restore request failed.
            if (status == TransferStatus.Failed)
                reportInfo.put("Status", "Failed");
            else
                reportInfo.put("Status", "Success");
           
                // Any status but Failed, Skipped included, is reported as Success; the table is
                // assigned only when complete, so a failure partway keeps the previous report.
                this.report = reportInfo;
                controller.setStatus("Exit from create Queue report.");
            

        }
        catch (Exception ex) {
            // Nothing is rethrown: a friendly message is shown to the user, and otherwise the
            // trace and the cause are logged.
            String error=  com.lordara.util.LogUtil.getUserFriendlyMessage(ex);
            if (error != null){
               controller.setIntValue(error, 0);
               controller.setStatus(error);
            }
            else {
            	String stkTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
	                controller.removeEntry("Exception while creating Queue Report for copy queue " + ex.getMessage() +
	                            " Stacktrace " + stkTrace + "Cause " + ex.getCause());
                }
        }
    }

    /**
     * Also marks the run Failed with reason Cancelled and copies the reason into report, so
     * callers need only return.
     */
    private boolean isCancelled() {
        if (stopRequested) {
            status = TransferStatus.Failed;
            statusReason = "Cancelled";
            report.put("StatusReason", statusReason);
            return true;
        }
        return false;
    }
    
    /**
     * On an insert failure whose lower-cased text reports a duplicate key, updates the row
     * matching bucketname and s3objectname instead; other failures, and a failing update, are only
     * logged.
     */
    private void recordObjectDetails(String bucketname, String objectname, String date, String numberofdays, String restorationstatus, String operationtype, String status,String operationdetail){
    	try {
			database.insertRestoreRecord("RestoreRequestDetails_TBL", bucketname,objectname, date, numberofdays, restorationstatus, operationtype, status, operationdetail);
		} 
    	catch (Exception e) {
    		// Row already exists: update it instead
    		if(e.toString().toLowerCase().contains("a duplicate key value in a unique or primary key constraint")){
    			try {
    				// Each value passes through escapeSql before it goes between quotes, so a
    				// quote inside a name cannot end the literal early.
    				database.executeUpdateQuery("UPDATE " + "RestoreRequestDetails_TBL" + " SET " + "date" + "='" + escapeSql(date) + "'," +
    						"numberofdays" + "='" + escapeSql(numberofdays) + "', " + "operationtype" + "='" + escapeSql(operationtype) + 
    						"' , " + "restorationstatus" + "='" + escapeSql(restorationstatus) +"'," +
    						"operationdetail" + "='" + escapeSql(operationdetail) +"', " +
    						"status" + " ='" + escapeSql(status) + "' " + "WHERE " + " bucketname" + "='" + escapeSql(bucketname) + "' AND " + "s3objectname" + "='" + escapeSql(objectname) + "'");
				}catch (Exception ex) {
					String stkTrace = com.lordara.util.LogUtil.stackTraceToString(ex);
					controller.removeEntry("Exception while updating s3 operation status. (from RestoreGlacier)" + ex.getMessage() + 
							" stacktrace " + stkTrace);
				}
    		}else{
    			String stkTrace = LogUtil.stackTraceToString(e);
 	            controller.removeEntry("Exception while inserting s3 object details (from RestoreGlacier)." + e.getMessage() + 
	   												" stacktrace " + stkTrace);
    		}
		}
    }

    // Doubles single quotes so a value can sit inside an SQL string literal
    private static String escapeSql(String value) {
        // Example: a'b becomes a''b; null stays null, and the concatenation in the caller then
        // writes the text null.
        return value == null ? null : value.replace("'", "''");
    }
    
}
