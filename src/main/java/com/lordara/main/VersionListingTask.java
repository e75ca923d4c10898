/*
 * Turns one chunk of bucket version listings into rows of a Swing table model, as a
 * ListingStatistics subclass whose acceptPrefix does the work. Callers first supply the table
 * model, log writer and listing panel through the setters. acceptPrefix then adds one row per
 * object version and one per common prefix, collapses nested keys into folder rows relative to the
 * folder part of the given prefix, and skips names already shown. The method tests LogUtil's
 * custom thread flag between steps and stops early once it is set. It reports errors through the
 * log writer, returns false on every path and leaves the final row count in count.
 */
package com.lordara.main;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import com.lordara.util.LogUtil;

/**
 * Only acceptPrefix does real work, and the other overrides return fixed values. The setters must
 * run before it, because it dereferences tableModel, listingPanel and logWriter without null
 * checks.
 */
public final class VersionListingTask
    extends ListingStatistics {
    /**
     * Receives every row, with cells addressed by column name through findColumn. findColumn gives
     * -1 for a name the model lacks, and each write below is then skipped, so the model may have
     * fewer columns than are named here.
     */
    private DefaultTableModel tableModel = null;
    /**
     * Holds the names already handled from common prefixes in the current call. acceptPrefix
     * replaces it with an empty Vector each time, so a name seen in one chunk does not block it in
     * the next.
     */
    private Vector seenNames = null;
    /**
     * Decides which blocks of acceptPrefix run: object versions are listed when it is null or
     * empty, and common prefixes when it is non-null. With its starting value, an empty string,
     * both blocks run, versions first.
     */
    private String delimiter = "";
    private MainController logWriter = null;
    /**
     * Folder part of the listed path, up to and including its last slash, or empty when the path
     * has no slash; names under it are shown relative to it.
     */
    private String folderPrefix = null;
    /**
     * Supplies the path field, the status messages and its own flatListing flag, which governs the
     * path field and the prefix block. This task's flatListing governs only the version block.
     */
    private BucketObjectController listingPanel = null;
    /**
     * Replaced by the prefix argument at the start of acceptPrefix, so a value given to setPath
     * does not survive a call.
     */
    private String path = null;
    /**
     * Read only by the version block. When true, keys keep their full form and are never collapsed
     * into folders.
     */
    private boolean flatListing = false;
    /**
     * Holds the cell values of each version row, in the order name, last modified, object type,
     * version type, version id and storage class. They are keyed by the Integer 0, 1, 2 and so on
     * in insertion order, and acceptPrefix only adds to the table, so keys keep counting across
     * calls.
     */
    Hashtable versionRows = new Hashtable();

    public final void setTableModel(DefaultTableModel tableModel) {
        this.tableModel = tableModel;
    }

    public final void setLogWriter(MainController logWriter) {
        this.logWriter = logWriter;
    }

    public final void setListingPanel(BucketObjectController listingPanel) {
        this.listingPanel = listingPanel;
    }

    @Override
    public final boolean isLatestObject(org.jets3t.service.c.ab th) {
        return false;
    }

    /**
     * Fills the table from one chunk of version results listed under the given prefix, and returns
     * false whether rows were added, nothing matched or an error occurred. Callers learn the
     * outcome only from the table, count and the status messages. The prefix becomes both path and
     * the source of folderPrefix.
     */
    @Override
    public final boolean acceptPrefix(org.jets3t.service.l s3BucketVersionsChunk,
                                              String prifix) {
        path=prifix;
        try {
            // LogUtil's custom thread flag is tested here and between all later steps. Once it is
            // set the method returns at that point, keeping any rows already added and skipping
            // the update of count.
            if (LogUtil.isCustomThreadFlagSet()) {
                return false;
            }
            int after = 0;
            int before = 0;
            int limit = 0;
            String name= "";
            int removeCount = 0;
            String objectType = "";
            Vector newRow = new Vector();
            Vector rowValues  = new Vector();
            String key__ = "";
            Object valueObj = null;
            int lastOccuranceOfSlash = 0;
            // Reset per call, so prefix deduplication spans only this chunk.
            seenNames = new Vector();
            int currentIndexOfRemoveObject = 0;
            Object s3Object = null;
            // The single chunk is placed in a one-element array, so the loop below makes exactly
            // one pass.
            org.jets3t.service.l[] s3BucketVersionsChunks =
                new org.jets3t.service.l[1];
            s3BucketVersionsChunks[0] = s3BucketVersionsChunk;
            // For example, the path photos/2020/img gives lastIndexOf 11 and folderPrefix
            // photos/2020/, while a path with no slash gives -1 and so an empty folderPrefix. A
            // null path throws here and lands in the outer catch, which only logs it.
            lastOccuranceOfSlash = path.lastIndexOf("/");
            folderPrefix = path.substring(0, lastOccuranceOfSlash +
                                          1);

            for (int j = 0; j < s3BucketVersionsChunks.length; j++) {
                if (LogUtil.isCustomThreadFlagSet()) {
                    return false;
                }
                // s3Objects is the chunk's version array from a(), and prefixes is its common
                // prefixes. Both must be non-null for any row to be added.
                org.jets3t.service.c.d[] s3Objects =
                    s3BucketVersionsChunks[j].a();
                String[] prefixes =
                    s3BucketVersionsChunks[j].getCommonPrefixes();

                // A chunk with a null version array or a null prefix array adds nothing and
                // returns false through the else branch at the end of the loop.
                if (s3Objects != null && prefixes != null) {
                    after = prefixes.length;

                    // With no versions and no prefixes, the listing panel shows a message and
                    // nothing is added. Past this test, at least one of the two arrays has
                    // entries.
                    if (after == 0 &&
                        s3Objects.length == 0) {
                        listingPanel.showStatus(
                            "There is no version object with your specified prefix and delimeter ",
                            false);
                        return false;
                    }

                    if (LogUtil.isCustomThreadFlagSet()) {
                        return false;
                    }

                    // Unless the listing panel is in flat mode, the path field shows the current
                    // folder without its trailing slash, so photos/2020/ appears as photos/2020.
                    // An empty folderPrefix leaves the field untouched.
                    if (folderPrefix != null &&
                        !folderPrefix.equalsIgnoreCase("") &&
                        !listingPanel.flatListing) {
                        listingPanel.pathField.setText("");
                        listingPanel.pathField.setText(folderPrefix.
                            substring(0,
                                      folderPrefix.length() - 1));
                    }

                    // Version block: every object version in the chunk may add one row, unless it
                    // reduces to an empty name or to a folder already in the table.
                    if (this.delimiter == null || this.delimiter.equalsIgnoreCase("")) {
                        org.jets3t.service.c.d[] s3VersionObjects = s3BucketVersionsChunks[j].a();
                        if (s3VersionObjects != null) {
                            removeCount = s3VersionObjects.length;

                            // before holds the index the next appended row will take. It advances
                            // once per filled row, so each version writes into the row it just
                            // appended.
                            before = this.tableModel.getRowCount();
                            // Each version is processed in its own try, so a failure on one does
                            // not stop the rest.
                            for (int i = 0; i < removeCount; i++) {
                                try {
                                    if (LogUtil.
                                        isCustomThreadFlagSet()) {
                                        return false;
                                    }
                                    // All per-version values are reset here, so nothing carries
                                    // over from the previous version, and objectType starts as
                                    // File.
                                    currentIndexOfRemoveObject = 0;
                                    objectType = "File";
                                    org.jets3t.service.c.d removeS3VersionObject = null;
                                    String size = "";
                                    String versionId = "";
                                    String storageClass = "";
                                    // name starts as the full key and is shortened below in
                                    // non-flat mode.
                                    name = s3VersionObjects[i].getKey();
                                    int clientFullpathLength = 0;
                                    String lastModified = "";
                                    String versionType = "";
                                    try {

                                        // Delete markers have no size and are not cast. Real
                                        // versions get LatestVersion or Version and markers get
                                        // LatestDelete or Delete, according to isLatest.
                                        if (!s3VersionObjects[i].isDeleteMarker()) {

                                            if (s3VersionObjects[i].isLatest()) {
                                                versionType = "LatestVersion";
                                            }
                                            else {
                                                versionType = "Version";
                                            }
                                            org.jets3t.service.c.ae ob =(org.jets3t.service.c.ae) s3VersionObjects[i];
                                            // The raw value from h() is concatenated into a string
                                            // and parsed as a double for formatBytes, which
                                            // produces the Size text. A value that is not numeric
                                            // throws NumberFormatException and falls into the
                                            // catch below.
                                            double fileSize = Double
                                                .parseDouble(ob.h() +
                                                "");

                                            size = LogUtil.
                                                formatBytes(new
                                                Double(fileSize));
                                        }
                                        else {
                                            if (s3VersionObjects[i].isLatest()) {
                                                versionType =
                                                    "LatestDelete";
                                            }
                                            else {
                                                versionType = "Delete";
                                            }
                                        }
                                        // The version id and last-modified time are read for both
                                        // real versions and delete markers, and the date is kept
                                        // in its toString form.
                                        versionId = s3VersionObjects[i].getVersionId();
                                        lastModified = s3VersionObjects[i].getLastModified().
                                            toString();

                                    }
                                    catch (Exception e1) {
                                        // When reading the version fails, the row falls back to
                                        // the object's toString as its name, a blank size and
                                        // date, and the type Unknwon. In non-flat mode that type
                                        // is then overwritten with File or Folder below.
                                        objectType = "Unknwon";
                                        name = s3VersionObjects[
                                            i].toString();
                                        size = "";
                                        lastModified = "";
                                    }

                                    // Uses this task's flatListing, set through setFlatListing,
                                    // not the listing panel's flag that the path field and prefix
                                    // block consult.
                                    if (!flatListing) {
                                        // Makes names relative to the folder: with folderPrefix
                                        // photos/, the key photos/a/b.txt becomes a/b.txt. The
                                        // test is indexOf, so the prefix may match anywhere in the
                                        // key, but the cut always removes folderPrefix.length()
                                        // characters from the front.
                                        if (folderPrefix != null &&
                                            !folderPrefix.
                                            equalsIgnoreCase("") &&
                                            name.indexOf(folderPrefix) >=
                                            0) {
                                            if (folderPrefix.endsWith(
                                                "/")) {
                                                name = name.substring(
                                                    folderPrefix.length(),
                                                    name.length());
                                            }
                                            else {
                                                name = name.substring(
                                                    folderPrefix.length() +
                                                    1,
                                                    name.length());
                                            }
                                        }
                                        // A key ending in a slash is a folder marker, so its size
                                        // and date are blanked. The test uses the full key, not
                                        // the shortened name.
                                        if (s3VersionObjects[i].getKey().endsWith(
                                            "/")) {
                                            objectType = "Folder";
                                            size = "";
                                            lastModified = "";
                                        }
                                        else {
                                            objectType = "File";
                                        }

                                        // A name that still holds a slash lies deeper than the
                                        // current folder and collapses to its first segment as a
                                        // folder. So a/b.txt and a/c.txt both become folder a, and
                                        // only the first of them gets a row.
                                        if (name.contains("/")) {
                                            name = name.substring(0,
                                                name.indexOf("/"));
                                            objectType = "Folder";
                                            size = "";
                                            lastModified = "";
                                        }
                                    }

                                    // An empty name adds nothing. This is the case for the
                                    // folder's own marker: the key photos/ under folderPrefix
                                    // photos/ strips to the empty string.
                                    if (!name.equalsIgnoreCase("")) {
                                        // Only folders already present in the table are skipped
                                        currentIndexOfRemoveObject = -1;
                                        // Only folders are looked up. A non-negative row index
                                        // from findRowIndex on the File column counts as an
                                        // existing row, and the version is skipped. Files, or a
                                        // model without a File column, keep -1 and always get a
                                        // new row.
                                        if (objectType.equalsIgnoreCase(
                                            "Folder")) {
                                            currentIndexOfRemoveObject =
                                                this.tableModel.findColumn(
                                                "File");
                                            if (currentIndexOfRemoveObject >=
                                                0) {
                                                currentIndexOfRemoveObject =
                                                    LogUtil.
                                                    findRowIndex(tableModel,
                                                    currentIndexOfRemoveObject,
                                                    name);
                                            }
                                        }

                                        if (currentIndexOfRemoveObject >=
                                            0) {
                                            // continue inside the try still moves on to the next
                                            // version, and nothing is added to versionRows for a
                                            // skipped folder.
                                            continue;
                                        }
                                        else {

                                            try {
                                                // Storage class is read only for real versions. If
                                                // that fails it is logged and set to null, and the
                                                // null is later left out of the table, so the cell
                                                // keeps its blank.
                                                if (!s3VersionObjects[
                                                    i].
                                                    isDeleteMarker()) {
                                                    storageClass = ((org.jets3t.service.c.ae) s3VersionObjects[i]).
                                                        i();
                                                }
                                            }
                                            catch (Exception ex) {
                                                logWriter.setStatus(
                                                    "Exception caught while getting storage class value for version object " +
                                                    ex.toString());
                                                storageClass = null;
                                            }
                                            newRow = new Vector();
                                            rowValues= new Vector();

                                            // A blank row of 18 empty strings is appended and then
                                            // filled cell by cell by column name, so the fill
                                            // works whatever order the model's columns are in.
                                            newRow.addAll(Arrays.
                                                asList(new String[] {
                                                "", "", "",
                                                "", "", "", "",
                                                "", "", "", "",
                                                "", "",
                                                "", "",
                                                "", "", ""}));

                                            tableModel.addRow(newRow);

                                            currentIndexOfRemoveObject = 0;

                                            try {
                                                // Filling goes ahead only when the append really
                                                // raised the row count past before. The values go to
                                                // row before, which is correct only if nothing else
                                                // added rows since before was set.
                                                if (before <
                                                    tableModel.
                                                    getRowCount()) {
                                                    // findColumn is repeated for each cell, so each
                                                    // value lands under its named column or is dropped
                                                    // when that column is absent.
                                                    currentIndexOfRemoveObject = tableModel.
                                                        findColumn(
                                                        "File");

                                                    Object value = name;
                                                    // rowValues collects the same values as the table
                                                    // for versionRows, except Size, longsize, FullPath
                                                    // and EndWith.
                                                    rowValues.add(value);
                                                    if (currentIndexOfRemoveObject
                                                        >= 0) {
                                                        tableModel.
                                                            setValueAt(
                                                            value,
                                                            before,
                                                            currentIndexOfRemoveObject);
                                                    }
                                                    currentIndexOfRemoveObject = 0;

                                                    currentIndexOfRemoveObject =
                                                        tableModel.
                                                        findColumn(
                                                        "Size");
                                                    if (currentIndexOfRemoveObject
                                                        >= 0) {
                                                        value = size;

                                                        tableModel.
                                                            setValueAt(
                                                            value,
                                                            before,
                                                            currentIndexOfRemoveObject);
                                                    }
                                                    currentIndexOfRemoveObject = 0;

                                                    // Last Modified is blank for folders and for
                                                    // versions whose details failed to load.
                                                    currentIndexOfRemoveObject =
                                                        tableModel.
                                                        findColumn(
                                                        "Last Modified");

                                                    value =
                                                        lastModified;
                                                    rowValues.add(value);
                                                    if (currentIndexOfRemoveObject
                                                        >= 0) {
                                                        tableModel.
                                                            setValueAt(
                                                            value,
                                                            before,
                                                            currentIndexOfRemoveObject);
                                                    }
                                                    currentIndexOfRemoveObject = 0;

                                                    // objecttype holds File, Folder or Unknwon, the last
                                                    // only in flat mode, since non-flat handling
                                                    // overwrites it.
                                                    currentIndexOfRemoveObject =
                                                        tableModel.
                                                        findColumn(
                                                        "objecttype");
                                                    value = objectType;

                                                    rowValues.add(value);
                                                    if (currentIndexOfRemoveObject
                                                        >= 0) {
                                                        tableModel.
                                                            setValueAt(
                                                            value,
                                                            before,
                                                            currentIndexOfRemoveObject);
                                                    }
                                                    currentIndexOfRemoveObject = 0;

                                                    currentIndexOfRemoveObject =
                                                        tableModel.
                                                        findColumn(
                                                        "longsize");
                                                    if (currentIndexOfRemoveObject
                                                        >= 0 &&
                                                        !s3VersionObjects[
                                                        i].
                                                        isDeleteMarker()) {
                                                        // longsize receives the unformatted value from h(),
                                                        // while Size got the formatted text; delete markers
                                                        // leave this cell blank.
                                                        value = ( (org.jets3t.service.c.ae) s3VersionObjects[i]).
                                                            h();

                                                        tableModel.
                                                            setValueAt(
                                                            value,
                                                            before,
                                                            currentIndexOfRemoveObject);
                                                    }

                                                    // FullPath and EndWith are always written blank for
                                                    // version rows.
                                                    currentIndexOfRemoveObject =
                                                        tableModel.
                                                        findColumn(
                                                        "FullPath");
                                                    after = 0;
                                                    if (currentIndexOfRemoveObject
                                                        >= 0) {
                                                        value = "";
                                                        tableModel.
                                                            setValueAt(
                                                            value,
                                                            before,
                                                            currentIndexOfRemoveObject);
                                                    }
                                                    after = 0;

                                                    currentIndexOfRemoveObject =
                                                        tableModel.
                                                        findColumn(
                                                        "EndWith");
                                                    if (currentIndexOfRemoveObject
                                                        >= 0) {
                                                        value = "";
                                                        tableModel.
                                                            setValueAt(
                                                            value,
                                                            before,
                                                            currentIndexOfRemoveObject);
                                                    }
                                                    after = 0;

                                                    // Version Type holds one of LatestVersion, Version,
                                                    // LatestDelete or Delete, or stays blank if reading
                                                    // the version failed before it was set.
                                                    currentIndexOfRemoveObject =
                                                        tableModel.
                                                        findColumn(
                                                        "Version Type");
                                                    value =
                                                        versionType;
                                                    rowValues.add(value);
                                                    if (currentIndexOfRemoveObject
                                                        >= 0) {
                                                        tableModel.
                                                            setValueAt(
                                                            value,
                                                            before,
                                                            currentIndexOfRemoveObject);
                                                    }
                                                    currentIndexOfRemoveObject = 0;

                                                    currentIndexOfRemoveObject =
                                                        tableModel.
                                                        findColumn(
                                                        "Version Id");
                                                    value =
                                                        versionId;
                                                    rowValues.add(value);

                                                    if (currentIndexOfRemoveObject
                                                        >= 0) {
                                                        tableModel.
                                                            setValueAt(
                                                            value,
                                                            before,
                                                            currentIndexOfRemoveObject);
                                                    }
                                                    currentIndexOfRemoveObject = 0;

                                                    currentIndexOfRemoveObject =
                                                        tableModel.
                                                        findColumn(
                                                        "Storage-Class");
                                                    value =
                                                        storageClass;

                                                    rowValues.add(value);
                                                    // A null storage class is not written, so the cell
                                                    // keeps the template's blank.
                                                    if (currentIndexOfRemoveObject
                                                        >= 0 &&
                                                        value != null) {
                                                        tableModel.
                                                            setValueAt(
                                                            value,
                                                            before,
                                                            currentIndexOfRemoveObject);
                                                    }
                                                    value = null;
                                                    currentIndexOfRemoveObject = 0;
                                                    // Moves before to the index the next appended row
                                                    // will take.
                                                    before++;

                                                    if (LogUtil.
                                                        isCustomThreadFlagSet()) {
                                                        return false;
                                                    }

                                                }
                                                // Stores the row's values under the next integer
                                                // key, for example 0 for the first row ever added.
                                                // If the fill block was skipped, an empty Vector is
                                                // stored.
                                                this.versionRows.put(this.versionRows.size(), rowValues);

                                            }
                                            catch (RuntimeException ex) {
                                                // On a runtime error part way through a row, before
                                                // is reset from the row count, so later versions
                                                // still write into their own new rows. The partly
                                                // filled row stays in the table.
                                                logWriter.removeEntry(
                                                    "Exception in add version Object- " +
                                                    ex.getMessage() +
                                                    "Error : " +
                                                    ex.toString());
                                                before = tableModel.getRowCount();
                                            }
                                            s3Object = null;

                                        }
                                    }
                                }
                                catch (Exception ex) {
                                    // Any other failure for one version is logged with its stack
                                    // trace, and the loop moves on to the next version.
                                    String stackTrace = LogUtil.
                                        stackTraceToString(ex);
                                    logWriter.removeEntry(
                                        "Exception in add version Object- " +
                                        ex.getMessage() + "Stacktrace " +
                                        stackTrace);
                                }

                            }
                        }
                    }

                    // Prefix block: each common prefix may add one row, named and typed as in the
                    // version block but with every other cell blank. With the starting empty
                    // delimiter, it runs after the version block has added its rows.
                    if (this.delimiter != null) {
                        if (LogUtil.isCustomThreadFlagSet()) {
                            return false;
                        }
                        name = "";
                        prefixes = s3BucketVersionsChunks[j].getCommonPrefixes();

                        if (prefixes != null) {
                            removeCount = prefixes.length;
                            if (removeCount == 0 &&
                                s3Objects.length == 0) {
                                return false;
                            }
                            for (int i = 0; i < removeCount; i++) {
                                try {

                                    if (LogUtil.
                                        isCustomThreadFlagSet()) {
                                        return false;
                                    }
                                    String lastModified = "";
                                    currentIndexOfRemoveObject = 0;
                                    after = 0;
                                    objectType = "";
                                    key__ = "";
                                    valueObj = null;
                                    String versionType = "";
                                    // Unlike in the version block, before is read afresh from the
                                    // row count for every prefix, so it always points at the row
                                    // about to be appended.
                                    before = tableModel.getRowCount();

                                    try {
                                        name = "";
                                        String versionId = "";
                                        String size = "";
                                        lastModified = "";
                                        // A prefix starts as a File and becomes a Folder only if a
                                        // slash remains after the folder part is stripped. In flat
                                        // mode it stays a File with its full text as the name.
                                        objectType = "File";

                                        if(prefixes != null &&
                                            prefixes.length>0)
                                            name=prefixes[i];

                                        // Here the listing panel's flatListing decides. For
                                        // example, folderPrefix photos/ and the prefix
                                        // photos/2020/ give 2020/, which is cut to the folder
                                        // 2020.
                                        if (!listingPanel.flatListing) {
                                            if (folderPrefix != null &&
                                                !folderPrefix.
                                                equalsIgnoreCase("") &&
                                                name.indexOf(folderPrefix)
                                                >= 0) {
                                                if (folderPrefix.
                                                    endsWith("/")) {
                                                    name = name.substring(
                                                        folderPrefix.
                                                        length(),
                                                        name.length());
                                                }
                                                else {
                                                    name = name.substring(
                                                        folderPrefix.
                                                        length() + 1,
                                                        name.length());
                                                }
                                            }
                                            if (name.contains("/")) {
                                                name = name.substring(0,
                                                    name.indexOf("/"));
                                                objectType = "Folder";
                                                size = "";
                                                lastModified = "";
                                            }
                                        }
                                        int namedex = -1;

                                        // Names already handled in this call are skipped. A name
                                        // is recorded before the table lookup, so a repeat is
                                        // skipped even when its first occurrence was refused
                                        // because the table already had it.
                                        if (seenNames != null) {
                                            if (seenNames.contains(name)) {
                                                continue;
                                            }
                                            else {
                                                seenNames.add(name);
                                            }
                                        }

                                        // Unlike in the version block, any existing row with this
                                        // name in the File column blocks the prefix, whether it is
                                        // a file or a folder. That includes rows the version block
                                        // added moments earlier: a folder 2020 collapsed from
                                        // versions stops the prefix photos/2020/ from adding a
                                        // second row.
                                        currentIndexOfRemoveObject = tableModel.
                                            findColumn("File");
                                        if (currentIndexOfRemoveObject >=
                                            0) {
                                            namedex = LogUtil.findRowIndex(
                                                tableModel,
                                                currentIndexOfRemoveObject,
                                                name);

                                        }

                                        currentIndexOfRemoveObject = 0;

                                        if (namedex >= 0) {
                                            continue;
                                        }

                                        // Same 18-cell blank template as in the version block,
                                        // filled by column name.
                                        newRow = new Vector();
                                        newRow.addAll(Arrays.
                                            asList(new String[] {
                                            "", "", "", "", "",
                                            "", "", "",
                                            "", "", "", "", "",
                                            "", "", "", "",
                                            ""}));

                                        tableModel.addRow(newRow);

                                        try {
                                            long s3ObjectSize = -1;
                                            currentIndexOfRemoveObject = 0;

                                            // Only the name and the object type carry content for
                                            // prefix rows.
                                            Object value = name;
                                            currentIndexOfRemoveObject = tableModel.
                                                findColumn("File");
                                            if (currentIndexOfRemoveObject >=
                                                0) {
                                                tableModel.setValueAt(
                                                    value, before,
                                                    currentIndexOfRemoveObject);
                                            }
                                            currentIndexOfRemoveObject = 0;

                                            currentIndexOfRemoveObject = tableModel.
                                                findColumn("Size");
                                            value = size;

                                            if (currentIndexOfRemoveObject >=
                                                0) {
                                                tableModel.setValueAt(
                                                    value, before,
                                                    currentIndexOfRemoveObject);

                                            }
                                            currentIndexOfRemoveObject = 0;
                                            currentIndexOfRemoveObject =

                                                tableModel.findColumn(
                                                "Last Modified");
                                            value = lastModified;

                                            if (currentIndexOfRemoveObject >=
                                                0) {
                                                tableModel.setValueAt(
                                                    value, before,
                                                    currentIndexOfRemoveObject);
                                            }
                                            currentIndexOfRemoveObject = 0;

                                            currentIndexOfRemoveObject = tableModel.
                                                findColumn("objecttype");
                                            value = objectType;
                                            if (currentIndexOfRemoveObject >=
                                                0) {
                                                tableModel.setValueAt(
                                                    value, before,
                                                    currentIndexOfRemoveObject);
                                            }
                                            currentIndexOfRemoveObject = 0;

                                            currentIndexOfRemoveObject = tableModel.
                                                findColumn("longsize");
                                            // Prefix rows carry no size here, so the longsize cell
                                            // is set to an empty string.
                                            if (currentIndexOfRemoveObject >=
                                                0) {
                                                if (s3ObjectSize != -1) {
                                                    value = s3ObjectSize;

                                                    tableModel.setValueAt(
                                                        value, before,
                                                        currentIndexOfRemoveObject);
                                                }
                                                else {
                                                    value = "";
                                                    tableModel.setValueAt(
                                                        value, before,
                                                        currentIndexOfRemoveObject);
                                                }
                                            }
                                            after = 0;
                                            currentIndexOfRemoveObject = 0;

                                            currentIndexOfRemoveObject =
                                                tableModel.
                                                findColumn("FullPath");
                                            if (currentIndexOfRemoveObject >=
                                                0) {
                                                value = "";

                                                tableModel.setValueAt(
                                                    value, before,
                                                    currentIndexOfRemoveObject);
                                            }
                                            currentIndexOfRemoveObject = 0;
                                            currentIndexOfRemoveObject =
                                                tableModel.
                                                findColumn("EndWith");
                                            if (currentIndexOfRemoveObject >=
                                                0) {
                                                value = "";

                                                tableModel.setValueAt(
                                                    value, before,
                                                    currentIndexOfRemoveObject);
                                            }
                                            currentIndexOfRemoveObject = 0;

                                            // Version Type, Version Id and Storage-Class are
                                            // written as empty strings for prefix rows.
                                            currentIndexOfRemoveObject =
                                                tableModel.
                                                findColumn("Version Type");
                                            if (currentIndexOfRemoveObject >=
                                                0) {
                                                value = versionType;
                                                tableModel.setValueAt(
                                                    value, before,
                                                    currentIndexOfRemoveObject);
                                            }
                                            currentIndexOfRemoveObject = 0;
                                            currentIndexOfRemoveObject =
                                                tableModel.
                                                findColumn("Version Id");
                                            value = versionId;
                                            if (currentIndexOfRemoveObject >=
                                                0) {
                                                tableModel.setValueAt(
                                                    value, before,
                                                    currentIndexOfRemoveObject);
                                            }
                                            currentIndexOfRemoveObject =
                                                tableModel.
                                                findColumn("Storage-Class");
                                            value = "";

                                            if (currentIndexOfRemoveObject >=
                                                0 &&
                                                value != null) {
                                                tableModel.setValueAt(
                                                    value, before,
                                                    currentIndexOfRemoveObject);
                                            }
                                            value = null;
                                            currentIndexOfRemoveObject = 0;

                                            before++;

                                            if (LogUtil.
                                                isCustomThreadFlagSet()) {
                                                return false;
                                            }

                                        }
                                        catch (RuntimeException ex) {

                                            // A runtime error while filling leaves the appended
                                            // row partly filled and is only logged through
                                            // setStatus.
                                            logWriter.setStatus(
                                                "Exception caught while getting version  objects from chunk and adding row " +
                                                ex.getMessage() +
                                                "Error : " +
                                                ex.toString());
                                        }

                                    }
                                    catch (Exception ae) {
                                        // Failures outside the fill step, such as while naming or
                                        // looking up the prefix, are logged without a stack trace,
                                        // and the next prefix is processed.
                                        logWriter.setStatus(
                                            "Exception caught while getting version  objects from chunk and adding row " +
                                            ae.getMessage());
                                    }
                                }
                                catch (Exception ex) {
                                    // Last per-prefix guard: it logs with a stack trace and
                                    // continues with the next prefix.
                                    String stackTrace = LogUtil.
                                        stackTraceToString(ex);
                                    logWriter.removeEntry(
                                        "Exception in add Object- " +
                                        ex.getMessage() + "Stacktrace " +
                                        stackTrace);
                                }
                            }
                        }
                    }
                }
                else {
                    return false;
                }
            }

            // count receives the table's total row count, which includes rows present before this
            // call. No early return reaches this line.
            count = tableModel.getRowCount();

        }
        catch (Exception ex) {
            // Errors outside the per-item handlers, such as a null path or an unset table model,
            // are logged with a stack trace and end the call with false.
            String stackTrace =  LogUtil.stackTraceToString(ex);
            logWriter.removeEntry("Exception in add Object- " +
                                  ex.getMessage() + "Stacktrace " +
                                  stackTrace);
        }
        return false;
    }

    /**
     * Only the version block reads this flag.
     */
    public final void setFlatListing(boolean flatListing) {
        this.flatListing = flatListing;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    @Override
    public final String getTitle() {
        return "Versioning";
    }

}
