/*
 * Stand-in for the renamed JetS3t API (service utilities h.d): calls of
 * org.jets3t.service.utils.ServiceUtils of JetS3t 0.9.4.
 */
package org.jets3t.service.h;

import java.text.ParseException;
import java.util.Date;

import org.jets3t.service.utils.ServiceUtils;

public final class d {

	private d() {
	}

	/** toHex: a digest as hex text, as ETags show it (UploadTask2, DownloadWorker, QueueListener). */
	public static String a(byte[] data) {
		return ServiceUtils.toHex(data);
	}

	/** fromHex: the bytes of hex text written by a(byte[]) (UploadTask2 reads the cached full hash back). */
	public static byte[] c(String hex) {
		return ServiceUtils.fromHex(hex);
	}

	/** parseIso8601Date: the times LogUtil.formatNow("") writes (LogUtil.getTimeDifference). */
	public static Date a(String iso8601Date) throws ParseException {
		return ServiceUtils.parseIso8601Date(iso8601Date);
	}

	/** isBucketNameValidDNSName: whether the name can be a DNS host name (CreateDistributionThread's origin check). */
	public static boolean e(String bucketName) {
		return ServiceUtils.isBucketNameValidDNSName(bucketName);
	}
}
