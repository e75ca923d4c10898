/*
 * Background task that lists version objects for one trash-folder item and passes along the
 * overwrite flag it was built with.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class FileActionTask extends TaskThread
{

    private TrashFolderLister item;
    private BucketObjectController owner;
    private boolean overwrite;

    FileActionTask(BucketObjectController owner, TaskManager taskManager, String threadName, TrashFolderLister item,
            boolean overwrite)
    {
        super(taskManager, threadName);
        this.owner = owner;
        this.item = item;
        this.overwrite = overwrite;
    }

    @Override
    public final void requestStop()
    {
        super.requestStop();
        // The item may be null here; stopping then only stops the base task. Unlike the item
        // tasks, no navigator cancel is issued.
        if (item != null)
        {
            item.stopRequested = true;
        }
    }

    @Override
    public final void run()
    {
        owner.listVersionObjects(item, overwrite);
    }
}
