/*
 * Stand-in for the renamed JetS3t API (CORS rule c.g): one CORSRule of a bucket's CORS
 * configuration c.f. JetS3t 0.9.4 has no CORS model.
 */
package org.jets3t.service.c;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.jamesmurty.utils.XMLBuilder;

public class g {

	/** The rule's ID as the service sent it, null when it has none; sent back unchanged. */
	private String id;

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

	/** The rule's CORSRule XML, shown beside "Rule-n" in the "Config XML" column (CorsConfigPanel). */
	public String f() {
		try {
			XMLBuilder rule = XMLBuilder.create("CORSRule");
			appendElements(rule);
			return rule.asString(outputProperties());
		} catch (Exception e) {
			throw new IllegalStateException("Unable to write the CORS rule as XML", e);
		}
	}

	/** The rule's CORSRule XML for the "Config XML" column (AddRuleListener), as f() gives it. */
	public String getDescription() {
		return f();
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

	/** The rule's elements in the order the CORS configuration document takes them. */
	void appendElements(XMLBuilder rule) {
		if (id != null) {
			rule.e("ID").t(id);
		}
		for (String origin : allowedOrigins) {
			rule.e("AllowedOrigin").t(origin);
		}
		for (String method : allowedMethods) {
			rule.e("AllowedMethod").t(method);
		}
		for (String header : allowedHeaders) {
			rule.e("AllowedHeader").t(header);
		}
		if (maxAgeSeconds != -1) {
			rule.e("MaxAgeSeconds").t(String.valueOf(maxAgeSeconds));
		}
		for (String header : exposeHeaders) {
			rule.e("ExposeHeader").t(header);
		}
	}

	/** The rule a CORSRule element of the service's document holds. */
	static g fromElement(Element element) {
		g rule = new g();
		NodeList children = element.getChildNodes();
		for (int n = 0; n < children.getLength(); n++) {
			Node child = children.item(n);
			if (child.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			String name = child.getLocalName() != null ? child.getLocalName() : child.getNodeName();
			String value = child.getTextContent().trim();
			if ("ID".equals(name)) {
				rule.id = value;
			} else if ("MaxAgeSeconds".equals(name)) {
				rule.setMaxAgeSeconds(Integer.parseInt(value));
			} else if ("AllowedOrigin".equals(name)) {
				rule.addAllowedOrigin(value);
			} else if ("AllowedMethod".equals(name)) {
				rule.addAllowedMethod(value);
			} else if ("AllowedHeader".equals(name)) {
				rule.addAllowedHeader(value);
			} else if ("ExposeHeader".equals(name)) {
				rule.addExposeHeader(value);
			}
		}
		return rule;
	}

	/** XML without its declaration, for one element shown in a table cell. */
	static java.util.Properties outputProperties() {
		java.util.Properties properties = new java.util.Properties();
		properties.put(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes");
		return properties;
	}
}
