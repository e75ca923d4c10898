/*
 * Holds one rename's source and destination bucket and object names and its progress bar, plus the
 * log and g_2 instance set afterwards. RenameWorker builds one for each queue entry, sets the log
 * and service, and passes it to RenameControls.initialize.
 */
package com.lordara.main;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.jets3t.service.g_2;

import com.lordara.util.ViewController;

public final class RenameJob implements HasSize {
    private g_2 service = null;
    private ViewController log = null;
    /**
     * The name fields start as empty strings, so the getters of a job built with the no-argument
     * constructor return "" rather than null.
     */
    private String sourceBucket = "";
    private String sourceObject = "";
    private String destBucket = "";
    private String destObject = "";
    private JProgressBar progressBar = null;

    public final void setService(g_2 service) {
        this.service = service;
    }

    public final g_2 getService() {
        return this.service;
    }

    public final void setLog(ViewController log) {
        this.log = log;
    }

    public final ViewController getLog() {
        return this.log;
    }

    public final String getSourceBucket() {
        return sourceBucket;
    }

    public final String getSourceObject() {
        return sourceObject;
    }

    public final String getDestBucket() {
        return destBucket;
    }

    public final String getDestObject() {
        return destObject;
    }

    /**
     * Always returns zero for a rename job.
     */
    @Override
    public final long getSize() {
        return 0L;
    }

    public final JProgressBar getProgressBar() {
        return progressBar;
    }

    public RenameJob() {
    }

    /**
     * Stores only the four names and the progress bar; getLog and getService return null until
     * their setters run.
     */
    public RenameJob(String sourceBucket, String sourceObject, String destBucket, String destObject, JProgressBar progressBar, JLabel totalLabel, JLabel statusLabel, JComboBox jobTypeCombo) {
        this.sourceBucket = sourceBucket;
        this.sourceObject = sourceObject;
        this.destBucket = destBucket;
        this.destObject = destObject;
        this.progressBar = progressBar;
    }
}
