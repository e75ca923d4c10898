/*
 * Runs one queued restore of an archived storage object on its own thread and reports the outcome
 * to the queue table, a results list and the controller. Callers set the controller, table and
 * labels, parameter table, queue updater and flags before starting the thread. run decodes the
 * credentials, builds the storage service and sets up a RestoreGlacierSettings that drives a
 * progress bar in the queue row. It then runs a RestoreGlacierTask and turns its report into a
 * results row and a BucketItemDetails record pushed to the controller. cancel may stop the task
 * mid-run, and clearState drops all references once run ends.
 */
package com.lordara.main;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jets3t.service.g_2;

import com.lordara.util.BucketItemDetails;
import com.lordara.util.CipherMode;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.OperationType;
import com.lordara.util.StackAction;
import com.lordara.util.TransferStatus;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

public final class RestoreCopyWorker extends Thread {
	private ViewController context = null;
	private JTable table = null;
	private JLabel statusLabel = null;
	private JLabel detailLabel = null;
	private String queueName = "";
	/**
	 * Kept in a field so cancel, called from another thread, can reach the running task; it is
	 * null before run creates the task and after clearState.
	 */
	private RestoreGlacierTask restoreJob = null;
	/**
	 * run reads these keys as String: "<idPrefix>-ID", AccessKey, SecretKey, RestoreForDays,
	 * SourceBucketName and SourceObjectName.
	 */
	private Hashtable parameters = null;
	private String configPrefix = "";
	private String idPrefix = "";
	private DatabaseQueue queueUpdater = null;
	private boolean forceRestore = false;
	private boolean ignoreErrors = false;
	private RestoreGlacierSettings objectRestorer = null;
	/**
	 * Package-private and handed to the task as its database in run; no setter is declared here.
	 */
	DatabaseQueue statusUpdater = null;

	
	public RestoreCopyWorker() {
		super();
	}
	
	/**
	 * The thread joins the given group under the fixed name "RunningThreads".
	 */
	public RestoreCopyWorker(ThreadGroup threadGroup) {
		super(threadGroup, "RunningThreads");
	}
	
	public final void setQueueUpdater(DatabaseQueue queueUpdater) {
		this.queueUpdater = queueUpdater;
	}
	
	public final void setContext(ViewController ctrl) {
		context = ctrl;
	}
	
	public final void setTableAndLabels(JTable tab, JLabel lab, JLabel lab1) {
		table = tab; statusLabel = lab; detailLabel = lab1;
	}
	
	/**
	 * idPrefix builds the entry id key, e.g. "job7" gives "job7-ID".
	 */
	public final void setParameters(Hashtable attr, String propName, String processId) {
		parameters = attr; configPrefix = propName; idPrefix = processId;
	}
	
	public final void setQueueName(String name) {
		queueName = name;
	}
	
	public final void setIgnoreErrors(boolean skip) {
		ignoreErrors = skip;
	}
	
	public final void setForceRestore(boolean reload) {
		forceRestore = reload;
	}
	
	/**
	 * The inner catch of Exception records a failed row; RuntimeExceptions raised while recording
	 * it reach the catch below. The inner finally resets the panel and releases the task, and the
	 * outer finally always clears state.
	 */
	public final void run() {
		String key = "", bktName = "";
    	RestoreCopyWorker par = this;
    	BucketItemDetails item = new BucketItemDetails();
    	int row = -1; RestoreGlacierTask task = null;
    	String status = null, id = "";
    	Hashtable<String, String> rptParams = null;
		Object[] rptVector;
		JProgressBar pb;
		try {
		try {
			par.context.setStatus("Enter in Restore from queue.");
			task = new RestoreGlacierTask();
			restoreJob = task;
			rptParams = null;
			try {
			// The id both locates the queue row and goes into each results row.
			id = (String)par.parameters.get(par.idPrefix + "-ID");
			AwsCredentials aWScredential = new AwsCredentials(
					par.context);
			g_2 info = null;
			CredentialsHelper helper = new CredentialsHelper();
			helper.setLogger(par.context);
			String newKey = (String) par.parameters.get("AccessKey");
			String  newSK = (String) par.parameters.get("SecretKey");
			// The stored keys are decrypted only when both are present; otherwise the raw values,
			// possibly null, go to createS3Service.
			if (newKey != null && newSK != null) {
				Hashtable<String,String> dKeys = aWScredential.transformKeys(newKey,
						newSK, CipherMode.Decryption, System
								.getProperty("bemachinename"));
				newKey = dKeys.get("Akey");
				newSK = dKeys.get("Skey");
			}
			info = helper.createS3Service(newKey, newSK);
			// Falls back to 1 day when RestoreForDays is absent or not a number, since parseInt
			// throws NumberFormatException for both null and text like "abc".
			int forDays = 1;
			try{
				forDays = Integer.parseInt((String)par.parameters.get("RestoreForDays"));
			}catch(NumberFormatException nfe){
				//do nothing
			}
				bktName = (String)par.parameters.get("SourceBucketName");
				key = (String)par.parameters.get("SourceObjectName");
				par.parameters.get("ReportFileName");
				// the report rows show the object name as read, before it is defaulted to ""
				String objectName = key;
				// The row is found by matching the id in column 6; columns 7 and 10 of that row
				// are written below.
				row = par.queueUpdater.findRowNumber((DefaultTableModel)par.table.getModel(),6,id);
				pb = new JProgressBar();
				// The progress bar sits in column 7 so the restore settings can update it while
				// running; it is replaced by "Completed" at the end.
				par.table.getModel().setValueAt(pb, row, 7);
				par.objectRestorer = new RestoreGlacierSettings(bktName, key, pb, par.detailLabel, par.statusLabel, null);
				par.objectRestorer.setUi(par.context);
				par.objectRestorer.setService(info);
				par.objectRestorer.setPriority(forDays);
				par.objectRestorer.setSkipped(par.ignoreErrors);
				par.objectRestorer.setRestoreToAll(par.forceRestore);
				task.setController(par.context);
				task.setDatabase(par.statusUpdater);
				task.initialize(par.objectRestorer);
				
				// getReport is read only after startRestore returns; a null report makes the get
				// calls throw, which leads to the failure path below.
				task.startRestore();
				rptParams = task.getReport();
				String startTime = rptParams.get("StartTime");
				String endTime = rptParams.get("EndTime");
				String tottime = rptParams.get("TotalTimeTaken");
				String totsize = rptParams.get("TotalSize");
				String transfered = rptParams.get("BytesTranfered");
				String message = rptParams.get("StatusReason");
	
				// Every null is replaced before the puts below, because Hashtable.put throws on
				// null values.
				if(message == null){
					message = task.getStatusReason();
				}
				if (startTime == null)
					startTime = LogUtil.formatNow("");
				if (endTime == null)
					endTime = LogUtil.formatNow("");
				if (tottime == null)
					tottime = "0:0:0";
				if (transfered == null)
					transfered = "0.00 B";
				if (message == null)
					message = "";
				if(totsize == null){
					totsize = "";
				}
				if(bktName == null){
					bktName = "";
				}
				if(key == null){
					key = "";
				}
				TransferStatus result = task.getStatus();
				// A task that reports no status counts as a failure.
				if (result == null)
					result = TransferStatus.Failed;
				rptParams.put("StartTime", startTime);
				rptParams.put("EndTime", endTime);
				rptParams.put("TotalTimeTaken",tottime);
				rptParams.put("TotalSize", totsize);
				rptParams.put("BytesTranfered", transfered);
				rptParams.put("StatusReason",message);
				rptParams.put("FilePath", "");
				rptParams.put("UserName", System.getProperty("user.name"));
				rptParams.put("BucketName", bktName);
				rptParams.put("ObjectName", key);
				
				((QueuePanel)par.context).finishRestore(result, par.objectRestorer);
				
				// Each case builds the same ten-column row: object name, start, end, total time,
				// size, bytes transferred, label, id, operation type and message.
				switch (result) {
					case Success:
						rptParams.put("Status", "Restored");
						rptVector = new Object[]{objectName, startTime, endTime, tottime, totsize, transfered, "Restored Object", id, OperationType.RestoreGlacierObject, message};
						status = "Success";
						par.addStatusToTable(TransferStatus.Success, rptVector);
						break;
					case Identical:
						rptVector = new Object[]{objectName, startTime, endTime, tottime, totsize, transfered, "Identical", id, OperationType.RestoreGlacierObject, message};
						rptParams.put("Status", "Identical");
						status = "Identical";
						par.addStatusToTable(TransferStatus.Identical, rptVector);
						break;
					case Skipped:
						rptVector = new Object[]{objectName, startTime, endTime, tottime, totsize, transfered, "Skipped", id, OperationType.RestoreGlacierObject, message};
						rptParams.put("Status", "Skipped");
						status = "Skipped";
						par.addStatusToTable(TransferStatus.Skipped, rptVector);
						break;
					case Failed:
						rptVector = new Object[]{objectName, startTime, endTime, tottime, totsize, transfered, "Failed", id, OperationType.RestoreGlacierObject, message};
						rptParams.put("Status", "Failed");
						status = "Failed";
						par.addStatusToTable(TransferStatus.Failed, rptVector);
						break;
					default:
						break;
				}
				item.setRegion("ActionRestoreGlacier");
				item.setEndpoint((String)par.parameters.get(par.idPrefix + "-ID"));
				item.setToken(status);
				item.setParams(rptParams);
				
				// Bounds-checked because findRowNumber may give a row outside the table.
				if(row >= 0  && row < par.table.getRowCount()){
					par.table.getModel().setValueAt("Completed", row, 7);
				}
				// If the row is out of range, the column 10 write throws, the error is logged, and
				// updateQueueStatus is not called.
				try {
					((DefaultTableModel)par.table.getModel()).setValueAt(null,row, 10);
					par.updateQueueStatus(status, item, row);
				} catch(ArrayIndexOutOfBoundsException aie){
					par.context.addEntry("exception cought with setting status of queue process "+aie.toString(), "on");
				}
			} catch (Exception e) {
		    	String stackTrace = LogUtil.stackTraceToString(e);
		    	par.context.removeEntry("RestoreGlacierFromQueue doRestoreGlacierFromQueue error-"+e.getMessage()+"Stacktrace "+stackTrace);
		    	if(rptParams == null) rptParams = new Hashtable<String, String>();
				// Hashtable rejects null values
				rptParams.put("StatusReason", e.getMessage() == null ? "" : e.getMessage());
				item.setRegion("ActionRestoreGlacier");
				item.setEndpoint((String)par.parameters.get(par.idPrefix + "-ID"));
				item.setToken("Failed");
				item.setParams(rptParams);
				// Uses the key as read and zero placeholders, since the report values may never
				// have been obtained.
				rptVector = new Object[]{key, "0:0:0", "0:0:0", "0:0:0", "0.00 B", "0.00 B", "Failed", id, OperationType.RestoreGlacierObject, e.getMessage()};
				par.addStatusToTable(TransferStatus.Failed, rptVector);
				// Only -1 is excluded, so a row of -1 makes the column 10 write throw a
				// RuntimeException. The outer catch then handles it, and both finally blocks still
				// run.
				if(row != -1){
					par.table.getModel().setValueAt("Completed", row, 7);
				}
				((DefaultTableModel)par.table.getModel()).setValueAt(null,row, 10);
				par.updateQueueStatus("Failed", item, row);
		    }
			par.context.setStatus("Exit from Restore Glacier Object from queue.");
		} catch (RuntimeException e) {
			String msg = e.getMessage();
			String stackTrace = LogUtil.stackTraceToString(e);
			par.context.removeEntry("Exception while Restore Glacier Object From Queue doRestoreGlacierObjectFromQueue"+msg+"Stacktrace "+stackTrace);
		}finally{
			((QueuePanel)par.context).confirmed = false;
			if(task != null){
				task.release();
			}
		}
		} catch (RuntimeException e) {
			String msg = e.getMessage();
			String stackTrace = LogUtil.stackTraceToString(e);
			context.removeEntry("Run Restore glacier object From Queue"+msg+"Stacktrace "+stackTrace);
		}finally {
			clearState();
		}
	}
	
	/**
	 * Sets the result text in column 5 of the queue row, then pushes the item onto the
	 * controller's stack; it does nothing for a negative row.
	 */
	private void updateQueueStatus(String result, BucketItemDetails rptBucket, int row){
		try{
			if(row >= 0){
				queueUpdater.updateQueueStatusUI((DefaultTableModel)table.getModel(), result, row, 5);
				context.applyChange(rptBucket, StackAction.Push);
			}
		}catch (RuntimeException e) {
			String msg = e.getMessage();
			String stackTrace = LogUtil.stackTraceToString(e);
			context.removeEntry("Exception while CopyFromQueue updateStatusUI"+msg+"Stacktrace "+stackTrace);
		}
	}
	
	/**
	 * Has no effect until run has created the task, or after clearState has nulled it.
	 */
	public final void cancel(){
		if(restoreJob != null){
			restoreJob.stopCopy();
		}
	}
	
	/**
	 * Errors from the controller are only logged, so a failing results list does not stop queue
	 * updates.
	 */
	private void addStatusToTable(TransferStatus result, Object[] vector){
		try {
			context.processRows(vector, result);
		}catch (RuntimeException e) {
			String msg = e.getMessage();
			String stackTrace = LogUtil.stackTraceToString(e);
			context.removeEntry("CopyFromQueue addStatusToTable(Object)"+msg+"Stacktrace "+stackTrace);
		}
	}
	
	/**
	 * References are nulled after each run, so the worker cannot be run again without setting them
	 * anew.
	 */
	private void clearState() {
		context = null;
		table = null;
		statusLabel = null;
		detailLabel = null;
		queueName = null;
		restoreJob = null;
		parameters = null;
		configPrefix = null;
		idPrefix = null;
		queueUpdater = null;
	}
}
