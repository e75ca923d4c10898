/*
 * Lists object versions through the service passed in, either one version by versionId and key or
 * one page that also carries versionId, and wraps the result in a VersionListing. A failed single
 * lookup can be replaced by a key-only placeholder when retryOnClockSkew is set and the message
 * reports clock skew. Unlike NormalObjectLister, this class does not read the strict flag.
 */
package com.lordara.listing;

import com.lordara.util.LogUtil;

import org.jets3t.service.c.ab;
import org.jets3t.service.c.ac;
import org.jets3t.service.c.ae;
import org.jets3t.service.c.ag;
import org.jets3t.service.c.d;
import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import org.jets3t.service.i;
import org.jets3t.service.l;

public final class VersionedObjectLister extends ObjectLister {

	private g_2 service = null;

	public VersionedObjectLister(g_2 service) {
		this.service = service;
	}

	@Override
	public Listing list(String bucket, String objectKey, String delimeter, int maxKeys,
			String priorLastKey, String versionId, boolean single) throws h_2  {
		try {
			l result = null;
			if (single) {
				ag objectVersion = null;

				try {
					objectVersion = this.service
							.b(versionId, bucket, objectKey);
				} catch (i e) {
					final String message = LogUtil.getUserFriendlyMessage(e);
					if (null == message) {
						throw new h_2("Exception caught while listing versioning object " + e.toString());
					}

					// A delete-marker failure is rethrown even when retryOnClockSkew is set.
					if (message.contains("Delete Marker Operation Failed")) {
						throw new h_2("Exception caught while listing versioning object " + e.toString());
					} else {
						if (this.retryOnClockSkew
								&& message
										.contains("Check your system date & time.")) {
							objectVersion = new ab(objectKey);
						} else {
							throw new h_2("Exception caught while listing versioning object "
									+ e.toString());
						}
					}
				}
				ae singleObject = null;

				// Rebuilds one entry from the fetched or placeholder object's date, ETag, length
				// and storage class, tagged with the requested versionId.
				singleObject = new ae(objectKey, versionId, false,
						objectVersion.getLastModifiedDate(), (ac) objectVersion
								.c(), objectVersion.getETag(),
						objectVersion.getContentLength(), objectVersion
								.getStorageClass());
				final d objectArray[] = new d[1];
				objectArray[0] = singleObject;
				result = new l(objectKey, "", objectArray, null, null, null);
			} else {
				result = this.service.a(
						bucket, objectKey, delimeter, maxKeys, priorLastKey,
						versionId, false);
			}
			return new VersionListing(result);
		} catch (h_2 e) {
			throw new h_2("Exception caught while listing versioning objcets " + e.toString());
		}
	}

}
