/*
 * Stand-in for the renamed JetS3t API (lifecycle configuration c.o): a
 * org.jets3t.service.model.LifecycleConfig of JetS3t 0.9.4.
 */
package org.jets3t.service.c;

import org.jets3t.service.model.LifecycleConfig;

public class o extends LifecycleConfig {

	public o() {
		super();
	}
}
