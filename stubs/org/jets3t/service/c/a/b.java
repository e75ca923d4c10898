/*
 * Stand-in for the renamed JetS3t API (CloudFront custom origin c.a.b): a
 * org.jets3t.service.model.cloudfront.CustomOrigin of JetS3t 0.9.4.
 */
package org.jets3t.service.c.a;

import org.jets3t.service.model.cloudfront.CustomOrigin;

public class b extends CustomOrigin implements j {

	/** CloudFrontDistributionPanel: new b(origin id, DNS name, protocol policy, HTTP port, HTTPS port). */
	public b(String id, String domainName, c protocolPolicy, int httpPort, int httpsPort) {
		super(id, domainName, protocolPolicy.originPolicy(), httpPort, httpsPort);
	}

	/** CreateDistributionThread: new b(DNS name, protocol policy, HTTP port, HTTPS port); the id is "Custom-" and the name, as CloudFront names custom origins. */
	public b(String domainName, c protocolPolicy, int httpPort, int httpsPort) {
		this(null, domainName, protocolPolicy, httpPort, httpsPort);
	}

	public String getId() {
		String id = super.getId();
		return id != null ? id : "Custom-" + getDomainName();
	}

	/** The origin protocol policy (CloudFrontDistributionPanel, DistributionPanel). */
	public c a() {
		return c.of(getOriginProtocolPolicy());
	}

	public String d() {
		return getDomainName();
	}

	public String e() {
		return getId();
	}
}
