/*
 * Lets the user pick a bucket, walks its keys one "/" level at a time, and shows the result in two
 * places: a tree table of folders and files with their byte sizes, and one summary row per bucket
 * in a results table. The Calculate button does one of two things. For a bucket that already has a
 * row, it restores the tree from savedResults. Otherwise it looks up the bucket's location and
 * starts a FetchBucketInfoTask under a fixed task name, so only one run is active at a time.
 * calculateStorage lists one prefix and adds a node for each new file. It then passes that level's
 * byte total to updateFolderSizes, which credits the folder chain and the bucket total, and
 * finally adds a node for each new subfolder and recurses into it. nodesByPath, the file and
 * folder counters and totalSize are shared by those recursive calls and are cleared by
 * resetValues, while clearTree empties only the visible tree; the stopped flag of calcState lets a
 * run end early with what it has built so far.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.decorator.HighlighterFactory;
import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;
import org.jdesktop.swingx.treetable.DefaultTreeTableModel;
import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import org.jets3t.service.StorageObjectsChunk;
import org.jets3t.service.c.ab;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

/**
 * Panel that calculates the storage used by a bucket and shows its objects in a tree table.
 */
public final class StorageCalculatorPanel extends javax.swing.JPanel {

    /**
     * Controller that receives every status line, message and error report from this panel. Errors
     * go through its removeEntry method, and it also supplies the main frame for the dialog and
     * the bucket panel used to fill the combo.
     */
    MainController explorer = null;
    /**
     * Objects gathered by the current calculateStorage call from all its listing chunks. Each
     * call, recursive ones included, restarts it from an empty array, so it only describes the
     * level being listed at that moment.
     */
    private ab[] s3Objects = new ab[0];
    /**
     * Chunks returned by the latest listing; like s3Objects, it is overwritten by every nested
     * calculateStorage call.
     */
    private StorageObjectsChunk[] listedObjects = null;
    /**
     * Used here only to turn an object's name into its display name through getKeyName; the
     * listing itself goes through a fresh BucketLister in listObjects.
     */
    private BucketLister objectLister = new BucketLister();
    /**
     * Top row of the tree table. The parent path "root" attaches nodes directly to it, and
     * clearTree removes its children but never the node itself.
     */
    private DefaultMutableTreeTableNode rootNode = null;
    JXTreeTable treeTable = null;
    private DefaultTreeTableModel treeModel = null;
    /**
     * Counts folder nodes added since the last resetValues. Recursive calls add to this same
     * counter, so the label shows a running total for the whole bucket.
     */
    private int folderCount = 0;
    /**
     * Counts file nodes added since the last resetValues; it is shown live in filesValue and
     * copied into the result row by addResultRow.
     */
    private int fileCount = 0;
    DefaultTableModel resultModel = null;
    String bucketName = null;
    /**
     * Maps a full object key, or a folder prefix with its trailing "/", to its tree node. A key
     * being present means its node already exists, which is how repeated keys are skipped.
     * insertNode and updateFolderSizes look up parents here in the same trailing-slash form, and
     * the constructor seeds "" with the root node.
     */
    private Hashtable nodesByPath = null;
    /**
     * Sum in bytes of every size passed to updateFolderSizes since the last reset; it is kept as a
     * Long so the total of a large bucket does not overflow an int.
     */
    private Long totalSize = 0L;
    private int nodeCount = 0;
    String bucketLocation = "";
    /**
     * Last formatted bucket total. It stays empty until updateFolderSizes runs, and in that case
     * addResultRow writes "0.0 B" instead.
     */
    private String formattedSize = "";
    /**
     * Maps a bucket name to a Hashtable of its tree nodes; restoreTree reads it to rebuild a tree
     * without listing the bucket again.
     */
    public Hashtable savedResults = new Hashtable();
    /**
     * Registry created in the constructor; calculateButtonActionPerformed asks it whether a task
     * named "BucketSotrageCalc" is running before it starts another one.
     */
    TaskManager taskRegistry = null;
    /**
     * Current calculation task. calculateStorage and updateFolderSizes read its stopped flag, so
     * it has to be assigned before either of them runs; calculateButtonActionPerformed sets it
     * just before starting the task.
     */
    TaskThread calcState = null;
    /**
     * Service handle passed in by the constructor's caller; getBucketLocation calls it directly,
     * and populateBucketCombo hands it to the bucket panel.
     */
    g_2 service = null;
    /**
     * Modal dialog created by showViewer to host this panel.
     */
    JDialog viewerDialog = null;

    /**
     * The order of the first calls matters. The fields are assigned first because
     * populateBucketCombo uses explorer and service, and initComponents must run before anything
     * touches treePanel, resultTable, bucketCombo or the value labels, since it creates them. Each
     * later setup stage has its own try block, so a failure is reported through explorer and the
     * remaining stages still run.
     */
    public StorageCalculatorPanel(g_2 s3, final MainController controller) {
        this.service = s3;
        this.explorer = controller;
        initComponents();
        populateBucketCombo();
     
        try {
            this.explorer.setStatus("Start creating tree for storage calculator.");
            // Create the data model for this tree
            NodeProperties rootNodeProperties = new NodeProperties();
            // "objectname" and "size" are the same property keys that the TreeTableBuilder below
            // is given as its column keys, so the root row fills both columns.
            rootNodeProperties.setProperty("objectname", "Root");
            rootNodeProperties.setProperty("size", "size");
            // create the root TreeNode and add it to the model
            rootNode = new DefaultMutableTreeTableNode(rootNodeProperties, true);
            // The model is created with this panel and receives the root before the JXTreeTable is
            // built on it, so the table starts out with a root row.
            treeModel = new ObjectTreeTableModel(this);
            treeModel.setRoot(rootNode);

            // Create the tree table
            treeTable = new JXTreeTable(treeModel);
            
            // Seeding "" with the root means that a lookup of an empty path resolves to the root
            // row; the parent name "root" is handled separately by insertNode.
            this.nodesByPath = new Hashtable();
            nodesByPath.put("", rootNode);
            nodeCount++;
            //setting editable false
            treeTable.setEditable(false);
            // getColumn finds the column by its identifier "size"; if the model has no such
            // column, JTable throws IllegalArgumentException, which lands in the catch below.
            // Setting the preferred, maximum and minimum widths to 150 fixes this column at 150
            // pixels, and the name column takes the remaining width.
            treeTable.getColumn("size").setPreferredWidth(150);
            treeTable.getColumn("size").setMaxWidth(150);
            treeTable.getColumn("size").setMinWidth(150);
            // The scroll pane fills treePanel in both directions with 4-pixel insets and weight
            // 1.0 on both axes, so the tree grows and shrinks with the window.
            JScrollPane scrollPane = new JScrollPane(treeTable);
            scrollPane.setPreferredSize(new Dimension(590, 380));
            GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
            gridBagConstraints31.fill = GridBagConstraints.BOTH;
            gridBagConstraints31.insets = new Insets(4, 4, 4, 4);
            gridBagConstraints31.weightx = 1.0;
            gridBagConstraints31.weighty = 1.0;
            treePanel.add(scrollPane, gridBagConstraints31);
            this.explorer.setStatus("Finished creating tree for storage calculator.");

        } catch (Exception e) {
            // Failures here are reported through explorer.removeEntry with the full stack trace as
            // text, and the constructor carries on with the result table setup.
            String e1 = LogUtil.stackTraceToString(e);
            this.explorer.removeEntry("Exception caught while creating tree error: " + e.toString() + " stacktrace " + e1);
        }
        try {
            /**Table Model for result jtable*/
            resultModel = (DefaultTableModel) resultTable.getModel();
            resultTable.addMouseListener(new BucketRowClickAdapter(this));
        } catch (Exception ex) {
            String e1 = LogUtil.stackTraceToString(ex);
            this.explorer.removeEntry("Exception while creating result table." + ex.getMessage() + " Stacktrace " + e1);
        }
        /** colouring the table on alternate cells*/
        try {
            // One renderer instance serves all six columns. getColumn finds each column by its
            // header text, so these strings must match the names given to the table model in
            // initComponents; a mismatch throws, and every column after it keeps the default
            // renderer.
            StripedTableCellRenderer stripedTableCellRenderer = new StripedTableCellRenderer(this);

            resultTable.getColumn("Sr").setCellRenderer(stripedTableCellRenderer);
            resultTable.getColumn("Bucket Name").setCellRenderer(stripedTableCellRenderer);
            resultTable.getColumn("Bucket Location").setCellRenderer(stripedTableCellRenderer);
            resultTable.getColumn("Bucket Size").setCellRenderer(stripedTableCellRenderer);
            resultTable.getColumn("Total Folders").setCellRenderer(stripedTableCellRenderer);
            resultTable.getColumn("Total Files").setCellRenderer(stripedTableCellRenderer);
        } catch (Exception e) {
            String e1 = LogUtil.stackTraceToString(e);
            this.explorer.removeEntry("Exception while setting table rendering in storage calculator." + e.getMessage() + "Stacktrace " + e1);
        }
        // The summary labels start at zero; "0.0 B" is also the text that resetValues and
        // addResultRow use for an empty size.
        sizeValue.setText("0.0 B");
        filesValue.setText("0");
        foldersValue.setText("0");

        // The builder gets the same column keys, "objectname" then "size", that every node's
        // NodeProperties carries, and the tree cell renderer is built from it.
        TreeTableBuilder tb = new TreeTableBuilder("", new String[]{"objectname", "size"}, "");
        /**    For Custom rendering of nodes */
        treeTable.setTreeCellRenderer(new TreeNodeRenderer(tb));
        treeTable.addHighlighter(HighlighterFactory.createAlternateStriping());
        tb.setLogger(explorer);
        // The registry itself is named "StorageCalc"; the tasks it holds are tracked by their own
        // names, which the Calculate handler checks before starting a run.
        taskRegistry = new TaskManager("StorageCalc");
        treeTable.addKeyListener(new TableKeyListener(this));
        this.closeButton.addActionListener(new StorageCalculatorCloseListener(this));
    }

    /**This method restores tree with the saved result*/
    public final void restoreTree(String bucketName) {
        // The tree is emptied first, so saved nodes are not added beside the rows of the last
        // calculation. Each saved node carries its parent in the "parentpath" property: "root"
        // puts it under the root row, and any other value is resolved through nodesByPath, not
        // through the saved table. Hashtable enumeration order is unspecified, so the nodes are
        // not replayed in any guaranteed parent-before-child order.
        try {
            this.clearTree();
            // The message names the bucketName field, which calculateButtonActionPerformed sets to
            // the selected bucket before it calls this method.
            explorer.addMessageToComboBox(this, "Loading tree from saved result for bucket: " + this.bucketName, statusComponent, false, 0);
            // When the bucket has no saved entry, the tree is left empty after the clear above,
            // and no error is reported.
            Hashtable localResult = (Hashtable) savedResults.get(bucketName);
            if(localResult != null){
                Enumeration enu = localResult.keys();
                while (enu.hasMoreElements()) {
                    DefaultMutableTreeTableNode nextNode = (DefaultMutableTreeTableNode) localResult.get((String) enu.nextElement());
                    // The node's value at column 0 is read as its NodeProperties, the same object
                    // each node is built with in calculateStorage.
                    NodeProperties nopro = (NodeProperties) nextNode.getValueAt(0);
                    String pPath = nopro.getProperty("parentpath");
                    insertNode(nextNode, pPath);
                }
            }
            
        } catch (Exception e) {
            String e1 = LogUtil.stackTraceToString(e);
            this.explorer.removeEntry("Exception while creating tree from table." + e.getMessage() + " Stacktrace " + e1);
        }
    }



    /**method that replaces the table row of the bucket if it exists; returns false when there is no such row*/
    private boolean updateExistingRow(String bucket, Vector bucketDetails) {
        // Compares the bucket name, ignoring case, against the Bucket Name cell of each row in
        // turn, and replaces the first match at its own index, so row order is kept. Example: with
        // rows for a, b and c, the bucket "B" removes row 1 and inserts the new details at index
        // 1. If the column is missing, findColumn gives -1, every comparison is made against null,
        // and the method returns false, just as when no row matches.
        try {
            // check for bucket already exist
            String existingBucket = null;
            int column = 0;

            column = resultModel.findColumn("Bucket Name");
            for (int i = 0; i < resultModel.getRowCount(); i++) {
                if (column >= 0) {
                    existingBucket = (String) resultTable.getValueAt(i, column);

                } else {
                    existingBucket = null;
                }

                if (bucket.equalsIgnoreCase(existingBucket)) {

                    ((DefaultTableModel) resultTable.getModel()).removeRow(i);
                    ((DefaultTableModel) resultTable.getModel()).insertRow(i, bucketDetails);
                    return true;
                }
            }
            return false;

        } catch (Exception e) {
            String e1 = LogUtil.stackTraceToString(e);
            this.explorer.removeEntry("Exception while checking for bucket existance in table." + e.getMessage() + " Stacktrace " + e1);
            // Returning false after an error makes addResultRow append a new row instead.
            return false;
        }
    }

    /**
     * Each call uses a new BucketLister bound to the given service and logger, with "/" as the
     * third argument. The caller reads each returned chunk's common prefixes as the subfolders of
     * restoreCursor and its objects as the files directly under it. A null from the lister is
     * reported and returned, and the caller treats null as an empty level.
     */
    private StorageObjectsChunk[] listObjects(String bucket, String restoreCursor, g_2 s3) {
        StorageObjectsChunk[] lObjects = null;
        try {
            
            explorer.setStatus("Object listing start for bucket: " + bucket);
            explorer.addMessageToComboBox(this, "Listing objects from bucket: " + bucket, statusComponent, false, 0);
            BucketLister listObjs = new BucketLister();
            listObjs.setLogger(explorer);
            listObjs.service = s3;
            lObjects = listObjs.listObjects(bucket, restoreCursor, "/");
            if (lObjects == null) {
                explorer.removeEntry("Problem in listing of files of " + bucket);
                return null;
            }
            explorer.setStatus("Listing object finished for bucket: " + bucket);
            explorer.addMessageToComboBox(this, "Listing objects from bucket: " + bucket + " finished.", statusComponent, false, 0);

        } catch (h_2 t) {
            String t1 = LogUtil.stackTraceToString(t);
            String userString = LogUtil.getUserFriendlyMessage(t);
            if (userString != null) {
                explorer.setFlagValue(userString, false, 0);
            } else {
                explorer.removeEntry("CompareFilesAndFolder Class : S3ServerException in listObjects(1) , Problem in listing files of " + bucket + t.getMessage() + "Stacktrace " + t1);
            }
        } catch (RuntimeException e) {
            String e1 = LogUtil.stackTraceToString(e);
            explorer.removeEntry("Exception in listing objects of bucket: " + bucket + e.getMessage() + "Stacktrace " + e1);
        }
        return lObjects;
    }

    /**
     * Resolves the location of the bucketName field from the value service.f returns for it. A
     * null result becomes "US" and skips the scan. A result of "EU" first becomes "eu-west-1".
     * Every entry of LogUtil.regionEndpoints is then checked, and an entry whose value equals the
     * location, ignoring case, replaces the location with that entry's key; for example, if key K
     * maps to "eu-west-1", the result "EU" ends up as K. A failure returns null without the combo
     * message.
     */
    final String getBucketLocation() {
        String regionLocation = "";
        try {
            regionLocation = service.f(bucketName);          
            if(regionLocation != null){
                if(regionLocation.equalsIgnoreCase("EU")){
                    regionLocation = "eu-west-1";
                }
                Set keynames = LogUtil.regionEndpoints.keySet();
                Iterator regions = keynames.iterator();
                while(regions.hasNext()){
                    String nextRegion = (String)regions.next();
                    if(regionLocation.equalsIgnoreCase((String)LogUtil.regionEndpoints.get(nextRegion))){
                        regionLocation = nextRegion;
                    }
                }
            }else{
                regionLocation = "US";
            }
        } catch (h_2 ex) {
            String e1 = LogUtil.stackTraceToString(ex);
            this.explorer.removeEntry("Exception while getting bucket location." + ex.getMessage() + "Stacktrace " + e1);
            return null;
        }
        explorer.addMessageToComboBox(this, "Bucket location: " + regionLocation, statusComponent, false, 0);
        return regionLocation;
    }

    /**
     * Lists one level of the bucket and adds its files and folders to the tree: the top level when
     * localrestoreCursor is "", a folder prefix otherwise. Files are handled first, with their
     * bytes credited once to the folder chain. Only then is each new folder added and walked by a
     * recursive call, because every nested call overwrites s3Objects and listedObjects; the folder
     * loop runs over the local tempPrefixes array, which survives the recursion. The method
     * returns the shared nodesByPath when it finishes or is stopped, and null when the level is
     * empty or fails.
     */
    public final Hashtable calculateStorage(String bucket, String localrestoreCursor, g_2 s3) {
        try {
            int i = 0;
            String[] objectCommonPrefixes;
            String[] tempPrefixes = new String[0];
            // Starting each call from an empty array keeps a parent level's files out of this
            // level's totals.
            this.s3Objects = new ab[0];

            if (s3 == null) {
                return null;
            }
            // When both are empty there is nothing to list; a non-empty bucket with an empty
            // cursor is the top-level call. localrestoreCursor must not be null past this point,
            // because it is compared with "" below.
            if ((bucket == null || bucket.equalsIgnoreCase("")) && (localrestoreCursor == null || localrestoreCursor.equalsIgnoreCase(""))) {
                return null;
            }
            String bucketName = bucket;
            String prefix = null;
            // The top level is listed with a null prefix rather than "".
            if (localrestoreCursor.equalsIgnoreCase("")) {
                prefix = null;
            } else {
                prefix = localrestoreCursor;
            }
            // Checking here avoids starting a listing once the task is stopped; the map returned
            // holds whatever has been built so far.
            if (calcState.stopped) {
                return nodesByPath;
            }
            explorer.setStatus("Staring getting list of objects.");
            explorer.addMessageToComboBox(this, "Getting list of objects from bucket: " + bucket, statusComponent, false, 0);
            this.listedObjects = listObjects(bucketName, prefix, s3);
            if (listedObjects == null) {
                explorer.addMessageToComboBox(this, bucket + " bucket is empty.", statusComponent, false, 0);
                return null;
            }
            // The chunks are flattened into two arrays: every chunk's common prefixes go into
            // tempPrefixes and its objects into s3Objects. Example: two chunks with 2 and 3
            // prefixes give tempPrefixes a length of 5. The stop flag is checked before each
            // chunk.
            for (int i1 = 0; i1 < listedObjects.length; i1++) {

                if (calcState.stopped) {
                    return nodesByPath;
                }
                objectCommonPrefixes = listedObjects[i1].getCommonPrefixes();
                tempPrefixes = concatArrays(tempPrefixes, objectCommonPrefixes);
                ab[] lobjects = ab.a(listedObjects[i1].getObjects());
                this.s3Objects = LogUtil.concatObjectArrays(this.s3Objects, lobjects);
            }
            // A level with neither files nor subfolders returns null; a recursive caller ignores
            // that return value.
            if (this.s3Objects.length == 0 && tempPrefixes.length == 0) {
                explorer.addMessageToComboBox(this, bucket + " bucket is empty.", statusComponent, false, 0);
                filesValue.setText("0");
                foldersValue.setText("0");
                return null;
            }
            DefaultMutableTreeTableNode nextPNode = null;
            String pPath = "";
            String objectName = "";
            String objectPath = "";
            Long metaSize = 0L;
            Long newMetaSize = 0L;
            NodeProperties properties = null;
            // Example for this loop: the files "a/x.txt" of 100 bytes and "a/y.txt" of 250 bytes,
            // listed under the prefix "a/", each get a node under "a/". newMetaSize reaches 350,
            // which is credited once after the loop.
            for (i = 0; i < this.s3Objects.length; i++) {
                if (calcState.stopped) {
                    return nodesByPath;
                }
                try {
                    objectPath = this.s3Objects[i].getKey();
                    nextPNode = null;
                    pPath = "";
                    // A key already in nodesByPath is skipped, so it is neither counted nor added
                    // to any size a second time.
                    if (!nodesByPath.containsKey(objectPath)) {
                        objectName = objectLister.getKeyName(this.s3Objects[i].getName());
                        metaSize = this.s3Objects[i].getContentLength();
                        properties = new NodeProperties();
                        // "size1" keeps the raw byte count as a decimal string, which
                        // updateFolderSizes parses and adds to; "size" holds the formatted text
                        // shown in the column.
                        properties.setProperty("size1", String.valueOf(metaSize));
                        properties.setProperty("filetype", "File");
                        properties.setProperty("filepath", this.s3Objects[i].getKey());
                        properties.setProperty("size", LogUtil.formatBytes(Double.valueOf(Double.parseDouble(String.valueOf(metaSize)))));
                        // The parent path keeps everything up to and including the last "/":
                        // "a/b/c.txt" gives "a/b/", the same form under which a folder prefix is
                        // stored in nodesByPath. A key without "/" keeps "" and is marked "root".
                        int slashPosition = objectPath.lastIndexOf("/");
                        if (slashPosition != -1) {
                            pPath = objectPath.substring(0, slashPosition + 1);
                        }
                        if (pPath.equalsIgnoreCase("")) {
                            properties.setProperty("parentpath", "root");
                        } else {
                            properties.setProperty("parentpath", pPath);

                        }

                        // size of the files listed in this call
                        newMetaSize = newMetaSize + metaSize;
                        LogUtil.formatBytes(Double.valueOf(newMetaSize.doubleValue()));
                        // An empty display name leaves "objectname" unset in the properties.
                        if (!objectName.equalsIgnoreCase("")) {
                            properties.setProperty("objectname", objectName);
                        }
                        DefaultMutableTreeTableNode nextNode = new DefaultMutableTreeTableNode(properties, true);
                        // The node is registered before it is inserted, so a later listing of the
                        // same key finds it and skips it.
                        nodesByPath.put(objectPath, nextNode);
                        fileCount++;
                        filesValue.setText(String.valueOf(fileCount));
                        // An empty parent path is passed as "root", so the node lands directly
                        // under the root row.
                        insertNode(nextNode, pPath.equalsIgnoreCase("") ? "root" : pPath);
                    }
                } catch (Exception e) {
                    String e1 = LogUtil.stackTraceToString(e);
                    explorer.removeEntry("Exception caught while getting object list and putting info in hashtable." + e.getMessage() + "Stacktrace " + e1);
                }
            }

            // Called once per level, after every file of that level has been counted, with prefix
            // still naming this level. For the top level, prefix is null, so only the bucket total
            // and any "root/" entry change.
            updateFolderSizes(prefix, newMetaSize);
            if (this.s3Objects.length == 0 && tempPrefixes.length == 0) {
                explorer.addMessageToComboBox(this, bucket + " is Empty.", statusComponent, false, 0);
                return null;
            }
            for (i = 0; i < tempPrefixes.length; i++) {
                if (calcState.stopped) {
                    return nodesByPath;
                }
                // Folder nodes start with a size of 0 in both "size" and "size1". They grow only
                // when the recursive call for that folder passes its file bytes to
                // updateFolderSizes, which also credits the folder's ancestors.
                properties = new NodeProperties();
                String filePath = "";
                nextPNode = null;
                pPath = "";
                if (nodesByPath.containsKey(tempPrefixes[i]) == false) {
                    objectPath = tempPrefixes[i];
                    metaSize = 0L;
                    newMetaSize = 0L;
                    try {
                        properties.setProperty("size", "" + metaSize);
                        properties.setProperty("filetype", "Folder");
                        properties.setProperty("filepath", objectPath);
                        properties.setProperty("size1", String.valueOf(metaSize));
                        // Splits the prefix into a display name and a parent. Example: "a/b/"
                        // gives filePath "a/b"; the last "/" is at index 1, which gives the name
                        // "b" and the parent "a/". A single-level prefix "x/" has no "/" left
                        // after trimming, so its name is "x" and its parent "root".
                        if (objectPath.endsWith("/")) {
                            filePath = objectPath.substring(0, objectPath.length() - 1);
                            pPath = filePath;
                        }
                        int slashPosition = filePath.lastIndexOf("/");
                        if (slashPosition != -1) {
                            pPath = pPath.substring(slashPosition + 1, pPath.length());
                            filePath = filePath.substring(0, slashPosition);
                        }
                        String parentPath;
                        if (slashPosition != -1) {
                            parentPath = filePath + "/";
                        } else {
                            parentPath = "root";
                        }
                        properties.setProperty("parentpath", parentPath);
                        properties.setProperty("objectname", pPath);
                        DefaultMutableTreeTableNode nextNode = new DefaultMutableTreeTableNode(properties, true);
                        // The folder is registered before the recursive call, so its files find it
                        // as their parent and updateFolderSizes can credit it.
                        nodesByPath.put(objectPath, nextNode);
                        folderCount++;
                        foldersValue.setText(String.valueOf(folderCount));
                        insertNode(nextNode, parentPath);
                    } catch (Exception e) {
                        // A failure while building this folder's node is only written to the
                        // status line, and the recursive listing of the folder still runs.
                        explorer.setStatus("Exception caught while getting object list in creating storage calculator." + e.getMessage());
                    }
                    // list the contents of this folder
                    calculateStorage(bucket, objectPath, s3);
                }
            }
            return nodesByPath;
        } catch (Exception e) {
            // Any unexpected failure stops the progress bar's indeterminate animation, and the
            // method returns null.
            progressBar.setIndeterminate(false);
            String e1 = LogUtil.stackTraceToString(e);
            explorer.removeEntry("Exception while getting remote list to create storage calculator " + e.getMessage() + " Stacktrace" + e1 + " Cause " + e.getCause());
        }
        return null;

    }

    /**
     * "root" appends the node as the last child of the root row. Any other path must already be a
     * key in nodesByPath, and the node goes in as the last child of that parent; when the path is
     * neither, the node is not placed in the tree. Insertion goes through the model's
     * insertNodeInto, which notifies the tree table so the new row appears.
     */
    private void insertNode(DefaultMutableTreeTableNode insNode, String pPath) {
        String nodePath = pPath;
        try {
            explorer.setStatus("Inserting node in tree at "+pPath + " path.");
            DefaultMutableTreeTableNode parentNode;
            if (nodePath.equalsIgnoreCase("root")) {
                treeModel.insertNodeInto(insNode, rootNode, rootNode.getChildCount());
            } else if (nodesByPath.containsKey(nodePath)) {
                parentNode = (DefaultMutableTreeTableNode) nodesByPath.get(nodePath);
                treeModel.insertNodeInto(insNode, parentNode, parentNode.getChildCount());
            }

        } catch (Exception e) {
            String t1 = LogUtil.stackTraceToString(e);
            explorer.removeEntry("Exception caught while inserting tree table node to table" + e.toString() + " stacktrace " + t1);
        }
    }

    /** Adds the given size to the folder and each of its parent folders, then to the bucket total. */
    private void updateFolderSizes(String pPrefix, Long lMetaSize) {
        // Ancestors are found by stripping the trailing "/" and then cutting at the last "/" on
        // each step. Example: the prefix "a/b/" with 350 bytes becomes "a/b", and 350 is added to
        // the "size1" of "a/b/". Cutting at the last "/" gives "a", and 350 is added to "a/"; the
        // walk stops there because "a" has no "/". The walk also stops at the first ancestor
        // missing from nodesByPath.
        try {
            explorer.setStatus("Start calculating size of a folder :"+pPrefix);
            explorer.addMessageToComboBox(this, "Calculating size of folder: "+pPrefix, statusComponent, false, 0);
            String prefix = pPrefix;
            Long metaSize = 0L;
            Long newMetaSize = 0L;
            String tempPrefix = "";
            NodeProperties properties = null;
          
            if (prefix == null) {
                prefix = "root";
            }
            if (prefix.endsWith("/")) {
                tempPrefix = prefix.substring(0, prefix.length() - 1);
            } else {
                tempPrefix = prefix;
            }
            boolean gotParent = true;
            while (gotParent) {
                if (calcState.stopped) {
                    return;
                }
                
                if (nodesByPath.containsKey(tempPrefix + "/")) {
                    try {
                        DefaultMutableTreeTableNode parentNode = (DefaultMutableTreeTableNode) nodesByPath.get(tempPrefix + "/");
                        properties = (NodeProperties) parentNode.getValueAt(0);
                        // "size1" has to hold a plain number here; both places in calculateStorage
                        // that set it write String.valueOf of a Long.
                        metaSize = Long.parseLong(properties.getProperty("size1"));
                        newMetaSize = (metaSize + lMetaSize);
                        properties.setProperty("size1", String.valueOf(newMetaSize));
                        properties.setProperty("size", LogUtil.formatBytes(Double.valueOf(String.valueOf(newMetaSize))));
                        nodesByPath.put(tempPrefix + "/", parentNode);
                        int lIndexOfSlash = tempPrefix.lastIndexOf("/");
                        if (lIndexOfSlash != -1) {
                            tempPrefix = tempPrefix.substring(0, lIndexOfSlash);
                        } else {
                            gotParent = false;
                        }
                    } catch (Exception e) {
                        explorer.removeEntry("Exception caught while calulating size of a folder :" + pPrefix + " error :" + e.toString());
                    }
                } else {
                    gotParent = false;
                }

            }
            explorer.setStatus("Finished calculating size of a folder :"+pPrefix);
            explorer.addMessageToComboBox(this, "Caluculated size of folder: "+pPrefix, statusComponent, false, 0);
            // The bucket total grows once per call by the level's bytes, however deep the folder
            // is, so nested folders do not add the same bytes to the total twice.
            totalSize = this.totalSize + lMetaSize;
            Long tS = totalSize;
            try {
                formattedSize = LogUtil.formatBytes(Double.valueOf(String.valueOf(tS)));
            } catch (Exception e) {
                explorer.removeEntry("Exception caught while calulating size of bucket, error: " + e.getMessage());
            }
            // If formatting fails, formattedSize keeps its previous value, and that value is what
            // the label shows.
            sizeValue.setText(formattedSize);

        } catch (Exception ex) {
            String e1 = LogUtil.stackTraceToString(ex);
            explorer.removeEntry("Exception caught while calculating folder size for folder: " + pPrefix + " error: " + ex.toString() + " stacktrace " + e1);
        }

    }

    /**
     * Returns a new array holding first followed by second: ["a","b"] and ["c"] give
     * ["a","b","c"]. Neither argument may be null, since both lengths are read before the try
     * block.
     */
    private String[] concatArrays(String[] first, String[] second) {
        String[] result = new String[first.length + second.length];
        try {
            System.arraycopy(first, 0, result, 0, first.length);
            System.arraycopy(second, 0, result, first.length, second.length);
        } catch (RuntimeException e) {
            explorer.removeEntry("Exception caught while concatinate objects error-" + e.getMessage());
        }

        return result;
    }

    /**
     * Builds a row in the table's column order: an empty Sr cell, the bucket name, its location,
     * the formatted size, then the folder and file counts as Integers. It reads the current field
     * values, so it belongs after a calculation ends and before resetValues clears them. An
     * existing row with the same name, ignoring case, is replaced in place; otherwise the row is
     * appended.
     */
    public final void addResultRow() {
        try {
            Vector buckets = new Vector();
            buckets.add("");
            buckets.add(bucketName);
            buckets.add(bucketLocation);
            buckets.add(formattedSize.equalsIgnoreCase("") ? "0.0 B" : formattedSize);
            buckets.add(folderCount);
            buckets.add(fileCount);
            if (updateExistingRow(this.bucketName, buckets) != true) {
                resultModel.addRow(buckets);
            }
        } catch (Exception e) {
            String e1 = LogUtil.stackTraceToString(e);
            explorer.removeEntry("Exception caught while adding result of storage in table error: " + e.toString() + " stacktrace " + e1);
        }
    }

    /**
     * The bucket panel fills bucketVector with the names visible through service; each element is
     * cast to String and added to the combo in the vector's order.
     */
    private void populateBucketCombo() {
        try {
            explorer.setStatus("Start adding bucket names in combo.");
            Vector bucketVector = new Vector();
            explorer.setStatus("Getting visible bucket names to add them in combo box.");
            explorer.bucketPanel.listVisibleBuckets(service, bucketVector);
            for (int i = 0; i < bucketVector.size(); i++) {
                String bucketname = (String) bucketVector.elementAt(i);
                bucketCombo.addItem(bucketname);
            }
            explorer.setStatus("Finished adding bucket names in combo.");
        } catch (Exception e) {
            String e1 = LogUtil.stackTraceToString(e);
            explorer.removeEntry("Exception while adding bucket listing in combo error: " + e.getMessage() + "Stacktrace " + e1 + " Cause " + e.getCause());
        }
    }

    /**
     * The dialog is modal, so setVisible(true) blocks until it is hidden, and the final status
     * line runs only after that. With DO_NOTHING_ON_CLOSE, the window's own close control does
     * nothing by itself. The location comes from LogUtil.centerX and centerY, which are read right
     * after computeCenterLocation is given the packed size.
     */
    public final void showViewer() {
        try {
            explorer.setStatus("Start showing list viewer.");
            viewerDialog = new JDialog(explorer.mainFrame, "Storage Calculator", true);
            viewerDialog.setPreferredSize(new Dimension(660, 670));
            LogUtil.bindEscapeKey(this);
            viewerDialog.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
            viewerDialog.add(this);
            viewerDialog.pack();
            LogUtil.computeCenterLocation(viewerDialog.getWidth(), viewerDialog.getHeight());
            viewerDialog.setLocation(LogUtil.centerX, LogUtil.centerY);
            viewerDialog.setVisible(true);
            explorer.setStatus("Finished showing list storage calcualtor.");
        } catch (Exception e) {
            String e1 = LogUtil.stackTraceToString(e);
            explorer.removeEntry("Exception while showing storage calculator viewer error: " + e.getMessage() + "Stacktrace " + e1 + " Cause " + e.getCause());
        }
    }

    /**
     * Removes the root's children one at a time, always taking index 0: each removal shifts the
     * rest down, so index 0 stays valid for all childCount passes. Removal goes through the model,
     * so the view updates. nodesByPath and the counters are left as they are; resetValues clears
     * those.
     */
    public final void clearTree() {
        try {
            progressBar.setString("Clearing tree");
            explorer.setStatus("Clearing tree started.");
            int childCount = rootNode.getChildCount();
            DefaultMutableTreeTableNode nextNode = null;
            explorer.setStatus("Clearing data from tree..");
            explorer.addMessageToComboBox(this, "Clearing objects from tree..", statusComponent, false, 0);
            for (int i = childCount - 1; i >= 0; i--) {
                nextNode = (DefaultMutableTreeTableNode) rootNode.getChildAt(0);
                treeModel.removeNodeFromParent(nextNode);
            }
            explorer.setStatus("Clearing data from left side tree - Completed");
        } catch (Exception ex) {
            String e1 = LogUtil.stackTraceToString(ex);
            explorer.removeEntry(" Exception while clearing tree " + ex.getMessage() + "Stacktrace " + e1);
        }
    }

    /**
     * Clears nodesByPath completely, including the "" entry that the constructor pointed at the
     * root, and sets the counters, the total and the labels back to zero; the tree rows themselves
     * are removed by clearTree.
     */
    public final void resetValues(){
        try{
            if(nodesByPath.size() != 0){
                nodesByPath.clear();
            }
            fileCount = 0;
            folderCount = 0;
            totalSize = 0L;
            formattedSize = "";
            
            sizeValue.setText("0.0 B");
            filesValue.setText("0");
            foldersValue.setText("0");
        }catch(Exception e){
            String e1 = LogUtil.stackTraceToString(e);
            explorer.removeEntry("Exception while clearing values. "+e.getMessage()+"Stacktrace "+e1);
        }
    }

    /**
     * Choosing a bucket in the combo does nothing on its own; work starts from the Calculate
     * button.
     */
    void bucketComboActionPerformed(ActionEvent evt) {
    }

    void calculateButtonActionPerformed(ActionEvent evt) {
        try {
            // Only one calculation runs at a time. This task name must stay the same as the one
            // given to FetchBucketInfoTask below.
            if (taskRegistry.isTaskRunning("BucketSotrageCalc")) {
                explorer.addMessageToComboBox(this, "Storage calculation is already running for the bucket " + bucketName, statusComponent, false, 0);
                return;
            }
            // A null or blank selection does nothing; otherwise the name is trimmed before use.
            bucketName = (String) bucketCombo.getSelectedItem();
            if (bucketName != null && !bucketName.trim().isEmpty()) {
                bucketName = bucketName.toString().trim();
                // For a matching row, only the labels come from that row's cells; the tree comes
                // from savedResults through restoreTree, and the handler returns without listing
                // anything.
                int column = resultModel.findColumn("Bucket Name");
                // an already calculated bucket is restored from the result table
                for (int i = 0; i < resultTable.getRowCount(); i++) {
                    String existingBucket = (String) resultTable.getValueAt(i, column);
                    // Names are compared trimmed and ignoring case; a null cell in the Bucket Name
                    // column would throw and be reported by the catch below.
                    if (existingBucket.trim().equalsIgnoreCase(bucketName.trim())) {
                        restoreTree(existingBucket);
                        locationValue.setText((String) resultTable.getValueAt(i, resultModel.findColumn("Bucket Location")));
                        nameValue.setText(existingBucket);
                        sizeValue.setText((String) resultTable.getValueAt(i, resultModel.findColumn("Bucket Size")));
                        foldersValue.setText(String.valueOf(resultTable.getValueAt(i, resultModel.findColumn("Total Folders"))));
                        filesValue.setText(String.valueOf(resultTable.getValueAt(i, resultModel.findColumn("Total Files"))));
                        return;
                    }
                }
                nameValue.setText(bucketName);
                String selectedBucket = bucketName;
                // The location lookup runs here, before the task starts, and the label shows
                // whatever it returns, null included.
                bucketLocation = getBucketLocation();
                locationValue.setText(bucketLocation);
                // The task is stored in calcState before it starts, so calculateStorage and
                // updateFolderSizes read the stopped flag of this run.
                calcState = new FetchBucketInfoTask(this, taskRegistry, "BucketSotrageCalc");
                taskRegistry.startTask(calcState);
            }
        } catch (Exception e) {
            String e1 = LogUtil.stackTraceToString(e);
            explorer.removeEntry("Exception while showing object list in tree table." + e.getMessage() + "Stacktrace " + e1);
        }
    }


    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created first; the calls below only configure and place them.
        splitPane = new javax.swing.JSplitPane();
        leftPanel = new javax.swing.JPanel();
        sourcePanel = new javax.swing.JPanel();
        selectSourceLabel = new javax.swing.JLabel();
        bucketCombo = new javax.swing.JComboBox<String>();
        calculateButton = new javax.swing.JButton();
        sizeValue = new javax.swing.JLabel();
        bucketSizeLabel = new javax.swing.JLabel();
        treePanel = new javax.swing.JPanel();
        detailsPanel = new javax.swing.JPanel();
        namePanel = new javax.swing.JPanel();
        nameLabel = new javax.swing.JLabel();
        nameValue = new javax.swing.JLabel();
        locationPanel = new javax.swing.JPanel();
        locationLabel = new javax.swing.JLabel();
        locationValue = new javax.swing.JLabel();
        foldersPanel = new javax.swing.JPanel();
        foldersLabel = new javax.swing.JLabel();
        foldersValue = new javax.swing.JLabel();
        filesPanel = new javax.swing.JPanel();
        filesLabel = new javax.swing.JLabel();
        filesValue = new javax.swing.JLabel();
        rightPanel = new javax.swing.JPanel();
        bucketDetailsPanel = new javax.swing.JPanel();
        resultScrollPane = new javax.swing.JScrollPane();
        resultTable = new javax.swing.JTable();
        notePanel = new javax.swing.JPanel();
        noteLabel = new javax.swing.JLabel();
        progressPanel = new javax.swing.JPanel();
        progressBar = new javax.swing.JProgressBar();
        statusComponent = new javax.swing.JComboBox<String>();
        buttonPanel = new javax.swing.JPanel();
        closeButton = new javax.swing.JButton();

        setBorder(javax.swing.BorderFactory.createTitledBorder("Storage Calculator"));
        setMinimumSize(new java.awt.Dimension(640, 600));
        setPreferredSize(new java.awt.Dimension(640, 600));
        setLayout(new java.awt.GridBagLayout());

        // A vertical split keeps the tree area above the results; a resize weight of 1.0 gives all
        // extra height to the upper part.
        splitPane.setDividerSize(10);
        splitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        splitPane.setResizeWeight(1.0);
        splitPane.setLastDividerLocation(5);
        splitPane.setOneTouchExpandable(true);

        leftPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        leftPanel.setMinimumSize(new java.awt.Dimension(632, 200));
        leftPanel.setPreferredSize(new java.awt.Dimension(632, 200));
        leftPanel.setLayout(new java.awt.GridBagLayout());

        // The panel has no practical maximum size.
        sourcePanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        sourcePanel.setMinimumSize(new java.awt.Dimension(620, 40));
        sourcePanel.setPreferredSize(new java.awt.Dimension(620, 40));
        sourcePanel.setRequestFocusEnabled(false);
        sourcePanel.setLayout(new java.awt.GridBagLayout());

        selectSourceLabel.setText("Select Source");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        sourcePanel.add(selectSourceLabel, gridBagConstraints);

        // The combo and the Calculate button both use a gridheight of REMAINDER and sit on row 0
        // beside the label.
        bucketCombo.setMinimumSize(new java.awt.Dimension(220, 23));
        bucketCombo.setPreferredSize(new java.awt.Dimension(220, 23));
        bucketCombo.addActionListener(new FirstBucketActionListener(this));
        java.awt.GridBagConstraints gridBagConstraints1_1 = new java.awt.GridBagConstraints();
        gridBagConstraints1_1.gridx = 1;
        gridBagConstraints1_1.gridy = 0;
        gridBagConstraints1_1.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints1_1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1_1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1_1.insets = new java.awt.Insets(4, 4, 4, 4);
        sourcePanel.add(bucketCombo, gridBagConstraints1_1);

        calculateButton.setText("Calculate");
        calculateButton.setToolTipText("Start Calculation");
        calculateButton.addActionListener(new SecondBucketActionListener(this));
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new java.awt.Insets(4, 4, 4, 4);
        sourcePanel.add(calculateButton, gridBagConstraints2);

        // sizeValue goes in column 4 and its caption in column 3, so the caption shows to its left
        // even though the value is added first.
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 4;
        gridBagConstraints3.insets = new java.awt.Insets(4, 4, 4, 4);
        sourcePanel.add(sizeValue, gridBagConstraints3);

        bucketSizeLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)); // NOI18N
        bucketSizeLabel.setForeground(new java.awt.Color(0, 0, 204));
        bucketSizeLabel.setText("Bucket Size");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 3;
        gridBagConstraints4.insets = new java.awt.Insets(4, 4, 4, 4);
        sourcePanel.add(bucketSizeLabel, gridBagConstraints4);

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints5.insets = new java.awt.Insets(5, 0, 0, 0);
        leftPanel.add(sourcePanel, gridBagConstraints5);
        sourcePanel.getAccessibleContext().setAccessibleName("Bucket Memory Calculator");

        treePanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        treePanel.setMinimumSize(new java.awt.Dimension(75, 25));
        treePanel.setPreferredSize(new java.awt.Dimension(75, 25));
        treePanel.setLayout(new java.awt.GridBagLayout());
        // treePanel sits at row 1 of leftPanel with weight 1.0 on both axes, so it takes all the
        // space that the source row and the details row leave over.
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints6.weightx = 1.0;
        gridBagConstraints6.weighty = 1.0;
        leftPanel.add(treePanel, gridBagConstraints6);

        // detailsPanel holds four lowered boxes side by side: one each for the name, the location,
        // the folder count and the file count.
        detailsPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        detailsPanel.setPreferredSize(new java.awt.Dimension(120, 35));
        detailsPanel.setLayout(new java.awt.GridBagLayout());

        namePanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        namePanel.setLayout(new java.awt.GridBagLayout());

        nameLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)); // NOI18N
        nameLabel.setText("Bucket Name");
        nameLabel.setPreferredSize(new java.awt.Dimension(40, 14));
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints7.weightx = 1.0;
        namePanel.add(nameLabel, gridBagConstraints7);

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints8.weightx = 1.0;
        namePanel.add(nameValue, gridBagConstraints8);

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.weightx = 1.0;
        gridBagConstraints9.insets = new java.awt.Insets(0, 3, 0, 0);
        detailsPanel.add(namePanel, gridBagConstraints9);

        locationPanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        locationPanel.setLayout(new java.awt.GridBagLayout());

        locationLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)); // NOI18N
        locationLabel.setText("Bucket Location");
        locationLabel.setPreferredSize(new java.awt.Dimension(55, 14));
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints10.weightx = 1.0;
        locationPanel.add(locationLabel, gridBagConstraints10);

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints11.weightx = 1.0;
        locationPanel.add(locationValue, gridBagConstraints11);

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.weightx = 1.0;
        detailsPanel.add(locationPanel, gridBagConstraints12);

        foldersPanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        foldersPanel.setLayout(new java.awt.GridBagLayout());

        foldersLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)); // NOI18N
        foldersLabel.setText("Folders");
        foldersLabel.setPreferredSize(new java.awt.Dimension(8, 14));
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints13.weightx = 1.0;
        foldersPanel.add(foldersLabel, gridBagConstraints13);

        foldersValue.setText("0");
        foldersValue.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.weightx = 1.0;
        foldersPanel.add(foldersValue, gridBagConstraints14);

        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints15.weightx = 1.0;
        detailsPanel.add(foldersPanel, gridBagConstraints15);

        filesPanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        filesPanel.setLayout(new java.awt.GridBagLayout());

        filesLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)); // NOI18N
        filesLabel.setText("Files");
        filesLabel.setPreferredSize(new java.awt.Dimension(3, 14));
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints16.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints16.weightx = 1.0;
        filesPanel.add(filesLabel, gridBagConstraints16);

        filesValue.setText("0");
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints17.weightx = 1.0;
        filesPanel.add(filesValue, gridBagConstraints17);

        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.weightx = 1.0;
        gridBagConstraints18.insets = new java.awt.Insets(0, 0, 0, 4);
        detailsPanel.add(filesPanel, gridBagConstraints18);

        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 2;
        gridBagConstraints19.fill = java.awt.GridBagConstraints.HORIZONTAL;
        leftPanel.add(detailsPanel, gridBagConstraints19);

        splitPane.setLeftComponent(leftPanel);

        rightPanel.setMinimumSize(new java.awt.Dimension(91, 190));
        rightPanel.setPreferredSize(new java.awt.Dimension(91, 190));
        rightPanel.setLayout(new java.awt.GridBagLayout());

        bucketDetailsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Bucket Details"));
        bucketDetailsPanel.setPreferredSize(new java.awt.Dimension(91, 56));
        bucketDetailsPanel.setLayout(new java.awt.GridBagLayout());

        resultScrollPane.setMinimumSize(new java.awt.Dimension(75, 25));
        resultScrollPane.setPreferredSize(new java.awt.Dimension(75, 25));

        // These column names are the strings that the constructor's getColumn calls and the
        // findColumn calls in this class look up; renaming one here means changing those lookups
        // too.
        resultTable.setModel(new EditableFlagTableModel(this, new Object[][]{}, new String[]{"Sr", "Bucket Name", "Bucket Location","Bucket Size", "Total Folders", "Total Files"}));
        resultTable.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        resultTable.getTableHeader().setReorderingAllowed(false);
        resultScrollPane.setViewportView(resultTable);
        // Column 0 is Sr, and its preferred width is set to 10 pixels.
        resultTable.getColumnModel().getColumn(0).setPreferredWidth(10);

        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints20.weightx = 1.0;
        gridBagConstraints20.weighty = 1.0;
        gridBagConstraints20.insets = new java.awt.Insets(4, 4, 4, 4);
        bucketDetailsPanel.add(resultScrollPane, gridBagConstraints20);

        notePanel.setLayout(new java.awt.GridBagLayout());

        // Style 3 is Font.BOLD plus Font.ITALIC, since those constants are 1 and 2.
        noteLabel.setFont(new java.awt.Font("Tahoma", 3, 11)); // NOI18N
        noteLabel.setForeground(new java.awt.Color(51, 51, 255));
        noteLabel.setText("Note : Do double click to see the tree view of the selected bucket in the bucket details table.");
        noteLabel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints21.weightx = 1.0;
        notePanel.add(noteLabel, gridBagConstraints21);

        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints22.weightx = 1.0;
        gridBagConstraints22.insets = new java.awt.Insets(4, 4, 4, 4);
        bucketDetailsPanel.add(notePanel, gridBagConstraints22);

        java.awt.GridBagConstraints gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 0;
        gridBagConstraints23.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints23.weightx = 1.0;
        gridBagConstraints23.weighty = 1.0;
        rightPanel.add(bucketDetailsPanel, gridBagConstraints23);

        progressPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        progressPanel.setMinimumSize(new java.awt.Dimension(83, 28));
        progressPanel.setPreferredSize(new java.awt.Dimension(83, 28));
        progressPanel.setLayout(new java.awt.GridBagLayout());

        progressBar.setMinimumSize(new java.awt.Dimension(120, 20));
        progressBar.setPreferredSize(new java.awt.Dimension(120, 20));
        progressBar.setRequestFocusEnabled(false);
        progressBar.setString("Fectching objects and their size");
        java.awt.GridBagConstraints gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 0;
        gridBagConstraints24.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints24.insets = new java.awt.Insets(4, 4, 4, 4);
        progressPanel.add(progressBar, gridBagConstraints24);

        statusComponent.setPreferredSize(new java.awt.Dimension(460, 20));
        java.awt.GridBagConstraints gridBagConstraints25 = new java.awt.GridBagConstraints();
        // gridx is left at RELATIVE, so statusComponent lands to the right of the progress bar in
        // row 0.
        gridBagConstraints25.gridy = 0;
        gridBagConstraints25.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints25.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints25.weightx = 1.0;
        gridBagConstraints25.insets = new java.awt.Insets(4, 4, 4, 4);
        progressPanel.add(statusComponent, gridBagConstraints25);

        java.awt.GridBagConstraints gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 1;
        gridBagConstraints26.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints26.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints26.weightx = 1.0;
        gridBagConstraints26.insets = new java.awt.Insets(4, 4, 4, 4);
        rightPanel.add(progressPanel, gridBagConstraints26);

        splitPane.setRightComponent(rightPanel);

        // The split pane takes all extra space of this panel, and the button panel goes below it
        // at row 1.
        java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints27.weightx = 1.0;
        gridBagConstraints27.weighty = 1.0;
        add(splitPane, gridBagConstraints27);

        buttonPanel.setLayout(new java.awt.GridBagLayout());

        closeButton.setText("Close");
        java.awt.GridBagConstraints gridBagConstraints28 = new java.awt.GridBagConstraints();
        gridBagConstraints28.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints28.weightx = 1.0;
        buttonPanel.add(closeButton, gridBagConstraints28);

        java.awt.GridBagConstraints gridBagConstraints29 = new java.awt.GridBagConstraints();
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 1;
        gridBagConstraints29.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints29.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints29.weightx = 1.0;
        gridBagConstraints29.insets = new java.awt.Insets(4, 4, 4, 4);
        add(buttonPanel, gridBagConstraints29);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel bucketDetailsPanel;
    /**
     * Fields without private are reachable from any class in com.lordara.main.
     */
    javax.swing.JComboBox<String> bucketCombo;
    private javax.swing.JLabel bucketSizeLabel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton calculateButton;
    private javax.swing.JButton closeButton;
    private javax.swing.JPanel detailsPanel;
    private javax.swing.JLabel filesLabel;
    private javax.swing.JPanel filesPanel;
    javax.swing.JLabel filesValue;
    private javax.swing.JLabel foldersLabel;
    private javax.swing.JPanel foldersPanel;
    javax.swing.JLabel foldersValue;
    private javax.swing.JPanel leftPanel;
    private javax.swing.JLabel locationLabel;
    private javax.swing.JPanel locationPanel;
    javax.swing.JLabel locationValue;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JPanel namePanel;
    javax.swing.JLabel nameValue;
    private javax.swing.JLabel noteLabel;
    private javax.swing.JPanel notePanel;
    javax.swing.JProgressBar progressBar;
    private javax.swing.JPanel progressPanel;
    private javax.swing.JPanel rightPanel;
    private javax.swing.JScrollPane resultScrollPane;
    javax.swing.JTable resultTable;
    private javax.swing.JLabel selectSourceLabel;
    private javax.swing.JPanel sourcePanel;
    javax.swing.JLabel sizeValue;
    javax.swing.JComboBox<String> statusComponent;
    private javax.swing.JSplitPane splitPane;
    private javax.swing.JPanel treePanel;
    // End of variables declaration//GEN-END:variables
}
