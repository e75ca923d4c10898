/*
 * Runs one queued download (either a whole file or a single part) on its own thread and records
 * the outcome in the queue table and through the commander. run reads bucket, object, path and
 * part settings from the params table given to setParams, and decrypts the stored keys. It builds
 * a DownloadTaskData, lets a DownloadThread perform the transfer, and then writes rows, status
 * cells and a BucketItemDetails push. When the finished task is the last part of a multipart
 * download, run waits until the table updater reports every part done. It then collects the part
 * files from the queue's temp folder, appends them in part order, checks the merged file by ETag
 * or size, and copies it to the local path. The setters must be called before start; clearState
 * nulls the fields in run's finally, so each instance serves a single run.
 */
package com.lordara.main;

import com.lordara.util.BucketItemDetails;
import com.lordara.util.CipherMode;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.FileDigester;
import com.lordara.util.FolderTotals;
import com.lordara.util.HashAlgorithm;
import com.lordara.util.OperationType;
import com.lordara.util.StackAction;
import com.lordara.util.TransferStatus;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Collator;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.io.FileUtils;
import org.jets3t.service.g_2;

public final class DownloadWorker extends Thread {
	/**
	 * globel variables
	 * */

	private ViewController commander = null;
	/**
	 * Queue table whose rows are found by the queue ID in column 6. Column 5 holds the status text
	 * and column 7 the progress bar, later replaced by "Completed". Column 10 is cleared at the
	 * end, column 11 holds the elapsed-time label and column 12 the transfer-rate label.
	 */
	private JTable table = null;
	/**
	 * Handed unchanged to the DownloadTaskData as its status label.
	 */
	private JLabel statusLabel = null;
	/**
	 * Names the queue's subfolder under the temp home where part files live, scopes the
	 * tableUpdater part queries, and is passed as the task's status text.
	 */
	private String queueName = "";

	/**
	 * Performs the actual transfer; after startDownload its report, status, reason, etag and size
	 * are read back here.
	 */
	private DownloadThread downloadManager = new DownloadThread();
	/**
	 * Holds the queue entry's settings as string values, such as BucketName, ObjectName, FilePath,
	 * PartNo, SkipBytes, ReadLimit, LastPart and the ID under idPrefix + "-ID".
	 */
	private Hashtable params = null;
	/**
	 * Key used to pick this queue's entry from the commander's options map before it is passed to
	 * setFlags.
	 */
	private String queueKey = "";
	/**
	 * Prefix of the params key holding the queue ID; with prefix "Q1" the ID is read from "Q1-ID".
	 */
	private String idPrefix = "";
	/**
	 * This flag and commanderFlag are forwarded together to DownloadThread.setCommanderOptions.
	 */
	private boolean reportFlag = false;
	private boolean commanderFlag = false;
	/**
	 * Forwarded to the DownloadThread through setObject before its controls are initialised.
	 */
	private Object callback = null;
	/**
	 * Finds the table row, writes status cells and answers the part-completion queries used before
	 * merging.
	 */
	private DatabaseQueue tableUpdater = null;

	public DownloadWorker() {
		super();
	}

	/**
	 * Threads built with a group are all named "RunningThreads".
	 */
	public DownloadWorker(ThreadGroup group) {
		super(group, "RunningThreads");
	}

	public final void setTableUpdater(DatabaseQueue tableUpdater) {
		this.tableUpdater = tableUpdater;
	}

	public final void setCommander(ViewController commander) {
		this.commander = commander;
	}

	public final void setQueueName(String queueName) {
		this.queueName = queueName;
	}

	public final void setTableAndLabel(JTable table, JLabel label) {
		this.table = table;
		statusLabel = label;
	}

	/**
	 * Keeps a reference to the given table rather than a copy, so entries changed by the caller
	 * before run starts are seen by run.
	 */
	public final void setParams(Hashtable params, String queueKey,
			String idPrefix) {
		this.params = params;
		this.queueKey = queueKey;
		this.idPrefix = idPrefix;
	}

	public final void setCommanderFlag(boolean commanderFlag) {
		this.commanderFlag = commanderFlag;
	}

	public final void setReportFlag(boolean reportFlag) {
		this.reportFlag = reportFlag;
	}

	@Override
	public final void run() {
		try {
			/**
			 * local variables
			 * */

			Hashtable params = this.params;
			String queueKey = this.queueKey;
			String idPrefix = this.idPrefix;

			try {

				commander.logDebug("Enter:downloadFromQueue  event invoke");

				String queueID = "";
				String sFPath = "";
				String statusStr = null;
				String statusReason = null;
				Hashtable downloadDetails = null;
				BucketItemDetails bki = new BucketItemDetails();
				// Stays -1 until findRow answers; updateTableStatus skips negative rows and the
				// final status pane update checks the range.
				int downloadRow = -1;
				try {
					// A missing queue ID aborts the download; the catch at the end of this block
					// then records a Failed row with zero times and sizes.
					if ((queueID = (String) params.get((new StringBuilder())
							.append(idPrefix).append("-ID").toString())) == null) {
						throw new Exception(
								"ID is null while downloading from Bucket Explorer Queue");
					}
					// Keys are decrypted only when both are present; otherwise each value goes to
					// getService exactly as read, possibly null.
					AwsCredentials encryption = new AwsCredentials(commander);
					Hashtable decryptkeys = null;
					String akey = (String) params.get("AccessKey");
					String skey = (String) params.get("SecretKey");
					if (akey != null && skey != null) {
						decryptkeys = encryption.transformKeys(akey, skey,
								CipherMode.Decryption, System
										.getProperty("bemachinename"));
						akey = (String) decryptkeys.get("Akey");
						skey = (String) decryptkeys.get("Skey");

					}
					// Boolean.valueOf of a missing value gives false.
					boolean isIamBeSource = Boolean.valueOf((String) params
							.get("IAM_BE_Source"));
					// The commander is cast to QueuePanel here and in onTransferFinished, so a
					// commander of any other type fails with ClassCastException. That exception is
					// caught by the catch at the end as a Failed download.
					g_2 storageService = ((QueuePanel) commander).owner
							.getService(akey, skey, Boolean.valueOf(isIamBeSource));
					String sBKT = "";
					String sObject = "";
					String sRptFileName = "";
					String sVersionId = "";

					// BucketName, ObjectName, FilePath and ReportFileName are required; VersionId
					// is optional and may stay null.
					if ((sBKT = (String) params.get("BucketName")) == null) {
						throw new Exception(
								"sBKT is null while downloading from Bucket Explorer Queue");
					}
					if ((sObject = (String) params.get("ObjectName")) == null) {
						throw new Exception(
								"sObject is null while downloading from Bucket Explorer Queue");
					}
					if ((sFPath = (String) params.get("FilePath")) == null) {
						throw new Exception(
								"sFPath is null while downloading from Bucket Explorer Queue");
					}
					if ((sRptFileName = (String) params.get("ReportFileName")) == null) {
						throw new Exception(
								"sRptFileName is null while downloading from Bucket Explorer Queue");
					}
					sVersionId = (String) params.get("VersionId");
					
					
					downloadRow = tableUpdater.findRow(
							(DefaultTableModel) table.getModel(), 6, queueID);
					// A new progress bar goes into column 7 and into the task, so the transfer
					// updates the bar shown in that row. An out-of-range row is only logged.
					JProgressBar uProgBar = new JProgressBar();
					try {
						table.getModel().setValueAt(
								uProgBar, downloadRow, 7);
					} catch (ArrayIndexOutOfBoundsException ae) {
						commander
								.logDebug("Exception while setting the value of download process in progress bar Error-"
										+ ae.getMessage());
					}
					JLabel elapedTimeJLabel = null;
					try {
						elapedTimeJLabel = (JLabel) table.getValueAt(
								downloadRow, 11);
					} catch (ArrayIndexOutOfBoundsException ae) {
						commander
								.logDebug("Exception while setting the time in download progress bar Error-"
										+ ae.getMessage());
					}
					// Without the elapsed-time label there is nothing to start; the return still
					// passes through the finally that clears state.
					if (elapedTimeJLabel == null) {
						return;
					}
					JLabel transferRateLabel = null;
					try {
						transferRateLabel = (JLabel) table.getValueAt(
								downloadRow, 12);
					} catch (ArrayIndexOutOfBoundsException ae) {
						commander
								.logDebug("Exception while setting the transfer rate in download progress bar Error-"
										+ ae.getMessage());
					}
					if (transferRateLabel == null) {
						return;
					}

					String sDownloadId = null;
					sDownloadId = (String) params.get("DownloadId");

					// Integer.parseInt throws NumberFormatException for both a missing and a
					// malformed value, so either leaves -1, meaning the task is not a numbered
					// part.
					int aPartno = -1;
					try {
						aPartno = Integer.parseInt((String) params
								.get("PartNo"));
					} catch (NumberFormatException aNumberEx) {

					}
					// Row name for this task; part 3 of /data/a.bin becomes "(Part 3)
					// /data/a.bin", and a non-part task keeps the plain path.
					String key = "";
					if (aPartno >= 0) {
						key = "(Part ".concat(String.valueOf(aPartno))
								.concat(") ").concat(sFPath);
					} else {
						key = sFPath;
					}

					// Each of these longs stays -1 when its value is missing or not a number.
					long aSkipBytes = -1;
					long aReadLimit = -1;
					long aSize = -1;
					boolean bLastPart = false;
					boolean isFirstPartDownload = false;
					try {
						aSkipBytes = Long.parseLong((String) params
								.get("SkipBytes"));
					} catch (NumberFormatException aNumberEx) {

					}

					try {
						aReadLimit = Long.parseLong((String) params
								.get("ReadLimit"));
					} catch (NumberFormatException aNumberEx) {

					}

					try {
						// String.valueOf turns a missing Size into "null", which fails to parse
						// and leaves -1.
						aSize = Long.parseLong(String.valueOf(params
								.get("Size")));
					} catch (NumberFormatException aNumberEx) {

					}

					// parseBoolean returns false for null, so a missing LastPart or IsFirstPart
					// means false.
					try {
						bLastPart = Boolean.parseBoolean((String) params
								.get("LastPart"));
					} catch (Exception aNumberEx) {

					}

					try {

						isFirstPartDownload = Boolean
								.parseBoolean((String) params
										.get("IsFirstPart"));
					} catch (Exception aNumberEx) {

					}

					commander
							.logDebug((new StringBuilder())
									.append("Start DownloadFromQueue class :- Initialize Download Contents")
									.append(sFPath).toString());
					DownloadTaskData dTask = new DownloadTaskData(sBKT, sObject,
							sFPath, uProgBar, statusLabel, transferRateLabel,
							elapedTimeJLabel, null, sDownloadId, aPartno,
							aSkipBytes, aReadLimit, aSize, bLastPart,
							isFirstPartDownload);
					dTask.setService(storageService); // set s3 value

					// The version ID is carried in the task's error-message slot and the queue
					// name in its status-text slot.
					dTask.setErrorMessage(sVersionId);
					dTask.setStatusText(queueName);

					commander
							.logDebug((new StringBuilder())
									.append("End DownloadFromQueue class :- Initialize Download Contents")
									.append(sFPath).toString());

					commander
							.logDebug((new StringBuilder())
									.append("Start DownloadFromQueue class :- initDownloadControls")
									.append(sFPath).toString());

					// Controller and callback must be set on the DownloadThread before
					// initDownloadControls receives the task.
					downloadManager.setController(commander);
					downloadManager.setObject(callback);
					downloadManager.initDownloadControls(dTask);
					commander
							.logDebug((new StringBuilder())
									.append("End DownloadFromQueue class :- initDownloadControls")
									.append(sFPath).toString());

					commander
							.logDebug((new StringBuilder())
									.append("Start DownloadFromQueue class :- setCommanderOption,setFlags")
									.append(sFPath).toString());
					downloadManager.setCommanderOptions(commanderFlag, reportFlag);
					String commanderOption = (String) commander.getCommanderOptions().get(queueKey);
					downloadManager.setFlags(queueKey, commanderOption);

					commander
							.logDebug((new StringBuilder())
									.append("End DownloadFromQueue class :- setCommanderOption,setFlags")
									.append(sFPath).toString());

					commander
							.logDebug((new StringBuilder())
									.append("Start DownloadFromQueue class :- startDownload")
									.append(sFPath).toString());
					commander
							.logInfo((new StringBuilder())
									.append("File ")
									.append(sFPath)
									.append("part no ")
									.append(aPartno)
									.append(" going to download with download id ")
									.append(sDownloadId).toString());

					// The report, status and reason are read from the DownloadThread as soon as
					// this call returns.
					downloadManager.startDownload();
					commander.logDebug((new StringBuilder())
							.append("End DownloadFromQueue class :- startDownload")
							.append(sFPath).toString());

					// An empty table lets every field below fall back to its default.
					if ((downloadDetails = downloadManager.getReport()) == null) {
						downloadDetails = new Hashtable();
					}

					String sTime = (String) downloadDetails.get("StartTime");
					String eTime = (String) downloadDetails.get("EndTime");
					String rTime = (String) downloadDetails.get("TotalTimeTaken");
					downloadDetails.get("TotalSize");
					String totalsize;
					String size = (String) downloadDetails.get("BytesTranfered");
					statusReason = (String) downloadDetails.get("StatusReason");
					if (statusReason == null) {
						statusReason = downloadManager.getStatusReason();
					}
					// Missing start or end times become the current time from formatNow, and a
					// missing duration is computed from the two.
					sTime = sTime == null ? LogUtil.formatNow("")
							: sTime;
					eTime = eTime == null ? LogUtil.formatNow("")
							: eTime;
					rTime = rTime == null ? LogUtil.getTimeDifference(
							sTime, eTime) : rTime;
					size = size == null ? "0.00 B" : size;
					statusReason = statusReason == null ? "" : statusReason;
					sBKT = sBKT == null ? "" : sBKT;
					sObject = sObject == null ? "" : sObject;
					sFPath = sFPath == null ? "" : sFPath;

					// Total size is the length of whatever file now exists at the target path, or
					// "0.00 B" when there is none.
					File obj = new File(sFPath);

					if (obj.isFile()) {
						totalsize = LogUtil.formatBytes(Double
								.valueOf(obj.length()));
					} else {
						totalsize = "0.00 B";
					}
					totalsize = totalsize == null ? "0.00 B" : totalsize;
					TransferStatus Tread = downloadManager.getStatus();
					// A null status from the transfer is handled as Failed in every branch below.
					Tread = Tread == null ? TransferStatus.Failed : Tread;
					boolean fullTransfered = false;
					try {
						// A missing cache entry makes the unboxing throw; the empty catch then
						// leaves fullTransfered false.
						fullTransfered =  (Boolean) LogUtil.cache.get(dTask.getPrefix()+ "_FullIdentical");
					} catch (Exception e) {
					}

					downloadDetails.put("StartTime", sTime);
					downloadDetails.put("EndTime", eTime);
					downloadDetails.put("TotalTimeTaken", rTime);
					downloadDetails.put("TotalSize", totalsize);
					downloadDetails.put("BytesTranfered", size);
					downloadDetails.put("StatusReason", statusReason);
					downloadDetails.put("FilePath", sFPath);
					downloadDetails
							.put("UserName", System.getProperty("user.name"));
					downloadDetails.put("BucketName", sBKT);
					downloadDetails.put("ObjectName", sObject);
					TransferStatus status = TransferStatus.Failed;
					((QueuePanel) commander).onTransferFinished(Tread,
							dTask);

					commander
							.logDebug((new StringBuilder())
									.append("Start DownloadFromQueue class :- Check the return status")
									.append(sFPath).toString());
					// Success adds a row only for parts other than the last, since the last part's
					// row is written after merging. Identical and Skipped also add a row when the
					// whole file was identical. Failed always adds a row.
					switch (Tread) {

					case Success:
						statusStr = "Downloaded";
						downloadDetails.put("Status", "Downloaded");
						status = TransferStatus.Success;
						if (!bLastPart) {
							addStatusToTable(TransferStatus.Success,
									new Object[] { key, sTime, eTime, rTime,
											totalsize, size, statusStr, queueID,
											OperationType.Download,
											statusReason });
						}
						// From here statusStr is the text later written into the status cell.
						statusStr = "Success";
						// Adds this task's Size to the shared folder total, locking on the
						// FolderTotals class because several workers update it.
						synchronized (FolderTotals.class) {
							FolderTotals.secondTotal += (double) aSize;
						}

						break;

					case Identical:
						statusStr = "Identical";
						downloadDetails.put("Status", "Identical");
						status = TransferStatus.Identical;
						if (!bLastPart || fullTransfered)
						{
							addStatusToTable(TransferStatus.Identical,
									new Object[] { key, sTime, eTime, rTime,
											totalsize, size, statusStr, queueID,
											OperationType.Download,
											statusReason });
						}
						statusStr = "Identical";
						break;

					case Skipped:
						statusStr = "Skipped";
						downloadDetails.put("Status", "Skipped");
						status = TransferStatus.Skipped;
						if (!bLastPart || fullTransfered)
						{
							addStatusToTable(TransferStatus.Skipped,
									new Object[] { key, sTime, eTime, rTime,
											totalsize, size, statusStr, queueID,
											OperationType.Download,
											statusReason });
						}
						statusStr = "Skipped";
						break;

					case Failed:
						statusStr = "Failed";
						downloadDetails.put("Status", "Failed");
						status = TransferStatus.Failed;
						addStatusToTable(TransferStatus.Failed, new Object[] {
								key, sTime, eTime, rTime, totalsize, size,
								statusStr, queueID, OperationType.Download,
								statusReason });
						status = TransferStatus.Failed;
						statusStr = "Failed";
						break;

					default:
						break;
					}
					commander
							.logDebug((new StringBuilder())
									.append("End DownloadFromQueue class :- Check the return status")
									.append(sFPath).toString());

					// The details pushed by updateTableStatus carry the action, queue ID, status
					// text and the download report.
					bki.setAction("ActionDownload");
					bki.setId((String) params.get((new StringBuilder())
							.append(idPrefix).append("-ID").toString()));
					bki.setStatus(statusStr);
					bki.setDetails(downloadDetails);

					// A last part that did not fail shows "Merging Parts" until the merge outcome
					// replaces it.
					if (!fullTransfered ) {
						if ( bLastPart  && Tread != TransferStatus.Failed) {
							statusStr = "Merging Parts";
							commander
									.logInfo("Last part of the file "
											.concat(sFPath)
											.concat(" downloaded successfully and now going for  merging process."));
							bki.setStatus(statusStr);
						}
					}

					commander.logDebug("Call updateTable started");
					updateTableStatus(statusStr, bki, downloadRow);
					commander.logDebug("Return from updateTable");
					// ++++++++++++++++++++++++++++++++++merge the part
					// files+++++++++++++++++++++++++++++++++++++++++++++++++++
					if ( !fullTransfered )
					{

						// Only tasks with a non-empty download ID are parts of a multipart
						// download and can lead to a merge.
						if ((sDownloadId != null)
								&& (!sDownloadId.equalsIgnoreCase(""))) {
							// parts of a failed download are not merged
							if (Tread != TransferStatus.Failed && bLastPart) { // going for merging
								// Polls every second until the table updater reports all parts of
								// this path in this queue as downloaded. There is no time limit,
								// so this thread waits as long as that takes.
								while (true) {
									boolean res = tableUpdater.isPartsDownloaded(queueName, sFPath);
									if (!res) {
										this.sleep(1000);
										continue;
									} else {
										break;
									}
								}
								int totalPartCount = tableUpdater.countDownloadedParts(queueName, sFPath);
								commander.logInfo("Checking part count with created parts CratedParts :"
										+ dTask.getPartCount()
										+ "Downloaded Parts : "
										+ totalPartCount);

								// Merging goes ahead only when the downloaded-part count equals
								// the number of parts the task was created with; for example, 4
								// created and 3 counted leads to "Parts counts are mismatched."
								if (dTask.getPartCount() == totalPartCount) {
									Hashtable cResult = collectParts(dTask
											.getPrefix());
									String mResult = null;
									// merge the parts
									commander
											.logInfo("Merging of the parts going to be started for the file "
													.concat(sFPath));
									// Part files are deleted as soon as the merge succeeds, before
									// the ETag check, so a failed check leaves only the merged
									// file in temp.
									if ((mResult = mergeParts(cResult)) != null) {
										// delete the parts
										deleteParts(cResult);
										commander.logInfo("file ".concat(sFPath)
												.concat(" merged successfully."));
										// Builds the queue's temp folder as the temp home, then
										// "Temp", then the queue name, each followed by the
										// separator.
										String tempHome = System
												.getProperty("lordara.temp.home");
										tempHome = tempHome
												+ System.getProperty("file.separator")
												+ "Temp";
										tempHome = tempHome
												+ System.getProperty("file.separator")
												+ queueName;
										tempHome = tempHome
												+ System.getProperty("file.separator");
										// Compares the merged file against the ETag the
										// DownloadThread received for the object.
										boolean result = checkETag(mResult,
												downloadManager.etag);
										if (result) {
											// move the downloaded file from
											// temp repository to original path
											boolean isExecuted = moveToDestination(
													dTask, mResult, cResult);
											// A failed copy records a Failed row with the full
											// path and pushes Failed to the table and commander.
											if (!isExecuted) {

												statusReason = "Unable to move the downloaded object from temp to destination path.";
												addStatusToTable(
														TransferStatus.Failed,
														new Object[] {
																sFPath,
																sTime,
																eTime,
																rTime,
																totalsize,
																size,
																"Downloaded",
																queueID,
																OperationType.Download,
																statusReason });
												downloadDetails
														.put("StatusReason",
																statusReason);
												statusStr = "Failed";
												bki.setStatus(statusStr);
												commander
														.logDebug("Call updateTable started");
												updateTableStatus(statusStr,
														bki, downloadRow);
												commander
														.logDebug("Return from updateTable");

											} else {
												// status still holds the value chosen in the switch,
												// so a successful last part adds a Success row here.
												// updateTableStatus first writes the leftover
												// "Merging Parts" text into column 5. setCellStatus
												// then overwrites it with the text of status.
												addStatusToTable(
														status,
														new Object[] {
																sFPath,
																sTime,
																eTime,
																rTime,
																totalsize,
																size,
																"Downloaded",
																queueID,
																OperationType.Download,
																statusReason });
												bki.setStatus("Success");
												updateTableStatus(statusStr,
														bki, downloadRow);
												tableUpdater
														.setCellStatus(
																((DefaultTableModel) table
																		.getModel()),
																status + "",
																downloadRow, 5);

											}

											// Removes the merged temp file if the move left it
											// behind; a failed delete is only logged.
											File fVal = new File(tempHome
													+ mResult);
											if (fVal.exists()) {
												try {
													FileUtils.forceDelete(fVal);
												} catch (Exception eE) {
													commander
															.logInfo("unable to delete file "
																	.concat(mResult)
																	.concat("after successfully downloaded error ")
																	.concat(eE.toString()));
												}
											}

										} else {
											// An ETag or size mismatch marks the download Failed
											// even though all parts arrived.
											statusReason = "Full Etag not matched s3 file.";
											addStatusToTable(
													TransferStatus.Failed,
													new Object[] { sFPath,
															sTime, eTime, rTime,
															totalsize, size,
															"Downloaded",
															queueID,
															OperationType.Download,
															statusReason });
											downloadDetails.put(
													"StatusReason",
													statusReason);
											statusStr = "Failed";
											bki.setStatus(statusStr);
											commander
													.logDebug("Call updateTable started");
											updateTableStatus(statusStr, bki,
													downloadRow);
											commander
													.logDebug("Return from updateTable");

										}

									} else {
										// mergeParts returned null, so nothing was moved and the
										// parts were not deleted.
										statusReason = "Unable to merge downloaded parts .";
										addStatusToTable(
												TransferStatus.Failed,
												new Object[] { sFPath, sTime,
														eTime, rTime, totalsize,
														size, "Downloaded",
														queueID,
														OperationType.Download,
														statusReason });
										downloadDetails.put("StatusReason",
												statusReason);
										statusStr = "Failed";
										bki.setStatus(statusStr);
										commander
												.logDebug("Call updateTable started");
										updateTableStatus(statusStr, bki,
												downloadRow);
										commander.logDebug("Return from updateTable");

									}

								} else {
									statusReason = "Parts counts are mismatched.";
									addStatusToTable(TransferStatus.Failed,
											new Object[] { sFPath, sTime,
													eTime, rTime, totalsize,
													size, "Downloaded", queueID,
													OperationType.Download,
													statusReason });
									downloadDetails.put("StatusReason",
											statusReason);
									statusStr = "Failed";
									bki.setStatus(statusStr);
									commander.logDebug("Call updateTable started");
									updateTableStatus(statusStr, bki,
											downloadRow);
									commander.logDebug("Return from updateTable");

								}

							}

						}

					}

					/**
					 * set the status pane
					 * */

					if (downloadRow >= 0
							&& downloadRow < table.getRowCount()) {
						try {

							table.getModel()
									.setValueAt("Completed", downloadRow, 7);

							((DefaultTableModel) table.getModel()).setValueAt(
									null, downloadRow, 10);
						} catch (ArrayIndexOutOfBoundsException ae) {
							commander
									.logDebug("Exception while setting the values of the complete operation Error-"
											+ ae.getMessage());

						}
					}

				} catch (Exception e) {
					// Any exception from the download flow, including the missing-key checks,
					// records a Failed row. Times are "0:0:0", sizes "0.00 B" and the exception
					// message is the reason. The row is then marked completed and Failed is
					// pushed.
					String exceptionMsg = LogUtil.stackTraceToString(e);
					commander.logError((new StringBuilder())
							.append("DownloadFromQueue doDownLaodFromQueue error-")
							.append(e.getMessage()).append("Stacktrace ")
							.append(exceptionMsg).toString());
					if (downloadDetails == null) {
						downloadDetails = new Hashtable();
					}
					downloadDetails.put("StatusReason", e.getMessage());
					bki.setAction("ActionDownload");
					bki.setId((String) params.get((new StringBuilder())
							.append(idPrefix).append("-ID").toString()));
					bki.setStatus("Failed");
					bki.setDetails(downloadDetails);
					addStatusToTable(TransferStatus.Failed,
							new Object[] { sFPath, "0:0:0", "0:0:0", "0:0:0",
									"0.00 B", "0.00 B", "Failed", queueID,
									OperationType.Download, e.getMessage() });
					if (downloadRow >= 0 && downloadRow < table.getRowCount()) {
						try {
							table.getModel().setValueAt("Completed",
									downloadRow, 7);
						} catch (ArrayIndexOutOfBoundsException ae) {
							commander
									.logDebug("Exception while setting the values of the complete operation Error-"
											+ ae.getMessage());

						}
						((DefaultTableModel) table.getModel()).setValueAt(null,
								downloadRow, 10);
					}
					commander.logDebug((new StringBuilder())
							.append("Start DownloadFromQueue class :- updateTable")
							.append(sFPath).toString());
					updateTableStatus("Failed", bki, downloadRow);
					commander.logDebug((new StringBuilder())
							.append("End DownloadFromQueue class :- updateTable")
							.append(sFPath).toString());

				}

			} catch (RuntimeException RTE) {
				// Catches runtime errors raised while handling the failure above, so they are
				// logged instead of ending the thread uncaught.
				String exceptionMsg = LogUtil.stackTraceToString(RTE);
				commander.logError((new StringBuilder())
						.append("DownloadFromQueue doDownLaodFromQueue")
						.append(RTE.getMessage()).append("Stacktrace ")
						.append(exceptionMsg).toString());

			}

		} catch (RuntimeException RTE) {
			String exceptionMsg = LogUtil.stackTraceToString(RTE);
			commander.logError((new StringBuilder())
					.append("DownloadFromQueue run: ")
					.append(RTE.getMessage()).append("Stacktrace ")
					.append(exceptionMsg).toString());
		} finally {
			// Runs on every exit, including the early returns, so this worker's references are
			// dropped once the download ends.
			clearState();
		}
	}

	public final void setCallback(Object callback) {
		this.callback = callback;
	}

	/**
	 * Writes the text into status column 5 and pushes the details to the commander with
	 * StackAction.Push. For a negative row neither happens; runtime errors are logged and not
	 * rethrown.
	 */
	private void updateTableStatus(String vStatusStr,
			BucketItemDetails aBucketdetals, int downloadRow) {
		try {
			if (downloadRow >= 0) {
				tableUpdater.setCellStatus((DefaultTableModel) table.getModel(),
						vStatusStr, downloadRow, 5);

				commander.applyChange(aBucketdetals, StackAction.Push);
			}
		} catch (RuntimeException rte) {
			String exceptionMsg = LogUtil.stackTraceToString(rte);
			commander
					.logError((new StringBuilder())
							.append("DownloadFromQueue updateStatusUI")
							.append(rte.getMessage()).append("Stacktrace ")
							.append(exceptionMsg).toString());
		}

	}

	public final void cancel() {
		// The null check keeps cancel harmless after clearState has dropped the DownloadThread.
		if (downloadManager != null) {
			downloadManager.cancel();
		}
	}

	/**
	 * When the running download began, the start a stopped row's report is given; null before it
	 * starts.
	 */
	public final String getDownloadName() {
		// Returns null once clearState has run, as downloadManager is then null.
		if (downloadManager != null) {
			return downloadManager.startTime;
		}
		return null;
	}

	/**
	 * Returns the DownloadThread's request ID, or null after clearState.
	 */
	public final String getTaskId() {
		if (downloadManager != null) {
			return downloadManager.requestId;
		} else {
			return null;
		}
	}

	/**
	 * The values are name, start, end, time taken, total size, bytes transferred, status text,
	 * queue ID, operation and reason, in that order. Runtime errors are logged so one bad row does
	 * not stop the run.
	 */
	private void addStatusToTable(TransferStatus tstatus,
			Object[] valsToUpdate) {
		try {
			commander.processRows(valsToUpdate, tstatus);
		} catch (RuntimeException re) {
			String exceptionMsg = LogUtil.stackTraceToString(re);
			commander.logError((new StringBuilder())
					.append("DownloadFromQueue addStatusToTable(Object)")
					.append(re.getMessage()).append("Stacktrace ")
					.append(exceptionMsg).toString());
		}
	}

	/**
	 * Lists the files in the queue's temp folder that PrefixFilter accepts for the given prefix.
	 * Each one is keyed by the integer in its second underscore-separated field; "abc_2_a.bin" is
	 * stored under key 2. Returns null when the listing fails, because File.list gives null for a
	 * missing folder.
	 */
	private Hashtable collectParts(String aprefix) {
		Hashtable collectedParts = null;
		String tempHome = System.getProperty("lordara.temp.home");
		tempHome = tempHome + System.getProperty("file.separator")
				+ "Temp";
		tempHome = tempHome + System.getProperty("file.separator");
		commander.logInfo("Getting Parts Details for prefix path " + tempHome
				+ " and queue name " + queueName);
		File file = new File(tempHome, queueName);
		String files[] = null;

		try {
			files = file.list(new PrefixFilter(this, aprefix));
		} catch (Exception E) {

			commander
					.logError("Exception caught while getting Parts Details for prefix path "
							+ tempHome
							+ " with queue name "
							+ queueName
							+ " Error : " + E.toString());
		}
		if (files != null) {
			collectedParts = new Hashtable();
			for (int i = 0; i < files.length; i++) {
				String fileName = files[i];
				int lastSlashPos = 0;
				if ((lastSlashPos = fileName.lastIndexOf("/")) != -1) {
					fileName = fileName.substring(lastSlashPos);
				}

				String[] fileparams = fileName.split("_");

				if (fileparams == null) {
					commander
							.logInfo("File name format is not standard as for download parts,for the file name "
									.concat(fileName));
					return null;
				}
				// A name without a second field or with a non-numeric one throws here, and run's
				// catch records the download as Failed. A repeated part number replaces the
				// earlier name.
				Object key = Integer.parseInt(fileparams[1]);
				collectedParts.put(key, fileName);

			}
		}

		return collectedParts;
	}

	/**
	 * Deletes each collected part from the queue's temp folder in part order. A file that cannot
	 * be deleted is logged and the rest are still tried.
	 */
	private void deleteParts(Hashtable cParts) {
		try {
			String tempHome = System.getProperty("lordara.temp.home");
			tempHome = tempHome + System.getProperty("file.separator")
					+ "Temp";
			tempHome = tempHome + System.getProperty("file.separator")
					+ queueName;
			tempHome = tempHome + System.getProperty("file.separator");
			commander.logInfo("Deleting parts for prefix path " + tempHome
					+ " and queue name " + queueName);
			Set s = cParts.keySet();
			if (s == null) {
				return;
			}
			Vector sortKey = new Vector(s);
			Collections.sort(sortKey);
			for (int i = 0; i < sortKey.size(); i++) {
				String fPath = (String) cParts.get(sortKey.get(i));
				File fileToDelete = new File(tempHome + fPath);
				if (fPath != null) {
					if (fileToDelete.exists()) // delete the file if exists
					{
						try {
							FileUtils.forceDelete(fileToDelete);
						} catch (Exception e) {
							commander.logInfo("unable to delete file "
									.concat(String.valueOf(fileToDelete))
									.concat(" error ").concat(e.toString()));
						}
					}
				}
			}
			commander.logInfo("Deleted parts successfully for prefix path "
					+ tempHome + " and queue name "
					+ queueName);
		} catch (Exception E) {
			commander
					.logError("Exception cought while deleting parts after merging parts."
							.concat(E.toString()));
		}

	}

	/**
	 * Appends the parts into one temp file in ascending numeric key order, so part 10 follows part
	 * 9. Returns the merged file's name, or null on any failure. With an empty table the loop
	 * never runs and null comes back, which run treats as a merge failure.
	 */
	private String mergeParts(Hashtable cParts) {
		try {
			String tempHome = System.getProperty("lordara.temp.home");
			tempHome = tempHome + System.getProperty("file.separator")
					+ "Temp";
			tempHome = tempHome + System.getProperty("file.separator")
					+ queueName;
			tempHome = tempHome + System.getProperty("file.separator");
			commander.logInfo("Merging parts for prefix path " + tempHome
					+ " and queue name " + queueName);
			if (cParts == null) {
				commander
						.logInfo("Merging of the parts is not possible:merging part details value is getting null");
				return null;
			}
			Set s = cParts.keySet();
			if (s != null) {
				Vector sortKey = new Vector(s);
				String newFileName = null;
				Collections.sort(sortKey);
				for (int i = 0; i < sortKey.size(); i++) {
					String fName = (String) cParts.get(sortKey.get(i));
					if (fName != null) {
						String[] fileparams = fName.split("_");
						int findex = fName.indexOf("_");
						if (findex == -1) {
							commander
									.logError("File name not get from the downloaded file parts for the file name "
											.concat(fName));
							return null;
						}
						// the merged file name follows the second underscore
						int lastIndx = fName.indexOf("_", findex + 1);
						if (lastIndx != -1) {
							newFileName = fName.substring(lastIndx + 1);
						}
						if (fileparams != null) {
							try {
								String localPath = tempHome + newFileName;
								File fs = new File(localPath);
								// Before the first part is appended, an existing file with the
								// merged name is removed, because appending to it would keep its
								// old bytes.
								if (i == 0) {
									if (fs.exists()) {
										try {
											FileUtils.forceDelete(fs);
										} catch (Exception e) {
											commander
													.logInfo("unable to delete file "
															.concat(fName)
															.concat(" error ")
															.concat(e.toString()));
											return null;
										}
									}
								}
								String sourceTempFile = tempHome + fName;
								appendPartToFile(sourceTempFile, localPath);
							} catch (Exception e) {
								commander
										.logError("Exception caught while merging parts "
												.concat(fName)
												.concat(" Error ")
												.concat(e.toString()));
								return null;
							}
						}
					}
				}
				commander.logDebug("File is merged at temp area"
						+ newFileName);
				return newFileName;
			}
			return null;

		} catch (Exception E) {
			commander
					.logError("Exception cought while getting merge the parts ex "
							.concat(E.toString()));
			return null;
		}
	}

	/**
	 * Returns true after the copy; any failure is rethrown with a message naming the merge step.
	 */
	private boolean appendPartToFile(String partFile, String originalFile)
			throws Exception {
		try {
			commander
					.logInfo("Downloaded parts are being merged. Part name".concat(partFile));
			copyStream(partFile, originalFile);
			commander
					.logInfo((new StringBuilder()).append("Downloaded parts are merged. Part name").append(partFile).toString());

			return true;

		} catch (Exception e) {
			throw new Exception(
					(new StringBuilder())
							.append("Exception caught while merging parts in to a single file at temporary area ")
							.append(e.toString()).toString());

		}

	}

	/**
	 * Opens the target in append mode, so each call adds the source's bytes after earlier parts,
	 * copying in 1 KB chunks. Both streams are closed in finally, output first. File-not-found and
	 * I/O errors are rethrown as plain Exceptions.
	 */
	private void copyStream(String sourceFilePath, String targetFilePath)
			throws Exception {
		String sfPath = sourceFilePath;
		String tfPath = targetFilePath;
		try {
			FileInputStream fisO = new FileInputStream(sfPath);
			try {
				FileOutputStream fosL = new FileOutputStream(tfPath, true);
				try {
					byte file[] = new byte[1024];
					int noofBytesRead = 0;
					commander
							.logDebug((new StringBuilder())
									.append("Copying file using streams ")
									.append(sourceFilePath).toString());
					while ((noofBytesRead = fisO.read(file)) != -1) {
						fosL.write(file, 0, noofBytesRead);
					}
					commander.logDebug((new StringBuilder()).append("File copied!")
							.append(sourceFilePath).toString());
				} finally {
					fosL.close();
				}
			} finally {
				fisO.close();
			}
		} catch (FileNotFoundException ex) {
			throw (new Exception((new StringBuilder())
					.append("Specified file not found :").append(ex.toString())
					.toString()));
		} catch (IOException ex) {
			throw (new Exception((new StringBuilder())
					.append("Error while copying file :").append(ex.toString())
					.toString()));
		}

	}

	/**
	 * Copies the merged temp file to the task's local path through its QueueListener. On success
	 * it applies the listener's last-modified time when that is not -1 and the commander keeps
	 * modification times. It then deletes the merged temp file and the part files. Returns the
	 * copy result, or false on any exception.
	 */
	private boolean moveToDestination(DownloadTaskData dTask,
			String newFileName,
			Hashtable cResult) {
		boolean result = false;
		try {
			QueueListener ffcObj = dTask.getCallback();
			String tempHome = System.getProperty("lordara.temp.home");
			tempHome = tempHome + System.getProperty("file.separator")
					+ "Temp";
			tempHome = tempHome + System.getProperty("file.separator")
					+ queueName;
			tempHome = tempHome + System.getProperty("file.separator");
			String lfPath = tempHome + newFileName;
			String lToPath = dTask.getLocalPath();
			
			commander.logDebug("Start copying the source file to destination.");

			result = ffcObj.copyFile(lfPath, lToPath);

			commander.logInfo("Copy is completed from the souce file to destination. Source : "
					+ lfPath + " Destionation: " + lToPath);

			if (result) {
				File possibleFile = new File(lToPath);
				if (possibleFile.exists()) {

					long lastModifTime = ffcObj.lastModifiedTime;
					if (lastModifTime != -1 && commander.isKeepLastModified()) {
						possibleFile.setLastModified(lastModifTime);
					}
				}

				File fVal = new File(lfPath);
				if (fVal.exists()) {
					try {
						FileUtils.forceDelete(fVal);
					} catch (Exception eE) {
						commander
								.logDebug((new StringBuilder())
										.append("Exception caught while deleting files forcefully from destination- ")
										.append(eE.getMessage()).toString());

					}
				}

				if (cResult != null) {
					commander.logDebug("Deleting multipart files.");
					// Parts are looked up by keys 1 through the table's size, so only part numbers
					// in that range are matched.
					for (int i = 0; i < cResult.size(); i++) {
						String fName = (String) cResult.get(Integer.valueOf(i + 1));
						fVal = new File(tempHome + fName);
						if (fVal.exists()) {

							try {
								FileUtils.forceDelete(fVal);
							} catch (Exception eE) {
								commander
										.logDebug((new StringBuilder())
												.append("Exception caught while deleting file parts forcefully from destination- ")
												.append(eE.getMessage())
												.toString());
							}
						}

					}
					commander.logDebug("Deleted multipart files.");

				}

			}
			commander.logDebug("successfully moved the file.");
			return result;
		} catch (Exception e) {
			commander
					.logError((new StringBuilder())
							.append("Exception caught while moving file from temporary location to original location ")
							.append(e.toString()).toString());
			return false;
		}
	}

	/**
	 * Hashes the merged temp file with MD5 and compares its hex form to the full ETag. A null ETag
	 * returns false without hashing, and any exception also gives false.
	 */
	private boolean checkETag(String fName, String fulleTag) {
		boolean result = false;
		FileDigester fd = null;
		String tempHome = System.getProperty("lordara.temp.home");
		tempHome = tempHome + System.getProperty("file.separator")
				+ "Temp";
		tempHome = tempHome + System.getProperty("file.separator")
				+ queueName;
		tempHome = tempHome + System.getProperty("file.separator");
		String filePath = tempHome + fName;
		commander.logDebug(" Enter in checkETag");
		if (fulleTag == null) {
			return result;
		}
		try {

			File fVal = new File(filePath);
			if (!fVal.exists()) {
				commander.logInfo("Unable to check etag as ".concat(filePath)
						.concat(" file is not found."));
				return false;
			}
			fd = new FileDigester();
			commander.logDebug("Start calculating hash for file ".concat(filePath));
			byte[] computedEtagHash = fd.digestFileStream(fVal,
					HashAlgorithm.MD5);
			commander.logDebug("Completed calculating hash for file ".concat(filePath));
			fd = null;
			if (computedEtagHash != null) {
				String md5Etag = org.jets3t.service.utils.ServiceUtils.toHex(computedEtagHash);

				Collator col = Collator.getInstance(Locale.getDefault());
				// A Collator result of 0 counts as equal under the default locale's rules.
				if (col.compare(md5Etag, fulleTag) == 0) {
					result = true;
					commander.logInfo("Download file is validated by Etag comparison.");
				} else {
					// a multipart ETag is not a plain MD5, so the file size
					// is compared instead
					if ((fulleTag != null)
							&& (fulleTag.contains("-") || fulleTag.length() != 32)) {

						if (downloadManager.size == fVal.length()) {
							commander.logInfo("Download file is not validated by Etag checking, but checked by file size because file on s3 is uploaded in multipart");
							result = true;

						} else {
							result = false;
							commander.logInfo("Download file size is not matched with s3 file size.");
						}

					} else {
						commander.logInfo("Download file is not  validated by Etag comparison.");
						result = false;
					}

				}
			}

		} catch (Exception e) {
			String exceptionMsg = LogUtil.stackTraceToString(e);
			commander.logError("Eception in checking ETAG Error-" + e.getMessage()
					+ " Stacktrace " + exceptionMsg);
			commander.logDebug(" Exit in checkETag");
			result = false;
		}
		return result;
	}

	/**
	 * Nulls every reference but leaves the two flags. cancel and both getters check
	 * downloadManager first, so they still return after a run.
	 */
	private void clearState() {
		commander = null;
		table = null;
		statusLabel = null;
		queueName = null;
		downloadManager = null;
		params = null;
		queueKey = null;
		idPrefix = null;
		callback = null;
		tableUpdater = null;

	}
}
