package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

/**
 * ItemCopyTask is responsible for initiating new thread which runs listVersionObjects for the selected item
 * without overwriting
 * 
 */
final class ItemCopyTask extends TaskThread
{

    private TrashFolderLister item;
    private BucketObjectController owner;

    ItemCopyTask(BucketObjectController owner, TaskManager taskManager, String threadName,
    TrashFolderLister item)
    {
        super(taskManager, threadName);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void requestStop()
    {
        super.requestStop();
        // The item must be non-null because it is flagged unchecked. The navigator is also
        // cancelled.
        item.stopRequested = true;
        owner.navigator.cancel();
    }

    @Override
    public final void run()
    {
        // Passes false as the overwrite flag.
        owner.listVersionObjects(item, false);
    }
}
