/*
 * Background task that lists version objects for one trash-folder item with the flag passed as
 * true, but only when a name was supplied.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

/**
 * ItemNamedTask is responsible for initiating thread which runs listVersionObjects for the selected item
 * when a name is given
 * 
 */
final class ItemNamedTask extends TaskThread
{
    private TrashFolderLister item;
    private String name;
    private BucketObjectController owner;

    ItemNamedTask(BucketObjectController owner, TaskManager taskManager, String threadName, TrashFolderLister item, String name)
    {
        super(taskManager, threadName);
        this.owner = owner;
        this.item = item;
        this.name = name;
    }

    @Override
    public final void requestStop()
    {
        super.requestStop();
        item.stopRequested = true;
        owner.navigator.cancel();
    }

    @Override
    public final void run()
    {
        // An empty name takes this branch and any other non-null name takes the next one, and each
        // lists with true. A null name skips both, so run ends without listing anything.
        if (name != null && name.equalsIgnoreCase(""))
        {
            owner.listVersionObjects(item, true);
        }
        else if (name != null)
        {
            owner.listVersionObjects(item, true);
        }

    }
}
