/*
 * Stand-in for the renamed JetS3t API (deleted-object result c.j): a
 * org.jets3t.service.model.MultipleDeleteResult.DeletedObjectResult of JetS3t 0.9.4.
 */
package org.jets3t.service.c;

import org.jets3t.service.model.MultipleDeleteResult;

public class j extends MultipleDeleteResult.DeletedObjectResult {

	j(MultipleDeleteResult result, String key, String version, Boolean withDeleteMarker, String deleteMarkerVersion) {
		result.super(key, version, withDeleteMarker, deleteMarkerVersion);
	}

	/** True when the delete created a delete marker (QuickDelete). */
	public boolean b() {
		return Boolean.TRUE.equals(getWithDeleteMarker());
	}
}
