/*
 * Stand-in for the renamed JetS3t API (S3 service exception h_2): the S3 flavour of the service
 * exception i, made from the JetS3t 0.9.4 exception a call raised.
 */
package org.jets3t.service;

public class h_2 extends i {

	private static final long serialVersionUID = 1L;

	public h_2(String message) {
		super(message);
	}

	public h_2(String message, Throwable cause) {
		super(message, cause);
	}

	public h_2(ServiceException source) {
		super(source);
	}

	/** Turns what a JetS3t call threw into h_2, keeping an h_2 as it is. */
	static h_2 of(ServiceException e) {
		if (e instanceof h_2) {
			return (h_2) e;
		}
		return new h_2(e);
	}
}
