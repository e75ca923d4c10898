/*
 * Abstract base for property result handlers: subclasses receive a service, a logger and an
 * AclSelectionContext and implement start and stop. Subclasses set a name through setName, which
 * getName returns.
 */
package com.lordara.main;

import org.jets3t.service.g_2;

import com.lordara.util.ViewController;

public abstract class PropertyResultHandler {
	private String name = null;

	public abstract void setS3Service(g_2 service3);

	public abstract void setLogger(ViewController component);

	public abstract void stop();

	public abstract void init(AclSelectionContext data);

	public abstract void start();

	protected final void setName(String propertyName) {
		name = propertyName;
	}

	public final String getName() {
		return name;
	}
}
