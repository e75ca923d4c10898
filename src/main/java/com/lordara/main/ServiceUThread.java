package com.lordara.main;

/**
 * Call openWebsite() method
 * 
 * 
 */
final class ServiceUThread extends Thread
{

	/**
	 * Target whose method is run.
	 */
	private BucketOperationEvent target;

	/**
	 * Instantiates a new service u thread.
	 * 
	 * @param target1
	 *            the main controller (not used)
	 * @param target2
	 *            the target
	 */
	ServiceUThread(final MainController target1, final BucketOperationEvent target2)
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
		// Runs on this thread, so start() returns at once; exceptions are not caught here.
		target.openWebsite();
	}
}
