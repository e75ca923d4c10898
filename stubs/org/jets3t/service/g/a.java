/*
 * Stand-in for the renamed JetS3t API (credentials type g.a): a
 * org.jets3t.service.security.AWSCredentials of JetS3t 0.9.4.
 */
package org.jets3t.service.g;

import org.jets3t.service.security.AWSCredentials;

public class a extends AWSCredentials {

	public a(String accessKey, String secretKey) {
		super(accessKey, secretKey);
	}

	public a(String accessKey, String secretKey, String friendlyName) {
		super(accessKey, secretKey, friendlyName);
	}
}
