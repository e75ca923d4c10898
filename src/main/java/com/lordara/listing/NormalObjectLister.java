/*
 * Lists objects through the service passed in, either one object by key or one page of keys under
 * a prefix, and wraps the result in an ObjectListing. A failure from the service becomes an h_2
 * carrying the original's text. When the inherited retryOnClockSkew flag is set and strict is not,
 * a clock-skew message is tolerated instead.
 */
package com.lordara.listing;

import com.lordara.util.LogUtil;

import org.jets3t.service.c.ab;
import org.jets3t.service.f_2;
import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import org.jets3t.service.i;
import org.jets3t.service.StorageObjectsChunk;

public final class NormalObjectLister extends ObjectLister {

	private g_2 service = null;

	public NormalObjectLister(g_2 service) {
		this.service = service;
	}

	@Override
	public Listing list(String bucket, String objectKey, String delimeter, int maxKeys,
			String priorLastKey, String versionId, boolean single) throws h_2 {
		try {
			f_2 result = null;
			if (single) {
				ab object = null;
				try {
					object = (ab)this.service.i(bucket, objectKey);
				} catch (i e) {
					final String message = LogUtil.getUserFriendlyMessage(e);
					if (null == message) {
						throw new h_2("Exception cought while listing normal objcet " + e.toString());
					}

					// strict overrides the clock-skew allowance, so any failure is rethrown.
					if (this.strict) {
						throw new h_2("Exception cought while listing normal objcet " + e.toString());
					} else {
						if (this.retryOnClockSkew
								&& message.contains("Check your system date & time.")) {
							// Placeholder built from the key alone, so the listing still holds one
							// entry for the requested key.
							object = new ab(objectKey);
						} else {
							throw new h_2("Exception cought while listing normal objcet "
									+ e.toString());
						}
					}
				}
				// The single result is returned in the same shape as a chunked listing, holding a
				// one-element array.
				final ab objectArray[] = new ab[1];
				objectArray[0] = object;
				result = new f_2("", delimeter, objectArray, null, null);
			} else {
				// maxKeys and priorLastKey go straight to the service, and the chunk's prefix,
				// delimiter, common prefixes and prior-last key are copied into the result.
				StorageObjectsChunk objects = this.service
						.a(bucket, objectKey, delimeter, maxKeys, priorLastKey);
				result = new f_2(objects.getPrefix(), objects.getDelimiter(), ab.a(objects
						.getObjects()), objects.getCommonPrefixes(), objects.getPriorLastKey());
			}
			return new ObjectListing(result);
		} catch (i e) {
			throw new h_2("Exception cought while listing normal objcets " + e.toString());
		}		
	}

}
