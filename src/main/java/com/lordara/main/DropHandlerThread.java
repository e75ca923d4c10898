/*
 * Handles data dropped on the object table on a worker thread, choosing the action by which key
 * the dropped Hashtable carries. Local and native file lists become uploads through the object
 * listing's queue. An S3 object map, together with the source bucket, path and service that
 * S3DragTransferable packs, becomes a copy into the bucket and folder the table currently shows.
 * Keys are tested in a fixed order and only the first match is handled.
 */
package com.lordara.main;

import java.io.File;
import java.util.Hashtable;

import com.lordara.util.OperationType;
import org.jets3t.service.g_2;

final class DropHandlerThread extends Thread {

	private DropListenerAdapter owner;
	/**
	 * Values are cast by key without checks, so a value of another type under a known key throws
	 * ClassCastException inside run.
	 */
	private Hashtable dropped;

	DropHandlerThread(DropListenerAdapter owner, Hashtable dropped) {
		this.owner = owner;
		this.dropped = dropped;
	}

	public final void run() {
		if (dropped.containsKey("LocalFileList")) {
			owner.explorer.objectListing
					.showStatus(
							"Dropped file(s) to object table from local file system explorer view. ",
							false);
			String[] files = (String[]) dropped.get("LocalFileList");
			int len = files.length;
			owner.explorer.objectListing
					.showStatus(
							"Total count of files that are being dropped over object table to upload : "
									+ len, false);
			owner.explorer.objectListing.showStatus(
					"Uploading dropped local file(s).", false);
			owner.explorer.objectListing.uploadFilesThroughQueue(files, false, null, false,
					false);
		} else if (dropped.containsKey("NativeFileList")) {
			owner.explorer.objectListing
					.showStatus(
							"Dropped file(s) to object table from native file system. ",
							false);
			File[] files = (File[]) dropped.get("NativeFileList");
			int len = files.length;
			owner.explorer.objectListing
					.showStatus(
							"Total count of files that are being dropped over object table to upload : "
									+ len, false);
			owner.explorer.objectListing.showStatus(
					"Uploading dropped local file(s).", false);
			// uploadFilesThroughQueue takes path strings, so each File is turned into its absolute
			// path; for example, two dropped files give a two-element String array.
			String[] newFiles = new String[len];
			for (int i = 0; i < len; i++) {
				newFiles[i] = files[i].getAbsolutePath();
			}
			owner.explorer.objectListing.uploadFilesThroughQueue(newFiles, false, null,
					false, false);
		} else if (dropped.containsKey("s3ObjectsList")) {
			owner.explorer.objectListing.showStatus(
					"Dropped file(s) to object table. ", false);
			Hashtable s3ObjList = (Hashtable) dropped.get("s3ObjectsList");
			int len = s3ObjList.size();
			owner.explorer.objectListing
					.showStatus(
							"Total count of files that are being dropped over object table to copy : "
									+ len, false);
			String srcBucket = (String) dropped.get("SourceBucket");
			String srcVirtualPath = (String) dropped.get("SourceVirtualPath");
			g_2 sourceS3Service = (g_2) dropped
					.get("Sources3Service");

			// The destination is whatever the object table shows now. A null or empty bucket name
			// ends the drop with a status message and nothing is copied.
			String destBucket = owner.explorer.objectListing.bucketName;
			if (null == destBucket || (destBucket.equalsIgnoreCase(""))) {
				owner.explorer.setStatus("Destination Bucket is null");
				return;
			}

			String destVirtualPath = owner.explorer.objectListing.getVirtualFolderPath();
			if (null == destVirtualPath) {
				owner.explorer.setStatus("Destination Virtual Path is null");
				return;
			}
			// Same bucket, ignoring case, and same path would copy objects onto themselves, so the
			// drop is refused.
			if (srcBucket.equalsIgnoreCase(destBucket)
					&& srcVirtualPath.equals(destVirtualPath)) {
				owner.explorer.objectListing
						.showStatus(
								"The drag source and the drop location are same. Bucket Explorer can not perform copy operation.  ",
								false);
				return;
			}

			boolean isEncryptionEnabled = false; 
			// pasteObject is called on the destination listing but is handed the service object
			// carried by the drag. Drag-and-drop copies are always requested with encryption off.
			owner.explorer.objectListing.pasteObject(false, srcBucket,
					srcVirtualPath, s3ObjList, destBucket, destVirtualPath,
					sourceS3Service, OperationType.Copy, isEncryptionEnabled);
		}
	}

}
