package com.lordara.main;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.jets3t.service.g_2;

/**
 * Class which holds the details of a task to be performed.
 *
 */
public final class DownloadTaskData implements HasSize {


	/** Service used by the task */
	private g_2 service = null;
	/**
	 * Name of the bucket to be considered for the task
	 */
	private String bucketName = "";
	/** Object path */
	private String objectPath = "";
	/** Local path to be considered for the task */
	private String localPath = "";
	/**
	 * Progress bar of the task
	 */
	private JProgressBar progressBar = null;
	/** Status label of the task */
	private JLabel statusLabel = null;
	/** Percent label of the task */
	private JLabel percentLabel = null;
	/** Time label of the task */
	private JLabel timeLabel = null;
	/** Signifies the status of the task */
	private String statusText = "";
	/** String with details of the Error  */
	private String errorMessage = null;
	/**
	 * Prefix of the task
	 */
	private String prefix = "";
	/** Number of parts of the task */
	private long partCount = 1;
	/** Total number of bytes of the task */
	private long totalBytes = -1;
	/** Number of bytes done */
	private long bytesDone = -1;
	/** Value returned as the size of the task */
	private long timeout = -1;
	/** Specifies whether the action needs to be performed recursively or not */
	private boolean recursive = false;
	/** Instance of QueueListener */
	private QueueListener callback = null;

	/**
	 * Empty constructor
	 */
	public DownloadTaskData() {
	}

	/**
	 * 
	 * DownloadTaskData constructor used to set private attributes
	 * @param bucketName name of the bucket to be considered for the task
	 * @param objectPath name of the Object path
	 * @param localPath Local path to be considered for the task
	 * @param progressBar progress bar of the task
	 * @param percentLabel percent label of the task
	 * @param statusLabel status label of the task
	 * @param timeLabel time label of the task
	 * @param percentCombo not used
	 * @param prefix prefix of the task
	 * @param partCount number of parts of the task
	 * @param totalBytes total number of bytes of the task
	 * @param bytesDone number of bytes done
	 * @param timeout value returned as the size of the task
	 * @param recursive specifies whether the action needs to be performed recursively or not
	 * @param indeterminate not used
	 */
	public DownloadTaskData(String bucketName, String objectPath,
			String localPath, JProgressBar progressBar, JLabel percentLabel,
			JLabel statusLabel, JLabel timeLabel, JComboBox percentCombo,
			String prefix, long partCount, long totalBytes, long bytesDone,
			long timeout, boolean recursive, boolean indeterminate) {
		this.bucketName = bucketName;
		this.objectPath = objectPath;
		this.localPath = localPath;
		this.progressBar = progressBar;
		this.statusLabel = statusLabel;
		this.percentLabel = percentLabel;
		this.timeLabel = timeLabel;
		this.prefix = prefix;
		this.partCount = partCount;
		this.totalBytes = totalBytes;
		this.bytesDone = bytesDone;
		this.timeout = timeout;
		this.recursive = recursive;
	}

	/**
	 * Set method for service
	 * @param service service used by the task
	 */
	public final void setService(g_2 service) {
		this.service = service;
	}

	/**
	 * get method for private member service
	 * @return service used by the task
	 */
	public final g_2 getService() {
		return service;
	}

	/**
	 * set method for status text attribute
	 * @param statusText String signifies the current status of the task
	 */
	public final void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	/**
	 * get method for status text attribute
	 * @return statusText ,String signifies the current status of the task
	 */
	public final String getStatusText() {
		return statusText;
	}

	/**
	 * get method to retrieve bucket Name attribute
	 * @return bucketName, name of the bucket to be considered for the task
	 */
	public final String getBucketName() {
		return bucketName;
	}

	/**
	 * get method to retrieve object path attribute
	 * @return objectPath, name of the Object path
	 */
	public final String getObjectPath() {
		return objectPath;
	}

	/**
	 * get method to retrieve local path attribute
	 * @return localPath, Local path to be considered for the task
	 */
	public final String getLocalPath() {
		return localPath;
	}

	/**
	 * get method to retrieve progress bar attribute
	 * @return progressBar progress bar of the task
	 */
	public final JProgressBar getProgressBar() {
		return progressBar;
	}

	/**
	 * get method to retrieve status label attribute
	 * @return statusLabel status label of the task
	 */
	public final JLabel getStatusLabel() {
		return statusLabel;
	}

	/**
	 * get method to retrieve percent label attribute
	 * @return percentLabel percent label of the task
	 */
	public final JLabel getPercentLabel() {
		return percentLabel;
	}

	/**
	 * get method to retrieve time label attribute
	 * @return timeLabel time label of the task
	 */
	public final JLabel getTimeLabel() {
		return timeLabel;
	}

	/**
	 * set method for error string
	 * @param errorMessage String with details of the Error 
	 */
	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * get method to retrieve error string
	 * @return errorMessage String with details of the Error 
	 */
	public final String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * get method to retrieve prefix attribute
	 * @return prefix of the task
	 */
	public final String getPrefix() {
		return prefix;
	}

	/**
	 * get method to retrieve part count attribute
	 * @return partCount number of parts of the task
	 */
	public final long getPartCount() {
		return partCount;
	}

	/**
	 * get method to retrieve bytes done attribute
	 * @return bytesDone number of bytes done
	 */
	public final long getBytesDone() {
		return bytesDone;
	}

	/**
	 * get method to retrieve total bytes attribute
	 * @return totalBytes total number of bytes of the task
	 */
	public final long getTotalBytes() {
		return totalBytes;
	}

	/**
	 * get method to retrieve size attribute
	 * @return timeout value returned as the size of the task
	 */
	@Override
	public final long getSize() {
		return timeout;
	}

	/**
	 * get method to retrieve recursive attribute
	 * @return recursive specifies whether the action needs to be performed recursively or not
	 */
	public final boolean isRecursive() {
		return recursive;
	}

	/**
	 * set method for callback (queue listener attribute)
	 * @param callback instance of QueueListener
	 */
	public final void setCallback(QueueListener callback) {
		this.callback = callback;
	}

	/**
	 * get method to retrieve callback (queue listener attribute)
	 * @return callback instance of QueueListener
	 */
	public final QueueListener getCallback() {
		return callback;
	}
}
