/*
 * Background task that has the controller load one trash-folder item on its own thread.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

/**
 * ObjectLoadTask is responsible for initiating thread which loads this item only.
 * 
 */
final class ObjectLoadTask extends TaskThread
{

    private TrashFolderLister item;
    private BucketObjectController owner;

    ObjectLoadTask(BucketObjectController owner, TaskManager taskManager, String threadName, TrashFolderLister item)
    {
        super(taskManager, threadName);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void requestStop()
    {
        super.requestStop();
        // The item may be null; then only the base task is marked stopped. No navigator cancel is
        // made on stop.
        if (item != null)
        {
            item.stopRequested = true;
        }
    }

    @Override
    public final void run()
    {
        // loadItem receives the item as it was stored, including null.
        owner.loadItem(item);
    }
}
