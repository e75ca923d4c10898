/*
 * Stand-in for the renamed JetS3t API (service exception i): a
 * org.jets3t.service.ServiceException of JetS3t 0.9.4 that carries the code, message, XML and
 * response details of the JetS3t exception it is made from.
 */
package org.jets3t.service;

public class i extends ServiceException {

	private static final long serialVersionUID = 1L;

	public i(String message) {
		super(message);
	}

	public i(String message, Throwable cause) {
		super(message, cause);
	}

	/** Copies what JetS3t reported: message, parsed error XML, cause and response details. */
	public i(ServiceException source) {
		super(source.getMessage(), source.getXmlMessage(), source.getCause() != null ? source.getCause() : source);
		copyDetails(source);
	}

	private void copyDetails(ServiceException source) {
		if (getErrorCode() == null) {
			setErrorCode(source.getErrorCode());
		}
		if (getErrorMessage() == null) {
			setErrorMessage(source.getErrorMessage());
		}
		if (getErrorHostId() == null) {
			setErrorHostId(source.getErrorHostId());
		}
		if (getErrorRequestId() == null) {
			setErrorRequestId(source.getErrorRequestId());
		}
		setResponseCode(source.getResponseCode());
		setResponseStatus(source.getResponseStatus());
		setResponseDate(source.getResponseDate());
		setResponseHeaders(source.getResponseHeaders());
		setRequestVerb(source.getRequestVerb());
		setRequestPath(source.getRequestPath());
		setRequestHost(source.getRequestHost());
		setStackTrace(source.getStackTrace());
	}
}
