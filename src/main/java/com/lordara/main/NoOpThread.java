package com.lordara.main;

/**
 * Thread that does nothing when run.
 *
 */
final class NoOpThread extends Thread
{

	/**
	 * The controller argument is not stored.
	 */
	NoOpThread(final MainController target)
	{
		super();
	}

	/**
	 * Starting this thread returns right away because there is no work.
	 */
	public final void run()
	{}

}
