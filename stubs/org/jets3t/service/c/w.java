/*
 * Stand-in for the renamed JetS3t API (multiple-delete error c.w): a
 * org.jets3t.service.model.MultipleDeleteResult.ErrorResult of JetS3t 0.9.4.
 */
package org.jets3t.service.c;

import org.jets3t.service.model.MultipleDeleteResult;

public class w extends MultipleDeleteResult.ErrorResult {

	w(MultipleDeleteResult result, String key, String version, String errorCode, String message) {
		result.super(key, version, errorCode, message);
	}

	/** The error code (QuickDelete). */
	public String a() {
		return getErrorCode();
	}

	/** The error message (QuickDelete). */
	public String b() {
		return getMessage();
	}

	/** The key not deleted (QuickDelete). */
	public String c() {
		return getKey();
	}

	/** The version id not deleted (QuickDelete). */
	public String d() {
		return getVersion();
	}
}
