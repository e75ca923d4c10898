/*
 * Stand-in for the renamed JetS3t API (website configuration c.ai): a
 * org.jets3t.service.model.S3WebsiteConfig of JetS3t 0.9.4.
 */
package org.jets3t.service.c;

import org.jets3t.service.model.S3WebsiteConfig;

public class ai extends S3WebsiteConfig {

	/** WebsitePanel: new ai(index document, error document). */
	public ai(String indexDocumentSuffix, String errorDocumentKey) {
		super(indexDocumentSuffix, errorDocumentKey);
	}

	/** The index document suffix (WebsitePanel's index field). */
	public String a() {
		return getIndexDocumentSuffix();
	}

	/** The error document key (WebsitePanel's error field). */
	public String b() {
		return getErrorDocumentKey();
	}
}
