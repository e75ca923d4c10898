package com.lordara.util;

/**
 * Supplies the buckets of the signed-in account, for example to fill bucket choices.
 */
public interface ObjectListSource {

	/**
	 * The buckets of the account; null when they are not known.
	 */
	org.jets3t.service.c.x[] getObjects();
}
