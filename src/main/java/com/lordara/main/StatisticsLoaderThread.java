/*
 * Loads queue statistics on a background thread and passes the totals to the bucket panel. If a
 * statistics table is stored, it first records the panel's bytesTransferred in it as
 * TotalProcessedFileSize. It then asks the database to load statistics and keeps the returned map
 * in metadataMap. Four values read from the database are copied into QueuePanel fields and handed
 * to bucketPanel.updateCounts. Exceptions are logged through removeEntry, and isClosing is cleared
 * at the end.
 */
package com.lordara.main;

import java.util.Hashtable;

import com.lordara.util.LogUtil;

/**
 * The Class StatisticsLoaderThread.
 */
final class StatisticsLoaderThread extends Thread {

    /**
     * The window.
     */
    private QueuePanel window;

    /**
     * StatisticsLoaderThread.
     * 
     * @param w
     *            The handler
     */
    StatisticsLoaderThread(final QueuePanel w) {
        super();
        this.window = w;
    }

    /**
     * do the work of this thread, run.
     */
    @Override
    public void run() {
        try {
            /*
             * Record the processed file size in the stored statistics
             */
            Hashtable<String, Long> transferred =
                (Hashtable<String, Long>) this.window.statistics
                    .get("Statistics");
            // pr tells loadStatistics whether a statistics table was found. When pr is false,
            // transferred is null as well.
            boolean pr = true;
            if (transferred != null) {
                transferred.put("TotalProcessedFileSize",
                    this.window.bytesTransferred);
            } else {
                pr = false;
            }
            this.window.metadataMap =
                this.window.database.loadStatistics(this.window.bucketName,
                    this.window.bucketPanel, pr, transferred);

            // These database fields are read straight after loadStatistics, so they hold the
            // values that call left.
            this.window.bytesDone = this.window.database.totalCount;
            this.window.bytesTotal = this.window.database.unfinishedCount;
            this.window.endpoint = this.window.database.processedSizeText;
            this.window.proxyHost = this.window.database.totalSizeText;

            // A failure while showing the queues is logged through removeEntry; other exceptions
            // in the outer block are logged the same way.
            try {
                this.window
                    .setStatus("Read Statistics :- setQueues() of QueueStatisticNew() is called");
                this.window.bucketPanel.updateCounts(this.window.bytesDone,
                    this.window.bytesTotal, this.window.endpoint,
                    this.window.proxyHost);
                this.window
                    .setStatus("Read Statistics :- Return from QueueStatisticNew() method");
            } catch (RuntimeException exc) {
                String excDetails =
                    LogUtil.stackTraceToString(exc);
                this.window.removeEntry("Error in showStatistics:"
                    + exc.getMessage() + " Stacktrace " + excDetails);
            }

        } catch (Exception exc) {
            String excDetails =
                LogUtil.stackTraceToString(exc);
            this.window.removeEntry("Error in loadStatistics:"
                + exc.getMessage() + " Stacktrace " + excDetails);
        }
        // Reached after success and after any caught exception, so isClosing is cleared whenever
        // run ends without an uncaught error.
        this.window.isClosing = false;
    }

}
