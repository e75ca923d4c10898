package com.lordara.main;

/**
 * Runs removeWebsite() of the target in a separate thread.
 * 
 * 
 */
final class ServiceTThread extends Thread
{
	/**
	 * Target whose method is run.
	 */
	private BucketOperationEvent target;

	/**
	 * Instantiates a new service t thread.
	 * 
	 * @param target1
	 *            the main controller (not used)
	 * @param target2
	 *            the target
	 */
	ServiceTThread(final MainController target1, final BucketOperationEvent target2)
	{
		super();
		target = target2;
	}

	/**
	 * run()
	 * 
	 */
	public final void run()
	{
		// Runs on this thread, so start() returns at once; exceptions from removeWebsite() are not
		// caught here.
		target.removeWebsite();
	}
}
