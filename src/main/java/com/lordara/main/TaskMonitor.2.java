package com.lordara.main;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import org.jets3t.service.g_2;

public class TaskMonitor extends JPanel
{

    public JButton button = null;

    JComboBox bucketCombo;

    TrashFolderLister transferMonitor = null;

    private JToggleButton iconViewToggle = null;
    MainController logger = null;

    String leftBucket = null;
    String rightBucket = null;
    boolean cancelled = false;
    String lastBucketName = null;
    String lastPrefix = null;

    ProgressPanelManager progress = new ProgressPanelManager();

    // Lists one side's S3 objects for the comparison into an index: the folders and files named in
    // the details table, or the whole bucket when no table is given. Returns null when cancelled,
    // when S3 cannot be reached or on error, and always logs how long the listing took.
    final IndexHandler collectS3Objects(java.util.Hashtable filedetails, String prefix, String bucketname, g_2 apibi, boolean rightSideList) {
        RemoteIndexHandler idx = null;
        long timeInMillisNow = 0L;
        String rsmsg = null;
        String tmsg = null;
        java.util.Date startDate = null;
        // Falls back to a fresh JFrame when there is no toggle or its window cannot be found, so
        // the dialogs always get an owner.
        javax.swing.JFrame ownerFrame_v = new javax.swing.JFrame();
        try {
            if (iconViewToggle != null) {

                ownerFrame_v = (JFrame) com.lordara.util.LogUtil.findParentWindow(iconViewToggle);

            }
        } catch (Exception ex) {
            String m = new StringBuilder("General Comparer class: while getting parent for custom error panel").toString();
            logger.removeEntry(m);
        }
        try {
            logger.setStatus("General Comparer Class :Enter in comparerS3Contents()");
            if (rightSideList) {
                rsmsg = "Right";
            } else {
                rsmsg = "Left";
            }
            java.util.Calendar calendarNowStartTime = java.util.Calendar.getInstance();
            startDate = calendarNowStartTime.getTime();
            timeInMillisNow = startDate.getTime();
            // Both the isCancelled() check and the cancelled field stop the run; every loop below
            // checks both.
            if (isCancelled()) {
                return null;
            }
            if (cancelled) {
                return null;
            }
            // A null prefix becomes "", so keyPrefix is never null.
            String topBucket = prefix;
            if (topBucket == null || topBucket.equalsIgnoreCase("")) {
                topBucket = "";
            }
            {
                // Reachability is checked before any index is built; on failure the progress bar
                // leaves indeterminate mode.
                if (logger.isServiceReachable(apibi) == false) {

                    logger.setCellValue("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", bucketCombo, 0);
                    progress.progressPanel.getProgressBar().setIndeterminate(false);
                    return null;
                }
                idx = new RemoteIndexHandler(logger);
                idx.keyPrefix = topBucket;
                idx.addParents = true;
                if (rightSideList)
                {
                    // The right side's index path goes into lastPrefix and the left side's into
                    // lastBucketName.
                    this.lastPrefix = idx.indexStore.indexPath;

                } else
                {
                    this.lastBucketName = idx.indexStore.indexPath;
                }

                transferMonitor = new TrashFolderLister(apibi);
                transferMonitor.setLogger(logger);
                transferMonitor.setOutputCombo(bucketCombo);
                transferMonitor.setMaxKeys("1000");
                transferMonitor.stopAfterChunks = false;
                // priorKey starts at null; the chunk loop below keeps requesting while it is
                // non-null.
                transferMonitor.priorKey = null;

                java.util.Vector parentFoldersV = new java.util.Vector();
                java.util.Hashtable allFilesSorted = new java.util.Hashtable();
                int itemCount = 0;
                // With no details table, one empty-named Folder entry is made, so the whole bucket
                // under the prefix is listed as the root.
                if (filedetails == null) {
                    filedetails = new java.util.Hashtable();
                    java.util.Hashtable ht = new java.util.Hashtable();
                    ht.put("objectname", "");
                    ht.put("Type", "Folder");
                    filedetails.put("", ht);
                }
                String x = null;

                for (java.util.Enumeration e = filedetails.keys(); e.hasMoreElements();) {
                    if (isCancelled()) {
                        return null;
                    }
                    if (cancelled) {
                        return null;
                    }
                    x = (String) (e.nextElement());
                    java.util.Hashtable dtls = (java.util.Hashtable) filedetails.get(x);
                    String type = (String) dtls.get("Type");
                    if (x == null || type == null) {
                        continue;
                    }
                    // For named entries, anything from the first ':' on is dropped from the type,
                    // e.g. "File:abc" becomes "File". The root entry's type is compared whole.
                    if (!x.equalsIgnoreCase("")) {
                        if (type.contains(":")) {
                            int pos = type.indexOf(':');
                            if (pos != -1) {

                                type = type.substring(0, pos);
                            }
                        }
                    }
                    if (type.equalsIgnoreCase("Unknown")) {
                        continue;
                    }
                    if (type.equalsIgnoreCase("Folder")) {
                        // the root folder is queued as null
                        String newNodeName = null;
                        if (!x.equalsIgnoreCase("")) {
                            // Folder names get a trailing slash, e.g. "photos" becomes "photos/",
                            // so only keys under that folder are matched.
                            newNodeName = x + "/";
                        }
                        parentFoldersV.add(newNodeName);
                    }
                    // Files are gathered here and listed together in one call after all folders.
                    if (type.equalsIgnoreCase("File")) {
                        java.util.Hashtable fileDetails = new java.util.Hashtable();
                        fileDetails.put("objectname", x);
                        fileDetails.put("Type", type);
                        allFilesSorted.put(x, fileDetails);
                    }
                }

                if (parentFoldersV.size() > 0) {
                    java.util.Iterator it = parentFoldersV.iterator();
                    while (it.hasNext()) {
                        if (isCancelled()) {
                            return null;
                        }
                        if (cancelled) {
                            return null;
                        }
                        // A stopped listing ends the whole comparison and sets cancelled, so later
                        // calls return at once.
                        if (transferMonitor.continueListing == false) {
                            showComparerMessage("Comparison retry process (Network Problem) get cancelled", 0);
                            cancelled = true;
                            return null;
                        }
                        String childFolderName = (String) it.next();
                        // Repeats the listing for one folder until priorKey is null after a call,
                        // so a folder with more keys than one chunk is read in several requests.
                        do {
                            if (isCancelled()) {
                                return null;
                            }
                            if (cancelled) {
                                return null;
                            }
                            if (transferMonitor.continueListing == false) {
                                showComparerMessage("Comparison retry process (Network Problem) get cancelled", 0);
                                return null;
                            }
                            showComparerMessage("Getting next batch of objects for comparison.", 0);
                            itemCount++;
                            // itemCount counts listing calls, not objects, so the wait message
                            // shows on every 5000th call.
                            if (itemCount % 5000 == 0) {
                                if (rightSideList) {
                                    showComparerMessage("Still collecting objects from right side. Please wait...", 0);
                                } else {
                                    String m = "Still collecting objects from left side. Please wait...";
                                    showComparerMessage(m, 0);
                                }

                            }
                            transferMonitor.priorKey = transferMonitor.priorKey;
                            // Dialogs are enabled only for the length of each listing call.
                            transferMonitor.enableDialogs(true, ownerFrame_v);
                            transferMonitor.listObjectsChunked(bucketname, null, childFolderName, idx);
                            transferMonitor.disableDialogs(false);
                        } while (transferMonitor.priorKey != null);
                    }
                }

                //add files to index if any are found at parent level
                if (!allFilesSorted.isEmpty()) {
                    if (transferMonitor.continueListing == false) {
                        showComparerMessage("Comparison retry process (Network Problem) get cancelled", 0);
                        return null;
                    }
                    transferMonitor.enableDialogs(true, ownerFrame_v);
                    // Files are listed from the bucket root with the gathered table, in a single
                    // call with no priorKey loop.
                    transferMonitor.listObjectsChunked(bucketname, allFilesSorted, "", idx);

                    transferMonitor.disableDialogs(false);
                }
                if (rightSideList) {
                    showComparerMessage("Collecting objects from right Side has been completed ", 0);
                } else {
                    String m = "Collecting objects from left Side has been completed ";
                    showComparerMessage(m, 0);
                }

                logger.setStatus("General Comparer Class :Exit from comparerS3Contents()");
                return idx.indexStore;
            }
        } catch (RuntimeException re) {
            String stacktrace = com.lordara.util.LogUtil.stackTraceToString(re);
            StringBuilder sb = new StringBuilder();
            sb.append("General Comparer class: Exception in comparerS3Contents() ");
            sb.append(re.getMessage());
            sb.append("Stacktrace ");
            sb.append(stacktrace);
            String m = sb.toString();
            logger.removeEntry(m);
        } finally {
            // Runs on every exit, including the successful return, after the index store has been
            // taken as the result.
            if (idx != null) {
                idx.reset();
            }

            java.util.Calendar calendarNowEndTime = java.util.Calendar.getInstance();
            java.util.Date endDate = null;
            long timeInMillisNowEndTime = 0L;
            endDate = calendarNowEndTime.getTime();
            timeInMillisNowEndTime = endDate.getTime();
            // Elapsed time in milliseconds, e.g. a start of 1000 and an end of 91000 give 90000.
            double t = timeInMillisNowEndTime - timeInMillisNow;
            String tmsg2 = null;
            // Kept in its own try so a failure while formatting or showing the time cannot throw
            // out of finally and replace the method's result.
            try {
                tmsg = "Total time taken to finish S3 listing & indexing for " + rsmsg + " Side : ";
                tmsg2 = com.lordara.util.LogUtil.formatDuration(t);
                logger.setStatus(tmsg + tmsg2);
                showComparerMessage(tmsg + tmsg2, 0);
            } catch (Exception ex) {
                String stacktrace = com.lordara.util.LogUtil.stackTraceToString(ex);
                StringBuilder sb = new StringBuilder();
                sb.append("General Comparer class: Exception in finally while getting total time taken() ");
                sb.append(ex.getMessage());
                sb.append("Stacktrace ");
                sb.append(stacktrace);
                String m = sb.toString();

                logger.removeEntry(m);
            }
            String tStartTime = "For " + rsmsg + " side S3 Listing and Indexing has been started at:" + startDate;
            logger.setStatus(tStartTime);
            String message = null;
            message = "For " + rsmsg + " side S3 Listing and Indexing has been finished at: " + endDate;
            logger.setStatus(message);
            logger.setStatus(tmsg + tmsg2);

        }
        return null;
    }

}
