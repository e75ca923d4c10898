/*
 * Holds the parameters and Swing widgets of one queued task as plain fields. The long constructor
 * copies each argument into its field, each getter returns the stored value, and the service and
 * logger are filled only through their setters. reset drops object references so the instance can
 * be refilled.
 */
package com.lordara.main;

import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import com.lordara.util.ViewController;

import org.jets3t.service.g_2;

public final class TaskData implements HasSize {
	private g_2 s3Service = null;
	private ViewController logger = null;
	private String bucketName = "";
	private String key = "";
	private String region = "";
	private boolean isFolder = false;
	private boolean isRecursive = false;
	private Hashtable metadata = null;
	private JProgressBar progressBar = null;
	private JLabel status = null;
	private JLabel size = null;
	private JLabel time = null;
	private String taskType = "";
	private Object result = null;
	private String taskName = null;
	/**
	 * retryCount, startTime and the two byte counts stay -1 unless the long constructor sets them.
	 */
	private int retryCount = -1;
	private long startTime = -1;
	private long totalBytes = -1;
	private long transferredBytes = -1;
	private String contentType = null;
	/**
	 * The default constructor leaves this false.
	 */
	private boolean isFilePublic;
	private boolean isEncrypted = false;
	private byte[] contents = null;
	private byte[] md5HexBytes = null;
	/**
	 * Defaults to 1 when the default constructor is used.
	 */
	private long partSize = 1;
	private MultipartConfig taskHandle = null;

	public TaskData() {

	}

	/**
	 * The statValueCbo argument is not stored. The s3Service, logger, taskType, result and
	 * taskHandle fields are not set here.
	 */
	public TaskData(String bucket, String key, String region, boolean isFolder, Hashtable metadata, JProgressBar pb, JLabel size, JLabel status, JLabel time, JComboBox statValueCbo, String taskName, int retryCount, long startTime, long totalBytes, String contentType, long transferredBytes, boolean isFilePublic, boolean isEncrypted, byte[] file, byte[] md5HexBytes, long partSize, boolean isRecursive) {

		this.bucketName = bucket;
		this.key = key;
		this.region = region;
		this.isFolder = isFolder;
		this.isRecursive = isRecursive;
		this.metadata = metadata;
		this.progressBar = pb;
		this.status = status;
		this.size = size;
		this.time = time;
		this.taskName = taskName;
		this.retryCount = retryCount;
		this.startTime = startTime;
		this.totalBytes = totalBytes;
		this.transferredBytes = transferredBytes;
		this.contentType = contentType;
		this.isFilePublic = isFilePublic;
		this.isEncrypted = isEncrypted;
		this.contents = file;
		this.md5HexBytes = md5HexBytes;
		this.partSize = partSize;
	}

	public final void setResult(Object o) {
		result = o;
	}

	public final Object getResult() {
		return result;
	}

	/**
	 * Status text is kept in the taskType field, the same one reset sets to null.
	 */
	public final void setStatus(String status) {
		taskType = status;
	}

	public final String getStatus() {
		return taskType;
	}

	public final String getName() {
		return taskName;
	}

	public final int getRetryCount() {
		return retryCount;
	}

	public final long getTotalBytes() {
		return totalBytes;
	}

	public final long getStartTime() {
		return startTime;
	}

	/**
	 * Reports the transferred byte count, not totalBytes.
	 */
	@Override
	public final long getSize() {
		return transferredBytes;
	}

	public final String getContentType() {
		return contentType;
	}

	public final boolean isPublic() {
		return this.isFilePublic;
	}

	/**
	 * Returns the stored array itself, so changes made by a caller show up in this object.
	 */
	public final byte[] getData() {
		return this.contents;
	}

	public final byte[] getChecksum() {
		return this.md5HexBytes;
	}

	public final long getPartSize() {
		return partSize;
	}

	public final void setTaskHandle(MultipartConfig taskHandle) {
		this.taskHandle = taskHandle;
	}

	public final MultipartConfig getTaskHandle() {
		return this.taskHandle;
	}

	/**
	 * String fields become null rather than their "" defaults. taskName, contentType, the counters
	 * and times, partSize, the public and encrypted flags, and taskHandle are left unchanged.
	 */
	public final void reset() {
		s3Service = null;
		logger = null;
		bucketName = null;
		key = null;
		region = null;
		isFolder = false;
		isRecursive = false;
		metadata = null;
		progressBar = null;
		status = null;
		size = null;
		time = null;
		taskType = null;
		result = null;
		contents = null;
		md5HexBytes = null;
	}

	public final void setS3Service(g_2 s3Service) {
		this.s3Service = s3Service;
	}

	public final g_2 getS3Service() {
		return this.s3Service;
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

	public final String getKey() {
		return this.key;
	}

	public final String getRegion() {
		return this.region;
	}

	public final boolean isFolder() {
		return this.isFolder;
	}

	public final boolean isRecursive() {
		return this.isRecursive;
	}

	public final Hashtable getMetadata() {
		return this.metadata;
	}

	public final JProgressBar getProgressBar() {
		return this.progressBar;
	}

	public final JLabel getStatusLabel() {
		return this.status;
	}

	public final JLabel getSizeLabel() {
		return this.size;
	}

	public final JLabel getTimeLabel() {
		return this.time;
	}

	public final boolean isEncrypted() {
		return isEncrypted;
	}

}
