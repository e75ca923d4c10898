/*
 * Holds one f_2 result from NormalObjectLister and exposes it whole or through its a() array typed
 * as ab.
 */
package com.lordara.listing;

import org.jets3t.service.c.ab;
import org.jets3t.service.f_2;

public final class ObjectListing implements Listing {

	private f_2 result = null;

	public ObjectListing(f_2 result) {
		this.result = result;
	}

	public ab[] getObjects() {
		return result.a();
	}

	public f_2 getResult() {
		return result;
	}

}
