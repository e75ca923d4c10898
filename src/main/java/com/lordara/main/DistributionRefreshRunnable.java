/*
 * Reloads the distribution list of an existing DistributionManager. ManageDistributionTask runs it
 * on the event thread through invokeAndWait.
 */
package com.lordara.main;

final class DistributionRefreshRunnable
    implements Runnable
{

    DistributionRefreshRunnable(ManageDistributionTask managedistributiontask)
    {
        task = managedistributiontask;
    }

    public final void run()
    {
        task.owner.statusPanel.listDistributions();
    }

    private ManageDistributionTask task;
}
