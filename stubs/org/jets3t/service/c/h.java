/*
 * Stand-in for the renamed JetS3t API (CORS element c.h): the element names of a CORS rule, as
 * the CORS configuration document names them. JetS3t 0.9.4 has no CORS model.
 */
package org.jets3t.service.c;

public enum h {
	AllowedOrigin, AllowedMethod, AllowedHeader, ExposeHeader, MaxAgeSeconds;

	/** The element with this name, ignoring case (CorsSetValueListener, RemoveCorsRuleListener). */
	public static h a(String name) {
		for (h element : values()) {
			if (element.name().equalsIgnoreCase(name)) {
				return element;
			}
		}
		throw new IllegalArgumentException("No CORS rule element named " + name);
	}
}
