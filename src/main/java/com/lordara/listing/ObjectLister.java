package com.lordara.listing;

import org.jets3t.service.h_2;

/**
 * Base for the two listers; both flags are public, default to false and are read by subclasses
 * inside list.
 */
public abstract class ObjectLister {
	public boolean retryOnClockSkew = false;
	public boolean strict = false;

	public abstract Listing list(String bucket, String objectKey, String delimeter, int maxKeys,
			String priorLastKey, String versionId, boolean single) throws h_2 ;
}
