/*
 * Deletes one queued object on its own thread and writes the outcome back into a queue table and
 * the controller. Callers supply the queue data with setParameters, the table and labels with
 * setUiComponents, and a controller and DatabaseQueue before start; run reads them, and
 * clearFields nulls them in finally, so each instance serves one run. run builds a service from
 * the decrypted keys, hands a DeleteTaskData to a DeleteObjectsThread, fills gaps in its report,
 * then pushes a result row and a BucketItemDetails change to the controller. stopUpload cancels
 * that deleter.
 */
package com.lordara.main;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jets3t.service.g_2;
import org.jets3t.service.h_2;

import com.lordara.util.BucketItemDetails;
import com.lordara.util.CipherMode;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.OperationType;
import com.lordara.util.TransferStatus;
import com.lordara.util.StackAction;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

public final class RowDeleteThread extends Thread {
	
	/**
	 * Joins the given group under the fixed name "RunningThreads".
	 */
	public RowDeleteThread(ThreadGroup group){
		super(group,"RunningThreads");
	}
	public RowDeleteThread(){
	
	}
	/**
	 * Used to find the row by task name and to update its status column.
	 */
	private DatabaseQueue rowUpdater = null;
	public final void setRowUpdater(DatabaseQueue r){
		rowUpdater = r;
	}
	private ViewController controller = null;

	/**
	 * Set the controller for the thread.
	 * 
	 * @param c
	 *            Encapsulation for controller
	 */
	public final void setController(ViewController c) {
		this.controller = c;
	}
	
	/**
	 * abort the delete operation
	 */
	public final void stopUpload() {
		// deleter is null before run creates it and after clearFields, so the call does nothing
		// then; only a RuntimeException from cancel is caught and logged through removeEntry.
		try{
			if (deleter != null) {
				deleter.cancel();
			}
		}catch(RuntimeException e){
			String smg = LogUtil.stackTraceToString(e);
			controller.removeEntry("Exception in stopUpload:"+
					e.getMessage() + " Stacktrace " +smg);
		}
	}
	private JTable table = null;
	private JLabel timeLabel = null;
	private JLabel statusLabel = null;
	public final void setUiComponents(JTable table,
			JLabel time,JLabel status){
		this.table = table;
		this.timeLabel = time;
		this.statusLabel = status;
	}
	private DeleteObjectsThread deleter = null;
	
	private Hashtable params = null;
	private String sourceName = "";
	private String queueId = "";
	/**
	 * Forwarded to the task through setStopped.
	 */
	private boolean force = false;
	public final void setParameters(Hashtable params,
			String sourceName,String queueId,boolean force){
		this.params = params;
		this.sourceName = sourceName;
		this.queueId = queueId;
		this.force= force;
	}
	
	/**
	 * Deletes the object described by the queue entry.
	 * 
	 */
	@Override
	public final void run() {
		try{
			Hashtable params=this.params;
			String sourceName=this.sourceName;
			String queueId=this.queueId;
		try {

			deleter = new DeleteObjectsThread();
			controller.setStatus("dodeletefromqueue event invoked");

			String taskName = "";
			TransferStatus status = null;
			Hashtable b =null;
			String name =  "";
			BucketItemDetails details = new BucketItemDetails();
			// Stays -1 if a failure happens before the row lookup; the error path then skips its
			// table write, and updateStatusUI ignores negative rows.
			int row = -1;
			try{
			
				// The task name is stored under the key queueId + "-ID"; for example, queueId "7"
				// reads "7-ID".
				taskName = (String) params.get(queueId + "-ID");
				
				AwsCredentials keysEncryptDecrypt = new AwsCredentials(controller);			
			    g_2 service = null;
				String mAccessKey = (String) params.get("AccessKey");
				String mSecretKey = (String) params.get("SecretKey");
				// Keys are decrypted, using the bemachinename system property, only when both are
				// present; otherwise the raw values, possibly null, go to getService.
				if (mAccessKey != null && mSecretKey != null) {// decrypt the stored keys
					Hashtable temp2 = keysEncryptDecrypt.transformKeys(mAccessKey, mSecretKey,CipherMode.Decryption,
							System.getProperty("bemachinename"));
					mAccessKey = (String) temp2.get("Akey");
					mSecretKey = (String) temp2.get("Skey");	
				}
				
				boolean beSource = Boolean.valueOf((String) params
						.get("IAM_BE_Source"));
				
				// The controller must be a QueuePanel; any other type throws ClassCastException,
				// which the catch below turns into a Failed row.
				service = ((QueuePanel)controller).owner.getService(mAccessKey, mSecretKey, beSource);
				
				String bucketName = (String) params.get("BucketName");
				name = (String) params.get("ObjectName");
				String reportName = (String) params.get("ReportFileName");	
				boolean exists =false;
				// Stores each bucket's versioning flag once per bucket name in the shared
				// LogUtil.cache; if the service is null or the call throws h_2, false is stored.
				if(LogUtil.cache!=null) {
					boolean kk = LogUtil.cache.containsKey(bucketName);
					if(!kk) {	
						if(service!=null)
						try{
							
							org.jets3t.service.model.S3BucketVersioningStatus m= service.e(bucketName);
							exists=m.isVersioningEnabled();
							
						}catch(h_2 e){
							// the bucket is then cached as not existing
						}
						LogUtil.cache.put(bucketName,exists);
					}
				}
				
				// Column 6 of the model holds task names; the row found there receives the
				// progress bar in column 7.
				row = rowUpdater.findRowNumber((DefaultTableModel)table.getModel(),6,taskName);

				JProgressBar progressBar = new JProgressBar();
				
				// An out-of-range row is only reported as status; the delete still proceeds.
				try{
					table.getModel().setValueAt(progressBar,row,7);
				}catch(ArrayIndexOutOfBoundsException e) {
					controller.setStatus("Ignoring Exception array out of bound " + e.getMessage());
				}				
			DeleteTaskData deleteTask = new DeleteTaskData(mAccessKey, mSecretKey, bucketName,name,
					progressBar, statusLabel, timeLabel,null);
			deleteTask.setController(controller);
			deleteTask.setService(service);
			deleteTask.setStopped(force);
			deleter.setLogger(controller);
			deleter.initialize(deleteTask);
			
			// Runs on this thread, so the report data and status read next come from this call.
			deleter.deleteObject();
			
			b = deleter.getReportData();
			
			String startTime = (String) b.get("StartTime");
			String endTime = (String) b.get("EndTime");
			String timeTaken = (String) b.get("TotalTimeTaken");
			String totalSize = (String) b.get("TotalSize");
			String bytesTrans = (String) b.get("BytesTranfered");
			String preserved = (String) b.get("StatusReason");
			if(preserved == null) {
				preserved = deleter.getStatusReason();
			}
			// Missing values get defaults so every report field is a string: for example, a null
			// TotalTimeTaken becomes "0:0:0", an empty BytesTranfered becomes "0.00 B", and
			// missing times become the current time from LogUtil.formatNow.
			startTime = (startTime == null || startTime.equalsIgnoreCase("") ? LogUtil.formatNow("")
					: startTime);
			endTime = (endTime == null || endTime.equalsIgnoreCase("") ? LogUtil.formatNow("")
					: endTime);

			timeTaken = (timeTaken == null || timeTaken.equalsIgnoreCase("") ? "0:0:0"
					: timeTaken);
			bytesTrans = (bytesTrans == null || bytesTrans.equalsIgnoreCase("") ? "0.00 B"
					: bytesTrans);
		
			preserved = (preserved == null ? "" : preserved);
			totalSize = (totalSize == null ? "" : totalSize);
			bucketName = (bucketName == null ? "" : bucketName);
			name = (name == null ? "" : name);
			status = deleter.getStatus();		
			
			if (status == null) {
				status = TransferStatus.Failed;
			}

			b.put("StartTime", startTime);
			b.put("EndTime", endTime);
			b.put("TotalTimeTaken", timeTaken);
			b.put("TotalSize", totalSize);
			b.put("BytesTranfered", bytesTrans);
			b.put("StatusReason", preserved);

			b.put("FilePath", "");
			
			b.put("UserName",System.getProperty("user.name"));
			
			b.put("BucketName", bucketName);
			b.put("ObjectName", name);
			
			String ext = null;
		
			((QueuePanel)controller).addTransferredBytes(status,deleteTask);
			
			
			Object eachRowData[] = null;		
			
			// Each case builds the same ten-value row, differing only in its label. That label is
			// also stored as Status and, as ext, becomes the change token. A null status was
			// already mapped to Failed; any other value leaves ext null and adds no row.
			switch (status) {

			case Success:
				eachRowData = new Object[] { name, startTime, endTime,
						timeTaken, totalSize, bytesTrans, "Deleted",taskName,OperationType.Delete,preserved};
				b.put("Status", "Deleted");
				ext = "Success";
				addStatusToTable(TransferStatus.Success, eachRowData);
				break;
			case Identical:
				eachRowData = new Object[] { name, startTime, endTime,
						timeTaken, totalSize, bytesTrans, "Identical",taskName,OperationType.Delete,
						preserved };
				b.put("Status", "Identical");
				ext = "Identical";
				addStatusToTable(TransferStatus.Identical, eachRowData);
				break;
			case Skipped:
				eachRowData = new Object[] { name, startTime, endTime,
						timeTaken, totalSize, bytesTrans, "Skipped",taskName,OperationType.Delete,
						preserved };
				b.put("Status", "Skipped");
				ext = "Skipped";
				addStatusToTable(TransferStatus.Skipped, eachRowData);
				break;
			case Failed:
				eachRowData = new Object[] { name, startTime, endTime,
						timeTaken, totalSize, bytesTrans, "Failed",taskName,OperationType.Delete,
						preserved };
				b.put("Status", "Failed");
				ext = "Failed";
				addStatusToTable(TransferStatus.Failed, eachRowData);		

				break;

			default:
				break;
			}
			// The change record carries "ActionDelete" as region, the task name as endpoint and
			// the completed report as params.
			details.setRegion("ActionDelete");
			details.setEndpoint((String)params.get(queueId + "-ID"));
			details.setToken(ext);
			details.setParams(b);
			try{
				table.getModel().setValueAt("Completed", row, 7);
			}catch(ArrayIndexOutOfBoundsException e) {
				controller.setStatus("Ignoring Exception array out of bound " + e.getMessage());
			}	
			// Clears column 10 of the row once the delete has finished.
			try{
				((DefaultTableModel)table.getModel()).setValueAt(null,row,10);
			}catch(ArrayIndexOutOfBoundsException e) {
				controller.setStatus("Ignoring Exception array out of bound " + e.getMessage());
			}
			// Column 5 receives the status text and the change is pushed to the controller; a
			// negative row skips both.
			updateStatusUI(ext,details,row);
							
			
			
			}catch (Exception e) {
				
				String smg = LogUtil.stackTraceToString(e);
				controller.removeEntry("DeleteFromQueue doDeleteFromQueue error-" + e.getMessage()
						+ "Stacktrace " + smg);
				// b is still null when the failure came before getReportData, so a fresh table
				// carries the reason.
				if (b == null) {
					b = new Hashtable();
				}
				b.put("StatusReason", e.getMessage() == null ? "" : e.getMessage());

				details.setRegion("ActionDelete");	
				details.setEndpoint((String) params.get(queueId + "-ID"));
				details.setToken("Failed");
				details.setParams(b);
				// The failed row uses zero times and sizes and the exception message as reason.
				Object eachRowData[] = new Object[] { name, "0:0:0", "0:0:0", "0:0:0", "0.00 B",
						"0.00 B", "Failed", taskName, OperationType.Delete,
						e.getMessage() };

				addStatusToTable(TransferStatus.Failed, eachRowData);
				
			if (row != -1) {
				try{
					table.getModel().setValueAt(new JLabel("Completed"), row, 7);
				}catch(ArrayIndexOutOfBoundsException ex) {
					controller.setStatus("Ignoring Exception array out of bound " + ex.getMessage());
				}	
			}	
			updateStatusUI("Failed",details,row);
			
		}
			controller.setStatus("Exit from dodeletefromqueue event ");

		 }catch (Exception e) {
			 String smg = LogUtil.stackTraceToString(e);
			controller.removeEntry("DeleteFromQueue doDeleteFromQueue" + e.getMessage()
						+ "Stacktrace " + smg);

			}
		}catch(RuntimeException e){
			String smg = LogUtil.stackTraceToString(e);
			controller.removeEntry("Run DeleteFromQueue" +
					e.getMessage() + "Stacktrace " +smg);
		} finally{
			// Runs on every exit, so the finished thread keeps no references to the table, labels,
			// controller or deleter.
			clearFields();
		}
			
	}
	
	
	/**
	 * Writes the status text into column 5 of the row and pushes the change with StackAction.Push;
	 * both are skipped when row is negative, and runtime errors are only logged.
	 */
	private void updateStatusUI(String status, BucketItemDetails details, int row){
		try {
			if(row >= 0) {
			rowUpdater.updateQueueStatusUI(((DefaultTableModel)table.getModel()),status, row, 5);
			controller.applyChange(details,StackAction.Push);
			}
		}catch(RuntimeException e){
			String smg = LogUtil.stackTraceToString(e);
			controller.removeEntry("DeleteFromQueue updateStatusUI" + e.getMessage()
					+ "Stacktrace " + smg);
		}
		
	}
	
	/**
	 * Hands a finished row to the controller's processRows under the given status; runtime errors
	 * are logged through removeEntry rather than thrown.
	 */
	private void addStatusToTable(TransferStatus status,Object []rowData) {
		try{
			 controller.processRows(rowData,status);
		}catch(RuntimeException e){
			String smg = LogUtil.stackTraceToString(e);
			controller.removeEntry("DeleteFromQueue addStatusToTable(Object)" + e.getMessage()
					+ "Stacktrace " + smg);
		}
	}
	private void clearFields() {
		controller = null;
		table = null;
		timeLabel = null;
		statusLabel = null;
		deleter = null;
		params = null;
		sourceName = null;
		queueId = null;
		rowUpdater = null;
	}
}
