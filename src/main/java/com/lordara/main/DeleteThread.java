package com.lordara.main;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jets3t.service.g_2;

import com.lordara.util.CipherMode;
import com.lordara.util.DatabaseQueue;
import com.lordara.util.LogUtil;
import com.lordara.util.OperationType;
import com.lordara.util.SequenceCounters;
import com.lordara.util.TransferStatus;
import com.lordara.util.ViewController;

/**
 * The worker of a Delete, UpdateACL or UpdateMetaData row of the queue. CommonQueueProcessor
 * hands it the row's item (the queue XML values, with the object names, version ids and row ids
 * of the rows handled together under MultiObjects, versionIdList and RowIdList) and starts it.
 * Deletes run through DeleteControls and metadata updates through MetadataUpdateTask; an ACL
 * update builds the ACL from the item's serialized permission rows and sets it on each object.
 * The rows are reported through a MultiQueueListener. A worker is configured and run once.
 */
public final class DeleteThread extends Thread {

	/** The operation of the row: Delete, UpdateACL or UpdateMetaData. */
	private OperationType operation = null;

	private DatabaseQueue helper = null;

	private ViewController logger = null;

	private JTable table = null;

	private JLabel statusLabel = null;

	private JLabel countLabel = null;

	private String queueName = "";

	/** The row's values, read from the queue XML by CommonQueueProcessor. */
	private Hashtable item = null;

	/** The element name of the row, such as "ActionDelete". */
	private String actionName = "";

	/** When the worker began, in the queue's time format; null before run. */
	private String startTime = null;

	private volatile boolean stopped = false;

	/** The operation running, so that a stop reaches it. */
	private volatile PropertyResultHandler handler = null;

	public DeleteThread(ThreadGroup group, OperationType operation) {
		super(group, "RunningThreads");
		this.operation = operation;
	}

	public final void setHelper(DatabaseQueue helper) {
		this.helper = helper;
	}

	public final void setLogger(ViewController logger) {
		this.logger = logger;
	}

	public final void setView(JTable table, JLabel statusLabel, JLabel countLabel) {
		this.table = table;
		this.statusLabel = statusLabel;
		this.countLabel = countLabel;
	}

	public final void setQueueName(String name) {
		this.queueName = name;
	}

	public final void setItem(Hashtable item, String actionName) {
		this.item = item;
		this.actionName = actionName;
	}

	public final String getStartTime() {
		return startTime;
	}

	/**
	 * Stops the operation: a running delete or metadata update is told to stop, and an ACL update
	 * sets no ACL on the objects not done yet.
	 */
	public final void stopOperation() {
		stopped = true;
		PropertyResultHandler running = handler;
		if (running != null) {
			running.stop();
		}
	}

	@Override
	public final void run() {
		String bucketName = (String) item.get("BucketName");
		String objectName = (String) item.get("ObjectName");
		String id = (String) item.get(actionName + "-ID");
		ArrayList names = (ArrayList) item.get("MultiObjects");
		ArrayList<String> versionIds = (ArrayList<String>) item.get("versionIdList");
		ArrayList rowIds = (ArrayList) item.get("RowIdList");
		// A row handled alone may come without the lists.
		if (names == null || names.isEmpty()) {
			names = new ArrayList();
			names.add(objectName);
			rowIds = new ArrayList();
			rowIds.add(id);
		}
		if (versionIds == null) {
			versionIds = new ArrayList<String>();
		}
		MultiQueueListener report = null;
		g_2 service = null;
		try {
			startTime = LogUtil.formatNow("");
			report = new MultiQueueListener(startTime);
			report.setLogger(logger);
			report.setBucketName(bucketName);
			logger.setStatus("Enter in " + actionName + " from queue " + queueName + " for " + objectName);
			JProgressBar progressBar = new JProgressBar();
			progressBar.setIndeterminate(true);
			int row = helper.findRowNumber((DefaultTableModel) table.getModel(), 6, id);
			if (row != -1) {
				table.getModel().setValueAt(progressBar, row, 7);
			}
			service = createService();
			if (service == null) {
				reportAll(report, names, rowIds, TransferStatus.Failed, "Unable to create the S3 service");
				return;
			}
			AclSelectionContext context = new AclSelectionContext(bucketName, (String) names.get(0), names, versionIds,
					rowIds, (String) item.get("SerializedObject"), getName(), logger, service, progressBar, statusLabel);
			report.setPanel(context);
			if (stopped) {
				reportAll(report, names, rowIds, TransferStatus.Failed, "Cancelled");
				return;
			}
			switch (operation) {
			case Delete:
				runHandler(new DeleteControls(), context, service);
				// DeleteControls gives the service back itself.
				service = null;
				break;
			case UpdateMetaData:
				// MetadataUpdateTask works on one object, so each object of the rows gets its own.
				for (int i = 0; i < names.size(); i++) {
					if (stopped) {
						String rowKey = logger.isBusy() && rowIds != null && i < rowIds.size() ? (String) rowIds.get(i)
								: (String) names.get(i);
						report.addStatusToTable(rowKey, TransferStatus.Failed, operation, "Cancelled");
						continue;
					}
					AclSelectionContext single = new AclSelectionContext(bucketName, (String) names.get(i),
							names, versionIds, rowIds, context.getSerializedData(), getName(), logger, service,
							progressBar, statusLabel);
					runHandler(new MetadataUpdateTask(), single, service);
				}
				service = null;
				break;
			case UpdateACL:
				updateAcls(report, context, service);
				break;
			default:
				reportAll(report, names, rowIds, TransferStatus.Failed, "Failed");
				break;
			}
			logger.setStatus("Exit from " + actionName + " from queue " + queueName + " for " + objectName);
		} catch (Exception e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			logger.removeEntry("Exception in " + actionName + " from queue " + e.getMessage() + " Stacktrace "
					+ stackTrace);
			if (report != null) {
				reportAll(report, names, rowIds, TransferStatus.Failed, e.getMessage() == null ? "Failed" : e.getMessage());
			}
		} finally {
			handler = null;
			// Its rows no longer hold a job, so the queue can take them out and end (LogUtil.refreshTable).
			for (int i = 0; rowIds != null && i < rowIds.size(); i++) {
				int row = helper.findRowNumber((DefaultTableModel) table.getModel(), 6, (String) rowIds.get(i));
				if (row != -1) {
					((DefaultTableModel) table.getModel()).setValueAt(null, row, 10);
				}
			}
			if (service != null) {
				((QueuePanel) logger).owner.release(service);
			}
		}
	}

	/**
	 * The service of the row's account: the stored keys are decrypted with the machine name and
	 * the queue's service pool gives the service.
	 */
	private g_2 createService() {
		String accessKey = (String) item.get("AccessKey");
		String secretKey = (String) item.get("SecretKey");
		if (accessKey != null && secretKey != null) {
			AwsCredentials keys = new AwsCredentials(logger);
			Hashtable plain = keys.transformKeys(accessKey, secretKey, CipherMode.Decryption,
					System.getProperty("bemachinename"));
			accessKey = (String) plain.get("Akey");
			secretKey = (String) plain.get("Skey");
		}
		boolean iamSource = Boolean.valueOf((String) item.get("IAM_BE_Source"));
		return ((QueuePanel) logger).owner.getService(accessKey, secretKey, Boolean.valueOf(iamSource));
	}

	private void runHandler(PropertyResultHandler operationHandler, AclSelectionContext context, g_2 service) {
		handler = operationHandler;
		operationHandler.init(context);
		operationHandler.setS3Service(service);
		// A stop that came while the operation was being set up is passed on before it starts.
		if (stopped) {
			operationHandler.stop();
		}
		operationHandler.start();
	}

	/**
	 * Sets the ACL built from the item's permission rows on each object (on its version when the
	 * queue works on versions) and reports each row.
	 */
	private void updateAcls(MultiQueueListener report, AclSelectionContext context, g_2 service) {
		boolean versions = logger.isBusy();
		report.setUpdateAction(versions ? "Update Version ACL" : "Update ACL");
		String bucketName = context.getBucketName();
		ArrayList names = context.getKeyList();
		ArrayList<String> versionIds = context.getVersionIds();
		ArrayList rowIds = context.getDisplayList();
		ArrayList permissions = (ArrayList) LogUtil.deserializeFromBase64(context.getSerializedData());
		AclBuilder builder = new AclBuilder();
		builder.setLogger(logger);
		builder.setType(AclTarget.OBJECT);
		try {
			org.jets3t.service.c.ah owner = service.K(bucketName);
			builder.setOwnerId(owner.a());
			builder.setOwner((org.jets3t.service.c.ac) owner);
		} catch (org.jets3t.service.i e) {
			logger.setStatus("Unable to get the owner of bucket " + bucketName + " for the new ACL " + e.toString());
		}
		org.jets3t.service.a.a_2 acl = builder.buildAcl(permissions);
		for (int i = 0; i < names.size(); i++) {
			String key = (String) names.get(i);
			String rowKey = versions ? (String) rowIds.get(i) : key;
			if (stopped) {
				report.addStatusToTable(rowKey, TransferStatus.Failed, OperationType.UpdateACL, "Cancelled");
				continue;
			}
			if (acl == null) {
				report.addStatusToTable(rowKey, TransferStatus.Failed, OperationType.UpdateACL, "Failed");
				continue;
			}
			try {
				if (versions && i < versionIds.size()) {
					service.putVersionedObjectAcl(versionIds.get(i), bucketName, key, acl);
				} else {
					service.a(bucketName, key, acl);
				}
				SequenceCounters.nextCounterB();
				report.addStatusToTable(rowKey, TransferStatus.Success, OperationType.UpdateACL,
						versions ? "Updated Version ACL" : "Updated ACL");
			} catch (Exception e) {
				String message = LogUtil.getUserFriendlyMessage(e);
				if (message == null) {
					message = e.getMessage() == null ? "Failed" : e.getMessage();
					String stackTrace = LogUtil.stackTraceToString(e);
					logger.removeEntry("Exception while updating ACL of " + key + " " + e.getMessage() + " Stacktrace "
							+ stackTrace);
				}
				report.addStatusToTable(rowKey, TransferStatus.Failed, OperationType.UpdateACL, message);
			}
		}
	}

	/** Reports every row handled together with the same outcome. */
	private void reportAll(MultiQueueListener report, ArrayList names, ArrayList rowIds, TransferStatus status,
			String message) {
		boolean versions = logger.isBusy();
		for (int i = 0; i < names.size(); i++) {
			String rowKey = versions && rowIds != null && i < rowIds.size() ? (String) rowIds.get(i) : (String) names.get(i);
			report.addStatusToTable(rowKey, status, operation, message);
		}
	}
}
