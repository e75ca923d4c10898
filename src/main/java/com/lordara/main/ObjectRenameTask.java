/*
 * Background task that has the controller rename one trash-folder item on its own thread.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

/**
 * ObjectRenameTask is responsible for initiating thread which performs renaming this item only.
 * 
 */
final class ObjectRenameTask extends TaskThread
{

    private TrashFolderLister item;
    private BucketObjectController owner;

    ObjectRenameTask(BucketObjectController owner, TaskManager taskManager, String threadName, TrashFolderLister item)
    {
        super(taskManager, threadName);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void requestStop()
    {
        super.requestStop();
        // A null item is allowed; stopping then only marks the base task stopped, and no navigator
        // cancel is made.
        if (item != null)
        {
            item.stopRequested = true;
        }
    }

    @Override
    public final void run()
    {
        // renameItem receives the item as it was stored, null included.
        owner.renameItem(item);
    }
}
