/*
 * Stand-in for the renamed JetS3t API (REST utilities h.b): calls of
 * org.jets3t.service.utils.RestUtils of JetS3t 0.9.4.
 */
package org.jets3t.service.h;

import org.jets3t.service.h_2;
import org.jets3t.service.utils.RestUtils;

public final class b {

	private b() {
	}

	/** encodeUrlPath: each part between delimiters URL-encoded (UrlPanel, PublicUrlBuilder). */
	public static String a(String path, String delimiter) throws h_2 {
		return RestUtils.encodeUrlPath(path, delimiter);
	}

	/**
	 * The path URL-encoded, keeping the delimiters as they are when keepDelimiters is true and
	 * encoding them too otherwise (InvalidateListener: the keys of an invalidation).
	 */
	public static String a(String path, String delimiter, boolean keepDelimiters) throws h_2 {
		return keepDelimiters ? RestUtils.encodeUrlPath(path, delimiter) : RestUtils.encodeUrlString(path);
	}
}
