/*
 * Background task that runs searchObjects for one trash-folder item; its run and stop steps match
 * ItemDeleteTask's.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

/**
 * ItemSaveTask is responsible for initiating thread which runs searchObjects for the selected item
 * 
 */
final class ItemSaveTask extends TaskThread
{

    private TrashFolderLister item;
    private BucketObjectController owner;

    ItemSaveTask(BucketObjectController owner, TaskManager taskManager, String threadName, TrashFolderLister item)
    {
        super(taskManager, threadName);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void requestStop()
    {
        // A stop marks the base task stopped, raises the item's stop flag and cancels the owner's
        // navigator. The item must be non-null here.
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
