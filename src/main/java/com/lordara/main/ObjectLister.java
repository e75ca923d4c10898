/*
 * Runs on its own thread to fill a Swing table model with the objects of one storage bucket,
 * either one folder level at a time or as a flat list of every key under a prefix, and then reads
 * each object's ACL into the same rows. run picks createObjectTable or createAllObjectTable; both
 * page through the service with listObjectChunk or listObjectEntries, which carry the continuation
 * key in priorLastKey and copy it to the main window. fillObjectTable turns the shared
 * currentObjects array into rows and may start a task for ACLs, while fetchObjectAcls,
 * setObjectAcls and getObjectAclOptions later replace the placeholder ACL text. setMainWindow must
 * come before the other calls, since nearly all of them report through it, and requestStop sets a
 * volatile flag that the steps check between calls.
 */
package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.table.DefaultTableModel;

import org.jets3t.service.a.b;
import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import org.w3c.dom.Document;

/**
 *
 * <code>ObjectLister</code>
 * <p/>
 * This class fetches the object tables and acl for object.
 *
 */
public final class ObjectLister extends Thread {

    static final String ERROR_TEXT = "Error-";
    static final String STACK_TEXT = " Stacktrace ";
    /**
     * FOLDER_SIZE is parsed with Long.valueOf to give folder rows a size of 0; FOLDER_TEXT and
     * FILE_TEXT are the column 7 values that getObjectAclOptions, changeACLMessageOnStop and
     * fillObjectTable compare against.
     */
    static final String FOLDER_SIZE = "0";
    static final String FOLDER_TEXT = "Folder";
    static final String FILE_TEXT = "File";
    /**
     * Placeholder put in ACL columns 3 to 5 of file rows; hasPendingAcls, setObjectAcls and
     * changeACLMessageOnStop treat a row as still waiting for its ACL exactly while column 3 holds
     * this text, compared ignoring case.
     */
    static final String READ_ACL = "Reading ACLs from Amazon";
    /**
     * Objects of the chunk being processed by createObjectTable; copied into currentObjects before
     * fillObjectTable runs.
     */
    private org.jets3t.service.c.ab[] objects = null;
    private String formattedSize = "";
    private g_2 s3Service = null;
    /**
     * Input of fillObjectTable and the result list of createAllObjectTable; it is overwritten for
     * each chunk, so a chunk's rows must be filled before the next chunk is read.
     */
    private org.jets3t.service.c.ab[] currentObjects = null;
    String bucketName = "";
    private DefaultTableModel tableModel = null;
    private String prefix = "";
    /**
     * When true run builds the flat listing of createAllObjectTable; otherwise one level with
     * folder rows is listed.
     */
    private boolean recurrsive = false;
    private volatile boolean stopRequested = false;
    /**
     * Continuation key passed to every list request and replaced by the prior last key of each
     * returned chunk; null starts from the first key, and setPriorLastKey sets it to resume a
     * listing.
     */
    private String priorLastKey = null;
    /**
     * Entries requested per listing; up to 1000 is one request, larger values are split into
     * 1000-entry requests plus a remainder.
     */
    private long pageSize = 10;
    /**
     * String flag reloaded from the main window by loadShowAclSetting; only the text "true" in any
     * case enables the ACL columns and ACL fetching, and getObjectAclOptions skips the service
     * when it is "false".
     */
    private String showACL = "true";
    /**
     * Holds whichever ACL getObjectAclOptions fetched last; setObjectAcls and createAllObjectTable
     * pass it to BucketSharingPanel.isBucketShared, and it is null before the first fetch.
     */
    private org.jets3t.service.a.a_2 acl = null;
    /**
     * Read only by createAllObjectTable; the first two constructors leave it null.
     */
    private String delimiter = null;
    /**
     * Set once the "..." parent row is added and never cleared here, so one lister adds at most
     * one parent row even when the listing arrives in several chunks.
     */
    public boolean parentRowAdded = false;
    /**
     * Prefixes turned into folder rows during this listing. fillObjectTable uses it to fold marker
     * objects and prefix objects into those rows instead of adding duplicates. Only
     * createObjectTable resets it.
     */
    private Vector listedKeys = null;
    /**
     * Must be set through setMainWindow before start, setS3Service or requestStop, since each of
     * them reports status through it without a null check.
     */
    MainController mainWindow = null;

    /**
     * Lists one level of the bucket root: prefix stays empty and delimiter null.
     */
    public ObjectLister(String bucketName, DefaultTableModel tableModel) {
        this.bucketName = bucketName;
        this.tableModel = tableModel;
        recurrsive = false;
        stopRequested = false;
    }

    /**
     * The Boolean recurrsive is unboxed into the field, so a null argument throws
     * NullPointerException; the same holds for the next constructor.
     */
    public ObjectLister(String bucketName, DefaultTableModel tableModel, Boolean recurrsive, String prefix) {
        this.bucketName = bucketName;
        this.tableModel = tableModel;
        this.recurrsive = recurrsive;
        this.prefix = prefix;
        stopRequested = false;
    }

    /**
     * Adds the delimiter that createAllObjectTable passes to the flat listing.
     */
    public ObjectLister(String bucket, DefaultTableModel tableModel, Boolean recurrsive, String prefix, String delimiter) {
        this.bucketName = bucket;
        this.tableModel = tableModel;
        this.recurrsive = recurrsive;
        this.prefix = prefix;
        stopRequested = false;
        this.delimiter = delimiter;
    }

    /**
     * Stops the object lister thread by setting the stop flag,
     * which is checked between the listing steps
     */
    public final void requestStop() {
        mainWindow.setStatus("Stop() is invoked");
        // Only the flag changes: a service request already in progress runs to its end, and the
        // listing stops at its next stopRequested check, with the current step returning false.
        stopRequested = true;
        mainWindow.setStatus("Return from Stop()");
    }

    /**
     * Sets the service used for listing
     * @param service service instance to set
     */
    public final void setS3Service(g_2 service) {
        mainWindow.setStatus(" setS3Service() is invoked");
        s3Service = service;
        mainWindow.setStatus("Return from setS3Service()");
    }

    /**
     * set main window instance
     * @param mainWindow MainController instance
     */
    public final void setMainWindow(MainController mainWindow) {
        this.mainWindow = mainWindow;
    }

    /**
     * Loads show ACL preference from configuration
     */
    private void loadShowAclSetting()
    {
        mainWindow.setStatus("getShowACL() is invoked");
        // The preference is read again on each call, so a change in the main window applies to the
        // next listing step or fill.
        showACL = mainWindow.getShowAcl();
        mainWindow.setStatus("Return from getShowACL()");
    }

    /**
     * This method calls createObjectTable or createAllObjectTable func on the
     * basis of users choice, either recurrsive or not
     */
    @Override
    public final void run() {
        boolean listed;
        String changeMessage;

        try {
            mainWindow.setStatus("run() is invoked");

            // The table is marked not ready here and ready again in the finally block, which also
            // runs on the early returns below.
            mainWindow.setTableReady(false);

            if (bucketName == null) {
                mainWindow.setStatus("Return from run()");
                return;
            }
            if (s3Service == null) {

                mainWindow.setStatus("Return from run()");
                return;
            }
            // The progress bar stays indeterminate until the finally block turns it off, whether
            // the listing succeeds, fails or stops.
            mainWindow.showProgressBar(false);
            mainWindow.progressHandler.progressPanel.getProgressBar().setIndeterminate(true);

            if (stopRequested) {
                return;
            }

            // Unless AppConfig.skipOwnerLookup is set, the service is called with the bucket name
            // first; a failure of that call only posts a message and the listing still goes ahead.
            if (AppConfig.skipOwnerLookup == false) {
                try {
                    s3Service.K(bucketName);
                } catch (org.jets3t.service.i ex) {
                    mainWindow.setIntValue("unable to get owner id for bucket " + bucketName, 0);
                }
            }

            // Folder view updates the bookmark button before listing the level; the recursive view
            // lists every key under prefix using the delimiter field.
            if (!recurrsive) {
                mainWindow.updateBookmarkButton();
                listed = createObjectTable(bucketName, tableModel);

            } else {
                listed = createAllObjectTable(bucketName, tableModel);
            }

            mainWindow.splitPane.repaint();

            // Only success posts a message here; failures and empty results post their own
            // messages inside the create methods.
            if (listed == true) {
                mainWindow.setIntValue("Files listing done successfully for " + bucketName, 0);
            }

            mainWindow.setStatus("return from run");

        } catch (RuntimeException ex) {
            // Runtime failures are logged through removeEntry, and the finally block still
            // restores the progress bar and table state.
            changeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception in run " + ex.getMessage() + " Stacktrace " + changeMessage);
        } finally {
            mainWindow.progressHandler.progressPanel.getProgressBar().setIndeterminate(false);
            mainWindow.setTableReady(true);
        }
    }

    /**
     * This method creates the object table for one level of the bucket or of
     * the current prefix, listing the folders first and then the objects.
     *
     * @param bucketName name of which object are to be listed
     * @param tableModel Model for object Table
     * @return boolean false , if failed to fetch objects and true if fetched
     * objects successfully
     */
    private boolean createObjectTable(String bucketName, DefaultTableModel tableModel) {
        String pk;

        final String BLANK_VFOLDER = "Blank virtual folder.";

        try {
            mainWindow.setStatus("createObjectTable is invoked");
            mainWindow.setStatus("Clearing selection of rows at object table at start of creation of table.");
            mainWindow.objectTable.clearSelection();
            mainWindow.setStatus("The selection has been cleared at start of creation table.");
            pk = "";
            // A null model returns false before any column or row is touched.
            if (tableModel == null) {
                return false;
            }

            try {
                if (stopRequested) {
                    return false;
                }

                loadShowAclSetting();

                // ACL columns of the "Object" table are shown or hidden to match showACL before
                // any row is added.
                if (showACL.equalsIgnoreCase("true")) {
                    mainWindow.applyColumnVisibility(true, mainWindow.objectTable, "Object");
                } else {
                    mainWindow.applyColumnVisibility(false, mainWindow.objectTable, "Object");
                }

                if (stopRequested) {
                    return false;
                }

                org.jets3t.service.c.x b = new org.jets3t.service.c.x(bucketName);
                String last = "";
                listedKeys = new Vector();
                // prefixListing selects listing under the current prefix; the else branch lists
                // the bucket root with a null prefix.
                if (mainWindow.prefixListing) {
                    // Add / after the prefix
                    if (prefix != null && !prefix.equalsIgnoreCase("")) {
                        // Ensures the prefix ends with "/": for "photos" the last character is
                        // "s", so prefix becomes "photos/"; an empty prefix stays empty and one
                        // already ending in "/" is unchanged.
                        last = prefix.substring(prefix.length() - 1, prefix.length());
                    }
                    if (last != null && !last.equalsIgnoreCase("") && !last.equalsIgnoreCase("/")) {
                        prefix = prefix + "/";
                    }

                    if (stopRequested) {
                        mainWindow.setStatus(" Returned unsuccessfully from create ObjectTable in case when bStop==true");
                        return false;
                    }
                    mainWindow.setIntValue("Collecting files from " + b.getName() + "...", 0);

                    // Uses "/" as delimiter, so each chunk gives the sub-prefixes of this level as
                    // common prefixes and the keys directly under it as objects; null means the
                    // listing failed and was already reported.
                    org.jets3t.service.StorageObjectsChunk[] list = listObjectChunk(b.getName(), prefix, "/");
                    if (list == null) {
                        return false;
                    }
                    int t = list.length;

                    for (int i = 0; i < t; i++) {
                        if (stopRequested) {
                            return false;
                        }
                        try {
                            String[] pfix = null;
                            pfix = list[i].getCommonPrefixes();
                            // A null common-prefix array or object array ends the whole listing
                            // with false, not just this chunk.
                            if (pfix == null) {
                                return false;
                            }
                            int len1 = pfix.length;

                            if (stopRequested) {
                                return false;
                            }

                            objects = org.jets3t.service.c.ab.a(list[i].getObjects());

                            if (objects == null) {
                                return false;
                            }

                            // No sub-prefixes and no objects means an empty virtual folder: the
                            // message is posted and false returned, so neither the success message
                            // nor the cache entry follows.
                            if (len1 == 0 && objects.length == 0) {
                                mainWindow.setIntValue(BLANK_VFOLDER, 0);
                                return false;
                            }

                            // pk carries the prefix to fillObjectTable so the object whose key
                            // equals the prefix gets no row of its own.
                            pk = prefix;

                            // Example: prefix "photos/" with no sub-prefixes and a single object
                            // whose key is "photos/" counts as the same blank folder.
                            if (len1 == 0 && objects.length == 1 && prefix.equalsIgnoreCase(objects[0].getKey())) {
                                mainWindow.setIntValue(BLANK_VFOLDER, 0);
                                return false;
                            }
                            if (objects.length > 0 || len1 > 0) {

                                // Add Parent Row if any objects or prefix exists in object list
                                if (!(prefix == null || prefix.equalsIgnoreCase(""))) {
                                    // The parent row: column 0 "...", columns 3 to 5 the empty
                                    // selected item of a one-item combo box, column 7 "Folder",
                                    // column 10 "false"; it is added before any folder row, so it
                                    // sits at the top.
                                    if (!parentRowAdded) {
                                        parentRowAdded = true;
                                        Vector v = new Vector();
                                        v.add("...");
                                        v.add("");
                                        v.add("");
                                        for (int j = 3; j < 6; j++) {
                                            javax.swing.JComboBox comboBox = new javax.swing.JComboBox();
                                            comboBox.addItem("");
                                            v.add(comboBox.getSelectedItem());
                                        }
                                        v.add("");
                                        v.add("Folder");
                                        v.add("");
                                        v.add("");
                                        v.add("false");
                                        v.add("");
                                        FileNameCellRenderer renderer = new FileNameCellRenderer((byte) 0);
                                        mainWindow.objectTable.getColumn("File").setCellRenderer(renderer);
                                        SharedBucketRenderer ren = new SharedBucketRenderer();
                                        mainWindow.objectTable.getColumn(9).setCellRenderer(ren);
                                        if (!stopRequested) {
                                            tableModel.addRow(v);
                                        }
                                    }
                                }
                            }

                            // Each common prefix becomes a folder row unless the "File" column
                            // already has a row matching the full prefix, which keeps repeated
                            // listings from adding duplicates.
                            for (int j = 0; j < len1; j++) {
                                if (stopRequested) {
                                    return false;
                                }
                                String key = "";

                                if (stopRequested) {
                                    break;
                                }

                                Vector rowData = new Vector();
                                int existingFileNameColumnIndex = tableModel.findColumn("File");
                                int rowNo = -1;

                                if (existingFileNameColumnIndex >= 0) {
                                    try {
                                        rowNo = LogUtil.findRowIndex(tableModel, existingFileNameColumnIndex, pfix[j]);
                                    } catch (Exception e) {
                                        // If the search throws, rowNo stays -1 and the folder row
                                        // is still added.
                                        mainWindow.setStatus("Unable to search the existing Prefix - " + e.getMessage());
                                    }
                                    if (rowNo >= 0) {
                                        continue;
                                    }
                                }
                                // The full prefix, trailing slash included, is recorded before
                                // trimming; fillObjectTable matches marker and placeholder keys
                                // against these entries.
                                listedKeys.add(pfix[j]);
                                // Only a prefix ending in "/" gets a name; one without the slash
                                // keeps key as the empty string.
                                if (pfix[j].endsWith("/")) {
                                    key = pfix[j].substring(0, pfix[j].length() - 1);
                                }

                                if (stopRequested) {
                                    break;
                                }

                                // Strips the current prefix from the name. Example: prefix
                                // "photos/" and common prefix "photos/2020/" give key
                                // "photos/2020"; the prefix is found at 0 and, since it contains
                                // "/", the name becomes "2020".
                                if ((prefix != null) && (!prefix.equalsIgnoreCase(""))) {
                                    String last1 = prefix.substring(prefix.length() - 1, prefix.length());

                                    if ((key.indexOf(prefix) >= 0)) {
                                        int pos = key.indexOf(prefix);

                                        if (prefix.contains("/")) {
                                            key = key.substring(pos + prefix.length(), key.length());
                                        } else {
                                            key = key.substring(pos + prefix.length() + 1, key.length());
                                        }
                                    }
                                }
                                FileNameCellRenderer renderer = new FileNameCellRenderer((byte) 0);
                                mainWindow.objectTable.getColumn("File").setCellRenderer(renderer);
                                // Folder row layout: column 0 display name, column 7 "Folder",
                                // column 11 "/", the rest blank; setObjectAcls reads columns 7 and
                                // 11, and getObjectAclOptions returns blank permissions for this
                                // type.
                                rowData.add(key);
                                rowData.add("");
                                rowData.add("");
                                rowData.add("");
                                rowData.add("");
                                rowData.add("");
                                rowData.add("");
                                rowData.add("Folder");
                                rowData.add("");
                                rowData.add("");
                                rowData.add("");
                                rowData.add("/");
                                SharedBucketRenderer ren = new SharedBucketRenderer();
                                mainWindow.objectTable.getColumn(9).setCellRenderer(ren);

                                tableModel.addRow(rowData);

                                if (objects.length == 1) {
                                    if (prefix.equalsIgnoreCase(objects[0].getKey())) {
                                    }
                                }
                            }
                            mainWindow.setIntValue("Files have been collected", 0);
                        } catch (ArrayIndexOutOfBoundsException ex) {
                            // An index error inside this chunk is only logged, and the chunk's
                            // objects are still filled below.
                            mainWindow.removeEntry("Array out of index exception while creating object table");
                        } catch (RuntimeException ex) {
                            String changeMessage = LogUtil.stackTraceToString(ex);
                            mainWindow.removeEntry("Error in createObjectTable() of ObjectTable class" + ex.getMessage() + STACK_TEXT + changeMessage);
                            mainWindow.setIntValue("Listing has failed.", 0);
                            mainWindow.setStatus("Returned unsuccessfully from createObjectTable in case of Listing failed");
                            return false;
                        }
                        // fillObjectTable reads the objects from this shared field, so the
                        // assignment must come before the call.
                        currentObjects = objects;
                        if (stopRequested) {
                            return false;
                        }
                        // A false fill ends the listing at once, and later chunks are not read.
                        boolean ret = fillObjectTable(tableModel, false, pk);
                        if (ret == false) {
                            return ret;
                        }
                    }
                } else {
                    if (stopRequested) {
                        mainWindow.setStatus("Returned unsuccessfully from createObjectTable in case when  bStop==true");
                        return false;
                    }
                    mainWindow.setIntValue("Collecting files from " + bucketName + "...", 0);
                    // Root level: null prefix with "/" delimiter; the loop mirrors the prefix
                    // branch but without name stripping or a parent row, and reports an empty
                    // bucket instead of a blank folder.
                    org.jets3t.service.StorageObjectsChunk[] list = listObjectChunk(bucketName, null, "/");
                    if (list == null) {
                        return false;
                    }
                    int t = list.length;

                    for (int i = 0; i < t; i++) {
                        if (stopRequested) {
                            return false;
                        }
                        objects = org.jets3t.service.c.ab.a(list[i].getObjects());
                        if (objects == null) {
                            return false;
                        }
                        String[] pfix = null;
                        pfix = list[i].getCommonPrefixes();

                        if (pfix == null) {
                            return false;
                        }
                        int len1 = pfix.length;
                        if (len1 == 0 && objects.length == 0) {
                            mainWindow.setIntValue(bucketName + " is empty ", 0);
                            return false;
                        }

                        for (int j = 0; j < len1; j++) {
                            if (stopRequested) {
                                return false;
                            }
                            String key = "";
                            if (stopRequested) {
                                break;
                            }
                            int existingFileNameColumnIndex = tableModel.findColumn("File");
                            int rowNo = -1;
                            if (existingFileNameColumnIndex >= 0) {
                                try {
                                    rowNo = LogUtil.findRowIndex(tableModel, existingFileNameColumnIndex, pfix[j]);
                                } catch (Exception e) {
                                    mainWindow.setStatus("Unable to search the existing Prefix - " + e.getMessage());
                                }
                                if (rowNo >= 0) {
                                    continue;
                                }
                            }
                            listedKeys.add(pfix[j]);
                            if (pfix[j].endsWith("/")) {
                                key = pfix[j].substring(0, pfix[j].length() - 1);
                            }
                            Vector rowData = new Vector();
                            FileNameCellRenderer renderer = new FileNameCellRenderer((byte) 0);
                            mainWindow.objectTable.getColumn("File").setCellRenderer(renderer);
                            rowData.add(key);
                            rowData.add("");
                            rowData.add("");
                            rowData.add("");
                            rowData.add("");
                            rowData.add("");
                            rowData.add("");
                            rowData.add("Folder");
                            rowData.add("");
                            rowData.add("");
                            rowData.add("");
                            rowData.add("/");
                            SharedBucketRenderer ren = new SharedBucketRenderer();
                            mainWindow.objectTable.getColumn(9).setCellRenderer(ren);

                            if (stopRequested) {
                                return false;
                            }
                            tableModel.addRow(rowData);
                        }
                        mainWindow.objectTable.revalidate();
                        mainWindow.objectTable.repaint();
                        mainWindow.objectTable.updateUI();
                        currentObjects = objects;

                        // A chunk with only common prefixes skips fillObjectTable; pk is "" here,
                        // so no object key is skipped.
                        if (this.currentObjects.length != 0) {
                            boolean ret = fillObjectTable(tableModel, false, "");
                            if (ret == false) {
                                return ret;
                            }
                        }
                        mainWindow.setIntValue("Files have been collected.", 0);
                    }
                }
                mainWindow.setStatus("In createObjectTable, Object information are added in Objecttable");
                mainWindow.setStatus("In createObjectTable, ObjecttableModel is set");
                mainWindow.setStatus("Clearing selection of rows at object table at end of creation of table.");
                mainWindow.objectTable.clearSelection();
                mainWindow.setStatus("The selection has been cleared at end of creation table.");

                if (stopRequested) {
                    mainWindow.setStatus("Returned unsuccessfully from createObjectTable in case when bStop==true");
                    return false;
                }
                // lastListingKey is set by the list methods and stays non-null while the service
                // reports more entries after this page; the refresh controls are shown only then.
                if (mainWindow.lastListingKey == null) {
                    mainWindow.refreshButton.setVisible(false);
                    mainWindow.contentPanel.setVisible(false);

                } else {
                    mainWindow.refreshButton.setVisible(true);
                    mainWindow.refreshButton2.setVisible(true);
                    mainWindow.contentPanel.setVisible(true);
                }
                // Save the listing of this path so it can be shown again later
                String listPath = prefix;
                if (!recurrsive && listPath != null) {
                    // Cache key: an empty prefix or "root" maps to "root"; for prefix "photos/"
                    // the rows are stored under "photos/" and the continuation key under
                    // "photos/_priorlastkey", which is removed when no key remains so no stale key
                    // is restored with the rows.
                    if (listPath.equalsIgnoreCase("") || listPath.equalsIgnoreCase("root")) {
                        listPath = "root";
                    }

                    Vector dataVector = mainWindow.tableModel2.getDataVector();
                    // The whole data vector of mainWindow.tableModel2 is serialized to Base64; a
                    // null result skips caching for this path.
                    String bk = LogUtil.serializeToBase64(dataVector);
                    if (bk != null) {
                        String lk = mainWindow.lastListingKey;
                        if (lk != null) {
                            mainWindow.objectListing.cachedListings.put(listPath + "_" + "priorlastkey", lk);
                        } else {
                            mainWindow.objectListing.cachedListings.remove(listPath + "_" + "priorlastkey");
                        }
                        mainWindow.objectListing.cachedListings.put(listPath, bk);
                        mainWindow.setIntValue("Saved object list for main panel listing  for the path " + listPath, false, 0);
                        mainWindow.setStatus("ObjectTable class : Exit from set Saved object table status for objectlisting for " + listPath);
                    }
                }
                mainWindow.setStatus("Returned successfully from createObjectTable in case when bStop==false");
                return true;
            } catch (Exception ex) {
                // Checked exceptions from the steps above end here; the progress bar is reset as
                // well and false is returned.
                String changeMessage = LogUtil.stackTraceToString(ex);
                mainWindow.removeEntry("Error in createObjectTable of ObjectTable class" + ex.getMessage() + STACK_TEXT + changeMessage);
                mainWindow.setIntValue("Listing has failed.", 0);
                mainWindow.progressHandler.progressPanel.getProgressBar().setIndeterminate(false);
                mainWindow.setStatus("Returned unsuccessfully from createObjectTable in case when Listing has been failed");
                return false;
            }
        } catch (Exception ex) {
            // Catches failures from the selection clearing and status calls that run before the
            // inner try.
            String changeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception in createObjectTable " + ERROR_TEXT + ex.getMessage() + STACK_TEXT + changeMessage);
            return false;
        }
    }

    /**
     * Adds a row for each entry of the currentObjects field, which the caller must assign first,
     * below the folder rows already in the model. It then starts a TableRowsTask for the names
     * it added when showACL is "true". A non-empty pk names a key that gets no row. Returns false
     * when currentObjects is null, on stop, or when choosing the row type fails.
     */
    private boolean fillObjectTable(DefaultTableModel tableModel, boolean recurrsive, String pk) {
        String folderText;
        String suffix;
        FileNameCellRenderer ren;

        try {
            if (currentObjects == null) {
                mainWindow.setStatus("Returned unsuccessfully from createObjectTable in case when  myobjects==null");
                return false;
            }
            if (stopRequested) {
                mainWindow.setStatus("Returned unsuccessfully from createObjectTable in case when  bStop==true");
                return false;
            }
            int t = currentObjects.length;
            mainWindow.setStatus("In createObjectTable() ,file counting is done");
            // keyAndKey collects the display names of the rows actually added and is what
            // TableRowsTask receives.
            Vector keyWithFullKey = new Vector();
            Vector keyAndKey = new Vector();
            Date date = null;

            for (int i = 0; i < t; i++) {
                if (stopRequested) {
                    return false;
                }

                folderText = "";
                Vector rowData = new Vector();
                String key = currentObjects[i].getKey();
                // A key matching pk, ignoring case, is skipped; with pk null or "" nothing is
                // skipped.
                if (pk != null && !pk.equalsIgnoreCase("")) {
                    if (pk.equalsIgnoreCase(key)) {
                        continue;
                    }
                }
                // Marker "photos/2020_$folder$" gives folderKey "photos/2020"; if "photos/2020/"
                // was listed as a prefix, the part after the last slash, "2020", is searched in
                // column 0, and that row gets the marker's date in column 2 and the suffix in
                // column 12. The marker is dropped only when that row is found; otherwise it falls
                // through and becomes a row of its own.
                if (key.endsWith("_$folder$")) {
                    int pos = key.indexOf("_$folder$");
                    if (stopRequested) {
                        break;
                    }
                    if (pos != -1) {
                        String folderKey = key.substring(0, pos);
                        // A folder marker of an already listed prefix only updates that prefix's row
                        if (listedKeys.contains(folderKey + '/')) {
                            int pos1 = folderKey.lastIndexOf('/');
                            if (pos1 != -1) {
                                folderKey = folderKey.substring(pos1 + 1, folderKey.length());
                            }
                            // If the search throws, r2 stays 0, so row 0 is the row updated.
                            int r2 = 0;
                            try {
                                r2 = LogUtil.findRowIndex(tableModel, 0, folderKey);
                            } catch (ArrayIndexOutOfBoundsException ce) {
                                mainWindow.setStatus("Exception while searching row number " + ce.toString());
                            }

                            if (stopRequested) {
                                break;
                            }
                            if (r2 != -1) {
                                try {
                                    tableModel.setValueAt(currentObjects[i].getLastModifiedDate(), r2, 2);
                                } catch (ArrayIndexOutOfBoundsException ce) {
                                    mainWindow.setStatus("Exception caught while setting value to table model." + ce.toString());
                                }
                            }
                            suffix = "_$folder$";
                            if (r2 != -1) {
                                try {
                                    tableModel.setValueAt(suffix, r2, 12);
                                } catch (ArrayIndexOutOfBoundsException ce) {
                                    mainWindow.setStatus("Exception caught while set value to table model." + ce.toString());
                                }
                                continue;
                            }
                        }
                    }
                } else if (listedKeys.contains(key)) {
                    // An object whose key equals a listed prefix, such as "photos/2020/", never
                    // gets a row; at most its date is copied into the row found by that key in
                    // column 0.
                    int row = 0;
                    try {

                        row = LogUtil.findRowIndex(tableModel, 0, key);
                    } catch (ArrayIndexOutOfBoundsException ce) {
                        mainWindow.setStatus("Exception caught while search row number " + ce.toString());
                    }
                    if (stopRequested) {
                        break;
                    }
                    if (row != -1) {
                        try {
                            tableModel.setValueAt(currentObjects[i].getLastModifiedDate(), row, 2);
                        } catch (ArrayIndexOutOfBoundsException ce) {
                            mainWindow.setStatus("Exception caught while setting value to default table model." + ce.toString());
                        }
                    }
                    continue;
                }
                String cType = currentObjects[i].getContentType();
                String aKey = key;
                suffix = "";

                // Markers not merged above keep their name without "_$folder$" and store the
                // suffix in column 12.
                if (key.endsWith("_$folder$")) {
                    int lastOccurrence = key.lastIndexOf("_$folder$");
                    key = key.substring(0, lastOccurrence);
                    suffix = "_$folder$";
                }

                if (key != null) {
                    if (prefix != null) {
                        if (!prefix.equalsIgnoreCase("")) {

                            // Name derivation: with prefix "photos/", key "photos/2020/a.jpg"
                            // becomes "2020/a.jpg", and the block below drops a leading slash and
                            // cuts at the first "/", giving "2020"; "photos/a.jpg" gives "a.jpg".
                            // With prefix "photos" the separator after it is skipped too, so
                            // "photos/a.jpg" still gives "a.jpg".
                            int pos = key.indexOf(prefix);

                            if (pos >= 0) {
                                if (prefix.endsWith("/")) {
                                    key = key.substring(prefix.length(), key.length());
                                } else {
                                    key = key.substring(prefix.length() + 1, key.length());
                                }
                            }
                        }
                    }

                    if (key.contains("/")) {
                        int firstOccur = key.indexOf('/');
                        if (firstOccur == 0) {
                            key = key.substring(1, key.length());
                        }

                        firstOccur = key.indexOf('/');
                        if (firstOccur != -1) {
                            key = key.substring(0, firstOccur);
                        }
                    }
                    try {

                        // Content type "application/x-directory" makes a Folder row, any other
                        // content type a File row. Without a content type, a name cut from a
                        // deeper key is a Folder: for "photos/2020/a.jpg" the name "2020" differs
                        // from getKeyFrom's "a.jpg", while "photos/a.jpg" gives "a.jpg" both ways
                        // and so a File; an unchanged key is a File.
                        if (cType != null) {

                            if (cType.equalsIgnoreCase("application/x-directory")) {
                                ren = new FileNameCellRenderer((byte) 0);
                                folderText = "Folder";
                                mainWindow.objectTable.getColumn("File").setCellRenderer(ren);

                            } else {
                                ren = new FileNameCellRenderer((byte) 0);
                                folderText = FILE_TEXT;
                                mainWindow.objectTable.getColumn("File").setCellRenderer(ren);
                            }
                        } else {
                            if (!aKey.equalsIgnoreCase(key)) {
                                String keyFrom = getKeyFrom(aKey);
                                if (!keyFrom.equalsIgnoreCase(key)) {
                                    ren = new FileNameCellRenderer((byte) 0);
                                    folderText = FOLDER_TEXT;
                                    mainWindow.objectTable.getColumn("File").setCellRenderer(ren);

                                } else {
                                    ren = new FileNameCellRenderer((byte) 0);
                                    folderText = FILE_TEXT;
                                    mainWindow.objectTable.getColumn("File").setCellRenderer(ren);
                                }
                            } else {
                                ren = new FileNameCellRenderer((byte) 0);
                                folderText = FILE_TEXT;
                                mainWindow.objectTable.getColumn("File").setCellRenderer(ren);
                            }
                        }
                    } catch (Exception ex) {
                        // A failure while choosing the row type ends the whole fill with false.
                        String changeMessage = LogUtil.stackTraceToString(ex);
                        mainWindow.removeEntry("Error in  createObjectTable of ObjectTable class" + ex.getMessage() + STACK_TEXT + changeMessage);
                        mainWindow.setIntValue("Listing has been failed.", 0);
                        mainWindow.setStatus("Returned unsuccessfully from createObjectTable in case when Listing has been failed");
                        return false;
                    }

                    if (stopRequested) {
                        break;
                    }

                    rowData.add(key);
                    keyWithFullKey.add(aKey);
                    // The content length is boxed as Long; formattedSize is the readable size
                    // shown for files only.
                    Long size = currentObjects[i].getContentLength();
                    formattedSize = LogUtil.formatBytes(Double.valueOf(size.doubleValue()));
                    date = currentObjects[i].getLastModifiedDate();

                    // File rows get size, date and READ_ACL in columns 1 to 5, which marks them
                    // for ACL fetching; folder rows keep the date but blank the size and ACL
                    // columns, so hasPendingAcls never waits on them.
                    if (folderText.equalsIgnoreCase(FILE_TEXT)) {
                        rowData.add(formattedSize);
                        rowData.add(date);
                        rowData.add(READ_ACL);
                        rowData.add(READ_ACL);
                        rowData.add(READ_ACL);
                    } else {
                        size = Long.valueOf(FOLDER_SIZE);
                        if (stopRequested) {
                            break;
                        }
                        formattedSize = LogUtil.formatBytes(Double.valueOf(size.doubleValue()));
                        rowData.add("");
                        rowData.add(date);
                        rowData.add("");
                        rowData.add("");
                        rowData.add("");
                    }
                    if (stopRequested) {
                        break;
                    }
                    // Columns 6 and 8 hold the raw size (0 for folders), column 7 the type, column
                    // 10 "false", column 11 the full key later used as the ACL object name, column
                    // 12 the marker suffix and column 16 the storage class.
                    rowData.add(size);
                    rowData.add(folderText);
                    rowData.add(size);

                    if (stopRequested) {
                        break;
                    }
                    rowData.add("");
                    rowData.add("false");

                    rowData.add(aKey);
                    rowData.add(suffix);
                    rowData.add("");
                    rowData.add("");
                    rowData.add("");
                    rowData.add(currentObjects[i].getStorageClass());
                    SharedBucketRenderer ren2 = new SharedBucketRenderer();
                    mainWindow.objectTable.getColumn(9).setCellRenderer(ren2);
                    tableModel.addRow(rowData);
                    keyAndKey.add(key);
                }
            }

            // ACL fetching starts only after all rows of this chunk are added; showACL is reloaded
            // first so a change made during the fill applies.
            loadShowAclSetting();
            if (showACL.equalsIgnoreCase("true")) {
                TableRowsTask v = new TableRowsTask(this, mainWindow.taskContext, "FetchAcl", keyAndKey, tableModel);
                v.start();
            }
            mainWindow.setStatus("Return From fillObjectTable event");
            return true;
        } catch (Exception ex) {
            String changeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception in showing values in Object table " + ERROR_TEXT + ex.getMessage() + STACK_TEXT + changeMessage);
            return false;
        }
    }

    /**
     * This method is used to fetch ACL for current objects. It fetches the ACL
     * only for rows that still show the pending ACL status and repeats until
     * no such row is left.
     *
     * @param bucketName name of bucket which is selected
     * @param tableModel Model of object table
     */
    public final void fetchObjectAcls(String bucketName, DefaultTableModel tableModel) {
        try {
            mainWindow.setIntValue("Started reading ACLs from Amazon.", 0);
            // The stop button is hidden when the listing serves a transfer panel side (allowDelete). Otherwise it is shown only if
            // the ACL listing has not already been stopped.
            if (mainWindow.objectListing.allowDelete) {
                mainWindow.stopAclsButton.setVisible(false);
            } else if (!mainWindow.aclListingStopped) {
                mainWindow.stopAclsButton.setVisible(true);
            }
            mainWindow.setStatus("enter : Fetching Object ACL Event");

            if (tableModel == null) {
                mainWindow.setStatus("Can not fetch object acl, table model is found null");
                return;
            }
            // Each pass walks every row of mainWindow.tableModel2 by its column-0 name: once
            // aclListingStopped is set, pending rows get their cancel text, otherwise
            // setObjectAcls fills them. Passes repeat until hasPendingAcls finds no column-3
            // READ_ACL or stopRequested is set.
            do {
                for (int k2 = 0; k2 < mainWindow.tableModel2.getRowCount(); k2++) {
                    String key = null;
                    key = (String) mainWindow.tableModel2.getValueAt(k2, 0);
                    if (key != null) {

                        if (mainWindow.aclListingStopped) {
                            changeACLMessageOnStop(tableModel, key);
                        }

                        // The flag is read twice, so a stop arriving between the checks skips the
                        // fetch and the row is cancelled on the next pass.
                        if (!mainWindow.aclListingStopped) {
                            setObjectAcls(key, bucketName, tableModel);
                        }
                    }
                }
            } while (hasPendingAcls());
            // The stop button is hidden once no ACL remains pending.
            mainWindow.stopAclsButton.setVisible(false);
            mainWindow.setIntValue("Reading ACLs from Amazon has been completed.", 0);
            mainWindow.setStatus("Exit From Fetching Object ACL Event");
        } catch (RuntimeException ex) {
            String changeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception in fetchObjectAcls " + ERROR_TEXT + ex.getMessage() + STACK_TEXT + changeMessage);
        }

    }

    /**
     * Replaces the READ_ACL placeholder of one row so it stops counting as pending: file rows get
     * "ACL read cancelled" in columns 3 to 5, other rows blanks. Rows not found by name in column
     * 0, or whose column 3 is not READ_ACL, are left alone.
     */
    private void changeACLMessageOnStop(DefaultTableModel table, String objectName) {
        // change text message of acl row
        try {
            mainWindow.setStatus("Enter : Change ACL Message Event for object name " + objectName);
            if (table == null) {
                mainWindow.setStatus("Table model found null");

            } else {
                int rowIndex = -1;
                rowIndex = LogUtil.findRowIndex(table, 0, objectName);
                if (rowIndex == -1) {
                    return;
                }

                String aclStatusText = null;
                Object currentObval = null;

                try {
                    currentObval = mainWindow.tableModel2.getValueAt(rowIndex, 3);
                } catch (ArrayIndexOutOfBoundsException ce) {
                    mainWindow.setStatus("Exception caught while getting value from table " + ce.getMessage());
                }

                if (currentObval instanceof String) {
                    aclStatusText = (String) currentObval;
                }
                if (aclStatusText != null && !aclStatusText.equalsIgnoreCase("")) {
                    if (!aclStatusText.equalsIgnoreCase(READ_ACL)) {
                        return;
                    }
                } else {
                    return;
                }

                String type = null;
                try {
                    // If reading column 7 throws, type stays null and the row is blanked like a
                    // non-file row.
                    type = (String) table.getValueAt(rowIndex, 7);
                } catch (ArrayIndexOutOfBoundsException ce) {
                    mainWindow.setStatus("Exception caught while getting value from table " + ce.getMessage());
                }

                String changeMessage = "";
                if (type != null && type.equalsIgnoreCase(FILE_TEXT)) {
                    changeMessage = "ACL read cancelled";
                } else {
                    changeMessage = "";
                }
                for (int k = 3; k < 6; k++) {
                    try {
                        table.setValueAt(changeMessage, rowIndex, k);
                    } catch (ArrayIndexOutOfBoundsException ce) {
                        mainWindow.setStatus("Exception caught while setting value from table " + ce.getMessage());
                    }
                }
                mainWindow.setStatus("Exit from Change ACL Message Event");
            }
        } catch (Exception ex) {
            String changeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception in changeAClMessage " + ERROR_TEXT + ex.getMessage() + STACK_TEXT + changeMessage);
        }
    }

    /**
     * This method fetch object ACL for single object only.
     *
     * @param objectKey name of object
     * @param bucketName name of bucket
     * @param tableModel Model of object table
     */
    private void setObjectAcls(String objectKey, String bucketName, DefaultTableModel tableModel) {
        String type = null;
        Object rowObj = null;
        try {
            mainWindow.setStatus("Enter : Set Object ACL Event");
            int rowIndex = -1;
            rowIndex = LogUtil.findRowIndex(tableModel, 0, objectKey);

            if (rowIndex == -1) {
                return;
            }
            if (mainWindow.aclListingStopped) {
                return;
            }
            String currentAcl = null;
            try {
                rowObj = mainWindow.tableModel2.getValueAt(rowIndex, 3);
            } catch (ArrayIndexOutOfBoundsException ce) {
                mainWindow.setStatus("Exception caught while getting value from table " + ce.getMessage());
            }
            if (rowObj instanceof String) {
                currentAcl = (String) rowObj;
            }

            // Only rows still showing READ_ACL are fetched, so repeated passes of fetchObjectAcls
            // request each object once.
            if (currentAcl == null || currentAcl.equalsIgnoreCase("") || !currentAcl.equalsIgnoreCase(READ_ACL)) {
                return;
            }
            try {
                // Column 11 holds the full object key for file rows and "/" for folder rows; it is
                // the name passed to getObjectAclOptions, while column 0 holds only the display
                // name.
                rowObj = tableModel.getValueAt(rowIndex, 11);
            } catch (ArrayIndexOutOfBoundsException ce) {
                mainWindow.setStatus("Exception caught while getting value from table " + ce.getMessage());
            }

            String ownr = null;
            if (rowObj instanceof String) {
                ownr = (String) rowObj;
            }

            try {
                type = tableModel.getValueAt(rowIndex, 7).toString();
            } catch (ArrayIndexOutOfBoundsException ce) {
                mainWindow.setStatus("Exception caught while getting value from table " + ce.getMessage());
            }
            ArrayList a1 = null;
            try {
                if (mainWindow.aclListingStopped) {
                    return;
                }
                if (type != null && ownr != null) {
                    a1 = getObjectAclOptions(bucketName, ownr, type);
                }
            } catch (Exception ex) {
                String changeMessage = LogUtil.stackTraceToString(ex);
                mainWindow.removeEntry("Error in  createObjectTable of ObjectTable class" + ex.getMessage() + STACK_TEXT + changeMessage);
                mainWindow.setIntValue("Listing has been failed.", 0);
                mainWindow.setStatus("Returned unsuccessfully from createObjectTable in case when Listing has been failed");
                return;
            }
            // null means the listing was stopped, and the row keeps READ_ACL.
            if (a1 == null) {
                return;
            }

            JComboBox aclList = null;
            int acl = 3;
            int size = a1.size();

            // The three lists fill columns 3, 4 and 5 in order (owner, all users, authenticated
            // users); a one-item list is stored as its plain value, a longer one as a JComboBox of
            // its permissions.
            for (int i = 0; i < size; i++) {
                if (mainWindow.aclListingStopped) {
                    break;
                }
                Vector vec = (Vector) a1.get(i);
                aclList = new JComboBox(vec);
                if (mainWindow.aclListingStopped) {
                    return;
                }
                if (aclList.getItemCount() == 1) {
                    try {
                        tableModel.setValueAt(aclList.getSelectedItem(), rowIndex, acl);
                    } catch (ArrayIndexOutOfBoundsException ce) {
                        mainWindow.setStatus("Exception caught while setting value from table " + ce.getMessage());
                    }
                } else {
                    try {
                        tableModel.setValueAt(aclList, rowIndex, acl);
                    } catch (ArrayIndexOutOfBoundsException ce) {
                        mainWindow.setStatus("Exception caught while setting value from table " + ce.getMessage());
                    }
                }
                acl = acl + 1;
            }
            // isBucketShared receives the acl field, that is the ACL last fetched by
            // getObjectAclOptions.
            BucketSharingPanel panel = new BucketSharingPanel();
            panel.setFrame(mainWindow);
            panel.setService(s3Service);
            boolean flag = false;

            if (showACL.equalsIgnoreCase("true")) {
                flag = panel.isBucketShared(this.acl);
            }
            if (mainWindow.aclListingStopped) {
                return;
            }
            // Shared rows get " " in column 9 and "true" in column 10, others "" and "false", the
            // same layout createAllObjectTable writes.
            if (flag) {
                try {
                    mainWindow.tableModel2.setValueAt(" ", rowIndex, 9);
                } catch (ArrayIndexOutOfBoundsException ce) {
                    mainWindow.setStatus("Exception caught while setting value from table " + ce.getMessage());
                }
                try {
                    mainWindow.tableModel2.setValueAt("true", rowIndex, 10);
                } catch (ArrayIndexOutOfBoundsException ce) {
                    mainWindow.setStatus("Exception caught while setting value from table " + ce.getMessage());
                }
            } else {
                try {
                    mainWindow.tableModel2.setValueAt("", rowIndex, 9);
                } catch (ArrayIndexOutOfBoundsException ce) {
                    mainWindow.setStatus("Exception caught while setting value from table " + ce.getMessage());
                }
                try {
                    mainWindow.tableModel2.setValueAt("false", rowIndex, 10);
                } catch (ArrayIndexOutOfBoundsException ce) {
                    mainWindow.setStatus("Exception caught while setting value from table " + ce.getMessage());
                }
            }
            mainWindow.setStatus("Exit from Set Object ACL  Event");
        } catch (Exception ex) {
            String changeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception in setObjectAcls " + ERROR_TEXT + ex.getMessage() + STACK_TEXT + changeMessage);
        }
    }

    /**
     * checks for the pending ACls in table
     *
     * @return true if any row still waits for its ACL otherwise false
     */
    private boolean hasPendingAcls() {
        boolean pendingacl = false;
        mainWindow.setStatus("Enter : is pending ACL  Event");
        try {
            for (int k = 0; k < mainWindow.tableModel2.getRowCount(); k++) {
                if (stopRequested) {
                    break;
                }
                String status = null;
                Object obj = null;
                try {
                    obj = mainWindow.tableModel2.getValueAt(k, 3);
                    // String.valueOf turns a null cell into "null", so empty cells never count as
                    // pending.
                    status = String.valueOf(obj);
                } catch (ArrayIndexOutOfBoundsException ce) {
                    mainWindow.setStatus("Exception caught while getting value from table for pending ACL " + ce.getMessage());
                    continue;
                }
                if (stopRequested) {
                    break;
                }
                if (status.equalsIgnoreCase(READ_ACL)) {
                    pendingacl = true;
                    break;
                }
            }
            mainWindow.setStatus("Exit from is pending  ACL  Event");
        } catch (RuntimeException ex) {
            String changeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Error in getting pending Object Acls: " + ex.getMessage() + STACK_TEXT + changeMessage);
        }
        return pendingacl;
    }

    /**
     * Returns the text after the last "/": "photos/a.jpg" gives "a.jpg", "photos/2020/" gives "",
     * and a key with no slash, null or empty gives "". fillObjectTable compares it with the
     * derived display name to tell files from folders.
     */
    private String getKeyFrom(String pkfx) {
        String key = "";
        try {
            if ((pkfx != null) && (!pkfx.equalsIgnoreCase(""))) {
                if (pkfx.indexOf('/') >= 0) {
                    int occurence = pkfx.lastIndexOf('/');
                    key = pkfx.substring(occurence + 1, pkfx.length());
                }
            }

        } catch (RuntimeException ex) {
            String changeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception in getKeyFrom " + ERROR_TEXT + ex.getMessage() + STACK_TEXT + changeMessage);
        }
        return key;
    }

    /**
     * This method creates object table with all objects under the prefix
     *
     * @param bucketName name of object which are to be listed
     * @param tableModel Model of object table
     * @return true if create successful otherwise false
     */
    private boolean createAllObjectTable(String bucketName, DefaultTableModel tableModel) {
        String changeMessage;
        try {
            mainWindow.setStatus("Clearing selection of rows at object table at start of creation of table for all.");
            mainWindow.objectTable.clearSelection();
            mainWindow.setStatus("The selection has been cleared at start of creation table for all.");
            loadShowAclSetting();

            if (stopRequested) {
                return false;
            }

            if (showACL.equalsIgnoreCase("true")) {
                mainWindow.applyColumnVisibility(true, mainWindow.objectTable, "Object");
            } else {
                mainWindow.applyColumnVisibility(false, mainWindow.objectTable, "Object");
            }
            mainWindow.setStatus("Enter in CreateObjectTable");

            if (stopRequested) {
                return false;
            }
            mainWindow.setIntValue("Collecting file(s) from " + bucketName + "...", 0);

            // Flat listing under prefix with the delimiter field; the result replaces
            // currentObjects, and null means the failure was already reported.
            currentObjects = listObjectEntries(bucketName, prefix, delimiter);
            mainWindow.setIntValue("Collecting file(s) from " + bucketName + " completed", 0);

            if (stopRequested) {
                return false;
            }
            if (currentObjects == null) {
                return false;
            }
            int t = currentObjects.length;
            try {
                // An empty result reports the bucket as empty and returns false, even when a
                // prefix narrowed the listing.
                if (t == 0) {
                    mainWindow.setStatus("Return from CreateObjectTable when Bucket is empty");
                    mainWindow.setIntValue(bucketName + " is empty.", 0);
                    return false;
                }

            } catch (RuntimeException ex) {
                changeMessage = LogUtil.stackTraceToString(ex);
                mainWindow.removeEntry("Error in createObjectTableForAll " + ex.getMessage() + STACK_TEXT + changeMessage);
                mainWindow.setIntValue("Listing has failed.", 0);
            }

            mainWindow.setStatus("File Counting is done");
            Vector vec = new Vector();
            Vector keyWithFullKey = new Vector();
            for (int i = 0; i < t; i++) {
                if (stopRequested) {
                    return false;
                }
                Vector rowData = new Vector();
                String key = "";
                key = currentObjects[i].getKey();

                if (key != null) {
                    FileNameCellRenderer renderer = new FileNameCellRenderer((byte) 0);
                    mainWindow.objectTable.getColumn("File").setCellRenderer(renderer);

                    // vec keeps the keys already added, so a repeated key gives a single row.
                    if (!vec.contains(key)) {
                        // Every entry becomes a File row named by its full key: column 1 formatted
                        // size, 2 date, 3 to 5 READ_ACL, 6 and 8 raw size, 7 File, 9 and 10 shared
                        // state, 11 and 12 the key again.
                        rowData.add(key);
                        vec.add(key);
                        Long sz = currentObjects[i].getContentLength();
                        formattedSize = LogUtil.formatBytes(Double.valueOf(sz.doubleValue()));

                        rowData.add(formattedSize);
                        Date dt = currentObjects[i].getLastModifiedDate();
                        rowData.add(dt);
                        if (stopRequested) {
                            break;
                        }
                        rowData.add(READ_ACL);
                        rowData.add(READ_ACL);

                        rowData.add(READ_ACL);
                        rowData.add(sz);
                        rowData.add(FILE_TEXT);
                        rowData.add(sz);

                        boolean flag = false;
                        BucketSharingPanel panel = new BucketSharingPanel();
                        panel.setFrame(mainWindow);
                        panel.setService(s3Service);

                        // The acl field is not updated inside this loop, so every row of this
                        // listing gets the same shared state.
                        if (showACL.equalsIgnoreCase("true")) {
                            flag = panel.isBucketShared(acl);
                        }
                        if (flag) {
                            rowData.add(" ");
                            rowData.add("true");
                        } else {
                            rowData.add("");
                            rowData.add("false");
                        }
                        rowData.add(key);
                        rowData.add(key);
                        SharedBucketRenderer ren = new SharedBucketRenderer();
                        mainWindow.objectTable.getColumn("").setCellRenderer(ren);

                        try {
                            tableModel.addRow(rowData);
                        } catch (ArrayIndexOutOfBoundsException ce) {
                            mainWindow.setStatus("The  table model is auto of index");
                        }
                        keyWithFullKey.add(key);
                    }
                }
            }
            loadShowAclSetting();

            if (showACL.equalsIgnoreCase("true")) {
                // Full keys go to NamedTableRowsTask here, together with the bucket name, whereas
                // fillObjectTable passes display names to TableRowsTask.
                NamedTableRowsTask v = new NamedTableRowsTask(this, mainWindow.taskContext, "FetchAcl", keyWithFullKey, bucketName, tableModel);
                v.start();
            }
            mainWindow.setStatus("File information are added in Objecttable");

            mainWindow.setStatus("Return from createObjectTable");

            mainWindow.setStatus("Clearing selection of rows at object table at end of creation of table for all.");
            mainWindow.objectTable.clearSelection();
            mainWindow.setStatus("The selection has been cleared at end of creation table for all.");

            if (stopRequested) {
                return false;
            }

            if (mainWindow.lastListingKey == null) {
                mainWindow.refreshButton.setVisible(false);
                mainWindow.contentPanel.setVisible(false);
            } else {
                mainWindow.refreshButton.setVisible(true);
                mainWindow.refreshButton2.setVisible(true);
                mainWindow.contentPanel.setVisible(true);
            }
        } catch (Exception ex) {
            changeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception in createObjectTableForAll " + ex.getMessage() + STACK_TEXT + changeMessage);
            mainWindow.setIntValue("Listing has failed.", 0);
            return false;
        }
        return true;
    }

    /**
     * setPriorLastKey this method set the prior last key for another session of
     * fetching objects in background operation from service
     *
     * @param pl last key of objects list
     */
    public final void setPriorLastKey(String pl) {
        try {
            // Set before start to resume a listing; each list request afterwards replaces the
            // value.
            priorLastKey = pl;
        } catch (RuntimeException ex) {
            String changeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry(" Exception in setPriorLastKey " + ERROR_TEXT + ex.getMessage() + STACK_TEXT + changeMessage);
        }
    }

    /**
     * sets the maximum number of objects fetched in one listing
     *
     * @param pg pagesize for number of objects
     */
    public final void setPageSize(long pg) {
        pageSize = pg;
    }

    /**
     * This method fetch chunk of Object lists from amazon server. Up to 1000
     * objects are fetched in one request, larger page sizes are fetched in
     * several chunks.
     *
     * @param bucketName name of bucket
     * @param pf prefix
     * @param dlim delimiter
     * @return instance of fileresult or null on unsuccessful completion
     */
    private org.jets3t.service.StorageObjectsChunk[] listObjectChunk(String bucketName, String pf, String dlim) {
        String changeMessage;

        // Single-element array for the one-request case; the multi-request case returns the array
        // built by listObjectsMore instead.
        org.jets3t.service.StorageObjectsChunk[] myData = new org.jets3t.service.StorageObjectsChunk[1];
        try {

            mainWindow.setStatus(" List Object function is called ");

            org.jets3t.service.c.x b = new org.jets3t.service.c.x(bucketName);

            // Example: the default pageSize of 10 is sent as one request for 10 entries.
            if (pageSize <= 1000) {
                try {
                    if (s3Service == null) {
                        return null;
                    }

                    // Passes bucket name, prefix, delimiter, page size and priorLastKey; every
                    // such request is counted with SequenceCounters.countListRequest.
                    myData[0] = s3Service.a(b.getName(), pf, dlim, pageSize, priorLastKey);
                    SequenceCounters.countListRequest();

                    if (myData[0] == null) {
                        return null;
                    }
                    // The new continuation key replaces priorLastKey and is copied to
                    // mainWindow.lastListingKey, which decides the refresh controls in the create
                    // methods.
                    priorLastKey = myData[0].getPriorLastKey();
                    mainWindow.lastListingKey = priorLastKey;

                } catch (org.jets3t.service.i ex) {
                    org.jets3t.service.i e = ex;
                    changeMessage = LogUtil.stackTraceToString(ex);

                    // A user-friendly message, when available, goes to the message area; otherwise
                    // the full error is logged through removeEntry. Both paths return null.
                    String msg = LogUtil.getUserFriendlyMessage(e);
                    if (msg != null) {
                        mainWindow.setIntValue(msg, 0);
                        mainWindow.setStatus("Exception caught while list object chunk Error- " + e.getMessage() + STACK_TEXT + changeMessage);
                        return null;
                    } else {
                        mainWindow.removeEntry("Exception while list object chunk Error- " + e.getMessage() + STACK_TEXT + changeMessage);
                        return null;
                    }

                }
                mainWindow.setStatus(" Return From List Object chunk function ");
                return myData;
            } else {
                try {
                    // Chunk count: pageSize 2500 gives 2 full chunks and a remainder of 500, so 3
                    // requests of 1000, 1000 and 500; pageSize 2000 gives 2 requests of 1000 with
                    // remainder 0.
                    int i = (int) pageSize / 1000;
                    int caps = (int) pageSize % 1000;
                    if (caps > 0) {
                        ++i;
                    }
                    myData = listObjectsMore(bucketName, pf, dlim, i, caps);
                    if (myData != null) {
                        return myData;
                    } else {
                        return null;
                    }
                } catch (RuntimeException ex) {
                    changeMessage = LogUtil.stackTraceToString(ex);

                    // A missing-bucket message is shown but not logged through removeEntry.
                    if (ex.getMessage() != null) {
                        if (!ex.getMessage().equalsIgnoreCase("The specified bucket does not exist")) {
                            mainWindow.removeEntry("ObjectTable class: listObject() " + ex.getMessage() + STACK_TEXT + changeMessage);
                        }
                    }
                    mainWindow.setIntValue(ex.getMessage(), 0);
                    return null;
                }
            }
        } catch (RuntimeException ex) {
            changeMessage = LogUtil.stackTraceToString(ex);

            mainWindow.removeEntry("Exception in listing Object " + ERROR_TEXT + ex.getMessage() + STACK_TEXT + changeMessage);
        }
        // Reached only after a runtime failure outside the service-call handlers; myData is
        // returned as it stood.
        return myData;
    }

    /**
     * This method fetch Object lists from amazon server. Up to 1000 objects
     * are fetched in one request, larger page sizes are fetched in several
     * chunks.
     *
     * @param bucketName name of bucket
     * @param pf prefix
     * @param dlim delimiter
     * @return array object on successful listing and null on unsuccessful listing
     */
    private org.jets3t.service.c.ab[] listObjectEntries(String bucketName, String pf, String dlim) {
        org.jets3t.service.StorageObjectsChunk myData = null;
        org.jets3t.service.c.ab[] sortedList = null;

        try {
            mainWindow.setStatus(" List Object function is called ");
            org.jets3t.service.c.x b = new org.jets3t.service.c.x(bucketName);
            if (pageSize <= 1000) {

                try {
                    if (s3Service == null) {
                        return null;
                    }
                    myData = s3Service.a(b.getName(), pf, dlim, pageSize, priorLastKey);

                    SequenceCounters.countListRequest();

                    if (myData != null) {
                        sortedList = org.jets3t.service.c.ab.a(myData.getObjects());
                        // An empty page with a continuation key is requested once more
                        if (sortedList.length == 0 && priorLastKey != null) {
                            myData = s3Service.a(b.getName(), pf, dlim, pageSize, priorLastKey);

                            SequenceCounters.countListRequest();

                            if (myData != null) {
                                sortedList = org.jets3t.service.c.ab.a(myData.getObjects());
                            }

                        }

                        // The continuation key of the last page read replaces priorLastKey and
                        // mainWindow.lastListingKey.
                        if (myData != null) {
                            priorLastKey = myData.getPriorLastKey();
                            mainWindow.lastListingKey = priorLastKey;
                        }
                    }
                } catch (org.jets3t.service.i ex) {
                    h_2 ew = (h_2) ex;
                    String changeMessage = LogUtil.stackTraceToString(ew);

                    // Without a service error message the generic message is logged and shown;
                    // with one, it is shown and, unless it reports a missing bucket, logged. Both
                    // paths return null.
                    if (ew.getErrorMessage() == null) {
                        mainWindow.removeEntry("Exception while listing object Error - " + ew.getMessage() + STACK_TEXT + changeMessage);
                        mainWindow.setIntValue(ew.getMessage(), 0);
                        return null;
                    } else {
                        if (ew.getErrorMessage() != null) {
                            if (!ew.getErrorMessage().equalsIgnoreCase("The specified bucket does not exist")) {
                                mainWindow.removeEntry("ObjectTable class: listObject() " + ew.getErrorMessage() + STACK_TEXT + changeMessage);
                            }
                        }
                        mainWindow.setIntValue(ew.getErrorMessage(), 0);
                        return null;
                    }
                }
            } else {
                try {
                    // Same split as in listObjectChunk: pageSize 2500 means 3 requests, the last
                    // one for 500 entries.
                    int i = (int) pageSize / 1000;
                    int caps = (int) pageSize % 1000;
                    if (caps > 0) {
                        ++i;
                    }
                    sortedList = listObjectsMoreEntries(bucketName, pf, dlim, i, caps);

                    if (sortedList == null) {
                        return null;
                    }
                } catch (RuntimeException ex) {
                    String changeMessage = LogUtil.stackTraceToString(ex);

                    if (ex.getMessage() != null) {
                        if (!ex.getMessage().equalsIgnoreCase("The specified bucket does not exist")) {
                            mainWindow.removeEntry("ObjectTable class: listObject() " + ex.getMessage() + STACK_TEXT + changeMessage);
                        }
                    }
                    mainWindow.setIntValue(ex.getMessage(), 0);
                    return null;
                }
            }

            mainWindow.setStatus(" Return From List Object function ");
        } catch (RuntimeException ex) {
            String changeMessage = LogUtil.stackTraceToString(ex);

            mainWindow.removeEntry("Exception in listing Object " + ERROR_TEXT + ex.getMessage() + " Cause " + ex.getCause() + STACK_TEXT + changeMessage);

        }
        // sortedList stays null when no page came back.
        return sortedList;
    }

    /**
     * listObjectsMore method this method fetches more files when pages size is more then 1000 objects
     *
     * @param bucketName bucket name
     * @param pref prefix
     * @param del delimiter
     * @param lp number of chunks to request
     * @param remainder size of the last chunk, 0 if it is a full chunk
     * @return fileresult instance of file result on success and null on failure
     */
    private org.jets3t.service.StorageObjectsChunk[] listObjectsMore(String bucketName, String pref, String del, int lp, int remainder) {
        String changeMessage;
        // results holds one chunk at a time; myData collects every chunk through
        // BucketLister.concatListings.
        org.jets3t.service.StorageObjectsChunk[] results = new org.jets3t.service.StorageObjectsChunk[1];
        try {
            if (stopRequested) {
                return results;
            }
            int i = 0;

            mainWindow.setStatus(" Enter in  listObjectsMore ");
            org.jets3t.service.c.x b = new org.jets3t.service.c.x(bucketName);
            mainWindow.setIntValue("Getting more than 1000 files will take some time. Please wait..", 0);
            org.jets3t.service.StorageObjectsChunk[] myData = new org.jets3t.service.StorageObjectsChunk[0];
            // i counts requests; the last planned one (i == lp - 1) asks for remainder entries
            // when remainder is positive, the others for 1000. The loop ends after lp requests or
            // as soon as a chunk has no continuation key, so with lp 3 and remainder 500 it stops
            // after two requests if the second chunk is the last.
            do {
                if (stopRequested) {
                    return results;
                }
                if (i == lp - 1) {
                    if (remainder > 0) {
                        results[0] = s3Service.a(b.getName(), pref, del, remainder, priorLastKey);
                        SequenceCounters.countListRequest();
                    } else {
                        results[0] = s3Service.a(b.getName(), pref, del, 1000, priorLastKey);
                        SequenceCounters.countListRequest();
                    }
                } else {
                    results[0] = s3Service.a(b.getName(), pref, del, 1000, priorLastKey);
                    SequenceCounters.countListRequest();
                }
                // A new BucketLister is built for each request, given the logger and the service,
                // and used here to join the arrays.
                BucketLister lifo = new BucketLister();
                lifo.setLogger(mainWindow);
                lifo.service = s3Service;

                myData = lifo.concatListings(myData, results);
                ++i;

                priorLastKey = results[0].getPriorLastKey();
            } while (i < lp && priorLastKey != null);

            // The final continuation key goes to mainWindow.lastListingKey, and the message
            // depends on whether more entries remain.
            mainWindow.lastListingKey = priorLastKey;
            if (mainWindow.lastListingKey == null) {
                mainWindow.setIntValue("Fetched " + remainder + " files", 0);
            } else {
                mainWindow.setIntValue("Fetched " + pageSize + " files", 0);
            }
            mainWindow.setStatus(" Exit from  listObjectsMore ");
            return myData;
        } catch (org.jets3t.service.i ex) {
            // Service errors return null; only those without an error message are also shown in
            // the message area.
            h_2 ew = (h_2) ex;
            changeMessage = LogUtil.stackTraceToString(ew);

            if (ew.getErrorMessage() == null) {
                mainWindow.setIntValue(ew.getMessage(), 0);
                mainWindow.removeEntry("Exception while listing object chunk more Error- " + ew.getMessage() + STACK_TEXT + changeMessage);
                return null;
            } else {
                mainWindow.removeEntry("Exception in listObjectsMore" + ew.getErrorMessage());
                return null;
            }
        }
    }

    /**
     * listObjectsMore method this method fetches more files when pages size is more then 1000 objects
     *
     * @param bucketName bucket name
     * @param pref prefix
     * @param del delimiter
     * @param lp number of chunks to request
     * @param remainder size of the last chunk, 0 if it is a full chunk
     * @return array object on successful listing and null on unsuccessful listing
     */
    private org.jets3t.service.c.ab[] listObjectsMoreEntries(String bucketName, String pref, String del, int lp, int remainder) {
        String changeMessage;
        org.jets3t.service.StorageObjectsChunk results = null;
        org.jets3t.service.c.ab[] objs = null;

        try {

            int i = 0;
            mainWindow.setStatus(" Enter in  listObjectsMore ");
            org.jets3t.service.c.x b = new org.jets3t.service.c.x(bucketName);
            mainWindow.setIntValue("Getting more than 1000 files will take some time. Please wait..", 0);
            org.jets3t.service.c.ab[] myObjects = new org.jets3t.service.c.ab[0];
            do {
                // A stop returns objs, which is null before the first page and otherwise only the
                // latest page.
                if (stopRequested) {
                    return objs;
                }

                if (i == lp - 1) {
                    if (remainder > 0) {
                        results = s3Service.a(b.getName(), pref, del, remainder, priorLastKey);
                        SequenceCounters.countListRequest();
                    } else {
                        results = s3Service.a(b.getName(), pref, del, 1000, priorLastKey);
                        SequenceCounters.countListRequest();
                    }
                } else {
                    results = s3Service.a(b.getName(), pref, del, 1000, priorLastKey);
                    SequenceCounters.countListRequest();
                }
                // A null page is requested once more with 1000 entries, whatever size was planned
                // for it.
                if (results == null) {
                    results = s3Service.a(b.getName(), pref, del, 1000, priorLastKey);
                    SequenceCounters.countListRequest();
                }
                objs = org.jets3t.service.c.ab.a(results.getObjects());
                BucketLister lifo = new BucketLister();
                lifo.setLogger(mainWindow);
                lifo.service = s3Service;

                // Each page's objects are appended to myObjects with BucketLister.concatObjects;
                // the loop ends like listObjectsMore.
                myObjects = lifo.concatObjects(myObjects, objs);
                ++i;
                priorLastKey = results.getPriorLastKey();
            } while (i < lp && priorLastKey != null);
            mainWindow.lastListingKey = priorLastKey;

            mainWindow.setStatus(" Exit from  listObjectsMore ");
            return myObjects;
        } catch (org.jets3t.service.i ex) {
            h_2 ew = (h_2) ex;
            changeMessage = LogUtil.stackTraceToString(ew);

            if (ew.getErrorMessage() == null) {
                mainWindow.setIntValue(ew.getMessage(), 0);
                mainWindow.removeEntry("Exception while list object more Error -" + ew.getMessage() + STACK_TEXT + changeMessage);
                return null;
            } else {
                mainWindow.removeEntry("Exception in listObjectsMore" + ew.getErrorMessage() + STACK_TEXT + changeMessage);
                return null;
            }
        }
    }

    /**
     * getObject Acl for getting description of acl for one object
     *
     * @param bucketName name of bucket
     * @param objectName name of object
     * @param type is file or folder
     * @return permissions of owner, all users and authenticated users, each as a list;
     * null if the listing was stopped
     */
    private ArrayList getObjectAclOptions(String bucketName, String objectName, String type) {
        ArrayList elements = new ArrayList();
        Vector rdacl = null;
        Vector acl1 = null;
        Vector acl2 = null;
        try {
            mainWindow.setStatus("getBucketAcl for Combobox is invoked");

            org.jets3t.service.c.x b = new org.jets3t.service.c.x(bucketName);
            rdacl = new Vector();
            acl1 = new Vector();
            acl2 = new Vector();

            if (stopRequested) {
                return null;
            }

            // Folder rows and disabled ACLs skip the service and return three lists holding one
            // empty string each, which setObjectAcls stores as blank cells.
            if (type.equalsIgnoreCase(FOLDER_TEXT)) {
                acl1.add("");
                rdacl.add("");
                acl2.add("");
                elements.add(acl1);
                elements.add(rdacl);
                elements.add(acl2);
                return elements;
            }
            if (showACL.equalsIgnoreCase("false")) {
                acl1.add("");
                rdacl.add("");
                acl2.add("");
                elements.add(acl1);
                elements.add(rdacl);
                elements.add(acl2);
                return elements;
            }
            try {
                // The fetched ACL stays in the acl field for setObjectAcls; each fetch is counted
                // with SequenceCounters.countAclRequest.
                acl = s3Service.d(b, objectName);
                SequenceCounters.countAclRequest();
                if (stopRequested) {
                    return null;
                }
            } catch (h_2 ex) {
                String changeMessage;
                h_2 e = ex;
                // On a service failure the three lists hold one empty string each, so the row's
                // ACL columns go blank and it no longer counts as pending.
                if (e.getErrorMessage() == null) {
                    changeMessage = LogUtil.stackTraceToString(e);
                    mainWindow.setIntValue(e.getMessage() + " " + objectName, 0);
                    mainWindow.removeEntry("Exception while getting Acls for " + objectName + " Error - " + e.getMessage() + STACK_TEXT + changeMessage);
                } else {
                    mainWindow.setIntValue(e.getErrorMessage(), 0);
                }

                acl1.add("");
                rdacl.add("");
                acl2.add("");
                elements.add(acl1);
                elements.add(rdacl);
                elements.add(acl2);
                return elements;
            }

            org.jets3t.service.a.d[] grants = acl.b();
            String ownerId = acl.a().a();

            // Grants are sorted into three lists: canonical-user grants whose identifier equals
            // ownerId go to acl1, group grants go to rdacl for the all-users group or acl2 for the
            // authenticated-users group, and other grantees are ignored.
            for (int k = 0; k < grants.length; k++) {
                if ((grants.length - 1) < k) {

                    break;
                }
                if (stopRequested) {
                    break;
                }
                org.jets3t.service.a.d grantAndPermission = grants[k];
                String permission = grantAndPermission.b().toString();
                String type1 = null;
                Document xmlDocument1 = null;
                org.jets3t.service.a.e grantee = grantAndPermission.a();
                xmlDocument1 = LogUtil.parseXmlString(grantee.a());
                // the second attribute of the Grantee element holds the grantee type
                type1 = xmlDocument1.getElementsByTagName("Grantee")
                        .item(0).getAttributes().item(1).getNodeValue();

                if (stopRequested) {
                    break;
                }

                if (type1.equals("CanonicalUser")) {
                    if (grantee instanceof b) {
                        b user = (b) grantee;
                        String userId = user.getIdentifier();
                        if (userId.equalsIgnoreCase(ownerId)) {
                            acl1.add(permission);
                        }
                    }
                }
                if (type1.equals("Group")) {
                    // The grantee XML is parsed again to read the text of its URI element.
                    xmlDocument1 = LogUtil.parseXmlString(grantee.a());
                    String uriText = xmlDocument1.getElementsByTagName("URI")
                            .item(0).getFirstChild().getNodeValue();
                    if (uriText.equals("http://acs.amazonaws.com/groups/global/AllUsers")) {
                        rdacl.add(permission);
                    } else if (uriText.equals("http://acs.amazonaws.com/groups/global/AuthenticatedUsers")) {
                        acl2.add(permission);
                    }
                }
            }
            if (stopRequested) {
                return null;
            }

            // An empty list shows "No Permission" so each column still gets a value.
            if (acl1.isEmpty()) {
                acl1.add("No Permission");
            }
            if (stopRequested) {
                return null;
            }
            if (rdacl.isEmpty()) {
                rdacl.add("No Permission");
            }
            if (stopRequested) {
                return null;
            }
            if (acl2.isEmpty()) {
                acl2.add("No Permission");
            }


            // FULL_CONTROL replaces the other permissions of its list: owner grants READ and
            // FULL_CONTROL leave acl1 as FULL_CONTROL alone.
            if (acl1.contains("FULL_CONTROL")) {
                acl1.clear();
                acl1.add("FULL_CONTROL");
            }
            if (rdacl.contains("FULL_CONTROL")) {
                rdacl.clear();
                rdacl.add("FULL_CONTROL");
            }
            if (acl2.contains("FULL_CONTROL")) {
                acl2.clear();
                acl2.add("FULL_CONTROL");
            }

            // Order owner, all users, authenticated users is what setObjectAcls maps to columns 3,
            // 4 and 5.
            elements.add(acl1);
            elements.add(rdacl);
            elements.add(acl2);

            mainWindow.setStatus("Return fromgetobjectACL");
        } catch (Exception ex) {
            String changeMessage = LogUtil.stackTraceToString(ex);
            // Any other failure, such as a missing element in the grantee XML, discards partial
            // results and returns three lists holding one empty string each.
            mainWindow.removeEntry("Exception in getObjectAcls " + ex.getMessage() + STACK_TEXT + changeMessage);
            elements.clear();
            for (int k = 0; k < 3; k++) {
                Vector empty = new Vector();
                empty.add("");
                elements.add(empty);
            }
        }

        return elements;
    }
}
