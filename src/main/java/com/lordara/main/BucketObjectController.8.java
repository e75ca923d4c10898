package com.lordara.main;

import com.lordara.listing.ObjectPropertyReader;
import com.lordara.util.AppConfig;
import com.lordara.util.OperationType;
import com.lordara.util.S3Operation;
import com.lordara.util.SequenceCounters;
import com.lordara.util.TaskManager;
import com.lordara.util.LogUtil;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

/**
 * Runs object-level actions for the selected bucket and folder: paging and refreshing the listing,
 * restoring versions, invalidation, encryption updates and restore status. Most actions first
 * require a non-empty bucketName.
 */
public final class BucketObjectController implements MainWindow {
    AppController app = null;
    private g_2 s3Service = null;
    public String bucketName = "";
    public String currentPath = "";
    private String[] objectNames = null;

    CustomHeaderPanel browserPanel = null;
    JButton leftButton = null;

    JButton cancelButton = null;
    private String currentPrefix = "";
    JXTable objectTable = null;

    public JXTable objectTable2 = null;
    private S3Authenticator authentication = null;
    public boolean allowDelete = false;
    public boolean allowEdit = false;
    private JFrame parentFrame = null;
    JComboBox comboBox = null;
    public boolean busy = false;
    public boolean queueOnly = false;
    public JButton nextButton = null;
    public JButton cancelButton2 = null;
    public String currentPrefix2 = null;
    ProgressPanelManager progressPanelManager = null;
    public TaskManager eventListener = null;
    public ExplorerCallback navigator = null;
    public boolean flatListing = false;
    /**
     * Key of the next listing page. Null means no further page, which keeps the Next button
     * disabled.
     */
    public String continuationToken = null;

    BrowserPanel browser = null;
    public boolean includeSubfolders = false;
    public boolean busy2 = false;
    public String lastError = "";
    public CreateInvalidationPanel invalidationPanel = null;
    /**
     * cached listings by virtual path
     */
    public Hashtable cachedListings = null;

    private void showSelectBucketMessage() {
        // A failure while showing the dialog is logged rather than passed to the action that asked
        // for a bucket.
        try {
            final JLabel label = new JLabel("Select a bucket.");
            JOptionPane.showMessageDialog(parentFrame, new Object[]{label}, "Select Bucket", JOptionPane.INFORMATION_MESSAGE);
        } catch (final RuntimeException ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            app.removeEntry("Exception while select bucket from bucket table Error- " + ex.getMessage() + "Stacktrace " + stackTrace +" Cause "+ex.getCause());
        }
    }
    /*
     * set status message inside combobox for selected action
     */

    @Override
    public final void showStatus(final String text, final boolean clear) {
        app.addMessageToComboBox(parentFrame, text, comboBox, clear, 0);
    }

    /*
     * resets the listing and operation state
     */
    public final void clearState() {
        // The Next button stays visible after a reset only when allowDelete is set.
        if (!allowDelete) {
            nextButton.setVisible(false);
        }
        bucketName = null;
        continuationToken = null;
        busy = false;
        queueOnly = false;
        flatListing = false;
        navigator.reset();
        objectNames = null;
        busy2 = false;
        lastError = null;
        invalidationPanel = null;

    }

    //To hide the version columns of the table
    public final void hideVersionColumns(JXTable table) {
        try {
            if (table != null) {
                // The cast throws if the table does not use a DefaultTableModel. That exception is
                // caught and logged below.
                DefaultTableModel tableModel = (DefaultTableModel) table.getModel();
                if (tableModel != null) {
                    // findColumn returns -1 when no column has that name, so tables without
                    // version columns are left unchanged.
                    int modelIndex = tableModel.findColumn("Version Type");
                    if (modelIndex != -1) {
                        app.hideColumn(table, modelIndex);
                    }
                    modelIndex = tableModel.findColumn("Version Id");
                    if (modelIndex != -1) {
                        app.hideColumn(table, modelIndex);
                    }
                }
            }
        } catch (RuntimeException ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            app.removeEntry("Exception while Hide version column:" + ex.getMessage() +" Stacktrace " + stackTrace + " Cause "+ex.getCause());
        }
    }

    @Override
    public final boolean isBusy() {
        return queueOnly;
    }

    /*
     * RestoreSelectedVersion method is used to restore selected versions only
     */
    public final void restoreSelectedVersion() {
        try {
            if (bucketName == null || bucketName.equalsIgnoreCase("")) {
                showSelectBucketMessage();
                return;
            }

            showStatus("Collecting file(s) is in progress. Please wait...", false);
            Hashtable<String, Vector<Object>> map = buildObjectOperationMap(OperationType.Delete);
            if (map == null || map.isEmpty()) {
                showStatus("Select object from object table", false);
                return;
            }
            String path = getVirtualFolderPath();

            // The flag is stored as the string "true" or "false" from queueOnly before the copy
            // starts.
            if (queueOnly) {
                LogUtil.cache.put("Sourceversoning", "true");
            } else {
                LogUtil.cache.put("Sourceversoning", "false");
            }
            // Source and destination are the same bucket and folder.
            pasteObject(false, bucketName, path, map, bucketName, path, authentication.service, OperationType.Copy, true);

        } catch (Exception exception) {
            String stackTrace = LogUtil.stackTraceToString(exception);
            app.removeEntry("Exception while restore version :" + exception.getMessage()+" Stacktrace " + stackTrace+" Cause "+exception.getCause());
        }
    }

    /*
     * restoreVersions method is used to restore the given versions
     */
    public final void restoreVersions(Hashtable<String, Vector<Object>> objectBranchMap) {
        try {
            if (bucketName == null || bucketName.equalsIgnoreCase("")) {
                showSelectBucketMessage();
                return;
            }

            showStatus("Collecting file(s) is in progress. Please wait...", false);

            // The status message is shown before this check, so an empty map only replaces that
            // message.
            if (objectBranchMap == null || objectBranchMap.isEmpty()) {
                showStatus("Select object from object table", false);
                return;
            }
            String path = getVirtualFolderPath();
            pasteObject(false, bucketName, path, objectBranchMap, bucketName, path, authentication.service, OperationType.Copy, true);

        } catch (Exception exception) {
            String stackTrace = LogUtil.stackTraceToString(exception);
            app.removeEntry("Exception while restore version :" + exception.getMessage()+" Stacktrace " + stackTrace+" Cause "+exception.getCause());
        }
    }

    public final void createInvalidation() {
        if (bucketName == null || bucketName.equalsIgnoreCase("")) {
            showSelectBucketMessage();
            return;
        }
        showStatus("Adding selected object to the invalidation list", false);
        // The cache holds one entry per bucket that has a distribution. No entry means there is
        // nothing to invalidate. Hashtable cannot hold null values, so a present key always gives
        // a non-null value.
        if (!authentication.cache.containsKey(bucketName)) {
            showStatus("No distribution is created for the selected bucket. ", true);
            return;
        } else {

            Hashtable<String, Vector<Object>> temp = (Hashtable<String, Vector<Object>>) authentication.cache.get(bucketName);

            if (temp != null) {
                // An empty entry marks a streaming distribution, for which invalidation is
                // refused.
                if (temp.size() == 0) {
                    showStatus("Creating CloudFront Invalidation for " + "Streaming distribution" + " is not allowed. ", true);
                    return;
                }
            }

            Hashtable<String, Vector<Object>> map = buildObjectOperationMap(OperationType.Delete);

            if (map == null || map.isEmpty()) {
                showStatus("Select object from object table", false);
                return;
            }
            boolean newDistribution = true;
            // The panel is built once and then reused until clearState drops it. The bucket is set
            // as its selection only when it is first built, and later calls just add paths.
            if (invalidationPanel == null) {
                invalidationPanel = new CreateInvalidationPanel(app, this, temp);
                invalidationPanel.invalidationContext = eventListener;
                Vector<String> objectTableCollector = new Vector<String>();
                objectTableCollector.add(bucketName);
                invalidationPanel.setSelectedObjects(objectTableCollector);

            } else {
                invalidationPanel.disableDomainSelection(newDistribution);
            }


            invalidationPanel.setInvalidateMode(Boolean.valueOf(true));
            Vector<String> collector = getSelectedObjects(map, getVirtualFolderPath(), bucketName);
            invalidationPanel.addPathsToTable(collector);
            JDialog dialog = new JDialog(parentFrame);
            // The window close button does nothing, so the panel's own controls or the Escape
            // binding below are the only ways to close the dialog. Because the dialog is modal,
            // this method does not return until it closes.
            dialog.setDefaultCloseOperation(dialog.DO_NOTHING_ON_CLOSE);
            dialog.setTitle("Create Invalidation");
            dialog.add(invalidationPanel);
            dialog.setMinimumSize(new Dimension(700, 600));
            LogUtil.bindEscapeKey(invalidationPanel);
            dialog.pack();
            dialog.setLocationRelativeTo(parentFrame);
            dialog.setModal(true);
            dialog.show();
        }
    }

    /*
     * getSelectedObjects method is used to collect paths of selected objects under the provided virtual folder
     */
    public final Vector<String> getSelectedObjects(Hashtable<String, Vector<Object>> objectBranchMap, String virtualFolder, String bucketName) {
        // Lists the selected objects from the first key with no delimiter, so everything under a
        // selected folder is included. Returns null if listing fails, so callers must handle null
        // as well as an empty vector.
        try {
            TrashFolderLister folderLister = new TrashFolderLister(s3Service);
            folderLister.priorKey = null;
            folderLister.setLogger(app);
            folderLister.setDelimiter(null);
            folderLister.setStatusView(this);
            ObjectListCollector collector = new ObjectListCollector();
            collector.logger3 = app;
            folderLister.listObjects(bucketName, objectBranchMap, virtualFolder, collector);
            Vector<String> objectsToPro = collector.objectNames;
            showStatus("returned list of selected objects. ", false);
            return objectsToPro;
        } catch (Exception ex) {
            app.removeEntry("Exception while getting list for selected objects Error :" + ex.toString());
        }
        return null;
    }

    /**
     * Shows the cached listing for the supplied virtualPath, if there is one.
     */
    private boolean showCachedListing(String virtualPath) {
        // A flat listing never comes from this cache, so the caller lists again from the service.
        if (flatListing) {
            return false;
        }

        if (virtualPath == null) {
            return false;
        }
        if (virtualPath.equalsIgnoreCase("") || virtualPath.equalsIgnoreCase("root")) {
            virtualPath = "root";
        }
        if (!virtualPath.endsWith("/") && !virtualPath.equals("root")) {
            virtualPath = virtualPath + "/";
        }
        // Keys are normalised before lookup: "" and "root" both become "root", and "photos"
        // becomes "photos/". Entries must be stored under the same form or they are never found.
        Object oldState = cachedListings.get(virtualPath);
        if (oldState != null) {
            //use old state
            String s2 = (String) oldState;
            Vector<String> oursColumns = new Vector<String>();
            // The cached entry is a Base64 string of the row vectors. The column names are read
            // from objectTable2 so that the restored rows keep the table's current columns.
            Vector<Vector> objectTableCollector = (Vector<Vector>) LogUtil.deserializeFromBase64(s2);

            for (int index = 0; index < objectTable2.getColumnCount(); index++) {
                oursColumns.add(objectTable2.getColumnName(index));
            }
            app.tableModel2.setDataVector(objectTableCollector, oursColumns);

            app.setStatus("Shown list by last  state for path " + virtualPath);
            // The paging key is stored under the folder key plus "_priorlastkey", e.g.
            // "photos/_priorlastkey". It is present only when that listing had more pages, and
            // only then are the refresh controls shown.
            Object virtualPathFolderPriorKey = cachedListings.get(virtualPath + "_priorlastkey");
            if (virtualPathFolderPriorKey != null) {
                app.priorLastKey = (String) virtualPathFolderPriorKey;
                app.refreshButton.setVisible(true);
                app.refreshButton2.setVisible(true);
                app.contentPanel.setVisible(true);
            }
            app.getShowAcl();
            if (app.getShowAcl().equalsIgnoreCase("true")) {
                UploadTask task = new UploadTask(this, app.taskContext, "FetchAcl");
                task.start();
            }
            app.setStatus("ObjectOperationEvent class : Exit from showObjectsAction() for objectlisting");
            return true;
        }
        return false;
    }

    /**
     * Returns null when there is no service or when the object has no header whose name contains
     * "restore". Otherwise the returned status carries the ongoing-request flag.
     */
    public final org.jets3t.service.c.n getRestoreStatus(String bucketName, String objectKey, String version) {
        if (s3Service == null) {
            return null;
        }
        boolean view = queueOnly;
        org.jets3t.service.c.ab result = (org.jets3t.service.c.ab) s3Service
                .i(bucketName, objectKey);
        SequenceCounters.refreshCounters();
        String restoreInProgressKey = null;
        Map metainForHeaders = result.b();
        // Header names are matched case-insensitively by substring, and only the first match is
        // used.
        for (Object s : metainForHeaders.keySet()) {
            String headerS = s.toString();
            if (headerS.toLowerCase().contains("restore")) {
                restoreInProgressKey = (String) metainForHeaders.get(headerS).toString();
                break;
            }
        }
        if (restoreInProgressKey != null) {
            org.jets3t.service.c.n status = new org.jets3t.service.c.n();
            result.p();
            // A value such as ongoing-request="true" splits on "=" to give "true" with its quotes,
            // which is why the comparison below keeps the quotes. A missing or different value
            // leaves the flag false.
            String[] ongoingStatusWithExpiryDate = restoreInProgressKey.split(",");
            if (ongoingStatusWithExpiryDate[0] != null) {
                if (ongoingStatusWithExpiryDate[0].contains("ongoing-request")) {
                    String tempValue = ongoingStatusWithExpiryDate[0].split("=")[1];
                    boolean onrestore = false;
                    if (tempValue.equalsIgnoreCase("\"true\"")) {
                        onrestore = true;
                    }
                    status.a(onrestore);
                }
            }
            if (ongoingStatusWithExpiryDate.length == 2) {
                if (ongoingStatusWithExpiryDate[1].contains("expiry-date")) {

                    ongoingStatusWithExpiryDate[1].split("=");

                }
            }
            return status;
        }

        return null;
    }

    /*
     * Sets or removes server side encryption on the selected objects, depending on the action command.
     * @param actionCommand
     */
    public final void updateObjectProperties(String actionCommand) {
        try {
            app.setStatus("Enter in Add Metadata event");
            if (bucketName == null || bucketName.equalsIgnoreCase("")) {
                showSelectBucketMessage();
                return;
            }
            if (!app.isActionAllowed(bucketName, S3Operation.UserMetadata)) {
                showStatus("You do not have permission to update metadata ", false);
                return;
            }
            boolean isPublic = false;
            if (!app.checkNetConnection()) {
                showStatus("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", false);
                return;
            }
            String currentVirtualPath = getVirtualFolderPath();
            Hashtable<String, Vector<Object>> map = buildObjectOperationMap(OperationType.UpdateMetaData);
            // Only a null map stops here; an empty map goes on to the encryption update.
            if (map == null) {
                showStatus("No selected object found. Select the object", false);
                return;
            }
            String serviceType = null;
            String oldServiceType = null;
            LogUtil.installGlassPane(parentFrame);
            LogUtil.setGlassPaneVisible(parentFrame, true);
            // Only a single selected entry of type "file" passes isPublic as true. A folder, or
            // more than one entry, sets decryptRequired instead.
            if (map.size() == 1) {
                ObjectPropertyReader reader = new ObjectPropertyReader(map);
                while (reader.advance()) {
                    String name = reader.getObjectName();
                    oldServiceType = reader.getType();

                    String objectFullPath = currentVirtualPath + name;

                    if (oldServiceType.equalsIgnoreCase("file")) {
                        isPublic = true;
                    } else {
                        isPublic = false;
                        app.decryptRequired = true;
                    }
                }
            } else {
                isPublic = false;
                app.decryptRequired = true;
            }
            // Only the two encryption commands lead to an update; any other command ends without
            // one.
            if (actionCommand.equalsIgnoreCase("Server Side Encryption") || actionCommand.equalsIgnoreCase("Delete Server Side Encryption")) {
                org.jets3t.service.c.x acl = new org.jets3t.service.c.x(bucketName);
                EncryptionUpdater enc = new EncryptionUpdater(acl, authentication.service, currentVirtualPath, map, isPublic);
                enc.bucket = authentication;
                enc.logger = app;
                enc.statusPanel = this;
                // "Server Side Encryption" starts the update with true, and "Delete Server Side
                // Encryption" with false.
                if (!actionCommand.equalsIgnoreCase("Server Side Encryption")) {
                    enc.startUpdate(false, parentFrame);
                } else {
                    enc.startUpdate(true, parentFrame);
                }
                return;
            }

        } catch (Exception exception) {
            app.removeEntry("Exception caught while setting server side encryption directly on object." + exception.getMessage());
        }
    }

    /*
     * Lists the next page of the current folder, continuing from the stored continuation token.
     */
    static void loadNextPage(BucketObjectController controller, TrashFolderLister lister) {
        // Continues from continuationToken. Each call appends one page through the collector and
        // stores the lister's new key. A null key afterwards means there are no more pages, and
        // the Next and second Cancel buttons are disabled.
        try {
            if (controller.bucketName == null || controller.bucketName.equalsIgnoreCase("")) {
                return;
            }
            controller.progressPanelManager.statusBar.getProgressBar().setIndeterminate(true);
            String path = controller.getVirtualFolderPath();
            boolean inFolder;
            if (path != null && !path.equalsIgnoreCase("")) {
                if (!path.endsWith("/")) {
                    path = path + "/";
                }
                inFolder = true;
            } else {
                inFolder = false;
            }
            // The root folder is cached under "root" and every other folder under its path with a
            // trailing slash, matching the keys used by showCachedListing.
            String cachePath;
            if (path != null && !path.equalsIgnoreCase("")) {
                cachePath = new String(path);
                if (!cachePath.endsWith("/")) {
                    cachePath = cachePath + "/";
                }
            } else {
                cachePath = "root";
            }
            DefaultTableModel model = (DefaultTableModel) controller.objectTable.getModel();
            TableListingCollector collector = new TableListingCollector();
            collector.setTableModel(model);
            collector.setInFolder(inFolder);
            collector.setLogger(controller.app);
            collector.setBucketName(controller.bucketName);
            collector.setFlatListing(controller.flatListing);
            collector.setController(controller);
            // The delimiter "" lists every key under the path in one flat list. "/" lists only the
            // immediate children and the subfolder prefixes.
            if (controller.flatListing) {
                lister.setDelimiter("");
            } else {
                lister.setDelimiter("/");
            }
            lister.setLogger(controller.app);
            lister.setStatusView(controller);
            lister.setListingOptions(controller.app.listingOptions);
            lister.priorKey = controller.continuationToken;
            lister.fullListing = true;
            lister.listObjects(controller.bucketName, null, path, collector);
            controller.progressPanelManager.statusBar.getProgressBar().setIndeterminate(false);
            controller.continuationToken = lister.priorKey;
            if (controller.continuationToken != null) {
                controller.nextButton.setEnabled(true);
                controller.cancelButton2.setEnabled(true);
            } else {
                controller.nextButton.setEnabled(false);
                controller.cancelButton2.setEnabled(false);
            }
            controller.browser.cacheListing(cachePath, controller.includeSubfolders);
        } catch (RuntimeException ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            controller.app.removeEntry("Exception while btn next up event peform  :" + ex.getMessage() + " Stacktrace " + stackTrace + " Cause " + ex.getCause());
            controller.progressPanelManager.statusBar.getProgressBar().setIndeterminate(false);
        }
    }

    /*
     * Lists the current folder again from its start, unless the browser can show it from its cache.
     */
    static void refreshListing(BucketObjectController controller, TrashFolderLister lister) {
        try {
            if (lister == null) {
                return;
            }
            controller.progressPanelManager.statusBar.getProgressBar().setIndeterminate(true);
            if (controller.bucketName == null || controller.bucketName.equalsIgnoreCase("")) {
                return;
            }
            String path = controller.getVirtualFolderPath();
            boolean inFolder;
            if (path != null && !path.equalsIgnoreCase("")) {
                inFolder = true;
                if (!path.endsWith("/")) {
                    path = path + "/";
                }
            } else {
                inFolder = false;
            }
            // The service is asked again only when the browser cannot show this folder from its
            // cache.
            if (!controller.browser.showCached(path, controller.includeSubfolders)) {
                DefaultTableModel model = (DefaultTableModel) controller.objectTable.getModel();
                TableListingCollector collector = new TableListingCollector();
                collector.setTableModel(model);
                collector.setLogger(controller.app);
                collector.setInFolder(inFolder);
                collector.setController(controller);
                collector.setFlatListing(controller.flatListing);
                if (controller.flatListing) {
                    lister.setDelimiter("");
                } else {
                    lister.setDelimiter("/");
                }
                lister.setLogger(controller.app);
                lister.setListingOptions(controller.app.listingOptions);
                lister.setStatusComboBox(controller.comboBox);
                // A null key starts the listing from the first page rather than continuing a
                // previous one.
                lister.priorKey = null;
                lister.fullListing = true;
                try {
                    LogUtil.clearTable(controller.objectTable);
                } catch (Exception ex) {
                    // the listing goes on even if the table could not be cleared
                }
                lister.listObjects(controller.bucketName, null, path, collector);
                controller.progressPanelManager.statusBar.getProgressBar().setIndeterminate(false);
                controller.continuationToken = lister.priorKey;
                if (controller.continuationToken != null) {
                    controller.nextButton.setEnabled(true);
                    controller.cancelButton2.setEnabled(true);
                } else {
                    controller.nextButton.setEnabled(false);
                    controller.cancelButton2.setEnabled(false);
                }
                // When folder-tree syncing is on, the folder list is fetched again as well, so
                // that the tree matches the new listing.
                if (AppConfig.syncFolderTree) {
                    ArrayList list = controller.app.fetchFolders(controller.bucketName, controller.app.folderPrefix);
                    controller.app.setFolders(list, true);
                    controller.browser.getFolderView(controller.includeSubfolders).refresh();
                }
                controller.browser.cacheListing(path, controller.includeSubfolders);
                return;
            }
            return;
        } catch (Exception ex) {
            String stackTrace = LogUtil.stackTraceToString(ex);
            controller.app.removeEntry("BucketOperationEvent Class: Exception in RefreshTransferPanelListing() 1" + ex.getMessage() + "Stacktrace " + stackTrace + "Cause " + ex.getCause());
            controller.progressPanelManager.statusBar.getProgressBar().setIndeterminate(false);
            return;
        }
    }
}
