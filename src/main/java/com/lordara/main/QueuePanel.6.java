package com.lordara.main;

import com.lordara.util.DatabaseQueue;
import com.lordara.util.OperationType;
import com.lordara.util.S3Operation;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Hashtable;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import net.java.balloontip.BalloonTip;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

// Manages the queue window and the single-process progress widgets.
public class QueuePanel implements ViewController {

    public RemoteIndexHandler indexHandler;
    public UploadProgressPanel progressTracker = null;
    JFrame frame = null;
    JXTable queueTable = null;
    private JXTable singleProcessTable = null;
    DefaultTableModel queueTableModel = null;
    JButton processButton = null;
    private JLabel statusLabel2 = null;
    private JLabel countLabel = null;
    JComboBox messageCombo = null;
    Hashtable statistics;
    public boolean isClosing;
    private JButton cancelButton = null;
    public JButton showButton = null;
    private ThreadGroup runningThreads = new ThreadGroup("RunningThreads");

    public final void copyDirect(String tableTypeName, Hashtable fileList,
            String targetFolder, String targetBucketName,
            String sourceBucketName, g_2 ownerAWS,
            String grantee, String permission) {
        try {
            // Copying is allowed if either object copy or bucket copy is permitted; otherwise the
            // message is passed on with 0 and nothing starts.
            if (!currentBucket.isActionAllowed(tableTypeName, S3Operation.ObjectCopy) && !currentBucket.isActionAllowed(tableTypeName, S3Operation.BucketCopy)) {
                setIntValue("You do not have the permission to copy. ", 0);
                return;
            }
            // The process button is hidden before the job starts.
            setButtonVisible(false);
            startCopyJob(tableTypeName, fileList, targetFolder, targetBucketName,
                    sourceBucketName, ownerAWS, permission);
            try {
                // The caller is held for 1.5 s after the copy job is launched. An interrupt logs
                // the error and returns at once.
                setStatus("Sleep(1500) while processing direct copy ");
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                removeEntry("Process Delete " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
                return;
            }
        } catch (RuntimeException e) {
            String strAccountName = LogUtil.stackTraceToString(e);
            removeEntry("Error in processing DeleteWithoutThread:" + e.getMessage() + " Stacktrace " + strAccountName);
        }
    }

    public final void restoreDirect(String tableTypeName, Hashtable fileList,
            String targetFolder, g_2 ownerAWS,
            String permission, String accountName) {
        try {
            // Restore requires the RestoreGlacier permission; without it the message is passed on
            // with 0 and no job is created.
            if (!currentBucket.isActionAllowed(tableTypeName, S3Operation.RestoreGlacier)) {
                setIntValue("You do not have the permission to restore. ", 0);
                return;
            }
            setButtonVisible(false);
            try {
                accessKey = lastPath;
                // The file list is kept in hashtableCache for the restore.
                this.hashtableCache = fileList;
                createWorker(false);
                // An existing backupRunner is switched off and set to Copy mode before the restore
                // job is created.
                if (backupRunner != null) {
                    backupRunner.active = false;
                    backupRunner.transferMode = OperationType.Copy;
                }
                activeTransfer = new RestoreGlacierQueue(tableTypeName,
                        fileList, targetFolder, ownerAWS, this);
                // All settings and progress widgets must be set before start(), because the job
                // begins running as soon as it starts.
                activeTransfer.setS3ServiceSetting(s3Service);
                activeTransfer.setParentDialog(currentBucket);
                activeTransfer.setQueueDatabase(database);
                // bucketName is passed as the account name, and the accountName argument is used
                // as the report file name.
                activeTransfer.setAccountName(bucketName);
                activeTransfer.setReportFileName(accountName);
                activeTransfer.setProgressComponents(queueTable, statusLabel2, countLabel);
                startVersionedCopy(tableTypeName, targetFolder, ownerAWS);
                // The restore runs at minimum priority.
                activeTransfer.setPriority(Thread.MIN_PRIORITY);
                activeTransfer.notifyStatus(currentFolder2);
                activeTransfer.start();
            } catch (RuntimeException e) {
                String strAccountName = LogUtil.stackTraceToString(e);
                removeEntry("Error in starting Restore:" + e.getMessage() + " Stacktrace " + strAccountName);
            }
            try {
                setStatus("Sleep(1500) while processing direct restore ");
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                removeEntry("Process restore " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
                return;
            }
        } catch (RuntimeException e) {
            String strAccountName = LogUtil.stackTraceToString(e);
            removeEntry("Error in processing RestoreWithoutThread:" + e.getMessage() + " Stacktrace " + strAccountName);
        }
    }

    /**
     * A failure to change visibility is logged, not thrown.
     */
    private void setButtonVisible(boolean visibilityFlag) {
        try {
            processButton.setVisible(visibilityFlag);
        } catch (RuntimeException e) {
            String strAccountName = LogUtil.stackTraceToString(e);
            removeEntry("Error in showing ProcessButton:" + e.getMessage() + " Stacktrace " + strAccountName);
        }
    }

    public final void setQueueTitle(String title) {
        // Does nothing until the queue frame exists.
        if (frame != null) {
            frame.setTitle("Bucket Explorer Queue:" + title);
        }
    }

    public final void showSingleProcessPanel(ProgressPanelManager processPanelHandler,
            JComboBox logMessageCombo,
            String logMessage) {
        try {
            this.dialogHandler = processPanelHandler;
            this.messageCombo = logMessageCombo;
            // Clearing active before the single-file table is built.
            active = false;
            JXTable table = createSingleFileTable();
            // Columns 2, 7, 11 and 12 each get a quarter of the container width less 15 px; for
            // example, 860 px gives 200. Below 60 px the result is negative and falls back to 200,
            // while exactly 60 px gives 0 and is kept.
            int colunWidth = (this.dialogHandler.progressView.getSingleProcessContainer().getWidth() / 4) - 15;
            if (colunWidth < 0) {
                // fall back to a fixed width when the container has no usable width
                colunWidth = 200;
            }
            // The last column is never touched by this loop and keeps its default size.
            for (int idx = 0; idx < table.getColumnCount() - 1; idx++) {
                try {
                    if (idx == 2) {
                        table.getColumnModel().getColumn(idx).setPreferredWidth(colunWidth);
                        table.getColumnModel().getColumn(idx).setMinWidth(colunWidth);
                        table.getColumnModel().getColumn(idx).setMaxWidth(colunWidth);
                    } else if (idx == 7) {
                        table.getColumnModel().getColumn(idx).setPreferredWidth(colunWidth);
                        table.getColumnModel().getColumn(idx).setMinWidth(colunWidth);
                        table.getColumnModel().getColumn(idx).setMaxWidth(colunWidth);
                    } else if (idx == 11) {
                        table.getColumnModel().getColumn(idx).setPreferredWidth(colunWidth);
                        table.getColumnModel().getColumn(idx).setMinWidth(colunWidth);
                        table.getColumnModel().getColumn(idx).setMaxWidth(colunWidth);
                    } else if (idx == 12) {
                        table.getColumnModel().getColumn(idx).setPreferredWidth(colunWidth);
                        table.getColumnModel().getColumn(idx).setMinWidth(colunWidth);
                        table.getColumnModel().getColumn(idx).setMaxWidth(colunWidth);
                    } else {
                        // Every other column is pinned to zero width on all three bounds so it
                        // cannot be dragged back open.
                        table.getColumnModel().getColumn(idx).setPreferredWidth(0);
                        table.getColumnModel().getColumn(idx).setMinWidth(0);
                        table.getColumnModel().getColumn(idx).setMaxWidth(0);
                    }
                } catch (RuntimeException ex) {
                    // a column that cannot be sized is skipped
                }
            }
            //set progressbar to false 
            this.dialogHandler.setProgressBarVisible(false);
            table.repaint();
            table.revalidate();
            table.updateUI();
            JPanel panel = new JPanel(new BorderLayout());
            // The strip is fixed at 20 px high and as wide as the container; the 20x20 buttons
            // below match that height.
            panel.setMinimumSize(new Dimension(this.dialogHandler.progressView.getSingleProcessContainer().getWidth(), 20));
            panel.setMaximumSize(new Dimension(this.dialogHandler.progressView.getSingleProcessContainer().getWidth(), 20));
            // The table takes the panel's background and drops its opacity so the row blends into
            // the strip.
            table.setBackground(panel.getBackground());
            table.setOpaque(false);
            panel.add(table, BorderLayout.WEST);

            java.net.URL buttonURL = MainController.class.getResource("/images/stop_single_process.png");
            ImageIcon icon = new ImageIcon(buttonURL);
            cancelButton = new JButton("", icon);
            cancelButton.setToolTipText("Stop Process");
            cancelButton.setVisible(true);
            cancelButton.setPreferredSize(new Dimension(20, 20));
            cancelButton.setMaximumSize(new Dimension(20, 20));
            cancelButton.setMinimumSize(new Dimension(20, 20));
            cancelButton.setSize(new Dimension(20, 20));
            panel.add(cancelButton, BorderLayout.EAST);

            java.net.URL buttonURL2 = MainController.class.getResource("/images/switch_to_queue_panel.png");
            ImageIcon icon2 = new ImageIcon(buttonURL2);
            showButton = new JButton("", icon2);
            showButton.setToolTipText("Show Process");
            showButton.setVisible(true);
            showButton.setPreferredSize(new Dimension(20, 20));
            showButton.setMaximumSize(new Dimension(20, 20));
            showButton.setMinimumSize(new Dimension(20, 20));
            showButton.setSize(new Dimension(20, 20));
            panel.add(showButton, BorderLayout.CENTER);
            try {
                this.dialogHandler.progressView.addPanelToProgress(panel);
            } catch (Exception exi) {
                throw new Exception("Exception caught while removing single progress panel "
                        + exi.getMessage());
            }
            panel.updateUI();
            panel.revalidate();
            this.dialogHandler.progressView.getProgressPanel().repaint();
            this.dialogHandler.progressView.getProgressPanel().updateUI();
            this.dialogHandler.progressView.getProgressPanel().revalidate();
            // A null or empty message shows no balloon tip.
            if (logMessage != null && !logMessage.equalsIgnoreCase("")) {
                try {
                    int xPos = 60;
                    // The check is case-sensitive: the tip sits at x = 80 only when the message
                    // contains "Upload", otherwise at 60.
                    if (logMessage.contains("Upload")) {
                        xPos = 80;
                    }

                    LogUtil.showBalloonTip(logMessage, "<html><b>Single Object Operation</b></html>", 5,
                            this.dialogHandler.progressView.getProgressPanel(), BalloonTip.Orientation.LEFT_ABOVE, BalloonTip.AttachLocation.ALIGNED,
                            xPos, 370);
                } catch (Exception ex) {
                    ((MainController) null).removeEntry("Exception in thread for showing tip for Single Object Operation for selected object - " + ex.getMessage()
                            + "Stacktrace " + LogUtil.stackTraceToString(ex) + " Cause " + ex.getCause());
                }
            }
            // Listeners are attached only after the panel has been added to the progress view.
            cancelButton.addActionListener(new SingleProcessCancelListener(this));
            showButton.addActionListener(new SingleProcessResetListener(this));
        } catch (Exception ex) {
            currentBucket.removeEntry("Exception in set Progress For Single Process "
                    + ex.getMessage());
        }
    }

    private int countSingleProcesses() {
        int totalSingleProcess = 0;
        try {
            if (this.dialogHandler == null || this.dialogHandler.progressView.getSingleProcessContainer() == null) {
                return 0;
            }

            // Only JPanel children are counted as single-process strips; other components in the
            // container are ignored.
            Component[] allComponents = this.dialogHandler.progressView.getSingleProcessContainer().getComponents();
            if (allComponents == null) {
                return 0;
            }
            for (int i = 0; i < allComponents.length; i++) {
                if (allComponents[i] instanceof JPanel) {
                    totalSingleProcess++;
                }
            }
        } catch (Exception ex) {
            currentBucket.removeEntry("Exception in get Total Current Single Process "
                    + ex.getMessage());
        }
        return totalSingleProcess;
    }

    final void checkAndCloseSingleProcess() {
        try {
            if (this.dialogHandler == null || this.cancelButton == null) {
                currentBucket.setStatus("panel or button  for stoping single process is null ");
                return;
            }
            // The cancel button's parent is the strip panel built in showSingleProcessPanel, so
            // that is the panel removed here.
            JPanel currentSingleProcessPanel = (JPanel) cancelButton.getParent();
            int totalSingleProcess = countSingleProcesses();
            // When this is the last single-process strip, the general progress bar is made visible
            // again before the strip is removed.
            if (totalSingleProcess == 1) {
                // set the progress bar flag true
                this.dialogHandler.setProgressBarVisible(true);
                // now remove the current progress
                this.dialogHandler.removeProgressPanel(currentSingleProcessPanel, true);
            } else {
                this.dialogHandler.removeProgressPanel(currentSingleProcessPanel, false);
            }
        } catch (Exception ex) {
            currentBucket.removeEntry("Exception in check And Close Current Single Process "
                    + ex.toString());
        }
    }

    /**
     * Hides a column by fixing its preferred, minimum and maximum widths at 0. An invalid index is
     * logged, not thrown.
     */
    private void hideColumn(JTable hierarchyTable, int columnId) {
        try {
            hierarchyTable.getColumnModel().getColumn(columnId).setPreferredWidth(0);
            hierarchyTable.getColumnModel().getColumn(columnId).setMinWidth(0);
            hierarchyTable.getColumnModel().getColumn(columnId).setMaxWidth(0);
        } catch (RuntimeException e) {
            String strAccountName = LogUtil.stackTraceToString(e);
            removeEntry("Error in hiding Column:" + e.getMessage() + " Stacktrace " + strAccountName);
        }
    }

    public final void showQueueFrame(boolean isCacheQueue) {
        // The frame must already exist here; there is no null check.
        this.frame.setVisible(true);
    }
    String bucketName = "";
    private String currentFolder2 = "";
    /**
     * the active restore job
     */
    private RestoreGlacierQueue activeTransfer = null;

    /**
     * Scans the status column (index 5) and returns true on the first row whose status means the
     * job is still queued, running or paused. A null status or a missing cell skips the row; an
     * empty table returns false.
     */
    final boolean isPendingInQueue() {
        boolean returnVal = false;
        try {
            int queueTableCount = this.queueTableModel.getRowCount();
            for (int idx = 0; idx < queueTableCount; idx++) {
                String status = null;
                try {
                    status = (String) this.queueTableModel.getValueAt(idx, 5);
                } catch (ArrayIndexOutOfBoundsException ex) {
                    setStatus("Exception caught while getting values for: "
                            + status + "- Error - " + ex.getMessage());
                    continue;
                }
                if (status == null) {
                    continue;
                }
                setStatus("Current status of row Id " + idx + ":" + status);
                // Statuses are matched ignoring case; "Pause" counts as pending, so paused rows
                // also report pending work.
                if (status.equalsIgnoreCase("Pending") || status.equalsIgnoreCase("Uploading")
                        || status.equalsIgnoreCase("Downloading")
                        || status.equalsIgnoreCase("Deleting") || status.equalsIgnoreCase("Copying")
                        || status.equalsIgnoreCase("Moving") || status.equalsIgnoreCase("Renaming")
                        || status.equalsIgnoreCase("Pause") || status.equalsIgnoreCase("Updating ACL")
                        || status.equalsIgnoreCase("Updating MetaData") || status.equalsIgnoreCase("Updating Version ACL")
                        || status.equalsIgnoreCase("Merging Parts") || status.equalsIgnoreCase("Restoring")) {
                    returnVal = true;
                    break;
                }
            }


        } catch (RuntimeException e) {
            String strAccountName = LogUtil.stackTraceToString(e);
            removeEntry("Error in isPendingInQueue:" + e.getMessage() + " Stacktrace " + strAccountName);
        }
        return returnVal;
    }
    /**
     * the queue database
     */
    DatabaseQueue database = null;
    private String debugTrace = "0ff";
    public boolean active = true;

    private String lastPath = "";
    public RemoteIndexHandler backupRunner = null;
    public boolean autoClose;
    /**
     * Default limit of 5 concurrent transfers.
     */
    public int maxConcurrent = 5;
    public MainController currentBucket = null;
    public String lastMessage = "";
    /**
     * need for restoring from glacier
     */
    private Hashtable hashtableCache = new Hashtable();
    /**
     * need for restoring from glacier
     */
    private g_2 s3Service = null;
    /**
     * need for restoring from glacier
     */
    private String accessKey = "";
    ProgressPanelManager dialogHandler;
   
    public long startTime;
}
