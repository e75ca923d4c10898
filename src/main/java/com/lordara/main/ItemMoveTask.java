/*
 * Background task that lists version objects for one trash-folder item with the flag passed as
 * false, the same call that ItemCopyTask makes.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

/**
 * ItemMoveTask is responsible for initiating thread which runs listVersionObjects for the selected item
 * without overwriting
 * 
 */
final class ItemMoveTask extends TaskThread
{

    private TrashFolderLister item;
    private BucketObjectController owner;

    ItemMoveTask(BucketObjectController owner, TaskManager taskManager, String threadName,
            TrashFolderLister item)
    {
        super(taskManager, threadName);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void requestStop()
    {
        // Besides the base stop, this sets the item's stop flag and cancels the owner's navigator.
        // The item must be non-null here.
        super.requestStop();
        item.stopRequested = true;
        owner.navigator.cancel();
    }

    @Override
    public final void run()
    {
        owner.listVersionObjects(item, false);
    }
}
