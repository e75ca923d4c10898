/*
 * Runs one queued move, either of a whole object or of one part of a multipart move, on its own
 * thread and reports the outcome to a queue table and a history view. Callers set the services,
 * the status reporter, the table and labels, the item attributes and the queue id through the
 * setters before starting the thread, because run dereferences all of them. run reads the item
 * attributes, settles bucket versioning and any multipart config, builds a MoveTaskData, hands it
 * to an ObjectMoveTask and turns that task's report into table rows and status updates. On the
 * last part it waits for the other parts, then finishes or fails the whole upload. The static
 * LogUtil.cache map carries state between tasks: versioning per bucket, loaded multipart configs
 * and per-upload failure markers.
 */
package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.AppConfigBase;
import com.lordara.util.BucketItemDetails;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.TransferStatus;
import com.lordara.util.OperationType;
import com.lordara.util.SequenceCounters;
import com.lordara.util.StackAction;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jets3t.service.g_2;
import org.jets3t.service.h_2;

public final class MoveTask extends Thread
{
	/* Field Section Start */
	private g_2 AmazonS3Service = null;
	/**
	 * Secondary service, handed to MoveTaskData and called with the source bucket and object after
	 * a non-multipart Identical result and after a merge.
	 */
	private g_2 DestinationS3Servie = null;
	/**
	 * Receives every status, log and table update. run also casts it to QueuePanel for byte totals
	 * and to reset confirmed, so it must be a QueuePanel at runtime.
	 */
	private ViewController trackedCaller = null;
	private JTable table = null;
	private JLabel statusLabel = null;
	private JLabel infoLabel = null;
	/**
	 * The ObjectMoveTask of the current run. It is assigned only after MoveTaskData is built, so
	 * cancelMove before that point does nothing.
	 */
	private ObjectMoveTask move = null;
	/**
	 * Attributes of the queued item, read by string keys such as SourceBucketName, PartNo,
	 * SkipBytes and the key-prefixed "-ID" entry.
	 */
	private Hashtable itemFields = null;
	private String uploadName = "";
	private String key = "";
	/**
	 * Finds the item's table row by id in column 6, writes status text into column 5 and is polled
	 * through hasPendingMove while a last part waits.
	 */
	private DatabaseQueue tqd = null;
	/**
	 * Their values at the moment run builds MoveTaskData are copied into it through setCancelled
	 * and setPaused.
	 */
	private boolean Cancelled = false;
	private boolean Completed = false;
	/**
	 * Built in run and read again by cleanupMultipartConfig for its version id, so the cleanup
	 * must only run after this is set.
	 */
	private MoveTaskData mt = null;
	/**
	 * Passed to hasPendingMove together with the object name while the last part waits for the
	 * other parts.
	 */
	private String queueId = "";

	/* Field Section Ends */

	public MoveTask()
	{

	}

	/**
	 * Every instance built this way shares the thread name "RunningThreads".
	 */
	public MoveTask(ThreadGroup tgroup)
	{
		super(tgroup, "RunningThreads");
	}

	public final void setTableUpdater(DatabaseQueue updater)
	{
		this.tqd = updater;
	}

	public final void setSourceService(g_2 service)
	{
		this.AmazonS3Service = service;
	}

	public final void setDestinationService(g_2 service)
	{
		this.DestinationS3Servie = service;
	}

	public final void setStatusReporter(ViewController trackedCaller)
	{
		this.trackedCaller = trackedCaller;
	}

	/**
	 * The labels are passed on to MoveTaskData. The table is used for the row lookup and direct
	 * cell writes in columns 7 and 10.
	 */
	public final void setUiComponents(JTable table, JLabel statusLabel, JLabel infoLabel)
	{
		this.table = table;
		this.statusLabel = statusLabel;
		this.infoLabel = infoLabel;
	}

	/**
	 * key prefixes the id lookup: with key "file1", run reads the entry "file1-ID".
	 */
	public final void setQueueItem(Hashtable itemFields, String uploadName, String key)
	{
		this.itemFields = itemFields;
		this.uploadName = uploadName;
		this.key = key;
	}

	public final void setQueueId(String queueId)
	{
		this.queueId = queueId;
	}

	/**
	 * The labelled block configNotFound separates two exits. A normal pass returns at its end,
	 * while a break out of it falls through to a report that the multipart config is missing. Both
	 * exits still run the inner finally and then clearReferences.
	 */
	@Override
	public final void run()
	{
		try
		{
			try
			{
				// A short pause before any work. An interrupt is ignored and the move goes ahead.
				sleep(100);
			}
			catch (InterruptedException ie2)
			{
			}
			Hashtable singleItemData = itemFields;
			String queueUploadName = uploadName;
			String queueKey = key;
			Hashtable itemAttributes = singleItemData;
			String uploadName = queueUploadName;
			String fileKey = queueKey;
			MoveTask self = this;
			self.trackedCaller.setStatus("Enter- " + "Moving from queue");
			String id = "";
			String status = null;
			Hashtable params = null;
			String sourceObject = "";
			int rowX = -1;
			BucketItemDetails item = new BucketItemDetails();
			TransferStatus statustype;
			String displayName = null;

			// Any break to this label skips the rest of the normal path and its return, landing in
			// the "Multipart Config Not Found" report below.
			configNotFound:
			{
				try
				{
					try
					{
						// This id is the value matched in table column 6 and becomes the endpoint
						// of the item pushed to the caller.
						id = (String)itemAttributes.get(fileKey + "-ID");
						String sourceBucket = (String)itemAttributes.get("SourceBucketName");
						sourceObject = (String)itemAttributes.get("SourceObjectName");
						self.trackedCaller.setMenuItemSelected("Collecting details to move object " + sourceObject);
						String destBucket = (String)itemAttributes.get("DestinationBucketName");
						String destObject = (String)itemAttributes.get("DestinationObjectName");
						itemAttributes.get("ReportFileName");
						final String versionId = (String)itemAttributes.get("VersionId");
						String multipartUploadId = (String)itemAttributes.get("UploadId");
						// Stays -1 when PartNo is missing or not numeric, because parsing null
						// also throws NumberFormatException. A negative part number means a plain,
						// non-multipart move.
						int part_no = -1;
						try
						{
							part_no = Integer.parseInt((String)itemAttributes.get("PartNo"));
						}
						catch (NumberFormatException e3)
						{
						}
						// Example: PartNo "3" and object "photo.jpg" give the display name "(Part
						// 3) photo.jpg", which is used only by the config-not-found report.
						if (part_no >= 0)
						{
							final String multipartFileNameTemp = "(Part " + part_no + ") ";
							displayName = multipartFileNameTemp + sourceObject;
						}
						else
						{
							displayName = sourceObject;
						}
						// Each of these stays -1 when its attribute is absent or not a number, and
						// all three are passed on to MoveTaskData unchanged.
						long skipbytes = -1;
						long readLimit = -1;
						long size = -1;
						try
						{
							skipbytes = Long.parseLong((String)itemAttributes.get("SkipBytes"));
						}
						catch (NumberFormatException e3)
						{
						}
						try
						{
							readLimit = Long.parseLong((String)itemAttributes.get("ReadLimit"));
						}
						catch (NumberFormatException e3)
						{
						}
						try
						{
							// String.valueOf lets a non-String Size value parse as well. A missing
							// value becomes "null", fails to parse and leaves -1.
							size = Long.parseLong(String.valueOf(itemAttributes.get("Size")));
						}
						catch (NumberFormatException e3)
						{
						}
						// rowX locates the item's row. Each later direct write checks that it lies
						// within 0 to rowCount-1, or catches the out-of-range exception.
						rowX = self.tqd.findRowNumber((DefaultTableModel)self.table.getModel(), 6, id);
						boolean isBucketVersioned = false;
						// The same progress bar is shown in column 7 of the row and handed to
						// MoveTaskData, so progress from the move appears in the table.
						JProgressBar progressBar = new JProgressBar();
						if ((rowX >= 0) && (rowX < self.table.getRowCount()))
						{
							self.table.getModel().setValueAt(progressBar, rowX, 7);
						}
						// Versioning is looked up at most once per source bucket and cached. A
						// missing service or a failed lookup caches false. When the cache is null,
						// versioning stays false.
						if ((LogUtil.cache != null) && (!LogUtil.cache.containsKey(sourceBucket)))
						{
							if (self.AmazonS3Service != null)
							{
								try
								{
									org.jets3t.service.model.S3BucketVersioningStatus bucketStatus = self.AmazonS3Service.e(sourceBucket);
									isBucketVersioned = bucketStatus.isVersioningEnabled();
								}
								catch (h_2 e3)
								{
								}
							}
							self.trackedCaller.setMenuItemSelected("Got Version Status for destination bucket " + destBucket);
							LogUtil.cache.put(sourceBucket, Boolean.valueOf(isBucketVersioned));
						}
						if (LogUtil.cache != null)
						{
							// Boolean.TRUE.equals turns a missing or non-Boolean entry into false.
							isBucketVersioned = Boolean.TRUE.equals(LogUtil.cache.get(sourceBucket));
						}
						boolean last_part = false;
						boolean is_first_part = false;
						byte[] decryptedKey = null;
						long parts = 1;
						try
						{
							// Boolean.parseBoolean gives false for null or any text other than
							// "true" in any case, so a missing flag means false.
							last_part = Boolean.parseBoolean((String)itemAttributes.get("LastPart"));
						}
						catch (Exception e3)
						{
						}
						try
						{
							is_first_part = Boolean.parseBoolean((String)itemAttributes.get("IsFirstPart"));
						}
						catch (Exception e3)
						{
						}
						String Multipartconfigfile = null;
						// For a multipart item the config file name is built from source
						// "bucket-object", destination "bucket-object", an owner id and "MOVE".
						// The owner id comes from the configured AppConfig.ownerId when enabled,
						// otherwise from the caller's options, otherwise from the source service.
						if (multipartUploadId != null)
						{
							self.trackedCaller.setMenuItemSelected("Multipart Operation running for file " + sourceObject);
							try
							{
								String ownerId = "";
								if ((AppConfig.ownerIdEnabled) && (AppConfig.ownerId != null))
								{
									ownerId = AppConfig.ownerId;
								}
								else if (self.trackedCaller.getOptions() != null)
								{
									ownerId = self.trackedCaller.getOptions().getId();
								}
								else
								{
									ownerId = self.AmazonS3Service.K(null).a();
								}
								// Without an object name or owner id no config name can be built,
								// so the item is reported as missing its config.
								if ((sourceObject != null) && (ownerId != null))
								{
									Multipartconfigfile = MultipartConfig.buildConfigFilename(sourceBucket + "-" + sourceObject, destBucket + "-" + destObject, ownerId, "MOVE");
								}
								else
								{
									self.trackedCaller.setMenuItemSelected("multipart config not found at local file system:Unable to get OwnerId");
									break configNotFound;
								}
							}
							catch (Exception e)
							{
								self.trackedCaller.removeEntry("Exception caught from upload from queue  while caluclating multipart config file name err : " + e.toString());
								break configNotFound;
							}
						}
						MultipartConfig config = null;
						if (multipartUploadId != null)
						{
							// A config already loaded by another part is taken from the cache
							// first. Otherwise it is read from queueDir, and a missing file or a
							// failed read ends in the config-not-found report.
							config = (MultipartConfig)LogUtil.cache.get(Multipartconfigfile);
							if (config == null)
							{
								File fileconfig = new File(AppConfigBase.queueDir + Multipartconfigfile);
								if (!fileconfig.exists())
								{
									break configNotFound;
								}
								try
								{
									config = MultipartConfig.readConfig(fileconfig);
								}
								catch (Exception e2)
								{
									self.trackedCaller.addEntry("unable to get multipart config details " + e2.toString(), "on");
								}
								if (config == null)
								{
									self.trackedCaller.setStatus("multipart config not found at local file system");
									break configNotFound;
								}
							}
							// The config supplies the key bytes and the total part count that
							// MoveTaskData receives.
							decryptedKey = config.getData();
							config.getPart(part_no - 1).getSize();
							parts = config.getPartCount();
							self.trackedCaller.setIntValue("Checking the md5mismatch file exists or not.", 0);
							// A file named "<config>.md5mismatch" marks this upload as failed. The
							// reason "MD5MISMATCH" is stored once per upload id, and later parts
							// see that entry.
							File md5mismatchfile = new File(AppConfigBase.queueDir + Multipartconfigfile + ".md5mismatch");
							if (md5mismatchfile.exists())
							{
								self.trackedCaller.setIntValue("Md5mismatch file exists, so all remaining parts will get failed.", 0);
								if (!LogUtil.cache.containsKey(multipartUploadId + "_FAILEDREASON"))
								{
									LogUtil.cache.put(multipartUploadId + "_FAILEDREASON", "MD5MISMATCH");
								}
							}
						}
						// MoveTaskData gathers every input of the transfer, and the constructor's
						// argument order must be kept. The later setters attach the config,
						// reporter, both services and the two flags.
						self.mt = new MoveTaskData(sourceBucket, sourceObject, destBucket, destObject, progressBar, self.infoLabel, self.statusLabel, null, multipartUploadId, part_no, skipbytes, readLimit, size, last_part, is_first_part, decryptedKey, null, parts);
						self.mt.setTransferHandler(config);
						self.mt.setLogger(self.trackedCaller);
						self.mt.setS3Service(self.AmazonS3Service);
						self.mt.setSecondaryS3Service(self.DestinationS3Servie);
						self.mt.setCancelled(self.Cancelled);
						self.mt.setPaused(self.Completed);
						// The item's VersionId is passed on only when the source bucket has
						// versioning on.
						if (isBucketVersioned)
						{
							self.mt.setStatusText(versionId);
						}
						if (multipartUploadId != null)
						{
							self.trackedCaller.setMenuItemSelected("File " + sourceObject + " Part no " + part_no + " going to be uploaded.");
						}
						self.move = new ObjectMoveTask();
						self.move.setLogger(self.trackedCaller);
						self.move.initialize(self.mt);
						// The report and status are read right after this call, so they reflect
						// whatever state the move task holds when startMove returns.
						self.move.startMove();
						self.trackedCaller.setMenuItemSelected("Move has processed for object object " + sourceObject);
						// An encrypted transfer records "FirstPartCompleted" as true in the shared
						// cache.
						if (self.mt.isEncrypted())
						{
							LogUtil.cache.put("FirstPartCompleted", Boolean.valueOf(true));
						}
						// The report is filled in with placeholders so that the rows and history
						// always get values: a missing duration becomes "0:0:0", missing
						// transferred bytes "0.00 B", and a missing reason falls back to the move
						// task's own reason, then to "".
						Hashtable queueHash = self.move.getQueueReport();
						params = queueHash;
						String startTime = (String)queueHash.get("StartTime");
						String endTime = (String)queueHash.get("EndTime");
						String timetaken = (String)queueHash.get("TotalTimeTaken");
						String totalSize = (String)queueHash.get("TotalSize");
						String totalTranferedSize = (String)queueHash.get("BytesTranfered");
						String failedReason = (String)queueHash.get("StatusReason");
						if (failedReason == null)
						{
							failedReason = self.move.getStatusReason();
						}
						if (startTime == null)
						{
							startTime = LogUtil.formatNow("");
						}
						if (endTime == null)
						{
							endTime = LogUtil.formatNow("");
						}
						if ((timetaken == null) || (timetaken.equalsIgnoreCase("")))
						{
							timetaken = "0:0:0";
						}
						if (totalTranferedSize == null)
						{
							totalTranferedSize = "0.00 B";
						}
						if (failedReason == null)
						{
							failedReason = "";
						}
						if (totalSize == null)
						{
							totalSize = "";
						}
						if (sourceBucket == null)
						{
							sourceBucket = "";
						}
						if (sourceObject == null)
						{
							sourceObject = "";
						}
						// A null status is treated as a failure.
						statustype = self.move.getStatus();
						if (statustype == null)
						{
							statustype = TransferStatus.Failed;
						}
						boolean multipartMiddle = false;
						try
						{
							// multipartMiddle is read from the cache entry
							// "<versionId>_FullIdentical". When it is true, a last part skips the
							// merge and only waits before removing the config.
							String fullIdenticalKeyNau = self.mt.getVersionId() + "_FullIdentical";
							if (LogUtil.cache.containsKey(fullIdenticalKeyNau))
							{
								multipartMiddle = ((Boolean)LogUtil.cache.get(fullIdenticalKeyNau)).booleanValue();
							}
						}
						catch (Exception e2)
						{
							self.trackedCaller.addEntry("Exception caught when getting full file identical status error " + e2.toString(), "on");
						}
						queueHash.put("StartTime", startTime);
						queueHash.put("EndTime", endTime);
						queueHash.put("TotalTimeTaken", timetaken);
						queueHash.put("TotalSize", totalSize);
						queueHash.put("BytesTranfered", totalTranferedSize);
						queueHash.put("StatusReason", failedReason);
						queueHash.put("FilePath", "");
						queueHash.put("UserName", System.getProperty("user.name"));
						queueHash.put("BucketName", sourceBucket);
						queueHash.put("ObjectName", sourceObject);
						TransferStatus st = TransferStatus.Failed;
						boolean has_nosuchupload = false;
						// A failure whose reason contains "nosuchupload" in any case is recorded
						// as Success, for example "NoSuchUpload: gone". On the last part this flag
						// skips listing and merging but still reports success.
						if ((statustype == TransferStatus.Failed) && (failedReason.toLowerCase().contains("nosuchupload")))
						{
							self.trackedCaller.setMenuItemSelected("File has been failed due to error no such upload for the file " + sourceObject + " and part no " + part_no);
							has_nosuchupload = true;
							statustype = TransferStatus.Success;
							self.trackedCaller.setStatus("No Such Upload error get for the file " + sourceObject + " and part no " + part_no + " and status set to success for remaining process of multipart.");
						}
						((QueuePanel)self.trackedCaller).addTransferredBytes(statustype, self.mt);
						// Each row array keeps the order object, start, end, duration, size,
						// transferred, label, id, operation, reason. The Success row of a last
						// part is held back until after the merge, and Identical and Skipped rows
						// of a last part are added only when multipartMiddle is set.
						switch (statustype)
						{
						case Success:
							Object[] data = {sourceObject, startTime, endTime, timetaken, totalSize, totalTranferedSize, "Moved", id, OperationType.Move, failedReason};

							queueHash.put("Status", "Moved");
							status = "Success";
							st = TransferStatus.Success;
							if (!last_part)
							{
								addStatusToTable(TransferStatus.Success, data);
							}
							break;
						case Identical:
							Object[] data1 = {sourceObject, startTime, endTime, timetaken, totalSize, totalTranferedSize, "Identical", id, OperationType.Move, failedReason};

							queueHash.put("Status", "Identical");
							status = "Identical";
							st = TransferStatus.Identical;
							if ((!last_part) || (multipartMiddle))
							{
								addStatusToTable(TransferStatus.Identical, data1);
							}
							// Only for a non-multipart Identical result is the destination service
							// called with the source bucket and object, followed by counter A. A
							// service error is logged and does not change the status.
							if (multipartUploadId == null)
							{
								try
								{
									self.DestinationS3Servie.j(sourceBucket, sourceObject);
									SequenceCounters.nextCounterA();
									self.trackedCaller.setMenuItemSelected("File " + sourceObject + " has been deleted succesfully of Bucket " + sourceBucket);
								}
								catch (h_2 e)
								{
									self.trackedCaller.removeEntry("File " + sourceObject + " unable to delete due to the error " + e.getErrorMessage());
								}

							}
							break;
						case Skipped:
							Object[] data3 = {sourceObject, startTime, endTime, timetaken, totalSize, totalTranferedSize, "Skipped", id, OperationType.Move, failedReason};

							queueHash.put("Status", "Skipped");
							status = "Skipped";
							st = TransferStatus.Skipped;
							if ((!last_part) || (multipartMiddle))
							{
								addStatusToTable(TransferStatus.Skipped, data3);
							}
							break;
						case Failed:
							Object[] data4 = {sourceObject, startTime, endTime, timetaken, totalSize, totalTranferedSize, "Failed", id, OperationType.Move, failedReason};

							queueHash.put("Status", "Failed");
							status = "Failed";
							st = TransferStatus.Failed;
							addStatusToTable(TransferStatus.Failed, data4);
							break;
						default:
							break;
						}
						// This item is what updateStatusUI pushes to the caller, carrying the
						// queue id as endpoint and the status as token.
						item.setRegion("ActionMove");
						item.setEndpoint((String)itemAttributes.get(fileKey + "-ID"));
						item.setToken(status);
						item.setParams(queueHash);
						// A successful last part that still needs finishing shows "Merging Parts"
						// and a "wait..." progress text before the wait below.
						if ((!multipartMiddle) && (last_part) && (statustype != TransferStatus.Failed))
						{
							status = "Merging Parts";
							self.mt.getProgressBar().setString("wait...");
							item.setToken(status);
							self.trackedCaller.setMenuItemSelected("Updating status of last part merging parts for the file " + sourceObject);
						}
						self.trackedCaller.setStatus("Call updateTable started");
						updateStatusUI(status, item, rowX);
						self.trackedCaller.setStatus("Return from updateTable");
						// The last part polls once per second until hasPendingMove returns true
						// for this queue and object, and the thread stays in this loop until then.
						if ((!multipartMiddle) && (multipartUploadId != null) && (!multipartUploadId.equalsIgnoreCase("")) && (statustype != TransferStatus.Failed) && (last_part))
						{
							self.trackedCaller.setMenuItemSelected("Last part waiting for getting operation completed for all parts");
							while (!self.tqd.hasPendingMove(self.queueId, sourceObject))
							{
								sleep(1000);
							}
							self.trackedCaller.setMenuItemSelected("Operation completed for all parts");
							org.jets3t.service.c.ad[] multiparts = null;
							if (!has_nosuchupload)
							{
								self.trackedCaller.setMenuItemSelected("Getting parts counts for the file " + sourceObject);
								multiparts = self.AmazonS3Service.d(destBucket, destObject, multipartUploadId);
							}
							if (multiparts != null)
							{
								self.trackedCaller.setStatus("Total File parts created " + self.mt.getPartSize() + " and total file parts move " + multiparts.length);
							}
							// Finishing needs the listed part count to equal mt.getPartSize(). For
							// example, 5 expected and 5 listed go on, while 5 expected and 4
							// listed fail with "Some parts are not still uploaded". After a
							// nosuchupload result the comparison and the service calls are
							// skipped, but success is still reported.
							if ((has_nosuchupload) || ((multiparts != null) && (self.mt.getPartSize() == multiparts.length)))
							{
								if (!has_nosuchupload)
								{
									self.trackedCaller.setMenuItemSelected("Multipart of the file " + sourceObject + " getting merged");
									self.mt.getProgressBar().setValue(self.mt.getProgressBar().getMaximum());
									self.mt.getProgressBar().setString("Merging starts");
									// The source service is called with the destination and upload
									// id, then counter N. The destination service is called with
									// the source bucket and object, then counter A. Only after
									// both does the local config get removed.
									self.AmazonS3Service.c(destBucket, destObject, multipartUploadId);
									SequenceCounters.nextCounterN();
									self.DestinationS3Servie.j(sourceBucket, sourceObject);
									SequenceCounters.nextCounterA();
									cleanupMultipartConfig(AppConfigBase.queueDir, sourceBucket + "-" + sourceObject, destBucket + "-" + destObject);
									self.mt.getProgressBar().setString("Merging done");
									self.trackedCaller.setMenuItemSelected("Multiparts of the file " + sourceObject + " successfully merged.");
								}
								if (statustype != TransferStatus.Failed)
								{
									Object[] dat = {sourceObject, startTime, endTime, timetaken, totalSize, totalTranferedSize, "Movied", id, OperationType.Move, failedReason};

									addStatusToTable(st, dat);

									item.setToken("Success");
									status = "Success";

									updateStatusUI(status, item, rowX);
									// Writes the final status text into column 5 of the row as
									// well.
									self.tqd.updateQueueStatusUI((DefaultTableModel)self.table.getModel(), String.valueOf(st), rowX, 5);
								}
							}
							else
							{
								String failedReason1 = "Some parts are not still uploaded, may they get failed.";
								Object[] dat = {sourceObject, startTime, endTime, timetaken, totalSize, totalTranferedSize, "Failed", id, OperationType.Move, failedReason1};

								addStatusToTable(TransferStatus.Failed, dat);
								queueHash.put("StatusReason", failedReason1);
								status = "Failed";
								item.setToken(status);
								self.trackedCaller.setStatus("Call updateTable started 1");
								updateStatusUI(status, item, rowX);
								self.trackedCaller.setStatus("Complete multipart upload operation get failed some part still pending. Return from upload table");
							}
						}
						// A last part marked multipartMiddle waits the same way, then removes the
						// config without any merge calls.
						if ((multipartMiddle) && (multipartUploadId != null) && (last_part))
						{
							while (!self.tqd.hasPendingMove(self.queueId, sourceObject))
							{
								sleep(1000);
							}
							cleanupMultipartConfig(AppConfigBase.queueDir, sourceBucket + "-" + sourceObject, destBucket + "-" + destObject);
						}
						// When the cache holds "MD5MISMATCH" for this version id,
						// cleanupMultipartConfig writes the marker file instead of deleting the
						// config.
						if (LogUtil.cache.get(self.mt.getVersionId() + "_FAILEDREASON") == "MD5MISMATCH")
						{
							cleanupMultipartConfig(AppConfigBase.queueDir, sourceBucket + "-" + sourceObject, destBucket + "-" + destObject);
						}
						// Column 7 changes from the progress bar to "Completed" and column 10 is
						// cleared. An out-of-range row, such as -1 for column 10, throws an index
						// exception, which is logged and ignored.
						if ((rowX >= 0) && (rowX < self.table.getRowCount()))
						{
							try
							{
								self.table.getModel().setValueAt("Completed", rowX, 7);
							}
							catch (ArrayIndexOutOfBoundsException ae)
							{
								self.trackedCaller.setStatus("Ignore array index out of bounds exception " + ae);
							}
						}
						try
						{
							((DefaultTableModel)self.table.getModel()).setValueAt(null, rowX, 10);
						}
						catch (ArrayIndexOutOfBoundsException ae)
						{
							self.trackedCaller.setStatus("Ignore array index out of bounds exception " + ae);
						}
						// A final push, so the caller ends with the last status chosen above.
						updateStatusUI(status, item, rowX);
					}
					catch (Exception e)
					{
						// Any exception from the main path is reported as Failed, with zeroed
						// times and sizes and the exception message as the reason. A report map
						// from the move is reused when one was already obtained.
						String errorStack = LogUtil.stackTraceToString(e);
						self.trackedCaller.removeEntry("MoveFromQueue doMoveFromQueue error-" + e.getMessage() + "Stacktrace " + errorStack);
						if (params == null)
						{
							params = new Hashtable();
						}
						params.put("StatusReason", String.valueOf(e.getMessage()));
						item.setRegion("ActionMove");
						item.setEndpoint((String)itemAttributes.get(fileKey + "-ID"));
						item.setToken("Failed");
						item.setParams(params);
						Object[] data = {sourceObject, "0:0:0", "0:0:0", "0:0:0", "0.00 B", "0.00 B", "Failed", id, OperationType.Move, e.getMessage()};
						addStatusToTable(TransferStatus.Failed, data);
						if ((rowX >= 0) && (rowX < self.table.getRowCount()))
						{
							try
							{
								self.table.getModel().setValueAt("Completed", rowX, 7);
							}
							catch (ArrayIndexOutOfBoundsException ae)
							{
								self.trackedCaller.setStatus("Ignore array index out of bounds exception " + ae);
							}
						}
						try
						{
							((DefaultTableModel)self.table.getModel()).setValueAt(null, rowX, 10);
						}
						catch (ArrayIndexOutOfBoundsException ae)
						{
							self.trackedCaller.setStatus("Ignore array index out of bounds exception " + ae);
						}
						updateStatusUI("Failed", item, rowX);
					}
					self.trackedCaller.setStatus("Exit- " + "Moving from queue");
				}
				catch (RuntimeException e1)
				{
					// Catches runtime errors thrown from inside the handler above, such as its
					// table writes, and repeats the failure report without guarding column 10.
					String errorStack = LogUtil.stackTraceToString(e1);
					self.trackedCaller.removeEntry("Exception while MoveFromQueue doMoveFromQueue" + e1.getMessage() + "Stacktrace " + errorStack);
					if (params == null)
					{
						params = new Hashtable();
					}
					params.put("StatusReason", String.valueOf(e1.getMessage()));
					item.setRegion("ActionMove");
					item.setEndpoint((String)itemAttributes.get(fileKey + "-ID"));
					item.setToken("Failed");
					item.setParams(params);
					Object[] data = {sourceObject, "0:0:0", "0:0:0", "0:0:0", "0.00 B", "0.00 B", "Failed", id, OperationType.Move, e1.getMessage()};
					addStatusToTable(TransferStatus.Failed, data);
					if (rowX != -1)
					{
						self.table.getModel().setValueAt("Completed", rowX, 7);
					}
					((DefaultTableModel)self.table.getModel()).setValueAt(null, rowX, 10);
					updateStatusUI("Failed", item, rowX);
				}
				finally
				{
					// This finally also runs when the code breaks to configNotFound. Both services
					// get the call, and the panel's confirmed flag is reset to false on every
					// exit.
					self.AmazonS3Service.z().closeIdleConnections(5);
					self.DestinationS3Servie.z().closeIdleConnections(5);
					((QueuePanel)self.trackedCaller).confirmed = false;
				}
				// A normal or exception-handled pass ends here and skips the config-not-found
				// report.
				return;
			}

			// Reached when the multipart configuration could not be located or read
			try
			{
				// The config-not-found report uses the same time for start and end, so the
				// duration comes from two equal timestamps. The display name includes the "(Part
				// n)" prefix when a part number was parsed.
				self.trackedCaller.setStatus("Call update table when mp config not found");
				String reason = "Multipart Config Not Found";
				Hashtable configParams = new Hashtable();
				configParams.put("Status", "Failed");
				configParams.put("StatusReason", reason);
				BucketItemDetails configItem = new BucketItemDetails();
				configItem.setRegion("ActionMove");
				configItem.setEndpoint((String)itemAttributes.get(fileKey + "-ID"));
				configItem.setToken("Failed");
				configItem.setParams(configParams);
				String startTime = LogUtil.formatNow("");
				String endTime = LogUtil.formatNow("");
				String totalTimeTaken = LogUtil.getTimeDifference(startTime, endTime);
				Object[] data = {displayName, startTime, endTime, totalTimeTaken, "0.00 B", "0.00 B", "Failed", id, OperationType.Move, reason};
				addStatusToTable(TransferStatus.Failed, data);
				if (rowX != -1)
				{
					self.table.getModel().setValueAt("Completed", rowX, 7);
				}
				((DefaultTableModel)self.table.getModel()).setValueAt(null, rowX, 10);
				updateStatusUI("Failed", configItem, rowX);
				self.trackedCaller.setStatus("Return from mp config not found");
			}
			catch (Exception e2)
			{
				self.trackedCaller.addEntry("return when multipart config unable to read or not exist. " + e2.toString(), "on");
			}
		}
		catch (RuntimeException e1)
		{
			// Last-resort logging for runtime errors that escape both the config-not-found report
			// and the main path.
			String errorStack = LogUtil.stackTraceToString(e1);
			this.trackedCaller.removeEntry("Run MoveFromQueue" + e1.getMessage() + "Stacktrace " + errorStack);
		}
		finally
		{
			// Drops the UI and queue references whatever the outcome. Afterwards cancelMove has no
			// effect, and running the same instance again would fail on the null fields.
			clearReferences();
		}
	}

	/**
	 * Does nothing for a negative row. Otherwise it writes the status into column 5 and pushes the
	 * item to the caller with StackAction.Push. Runtime errors are logged, not rethrown.
	 */
	private void updateStatusUI(String status, BucketItemDetails item, int rowX)
	{
		this.trackedCaller.setStatus("Enter- " + "updating status UI");
		try
		{
			if (rowX >= 0)
			{
				this.tqd.updateQueueStatusUI((DefaultTableModel)this.table.getModel(), status, rowX, 5);
				this.trackedCaller.applyChange(item, StackAction.Push);
			}
			this.trackedCaller.setStatus("Exit- " + "updating status UI");
		}
		catch (RuntimeException e1)
		{
			String errorStack = LogUtil.stackTraceToString(e1);
			this.trackedCaller.removeEntry("Exception while MoveFromQueue updateStatusUI" + e1.getMessage() + "Stacktrace " + errorStack);
		}
	}

	public final void cancelMove()
	{
		// Reading the field once into a local means a concurrent clearReferences between the null
		// check and the call cannot cause a NullPointerException here.
		ObjectMoveTask currentMove = this.move;
		if (currentMove != null)
		{
			currentMove.stopMove();
		}
	}

	/**
	 * details must follow the ten-column order used by run. Errors from processRows are logged so
	 * that reporting never aborts a move.
	 */
	private void addStatusToTable(TransferStatus status, Object[] details)
	{
		try
		{
			this.trackedCaller.processRows(details, status);
		}
		catch (RuntimeException e1)
		{
			String errorStack = LogUtil.stackTraceToString(e1);
			this.trackedCaller.removeEntry("MoveFromQueue addStatusToTable(Object)" + e1.getMessage() + "Stacktrace " + errorStack);
		}
	}

	/**
	 * The services, mt and queueId are kept, so a late cleanupMultipartConfig can still read mt.
	 */
	private void clearReferences()
	{
		this.trackedCaller = null;
		this.table = null;
		this.statusLabel = null;
		this.infoLabel = null;
		this.move = null;
		this.itemFields = null;
		this.uploadName = null;
		this.key = null;
		this.tqd = null;
	}

	/**
	 * Builds the config name with the owner id chosen in the same order as run(). If that fails,
	 * nothing is removed.
	 */
	private void cleanupMultipartConfig(String queuePath, String sourceFile, String destfile)
	{
		// The names passed in must match the "bucket-object" pairs that run used to build the
		// config name, or the wrong file is targeted.
		try
		{
			String Multipartconfigfile = null;
			try
			{
				String ownerId;
				if ((AppConfig.ownerIdEnabled) && (AppConfig.ownerId != null))
				{
					ownerId = AppConfig.ownerId;
				}
				else if (this.trackedCaller.getOptions() != null)
				{
					ownerId = this.trackedCaller.getOptions().getId();
				}
				else
				{
					ownerId = this.AmazonS3Service.K(null).a();
				}
				Multipartconfigfile = MultipartConfig.buildConfigFilename(sourceFile, destfile, ownerId, "MOVE");
			}
			catch (Exception e)
			{
				this.trackedCaller.addEntry("Unable to remove multipart config file " + e.toString(), "on");

				return;
			}
			// When this version id is marked MD5MISMATCH, the config is kept. Instead, a
			// "<config>.md5mismatch" file holding the config name in UTF-8 is created if absent,
			// which makes later parts of the same upload fail.
			File oldfile;
			if ((LogUtil.cache.containsKey(this.mt.getVersionId() + "_FAILEDREASON")) && (LogUtil.cache.get(this.mt.getVersionId() + "_FAILEDREASON") == "MD5MISMATCH"))
			{
				try
				{
					this.trackedCaller.setIntValue("Checking the md5mismatch file exists or not.", 0);
					oldfile = new File(queuePath + Multipartconfigfile + ".md5mismatch");
					if (!oldfile.exists())
					{
						FileOutputStream fileOutputStream;
						this.trackedCaller.setIntValue("Creating the md5mismatch file.", 0);
						fileOutputStream = new FileOutputStream(oldfile);
						try
						{
							String content = Multipartconfigfile;
							fileOutputStream.write(content.getBytes("UTF-8"));
						}
						finally
						{
							fileOutputStream.close();
						}
					}
					return;
				}
				catch (Exception ioe)
				{
					this.trackedCaller.addEntry("Exception caught while creating .md3mismathc file error " + ioe.toString(), "on");
					return;
				}
			}
			// Otherwise the config file, any mismatch marker and the cached config under the same
			// name are removed, so a later run of this item will not find the config.
			oldfile = new File(queuePath + Multipartconfigfile);
			if (oldfile.exists())
			{
				oldfile.delete();
				this.trackedCaller.setIntValue("Multipart configuration file get deleted after successfully uploaded", 0);
			}
			oldfile = new File(queuePath + Multipartconfigfile + ".md5mismatch");
			if (oldfile.exists())
			{
				oldfile.delete();
				this.trackedCaller.setIntValue("Multipart(md5mismatch) configuration file get deleted after File successfully uploaded", 0);
			}
			LogUtil.cache.remove(Multipartconfigfile);
		}
		catch (Exception e)
		{
			this.trackedCaller.addEntry("unable to delete multipart config file for BE Queue folder error caught" + e.toString(), "on");
		}
	}
}
