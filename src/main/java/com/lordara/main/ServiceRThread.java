package com.lordara.main;

/**
 * Runs getWebsiteConfig() of the target in a separate thread.
 * 
 * 
 */
final class ServiceRThread extends Thread
{
	/**
	 * Target whose method is run.
	 */
	private BucketOperationEvent target;

	/**
	 * Instantiates a new service r thread.
	 * 
	 * @param target1
	 *            the main controller (not used)
	 * @param target2
	 *            the target
	 */
	ServiceRThread(final MainController target1, final BucketOperationEvent target2)
	{
		super();
		target = target2;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread#run()
	 */
	public final void run()
	{
		// Runs on this thread, so start() returns at once; any exception from getWebsiteConfig()
		// ends the thread uncaught.
		target.getWebsiteConfig();
	}
}
