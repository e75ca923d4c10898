package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.LogUtil;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTextField;
import org.jdesktop.swingx.JXTable;

/**
 * Lists the selected bucket's objects in one of two layouts. Folder view lists only the current
 * prefix. Full-path view, where flatListing and app.boxedFlag are true, lists keys flat. When busy
 * is set, listing requests start a task named "Search" instead of an ObjectLister. Otherwise, when
 * queueOnly is set, they start one named "Versioning". busy is checked first, so it wins when both
 * are set.
 */
public final class BucketObjectController implements MainWindow {
    private SearchPanel handler = null;
    MainController app = null;
    public String bucketName = "";
    public String currentPath = "";
    private Long[] objectSizes = null;
    CustomHeaderPanel browserPanel = null;
    JButton cancelButton = null;
    private Vector pendingItems = new Vector();
    private String currentPrefix = "";
    public JXTable objectTable2 = null;
    public JTextField pathField = null;
    private S3Authenticator authentication = null;

    public boolean allowEdit = false;
    /**
     * When true, listing requests start "Search" tasks instead of an ObjectLister; listObjects
     * resets it to false.
     */
    public boolean busy = false;
    /**
     * When true and busy is false, listing requests start "Versioning" tasks; listObjects resets
     * it to false.
     */
    public boolean queueOnly = false;
    public JButton nextButton = null;
    public JButton cancelButton2 = null;
    private String statusText = "";
    private String searchMarker = null;
    public String currentPrefix2 = null;
    private Hashtable downloadSettings = null;
    public TaskManager eventListener = null;
    public ExplorerCallback navigator = null;
    /**
     * While true, getVirtualFolderPath returns "", so path-relative actions work from the bucket
     * root.
     */
    public boolean flatListing = false;
    public String continuationToken = null;
    public boolean includeSubfolders = false;
    public boolean busy2 = false;
    public String lastError = "";
    public CreateInvalidationPanel invalidationPanel = null;

    /**
     * Moves the path field one folder up and lists that folder. The path is reread through
     * getVirtualFolderPath, so a non-empty value ends with "/" at the start. If the listing is
     * refused, the field is cut back at its last "/".
     */
    public final void moveUpFolder() {
        try {
            app.setStatus("Enter in eventUpFolder");
            // The stored path is replaced by what the field shows.
            currentPath = getVirtualFolderPath();
            int i;
            // An empty path means the bucket root, which has no parent.
            if (currentPath.equalsIgnoreCase("")) {
                String msg = "Bucket Explorer can not move up.";
                showStatus(msg, false);
            } else if (currentPath.indexOf('/') == -1) {
                currentPath = "";
                app.pathField.setText(currentPath);
                if (!showObjects(currentPath)) {
                    app.pathField.setText(currentPath.substring(0, currentPath.lastIndexOf('/')));
                }
            } else if (currentPath.indexOf('/') == currentPath.lastIndexOf('/')) {
                // A single trailing slash, as in "photos/", is a top-level folder, so its parent
                // is the root "".
                if (currentPath.lastIndexOf('/') == currentPath.length() - 1) {
                    currentPath = "";
                    app.pathField.setText(currentPath);
                    if (!showObjects(currentPath) && (i = currentPath.lastIndexOf('/')) >= 0 ) {
                        app.pathField.setText(currentPath.substring(0, i));
                    }
                } else {
                    // For example, "photos/a" becomes "photos".
                    int k = currentPath.lastIndexOf('/');
                    if (k >= 0) {
                        currentPath = currentPath.substring(0, k);
                    }
                    app.pathField.setText(currentPath);
                    if (!showObjects(currentPath)) {
                        app.pathField.setText(currentPath.substring(0, currentPath.lastIndexOf('/')));
                    }
                }
            } else {
                // With two or more slashes, drop a trailing "/" and then cut at the last remaining
                // one. For example, "photos/2020/" gives "photos/2020" and then "photos". The
                // result has no trailing slash.
                String s2= "";
                if (currentPath.indexOf('/') >= 0) {
                    s2 = currentPath.substring(currentPath.length() - 1, currentPath.length());
                }
                String s1 = currentPath;
                if (s2.equalsIgnoreCase("/")) {
                    s1 = currentPath.substring(0, currentPath.length() - 1);
                }
                if (!s1.equalsIgnoreCase("")) {
                    i = s1.lastIndexOf('/');
                    if (i >= 0) {
                        s1 = s1.substring(0, i);
                    }
                }
                currentPath = s1;
                app.pathField.setText(currentPath);

                if (!showObjects(currentPath)) {
                    int j = currentPath.lastIndexOf('/');
                    if (j >= 0) {
                        app.pathField.setText(currentPath.substring(0, j));
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            String stackT = LogUtil.stackTraceToString(runtimeexception);
            app.removeEntry((new StringBuilder()).append("Exception in eventUpFolder Error-")
                    .append(runtimeexception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
    }

    /**
     * Lists the folder at itemPrefix from the first page. Returns false only when no bucket is
     * selected or the network check fails, and callers use false to restore the path field. It
     * returns true after starting a task, after showing a cached listing, and after a logged
     * exception. The method is synchronized, so two calls here never interleave their
     * stop-and-replace of app.objectLister; the other listing methods are not synchronized.
     */
    public final synchronized boolean showObjects(String itemPrefix) {
        try {
            app.setStatus("Enter in showObjectsAction ");
            // The current lister is bound to the app and the present service before being stopped.
            if (app.objectLister != null) {
                app.objectLister.setMainWindow(app);
                app.objectLister.setS3Service(authentication.service);
            }
            // Running search and versioning tasks are stopped before a new listing starts, and the
            // index link is refreshed for each one stopped.
            if (eventListener.isTaskRunning("Search")) {
                eventListener.stopTask("Search", false);
                navigator.updateIndexLink();
            }
            if (eventListener.isTaskRunning("Versioning")) {
                eventListener.stopTask("Versioning", false);
                navigator.updateIndexLink();
            }
            // The running lister is asked to stop before app.objectLister is replaced, so it does
            // not keep running unreferenced.
            if (app.objectLister != null) {
                app.objectLister.requestStop();
            }
            // Active downloads in downloadGroup are stopped as well.
            if (app.downloadGroup != null && app.downloadGroup.activeCount() > 0) {
                app.downloadGroup.stop();
            }
            if (bucketName != null && !bucketName.equalsIgnoreCase("")) {
                if (!app.checkNetConnection()) {
                    String msg = "Bucket Explorer could not connect to Amazon S3. There may be a problem" +
                            " with internet connection. Try again.";
                    showStatus(msg, false);
                    return false;
                } else {
                    LogUtil.clearJXTable(app.objectTable);
                    // A null marker makes the listing start from the first page; showNextObjects
                    // continues from whatever marker is left afterwards.
                    app.listingMarker = null;
                    app.refreshButton.setVisible(false);
                    app.refreshButton2.setVisible(false);
                    app.contentPanel.setVisible(false);
                    StringBuilder sb = (new StringBuilder()).append("Please wait. File listing is in "
                            + "process: ").append(bucketName).append("/");
                    sb.append(itemPrefix);
                    showStatus(sb.toString(), false);
                    // busy is tested before queueOnly, and both branches return before
                    // prefixSelected and the lister are set up.
                    if (busy) {
                        TrashFolderLister lister = new TrashFolderLister(authentication.service);
                        ItemSaveTask insertTask = new ItemSaveTask(this,
                                eventListener, "Search", lister);
                        eventListener.startTask(insertTask);
                        return true;
                    }
                    if (queueOnly) {
                        TrashFolderLister lister2 = new TrashFolderLister(authentication.service, true);
                        ItemNamedTask updateTask = new ItemNamedTask(this,
                                eventListener, "Versioning", lister2, itemPrefix);
                        eventListener.startTask(updateTask);
                        return true;
                    }
                    if (itemPrefix != null && !itemPrefix.equalsIgnoreCase("")) {
                        app.prefixSelected = true;
                    } else {
                        app.prefixSelected = false;
                    }
                    app.boxedFlag = false;
                    URL url = MainController.class.getResource("/images/showfullpath.png");
                    hideVersionColumns(objectTable2);
                    app.browseButton.setText("Show Full Path");
                    app.browseButton.setIcon(new ImageIcon(url));
                    app.objectLister = new ObjectLister(bucketName, app.tableModel2, app.boxedFlag, itemPrefix);
                    app.objectLister.setMainWindow(app);
                    app.objectLister.setS3Service(authentication.service);
                    // a cached listing, when present, replaces a fresh listing
                    if (!showCachedListing(itemPrefix)) {
                        // When showCachedListing returned true, none of this setup runs and the
                        // lister stays unstarted. parentRowAdded false lets the first page add the
                        // parent row; the next-page methods set it true.
                        app.objectLister.parentRowAdded = false;
                        app.objectLister.setPriority(7);
                        // A non-numeric app.pageSize makes parseLong throw; the catch below logs
                        // it and the method still returns true.
                        app.objectLister.setPageSize(Long.parseLong(app.pageSize));
                        app.objectLister.setListingMarker(app.listingMarker);
                        app.setStatus("ObjectOperationEvent class : Exit from showObjectsAction() for versioning");
                        app.objectLister.start();
                    }
                }
            } else {
                showSelectBucketMessage();
                return false;
            }
        } catch (Exception exception) {
            String stackT = LogUtil.stackTraceToString(exception);
            app.removeEntry((new StringBuilder()).append("Exception in showObjectsAction for versioning Error-")
                    .append(exception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
        // Also reached after a caught exception, so callers see true in that case too.
        return true;
    }

    /**
     * Fetches the next page of the current folder. Unlike showObjects, it neither clears the table
     * nor resets app.listingMarker, so the new lister continues from the marker the last page
     * left. It checks neither the network nor busy, and it lists currentPath rather than the path
     * field.
     */
    public final void showNextObjects() {
        try {
            app.setStatus("Enter in showNextObjects ");
            if (app.objectLister != null) {
                app.objectLister.setS3Service(authentication.service);
            }
            if (eventListener.isTaskRunning("Search")) {
                eventListener.stopTask("Search", false);
                navigator.updateIndexLink();
            }
            if (eventListener.isTaskRunning("Versioning")) {
                eventListener.stopTask("Versioning", false);
                navigator.updateIndexLink();
            }
            if (app.objectLister != null) {
                app.objectLister.requestStop();
            }
            if (app.downloadGroup != null && app.downloadGroup.activeCount() > 0) {
                app.downloadGroup.stop();
            }
            if (bucketName != null && !bucketName.equalsIgnoreCase("")) {
                if (queueOnly) {
                    TrashFolderLister lister = new TrashFolderLister(authentication.service, true);
                    ItemCopyTask updateTask = new ItemCopyTask(this,
                            eventListener, "Versioning", lister);
                    eventListener.startTask(updateTask);
                } else {
                    app.objectLister = new ObjectLister(bucketName, app.tableModel2, app.boxedFlag, currentPath);
                    app.objectLister.setMainWindow(app);
                    app.objectLister.setS3Service(authentication.service);
                    app.objectLister.setPriority(7);
                    // The parent row is already in the table from the first page.
                    app.objectLister.parentRowAdded = true;
                    app.objectLister.setPageSize(Long.parseLong(app.pageSize));
                    app.objectLister.setListingMarker(app.listingMarker);
                    app.setStatus("Exit from showNextObjects");
                    app.objectLister.start();
                }
            } else {
                showSelectBucketMessage();
            }
        } catch (RuntimeException runtimeexception) {
            String stackT = LogUtil.stackTraceToString(runtimeexception);
            app.removeEntry((new StringBuilder()).append("Exception in showNextObjects Error-")
                    .append(runtimeexception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
    }

    /**
     * Starts a search under the current folder. The search string is the folder path followed by
     * statusText; for example, folder "photos/" and text "cat" give "photos/cat". At the root it
     * is statusText alone. Returns false when the network check fails or an exception is caught.
     */
    public final boolean searchObjects(TrashFolderLister lister) {
        try {
            String prefix = getVirtualFolderPath();
            if (!app.checkNetConnection()) {
                String errMsg = "Bucket Explorer could not connect to Amazon S3. There may be a problem" +
                        " with internet connection. Try again.";
                showStatus(errMsg, false);
                return false;
            } else {
                String s;
                if (prefix != null && !prefix.equalsIgnoreCase("")) {
                    // getVirtualFolderPath already ends non-empty paths with "/"; this keeps the
                    // join correct for any other value.
                    if (!prefix.endsWith("/")) {
                        s = prefix + "/" + statusText;
                    } else {
                        s = prefix + statusText;
                    }
                } else {
                    s = statusText;
                }
                showStatus("Search is in progress", false);
                handler.processSearch(lister, s, searchMarker);
            }
            return true;
        } catch (Exception exception) {
            String stackT = LogUtil.stackTraceToString(exception);
            app.removeEntry((new StringBuilder()).append("Exception in Search object Error-")
                    .append(exception.getMessage()).append("Stacktrace ").append(stackT).toString());
            return false;
        }
    }

    /**
     * Next page in full-path view. The prefix is the raw path field text, and the bucket combo
     * selection goes to the lister. A null selection throws, and the catch below only logs it.
     */
    public final void showNextAllObjects() {
        try {
            app.setStatus("Enter in showNextAllObjects ");
            if (app.objectLister != null) {
                app.objectLister.setS3Service(authentication.service);
            }
            if (eventListener.isTaskRunning("Search")) {
                eventListener.stopTask("Search", false);
                navigator.updateIndexLink();
            }
            if (eventListener.isTaskRunning("Versioning")) {
                eventListener.stopTask("Versioning", false);
                navigator.updateIndexLink();
            }
            if (app.objectLister != null) {
                app.objectLister.requestStop();
            }
            if (app.downloadGroup != null && app.downloadGroup.activeCount() > 0) {
                app.downloadGroup.stop();
            }
            if (bucketName != null && !bucketName.equalsIgnoreCase("")) {
                if (queueOnly) {
                    TrashFolderLister lister = new TrashFolderLister(authentication.service, true);
                    ItemMoveTask updateTask = new ItemMoveTask(this,
                            eventListener, "Versioning", lister);
                    eventListener.startTask(updateTask);
                } else {
                    if (bucketName != null && !bucketName.equalsIgnoreCase("")) {
                        String prefix = app.pathField.getText().trim();
                        Object selectedObject = app.bucketCombo.getSelectedItem();
                        app.objectLister = new ObjectLister(bucketName, app.tableModel2, app.boxedFlag, prefix, selectedObject.toString());
                        app.objectLister.setMainWindow(app);
                        app.objectLister.setS3Service(authentication.service);
                        app.objectLister.setPriority(7);
                        app.objectLister.parentRowAdded = true;
                        app.objectLister.setPageSize(Long.parseLong(app.pageSize));
                        app.objectLister.setListingMarker(app.listingMarker);
                        app.setStatus("Exit from showNextAllObjects");
                        app.objectLister.start();
                    } else {
                        showSelectBucketMessage();
                    }
                }
            } else {
                showSelectBucketMessage();
            }
        } catch (RuntimeException runtimeexception) {
            String stackT = LogUtil.stackTraceToString(runtimeexception);
            app.removeEntry((new StringBuilder()).append("Exception in showNextAllObjects Error-")
                    .append(runtimeexception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
    }

    /**
     * Acts on the path field according to the browse button label. "Show Full Path" means folder
     * view is active, so the field's folder is listed. Any other label means full-path view, where
     * the field is a flat prefix. On failure, folder view cuts the field back at its last "/", and
     * full-path view clears it.
     */
    public final void onRemotePath() {
        try {
            if (eventListener.isTaskRunning("Search")) {
                eventListener.stopTask("Search", false);
                navigator.updateIndexLink();
            }
            app.setStatus("Enter in remotepathEvent()");
            String buttonLabel = app.browseButton.getText().trim();
            app.aclListingStopped = false;
            if (buttonLabel.equalsIgnoreCase("Show Full Path")) {
                URL imageUrl = MainController.class.getResource("/images/showfullpath.png");
                app.browseButton.setText("Show Full Path");
                app.browseButton.setIcon(new ImageIcon(imageUrl));
                app.browseButton.setToolTipText("Show Full Path");
                app.boxedFlag = false;
                flatListing = false;
                String path = app.pathField.getText().trim();
                if (path == null) {
                    path = "";
                }
                currentPath = path;
                if (!showObjects(currentPath)) {
                    int k = currentPath.lastIndexOf('/');
                    if (k >= 0) {
                        app.pathField.setText(currentPath.substring(0, k));
                    }
                    navigator.updateIndexLink();
                }
            } else {
                String path2 = app.pathField.getText().trim();
                // An empty field becomes null, so no prefix text is passed on.
                if (path2 != null && path2.equalsIgnoreCase("")) {
                    path2 = null;
                }
                flatListing = true;
                app.setRemotePathVisible(true);
                if (!showAllObjects(path2)) {
                    app.pathField.setText("");
                    navigator.updateIndexLink();
                }
            }
            app.setStatus("Exit from remotepathEvent");
        } catch (RuntimeException runtimeexception) {
            String stackT = LogUtil.stackTraceToString(runtimeexception);
            app.removeEntry((new StringBuilder()).append("Exception in remotepathEvent Error-")
                    .append(runtimeexception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
    }

    /**
     * Flat listing under prefix. Unlike showObjects, it also requires checkAuthentication and
     * stops a task named "VersionListing". Returns false when no bucket is selected, the network
     * check fails, or authentication fails. It returns true otherwise, including after a caught
     * exception.
     */
    private boolean showAllObjects(String prefix) {
        try {
            app.setStatus("Enter in showAllObjectAction");
            if (app.objectLister != null) {
                app.objectLister.requestStop();
            }
            if (app.downloadGroup != null && app.downloadGroup.activeCount() > 0) {
                app.downloadGroup.stop();
            }
            if (eventListener.isTaskRunning("Search")) {
                eventListener.stopTask("Search", false);
                navigator.updateIndexLink();
            }
            if (eventListener.isTaskRunning("VersionListing")) {
                eventListener.stopTask("VersionListing", false);
                navigator.updateIndexLink();
            }
            if (bucketName != null && !bucketName.equalsIgnoreCase("")) {
                if (!app.checkNetConnection()) {
                    String msg = "Bucket Explorer could not connect to Amazon S3. There may be a problem" +
                            " with internet connection. Try again.";
                    showStatus(msg, false);
                    return false;
                } else if (app.checkAuthentication()) {
                    LogUtil.clearJXTable(app.objectTable);
                    app.listingMarker = null;
                    app.refreshButton.setVisible(false);
                    app.refreshButton2.setVisible(false);
                    app.contentPanel.setVisible(false);
                    StringBuilder sb = (new StringBuilder()).append("Please wait. File listing is in process: ").append(bucketName).append("/");
                    sb.append(prefix);
                    showStatus(sb.toString(), false);
                    if (busy) {
                        TrashFolderLister lister = new TrashFolderLister(authentication.service);
                        ItemDeleteTask deleteTask = new ItemDeleteTask(this,
                                eventListener, "Search", lister);
                        eventListener.startTask(deleteTask);
                        return true;
                    }
                    if (queueOnly) {
                        TrashFolderLister lister2 = new TrashFolderLister(authentication.service, true);
                        ItemOverwriteTask overwriteTask = new ItemOverwriteTask(this,
                                eventListener, "Versioning", lister2);
                        eventListener.startTask(overwriteTask);
                        return true;
                    }
                    hideVersionColumns(objectTable2);
                    // The cast needs the combo to hold String items.
                    String selectedItem = (String) app.bucketCombo.getSelectedItem();
                    app.objectLister = new ObjectLister(bucketName, app.tableModel2, app.boxedFlag, prefix, selectedItem);
                    app.objectLister.setMainWindow(app);
                    app.objectLister.setS3Service(authentication.service);
                    app.objectLister.parentRowAdded = false;
                    app.objectLister.setPriority(7);
                    app.objectLister.setPageSize(Long.parseLong(app.pageSize));
                    app.objectLister.setListingMarker(app.listingMarker);
                    app.setStatus("Exit from showAllObjectAction");
                    app.objectLister.start();
                    app.setStatus("exit from showAllObjectAction");
                } else {
                    showStatus("Disconnected", false);
                    return false;
                }
            } else {
                showSelectBucketMessage();
                return false;
            }
        } catch (Exception exception) {
            String stackT = LogUtil.stackTraceToString(exception);
            app.removeEntry((new StringBuilder()).append("Exception in showAllObjectAction Error-")
                    .append(exception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
        return true;
    }

    /**
     * Returns the folder typed in this controller's pathField, always ending in "/" when
     * non-empty. It returns "" when pathField is null, flatListing is set, or the field is blank.
     * When allowEdit is set, only the text after the first ":" counts; for example, "x:docs" gives
     * "docs/", and text without ":" gives "".
     */
    public final String getVirtualFolderPath() {
        String s = "";
        String path;
        try {
            app.setStatus("Enter :getVirtualFolderPath (Object Operation Event)");
            if (pathField == null) {
                String msg = "Check connection, may you are not login or your connection has been failed.";
                app.setStatus(msg);
                showStatus(msg, false);
                String s1 = "";
                return s1;
            }
            if (!flatListing && (path = pathField.getText().trim()) != null && !path.equalsIgnoreCase("")) {
                if (!allowEdit) {
                    s = path;
                } else if (path.contains(":")) {
                    int colonIndex = path.indexOf(":");
                    if (colonIndex >= 0) {
                        s = path.substring(colonIndex + 1);
                    } else {
                        s = "";
                    }
                }
                if (!s.equalsIgnoreCase("")) {
                    if (!s.endsWith("/")) {
                        s = (new StringBuilder()).append(s).append("/").toString();
                    }
                }
            }
            app.setStatus("Exit :getVirtualFolderPath (Object Operation Event)");
        } catch (RuntimeException runtimeexception) {
            String stackT = LogUtil.stackTraceToString(runtimeexception);
            app.removeEntry((new StringBuilder()).append("Exception in getVirtualFolderPath (Object Operation Event) Error-")
                    .append(runtimeexception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
        return s;
    }

    /**
     * Toggles between folder view and full-path view, always starting from the bucket root. The
     * table is cleared first, even when no bucket is selected.
     */
    public final void onShowAllButton() {
        try {
            app.setStatus("Enter :buttonShowALLEvent");
            LogUtil.clearJXTable(app.objectTable);
            if (bucketName != null && !bucketName.equalsIgnoreCase("")) {
                String buttonLabel = app.browseButton.getText().trim();
                if (buttonLabel.equalsIgnoreCase("Show Full Path")) {
                    app.cancelButton.setEnabled(false);
                    app.showAllMode = true;
                    app.setRemotePathVisible(app.showAllMode);
                    // listObjects reads app.boxedFlag to choose a flat or folder lister, so it
                    // must be set before listing starts.
                    app.boxedFlag = true;
                    currentPath = "";
                    app.pathField.setText("");
                    flatListing = true;
                    if (busy) {
                        TrashFolderLister lister = new TrashFolderLister(authentication.service);
                        FullPathSearchTask searchTask = new FullPathSearchTask(this,
                                eventListener, "Search", lister);
                        eventListener.startTask(searchTask);
                    } else if (queueOnly) {
                        TrashFolderLister lister2 = new TrashFolderLister(authentication.service, true);
                        FullPathVersioningTask versioningTask = new FullPathVersioningTask(this,
                                eventListener, "Versioning", lister2);
                        eventListener.startTask(versioningTask);
                    } else {
                        // listObjects resets busy and queueOnly, so plain listing is only reached
                        // when neither mode is set.
                        listObjects(bucketName);
                        navigator.updateIndexLink();
                    }
                    // The button now offers the opposite view.
                    URL imageUrl = MainController.class.getResource("/images/folderview.png");
                    app.browseButton.setText("Folder View");
                    app.browseButton.setIcon(new ImageIcon(imageUrl));
                    app.browseButton.setToolTipText("Folder View");
                } else {
                    app.showAllMode = false;
                    app.setRemotePathVisible(app.showAllMode);
                    app.boxedFlag = false;
                    flatListing = false;
                    if (busy) {
                        TrashFolderLister lister = new TrashFolderLister(authentication.service);
                        FolderViewSearchTask searchTask = new FolderViewSearchTask(this,
                                eventListener, "Search", lister);
                        eventListener.startTask(searchTask);
                    } else if(queueOnly) {
                        TrashFolderLister lister2 = new TrashFolderLister(authentication.service, true);
                        FolderViewVersioningTask versioningTask = new FolderViewVersioningTask(this,
                                eventListener, "Versioning", lister2);
                        eventListener.startTask(versioningTask);
                    } else {
                        navigator.updateIndexLink();
                        listObjects(bucketName);
                    }
                    // The path is cleared after the listing starts; listObjects also clears the
                    // field itself.
                    currentPath = "";
                    app.pathField.setText("");
                    URL imageUrl = MainController.class.getResource("/images/showfullpath.png");
                    app.browseButton.setText("Show Full Path");
                    app.browseButton.setIcon(new ImageIcon(imageUrl));
                    app.browseButton.setToolTipText("Show Full Path");
                }
                app.setStatus("Exit :buttonShowALLEvent");
            } else {
                showSelectBucketMessage();
            }
        } catch (Exception exception) {
            String stackT = LogUtil.stackTraceToString(exception);
            app.removeEntry((new StringBuilder()).append("Exception in Event of ShowAll button Error-")
                    .append(exception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
    }

    /**
     * Lists the bucket root from the first page; the parameter shadows the field. It leaves search
     * and versioning modes by clearing busy and queueOnly before anything else. It returns quietly
     * on a null name, when the custom thread flag is set, when the network check fails, or when
     * authentication fails. Early returns skip the exit status line.
     */
    public final void listObjects(String bucketName) {
        try {
            app.setStatus("Enter in listObjects");
            try {
                if (app.objectLister != null) {
                    app.objectLister.requestStop();
                }
                busy = false;
                queueOnly = false;
                if (eventListener.isTaskRunning("Search")) {
                    eventListener.stopTask("Search", false);
                }
                if (eventListener.isTaskRunning("Versioning")) {
                    eventListener.stopTask("Versioning", false);
                }
                if (bucketName == null) {
                    return;
                }
                // The flag is checked both before and after the table is cleared; a set flag stops
                // the listing at either point.
                if (LogUtil.isCustomThreadFlagSet()) {
                    return;
                }
                if (!app.checkNetConnection()) {
                    String msg = "Bucket Explorer could not connect to Amazon S3. There may be a problem" +
                            " with internet connection. Try again.";
                    showStatus(msg, false);
                    return;
                }
                if (!app.checkAuthentication()) {
                    return;
                }
                LogUtil.clearJXTable(app.objectTable);
                if (LogUtil.isCustomThreadFlagSet()) {
                    return;
                }
                hideVersionColumns(objectTable2);
                navigator.updateIndexLink();
                app.listingMarker = null;
                app.refreshButton.setVisible(false);
                app.refreshButton2.setVisible(false);
                app.contentPanel.setVisible(false);
                app.pathField.setText("");
                navigator.updateIndexLink();
                StringBuilder sb = (new StringBuilder()).append("Please wait. File listing of ").append(bucketName);
                showStatus(sb.toString(), false);
                if (!app.boxedFlag) {
                    flatListing = false;
                    app.objectLister = new ObjectLister(bucketName, app.tableModel2);
                } else {
                    flatListing = true;
                    // app.boxedFlag selects the flat lister with an empty prefix.
                    app.objectLister = new ObjectLister(bucketName, app.tableModel2, Boolean.valueOf(true), "");
                }
                app.objectLister.setMainWindow(app);
                app.objectLister.setS3Service(authentication.service);
                app.objectLister.setPriority(7);
                // A cached root listing, when present, replaces the network listing, and the
                // lister just built is then left unstarted.
                if (showCachedListing("root")) {
                    return;
                }
                app.objectLister.parentRowAdded = false;
                app.objectLister.setPageSize(Long.parseLong(app.pageSize));
                app.objectLister.setListingMarker(app.listingMarker);
                app.prefixSelected = false;
                app.objectLister.start();
            } catch (Exception exception) {
                String stackT = LogUtil.stackTraceToString(exception);
                app.removeEntry("Error in listObjects " + exception.getMessage() + "Stacktrace " + stackT);
            }
            app.setStatus("Exit from listObjects");
        } catch (RuntimeException runtimeexception) {
            String stackT = LogUtil.stackTraceToString(runtimeexception);
            app.removeEntry("Exception in listObjects " + runtimeexception.getMessage() + "Stacktrace " + stackT);
        }
    }

    /**
     * Each call starts a new TaskRunnerThread on this controller and returns at once; nothing here
     * checks for one already running.
     */
    public final void processQueue() {
        try {
            app.setStatus("Enter :processQueueEvent");
            TaskRunnerThread thread = new TaskRunnerThread(this);
            thread.start();
            app.setStatus("Exit :processQueueEvent");
        } catch (RuntimeException runtimeexception) {
            String stackT = LogUtil.stackTraceToString(runtimeexception);
            app.removeEntry((new StringBuilder()).append("Exception in processQueueEvent ")
                    .append(runtimeexception.getMessage()).append("Stacktrace ").append(stackT).toString());
        }
    }

}
