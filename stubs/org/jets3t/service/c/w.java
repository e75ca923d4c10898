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
}
