/*
 * Holds one l result from VersionedObjectLister and exposes it whole or through its a() array
 * typed as d.
 */
package com.lordara.listing;

import org.jets3t.service.c.d;
import org.jets3t.service.l;

public final class VersionListing implements Listing {

	private l result = null;

	public VersionListing(l result) {
		this.result = result;
	}

	public d[] getObjects() {
		return result.a();
	}

	public l getResult() {
		return result;
	}

}
