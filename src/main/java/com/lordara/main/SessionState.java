/*
 * Holds process-wide session values in static fields: the access and secret keys, the selected
 * bucket and folder, and the public timestamp and cache. The accessors synchronize on the class,
 * while timestamp and cache are read and written directly. clear empties the cache if one exists
 * and resets both keys to empty strings, leaving the bucket and folder unchanged.
 */
package com.lordara.main;

import java.util.Hashtable;

import com.lordara.util.OperationType;

public abstract class SessionState {

	public static long timestamp;

	private static String selectedBucket;

	private static String selectedFolder;

	private static String accessKey = "";

	private static String secretKey = "";

	public static Hashtable cache;

	public synchronized static void setAccessKey(String key) {

		accessKey = key;
	}

	public synchronized static String getAccessKey() {
		return accessKey;
	}

	public synchronized static void setSecretKey(String key) {

		secretKey = key;
	}

	public synchronized static String getSecretKey() {
		return secretKey;
	}

	public synchronized static void logError(String error) {

	}

	public synchronized static void logInfo(String info) {

	}

	public synchronized static void handleEvent(OperationType event) {

	}

	public synchronized static void clear() {
		if (cache != null) {
			cache.clear();
		}
		accessKey = "";
		secretKey = "";
	}

	public synchronized static void setSelectedBucket(String bucket) {

		selectedBucket = bucket;
	}

	public synchronized static String getSelectedBucket() {
		return selectedBucket;
	}

	public synchronized static void setSelectedFolder(String folder) {

		selectedFolder = folder;
	}

	public synchronized static String getSelectedFolder() {
		return selectedFolder;
	}

}
