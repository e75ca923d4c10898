/*
 * Stand-in for the renamed JetS3t API (CloudFront exception b_2): a
 * org.jets3t.service.CloudFrontServiceException of JetS3t 0.9.4 with the details of the one a
 * CloudFront call raised.
 */
package org.jets3t.service;

public class b_2 extends CloudFrontServiceException {

	private static final long serialVersionUID = 1L;

	private final String errorMessage;

	public b_2(CloudFrontServiceException source) {
		super(source.getMessage(), source.getResponseCode(), source.getErrorType(), source.getErrorCode(),
				source.getErrorMessage(), source.getErrorDetail(), source.getErrorRequestId());
		this.errorMessage = source.getErrorMessage() != null ? source.getErrorMessage() : source.getMessage();
		initCause(source.getCause() != null ? source.getCause() : source);
		setStackTrace(source.getStackTrace());
	}

	/** The error text shown to the user (DistributionManager, AwsDistribution, OriginAccessIdentityPanel). */
	public String b() {
		return errorMessage != null ? errorMessage : getMessage();
	}

	static b_2 of(CloudFrontServiceException e) {
		if (e instanceof b_2) {
			return (b_2) e;
		}
		return new b_2(e);
	}
}
