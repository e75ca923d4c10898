/*
 * Collects a bucket's full listing by asking the storage service for pages of up to 1000 entries
 * and following each page's prior-last-key marker until it is null. Each page's chunk is appended
 * to an array that grows by one element per page. The service field and setLogger must be set
 * before listing, because listObjects calls the service and its error path writes to the logger.
 * The marker is kept on the object, so a call starts from whatever marker an earlier call left
 * behind; a loop that completes leaves it null.
 */
package com.lordara.main;

import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;

import org.jets3t.service.g_2;
import org.jets3t.service.h_2;

/**
 *
 *  Provides the methods to list the objects in a bucket.
 * 
 */
public final class BucketLister
{
    /**
     * Storage service used for every listing request; it must be assigned before listObjects runs.
     */
    public g_2 service = null;
    /**
     * Key after which the next page starts; null asks for the first page, and after a page it
     * means no pages remain.
     */
    private String marker = null;
    private MainController logger = null;

    /**
     *
     * Sets the logger
     */
    public final void setLogger(MainController logger)
    {
        this.logger = logger;
    }

    /**
     * Gets the name of the Key, i.e. the part after the last '/'
     */
    public final String getKeyName(String fullName)
    {
        // Defaults to the whole input, so null, empty or slash-free names come back unchanged;
        // "docs/img/a.png" gives "a.png" and "docs/" gives an empty string.
        String key = fullName;

        try
        {
            if ((fullName != null) && !fullName.equalsIgnoreCase("") && fullName.indexOf('/') >= 0)
            {
                key = fullName.substring(fullName.lastIndexOf('/') + 1, fullName.length());
            }

        }
        catch (RuntimeException e)
        {
            logger.removeEntry("Exception in getting KeyFrom Error-" + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e) + "Cause " + e.getCause());
        }
        return key;
    }

    /**
     * List objects in the given bucket
     * @param bucketName name of the bucket
     * @param prefix prefix of the listed keys
     * @param delimiter delimiter of the listing
     */
    public final org.jets3t.service.StorageObjectsChunk[] listObjects(String bucketName, String prefix, String delimiter) throws h_2
    {
        
        org.jets3t.service.c.x bucketTarget = null;
        org.jets3t.service.StorageObjectsChunk[] allListings = null;
        org.jets3t.service.StorageObjectsChunk listing = null;
        org.jets3t.service.c.ab[] newChunk = null;

        try
        {
            bucketTarget = new org.jets3t.service.c.x(bucketName);

            allListings = new org.jets3t.service.StorageObjectsChunk[0];

            do
            {
                long listingLimit = 1000;
                // Each pass asks for at most 1000 entries, starting after the current marker.
                listing = service.a(bucketTarget.getName(), prefix, delimiter, listingLimit, marker);

                SequenceCounters.nextCounterC();
                newChunk = org.jets3t.service.c.ab.a(listing.getObjects());

                // If Listing returned no objects, but there are more to be had, list again.
                if (newChunk.length == 0 && marker != null)
                {
                    // Only one retry is made, and its result is kept even if it is also empty.
                    listing = service.a(bucketTarget.getName(), prefix, delimiter, listingLimit, marker);
                    SequenceCounters.nextCounterC();
                    newChunk = org.jets3t.service.c.ab.a(listing.getObjects());
                }

                // The whole chunk is appended rather than the converted objects, so the result
                // holds one chunk per page: three pages give an array of length 3.
                allListings = concatListings(allListings, new org.jets3t.service.StorageObjectsChunk[]{listing});

                // Save marker of current listing
                marker = listing.getPriorLastKey();

            }
            while (marker != null);

            return allListings;
        }
        
        catch (org.jets3t.service.i sre)
        {
            // The service exception is wrapped in h_2, the type this method declares.
            h_2 sWre = new h_2(sre);
            String userFriendlyExceptionMessage = null;
           
            // With a user-friendly message the failure is logged and rethrown; otherwise it is
            // logged in detail and the method returns null, so callers must handle both outcomes.
            if((userFriendlyExceptionMessage = LogUtil.getUserFriendlyMessage(sWre)) != null)
            {
                
                logger.selectEntry("Listing Failed : " + userFriendlyExceptionMessage);
                
                throw sWre;
            }
            else
            {
                logger.removeEntry("Exception in listing Object " + sWre.getErrorMessage() + " Stacktrace " + LogUtil.stackTraceToString(sWre));
                 
            }
            return null;
        }
    }

    /**
     * Concats the objects
     */
    public final org.jets3t.service.c.ab[] concatObjects(org.jets3t.service.c.ab[] array1, org.jets3t.service.c.ab[] array2)
    {
        // The result is sized before the try, so a null argument throws here instead of being
        // logged; lengths 2 and 3 give 5 slots, with the second array starting at index 2.
        org.jets3t.service.c.ab[] result = new org.jets3t.service.c.ab[array1.length + array2.length];
        try
        {
            System.arraycopy(array1, 0, result, 0, array1.length);
            System.arraycopy(array2, 0, result, array1.length, array2.length);
        }
        catch (RuntimeException e)
        {
            logger.removeEntry("Exception in getting KeyFrom Error-" + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e) + "Cause " + e.getCause());
        }
        return result;
    }

    /**
     * Concat the listings
     */
    public final org.jets3t.service.StorageObjectsChunk[] concatListings(org.jets3t.service.StorageObjectsChunk[] array1, org.jets3t.service.StorageObjectsChunk[] array2)
    {
        // Joins listing chunks the same way concatObjects joins objects; listObjects passes a
        // one-element second array to append each page.
        org.jets3t.service.StorageObjectsChunk[] result = new org.jets3t.service.StorageObjectsChunk[array1.length + array2.length];
        try
        {
            System.arraycopy(array1, 0, result, 0, array1.length);
            System.arraycopy(array2, 0, result, array1.length, array2.length);
        }
        catch (RuntimeException e)
        {
            logger.removeEntry("Exception in getting KeyFrom Error-" + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e) + "Cause " + e.getCause());
        }
        return result;
    }
} // End class
