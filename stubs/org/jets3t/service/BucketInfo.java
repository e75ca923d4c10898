/*
 * Stand-in for the renamed JetS3t API (the signed-in S3 service that S3Authenticator keeps as
 * BucketInfo): the REST S3 service impl.rest.a.g of JetS3t 0.9.4, with the real-named calls
 * S3Authenticator makes on it.
 */
package org.jets3t.service;

import org.jets3t.service.model.StorageOwner;
import org.jets3t.service.security.ProviderCredentials;

public class BucketInfo extends org.jets3t.service.impl.rest.a.g {

	/** Set by S3Authenticator when the owner lookup was refused. */
	public boolean ownerAccessDenied;

	public BucketInfo(ProviderCredentials credentials) throws h_2 {
		super(credentials);
	}

	/** The owner of the bucket, or of the account when bucketName is null (S3Authenticator: getOwner(null).getId()). */
	public StorageOwner getOwner(String bucketName) throws h_2 {
		return (StorageOwner) K(bucketName);
	}

	/** True when the service signs its requests with credentials (S3Authenticator). */
	public boolean isAuthenticated() {
		return isAuthenticatedConnection();
	}
}
