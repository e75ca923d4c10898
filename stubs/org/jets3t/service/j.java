/*
 * Stand-in for the renamed JetS3t API (listing chunk j): a
 * org.jets3t.service.StorageObjectsChunk of JetS3t 0.9.4.
 */
package org.jets3t.service;

import org.jets3t.service.model.StorageObject;

public class j extends StorageObjectsChunk {

	public j(String prefix, String delimiter, StorageObject[] objects, String[] commonPrefixes, String priorLastKey) {
		super(prefix, delimiter, objects, commonPrefixes, priorLastKey);
	}

	/** The listed objects; callers turn them into c.ab with c.ab.a(...) (ObjectLister, BucketLister). */
	public StorageObject[] b() {
		return getObjects();
	}

	/** The common prefixes, i.e. the "folders" (ObjectLister, StorageCalculatorPanel). */
	public String[] c() {
		return getCommonPrefixes();
	}

	/** The key to list on from, or null when the listing is complete (ObjectLister, DeleteQueueThread). */
	public String d() {
		return getPriorLastKey();
	}

	/** The prefix listed (NormalObjectLister). */
	public String e() {
		return getPrefix();
	}

	/** The delimiter listed with (NormalObjectLister). */
	public String f() {
		return getDelimiter();
	}
}
