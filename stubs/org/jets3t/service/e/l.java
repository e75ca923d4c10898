/*
 * Stand-in for the renamed JetS3t API (event listener e.l of the multi-object service e.m), like
 * JetS3t 0.9.4's org.jets3t.service.multithread.S3ServiceEventAdaptor: subclasses override the
 * events they follow; as in JetS3t, the adaptor itself keeps the first error an event reports.
 */
package org.jets3t.service.e;

public class l {

	private Throwable errorThrown;

	/** Copy events. */
	public void a(a event) {
		storeThrowable(event);
	}

	/** Upload events. */
	public void a(c event) {
		storeThrowable(event);
	}

	/** Delete events. */
	public void a(d event) {
		storeThrowable(event);
	}

	/** Download events. */
	public void a(f event) {
		storeThrowable(event);
	}

	/** ACL update events. */
	public void a(af event) {
		storeThrowable(event);
	}

	protected void storeThrowable(TransferEvent event) {
		if (errorThrown == null && event.a() == TransferEvent.ERROR) {
			errorThrown = event.b();
		}
	}

	public boolean wasErrorThrown() {
		return errorThrown != null;
	}

	public Throwable getErrorThrown() {
		return errorThrown;
	}
}
