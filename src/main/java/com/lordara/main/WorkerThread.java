/*
 * Runs ObjectAclWorker.applyAclChanges on a named thread inside the given thread group.
 */
package com.lordara.main;

final class WorkerThread extends Thread
{

	private ObjectAclWorker super1 = null;

	WorkerThread(ObjectAclWorker newSuper1, ThreadGroup workerRack, String workerName)
	{
		super(workerRack, workerName);
		super1 = newSuper1;
	}

	@Override
	public void run()
	{
		super1.applyAclChanges();
	}

}
