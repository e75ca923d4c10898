/*
 * Stand-in for the renamed JetS3t API (CloudFront logging status c.a.i): a
 * org.jets3t.service.model.cloudfront.LoggingStatus of JetS3t 0.9.4. The include-cookies switch
 * is kept beside it; JetS3t 0.9.4's CloudFront API version does not send it.
 */
package org.jets3t.service.c.a;

import org.jets3t.service.model.cloudfront.LoggingStatus;

public class i extends LoggingStatus {

	private boolean includeCookies;

	/** No logging: the program builds a fresh status to switch logging off. */
	public i() {
		super();
		setEnabled(false);
	}

	/** AwsDistribution: a copy of the status. */
	public i(i status) {
		super(status.isEnabled(), status.getBucket(), status.getPrefix());
		this.includeCookies = status.includeCookies;
	}

	/** UpdateDistributionThread: new i(log bucket domain, prefix, enabled, include cookies). */
	public i(String bucket, String prefix, boolean enabled, boolean includeCookies) {
		super(enabled, bucket, prefix);
		this.includeCookies = includeCookies;
	}

	/** Whether cookies are logged (CloudFrontDistributionPanel's include cookies check box). */
	public void b(boolean includeCookies) {
		this.includeCookies = includeCookies;
	}

	/** Whether cookies are logged. */
	public boolean c() {
		return includeCookies;
	}
}
