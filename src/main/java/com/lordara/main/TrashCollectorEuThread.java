/*
 * Collects trash details for one bucket on a named thread, under the "trash/" prefix and with the
 * US-location flag false. The system bucket name is "eu.lordara." followed by LogUtil.sha1Hex of
 * the bucket name. Any exception only sets a status line.
 */
package com.lordara.main;

import org.jets3t.service.g_2;

final class TrashCollectorEuThread extends Thread {

	private MainController explorer;
	private g_2 service;
	private String bucketName;

	TrashCollectorEuThread(MainController explorer,String threadName,g_2 service,String bucketName) {
		super(threadName);
		this.explorer = explorer;
		this.service = service;
		this.bucketName = bucketName;
	}

	public final void run() {
		try {
			boolean isUSBucketLocation = false;
			if(service!= null) {
				// Per-bucket system name, e.g. "photos" becomes "eu.lordara." plus the
				// hash; a null service skips collection.
				String systemBucketName = "eu.lordara."+com.lordara.util.LogUtil.sha1Hex(bucketName);
				explorer.collectTrash(service, systemBucketName, "trash/", bucketName, isUSBucketLocation);
			}
		} catch (Exception e) {
			explorer.setStatus("Exception caught while collecting trash details of system buckets. Error 1 " + e.toString());
		}
	}

}
