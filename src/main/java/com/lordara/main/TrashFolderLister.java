/*
 * Walks a table of folder and file entries and, for each entry, pages through a bucket listing
 * under a prefix built from that entry. Each page goes to a ListingStatistics object, and progress
 * goes to the logger, an output combo or a status view. listObjects runs the work on the calling
 * thread, while listObjectsInBackground passes the same arguments to a BackgroundListing thread;
 * listObjectsChunked does the paging itself. The lister, chosen at construction as versioned or
 * plain, gets its start points from the priorKey and priorVersionId fields, and the stopRequested
 * flag is checked between most steps. The listing methods call the logger without a null check
 * outside their final catch, so setLogger must come first.
 */
package com.lordara.main;

import com.lordara.listing.Listing;
import com.lordara.listing.NormalObjectLister;
import com.lordara.listing.ObjectListing;
import com.lordara.listing.ObjectLister;
import com.lordara.listing.ObjectPropertyReader;
import com.lordara.listing.VersionListing;
import com.lordara.listing.VersionedObjectLister;
import com.lordara.util.AppConfig;
import com.lordara.util.SequenceCounters;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import java.awt.Font;
import java.util.Calendar;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.jets3t.service.g_2;

/* Lists the objects of a bucket in chunks, on the calling thread or in a
 * background thread, and reports the progress to the status output.
 */
public final class TrashFolderLister {

    /**
     * Page markers for the lister, kept as fields so they persist across calls. Within one call,
     * each entry after the first that is listed starts from null. Otherwise nothing here resets
     * them, so if a page loop ends with a non-null marker, the next call starts from it.
     */
    String priorKey = null;
    /**
     * Besides page results, a file entry's own non-empty version id is copied here before that
     * entry's first request.
     */
    String priorVersionId = null;
    /**
     * Cleared before chunked listing starts. The finally block of listObjects sets it again, so it
     * reads true after that method returns by any path. A cancel inside listObjectsChunked clears
     * it.
     */
    boolean listingDone = false;
    /**
     * When true, paging for an entry ends once chunkIndex reaches chunkCount, so the entry gets at
     * most the number of pages worked out from maxKeysText.
     */
    boolean stopAfterChunks = false;
    /**
     * Checked before each entry, before and after each page request and after processPage. A set
     * flag makes the listing methods return at once, which skips the ResumableTask flush and the
     * finished log entry.
     */
    boolean stopRequested = false;
    /**
     * Holds the answer of the retry dialog; false means Cancel and ends the listing.
     */
    boolean continueListing = true;

    /**
     * Copied from stats.objectCount after each page, after each entry and in the finally blocks,
     * so it tracks the statistics object rather than counting on its own.
     */
    private Long totalObjects = Long.valueOf(0) ;
    private java.lang.Long elapsedTime = Long.valueOf(0);
    private MainWindow statusView = null;
    private JFrame parentFrame = null;
    private JComboBox outputCombo = null;
    private g_2 s3Service = null;
    private ViewController logger = null;
    private String delimiter = null;
    /**
     * Parsed at the start of each chunked listing. The empty default fails to parse, which gives
     * pages of 1000 with chunkCount 0.
     */
    private String maxKeysText = "";
    /**
     * Number of pages per entry. For "2500" this is 2500 / 1000 = 2, raised to 3 because of the
     * remainder.
     */
    private int chunkCount = 0;
    /**
     * Size of the final page. For "2500" this is 2500 % 1000 = 500, so pages run 1000, 1000 and
     * 500.
     */
    private int lastChunkSize = 0;
    /**
     * Only when true does running out of retries show a Continue/Cancel prompt. Otherwise it ends
     * the whole entry loop.
     */
    private boolean hasDialogParent = false;
    /**
     * Copied from the logger in setLogger. When true, no dialog is shown and running out of
     * retries counts as Cancel.
     */
    private boolean quietMode = false;
    /**
     * Picks the lister class and decides whether each page is read as a VersionListing or an
     * ObjectListing when the start markers move on.
     */
    private boolean versioned = false;
    /**
     * The retryOnClockSkew and strict flags set on it during a listing are never cleared, so they
     * carry over to later calls on this instance.
     */
    private ObjectLister lister = null;

    /**
     * Plain, unversioned listing.
     */
    public TrashFolderLister(g_2 s3Service) {
        this(s3Service, false);
    }

    /**
     * The versioned flag is fixed here; a lister of the matching kind is built on the given
     * service and used for every page request.
     */
    public TrashFolderLister(g_2 s3Service, boolean versioned) {
        this.s3Service = s3Service;
        this.versioned = versioned;
        if (versioned) {
            lister = new VersionedObjectLister(s3Service);
        } else {
            lister = new NormalObjectLister(s3Service);
        }
    }

    /**
     * Only stored; a value that is not a number is accepted here and falls back to pages of 1000
     * when listing starts.
     */
    public final void setMaxKeys(String maxKeys) {
        maxKeysText = maxKeys;
    }

    public final void setStatusView(MainWindow statusView) {
        this.statusView = statusView;
    }

    /**
     * Quiet mode is read once here, so later changes in the logger's quiet mode are not seen. A
     * null logger fails on this line.
     */
    public final void setLogger(ViewController clog) {
        this.logger = clog;
        quietMode=this.logger.isQuietMode();
    }

    /**
     * Used for folder entries only; file entries are listed with an empty delimiter instead.
     */
    public final void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    /**
     * When set, status messages go to this combo through the logger, ahead of any status view.
     */
    public final void setOutputCombo(JComboBox outputComm) {
        this.outputCombo = outputComm;
    }

    /**
     * Only clears the dialog flag; the isConfirms argument is not read and parentFrame keeps any
     * earlier frame.
     */
    public final void disableDialogs(boolean isConfirms)
    {
         this.hasDialogParent = false;
    }

    /**
     * The frame becomes the owner of the retry dialog; isConfirms is not read.
     */
    public final void enableDialogs(boolean isConfirms, JFrame frame) {
        this.hasDialogParent = true;
        this.parentFrame = frame;
    }

    //Method to get FullListing on the calling thread
    public final void listObjects(String bucketName, Hashtable objectInfo,
            String VirtualPath, ListingStatistics stats) {
        // Set here so the elapsed-time step in the finally block has a start even on an early
        // return.
        long startTime = Calendar.getInstance().getTimeInMillis();
        try {
            // An early stop still runs the finally block, which reports "has been stopped" for
            // non-null stats and logs the elapsed time.
            if (stopRequested == true) {
                return;
            }

            Calendar startCal = Calendar.getInstance();
            startTime = startCal.getTimeInMillis();
            // A null or empty name ends the call with a status message; the finally block still
            // runs.
            if (bucketName == null || bucketName.equalsIgnoreCase("")) {
                showStatus("Specify a bucket for listing");
                return;
            }

            logger.setStatus("Enter in list Objects In Background.");
            try {
                listingDone = false;
                listObjectsChunked(bucketName, objectInfo, VirtualPath, stats);
            } catch (Exception ex) {
                listingDone = true;
                String errorInfo = LogUtil.stackTraceToString(ex);
                logger.removeEntry("Exception in getting object list - " + ex.getMessage() + "Stacktrace " + errorInfo);
            } finally {
                if (stats != null) {
                    // reset() runs on success and failure alike, before the outer finally reads
                    // stats.objectCount.
                    stats.reset();
                }

            }

            //for common S3 crawler
            if (AppConfig.ownerLookupDisabled == false) {
                try {
                    // Runs only when AppConfig.ownerLookupDisabled is false. Its
                    // org.jets3t.service.i exception is logged with value 0 and does not end the
                    // call; other exceptions go to the outer catch.
                    s3Service.K(bucketName);
                } catch (org.jets3t.service.i ex) {
                    logger.setIntValue("Common S3 Crawler - get owner id failed " + bucketName, 0);
                }
            }
            logger.setStatus("Exit from list Objects In Background.");

        } catch (Exception ex) {
            String errorInfo = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception caught while listing object - " + ex.getMessage() + "Stacktrace " + errorInfo);
        } finally {
            // Set on every exit path, including the early returns above.
            listingDone = true;
            if (stats != null) {
                if (stats instanceof RemoteIndexHandler) {
                    // Only a RemoteIndexHandler gets the total-objects message.
                    totalObjects = stats.objectCount.longValue();
                    showStatus("Total Objects Fetched:  " + totalObjects);
                }
                // The stop flag decides whether the title is reported as stopped or finished.
                if (stopRequested == true) {
                    showStatus(stats.getTitle() + " has been stopped.");
                } else {
                    showStatus(stats.getTitle() + " has been finished.");
                }
            }


            // Kept in its own try so a failure while timing cannot escape the finally block.
            try {
                Calendar cal = Calendar.getInstance();
                long endTime = cal.getTimeInMillis();
                // Difference in milliseconds between the two calendar readings, passed as a
                // double.
                double totaltime = endTime - startTime;
                String elapsedFormatTime = LogUtil.formatDuration(totaltime);
                logger.setStatus( "Total time taken to finish  S3 crawling: " + elapsedFormatTime);
            } catch (Exception ex) {
                String trace = LogUtil.stackTraceToString(ex);
                logger.removeEntry("Exception caught while listing object getting total time taken in finally - " + ex.getMessage() + "Stacktrace " + trace);
            }


        }

    }

    //Method to get FullListing in the Background
    public final void listObjectsInBackground(String bucketName, Hashtable objectInfo,
            String VirtualPath, ListingStatistics stats) {
        try {
            // A stop returns without touching listingDone, while an empty bucket name sets it true
            // before returning.
            if (stopRequested == true) {
                return;
            }
            if (bucketName == null || bucketName.equalsIgnoreCase("")) {
                showStatus("Specify a bucket for listing");
                listingDone = true;
                return;
            }

            logger.setStatus("Enter in list Objects In Background.");
            // The thread gets this instance and the same arguments, so it shares every field with
            // the caller. This method does not wait for it, so the exit message is logged right
            // after start().
            BackgroundListing thr = new BackgroundListing(this, bucketName, objectInfo, VirtualPath, stats);
            thr.start();

            logger.setStatus("Exit from list Objects In Background.");
        } catch (Exception ex) {
            String errorInfo = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception in getobjectlist in Commmon S3Crawler in background - " + ex.getMessage() + "Stacktrace " + errorInfo);

        }

    }

    /**
     * For each entry of objectInfo it builds a prefix, then requests pages of up to 1000 keys.
     * Each page goes to stats, and priorKey/priorVersionId move forward until the listing has no
     * next marker, the chunk limit is hit, or retries run out. Known S3 errors end only the
     * current entry, while exhausted retries end all remaining entries. The finally block always
     * reports the current total from stats.
     */
    public final void listObjectsChunked(String bucketName, Hashtable objectInfo,
            String VirtualPath, ListingStatistics stats) {

        try {
            try {
                String prefix = "";
                int MAX_OBJECTS_PER_PAGE = 0;
                try {
                    // The same text is parsed twice. A failure here sets page size 1000 and
                    // chunkCount 0, and the second parse below then fails too, leaving
                    // lastChunkSize 0.
                    MAX_OBJECTS_PER_PAGE = Integer.parseInt(maxKeysText);
                    chunkCount = Integer.parseInt(maxKeysText) / 1000;
                } catch (NumberFormatException ex) {
                    logger.setStatus( "Ignoring Number Format Exception " + ex.getMessage());
                    chunkCount = 0;
                    MAX_OBJECTS_PER_PAGE = 1000;
                }
                try {
                    lastChunkSize = Integer.parseInt(maxKeysText) % 1000;
                } catch (NumberFormatException ex) {
                    logger.setStatus( "Ignoring Number Format Exception " + ex.getMessage());
                    lastChunkSize = 0;
                }
                // Example "300": chunkCount 0 + 1 = 1 and lastChunkSize 300, so every page asks
                // for 300 keys.
                if (lastChunkSize > 0) {
                    chunkCount += 1;
                }
                logger.setStatus("Enter in object list.");

                // A null bucket ends the call before any entry is listed; the finally block still
                // reports the total.
                if (bucketName == null) {
                    logger.setStatus("No bucket has been selected");
                    return;
                } else {
                    new org.jets3t.service.c.x(bucketName);
                }

                // A null table is replaced by one folder entry with an empty name, which makes the
                // whole listing run under VirtualPath alone.
                if (objectInfo == null) {
                    objectInfo = new Hashtable();
                    Hashtable objects = new Hashtable();
                    objects.put("objectname", "");
                    objects.put("Type", "Folder");
                    objects.put("VersionId", "");
                    objectInfo.put("", objects);
                }

                if (stats != null) {
                    // Stats receives this logger before its first page.
                    stats.setLogger(logger);
                }

                //if (ResumableTask) then set retryOnClockSkew as true
                if (stats instanceof ResumableTask) {
                    // These flags stay set on the lister after this call ends.
                    lister.retryOnClockSkew = true;
                }

                if (stats instanceof RemoteIndexHandler) {
                    lister.strict = true;
                }

                // advance() moves to the next entry and is the loop test; the getters below read
                // the entry it reached.
                ObjectPropertyReader objectProperty = new ObjectPropertyReader(objectInfo);
                // Set once an entry is listed; the markers one entry leaves are no start for
                // another entry's prefix.
                boolean laterEntry = false;
                // The label lets exhausted retries leave every remaining entry, not only the
                // current one.
                objectLoop:
                while (objectProperty.advance()) {
                    boolean deleteMarker = false;
                    if (stopRequested == true) {
                        return;
                    }
                    if (laterEntry) {
                        priorKey = null;
                        priorVersionId = null;
                    }
                    String Key = objectProperty.getObjectName();
                    String Type = objectProperty.getType();
                    boolean getObjectRequest = false;
                    String entryDelimiter = delimiter;
                    // A file entry is requested as a single object unless stats is a
                    // VersionListingTask, which lists it as a normal prefix.
                    if ("File".equalsIgnoreCase(Type)) {
                        getObjectRequest = true;
                        if (!(stats instanceof VersionListingTask)) {
                            String versionId = objectProperty.getVersionId();

                            deleteMarker = objectProperty.isDeleteMarker();

                            // A non-empty version id becomes the start marker for this file's
                            // first request.
                            if (versionId != null && !versionId.equalsIgnoreCase("")) {
                                getObjectRequest = true;
                                priorVersionId = versionId;
                            }
                        } else {
                            getObjectRequest = false;
                        }

                        // A file entry is listed without a delimiter.
                        entryDelimiter = "";
                    }
                    // Entries with no name or type are skipped, and the markers are left alone.
                    if (Key == null || Type == null) {
                        continue;
                    }

                    // The parameter is replaced, so "" stays in place for all following entries.
                    if (VirtualPath == null) {
                        logger.setStatus("No Virtual Path has been provided");
                        VirtualPath = "";
                    }

                    // Example: VirtualPath "photos/", name "a", type "Folder:3" gives Key
                    // "photos/a" and Type "Folder", so the prefix becomes "photos/a/".
                    if (!Key.equalsIgnoreCase("")) {
                        Key = VirtualPath + Key;
                        if (Type.contains(":")) {
                            int pos = Type.indexOf(':');
                            if (pos != -1)
                                Type = Type.substring(0, pos);
                        }
                    }
                    // Unknown entries are skipped before laterEntry is set, so the markers are not
                    // cleared for the next entry.
                    if (Type.equalsIgnoreCase("Unknown")) {
                        continue;
                    }
                    laterEntry = true;
                    int retryCount = 0;
                    try {
                        if (stopRequested == true) {
                            return;
                        }
                        // 1 once the current request returned a page, 0 while it has not.
                        int foundObjects = 0;
                        // set once all retries for the current page have failed
                        boolean retry = false;
                        int chunkIndex = 0;
                        // A folder lists under "Key/" (or VirtualPath alone for the root entry),
                        // and a named file lists under its full key. A non-folder with an empty
                        // name keeps the prefix of the previous entry, or "" for the first.
                        if (Type.equalsIgnoreCase("Folder")) {
                            if (!Key.equalsIgnoreCase("")) {
                                prefix = Key + "/";
                            } else {
                                prefix = VirtualPath;
                            }
                        } else if (!Key.equalsIgnoreCase("")) {
                            prefix = Key;
                        }

                        if (!prefix.equalsIgnoreCase("")) {
                            showStatus("Getting objects for bucket " + bucketName + " with prefix: " + prefix);
                        } else {
                            showStatus("Getting objects for bucket " + bucketName);
                        }

                        boolean foundAllObjects = false;
                        // Each pass makes one page request; the continue below asks for the next
                        // page, and falling through ends this entry.
                        while (true) {
                            if (stopRequested == true) {
                                return;
                            }
                            // Example "2500": pages ask for 1000, and at chunkIndex 2 (chunkCount
                            // - 1) the size drops to lastChunkSize 500.
                            int numObjectsToGet = MAX_OBJECTS_PER_PAGE;
                            if (MAX_OBJECTS_PER_PAGE > 1000) {
                                numObjectsToGet = 1000;
                            }
                            if (chunkIndex == chunkCount - 1 && lastChunkSize > 0) {
                                numObjectsToGet = lastChunkSize;
                            }
                            Listing objectList = null;
                            // Breaking pageRequest skips the marker update and goes to the
                            // continue test; breaking pageLoop skips that test as well.
                            pageLoop:
                            {
                                pageRequest:
                                {
                                    try {
                                        // Clears the last page's success flag and retry count
                                        // before the next request.
                                        if (foundObjects != 0) {
                                            retryCount = 0;
                                            foundObjects = 0;
                                            if (retry) {
                                                continueListing = false;
                                                break pageLoop;
                                            }
                                            retry = false;
                                        }

                                        logger.setStatus("Getting object list for bucket:  "
                                                + bucketName
                                                + " VirtualPath:  " + prefix
                                                + " PriorLastKey:  "
                                                + priorKey);
                                        try {
                                            if (stopRequested == true) {
                                                return;
                                            } else {
                                                // priorKey and priorVersionId are the start markers,
                                                // so a retry asks again from the same place.
                                                objectList = lister.list(bucketName, prefix, entryDelimiter,
                                                        numObjectsToGet, priorKey, priorVersionId, getObjectRequest);
                                            }
                                        } //for any s3 exception
                                        catch (org.jets3t.service.i s3Ex) {
                                            logger.setStatus("Got S3 Service Exception" + retryCount + " Exception" + s3Ex.toString());
                                            if (stopRequested == true) {
                                                return;
                                            }
                                            // A non-empty friendly message counts as a known
                                            // error. retryCount 5 makes the continue test fail,
                                            // and retry stays false, so only this entry ends.
                                            String customErrorMessage = LogUtil.getUserFriendlyMessage(s3Ex);
                                            // Delete-marker failures get one fixed message. The
                                            // second case applies only to entries flagged as
                                            // delete markers whose error text, in lower case, has
                                            // "method not allowed".
                                            if (customErrorMessage != null && customErrorMessage.contains("Delete Marker Operation Failed")) {
                                                customErrorMessage = "Bucket Explorer can not perform restore, copy, download or ACL-update operation on selected object. This object is a delete marker, which is just a placeholder for a deleted object. ";
                                            } else if (deleteMarker && s3Ex.getMessage().toLowerCase().contains("method not allowed")) {
                                                customErrorMessage = "Bucket Explorer can not perform restore, copy, download or ACL-update operation on selected object. This object is a delete marker, which is just a placeholder for a deleted object. ";
                                            }

                                            if (customErrorMessage != null && !customErrorMessage.equalsIgnoreCase("")) {
                                                //a known error, so the request is not retried
                                                retryCount = 5;
                                                showStatus(customErrorMessage + " " + Key);
                                                break pageRequest;
                                            } else {
                                                // Failures 1 to 4 report "Retrying" and repeat the
                                                // same request. The fifth gives retryCount 5 and
                                                // sets retry.
                                                retryCount++;
                                                if (retryCount > 4) {
                                                    retry = true;
                                                    // Without a dialog parent the code falls through:
                                                    // objectList stays null and the continue test fails,
                                                    // so retry ends the entry loop below.
                                                    if (hasDialogParent) {
                                                        JLabel tmpMsgText = new JLabel();
                                                        tmpMsgText.setFont(new Font("Arial", Font.PLAIN, 14));
                                                        if (quietMode==false) {
                                                           // If showing the dialog throws, continueListing
                                                           // keeps its earlier value.
                                                           JDialog dlConfirm = 
                                                           new JDialog(parentFrame, "Retry");
                                                           try {
                                                               continueListing = LogUtil.showConfirmDialog(dlConfirm,
                                                                   "Object listing has not been completed yet due to some network difficulties. Bucket Explorer has retried the process 4 times. Check your network connectivity and click Continue to continue the listing or click Cancel to stop the comparison.", "Continue",
                                                                   "Cancel",
                                                                   "Network Problem");
                                                           } catch (Exception ex) {
                                                               String errorInfo = LogUtil.stackTraceToString(ex);
                                                               logger.removeEntry("Exception in showing Custom Error Message- " + ex.getMessage() + " Stacktrace " + errorInfo);
                                                           }
                                                        } else {
                                                            continueListing = false;
                                                        }
                                                        showStatus("Unable to get listing for object : " + prefix + " due to some network difficulties");
                                                        // Cancel leaves the remaining entries unlisted and
                                                        // skips the ResumableTask flush and the finished log
                                                        // entry.
                                                        if (continueListing == false) {
                                                            showStatus("Listing process cancelled.");
                                                            listingDone = false;
                                                            return;
                                                        } else {
                                                            // Continue clears the counters, so the same request
                                                            // gets another five attempts.
                                                            retryCount = 0;
                                                            retry = false;
                                                            break pageRequest;
                                                        }
                                                    }
                                                } else {
                                                    if (stopRequested == true) {
                                                        return;
                                                    }
                                                    showStatus("Retrying  For object listing: " + prefix);
                                                    break pageRequest;
                                                }
                                            }
                                        }


                                        logger.setStatus("End request listObjectsChunked for bucket "
                                                + bucketName
                                                + " VirtualPath "
                                                + prefix
                                                + " PriorLastKey "
                                                + priorKey);

                                        // Counted for each request that got past the S3 catch, and
                                        // also for the final failed attempt when no dialog parent
                                        // is set.
                                        SequenceCounters.nextCounterC();

                                        if (objectList != null) {
                                            if (stopRequested == true) {
                                                return;
                                            }
                                            foundObjects = 1;
                                            chunkIndex += 1;

                                            // With chunkCount 3, the third page sets this, and the
                                            // continue test then stops paging.
                                            if (stopAfterChunks && chunkIndex == chunkCount) {
                                                foundAllObjects = true;
                                            }
                                            retryCount = 0;
                                            retry = false;

                                            if (stopRequested == true) {
                                                return;
                                            }

                                            if (stopRequested == true) {
                                                return;
                                            }

                                            if (stats != null) {
                                                // processPage gets each page with the prefix it was
                                                // listed under.
                                                stats.processPage(objectList, prefix);
                                                if (stopRequested == true) {
                                                    return;
                                                }
                                                totalObjects = stats.objectCount.longValue();
                                                // The running total is reported only at exact
                                                // multiples of 1000, such as 3000 (and at 0).
                                                long objects = totalObjects % 1000;
                                                if (objects == 0) {
                                                    showStatus("Total objects fetched till now  : " + totalObjects);
                                                }
                                            }
                                            LogUtil.formatBytes(Double.valueOf(elapsedTime.doubleValue()));
                                        }
                                    } catch (Exception msee) {
                                        // Any other failure counts as an attempt. If processPage
                                        // threw after a page came back, objectList is set, so the
                                        // markers still move on and the next page is requested.
                                        retryCount++;
                                        String trace = LogUtil.stackTraceToString(msee);
                                        logger.removeEntry("Exception in getting List Error - " + msee.toString() + "Stacktrace " + trace);
                                    }

                                    if (objectList != null) {
                                        if (versioned) {
                                            VersionListing versionListing = (VersionListing) objectList;
                                            // A versioned page gives both the next key and the
                                            // next version id.
                                            priorVersionId = versionListing.getResult().getNextVersionId();
                                            priorKey = versionListing.getResult().getPriorLastKey();
                                            logger.setStatus("Getting next prior key " + priorKey + "and version id " + priorVersionId);
                                        } else {
                                            // A plain page gives only the next key; priorVersionId
                                            // is left as it was.
                                            priorKey = ((ObjectListing) objectList).getResult().getPriorLastKey();
                                            logger.setStatus("Getting next prior key " + priorKey);
                                        }

                                    }
                                }
                                // Paging goes on after a page that has a next marker, or after a
                                // failure with fewer than 5 attempts, unless stopAfterChunks is
                                // set and every chunk has arrived. A returned page with a null
                                // marker ends the entry.
                                if ((priorKey != null
                                        || (priorKey == null && foundObjects == 0))
                                        && (foundObjects == 1 || (foundObjects == 0 && retryCount < 5))
                                        && (!stopAfterChunks || (!foundAllObjects && stopAfterChunks))) {
                                    continue;
                                }
                            }
                            // Exhausted retries without a dialog end the whole entry loop, not
                            // just this entry. The ResumableTask flush and the finished log entry
                            // still run.
                            if (retry == true) {
                                // Leaves continueListing true for the next call.
                                continueListing = true;
                                break objectLoop;
                            }
                            // Reached when this entry's paging ended without retries running out.
                            logger.setStatus("Getting object list for bucket " + bucketName + " in chunk of 1000 with prefix: " + prefix + " - Completed");
                            break;
                        }
                    } catch (Exception ex) {
                        // A failure in one entry is logged and the loop moves on to the next
                        // entry.
                        String tempTrace = LogUtil.stackTraceToString(ex);
                        logger.removeEntry("Exception in crawling object  Error - " + ex.toString() + "Stacktrace " + tempTrace);
                    }
                    if (stopRequested == true) {
                        return;
                    }
                    if (stats != null) {
                        // The total is reported after each entry, again only at multiples of 1000.
                        totalObjects = stats.objectCount.longValue();
                        long objects = totalObjects % 1000;
                        if (objects == 0) {
                            showStatus("Total objects fetched till now   : " + totalObjects);
                        }
                    }

                }

                // Items still held by a ResumableTask are written once all entries are done.
                if (stats instanceof ResumableTask) {
                    // A count of zero skips the flush.
                    if (stats.getCount() > 0) {
                        ((ResumableTask) stats).insertPendingItems();
                    }
                }
                // Logged only when the entry loop ends without a return.
                logger.addEntry("Object listing finished for the bucket "
                        + bucketName + " Total Objects" + totalObjects, "on");

                logger.setStatus("Exit from object list.");
            } catch (Exception ex) {
                String trace = LogUtil.stackTraceToString(ex);
                // Here, unlike elsewhere, a null logger is checked for, so the failure then goes
                // unreported.
                if (logger != null) {
                    logger.selectEntry("Restart the operation again, unable to get objects listing for the bucket "
                            + bucketName + " due to reason " + ex.getMessage());
                    logger.removeEntry("Exception in getobjectlist in Commmon S3Crawler while listing  Error - " + ex.getMessage() + "Stacktrace " + trace);
                }
            }
        } finally {
            if (stats != null) {
                // Runs on every exit, including stop returns and the cancel path.
                totalObjects = stats.objectCount.longValue();
                showStatus("Total objects fetched till now : " + totalObjects);
            }
        }
    }

    /**
     * A combo set with setOutputCombo takes priority, then the status view. With neither, the
     * message goes to the logger with value 0.
     */
    private void showStatus(String statusMessage) {
        if (outputCombo != null) {
            logger.setCellValue(statusMessage, outputCombo, 0);
        } else if (statusView != null) {
            statusView.showStatus(statusMessage, false);
        } else {
            logger.setIntValue(statusMessage, 0);
        }
    }
}
