/*
 * Runs one rename from the transfer queue on its own thread. A caller sets it up through
 * setTableUpdater, setLogger, setComponents and setParams before start. run then reads credentials
 * and bucket and object names from the params table, builds a RenameJob and hands it to
 * RenameControls. It turns the resulting report into a queue-table row, a status-cell update and a
 * BucketItemDetails pushed to the logger. Every field is cleared when run ends, so an instance
 * runs again only if it is set up again, and cancel reaches RenameControls only while run is in
 * progress.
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
import com.lordara.util.TransferStatus;
import com.lordara.util.StackAction;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

public final class RenameWorker extends Thread {
    private ViewController logger = null;
    private JTable table = null;
    private JLabel statusLabel = null;
    private JLabel totalLabel = null;
    /**
     * Created inside run and nulled by clearFields; cancel reads it, possibly from another thread,
     * so it is null before and after a run.
     */
    private RenameControls worker = null;
    private Hashtable params = null;
    private String queueName = "";
    /**
     * Prefix of the params key "<rowKey>-ID", whose value is the endpoint used to find this job's
     * table row.
     */
    private String rowKey = "";

    private DatabaseQueue tableUpdater = null;

    // constructor
    public RenameWorker() {
    }

    /**
     * Puts the thread in the given group under the name "RunningThreads".
     */
    public RenameWorker(ThreadGroup group) {
        super(group, "RunningThreads");
    }

    public final void setTableUpdater(DatabaseQueue tableUpdater) {
        this.tableUpdater = tableUpdater;
    }

    public final void setLogger(ViewController logger) {
        this.logger = logger;
    }

    public final void setComponents(JTable table, JLabel statusLabel, JLabel totalLabel) {
        this.table = table;
        this.statusLabel = statusLabel;
        this.totalLabel = totalLabel;
    }

    /**
     * params must map AccessKey, SecretKey, SourceBucketName, SourceObjectName,
     * DestinationBucketName, DestinationObjectName, IAM_BE_Source and "<rowId>-ID" for the rename
     * to be set up fully.
     */
    public final void setParams(Hashtable params, String entryListed, String rowId) {
        this.params = params;
        this.queueName = entryListed;
        this.rowKey = rowId;
    }

    @Override
    public final void run() {
        try {
            // run works on these local copies; the fields themselves are nulled in the finally
            // block.
            Hashtable localParams = params;
            String localQueue = queueName;
            String localRow = rowKey;
            String endTime;
            String startTime;
            String space;
            String time;
            String reportFilePath;
            TransferStatus result = null;
            try {
                // worker object initialization
                worker = new RenameControls();
                logger.setStatus("Enter: rename from Queue event");
                String endPoint = "";
                String resultStatus = null;
                Hashtable retResults = null;
                String sourceKey = "";
                BucketItemDetails details = new BucketItemDetails();
                // -1 means no table row has been found yet; the failure path checks it before
                // writing to the table.
                int rowNum = -1;
                try {
                    endPoint = (String) localParams.get(localRow + "-ID");
                    AwsCredentials awsUtil = new AwsCredentials(logger);
                    String sAccessKey = null;
                    String sSecretKey = null;
                    String dAccessKey = null;
                    String dSecretKey = null;
                    sAccessKey = (String) localParams.get("AccessKey");
                    sSecretKey = (String) localParams.get("SecretKey");
                    dAccessKey = (String) localParams.get("SourceAccessKey");
                    dSecretKey = (String) localParams.get("SourceSecretKey");
                    // Keys are passed through transformKeys in Decryption mode, with the
                    // bemachinename system property, only when both halves are present. Otherwise
                    // the raw values, possibly null, go to getService.
                    if (sAccessKey != null && sSecretKey != null) {
                        Hashtable keys = awsUtil.transformKeys(sAccessKey, sSecretKey, CipherMode.Decryption, System.getProperty("bemachinename"));
                        sAccessKey = (String) keys.get("Akey");
                        sSecretKey = (String) keys.get("Skey");
                    }
                    if (dAccessKey != null && dSecretKey != null) {
                        Hashtable keys = awsUtil.transformKeys(dAccessKey, dSecretKey, CipherMode.Decryption, System.getProperty("bemachinename"));
                        keys.get("Akey");
                        keys.get("Skey");
                    }
                    // Boolean.valueOf yields true only for the text "true" in any case, so a
                    // missing or other value means no IAM role.
                    boolean isIAMRole = Boolean.valueOf((String) localParams.get("IAM_BE_Source")).booleanValue();
                    String fromBucket;
                    String toBucket;
                    String toObject;
                    // logger must be a QueuePanel; if it is not, the ClassCastException is handled
                    // by the failure path below and the job is recorded as Failed.
                    g_2 fromService = ((QueuePanel) logger).owner.getService(sAccessKey, sSecretKey, Boolean.valueOf(isIAMRole));
                    fromBucket = (String) localParams.get("SourceBucketName");
                    sourceKey = (String) localParams.get("SourceObjectName");
                    toBucket = (String) localParams.get("DestinationBucketName");
                    toObject = (String) localParams.get("DestinationObjectName");
                    localParams.get("ReportFileName");
                    // get row number corresponding to the endPoint
                    rowNum = tableUpdater.findRowNumber((DefaultTableModel) table.getModel(), 6, endPoint);
                    JProgressBar progressBar = new JProgressBar();
                    // A failed write of the progress bar into column 7 is only logged; the rename
                    // still runs.
                    try {
                        table.getModel().setValueAt(progressBar, rowNum, 7);
                    } catch (ArrayIndexOutOfBoundsException ab) {
                        logger.setStatus(new StringBuilder().append("Exception caught while setting values to table - ").append(ab.getMessage()).toString());
                    }
                    RenameJob renRenjob = new RenameJob(fromBucket, sourceKey, toBucket, toObject, progressBar, totalLabel, statusLabel, null);
                    renRenjob.setLog(logger);
                    renRenjob.setService(fromService);
                    worker.setLogger(logger);
                    worker.initialize(renRenjob);
                    // start rename operation
                    worker.performRename();
                    retResults = worker.getReport();
                    // get important parameter of transfer
                    endTime = (String) retResults.get("StartTime");
                    startTime = (String) retResults.get("EndTime");
                    space = (String) retResults.get("TotalTimeTaken");
                    time = (String) retResults.get("TotalSize");
                    reportFilePath = (String) retResults.get("BytesTranfered");
                    String reason = (String) retResults.get("StatusReason");
                    // When the report has no StatusReason, the reason RenameControls kept is used
                    // instead.
                    if (reason == null) {
                        reason = worker.getStatusReason();
                    }
                    // Missing values get defaults: the current time from formatNow(""), "0:0:0"
                    // for the duration, "0.00 B" for the byte count and "" elsewhere. These keep
                    // nulls out of the row arrays and out of the Hashtable, whose put throws on a
                    // null value.
                    if (endTime == null) {
                        endTime = LogUtil.formatNow("");
                    }
                    if (startTime == null) {
                        startTime = LogUtil.formatNow("");
                    }
                    if (space == null) {
                        space = "0:0:0";
                    }
                    if (reportFilePath == null) {
                        reportFilePath = "0.00 B";
                    }
                    if (reason == null) {
                        reason = "";
                    }
                    if (time == null) {
                        time = "";
                    }
                    if (fromBucket == null) {
                        fromBucket = "";
                    }
                    if (sourceKey == null) {
                        sourceKey = "";
                    }
                    // A job that reports no status is treated as Failed.
                    result = worker.getStatus();
                    if (result == null) {
                        result = TransferStatus.Failed;
                    }
                    // store required parameters in the parameter list
                    retResults.put("StartTime", endTime);
                    retResults.put("EndTime", startTime);
                    retResults.put("TotalTimeTaken", space);
                    retResults.put("TotalSize", time);
                    retResults.put("BytesTranfered", reportFilePath);
                    retResults.put("StatusReason", reason);
                    retResults.put("FilePath", "");
                    retResults.put("UserName", System.getProperty("user.name"));
                    retResults.put("BucketName", fromBucket);
                    retResults.put("ObjectName", sourceKey);
                    ((QueuePanel) logger).addTransferredBytes(result, renRenjob);
                    // Each known outcome sets the same text in the row, in the report's Status
                    // entry and in resultStatus. For example, Identical gives "Identical" in all
                    // three. Any other value leaves resultStatus null.
                    switch (result) {
                        default:
                            break;
                        case Success:
                            // Row layout: object name, the four timing and size values, the byte
                            // count, status text, endpoint, OperationType.Rename and reason.
                            Object[] str = new Object[]{sourceKey, endTime, startTime, space, time, reportFilePath, "Renamed", endPoint, OperationType.Rename, reason};
                            retResults.put("Status", "Renamed");
                            resultStatus = "Success";
                            addStatusToTable(TransferStatus.Success, str);
                            break;
                        case Identical:
                            Object[] str2 = new Object[]{sourceKey, endTime, startTime, space, time, reportFilePath, "Identical", endPoint, OperationType.Rename, reason};
                            retResults.put("Status", "Identical");
                            resultStatus = "Identical";
                            addStatusToTable(TransferStatus.Identical, str2);
                            break;
                        case Skipped:
                            Object[] str1 = new Object[]{sourceKey, endTime, startTime, space, time, reportFilePath, "Skipped", endPoint, OperationType.Rename, reason};
                            retResults.put("Status", "Skipped");
                            resultStatus = "Skipped";
                            addStatusToTable(TransferStatus.Skipped, str1);
                            break;
                        case Failed:
                            Object[] str3 = new Object[]{sourceKey, endTime, startTime, space, time, reportFilePath, "Failed", endPoint, OperationType.Rename, reason};
                            retResults.put("Status", "Failed");
                            resultStatus = "Failed";
                            addStatusToTable(TransferStatus.Failed, str3);
                            break;
                    }
                    // The details carry the region "ActionRename", the endpoint read again from
                    // params, the outcome as token, and the full report map.
                    details.setRegion("ActionRename");
                    details.setEndpoint((String) localParams.get(localRow + "-ID"));
                    details.setToken(resultStatus);
                    details.setParams(retResults);
                    try {
                        // "Completed" replaces the progress bar in column 7, and column 10 is
                        // cleared for the finished row.
                        table.getModel().setValueAt("Completed", rowNum, 7);
                        ((DefaultTableModel) table.getModel()).setValueAt(null, rowNum, 10);
                    } catch (ArrayIndexOutOfBoundsException ab) {
                        logger.setStatus(new StringBuilder().append("Exception caught while setting values to table - ").append(ab.getMessage()).toString());
                    }
                    updateStatusUi(resultStatus, details, rowNum);
                } catch (Exception exe) {
                    String stacktrace = LogUtil.stackTraceToString(exe);
                    logger.removeEntry(new StringBuilder().append("RenameFromQueue doRenameFromQueue error-").append(exe.getMessage()).append("stacktrace ").append(stacktrace).toString());
                    if (retResults == null) {
                        retResults = new Hashtable();
                    }
                    retResults.put("StatusReason", exe.getMessage());
                    details.setRegion("ActionRename");
                    details.setEndpoint((String) localParams.get(localRow + "-ID"));
                    details.setToken("Failed");
                    details.setParams(retResults);
                    Object[] str = new Object[]{sourceKey, "0:0:0", "0:0:0", "0:0:0", "0.00 B", "0.00 B", "Failed",
                            endPoint, OperationType.Rename, exe.getMessage()};
                    addStatusToTable(TransferStatus.Failed, str);
                    // The table is written only if the row lookup succeeded before the failure.
                    if (rowNum != -1) {
                        table.getModel().setValueAt("Completed", rowNum, 7);
                        ((DefaultTableModel) table.getModel()).setValueAt(null, rowNum, 10);
                    }
                    updateStatusUi("Failed", details, rowNum);
                }
                logger.setStatus("Exit: rename from Queue event");
            } catch (RuntimeException ex) {
                String stacktrace = LogUtil.stackTraceToString(ex);
                logger.removeEntry(new StringBuilder().append("Exception while RenameFromQueue doRenameFromQueue stacktrace ").append(stacktrace).toString());
            }
        } catch (RuntimeException ex) {
            String stacktrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry(new StringBuilder().append("Run RenameFromQueue").append(ex.getMessage()).append(" stacktrace ").append(stacktrace).toString());
        } finally {
            // Runs on every exit path, so no UI or params references outlive the thread.
            clearFields();
        }
    }

    /**
     * Writes the status into column 5 of the given row and then pushes the details onto the
     * logger's stack. A negative row skips both, and runtime errors are only logged.
     */
    private void updateStatusUi(String status, BucketItemDetails details, int rowNum) {
        try {
            if (rowNum >= 0) {
                tableUpdater.updateQueueStatusUI((DefaultTableModel) table.getModel(), status, rowNum, 5);
                logger.applyChange(details, StackAction.Push);
            }
        } catch (RuntimeException ex) {
            String stacktrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry(new StringBuilder().append("Exception while RenameFromQueue updateStatusUI stacktrace ").append(stacktrace).toString());
        }
    }

    /**
     * Does nothing before run creates the controls or after clearFields drops them.
     */
    public final void cancel() {
        if (worker != null)
        {
            worker.cancel();
        }
    }

    /**
     * Hands the row and its status to logger.processRows; a runtime failure is logged and not
     * passed on, so the rest of run continues.
     */
    private void addStatusToTable(TransferStatus status, Object[] object) {
        try {
            logger.processRows(object, status);

        } catch (RuntimeException ex) {
            String stacktrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry(new StringBuilder().append("RenameFromQueue addStatusToTable(Object)").append(ex.getMessage()).append(" stacktrace ").append(stacktrace).toString());
        }
    }

    /**
     * After this, the setters must run again before the instance is reused, and cancel becomes a
     * no-op.
     */
    private void clearFields() {
        logger = null;
        table = null;
        statusLabel = null;
        totalLabel = null;
        worker = null;
        params = null;
        queueName = null;
        rowKey = null;
        tableUpdater = null;
    }
}
