package com.lordara.main;

import com.lordara.util.AppException;
import com.lordara.util.FileNode;
import com.lordara.util.OperationType;
import com.lordara.util.S3Operation;
import com.lordara.util.LogUtil;
import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import org.apache.commons.io.FileSystemUtils;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.Jets3tProperties;

/**
 * Controller behind the bucket object actions: refresh the listing, queue uploads and queue
 * downloads. Every public entry catches RuntimeException and logs it with its stack trace through
 * app.removeEntry, so a failure never reaches the Swing caller.
 */
public final class BucketObjectController implements MainWindow {

    MainController app = null;
    public String bucketName = "";
    private int[] rowIndexes = null;
    CustomHeaderPanel browserPanel = null;
    private Vector pendingItems = new Vector();
    private String currentPrefix = "";
    public JXTable objectTable2 = null;
    private S3Authenticator authentication = null;
    public boolean allowDelete = false;
    public boolean allowEdit = false;
    private JFrame parentFrame = null;
    JComboBox comboBox = null;
    public JButton nextButton = null;
    public JButton cancelButton2 = null;
    private String statusText = "";
    public String currentPrefix2 = null;
    ProgressPanelManager progressPanel = null;
    private String currentFolder = null;
    private Hashtable downloadSettings = null;
    public ExplorerCallback navigator = null;
    public boolean includeSubfolders = false;
    public boolean busy2 = false;
    public String lastError = "";
    public Hashtable cachedListings = null;

    /**
     * Drops the cached listing of the path shown in the path field and reloads it. A failure in
     * the reload is logged, and the exit status is still written.
     */
    public final void refreshObjects() {
        try {
            app.setStatus("Enter:Refresh object Event");

            if ((bucketName == null) || (bucketName.equalsIgnoreCase(""))) {
                showSelectBucketMessage();
                return;
            }
            if ((bucketName == null) || (bucketName.equalsIgnoreCase(""))) {
                showStatus("Select a bucket", false);
                showSelectBucketMessage();
                return;
            }

            app.stopAclsButton.setVisible(false);
            boolean b = Boolean.parseBoolean(app.getShowAclEnable());
            // doClick fires the stop button's listeners programmatically, so a running ACL display
            // is halted even though the button was just hidden.
            if (b == true) {
                app.stopAclsButton.doClick();
            }

            navigator.updateObjectCount();

            String temp = this.bucketName;

            String prefix = "root";
            try {
                app.setStatus("Enter:refresh Listing");
                prefix = app.pathField.getText().trim();
                // The cache key must match the stored form: an empty path maps to "root", and any
                // other path gets one trailing slash. "photos" becomes "photos/", and "photos/"
                // stays as it is.
                if ((prefix == null) || (prefix.equalsIgnoreCase(""))) {
                    prefix = "root";
                } else if (!prefix.endsWith("/")) {
                    prefix = prefix + "/";
                }
                // drop the cached listing so the current folder is fetched again
                cachedListings.remove(prefix);
                this.onRemotePath();
                app.setStatus("Exit:refresh Listing");
            } catch (RuntimeException scb) {
                String s2 = LogUtil.stackTraceToString(scb);
                app.removeEntry("Exception in refresh Listing Error-" + scb.getMessage() + " Stacktrace " + s2);
            }

            app.setStatus("Exit:Refresh object Event");
        } catch (RuntimeException scb) {
            String s2 = LogUtil.stackTraceToString(scb);
            app.removeEntry("Exception in refreshObjectEvent Error-" + scb.getMessage() + " Stacktrace " + s2);
        }

    }

    /**
     * With isPopup, the paths come from the local folder tree selection; otherwise a multi-select
     * file chooser opens. override is passed on as showOldWindow.
     */
    public final void uploadFiles(boolean isPopup, boolean override) {
        try {
            app.setStatus("Enter:Upload event");
            app.setStatus("Upload Objects  event is called ");

            if ((this.bucketName == null) || (this.bucketName.equalsIgnoreCase(""))) {
                showSelectBucketMessage();
                return;
            }
            showStatus("File Uploading in " + this.bucketName + "...", false);
            boolean op = app.getOperation(this.bucketName, S3Operation.Upload);
            if (op == false) {
                showStatus("You do not have Permission to Upload ", false);
                return;
            }


            if (isPopup) {
                int count = app.folderTree.getSelectionCount();
                String[] files = new String[count];
                TreePath selectedPaths[] = app.folderTree.getSelectionPaths();
                String path = app.searchField.getText().trim();

                if (path.equalsIgnoreCase("")) {
                    showStatus("Select correct file or folder ", false);
                    return;
                }

                for (int i = 0; i < count; ++i) {
                    // searchField is overwritten for each node, so it ends up holding the last
                    // selected path.
                    FileNode fo = (FileNode) selectedPaths[i].getLastPathComponent();
                    app.searchField.setText(fo.getFilePath());
                    files[i] = fo.getFilePath();
                }

                // An empty tree selection queues nothing.
                if (count > 0) {
                    uploadFilesThroughQueue(files, false, null, override, false);
                }
            } else {
                app.fileChooser.setMultiSelectionEnabled(true);
                app.fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

                int flag = app.fileChooser.showOpenDialog(parentFrame);
                // Cancel returns silently. Any other non-approve result, such as a chooser error,
                // is logged below.
                if (flag == JFileChooser.CANCEL_OPTION) {
                    return;
                }
                app.setStatus("File Dialog box is showed when File Uploaded");

                showStatus("File Uploading in " + this.bucketName, false);

                if (flag != JFileChooser.APPROVE_OPTION) {
                    String message = "No File is selected For Uploading";
                    app.addEntry(message, "ON");
                    return;
                }

                app.addEntry("File is selected For Uploading.", "ON");
                String message = "Uploading is in process. Please Wait...";
                showStatus(message, false);

                File[] files = app.fileChooser.getSelectedFiles();
                String[] fileFullPaths = new String[files.length];

                // An approved chooser can still return no files.
                if (files.length <= 0) {
                    showStatus("Select some file(s).", false);
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    fileFullPaths[i] = files[i].getPath();
                }
                uploadFilesThroughQueue(fileFullPaths, false, null, override, false);
            }

            app.setStatus("Exit:Upload event");
        } catch (RuntimeException scb) {
            String s2 = LogUtil.stackTraceToString(scb);
            app.removeEntry("Exception in upload Event Error-" + scb.getMessage() + "Stacktrace " + s2);
        }
    }

    /**
     * Always uses the shared queue window. Without isPopup, the paths come from the selected rows
     * of the browser settings table.
     */
    public final void uploadAddToQueue(boolean isPopup) {
        try {
            app.setStatus("Enter:Upload Add Queue event");
            app.setStatus("Upload (Add to Queue) Objects  event is called ");

            if ((this.bucketName == null) || (this.bucketName.equalsIgnoreCase(""))) {
                showSelectBucketMessage();
                return;
            }
            showStatus("Add to Queue in " + this.bucketName + "...", false);

            boolean op = app.getOperation(this.bucketName, S3Operation.Upload);
            if (op == false) {
                showStatus("You do not have Permission to Upload ", false);
                return;
            }
            if (isPopup) {
                int count = app.folderTree.getSelectionCount();
                String[] files = new String[count];

                TreePath selectedPaths[] = app.folderTree.getSelectionPaths();
                String path = app.searchField.getText().trim();
                if (path.equalsIgnoreCase("")) {
                    showStatus("Please select correct file or folder ", false);
                    return;
                }
                for (int i = 0; i < count; ++i) {
                    FileNode fo = (FileNode) selectedPaths[i].getLastPathComponent();
                    app.searchField.setText(fo.getFilePath());
                    files[i] = fo.getFilePath();
                }
                uploadFilesThroughQueue(files, false, null, true, false);
            } else {
                int[] index1 = app.browserSettings.table.getSelectedRows();
                if (index1.length <= 0) {
                    return;
                }
                String[] filePaths = new String[index1.length];
                boolean atleastOne = false;
                // filePaths keeps one slot per selected row. A row without a path leaves its slot
                // null, and at least one non-empty path is required to continue.
                for (int i = 0; i < index1.length; i++) {
                    // column 4 holds the local file path
                    String temp = (String) app.browserSettings.table.getValueAt(index1[i], 4);
                    if (temp != null && !temp.equalsIgnoreCase("")) {
                        filePaths[i] = temp;
                        atleastOne = true;
                    }
                }
                if (atleastOne == false) {
                    return;
                }

                uploadFilesThroughQueue(filePaths, false, null, true, false);
            }
            app.setStatus("Exit:Upload Add Queue event");
        } catch (RuntimeException scb) {
            String s2 = LogUtil.stackTraceToString(scb);
            app.removeEntry("Exception in uploadAddQueueEvent Error-" + scb.getMessage() + "Stacktrace " + s2);
        }
    }

    /**
     * Common upload path. The checks run in order: bucket chosen, upload permission, login objects
     * present, not a system bucket. Only after them is a queue panel built.
     */
    public final void uploadFilesThroughQueue(String[] files, boolean isRecursive, Hashtable props, boolean showOldWindow, boolean ds) {

        try {
            app.setStatus("Enter:Upload File through Queue event");

            String bucketName = this.bucketName;
            if ((bucketName == null) || (bucketName.equalsIgnoreCase(""))) {
                showSelectBucketMessage();
                return;
            }

            showStatus("Add to Queue in " + bucketName + "...", false);
            boolean op = app.getOperation(bucketName, S3Operation.Upload);
            if (op == false) {
                showStatus("You do not have Permission to Upload ", false);
                return;
            }


            String bucketPath = getVirtualFolderPath();

            if (this.authentication == null) {
                app.setStatus("Authentication object null");
                return;
            }
            if (this.authentication.service == null) {
                app.setStatus("S3 service object is null");
                return;
            }
            // The configured EU and US endpoint names are reserved; uploads to a bucket with
            // either name, in any letter case, are refused.
            if ((this.authentication.getEuEndpoint().equalsIgnoreCase(bucketName)) || (this.authentication.getUsEndpoint().equalsIgnoreCase(bucketName))) {
                String msg = "You do not have Permission to use System Buckets";
                showStatus(msg, false);
                return;
            }
            // The glass pane blocks input while the queue is set up; the finally clause hides it
            // on every exit, including the early returns below.
            LogUtil.installGlassPane(parentFrame);
            LogUtil.setGlassPaneVisible(parentFrame, true);

            if (files == null) {
                return;
            }
            int totalItems = files.length;
            // An empty list only sets a status message; processing continues with zero files.
            if (totalItems == 0) {
                showStatus("Select file(s) and folder for upload. ", false);
            }
            // a single plain file is uploaded in the single-process panel
            boolean isFire = false;
            if (totalItems == 1) {
                File folder = new File(files[0]);
                if (folder.isFile()) {
                    isFire = true;
                }
            }
            // The shared queue window always takes the queued route, even for one file.
            if (showOldWindow) {
                isFire = false;
            }
            Hashtable details = null;
            // createQueuePanel receives the negation of isFire.
            if (isFire) {
                details = createQueuePanel(showOldWindow, false);
            } else {
                details = createQueuePanel(showOldWindow, true);
            }
            // null means not logged in, too little disk space and the user declined, or the disk
            // was full.
            if (details == null) {
                return;
            }

            QueuePanel tempPanel = (QueuePanel) details.get("QueuePanel");
            // A missing panel means createQueuePanel hit an exception and logged it.
            if (tempPanel == null) {
                return;
            }
            String queueKey = (String) details.get("QueueName");
            String reportFile = (String) details.get("ReportFileName");
            if (isFire) {
                tempPanel.showQueueWindow(queueKey, false);
            } else {
                tempPanel.showQueue(queueKey);
            }
            if (isFire) {
                tempPanel.showSingleProcessPanel(progressPanel, comboBox, "Upload is running here for file " + files[0]);
            }
            tempPanel.setQueueTitle(queueKey);
            // Shared window: items are only added to its queue. Otherwise items are added directly
            // and processing starts at once.
            if (showOldWindow) {
                tempPanel.queueUpload(bucketName, bucketPath, files, isRecursive, props, queueKey, reportFile, ds);
            } else {
                tempPanel.uploadDirect(bucketName, bucketPath, files, isRecursive, props, queueKey, reportFile, ds);
                tempPanel.processQueue();
            }

            app.setStatus("Exit:Upload File through Queue event");
        } catch (RuntimeException scb) {
            String s2 = LogUtil.stackTraceToString(scb);
            app.removeEntry("Exception in uploadfilesThroughQueue Error-" + scb.getMessage() + "Stacktrace " + s2);
        } finally {
            LogUtil.setGlassPaneVisible(parentFrame, false);

        }
    }

    /**
     * Builds or reuses a queue panel and returns it under "QueuePanel", with its name under
     * "QueueName" and a report file name under "ReportFileName". Returns null when the user is not
     * logged in, declines the low-space prompt, or the disk is full.
     */
    private Hashtable createQueuePanel(boolean showOldWindow, boolean isFire) {
        QueuePanel tempPanel = null;
        Hashtable hashtable = new Hashtable();
        try {
            if (this.authentication.service.j() == null) {
                showStatus("You are not logged in to perform operation.", false);
                return null;
            }
            JDialog aDialog = new JDialog(this.parentFrame, "Alert");
            Jets3tProperties prop = new Jets3tProperties();
            FileInputStream stream = new FileInputStream(new File(com.lordara.util.AppConfig2.propertiesFile));
            prop.loadAndReplaceProperties(stream, "lordara");

            // Minimum free local space before a queue may start. The property can override it; the
            // default 20971520 bytes is 20 * 1024 * 1024, shown to the user through formatBytes.
            long minSpace = prop.getLongProperty("size_to_be_checked_before_process_in_queue_in_bytes", 20971520L);
            String minSpaceFormatted = LogUtil.formatBytes((double) minSpace);
            long freeSpace = 0;
            try {
                // freeSpaceKb reports kilobytes, so it is scaled to bytes to compare with
                // minSpace; 500000 KB becomes 512000000 bytes.
                freeSpace = FileSystemUtils.freeSpaceKb() * 1024;
            } catch (Exception e) {
                String exceptionStack = LogUtil.stackTraceToString(e);

                showStatus("Bucket Explorer failed to get the free available space. The free space : " + 0 + " at path: " + new File(".").getAbsolutePath() + ".", false);
                app.addEntry("Bucket Explorer failed to get the free available space. The free space : " + 0 + " at path: " + new File(".").getAbsolutePath() + " Error : " + exceptionStack, "on");
                try {
                    showStatus("Retrying to get the free available space.", false);
                    // Fallback reads the free space of the working directory, already in bytes. If
                    // this also fails, freeSpace stays 0, which always triggers the low-space
                    // prompt below.
                    freeSpace = new File(new File(".").getAbsolutePath()).getFreeSpace();
                } catch (Exception e1) {
                    exceptionStack = LogUtil.stackTraceToString(e1);
                    showStatus("Bucket Explorer failed to get the free available space twice. The free space : " + 0 + " at path: " + new File(".").getAbsolutePath() + ".", false);
                    app.addEntry("Bucket Explorer failed to get the free available space twice. The free space : " + 0 + " at path: " + new File(".").getAbsolutePath() + " Error : " + exceptionStack, "on");
                    freeSpace = 0L;
                }
            }

            if (freeSpace < minSpace) {
                String msg = "Bucket Explorer has found less than " + minSpaceFormatted + " of free disk space: " + freeSpace + ". This may not be enough to complete the process. The process may be cancelled. Do you want to continue anyway?";
                showStatus(msg, false);
                // Answering "No" returns null, and the caller aborts without building a panel.
                boolean b = LogUtil.showConfirmDialog(aDialog, msg, "Yes", "No", "Alert Message");
                if (b == false) {
                    showStatus("Operation was cancelled by the user on insufficient free disk space prompt.", false);
                    return null;
                }
            }

            // pendingItems holds at most one shared queue panel. It is reused across calls and
            // replaced only when it is closing or when there is none yet.
            if (showOldWindow) {
                // reuse the shared queue panel unless it is being closed
                if (pendingItems != null) {
                    if (!pendingItems.isEmpty()) {
                        tempPanel = (QueuePanel) pendingItems.elementAt(0);
                        boolean isClosed = tempPanel.isClosing();
                        if (isClosed) {
                            tempPanel = new QueuePanel(null, this.authentication.service.a().c(), this.authentication.service.a().d(), isFire, parentFrame);
                            tempPanel.setProcessor(this.app);
                            tempPanel.setDebugTrace(app.bucketName);
                            tempPanel.setQueueRowModel(this.authentication);
                            pendingItems.clear();
                            pendingItems.add(tempPanel);
                        }
                    } else {
                        tempPanel = new QueuePanel(null, this.authentication.service.a().c(), this.authentication.service.a().d(), isFire, parentFrame);
                        tempPanel.setProcessor(this.app);
                        tempPanel.setDebugTrace(app.bucketName);
                        tempPanel.setQueueRowModel(this.authentication);
                        pendingItems.clear();
                        pendingItems.add(tempPanel);
                    }
                }
            } else {
                // Without the shared window, every call gets a fresh panel that is never stored in
                // pendingItems.
                tempPanel = new QueuePanel(null, this.authentication.service.a().c(), this.authentication.service.a().d(), isFire, parentFrame);
                tempPanel.setProcessor(this.app);
                tempPanel.setDebugTrace(app.bucketName);
                tempPanel.setQueueRowModel(this.authentication);
            }

            // The report file name comes from the current time plus ".xml".
            String reportFile = LogUtil.formatNow("yyyyMMddhhmmss") + ".xml";
            hashtable.put("QueuePanel", tempPanel);
            hashtable.put("QueueName", tempPanel.getLowerCaseName());
            hashtable.put("ReportFileName", reportFile);
        } catch (AppException bg1) {
            String message = bg1.getMessage();
            showStatus(message, false);
        } catch (Exception scb) {
            // Disk-full is recognised only by the exception text. It returns null so the caller
            // aborts quietly.
            if (scb.toString().contains("There is not enough space on the disk")) {
                showStatus("Unable to start operation in queue as there is not enough space on the disk.", false);
                return null;
            }
            String s2 = LogUtil.stackTraceToString(scb);
            app.removeEntry("Exception in getQueuePanel Error-" + scb.getMessage() + "Stacktrace " + s2);
        }
        return hashtable;
    }

    /**
     * Queues a download of the selected objects. isDestination takes the target folder from
     * searchField. Otherwise, the non-popup case asks for a folder with a chooser, and the popup
     * case uses currentFolder.
     */
    public final void downloadAddToQueue(boolean isDestination, boolean surpressMultipartSupport, boolean isPopup) {

        try {
            if (this.authentication == null) {
                app.setStatus("Authentication object is null");
                return;
            }
            if (this.authentication.service == null) {
                app.setStatus("S3 service object is null");
                return;
            }
            if ((this.bucketName == null) || (this.bucketName.equalsIgnoreCase(""))) {
                showSelectBucketMessage();
                return;
            }
            showStatus("Add to Queue in " + bucketName + "...", false);
            boolean op = app.getOperation(bucketName, S3Operation.Download);
            if (op == false) {
                showStatus("You do not have Permission to Download ", false);
                return;
            }
            Hashtable table = null;
            // Preset downloadSettings take precedence over the map built from the current
            // selection.
            if (this.downloadSettings == null) {
                table = buildObjectOperationMap(OperationType.Download);
            } else {
                table = this.downloadSettings;
            }

            app.setStatus("Add to Queue (Download) Event is called");

            String destDir = "";

            if (isDestination) {
                app.setStatus("Download Event is called");
                destDir = app.searchField.getText().trim();
                if (destDir.equalsIgnoreCase("")) {
                    showStatus("Select correct destination.", false);
                    return;
                } else {
                    File aFile = new File(app.searchField.getText().trim());
                    // A path that does not exist yet is accepted; only an existing non-folder is
                    // rejected.
                    if (aFile.exists()) {
                        if (!aFile.isDirectory()) {
                            showStatus("Select folder for destination.", false);
                            return;
                        }
                    }
                }
                showStatus("Collecting the file(s) for download is in progress. Please wait...", false);
                showStatus("Collecting files for download has been completed.", false);
                // An empty map means the selection held no downloadable objects.
                if ((table != null) && (table.isEmpty()) == true) {
                    int index = objectTable2.getSelectedRow();
                    if (index < -1) {
                        showStatus("select object(s) for download  from " + bucketName, false);
                        return;
                    } else {
                        showStatus("LordaRa can not download selected objects. These are not valid objects", false);
                        return;
                    }
                } else if (table == null) {
                    showStatus("Select objects for download  from " + this.bucketName, false);
                    return;
                }
                showStatus("Files are being downloaded from " + this.bucketName, false);
                destDir = app.searchField.getText().trim();
            } else {
                app.setStatus("object Downloading event is called for file dialog box");
                showStatus("Collecting the file(s) for download is in progress. Please wait...", false);
                showStatus("Collecting files for download has been completed.", false);
                // From the popup, a null map means nothing was selected, so it aborts instead of
                // offering the whole bucket.
                if ((table == null) && (isPopup == true)) {
                    showStatus("Select object(s) for download  from " + this.bucketName, true);
                    return;
                } else if ((table != null) && (table.isEmpty()) == true) {
                    int index = objectTable2.getSelectedRow();
                    if (index < -1) {
                        showStatus("Select objects for download  from " + this.bucketName, false);
                        return;
                    } else {
                        showStatus("LordaRa can not download selected objects. These are not valid objects", false);
                        return;
                    }
                }
                // no objects selected: offer to download the whole bucket
                if (table == null) {
                    String message = "Do you want to continue downloading whole Bucket?";
                    String[] options = {"Continue", "Cancel"};
                    int option = JOptionPane.showOptionDialog(this.parentFrame, new Object[]{message}, "Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, "Bucket Explorer Delete");
                    // -1 means the dialog was closed; 1 is the index of "Cancel" in options.
                    if (option == -1) {
                        showStatus("Downloading process has been cancelled", false);
                        return;
                    } else if (option == 1) {
                        showStatus("Downloading process has been cancelled", false);
                        return;
                    }
                }
                showStatus("Files are being downloaded from " + this.bucketName, false);
                // The chooser is limited to directories because the selected path becomes the
                // download folder.
                if (isPopup == false) {
                    app.downloadFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                    int flag = app.downloadFileChooser.showSaveDialog(parentFrame);
                    if (flag == JFileChooser.CANCEL_OPTION) {
                        return;
                    }
                    showStatus("Files are being downloaded(2) from " + this.bucketName, false);
                    if (flag == JFileChooser.APPROVE_OPTION) {
                        File currFile = new File(app.downloadFileChooser.getSelectedFile().getAbsolutePath());
                        destDir = currFile.getPath();
                    } else {
                        return;
                    }
                } else {
                    destDir = this.currentFolder;
                }
            }
            // Blocks input during the download call; the outer finally hides the pane again.
            LogUtil.setGlassPaneVisible(parentFrame, true);
            try {
                String prefix = getVirtualFolderPath();
                // Objects are resolved relative to the virtual folder currently shown.
                downloadObjects(bucketName, destDir, prefix, table, surpressMultipartSupport);
            } catch (RuntimeException scb) {
                String s2 = LogUtil.stackTraceToString(scb);
                app.removeEntry("Exception in download AddQueue event Error-" + scb.getMessage() + "Stacktrace " + s2);
            }
        } catch (RuntimeException scb) {
            String s2 = LogUtil.stackTraceToString(scb);
            app.removeEntry("Exception in download AddQueue event Error-" + scb.getMessage() + "Stacktrace " + s2);
        } finally {
            LogUtil.setGlassPaneVisible(parentFrame, false);
        }
    }

}
