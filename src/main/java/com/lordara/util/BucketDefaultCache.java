package com.lordara.util;

import java.util.Vector;

/**
 * The bucket defaults that uploads keep in LogUtil.cache, under keys ending in "| BucketDefault".
 */
public final class BucketDefaultCache {

	/**
	 * Drops every cached bucket default, so the next upload reads the bucket defaults again.
	 */
	public static void refresh() {
		synchronized (LogUtil.cache) {
			Vector keys = new Vector(LogUtil.cache.keySet());
			for (Object key : keys) {
				if (String.valueOf(key).endsWith("| BucketDefault")) {
					LogUtil.cache.remove(key);
				}
			}
		}
	}
}
