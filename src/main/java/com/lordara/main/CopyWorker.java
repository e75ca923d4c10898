/*
 * Runs one queued S3 copy request on its own thread and reports the outcome in a Swing queue
 * table, a status table and the session log. The setters must all be called before start(). run()
 * then reads the request Hashtable, puts a progress bar in the request's row, and, when an upload
 * id is present, loads that file's multipart config from LogUtil.cache or from disk. It then
 * builds a TransferJob, runs ObjectCopier, fills in missing report fields and posts the result.
 * For the last part of a multipart copy, it waits until every part is done, then merges or fails
 * the whole file and removes or marks the config. Workers share state only through LogUtil.cache,
 * the queue table and the session.
 */
package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.AppConfigBase;
import com.lordara.util.BucketItemDetails;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.OperationType;
import com.lordara.util.TransferStatus;
import com.lordara.util.SequenceCounters;
import com.lordara.util.StackAction;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import org.jets3t.service.a.a_2;
import org.jets3t.service.c.ac;
import org.jets3t.service.c.ad;
import org.jets3t.service.model.S3BucketVersioningStatus;

/**
 * The Class CopyWorker.
 */
public final class CopyWorker extends Thread {
	
	/** The source service. */
	private g_2 sourceService = null;
	
	/** The destination service. */
	private g_2 destinationService = null;
	
	/** The session. */
	private ViewController session = null;
	
	/** The queue table. */
	private JTable queueTable = null;
	
	/** The size label. */
	private JLabel sizeLabel = null;
	
	/** The count label. */
	private JLabel countLabel = null;
	
	/** The bucket name. */
	private String bucketName = "";
	
	/** The copy engine. */
	private ObjectCopier copyEngine = null;
	
	/** The request. */
	private Hashtable requestData = null;
	
	/** The queue name. */
	private String queueName = "";
	
	/** The queue key. */
	private String queueKey = "";
	
	/** The queue helper. */
	private DatabaseQueue queueHelper = null;
	
	/** The overwrite existing. */
	private boolean overwriteExisting = false;
	
	/** The keep acl. */
	private boolean keepAcl = false;
	
	/** The copy task. */
	private TransferJob copyTask = null;

	/**
	 * Instantiates a new copy worker.
	 */
	public CopyWorker() {
		super();
	}
	
	/**
	 * Instantiates a new copy worker.
	 * 
	 * @param group the group
	 */
	public CopyWorker(ThreadGroup group) {
		// Puts the worker in the given thread group under the fixed name "RunningThreads", so
		// every worker built this way has the same name.
		super(group, "RunningThreads");
	}
	
	/**
	 * Sets the queue helper.
	 * 
	 * @param qhelper the new queue helper
	 */
	public final void setQueueHelper(DatabaseQueue qhelper) {
		// Needed before start: run() uses it to find the request's row, to poll whether every part
		// of a file is done, and to write the status cell.
		queueHelper = qhelper;
	}
	
	/**
	 * Sets the source service.
	 * 
	 * @param ss the new source service
	 */
	public final void setSourceService(g_2 ss) {
		// Given to the transfer job and, after a multipart merge, used with the ACL rebuilt from
		// the request's SourceObjectACL value.
		sourceService = ss;
	}
	
	/**
	 * Sets the destination service.
	 * 
	 * @param ds the new destination service
	 */
	public final void setDestinationService(g_2 ds) {
		// Used for the destination bucket's versioning lookup, as the transfer job's service, for
		// the last-part steps, and as the last fallback for the owner id.
		destinationService = ds;
	}
	
	/**
	 * Sets the session.
	 * 
	 * @param ses the new session
	 */
	public final void setSession(ViewController ses) {
		// run() casts this object to QueuePanel both after the transfer and in its finally block,
		// so it must be a QueuePanel instance or those casts fail.
		session = ses;
	}
	
	/**
	 * Sets the table and labels.
	 * 
	 * @param qtable the qtable
	 * @param sLabel the s label
	 * @param cLabel the c label
	 */
	public final void setTableAndLabels(JTable qtable, JLabel sLabel,
			JLabel cLabel) {
		// The table's model must be a DefaultTableModel. Column 6 holds the request id used to
		// find the row, column 7 gets the progress bar and later "Completed", column 5 takes the
		// status text and column 10 is cleared at the end.
		queueTable = qtable;
		sizeLabel = sLabel;
		countLabel = cLabel;
	}
	
	/**
	 * Sets the request.
	 * 
	 * @param req the req
	 * @param qName the q name
	 * @param qKey the q key
	 */
	public final void setRequest(Hashtable req, String qName, String qKey) {
		// The request holds its values as strings under fixed keys, plus the id under qKey +
		// "-ID". Numeric keys that are missing or unparseable leave their defaults of -1.
		requestData = req;
		queueName = qName;
		queueKey = qKey;
	}
	
	/**
	 * Sets the bucket name.
	 * 
	 * @param bucketName1 the new bucket name
	 */
	public final void setBucketName(final String bucketName1) {
		// Used as the transfer job's prefix, and as the scope when the last part polls for
		// completion of all parts.
		bucketName = bucketName1;
	}
	
	/**
	 * Sets the keep acl.
	 * 
	 * @param keep the new keep acl
	 */
	public final void setKeepAcl(final boolean keep) {
		keepAcl = keep;
	}
	
	/**
	 * Sets the overwrite existing.
	 * 
	 * @param flag the new overwrite existing
	 */
	public final void setOverwriteExisting(boolean flag) {
		overwriteExisting = flag;
	}
	
	/**
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run() {
		// Every exit ends in releaseReferences(), so cancel() called after the thread finishes
		// finds no engine and does nothing. A new request needs a fresh worker with its setters
		// called again.
		try {
			try {
				// A short pause before the copy begins. An interrupt during the pause is swallowed
				// and the copy still runs.
				Thread.sleep(100);
			} catch (InterruptedException ite) {
			}
			doCopyFromQueue(requestData, queueName, queueKey);
		} catch (RuntimeException re) {
			// Exceptions thrown out of doCopyFromQueue's own handlers end up here; they are only
			// logged.
			session.logError("Run CopyFromQueue" + re.getMessage() + "Stacktrace "+LogUtil.getStackTrace(re));
		} finally {
			releaseReferences();
		}
	}
	
	/** Do copy from queue main method.
	 * 
	 * @param request the request
	 * @param queueName1 the queue name1
	 * @param queueKey1 the queue key1
	 */
	private void doCopyFromQueue(Hashtable request,
			String queueName1, String queueKey1) {
		// These locals are declared outside the labeled try so that both exception handlers, and
		// the config-not-found block after the try, can still report the name, id and row.
		Hashtable report = null;
		String rid = "";
		String objectCompleteName = "";
		String sourceObjectName = "";
		int currentRow = -1;
		BucketItemDetails udetails = new BucketItemDetails();
		boolean md5Error = false;
		String status = null;
		// a break to this label means the multipart config could not be found
		configLookup:
		try {
			// Kept in a field rather than a local so that cancel(), called from another thread,
			// can stop this transfer.
			copyEngine = new ObjectCopier();
			boolean destBucketVersioning = false;
			try {
				// The same id sits in column 6 of the queue table and is used to find this
				// request's row.
				rid = (String) request.get(queueKey1 + "-ID");
				// retrieve queue parameters
				String sourceBucketName = (String) request
						.get("SourceBucketName");
				sourceObjectName = (String) request
						.get("SourceObjectName");
				session.logInfo("Collecting details to copy object "
						+ sourceObjectName);
				String destBucketName = (String) request
						.get("DestinationBucketName");
				String destKey = (String) request.get("DestinationObjectName");
				request.get("ReportFileName");
				String versionId = (String) request.get("VersionId");
				String restoreProperty = (String) request
						.get("RestoreFromProperty");
				String uploadId = (String) request.get("UploadId");
				int partNo = -1;
				try {
					// A missing PartNo makes parseInt throw NumberFormatException, which leaves
					// partNo at -1 and marks a whole-file request. For example, "3" gives the
					// display name "(Part 3) " plus the object name, and "0" also counts as a
					// part.
					partNo = Integer.parseInt((String) request.get("PartNo"));
				} catch (NumberFormatException nfe) {
				}
				if (partNo >= 0) {
					objectCompleteName = "(Part " + partNo + ") "
							+ sourceObjectName;
				} else {
					objectCompleteName = sourceObjectName;
				}
				long skipBytes = -1;
				long readLimit = -1;
				long chunkSize = -1;
				try {
					skipBytes = Long.parseLong((String) request.get("SkipBytes"));
				} catch (NumberFormatException nfe) {
				}
				try {
					readLimit = Long.parseLong((String) request.get("ReadLimit"));
				} catch (NumberFormatException nfe) {
				}
				try {
					// Size may arrive as a decimal string; the cast truncates it, so "2.5E6"
					// becomes 2500000. A null value becomes the text "null", fails to parse, and
					// leaves -1.
					chunkSize = (long) Double.parseDouble(String.valueOf(request.get("Size")));
				} catch (NumberFormatException nfe) {
				}
				// The progress bar replaces the content of column 7 in this request's row. The
				// transfer job then drives it, and the finish code overwrites it with "Completed".
				currentRow = queueHelper.findRow(
						(DefaultTableModel) queueTable.getModel(), 6, rid);
				JProgressBar progressBar = new JProgressBar();
				queueTable.getModel().setValueAt(progressBar, currentRow, 7);
				// The versioning lookup happens once per destination bucket per cache. If no
				// service is set, or the call throws h_2, false is cached for that bucket.
				if (LogUtil.cache != null
						&& !LogUtil.cache.containsKey(destBucketName)) {
					if (destinationService != null) {
						try {
							S3BucketVersioningStatus vstatus = destinationService
									.e(destBucketName);
							destBucketVersioning = vstatus.isVersioningEnabled();
						} catch (h_2 ex) {
						}
					}
					session.logInfo("Got Version Status for destination bucket "
									+ destBucketName);
					LogUtil.cache.put(destBucketName,
							destBucketVersioning);
				}
				// This code is activated when the copy part request arrives
				boolean isLastPart = false;
				boolean isFirstPart = false;
				byte[] params = null;
				// Stays 1 for a whole-file copy and is replaced by the config's part count for
				// multipart requests.
				long totalParts = 1;
				try {
					// parseBoolean never throws and returns false for null or any text other than
					// "true", so a missing flag means neither the first nor the last part.
					isLastPart = Boolean.parseBoolean((String) request
							.get("LastPart"));
				} catch (Exception ex) {
				}
				try {
					isFirstPart = Boolean.parseBoolean((String) request
							.get("IsFirstPart"));
				} catch (Exception ex) {
				}
				String file = null;
				// The config file name joins source bucket-key, destination bucket-key, the owner
				// id and "COPY". removeMultipartConfig builds it the same way, so both sides find
				// the same file.
				if (uploadId != null) {
					session.logInfo("Multipart Operation running for file "
									+ sourceObjectName);
					try {
						String ownerId = configOwnerId();
						if (sourceObjectName == null || ownerId == null) {
							session
									.logInfo("multipart config not found at local file system:Unable to get OwnerId");
							// Breaking out of configLookup runs the finally block first and then
							// the "Multipart Config Not Found" report after the try.
							break configLookup;
						} else {
							file = MultipartConfig.buildConfigFilename(sourceBucketName
											+ "-" + sourceObjectName, destBucketName
											+ "-" + destKey, ownerId, "COPY");
						}
					} catch (Exception ex) {
						session.logError("Exception caught from upload from queue " + " while caluclating multipart config file name" + " err : " + ex.toString());
						break configLookup;
					}
				}
				MultipartConfig mp = null;
				if (uploadId != null) {
					// A config held in the cache under its file name is reused. Otherwise it is
					// read from queueDir, and a missing or unreadable file goes to the not-found
					// report.
					mp = (MultipartConfig) LogUtil.cache.get(file);
					if (mp == null) {
						File f = new File(AppConfigBase.queueDir
								+ file);
						if (!f.exists())
							break configLookup;
						try {
							mp = MultipartConfig.readConfig(f);
						} catch (Exception e) {
							session.logWarning(
									"unable to get multipart config details " + e.toString(),
									"on");
						}
						if (mp == null) {
							session.logDebug("multipart config not found at local file system");
							break configLookup;
						}
					}
					// The config supplies the data and the part count that the transfer job
					// receives as params and totalParts.
					params = mp.getData();
					mp.getPart(partNo - 1).getData();
					totalParts = mp.getPartCount();
					session.log("Checking the md5mismatch file exists or not."
							+ sourceObjectName
							+ (uploadId != null ? " PartNumber  "
									+ partNo + "." : "."), 0);
					// A ".md5mismatch" marker beside the config means an earlier part of this file
					// failed an MD5 check. The reason is recorded once per upload id, so the last
					// part skips the merge cleanup and keeps the config.
					File f = new File(AppConfigBase.queueDir
							+ file + ".md5mismatch");
					if (f.exists()) {
						session.log("Md5mismatch file exists, so all remaining parts will get failed."
								+ sourceObjectName
								+ (uploadId != null ? " PartNumber  "
										+ partNo + "." : "."), 0);
						if(!LogUtil.cache.containsKey(uploadId+"_FAILEDREASON")){
							LogUtil.cache.put(uploadId+"_FAILEDREASON", "MD5MISMATCH");	
						}
						
					}
				}
				session.log("Collectiong details for copy content for object "
								+ sourceObjectName
								+ (uploadId != null ? " PartNumber  "
										+ partNo + "." : "."), 0);
				// The task carries the shared progress bar and the size and count labels, so the
				// copy engine can update the UI while it runs.
				copyTask = new TransferJob(sourceBucketName, sourceObjectName,
						destBucketName, destKey, progressBar, countLabel, sizeLabel, null,
						uploadId, partNo, skipBytes, readLimit, chunkSize, isLastPart, isFirstPart, params, null, totalParts);
				copyTask.setHandler(mp);
				copyTask.setRetry(restoreProperty.equalsIgnoreCase("true"));
				copyTask.setProgressListener(session);
				copyTask.setService(destinationService);
				copyTask.setDestService(sourceService);
				copyTask.setPrefix(bucketName);
				copyTask.setCancelled(keepAcl);
				copyTask.setPaused(overwriteExisting);
				// An empty or missing VersionId leaves the task's message unset.
				if (versionId != null && !versionId.equalsIgnoreCase("")) {
					copyTask.setMessage(versionId);
				}
				session.logInfo("File "
								+ copyTask.getObjectKey()
								+ (copyTask.getVersionId() != null ? " PartNumber  "
										+ partNo + "." : ".")
								+ " going to be uploaded.");
				copyEngine.setLogger(session);
				copyEngine.init(copyTask);
				// The report, status and reason below are read from the engine right after this
				// call, on the same thread.
				copyEngine.startCopy();
				session.logInfo("Copy has processed for object object "
								+ sourceObjectName
								+ (uploadId != null ? " PartNumber  "
										+ partNo + "." : "."));
				// Records a global flag in LogUtil.cache when the finished task reports itself as
				// encrypted.
				if(copyTask.isEncrypted()){
					LogUtil.cache.put("FirstPartCompleted",true);
				}
				report = copyEngine.getReportData();
				String startTime = (String) report.get("StartTime");
				String endTime = (String) report.get("EndTime");
				String tTime = (String) report.get("TotalTimeTaken");
				String tSize = (String) report.get("TotalSize");
				String transfered = (String) report.get("BytesTranfered");
				String statusReason = (String) report.get("StatusReason");

				// The reason comes from the report first, then from the engine, and finally falls
				// back to "". The other missing fields get placeholder times, zero sizes or the
				// current time, so every column has a value.
				if (null == statusReason) {
					statusReason = copyEngine.getStatusReason();
				}
				if (null == startTime) {
					startTime = LogUtil.getCurrentTime("");
				}
				if (null == endTime) {
					endTime = LogUtil.getCurrentTime("");
				}
				if (null == tTime || tTime.equalsIgnoreCase("")) {
					tTime = "0:0:0";
				}
				if (null == transfered) {
					transfered = "0.00 B";
				}
				if (null == statusReason) {
					statusReason = "";
				}
				if (null == tSize) {
					tSize = "";
				}
				
				if (null == sourceBucketName) {
					sourceBucketName = "";
				}
				
				if (null == sourceObjectName) {
					sourceObjectName = "";
				}
				
				TransferStatus transferStatus = copyEngine.getStatus();
				// A null status counts as Failed, so the switch below always matches a case.
				if (transferStatus == null) {
					transferStatus = TransferStatus.Failed;
				}

				boolean isFullFileIdentical = false;
				try {
					// The "_FullIdentical" flag marks a file whose parts were all identical. When
					// it is set, the last part shows its Skipped or Identical row, skips the merge
					// and only cleans up the config.
					String fullFileKey = copyTask.getVersionId()
							+ "_FullIdentical";//key to lock or identify the parts of single file
					if (LogUtil.cache.containsKey(fullFileKey)){
						isFullFileIdentical = (boolean) LogUtil.cache.get(fullFileKey);
					}
				} catch (Exception ex) {
					session.logWarning("Exception caught when getting full file identical status error " + ex.toString(), "on");
				}
				
				report.put("StartTime", startTime);
				report.put("EndTime", endTime);
				report.put("TotalTimeTaken", tTime);
				report.put("TotalSize", tSize);
				report.put("BytesTranfered", transfered);
				report.put("StatusReason", statusReason);
				report.put("FilePath", ""); // No file in this case.
				report.put("UserName", System.getProperty("user.name"));
				report.put("BucketName", sourceBucketName);
				report.put("ObjectName", sourceObjectName);
				TransferStatus copyStatus = TransferStatus.Failed;
				// A Failed copy whose reason contains "nosuchupload" (for example "NoSuchUpload:
				// ...") is treated as Success with md5Error set. The last part then skips the part
				// listing and the merge but still waits, restores the ACL and removes the config.
				if(transferStatus == TransferStatus.Failed && statusReason.toLowerCase().contains("nosuchupload")){
					session.logInfo("File has been failed due to error no such upload for the file "+sourceObjectName+" and part no "+partNo);
					md5Error = true;
					transferStatus = TransferStatus.Success;
					session.logDebug("No Such Upload error get for the file "+sourceObjectName+" and part no "+partNo+" and status set to success for remaining process of multipart.");
				}
				Object[] copydetails = null;
				// Each case sets the report's Status and the status text. A Success row for the
				// last part is held back until the merge, and Skipped or Identical rows for the
				// last part appear only for fully identical files. Failed rows are always added.
				switch (transferStatus) {
				case Success:
					report.put("Status", "Copied");
					copydetails = new Object[] { objectCompleteName, startTime,
							endTime, tTime, tSize, transfered, "Copied", rid,
							OperationType.Copy, statusReason };
					status = "Success";
					copyStatus = TransferStatus.Success;
					if(!isLastPart){//status shown after all parts get completed
						addStatusToTable(TransferStatus.Success, copydetails);
					}
					break;
				case Skipped:
					copydetails = new Object[] { objectCompleteName, startTime,
							endTime, tTime, tSize, transfered, "Skipped", rid,
							OperationType.Copy, statusReason };
					report.put("Status", "Skipped");
					status = "Skipped";
					copyStatus = TransferStatus.Skipped;
					if(!isLastPart || isFullFileIdentical){//status shown after all parts get completed
						addStatusToTable(TransferStatus.Skipped, copydetails);
					}
					break;
				case Identical:
					copydetails = new Object[] { objectCompleteName, startTime,
							endTime, tTime, tSize, transfered, "Identical",
							rid, OperationType.Copy, statusReason };
					report.put("Status", "Identical");
					status = "Identical";
					copyStatus = TransferStatus.Identical;
					if(!isLastPart || isFullFileIdentical){//status shown after all parts get completed
						addStatusToTable(TransferStatus.Identical, copydetails);
					}
					break;
				case Failed:
					copydetails = new Object[] { objectCompleteName, startTime,
							endTime, tTime, tSize, transfered, "Failed", rid,
							OperationType.Copy, statusReason };
					report.put("Status", "Failed");
					status = "Failed";
					copyStatus = TransferStatus.Failed; 
					addStatusToTable(TransferStatus.Failed, copydetails);
					break;
				}
				session.logInfo("Copy (0) procssed for the object "
						+ sourceObjectName + (uploadId == null ? "" : " PartNumber " + partNo));
				udetails.setAction("ActionCopy");
				udetails.setId((String) request.get(queueKey1 + "-ID"));
				udetails.setStatus(status);
				udetails.setReport(report);
				// A last part that did not fail shows "Merging Parts" and "wait..." while it waits
				// for the other parts.
				if(!isFullFileIdentical && isLastPart){
					if(transferStatus != TransferStatus.Failed){
						status = "Merging Parts";
						copyTask.getProgressBar().setString("wait...");
						udetails.setStatus(status);
						session.logInfo("Updating status of last part merging parts for the file "+sourceObjectName);
					}
				}
				session.logDebug("Call updateTable started");
				updateStatusUi(status, udetails, currentRow);
				session.logInfo("Update Status UI for object "
						+ sourceObjectName + (uploadId == null ? "" : " PartNumber " + partNo));
				// Polls once a second with no timeout until queueHelper reports every part of this
				// object complete. An interrupt during the sleep falls into the Exception handler
				// below.
				if(!isFullFileIdentical && uploadId !=null && !uploadId.equalsIgnoreCase("") && transferStatus != TransferStatus.Failed && isLastPart){
					//by default it switches to merging parts when all copy requests(parts) of a particular file get completed
					session.logInfo("Last part waiting for getting operation completed for all parts");
					while (true) {
						if (!queueHelper.areAllPartsCompleted(bucketName, sourceObjectName)) {
							Thread.sleep(1000);
						}
						else{
							break;
						}
					}
					session.logInfo("Operation completed for all parts");
					ad[] alreadyList = null;
					if(!md5Error){
						session.logInfo("Getting parts counts for the file "+sourceObjectName);
						// Skipped for NoSuchUpload cases, which leaves alreadyList null and lets
						// the else branch run.
						alreadyList = destinationService.d(destBucketName, destKey, uploadId);
					}
					if(alreadyList != null){
						session.logDebug("Total File parts created "+copyTask.getPartSize()+" and total file parts copy "+alreadyList.length);
					}
					// The merge runs only when the destination lists exactly
					// copyTask.getPartSize() parts. Otherwise the whole file is reported Failed
					// and the multipart config file is left in place.
					if(!md5Error && (alreadyList ==null || copyTask.getPartSize() != alreadyList.length)){
						// This failure row uses the plain object name without a part label,
						// because it reports the whole file.
						String failedStatus = "Failed";
						String statusReason1 = "Some parts are not still uploaded, may they get failed.";
						Object[] copydetails1 = new Object[] { sourceObjectName, startTime,
								endTime, tTime, tSize, transfered, failedStatus, rid,
								OperationType.Copy, statusReason1 };
						addStatusToTable(TransferStatus.Failed, copydetails1);
						report.put("StatusReason", statusReason1);
						udetails.setStatus(failedStatus);
						session.logDebug("Call updateTable started 1");
						updateStatusUi(failedStatus, udetails, currentRow);
						session.logDebug("Complete multipart upload operation get failed some part still pending. Return from upload table");
					}else{
						// The progress bar is filled to its maximum before c is called on the
						// destination service, and the N counter advances only on this path.
						if(!md5Error){
							session.logInfo("Multipart of the file "+sourceObjectName+" getting merged");
							copyTask.getProgressBar().setValue(copyTask.getProgressBar().getMaximum());
							copyTask.getProgressBar().setString("Merging starts");
							destinationService.c(destBucketName, destKey, uploadId);
							SequenceCounters.nextCounterN();
						}
						// SourceObjectACL holds a Base64-serialized ArrayList. When it is present,
						// an object-level ACL is built from it and applied to the source object.
						// When it is missing or empty, only a log line is written.
						String acl=(String) request.get("SourceObjectACL");
						if(acl!=null && !acl.equalsIgnoreCase("")){
						ArrayList fileAclData=(ArrayList) LogUtil.deserializeFromBase64(acl);
						AclBuilder aclBuilder=new AclBuilder();
						aclBuilder.setLogger(session);
						aclBuilder.setType(AclTarget.OBJECT);
						aclBuilder.setOwnerId(sourceService.K(sourceBucketName).a());
						aclBuilder.setOwner((ac) sourceService.K(sourceBucketName));
						a_2 bucketaccesscontrolList=aclBuilder.buildAcl(fileAclData);
						sourceService.a(sourceBucketName,sourceObjectName,bucketaccesscontrolList);
						SequenceCounters.nextCounterF();
						}else{
							session.logInfo("Unable to update souce file's original acl back "+sourceObjectName+".");
						}
						// Runs after the ACL step, so a failure there goes to the Exception
						// handler and the config file is kept.
						removeMultipartConfig(AppConfigBase.queueDir, sourceBucketName
								+ "-" + sourceObjectName, destBucketName + "-" + destKey) ;
						copyTask.getProgressBar().setString("Merging done");
						String failedStatus = "Success";
						session.logInfo("Multiparts of the file "+sourceObjectName+" successfully merged." );
						if(transferStatus != TransferStatus.Failed){
							addStatusToTable(copyStatus,
									new Object[] { sourceObjectName, startTime,
											endTime, tTime, tSize, transfered, "Copied", rid,
											OperationType.Copy, statusReason });
							udetails.setStatus(failedStatus);
							updateStatusUi(failedStatus, udetails, currentRow);
							queueHelper.setCellValue((DefaultTableModel) queueTable.getModel(),String.valueOf(copyStatus), currentRow, 5);
						}
					}
				}

				((QueuePanel) session).onTransferCompleted(transferStatus, copyTask);
//				 This code is activated when the file uploaded before successfully
				if(isFullFileIdentical && uploadId !=null && isLastPart){
					while (true) {
						if (!queueHelper.areAllPartsCompleted(bucketName, sourceObjectName)) {
							Thread.sleep(1000);
						}
						else{
							break;
						}
					}
					removeMultipartConfig(AppConfigBase.queueDir, sourceBucketName
							+ "-" + sourceObjectName, destBucketName + "-" + destKey) ;
				}
				
				// With an MD5 mismatch recorded, this call writes the marker file instead of
				// deleting the config.
				if (isLastPart && LogUtil.cache.get(copyTask.getVersionId()
						+ "_FAILEDREASON") == "MD5MISMATCH") {
					removeMultipartConfig(AppConfigBase.queueDir, sourceBucketName
							+ "-" + sourceObjectName, destBucketName + "-" + destKey);	
				}
		
				// Column 7 is set to "Completed" only for a valid row. Clearing column 10 is
				// guarded separately so an out-of-range row only logs a warning.
				if(currentRow >=0 && currentRow <queueTable.getRowCount()) {
					queueTable.getModel().setValueAt("Completed", currentRow, 7);
				}
				try {
					((DefaultTableModel) queueTable.getModel()).setValueAt(null, currentRow, 10);
				} catch (ArrayIndexOutOfBoundsException aobe) {
					session.logWarning("exception cought with setting status of queue process "+aobe.toString(),"on");
				}
			} catch (Exception ex) {
				// Handles any Exception from the steps above, checked ones included. It reports a
				// Failed row with zeroed times and sizes and marks the row Completed when it was
				// found.
				String stackTraceStr = LogUtil.getStackTrace(ex);
				session
						.logError("CopyFromQueue doCopyFromQueue error-"
								+ ex.getMessage() + "Stacktrace " + stackTraceStr);
				if (report == null) {
					report = new Hashtable();
				}
				report.put("StatusReason", ex.getMessage());
				udetails.setAction("ActionCopy");
				udetails.setId((String) request.get(queueKey1 + "-ID"));
				udetails.setStatus("Failed");
				udetails.setReport(report);
				Object copydetails[] = new Object[] { sourceObjectName, "0:0:0",
						"0:0:0", "0:0:0", "0.00 B", "0.00 B", "Failed", rid,
						OperationType.Copy, ex.getMessage() };
				addStatusToTable(TransferStatus.Failed, copydetails);
				if(currentRow !=-1) {
					queueTable.getModel().setValueAt("Completed", currentRow, 7);
					((DefaultTableModel) queueTable.getModel()).setValueAt(null, currentRow, 10);
				}
				updateStatusUi("Failed", udetails, currentRow);
			}
			// Both normal completion and the inner handler return here. Only a break configLookup
			// reaches the code after the try.
			session.logDebug("Exit from Copy from queue.");
			return;
		} catch (RuntimeException re) {
			// Catches RuntimeExceptions thrown outside the inner try or from its handler, and
			// reports the same Failed row.
			String stackTraceStr = LogUtil.getStackTrace(re);
			if (report == null) {
				report = new Hashtable();
			}
			report.put("StatusReason", re.getMessage());
			udetails.setAction("ActionCopy");
			udetails.setId((String) request.get(queueKey1 + "-ID"));
			udetails.setStatus("Failed");
			udetails.setReport(report);
			Object copydetails[] = new Object[] { sourceObjectName, "0:0:0",
					"0:0:0", "0:0:0", "0.00 B", "0.00 B", "Failed", rid,
					OperationType.Copy, re.getMessage() };
			addStatusToTable(TransferStatus.Failed, copydetails);
			if(currentRow !=-1) {
				queueTable.getModel().setValueAt("Completed", currentRow, 7);
				((DefaultTableModel) queueTable.getModel()).setValueAt(null, currentRow, 10);
			}
			updateStatusUi("Failed", udetails, currentRow);
			session
					.logError("Exception while CopyFromQueue doCopyFromQueue"
							+ re.getMessage() + "Stacktrace " + stackTraceStr);
			return;
		} finally {
			((QueuePanel) session).confirmed = false;
			// The finally block runs on every exit, break included, so the panel's confirmed flag
			// is reset and the engine cleared even when the config was not found.
			if (copyEngine != null) {
				copyEngine.clear();
			}
		}

		// reached only when the multipart config could not be found
		try {
			// Start and end time are both taken now, so the reported duration is about zero.
			session.logDebug("Call update table when mp config not found");
			Hashtable failReport = new Hashtable();
			String failReason = "Multipart Config Not Found";
			failReport.put("Status", "Failed");
			failReport.put("StatusReason", failReason);
			BucketItemDetails failDetails = new BucketItemDetails();
			failDetails.setAction("ActionCopy");
			failDetails.setId((String) request.get(queueKey1 + "-ID"));
			failDetails.setStatus("Failed");
			failDetails.setReport(failReport);
			String startTime = LogUtil.getCurrentTime("");
			String endTime = LogUtil.getCurrentTime("");
			String tTime = LogUtil.getTimeDifference(startTime, endTime);
			Object[] copydetails = new Object[] { objectCompleteName, startTime,
					endTime, tTime, "0.00 B", "0.00 B", "Failed", rid,
					OperationType.Copy, failReason };
			addStatusToTable(TransferStatus.Failed, copydetails);
			if(currentRow !=-1)
				queueTable.getModel().setValueAt("Completed", currentRow, 7);
			((DefaultTableModel) queueTable.getModel()).setValueAt(null, currentRow, 10);
			updateStatusUi("Failed", failDetails, currentRow);
			session.logDebug("Return from mp config not found");
		} catch (Exception ex) {
			session.logWarning("return when multipart config unable to read or not exist. " + ex.toString(), "on");
		}
	}
	
	/**
	 *  Updates the status cell of the queue table and pushes the details to the session.
	 * 
	 * @param status
	 *            the status
	 * @param udetails
	 *            the udetails
	 * @param row
	 *            the row
	 */
	private void updateStatusUi(String status, BucketItemDetails udetails,
			int row) {
		// The cell and the session details are updated only for a found row. The log line reads
		// copyTask, so a RuntimeException here, including one from a missing task, is logged and
		// not rethrown.
		try {
			if(row>=0){
				queueHelper.setCellValue((DefaultTableModel) queueTable.getModel(), status,
					row, 5);		
				session.pushDetails(udetails, StackAction.Push);
			}
			session
					.logInfo("Updated Status UI for object "
							+ copyTask.getObjectKey()
							+ (copyTask.getVersionId() == null ? "" : (" PartNumber " + copyTask.getPartNumber())));
		} catch (RuntimeException re) {
			String stackTraceStr = LogUtil.getStackTrace(re);
			session
					.logError("Exception while CopyFromQueue updateStatusUI"
							+ re.getMessage() + "Stacktrace " + stackTraceStr);
		}

	}
	
	/**
	 * Cancel.
	 */
	public final void cancel() {
		// May be called from another thread while run() is active. It does nothing before the
		// engine is created or after releaseReferences().
		if (copyEngine != null)
			copyEngine.stop();
	}

	/**
	 * Adds the status to table5.
	 * 
	 * @param status the status
	 * @param obj the obj
	 */
	private void addStatusToTable(TransferStatus status, Object obj[]) {
		// Errors while adding a row are logged, so reporting a status never interrupts the copy
		// flow that called it.
		try {
			session.addStatusRow(obj, status);
		} catch (RuntimeException re) {
			String stackTraceStr = LogUtil.getStackTrace(re);
			session
					.logError("CopyFromQueue addStatusToTable(Object)"
							+ re.getMessage() + "Stacktrace " + stackTraceStr);
		}
	}
	
	/**
	 * Release references.
	 */
	private void releaseReferences() {
		// Clears the UI, request and helper fields. session, both services and copyTask stay set.
		queueTable = null;
		sizeLabel = null;
		countLabel = null;
		bucketName = null;
		copyEngine = null;
		requestData = null;
		queueName = null;
		queueKey = null;
		queueHelper = null;
	}

	private String configOwnerId() throws Exception {
		// Precedence: an enabled, non-null custom owner id wins, then the session's account owner
		// id, and otherwise the value of K(null).a() on the destination service. Any exception
		// goes back to the caller.
		if (AppConfig.useCustomOwnerId && AppConfig.customOwnerId != null) {
			return AppConfig.customOwnerId;
		} else if(session.getAccountOwner() != null) {
			return session.getAccountOwner().getId();
		}
		return destinationService.K(null).a();
	}

	/**
	 * Deletes the multipart config file, or creates the md5mismatch marker when the upload failed with an MD5 mismatch.
	 */
	private void removeMultipartConfig(String configDir, String sourceBkKey, String destinationBkKey) {
		// Called only from the last part of a multipart file, after all its parts have finished.
		try {
			String configFileName = null;
			// The name is built from the same owner id as the lookup. If that owner cannot be
			// obtained, the exception is caught and nothing is deleted or marked.
			try {
				configFileName = MultipartConfig.buildConfigFilename(sourceBkKey,destinationBkKey, 
						configOwnerId(), "COPY");
			} catch (Exception ex) {
				session.logWarning("Unable to remove multipart config file " + ex.toString(), "on");
				return;
			}
			// With an MD5 mismatch recorded, the config is kept and a marker containing its UTF-8
			// file name is written once. Later parts and runs see the marker through the check in
			// doCopyFromQueue.
			if(LogUtil.cache.containsKey(copyTask.getVersionId() + "_FAILEDREASON") 
					&& LogUtil.cache.get(copyTask.getVersionId() + "_FAILEDREASON") == "MD5MISMATCH"){
				try {
					session.log("Checking the md5mismatch file exists or not.", 0);
					File f = new File(configDir + configFileName + ".md5mismatch");
					if (!f.exists()){
						session.log("Creating the md5mismatch file.", 0);
						FileOutputStream fos = new FileOutputStream(f);
						try {
							fos.write(configFileName.getBytes("UTF-8"));
						} finally {
							fos.close();
						}
					}
				} catch (Exception ex) {
					session.logWarning("Exception caught while creating .md3mismathc file error " + ex.toString(),"on");
				}
				
			}else{
				// Otherwise the config and any marker are deleted and the cached config is
				// dropped, so a later request reads from disk and finds nothing.
				File f = new File(configDir + configFileName);
				if (f.exists()) {
					f.delete();
					session.log("Multipart configuration file get deleted after successfully uploaded", 0);
				}
				f = new File(configDir + configFileName + ".md5mismatch");
				if (f.exists()) {
					f.delete();
					session.log("Multipart(md5mismatch) configuration file get deleted after File successfully uploaded", 0);
				}
				 LogUtil.cache.remove(configFileName);
			}
		} catch (Exception ex) {
			session.logWarning("unable to delete multipart config file for BE Queue folder error caught" + ex.toString(), "on");
		}
	}
}
