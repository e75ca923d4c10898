package com.lordara.main;

import java.util.ArrayList;

import javax.swing.JProgressBar;

import org.jets3t.service.g_2;

import com.lordara.util.ViewController;

/**
 * What one run of a queue worker (DeleteThread) hands to its operation (DeleteControls,
 * MetadataUpdateTask) and, through it, to the MultiQueueListener that reports the rows: the
 * bucket, the object or objects of the queue rows with their version ids and row ids, the
 * serialized operation data of the queue item, and the logger, service and progress bar to use.
 */
public final class AclSelectionContext {

	private String bucketName = null;
	private String key = null;
	/** Object names of the queue rows handled together, in row order. */
	private ArrayList keyList = null;
	/** Version id of each object, parallel to keyList; empty when no row named a version. */
	private ArrayList<String> versionIds = null;
	/** Queue row id of each object, parallel to keyList. */
	private ArrayList displayList = null;
	private String serializedData = null;
	private String taskName = null;
	private ViewController logger = null;
	private g_2 s3Service = null;
	private JProgressBar progressBar = null;
	private Object statusComponent = null;

	public AclSelectionContext(String bucketName, String key, ArrayList keyList, ArrayList<String> versionIds,
			ArrayList displayList, String serializedData, String taskName, ViewController logger, g_2 s3Service,
			JProgressBar progressBar, Object statusComponent) {
		this.bucketName = bucketName;
		this.key = key;
		this.keyList = keyList;
		this.versionIds = versionIds;
		this.displayList = displayList;
		this.serializedData = serializedData;
		this.taskName = taskName;
		this.logger = logger;
		this.s3Service = s3Service;
		this.progressBar = progressBar;
		this.statusComponent = statusComponent;
	}

	public final String getBucketName() {
		return bucketName;
	}

	/** The object this context was made for. */
	public final String getKey() {
		return key;
	}

	/** The first object of the rows, reported as the key being worked on. */
	public final String getObjectKey() {
		return key;
	}

	/** The objects to work on. */
	public final ArrayList getFilePaths() {
		return keyList;
	}

	/** The objects whose rows are reported. */
	public final ArrayList getKeyList() {
		return keyList;
	}

	public final ArrayList<String> getVersionIds() {
		return versionIds;
	}

	/** The version ids, read with the object names when the queue works on versions. */
	public final ArrayList getSourceList() {
		return versionIds;
	}

	/** The queue row ids, by which rows are found when the queue works on versions. */
	public final ArrayList getDisplayList() {
		return displayList;
	}

	public final String getSerializedData() {
		return serializedData;
	}

	public final String getTaskName() {
		return taskName;
	}

	public final ViewController getLogger() {
		return logger;
	}

	public final g_2 getS3Service() {
		return s3Service;
	}

	public final JProgressBar getProgressBar() {
		return progressBar;
	}

	/** Where the "being deleted" message is shown. */
	public final Object getStatusComponent() {
		return statusComponent;
	}
}
