/*
 * Collects listing statistics, one page at a time, for the listing tasks that extend it.
 * processPage chooses a branch from the runtime subclass. CsvExporter, ObjectListCollector,
 * ObjectSearchTask, ObjectListingTableLoader and VersionListingTask only call their accept hooks
 * and add item counts. Any other subclass walks the page's objects or versions and updates
 * totalSize, the file and folder counts, the latest and older counts, and sizeText. Totals build
 * up across calls, and the overridable hooks decide what counts as latest.
 */
package com.lordara.main;

import com.lordara.listing.ObjectListing;
import com.lordara.listing.Listing;
import com.lordara.listing.VersionListing;
import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

import org.jets3t.service.f_2;

/**
 * Class to calculate total size, total file/folder count from ObjectListing,
 * VersionListing object.It is extended by listing tasks such as CsvExporter,
 * ObjectSearchTask, ObjectListingTableLoader, ObjectListCollector and
 * VersionListingTask.
 */
public class ListingStatistics {
    int count = 0;
    /**
     * These boxed totals build up over every processPage call; reset here does nothing, so only a
     * subclass can clear them.
     */
    Long objectCount = 0L;
    Long fileCount = 0L;
    Long folderCount = 0L;
    Long totalSize = 0L;
    /**
     * Holds the result of the most recent hook call and is overwritten for each page or item.
     */
    private boolean latest = false;
    private int latestVersionCount = 0;
    private int olderVersionCount = 0;
    /**
     * Refreshed after each counted item by formatting totalSize with LogUtil.formatBytes.
     */
    private String sizeText = "";
    private ViewController logger = null;
    
    public final String getSizeText() {
        return sizeText;
    }

    /**
     *  Overridden by subclasses; accepts every object by default.
     */
    public boolean isLatestObject(org.jets3t.service.c.ab object) {
        return true;
    }

    /**
     *  Overridden by subclasses; accepts every version by default.
     */
    public boolean isLatestVersion(org.jets3t.service.c.ae ver) {
        return true;
    }

    public boolean acceptObjects(org.jets3t.service.c.ab[] objects) {
        return true;
    }

    public boolean acceptListing(f_2 allVersions, String prefix) {
        return true;
    }

    public boolean acceptPrefix(org.jets3t.service.l prefix, String prefixString) {
        return true;
    }

    
    public int getCount() {
        return 0;
    }

    public void reset() {
    }

    public String getTitle() {
        return "Object Listing";
    }
    public final void setLogger(ViewController value) {
        logger = value;
    }
    /**
     * It calculate the total size,total file-folder count available in Listing
     * object.
     * @param listing Listing which may be ObjectListing or VersionListing
     * @param prefix folder prefix
     */
    public final void processPage(Listing listing, String prefix) {
        ObjectListing objects = null;
        try {
            // A VersionListing fails this cast and leaves objects null, which routes it to the
            // version branches.
            objects = (ObjectListing) listing;
        } catch (ClassCastException e) {
        }

        // Process results
        if (this instanceof CsvExporter && objects != null) {
            if (objects.getObjects() != null) {
                latest = acceptObjects(objects.getObjects());
                objectCount += objects.getObjects().length;
            }
        } else if (objects != null && (this instanceof ObjectSearchTask || this instanceof ObjectListingTableLoader)) {
            if (objects.getResult() != null) {
                latest = acceptListing(objects.getResult(), prefix);
                if (objects.getResult().a() != null)
                    objectCount += objects.getResult().a().length;
            }
        } else if (this instanceof ObjectListCollector && objects != null) {
            if (objects.getObjects() != null) {
                latest = acceptObjects(objects.getObjects());
                objectCount += objects.getObjects().length;
            }
        } else if (this instanceof VersionListingTask) {
            // Object is a VersionListing
            VersionListing listi = null;
            try {
                listi = (VersionListing) listing;
            } catch (ClassCastException e) {
            }
            if (listi != null) {
                if (listi.getResult() != null) {
                    latest = acceptPrefix(listi.getResult(), prefix);
                    objectCount += listi.getResult().getItemCount();
                }
            }

        } else if (objects != null) {
            // Object is an ObjectListing
            org.jets3t.service.c.ab[] resultArray = objects.getObjects();

            // A page without an object array changes nothing.
            if (resultArray == null)
                return;

            processObject(resultArray);
        } else {
            // Object is a VersionListing
            VersionListing vListing = (VersionListing) listing;

            // Reached when the listing is not an ObjectListing and this is none of the listed task
            // types, so the listing is read as a VersionListing.
            if (vListing.getResult() != null) {
                processVersions(vListing.getResult().a());
            }
        }
    }

    /**
     * For each object it asks isLatestObject, adds the content length and counts the object. Keys
     * ending in "_$folder$" or "/" count as folders. For example, "photos/" is a folder and
     * "a.txt" is a file. An exception skips the rest of that item, but increments already made
     * stay.
     */
    private void processObject(org.jets3t.service.c.ab[] resultArray) {
        int objectNum = resultArray.length;
        for (int i = 0; i < objectNum; i++) {
            try {
                if (this != null) {
                    latest = isLatestObject(resultArray[i]);
                }

                totalSize += resultArray[i].getContentLength();
                objectCount++;

                if (resultArray[i].getKey().endsWith("_$folder$") ||
                    resultArray[i].getKey().endsWith("/")) {
                    folderCount++;
                } else {
                    fileCount++;
                }

                if (latest)
                    latestVersionCount++;
                else
                    olderVersionCount++;

                sizeText =
                        LogUtil.formatBytes(Double.valueOf(totalSize));
            } catch (Exception ex) {
                if(logger != null)
                logger.setStatus("Exception caught while process s3 object "+ex.toString());
            }
        }

    }
    /**
     * It update the file,folder,total object count
     */
    private void processVersions(org.jets3t.service.c.d[] vInfo) {
        // Counts folder or file and objectCount before anything else. Delete markers stop after
        // that step: they are reported through the logger and add no size and no latest or older
        // count.
        int objectNum = vInfo.length;
        for (int i = 0; i < objectNum; i++) {
            try {
                if (this != null) {


                    if (vInfo[i].getKey().endsWith("_$folder$") || vInfo[i].getKey().endsWith("/")) {
                        folderCount++;
                    } else {
                        fileCount++;
                    }
                    objectCount++;
                    // Delete markers are reported and not counted by size
                    if (vInfo[i].isDeleteMarker()) {

                        logger.setStatus(vInfo[i].getKey()+"- Bucket Explorer can not perform restore, copy, download or ACL-update operation on selected object. " +
                                "This object is a delete marker, which is just a placeholder for a deleted object. " );
                        continue;
                    }
                    // latest is only updated for entries that are not delete markers.
                    latest = isLatestVersion((org.jets3t.service.c.ae)vInfo[i]);
                }
                // Adds h() of the element, cast to c.ae, to totalSize; a different element type
                // throws and is caught below for that item.
                totalSize += ((org.jets3t.service.c.ae)vInfo[i]).h();

                if (latest)
                    latestVersionCount++;
                else
                    olderVersionCount++;

                sizeText =
                        LogUtil.formatBytes(Double.valueOf(totalSize));
            } catch (Exception ex) {
                if(logger != null)
                logger.setStatus("Exception caught while process s3 version object "+ex.toString());
            }
        }

    }
    
}
