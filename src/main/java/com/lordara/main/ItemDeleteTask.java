/*
 * Background task that runs searchObjects for a single trash-folder item on its own thread.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

/**
 * ItemDeleteTask is responsible for initiating thread which runs searchObjects for the selected item only.
 * 
 */
final class ItemDeleteTask extends TaskThread
{

    private TrashFolderLister item;
    private BucketObjectController owner;

    ItemDeleteTask(BucketObjectController owner, TaskManager taskManager, String threadName, TrashFolderLister item)
    {
        super(taskManager, threadName);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void requestStop()
    {
        // Stopping takes three steps: the base task stop, the item's stop flag, then the owner's
        // navigator cancel. The item must be non-null here.
        super.requestStop();
        item.stopRequested = true;
        owner.navigator.cancel();
    }

    @Override
    public final void run()
    {
        owner.searchObjects(item);
    }
}
