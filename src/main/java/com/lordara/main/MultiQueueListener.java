/*
 * Tracks a batch run of ACL or metadata updates or object deletes, then writes one queue-table row
 * per requested key. The two overrides of a(...) branch on the integer code from each event's a().
 * They bump completedCount or failedCount, stamp startTime, endTime and status, and gather the
 * keys of returned objects into results. Later, updateStatus walks the panel's key list and marks
 * each key Success if it is in results and Failed otherwise, handing each to addStatusToTable,
 * which finds the row, builds a report with createQueueReport and pushes values to the panel. Call
 * setLogger and setPanel before events arrive: the handlers use logger, and the delete handler
 * uses panel, without null checks.
 */
package com.lordara.main;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import com.lordara.util.BucketItemDetails;
import com.lordara.util.FileDigester;
import com.lordara.util.OperationType;
import com.lordara.util.TransferStatus;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class MultiQueueListener extends org.jets3t.service.e.l
{

	/**
	 * Key shown in per-object messages; it comes from setObjectKey, not from the events.
	 */
	private String objectKey = "";

	/**
	 * Set only by cancel() and never reset; it takes effect when a later event reaches a branch
	 * that calls cancelTask.
	 */
	private boolean cancelled = false;

	private int completedCount = 0;

	/**
	 * Once above zero, every report createQueueReport builds afterwards says Status Failed,
	 * whatever TransferStatus was passed for that key.
	 */
	private int failedCount = 0;

	private String bucketName = "";

	/**
	 * An empty string means not stamped yet; getEndTime and addStatusToTable fill an empty value
	 * with the current time.
	 */
	private String startTime = "";

	private String endTime = "";

	private ViewController logger = null;

	/**
	 * Both messages are set only by setUpdateAction and stay empty if the action matches none of
	 * its three names.
	 */
	private String progressMessage = "";

	private String completedMessage = "";

	/**
	 * Reason text for the report: Completed, Canceled, "S3 Exception: " plus a code, or a bare
	 * error code from a failed delete.
	 */
	private String status = "";

	/**
	 * Source of the key, display and source lists and of the status widgets; while it is null,
	 * updateStatus writes nothing.
	 */
	private AclSelectionContext panel = null;

	private FileDigester queueAdapter = null;

	/**
	 * Keys reported back by events, in the same form updateStatus builds for lookup, so membership
	 * means success; contains() scans the list linearly.
	 */
	private ArrayList results = new ArrayList();

	/**
	 * Replaced by the current time when an event with code 1 arrives.
	 */
	public MultiQueueListener(String startTime)
	{
		this.startTime = startTime;
	}

	public final void setPanel(AclSelectionContext newPanel)
	{
		panel = newPanel;
	}

	/**
	 * Matching ignores case and the three names are tested independently. A null action throws
	 * NullPointerException, which is caught and reported through logger, so logger must already be
	 * set.
	 */
	public final void setUpdateAction(String action)
	{
		try
		{
			if (action.equalsIgnoreCase("Update ACL"))
			{
				completedMessage = "Updated ACL";
			}
			if (action.equalsIgnoreCase("Update Metadata"))
			{
				completedMessage = "Updated Metadata";
			}
			if (action.equalsIgnoreCase("Update Version ACL"))
			{
				completedMessage = "Updated Version ACL";
			}
			if (action.equalsIgnoreCase("Update ACL"))
			{
				progressMessage = "Updating ACL";
			}
			if (action.equalsIgnoreCase("Update Metadata"))
			{
				progressMessage = "Updating Metadata";
			}
			if (action.equalsIgnoreCase("Update Version ACL"))
			{
				progressMessage = "Updating Verison ACL";
			}
		}
		catch (RuntimeException actionError)
		{
			String errorString = "";
			errorString = LogUtil.stackTraceToString(actionError);
			logger.removeEntry("Error in setting MessageInProcess" + " Error-"
					+ actionError.getMessage() + " Stacktrace " + errorString);
		}
	}

	public final void setObjectKey(String newObjectKey)
	{
		objectKey = newObjectKey;
	}

	public final void setLogger(ViewController logController)
	{
		logger = logController;
	}

	public final void setStatus(String newStatus)
	{
		status = newStatus;
	}

	/**
	 * Stamps endTime with the current time on the first read while it is still empty and returns
	 * null unchanged. createQueueReport calls it twice, and the second call sees the first call's
	 * value, so EndTime and the duration use the same end.
	 */
	private String getEndTime()
	{
		if (endTime != null && endTime.equalsIgnoreCase(""))
		{
			try
			{
				endTime = LogUtil.formatNow("");
			}
			catch (Exception exception)
			{
				logger.removeEntry("Exception while setting end time in multiqueue listener "
								+ exception.toString());
			}
		}
		return endTime;
	}

	/**
	 * Returns the text of the first Code element in the error XML. It falls back to
	 * errorCause.toString() when there is no XML, the text is null or parsing throws. Only
	 * org.jets3t.service.h_2 supplies XML through getXmlMessage; for any other Throwable its
	 * toString() text is parsed, and unless that is XML the catch returns toString().
	 */
	private String extractErrorCode(Throwable errorCause)
	{
		logger.setStatus(" Enter in getTagvalue (multiqueue listener)");
		Document document = null;
		String errorXml = "";
		org.jets3t.service.h_2 sdsException = null;
		try
		{
			if (errorCause instanceof org.jets3t.service.h_2)
			{
				sdsException = (org.jets3t.service.h_2) errorCause;
			}
			errorXml = sdsException != null ? sdsException.getXmlMessage() : errorCause.toString();
			if (errorXml == null)
			{
				return errorCause.toString();
			}

			DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
			// the error response comes from the server, so no DTDs or external entities are allowed
			documentFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder documentParser = documentFactory.newDocumentBuilder();
			StringReader stringReader = new StringReader(errorXml);
			InputSource inputSource = new InputSource(stringReader);
			document = documentParser.parse(inputSource);

			NodeList codeNodeList = document.getElementsByTagName("Code");
			Node codeNode = codeNodeList.item(0);

			String errorCode = XmlDocument.getFirstText(document, codeNode);

			if (errorCode == null)
			{
				errorCode = errorCause.toString();
			}
			logger.setIntValue(errorCode, 0);
			logger.setStatus(errorCause.toString());
			logger.setStatus("Exit successfully from get Tag value (multiqueue listener)");
			return errorCode;
		}
		catch (Exception errorResponse)
		{
			String stackErrorString = "";
			stackErrorString = LogUtil.stackTraceToString(errorResponse);
			logger.removeEntry("Exception in getting Tag value (multiqueue listener) " + "Error-"
							+ errorResponse.getMessage() + " Stacktrace " + stackErrorString
							+ " Xml : " + errorXml);
			logger.setStatus("Exit unsuccessfully from getTagvalue (multiqueue listener) "
							+ errorResponse.toString() + " Throwable error "
							+ errorCause.toString());
			return errorCause.toString();
		}
	}

	public final void setBucketName(String newBucketName)
	{
		bucketName = newBucketName;
	}

	/**
	 * Each code from updateEvent.a() is tested separately; codes outside 0 to 4 only produce the
	 * trace messages. Code 2 counts a success, 0 a failure with the code from extractErrorCode, 1
	 * restamps startTime, 4 counts a cancellation, and 3 collects returned objects.
	 */
	@Override
	public final void a(org.jets3t.service.e.af updateEvent)
	{
		logger.setStatus("Enter in s3ServiceEvent for UpdateACLEvent");
		try
		{
			logger.setStatus("Enter in s3ServiceEvent for UpdateACLEvent code"
							+ updateEvent.a());
			if (updateEvent.a() == 2)
			{
				completedCount += 1;
				logger.setIntValue(objectKey + " has been " + completedMessage, 0);
				endTime = LogUtil.formatNow("");
				status = "Completed";
			}
			if (updateEvent.a() == 0)
			{
				failedCount += 1;
				Throwable sdsException = updateEvent.b();
				String errorCode = "";
				errorCode = extractErrorCode(sdsException);
				logger.setIntValue(completedMessage + " failed: " + objectKey, 0);
				endTime = LogUtil.formatNow("");
				status = "S3 Exception: " + errorCode;
			}
			if (updateEvent.a() == 1)
			{
				logger.setIntValue(progressMessage + " in progress", 0);
				startTime = LogUtil.formatNow("");
			}
			if (updateEvent.a() == 4)
			{
				failedCount += 1;
				endTime = LogUtil.formatNow("");
				status = "Canceled";
			}
			if (updateEvent.a() == 3)
			{
				org.jets3t.service.e.ae eventThread = updateEvent.e();
				// Cancellation is requested only here, on a code 3 event after cancel(); the
				// objects in that same event are still collected below.
				if (cancelled)
				{
					eventThread.cancelTask();
				}
				try
				{
					org.jets3t.service.c.ab[] s3Objects = updateEvent.d();
					if (s3Objects != null)
					{
						for (int index = 0; index < s3Objects.length; index++)
						{

							// While logger.isBusy() is true, entries are versionId + space + key,
							// the form updateStatus builds from the source list; for example
							// version v1 of a/b.txt is stored as "v1 a/b.txt".
							if (logger.isBusy())
							{
								results.add(s3Objects[index].getVersionId() + " "
												+ s3Objects[index].getKey());
							}
							else
							{
								results.add(s3Objects[index].getKey());
							}
						}
					}
				}
				catch (IllegalStateException e)
				{
					logger.setStatus("Error in s3ServiceEventPerformed for UpdateACLEvent"
									+ e.getMessage());
					// An IllegalStateException while reading the objects counts as a cancellation
					// instead of reaching the outer catch.
					failedCount += 1;
					endTime = LogUtil.formatNow("");
					status = "Canceled";
				}
			}
			logger.setStatus("Return from s3ServiceEventPerformed for UpdateACLEvent");
		}
		catch (Exception listenerError)
		{
			String errorString = "";
			errorString = LogUtil.stackTraceToString(listenerError);
			logger.setStatus(" Error in s3ServiceEventPerformed for UpdateACLEvent");
			logger.removeEntry("Exception in s3ServiceUpdateAclEventPerformed "
							+ listenerError.toString() + " Stacktrace " + errorString);
		}
	}

	/**
	 * Must run after the events have filled results. Index i of the key list is paired with index
	 * i of the source and display lists, so while logger.isBusy() is true those lists must be at
	 * least as long. An out-of-range index or a null source list is caught by the outer catch, and
	 * the remaining keys get no row.
	 */
	public final void updateStatus(OperationType operation, String message)
	{
		try
		{
			if (results != null && panel != null)
			{
				ArrayList source = null;
				if (logger.isBusy())
				{
					source = panel.getSourceList();
				}
				ArrayList keyList = panel.getKeyList();

				int total = 0;
				if (keyList != null)
				{
					total = keyList.size();
				}
				ArrayList displayList = panel.getDisplayList();
				for (int i = 0; i < total; i++)
				{

					String key = (String) keyList.get(i);
					if (key == null) continue;
					if (logger.isBusy())
					{
						String sourceText = "";
						sourceText = (String) source.get(i);
						// A null source entry becomes the text "null", which still matches a
						// result built from a null version id, since string concatenation also
						// writes "null".
						if (sourceText == null)
						{
							sourceText = "null";
						}
						key = sourceText + " " + key;
					}
					if (results.contains(key))
					{
						if (logger.isBusy())
						{
							// In this mode the table row is searched by the display text, not by
							// the combined lookup key.
							key = (String) displayList.get(i);
						}
						addStatusToTable(key, TransferStatus.Success, operation, message);
					}
					else
					{
						if (logger.isBusy())
						{
							key = (String) displayList.get(i);
						}
						// Keys missing from results are reported with the fixed message "Failed"
						// instead of the caller's message.
						addStatusToTable(key, TransferStatus.Failed, operation, "Failed");
					}
				}
			}
		}
		catch (Exception exception)
		{
			String errorString = "";
			errorString = LogUtil.stackTraceToString(exception);
			logger.removeEntry("Exception in update status method multiQueueListner"
							+ exception.getMessage() + " Stacktrace " + errorString);
		}
	}

	/**
	 * Follows the same scheme as the update handler. Code 1 also shows a wait message in the
	 * panel's status component, code 2 stops the progress bar's indeterminate mode, and code 0
	 * stores the bare error code as status.
	 */
	@Override
	public final void a(org.jets3t.service.e.d deleteEvent)
	{
		logger.setStatus("Enter in s3ServiceEventPerformed for Deleting Objects Event");
		try
		{
			if (deleteEvent.a() == 1)
			{
				startTime = LogUtil.formatNow("");
				logger.setCellValue(objectKey + " file is being deleted from " + bucketName
								+ ". Please wait...", panel.getStatusComponent(), 0);
			}
			if (deleteEvent.a() == 4)
			{
				failedCount += 1;
				logger.setIntValue("Deletion cancelled.", 0);
				endTime = LogUtil.formatNow("");
				status = "Canceled";
			}
			if (deleteEvent.a() == 0)
			{
				failedCount += 1;
				logger.setStatus(deleteEvent.b().getMessage());
				Throwable sdsException = deleteEvent.b();
				String errorCode = "";
				errorCode = extractErrorCode(sdsException);
				logger.setIntValue(errorCode + "Deletion has been failed.", 0);
				logger.setIntValue(objectKey + ":-" + "Deletion process has been failed.", 0);
				endTime = LogUtil.formatNow("");
				status = errorCode;
			}
			if (deleteEvent.a() == 2)
			{
				endTime = LogUtil.formatNow("");
				completedCount++;
				logger.setIntValue(objectKey + ":-" + "Deleted successfully.", 0);
				status = "Completed";
				panel.getProgressBar().setIndeterminate(false);
			}
			// Code 1 is included, so a pending cancel is applied at start too, and any objects a
			// starting event carries count as results.
			if (deleteEvent.a() == 3 || deleteEvent.a() == 1)
			{
				org.jets3t.service.e.ae eventThread = deleteEvent.e();
				if (cancelled)
				{
					eventThread.cancelTask();
				}
				try
				{
					org.jets3t.service.c.ab[] s3Objects = deleteEvent.d();
					if (s3Objects != null)
					{
						for (int index = 0; index < s3Objects.length; index++)
						{

							if (logger.isBusy())
							{
								results.add(s3Objects[index].getVersionId() + " "
												+ s3Objects[index].getKey());
							}
							else
							{
								results.add(s3Objects[index].getKey());
							}
						}
					}
				}
				catch (IllegalStateException eventError)
				{
					// An IllegalStateException during a code 1 event is ignored; only code 3
					// counts it as a cancellation.
					if (deleteEvent.a() == 3)
					{
						failedCount += 1;
						logger.setIntValue("Deletion cancelled.", 0);
						endTime = LogUtil.formatNow("");
						status = "Canceled";
					}
				}
			}
		}
		catch (Exception listenerError)
		{
			String errorString = "";
			errorString = LogUtil.stackTraceToString(listenerError);
			logger.setStatus(" Error in s3ServiceEventPerformed for Deleting Objects Event");
			logger.removeEntry("Error in s3ServiceDeleteEventPerformed:"
							+ listenerError.getMessage() + " Stacktrace " + errorString);
		}
		// Runs even when the handler threw, because it sits outside the try.
		logger.setStatus("Return from s3ServiceEventPerformed for Deleting Objects Event");
	}

	/**
	 * A null keyName or a key with no matching row returns silently. Otherwise the status is sent
	 * twice: to updateStatusUI with a BucketItemDetails, and to processRows as a ten-value row.
	 * logger is cast to QueuePanel before the try, so any other logger type throws
	 * ClassCastException to the caller.
	 */
	public final void addStatusToTable(String keyName, TransferStatus queueStatus, OperationType operation, String message)
	{
		if (keyName == null)
		{
			return;
		}
		QueuePanel threadPanel = (QueuePanel) logger;
		JLabel uploadLabel = null;
		
		String fileName = null;
		
		String threadName = 	null;
		try
		{
			int rowIndex = -1;
			// findRowIndex gets 6 in this mode and 1 otherwise; in this mode the reported name
			// becomes the column-1 value of the found row.
			if (logger.isBusy())
			{
				int params = 6;
				rowIndex = threadPanel.findRowIndex(keyName, params);
				if (rowIndex != -1)
				{
					keyName = (String) threadPanel.getUploadQueueModel().getValueAt(rowIndex, 1);
				}
			}
			else
			{
				int params = 1;
				rowIndex = threadPanel.findRowIndex(keyName, params);
			}
			if (rowIndex == -1)
			{
				return;
			}
			// Column 6 of the row supplies the thread id used as the endpoint, the updateStatusUI
			// target and the report's ETAG entry.
			String threadID = (String) threadPanel.getUploadQueueModel().getValueAt(rowIndex, 6);
			
			fileName = String.valueOf(operation);
			
			BucketItemDetails uploadResult = new BucketItemDetails();
			
			uploadResult.setRegion("Action" + String.valueOf(operation));
			
			uploadResult.setEndpoint(threadID);
			
			uploadResult.setToken(String.valueOf(queueStatus));
			
			threadName = "Action" + fileName;
			
			Hashtable queueReport = createQueueReport(bucketName, keyName, keyName, threadID);
			
			if (queueReport != null)
			{
				uploadResult.setParams(queueReport);
			}
			threadPanel.updateStatusUI(threadID, String.valueOf(queueStatus), uploadResult, 6);
			// Column 7 gets a Completed label for every status, Failed included; an
			// ArrayIndexOutOfBoundsException from the model is only traced.
			if (rowIndex >= 0 && rowIndex < threadPanel.getUploadQueueModel().getRowCount())
			{
				try
				{
					uploadLabel = new JLabel("Completed");
					threadPanel.getUploadQueueModel().setValueAt(uploadLabel, rowIndex, 7);
				}
				catch (ArrayIndexOutOfBoundsException indexError)
				{
					logger.setStatus("Exception caught while getting values from table "
									+ indexError.getMessage());
				}
			}
			// Empty start or end times are filled with the current time before the duration is
			// computed.
			startTime = (startTime.equalsIgnoreCase("")) ? LogUtil.formatNow("")
							: startTime;
			endTime = (endTime.equalsIgnoreCase("")) ? LogUtil.formatNow("") : endTime;
			String timeTaken = LogUtil.getTimeDifference(startTime, endTime);
			Object[] values = null;
			status = (status.equalsIgnoreCase("")) ? "" : status;
			String detail = "";
			String transferRate = "0.00 B";
			// Sent in this order: name, start, end, duration, empty detail, fixed "0.00 B" rate,
			// message, row index as text, operation, status.
			values =
							new Object[] { keyName, startTime, endTime, timeTaken, detail,
									transferRate, message, String.valueOf(rowIndex),
									operation, status, };
			try
			{
				logger.processRows(values, queueStatus);
			}
			catch (RuntimeException processError)
			{
				String errorString = "";
				errorString = LogUtil.stackTraceToString(processError);
				logger.removeEntry("Exception in addStatusToTable with Object:"
								+ processError.getMessage() + " Stacktrace " + errorString);
			}
		}
		catch (Exception exception)
		{
			String errorString = "";
			errorString = LogUtil.stackTraceToString(exception);
			logger.removeEntry("Exception in addStatusToTable with Object:"
							+ exception.getMessage() + " Stacktrace " + errorString);
		}
	}

	/**
	 * Nothing is interrupted here; the next qualifying event calls cancelTask.
	 */
	public final void cancel()
	{
		cancelled = true;
	}

	/**
	 * addStatusToTable passes the same value as keyName and folderName and the row's thread id as
	 * duplicateType. Hashtable rejects null values, so a null bucketName, key, thread id,
	 * startTime, or a null from getEndTime or getTimeDifference throws NullPointerException. The
	 * catch then returns null, and the caller sends the details without params.
	 */
	private Hashtable createQueueReport(String bucketName, String keyName, String folderName, String duplicateType)
	{
		Hashtable queueReport = null;
		try
		{
			queueReport = new Hashtable();
			queueReport.put("FilePath", folderName);
			String userName = System.getProperty("user.name");
			// Guards against a missing property, because Hashtable.put throws on null.
			if (userName == null) userName = "";
			queueReport.put("UserName", userName);
			queueReport.put("BucketName", bucketName);
			queueReport.put("ObjectName", keyName);
			queueReport.put("BytesTranfered", "");
			queueReport.put("TotalSize", "");
			queueReport.put("StartTime", startTime);
			queueReport.put("EndTime", this.getEndTime());
			queueReport.put("TotalTimeTaken", LogUtil.getTimeDifference(startTime, this.getEndTime()));
			// Normalizes the shared status field itself, not only the report value.
			status = (status == null) ? "" : status;
			queueReport.put("StatusReason", status);
			queueReport.put("ETAG", duplicateType);
			queueReport.put("ID", "");
			if (this.failedCount > 0)
			{
				queueReport.put("Status", "Failed");
			}
			else
			{
				queueReport.put("Status", "Success");
			}

		}
		catch (Exception exception)
		{
			String errorString = "";
			// Errors are reported one of three ways: LogUtil's user-friendly message when it gives
			// one, a fixed SimpleDB message when the text contains "Number of retries exceeded ",
			// otherwise the full stack trace.
			errorString = LogUtil.getUserFriendlyMessage(exception);
			if (errorString != null)
			{
				logger.setIntValue(errorString, 0);
				logger.setStatus(errorString);
			}
			else
			{
				errorString = exception.toString();
				if (errorString.contains("Number of retries exceeded "))
				{
					logger.selectEntry("Unable to store queue report for object " + keyName
									+ " on SimpleDB. ");
					logger.setStatus("Unable to store queue report for object " + keyName
									+ " on SimpleDB. ");
				}
				else
				{
					errorString = "";
					errorString = LogUtil.stackTraceToString(exception);
					logger.removeEntry("Exception while creating Queue Report for multi queue listener "
									+ exception.getMessage()
									+ " Stacktrace "
									+ errorString + "Cause " + exception.getCause());
				}
			}
			queueReport = null;
		}
		return queueReport;
	}
}
