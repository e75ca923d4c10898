/*
 * Collects object keys into a vector in the order they arrive, counting each addition.
 * acceptObjects records every key in a batch; isLatestObject sends one object through the same
 * path, but only if its "Content-Length" metadata is present and non-empty. Status and entry
 * messages go to logger3 around each batch.
 */
package com.lordara.main;

import com.lordara.util.LogUtil;
import java.util.Vector;

import org.jets3t.service.c.ab;

public final class ObjectListCollector extends ListingStatistics {

    MainController logger3 = null;
    private int count2 = 0;
    Vector objectNames = null;

    public ObjectListCollector() {
        objectNames = new Vector();
    }

    @Override
    public final boolean acceptObjects(ab[] sobjects) {
        logger3.setStatus("Enter in Process invalidation Objects to process objects for getting list");
        logger3.selectEntry("Processing for next  " + sobjects.length + "invalidation  objects");

        try {
            for (int i = 0; i < sobjects.length; i++) {


                String name = sobjects[i].getKey();




                // Duplicate keys are not filtered; each one is added and counted again.
                objectNames.add(name);
                count2 += 1;
            }
            logger3.selectEntry("Processed for next " + sobjects.length + "invalidation  objects");
            logger3.setStatus("Exit from Process invalidation  Objects after objects for getting list");
        } catch (Exception e) {
            String stackTrace = LogUtil.stackTraceToString(e);
            logger3.removeEntry("Exception in process invalidation Objects- " + e.getMessage() + "Stacktrace " + stackTrace);
            // The remaining objects in the batch are skipped, but names added before the exception
            // stay in objectNames.
            return false;
        }
        return true;
    }

    @Override
    public final boolean isLatestObject(ab sobj) {
        try {
            String size = (String) sobj.getMetadata("Content-Length");
            // A missing or empty "Content-Length" means the object is rejected and not recorded.
            if(size==null)
                return false;
            if(size.equalsIgnoreCase(""))
            {
                return false;
            }
            // A one-element array lets acceptObjects be reused; its return value is ignored, so
            // this method returns true after the call.
            ab[] so = new ab[1];
            so[0] = sobj;
            acceptObjects(so);
        } catch (Exception e) {
            String stackTrace = LogUtil.stackTraceToString(e);
            logger3.removeEntry("Exception in process invalidation Objects- " + e.getMessage() + "Stacktrace " + stackTrace);
            return false;
        }
        return true;
    }

    @Override
    public final String getTitle() {
        return "Getting list for Selected Object";
    }
}
