/*
 * Background task that lists version objects for one trash-folder item with the flag passed as
 * true, the counterpart of ItemMoveTask's false.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

/**
 * ItemOverwriteTask is responsible for initiating thread which runs listVersionObjects for the selected item
 * with overwriting
 * 
 */
final class ItemOverwriteTask extends TaskThread
{

    private TrashFolderLister item;
    private BucketObjectController owner;

    ItemOverwriteTask(BucketObjectController owner, TaskManager taskManager, String threadName, TrashFolderLister item)
    {
        super(taskManager, threadName);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void requestStop()
    {
        // Stopping runs in this order: the base task, then the item's stop flag, then the owner's
        // navigator cancel. The item must be non-null here.
        super.requestStop();
        item.stopRequested = true;
        owner.navigator.cancel();
    }

    @Override
    public final void run()
    {
        owner.listVersionObjects(item, true);
    }
}
