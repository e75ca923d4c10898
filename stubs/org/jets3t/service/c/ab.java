/*
 * Stand-in for the renamed JetS3t API (object type c.ab): a
 * org.jets3t.service.model.S3Object of JetS3t 0.9.4 (through c.ag). Besides what JetS3t
 * holds, it carries what the callers set for a transfer of the multi-object service e.m: the
 * multipart upload id and part number of an upload, and the byte range of a resumed download.
 */
package org.jets3t.service.c;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.model.StorageObject;
import org.jets3t.service.utils.ServiceUtils;

public class ab extends ag {

	private String uploadId;

	private int partNumber = -1;

	private long rangeFirst = -1;

	private long rangeLast = -1;

	public ab() {
		super();
	}

	public ab(String key) {
		super(key);
	}

	public ab(S3Bucket bucket, String key) {
		super(bucket, key);
	}

	/**
	 * UploadThread: a part of the file for the bucket; data is read for the upload and hashData, a
	 * second stream over the same bytes, gives the part's MD5 hash and length. The key is set
	 * later with setKey(String).
	 */
	public ab(S3Bucket bucket, File file, InputStream data, InputStream hashData)
			throws IOException, NoSuchAlgorithmException {
		super(bucket, file.getName());
		CountingInputStream counted = new CountingInputStream(hashData);
		try {
			setMd5Hash(ServiceUtils.computeMD5Hash(counted));
		} finally {
			counted.close();
		}
		setContentLength(counted.count);
		setDataInputStream(data);
	}

	private static final class CountingInputStream extends FilterInputStream {

		long count;

		CountingInputStream(InputStream in) {
			super(in);
		}

		@Override
		public int read() throws IOException {
			int value = super.read();
			if (value >= 0) {
				count++;
			}
			return value;
		}

		@Override
		public int read(byte[] buffer, int offset, int length) throws IOException {
			int read = super.read(buffer, offset, length);
			if (read > 0) {
				count += read;
			}
			return read;
		}
	}

	/**
	 * S3Object.cast: the objects of a listing chunk as c.ab (ObjectLister: ab.a(listing.getObjects())). The
	 * service builds its objects as c.ab; any other object is copied into one.
	 */
	public static ab[] a(StorageObject[] objects) {
		if (objects == null) {
			return null;
		}
		ab[] result = new ab[objects.length];
		for (int n = 0; n < objects.length; n++) {
			result[n] = of(objects[n]);
		}
		return result;
	}

	static ab of(StorageObject object) {
		if (object == null || object instanceof ab) {
			return (ab) object;
		}
		ab copy = new ab(object.getKey());
		copy.setBucketName(object.getBucketName());
		copy.replaceAllMetadata(object.getMetadataMap());
		copy.setOwner(object.getOwner());
		copy.setAcl(object.getAcl());
		copy.setStorageClass(object.getStorageClass());
		copy.setMetadataComplete(object.isMetadataComplete());
		copy.setDataInputFile(object.getDataInputFile());
		if (object.getDataInputFile() == null) {
			try {
				copy.setDataInputStream(object.getDataInputStream());
			} catch (org.jets3t.service.ServiceException e) {
				throw new IllegalStateException("Unable to read the data of " + object.getKey(), e);
			}
		}
		return copy;
	}

	/** Part number of this object within the multipart upload set by e(String) (UploadThread). */
	public void a(int partNumber) {
		this.partNumber = partNumber;
	}

	/**
	 * Byte range of a part download: its first and last byte, as the queue keeps them in SkipBytes
	 * and ReadLimit (DownloadThread: a(task.getTotalBytes(), task.getBytesDone())).
	 */
	public void a(long firstByte, long lastByte) {
		this.rangeFirst = firstByte;
		this.rangeLast = lastByte;
	}

	/** The version this object stands for (DeleteControls: d(versions[i])). */
	public void d(String versionId) {
		addMetadata("version-id", versionId);
	}

	/** The multipart upload this object is a part of (UploadThread: e(uploadId)). */
	public void e(String uploadId) {
		this.uploadId = uploadId;
	}

	/** Multipart upload id set by e(String), or null. */
	public String getUploadId() {
		return uploadId;
	}

	/** Part number set by a(int), or -1. */
	public int getPartNumber() {
		return partNumber;
	}

	/** First byte of a part download, or -1 when the whole object is wanted. */
	public long getRangeStart() {
		return rangeFirst >= 0 && rangeLast >= rangeFirst ? rangeFirst : -1;
	}

	/** Last byte of a part download, or -1. */
	public long getRangeEnd() {
		return getRangeStart() >= 0 ? rangeLast : -1;
	}
}
