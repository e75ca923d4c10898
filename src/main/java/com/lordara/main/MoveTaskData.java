/*
 * Carries one transfer's bucket, keys, sizes, checksum and progress bar from the code that builds
 * it to the code that runs it. The public constructor fixes the names and sizes, which have no
 * setters. The services, logger, status text and multipart handler are attached afterwards through
 * setters. The cancelled and paused flags can be changed at any time through theirs. The class
 * also supplies the size that HasSize asks for.
 */
package com.lordara.main;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import com.lordara.util.ViewController;
import org.jets3t.service.g_2;

/**
 * Holds the settings and state of one transfer. With the no-argument constructor the names stay
 * empty, the retry count and sizes stay at -1, and the part size stays at 1.
 */
public final class MoveTaskData implements HasSize {
    /**
     * The two services, the logger and transferHandler are not constructor arguments. They stay
     * null until their setters run, so their getters return null before then.
     */
    private g_2 s3Service = null;
    private g_2 secondaryS3Service = null;
    private ViewController logger = null;
    private String bucketName = "";
    private String objectKey = "";
    private String keyPrefix = "";
    private String destinationKey = "";
    private JProgressBar progressBar = null;
    private boolean cancelled = false;
    private boolean paused = false;
    /**
     * Unlike the name fields, statusText and versionId start null rather than empty, so a read
     * before they are set gives null.
     */
    private String statusText = null;
    private String versionId = null;
    /**
     * None of the fields from here to partSize has a setter, so each keeps the value the
     * constructor gave it.
     */
    private int retryCount = -1;
    private long sizeBytes = -1;
    private long lastModified = -1;
    private long contentLength = -1;
    private boolean encrypted = false;
    private byte[] contentMd5 = null;
    private long partSize = 1;
    private MultipartConfig transferHandler = null;

    public MoveTaskData() {
    }

    /**
     * Keeps only the four names and the progress bar; the two labels and the combo box are
     * accepted but not stored. Its only caller here is the public constructor.
     */
    private MoveTaskData(String bucketName, String objectKey, String keyPrefix, String destinationKey, JProgressBar progressBar, JLabel transferRateLabel, JLabel statusLabel, JComboBox transferList) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.keyPrefix = keyPrefix;
        this.destinationKey = destinationKey;
        this.progressBar = progressBar;
    }

    /**
     * contentMd5 is stored as the same array, not a copy, so later changes by the caller show
     * through getContentMd5.
     */
    public MoveTaskData(String bucketName, String objectKey, String keyPrefix, String destinationKey, JProgressBar progressBar, JLabel transferRateLabel, JLabel statusLabel, JComboBox transferList, String versionId, int retryCount, long sizeBytes, long lastModified, long contentLength, boolean paused, boolean encrypted, byte[] contentMd5, byte[] partsMd5, long partSize) {
        // Chains to the private constructor for the names and progress bar, then assigns the
        // remaining fields one by one.
        this(bucketName, objectKey, keyPrefix, destinationKey, progressBar, transferRateLabel, statusLabel, null);
        this.versionId = versionId;
        this.retryCount = retryCount;
        this.sizeBytes = sizeBytes;
        this.lastModified = lastModified;
        this.contentLength = contentLength;
        this.encrypted = encrypted;
        this.contentMd5 = contentMd5;
        this.partSize = partSize;
    }

    public final void setS3Service(g_2 s3Service) {
        this.s3Service = s3Service;
    }

    public final g_2 getS3Service() {
        return this.s3Service;
    }

    public final void setSecondaryS3Service(g_2 secondaryS3Service) {
        this.secondaryS3Service = secondaryS3Service;
    }

    public final g_2 getSecondaryS3Service() {
        return this.secondaryS3Service;
    }

    public final void setLogger(ViewController logger) {
        this.logger = logger;
    }

    public final ViewController getLogger() {
        return this.logger;
    }

    public final String getBucketName() {
        return this.bucketName;
    }

    public final String getObjectKey() {
        return this.objectKey;
    }

    public final String getKeyPrefix() {
        return this.keyPrefix;
    }

    public final String getDestinationKey() {
        return this.destinationKey;
    }

    public final JProgressBar getProgressBar() {
        return this.progressBar;
    }

    /**
     * The cancelled and paused flags start false and change only through their setters.
     */
    public final boolean getCancelled() {
        return this.cancelled;
    }

    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public final boolean getPaused() {
        return this.paused;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Replaces any earlier text; null is accepted and comes back unchanged from getStatusText.
     */
    public final void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public final String getStatusText() {
        return this.statusText;
    }

    public final String getVersionId() {
        return this.versionId;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final long getLastModified() {
        return this.lastModified;
    }

    public final long getSizeBytes() {
        return this.sizeBytes;
    }

    /**
     * HasSize reports contentLength, not sizeBytes. The two are set separately and may differ.
     */
    @Override
    public final long getSize() {
        return this.contentLength;
    }

    public final byte[] getContentMd5() {
        return this.contentMd5;
    }

    /**
     * Returns partSize exactly as the caller passed it; the constructor does no range check, so
     * zero or negative values come through unchanged.
     */
    public final long getPartSize() {
        return this.partSize;
    }

    public final void setTransferHandler(MultipartConfig transferHandler) {
        this.transferHandler = transferHandler;
    }

    public final MultipartConfig getTransferHandler() {
        return this.transferHandler;
    }

    public final boolean isEncrypted() {
        return this.encrypted;
    }
}
