/*
 * Stand-in for the renamed JetS3t API (CORS rule c.g): one CORSRule of a bucket's CORS
 * configuration c.f. JetS3t 0.9.4 has no CORS model.
 */
package org.jets3t.service.c;

import java.util.ArrayList;
import java.util.List;

public class g {

	private final List<String> allowedOrigins = new ArrayList<String>();

	private final List<String> allowedMethods = new ArrayList<String>();

	private final List<String> allowedHeaders = new ArrayList<String>();

	private final List<String> exposeHeaders = new ArrayList<String>();

	private int maxAgeSeconds = -1;

	public g() {
	}

	/** Allowed headers (CorsConfigPanel: AllowedHeader rows). */
	public List<String> a() {
		return allowedHeaders;
	}

	/** Allowed methods (CorsConfigPanel: AllowedMethod rows). */
	public List<String> b() {
		return allowedMethods;
	}

	/** Allowed origins (CorsConfigPanel: AllowedOrigin rows). */
	public List<String> c() {
		return allowedOrigins;
	}

	/** Exposed headers (CorsConfigPanel: ExposeHeader rows). */
	public List<String> d() {
		return exposeHeaders;
	}

	/** Max age in seconds, -1 when not set (CorsConfigPanel). */
	public int e() {
		return maxAgeSeconds;
	}

	/** The rule as one line, shown beside "Rule-n" (CorsConfigPanel). */
	public String f() {
		return getDescription();
	}

	/** The rule as one line: its origins and methods, e.g. "http://a.example [GET, PUT]" (AddRuleListener). */
	public String getDescription() {
		return String.join(", ", allowedOrigins) + " " + allowedMethods;
	}

	/** Sets the max age; -1 removes it (RemoveCorsRuleListener). */
	public void a(int maxAgeSeconds) {
		this.maxAgeSeconds = maxAgeSeconds;
	}

	/** Removes an allowed header (RemoveCorsRuleListener). */
	public void b(String header) {
		allowedHeaders.remove(header);
	}

	/** Removes an allowed method (RemoveCorsRuleListener). */
	public void d(String method) {
		allowedMethods.remove(method);
	}

	/** Removes an allowed origin (RemoveCorsRuleListener). */
	public void f(String origin) {
		allowedOrigins.remove(origin);
	}

	/** Removes an exposed header (RemoveCorsRuleListener). */
	public void h(String header) {
		exposeHeaders.remove(header);
	}

	/** CorsSetValueListener: AllowedOrigin. */
	public void addAllowedOrigin(String origin) {
		allowedOrigins.add(origin);
	}

	/** CorsSetValueListener: AllowedMethod. */
	public void addAllowedMethod(String method) {
		allowedMethods.add(method);
	}

	/** CorsSetValueListener: AllowedHeader. */
	public void addAllowedHeader(String header) {
		allowedHeaders.add(header);
	}

	/** CorsSetValueListener: ExposeHeader. */
	public void addExposeHeader(String header) {
		exposeHeaders.add(header);
	}

	/** CorsSetValueListener: MaxAgeSeconds. */
	public void setMaxAgeSeconds(int maxAgeSeconds) {
		this.maxAgeSeconds = maxAgeSeconds;
	}
}
