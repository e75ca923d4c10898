/*
 * Stand-in for the renamed JetS3t API (multiple-delete request c.q): the keys, and version ids
 * where given, that one multiple-delete request of JetS3t 0.9.4 removes
 * (org.jets3t.service.model.container.ObjectKeyAndVersion).
 */
package org.jets3t.service.c;

import org.jets3t.service.model.container.ObjectKeyAndVersion;

public class q {

	private final ObjectKeyAndVersion[] keysAndVersions;

	/** QuickDelete: new q(objects), the current versions. */
	public q(ab[] objects) {
		this(objects, null);
	}

	/** QuickDelete: new q(objects, versionIds), version ids index-aligned with the objects. */
	public q(ab[] objects, String[] versionIds) {
		keysAndVersions = new ObjectKeyAndVersion[objects.length];
		for (int n = 0; n < objects.length; n++) {
			String version = versionIds != null && n < versionIds.length ? versionIds[n] : null;
			keysAndVersions[n] = new ObjectKeyAndVersion(objects[n].getKey(), version);
		}
	}

	/** The keys and versions the request deletes. */
	public ObjectKeyAndVersion[] a() {
		return keysAndVersions;
	}
}
