/*
 * Builds one public HTTPS URL per key for a single bucket and returns them in key order. The host
 * form depends on LogUtil.isInvalidBucketName, each key is replaced by the result of b.a(key,
 * "/"), and a versionId query is appended when a version is supplied. Errors are logged through
 * MainController instead of being thrown.
 */
package com.lordara.main;

import java.util.Vector;

import com.lordara.util.LogUtil;
import org.jets3t.service.h.b;
import org.jets3t.service.h_2;

public final class PublicUrlBuilder
{

	private MainController logger = null;

	public final void setLogger(MainController logger) {
		this.logger = logger;
	}

	/**
	 * versionIds may be null. Otherwise it is read at the same index as keys, so it must be at
	 * least as long. On a runtime error, such as null keys, the URLs built so far are returned.
	 */
	public final Vector buildPublicUrls(String activeBucket, String[] keys, String[] versionIds) {
		Vector urls = new Vector();
		String versionId = null;
		try {
			String bucketName = activeBucket;
			String stackTrace;
			int keyCount;
			logger.setStatus("getPublicURL is invoked");
			keyCount = keys.length;
			for (int i = 0; i < keyCount; i++) {
				boolean pathStyle = true;
				try {
					pathStyle = LogUtil.isInvalidBucketName(bucketName);
				} catch (Exception checkError) {
					stackTrace = LogUtil.stackTraceToString(checkError);
					logger.removeEntry("Error in check bucketname"
							+ checkError.getMessage() + " Stacktrace " + stackTrace);
				}
				String encodedKey = keys[i];
				if (versionIds != null) {
					versionId = versionIds[i];
				}
				try {
					encodedKey = b.a(encodedKey, "/");
				} catch (h_2 encodeError) {
					stackTrace = LogUtil.stackTraceToString(encodeError);
					logger.removeEntry("Error in encoding urls"
							+ encodeError.getMessage() + " Stacktrace " + stackTrace);
				}
				String url;
				if (versionId != null) {
					if (!pathStyle) {
						url = "https://" + bucketName + ".s3.amazonaws.com/"
								+ encodedKey + "?versionId=" + versionId;
					} else {
						url = "https://s3.amazonaws.com/" + bucketName + "/"
								+ encodedKey + "?versionId=" + versionId;
					}
				} else if (!pathStyle) {
					url = "https://" + bucketName + ".s3.amazonaws.com/" + encodedKey;
				} else {
					url = "https://s3.amazonaws.com/" + bucketName + "/" + encodedKey;
				}
				urls.add(url);
			}
			logger.setStatus("Return from getPublicURL");
		} catch (RuntimeException error) {
			String stackTrace = LogUtil.stackTraceToString(error);
			logger.removeEntry("Exception in getPublicURL Error-"
					+ error.getMessage() + " Stacktrace " + stackTrace);
		}
		return urls;
	}
}
