package com.lordara.main;

import com.lordara.util.CommonUtils;
import com.lordara.util.TaskManager;
import java.awt.Container;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

public class ComparerPanel extends JPanel {
   
    public JButton compareButton = null;
    public JButton downloadButton = null;
    private JButton cancelButton2 = null;
    JButton compareButton3 = null;
    JTextField leftPathField;
    JTextField rightPathField;
    MainController logger = null;
    JXTable leftTable = null;
    JXTable rightTable = null;
    CompareFileCollector fileCollector = null;
    String leftBucketName = null;
    String rightBucketName2 = null;
    g_2 leftService = null;
    g_2 rightService = null;
    boolean cancelled = false;
    boolean compareAll = true;
    IndexHandler leftFiles = null;
    IndexHandler downloadTask = null;
    String lastBucketName = null;
    String lastPrefix = null;
    int compareMode = 0;
    TaskManager taskTracker = new TaskManager("");
    JButton parentAnchorButton = null;
    ComparisonPanel compareResult = null;
    S3Authenticator leftAuthenticator = null;
    S3Authenticator leftBucketRef = null;
    ActivityLogger leftTreeBuilder = null;
    ActivityLogger prefixListing = null;
    BucketObjectController leftTransferHandler = null;
    BucketObjectController leftCopyOperations = null;
    FolderComparer cancelableTask = null;
    ProgressPanelManager progress = new ProgressPanelManager();

    // Collects the files of the folders selected on both sides, compares their contents and
    // shows the result; the progress bar, the file indexes and the cancel button are always reset.
    static void compareContent(ComparerPanel panel) {
        long startMillis = 0L;
        Date startDate = null;
        try {
            try {
                startMillis = (startDate = Calendar.getInstance().getTime()).getTime();
                String leftBucket = "";
                String rightBucket = "";
                String leftPrefix = "";
                String rightPrefix = "";
                // Cancellation is a flag set elsewhere and polled only between phases (149, 171,
                // 182), so a phase that has started runs to its end.
                panel.cancelled = false;
                // Enabled only while a comparison runs; the finally block always disables it
                // again.
                panel.compareButton3.setEnabled(true);
                String[] columns;
                // compareAll chooses whether the second compared column is "size" or "etag". The
                // same column set is passed for both sides at 181.
                if (panel.compareAll) {
                    columns = new String[]{"filename", "size"};
                } else {
                    columns = new String[]{"filename", "etag"};
                }
                panel.logger.logInfo("Collecting files content");
                // Only a single selected row typed "file" on the left is rejected here. Several
                // rows, or a single folder row, go on to collection.
                if (panel.leftTable.getSelectedRowCount() == 1
                        && panel.leftTable.getValueAt(panel.leftTable.getSelectedRow(), 2)
                        .toString().equalsIgnoreCase("file")) {
                    panel.showStatus("Select any folder to compare content", 0, true);
                    return;
                }
                panel.progress.progressPanel.getProgressBar().setIndeterminate(true);
                panel.logStatus("Click on Compare Content option", 0);
                // An S3 path is written as "bucket:prefix"
                if (panel.leftBucketName != null && panel.leftBucketName.equalsIgnoreCase("S3")) {
                    int indexOf;
                    // Splits at the first ':' only, so "bkt:a:b" gives bucket "bkt" and prefix
                    // "a:b". With no ':' the whole trimmed text is the bucket and the prefix is
                    // empty.
                    if ((indexOf = panel.leftPathField.getText().trim().indexOf(":")) >= 0) {
                        leftBucket = panel.leftPathField.getText().trim().substring(0, indexOf);
                        leftPrefix = panel.leftPathField.getText().trim().substring(indexOf + 1);
                    } else {
                        leftBucket = panel.leftPathField.getText().trim();
                        leftPrefix = "";
                    }
                }
                if (panel.rightBucketName2 != null && panel.rightBucketName2.equalsIgnoreCase("S3")) {
                    int indexOf;
                    if ((indexOf = panel.rightPathField.getText().trim().indexOf(":")) >= 0) {
                        rightBucket = panel.rightPathField.getText().trim().substring(0, indexOf);
                        rightPrefix = panel.rightPathField.getText().trim().substring(indexOf + 1);
                    } else {
                        rightBucket = panel.rightPathField.getText().trim();
                        rightPrefix = "";
                    }
                }
                int[] leftRows = panel.leftTable.getSelectedRows();
                int[] rightRows = panel.rightTable.getSelectedRows();
                panel.logStatus(new StringBuilder("Total selected rows are ")
                        .append(leftRows.length).toString(), 0);
                Hashtable leftSelection;
                if (panel.leftBucketName != null && panel.leftBucketName.equalsIgnoreCase("Local")) {
                    leftSelection = panel.collectLocalSelection(panel.leftTable, leftRows);
                } else {
                    leftSelection = panel.collectRemoteSelection(leftPrefix, panel.leftTable, leftRows);
                }
                if (leftSelection == null || leftSelection.size() == 0) {
                    panel.showStatus("Select a folder from left side", 0, true);
                    return;
                }
                Hashtable rightSelection;
                if (panel.rightBucketName2 != null && panel.rightBucketName2.equalsIgnoreCase("Local")) {
                    rightSelection = panel.collectLocalSelection(panel.rightTable, rightRows);
                } else {
                    rightSelection = panel.collectRemoteSelection(rightPrefix, panel.rightTable, rightRows);
                }
                if (rightSelection == null || rightSelection.size() == 0) {
                    panel.showStatus("Select a folder from right side.", 0, true);
                    return;
                }
                panel.logger.logInfo("Hashtable for both table has been completed");
                // Renames the calling thread. The name stays after this method returns.
                Thread.currentThread().setName("CompareContent");
                panel.fileCollector.setLogger(panel.logger);
                if (panel.leftBucketName != null && panel.leftBucketName.equalsIgnoreCase("Local")) {
                    panel.leftFiles = panel.collectLocalFiles(leftSelection, panel.leftPathField.getText().trim(), false);
                    panel.logStatus("Left side Files have been collected", 0);
                    panel.logStatus(new StringBuilder("Total Left side  Files:  ")
                            .append(panel.fileCollector.fileCount).toString(), 0);
                } else {
                    // An empty bucket means the path field named no bucket. Each selected row
                    // typed "Folder" is then taken as the bucket name. If several match, the last
                    // one in Hashtable enumeration order wins, and that order is unspecified.
                    if (leftBucket.equalsIgnoreCase("")) {
                        Enumeration keys = leftSelection.keys();
                        while (keys.hasMoreElements()) {
                            String key = (String) keys.nextElement();
                            if (((String) leftSelection.get(key)).equalsIgnoreCase("Folder")) {
                                leftBucket = key;
                            }
                        }
                        // Once the bucket comes from the row itself, the selection is dropped, and
                        // collectRemoteFiles gets null instead of the row map.
                        leftSelection = null;
                    }
                    // The last argument marks the side: false for left, true for right (see 168,
                    // and 131 vs 153).
                    panel.leftFiles = panel.collectRemoteFiles(leftSelection, leftPrefix, leftBucket, panel.leftService, false);
                    panel.logStatus("Left side files have been collected", 0);
                }
                if (panel.cancelled) {
                    return;
                }
                if (panel.rightBucketName2 != null && panel.rightBucketName2.equalsIgnoreCase("Local")) {
                    panel.downloadTask = panel.collectLocalFiles(rightSelection, panel.rightPathField.getText().trim(), true);
                    panel.logStatus("Right side files have been collected", 0);
                    panel.logStatus(new StringBuilder("Total right side  files:  ")
                            .append(panel.fileCollector.fileCount).toString(), 0);
                } else {
                    if (rightBucket.equalsIgnoreCase("")) {
                        Enumeration keys = rightSelection.keys();
                        while (keys.hasMoreElements()) {
                            String key = (String) keys.nextElement();
                            if (((String) rightSelection.get(key)).equalsIgnoreCase("Folder")) {
                                rightBucket = key;
                            }
                        }
                        rightSelection = null;
                    }
                    panel.downloadTask = panel.collectRemoteFiles(rightSelection, rightPrefix, rightBucket, panel.rightService, true);
                    panel.logStatus("Right side files have been collected", 0);
                }
                if (panel.cancelled) {
                    panel.logStatus("Comparison could not be performed due to process get stopped.", 0);
                    return;
                }
                // Either index can be null even without a cancel. This message covers both a stop
                // and a failed listing.
                if (panel.downloadTask == null || panel.leftFiles == null) {
                    panel.logStatus("Comparison could not be performed due to process get stopped or network is not working properly.",
                            0);
                    return;
                }
                panel.logStatus("Starting Comparison....", 0);
                // Built with lastBucketName and lastPrefix, not the bucket and prefix parsed
                // above.
                panel.cancelableTask = new FolderComparer(panel.lastBucketName, panel.lastPrefix, columns, columns, "hash", "filename");
                if (panel.cancelled) {
                    return;
                }
                if (panel.cancelableTask == null) {
                    panel.logStatus("Unable to get compare result", 0);
                    return;
                }
                panel.cancelableTask.setLogger(panel.logger);
                panel.cancelableTask.setComparerPanel(panel);
                panel.compareResult = panel.cancelableTask.compare();
                if (panel.compareResult == null) {
                    if (panel.cancelled) {
                        panel.logStatus("Comparison process has stopped", 0);
                        return;
                    }
                    panel.logStatus("Comparison result is not shown", 0);
                    return;
                }
                // Wires one viewer and one controller per side, all fed the same result data and
                // headers. Right-side objects get rightService but leftBucketRef as authenticator.
                // Left-side objects get leftService and leftAuthenticator.
                try {
                    panel.prefixListing = new ActivityLogger();
                    panel.prefixListing.setLogger(panel.logger);
                    panel.prefixListing.setService(panel.rightService);
                    panel.prefixListing.authenticator = panel.leftBucketRef;
                    panel.prefixListing.setResult(panel.compareResult.getResultData(), panel.compareResult.getResultHeaders());
                    panel.leftCopyOperations = new BucketObjectController();
                    panel.leftCopyOperations.setLogger(panel.logger);
                    panel.leftCopyOperations.setResult(panel.compareResult.getResultData(), panel.compareResult.getResultHeaders());
                    panel.leftCopyOperations.setPathField(panel.rightPathField);
                    panel.leftCopyOperations.setTable(panel.rightTable);
                    panel.leftCopyOperations.registerTable(panel.rightTable);
                    panel.leftCopyOperations.setAuthenticator(panel.leftBucketRef);
                    panel.leftCopyOperations.setService(panel.rightService);
                    panel.leftCopyOperations.comparisonView = true;
                    panel.leftTreeBuilder = new ActivityLogger();
                    panel.leftTreeBuilder.setLogger(panel.logger);
                    panel.leftTreeBuilder.setService(panel.leftService);
                    panel.leftTreeBuilder.authenticator = panel.leftAuthenticator;
                    panel.leftTreeBuilder.setResult(panel.compareResult.getResultData(), panel.compareResult.getResultHeaders());
                    panel.leftTransferHandler = new BucketObjectController();
                    panel.leftTransferHandler.setLogger(panel.logger);
                    panel.leftTransferHandler.setResult(panel.compareResult.getResultData(), panel.compareResult.getResultHeaders());
                    panel.leftTransferHandler.setPathField(panel.leftPathField);
                    panel.leftTransferHandler.setTable(panel.leftTable);
                    panel.leftTransferHandler.registerTable(panel.leftTable);
                    panel.leftTransferHandler.setAuthenticator(panel.leftAuthenticator);
                    panel.leftTransferHandler.setService(panel.leftService);
                    panel.leftTransferHandler.comparisonView = true;
                } catch (Exception e) {
                    String stackTrace = CommonUtils.getStackTrace(e);
                    panel.logger.logError(new StringBuilder("General Comparer class: Error in set Parent Form.")
                            .append(e.getMessage()).append("Stacktrace ")
                            .append(stackTrace).toString());
                }
                panel.compareResult.contentPanel.add(panel.getResultViewPanel(), "Center");
                panel.progress.progressPanel.getProgressBar().setIndeterminate(false);
                try {
                    // The parent frame is looked up from parentAnchorButton. If it is not a
                    // JFrame, or a controller above is null, the exception is logged and the run
                    // continues.
                    JFrame frame = (JFrame) CommonUtils.getParentWindow((Container) panel.parentAnchorButton);
                    panel.leftCopyOperations.setParentFrame(frame);
                    panel.leftTransferHandler.setParentFrame(frame);
                } catch (Exception e) {
                    panel.logger.logError(new StringBuilder("General Comparer class: Error in set Parent Form for Treetable.")
                            .append(e.getMessage()).toString());
                }
                // Triggers the result panel's own refresh; the view is filled only after this
                // click.
                panel.compareResult.refreshButton.doClick();
                panel.logStatus("Comparison process has been finished.", 0);
            } catch (RuntimeException e) {
                String stackTrace = CommonUtils.getStackTrace(e);
                panel.logger.logError(new StringBuilder("Exception while comparing files content ")
                        .append(e.getMessage()).append("Stacktrace ").append(stackTrace)
                        .toString());
            }
        } finally {
            // This block runs on every exit, including the early returns for a bad selection. Its
            // final status message replaces the one those paths showed.
            if (panel.progress.progressPanel.getProgressBar().isIndeterminate()) {
                panel.progress.progressPanel.getProgressBar().setIndeterminate(false);
            }
            // leftFiles and downloadTask are panel fields, not reset at the start. Whatever index
            // they hold at exit is cleaned up here, even when collection was cancelled.
            if (panel.leftFiles != null) {
                panel.leftFiles.cleanup();
            }
            if (panel.downloadTask != null) {
                panel.downloadTask.cleanup();
            }
            // Reports "finished" whenever the flag is unset, including after an error or an early
            // return.
            if (panel.cancelled) {
                panel.showStatus("Comparison process has been cancelled", 0, false);
                panel.logger.logInfo("Comparison process has been cancelled");
            } else {
                panel.showStatus("Comparison process has been finished.", 0, false);
                panel.logger.logInfo("Comparison process has been finished.");
            }
            panel.compareButton3.setEnabled(false);
            Date endDate = Calendar.getInstance().getTime();
            // Elapsed wall-clock milliseconds, for example 1,500,000 - 1,497,500 = 2,500 ms.
            // startMillis stays 0 only if reading the start time itself failed.
            double elapsed = endDate.getTime() - startMillis;
            String duration = null;
            String message = null;
            try {
                message = "Total time taken to finish compare content on selected items: ";
                duration = CommonUtils.formatDuration(elapsed);
                panel.logger.logInfo(message + duration);
                panel.logStatus(message + duration, 0);
            } catch (Exception e) {
                String stackTrace = CommonUtils.getStackTrace(e);
                panel.logger.logError(new StringBuilder("Exception while comparing files content operation total time taken ")
                        .append(e.getMessage()).append("Stacktrace ").append(stackTrace).toString());
            }
            panel.logger.logInfo(new StringBuilder("Compare content for selected items was started at:")
                    .append(startDate).toString());
            panel.logger.logInfo(new StringBuilder("Compare content for selected items was finished at: ")
                    .append(endDate).toString());
            // If formatDuration threw, duration is still null and this line logs the message text
            // followed by "null".
            panel.logger.logInfo(message + duration);
        }
    }
}
