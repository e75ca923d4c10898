package com.lordara.main;

import java.util.LinkedList;
import java.util.Queue;

import org.jets3t.service.g_2;
import org.jets3t.service.h_2;

import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

/**
 * Service pool Class
 */
public final class ServicePool {

    private ViewController logger = null;
    private Queue pool = null;
    private int created = 0;
    private int maxServices = 5;

    /**
     * Constructor , Creating Queuepool
     */
    public ServicePool() {
        pool = new LinkedList();
    }

    /**
     * Set the logger controller parameter
     * @param logger controller object
     */
    public final void setLogger(ViewController logger) {
        this.logger = logger;
    }

    /**
     * Creates service object with credential parameter
     * @param accesskey Amazon cloud AccessKey
     * @param secretkey Amazon cloud SecretKey
     * @param rrs flag stored on the created service
     * @return a pooled service, a newly created one, or null
     */
    public final g_2 getService(String accesskey, String secretkey, Boolean rrs) {
        g_2 s3serv = null;
        // peek does not remove the service. While the queue holds one, the same service is
        // returned to every caller and the arguments are not used.
        s3serv = (g_2) pool.peek();
        if (s3serv == null) {
            // Past the limit, null is returned and only logged. A failed creation also returns
            // null.
            if (created < maxServices) {
                try {
                    logger.selectEntry("Create S3Instance in gets3instance.");
                    CredentialsHelper ch = new CredentialsHelper();
                    ch.setLogger(logger);
                    s3serv = ch.createS3Service(accesskey, secretkey);
                    // rrs is applied only to newly created services.
                    s3serv.c = rrs;
                    created++;
                } catch (h_2 ex) {
                    String stackTrace = LogUtil.stackTraceToString(ex);
                    logger.removeEntry("Exception While creating s3service in getS3Instance " + ex.getMessage() + " Stack num " + stackTrace);

                }
            } else {
                logger.removeEntry("Exception While creating s3service in getS3Instance  Stack num ");
            }
        }
        return s3serv;
    }

    /**
     * Returns the service object to the Queue
     * @param s3serv service object
     */
    public final void release(g_2 s3serv) {
        if (s3serv != null) {
            // The contains check keeps a service from being queued twice.
            if (!pool.contains(s3serv)) {
                pool.add(s3serv);
            }
        }
    }

    /**
     * Setting the maximum number of services to create
     * @param m Set the maximum number of services
     */
    public final void setMaxServices(int m) {
        maxServices = m;
    }

    /**
     * Closing all the Queue pool connection
     */
    public final void closeAll() {
        // This empties the pool. created is not reset, so services made later still count toward
        // the limit.
        while (0 != pool.size()) {
        	 g_2 s3serv = (g_2) pool.poll();
            s3serv.z().closeIdleConnections(0);
        }
    }
}
