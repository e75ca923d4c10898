/*
 * Stand-in for the renamed JetS3t API (download package e.g): a
 * org.jets3t.service.multithread.DownloadPackage of JetS3t 0.9.4, an object and the file it
 * is written to.
 */
package org.jets3t.service.e;

import java.io.File;

import org.jets3t.service.model.S3Object;

public class g extends org.jets3t.service.multithread.DownloadPackage {

	/** DownloadThread: new g(object, file). */
	public g(S3Object object, File file) {
		super(object, file);
	}

	/** Appends to the file instead of replacing it: a resumed download (DownloadThread). */
	public void a(boolean appendToFile) {
		setAppendToFile(appendToFile);
	}
}
