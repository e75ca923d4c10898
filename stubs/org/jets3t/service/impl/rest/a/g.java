/*
 * Stand-in for the renamed JetS3t API (REST S3 service impl.rest.a.g): the REST implementation
 * of the S3 service g_2, i.e. JetS3t 0.9.4's RestS3Service with the program's settings.
 */
package org.jets3t.service.impl.rest.a;

import org.jets3t.service.g_2;
import org.jets3t.service.h_2;
import org.jets3t.service.security.ProviderCredentials;

public class g extends g_2 {

	/** BrowserPanel: new g(credentials of the signed-in service). */
	public g(ProviderCredentials credentials) throws h_2 {
		super(credentials);
	}
}
