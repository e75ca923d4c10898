/*
 * Runs owner.searchObjects for a single TrashFolderLister. Stopping runs the base stop, then sets
 * that lister's stopRequested and stops the navigator's progress indicator.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

/**
* Task that runs the object search for one lister */
final class SingleObjectTask extends TaskThread {

    private TrashFolderLister item;
    private BucketObjectController owner;
  
  SingleObjectTask(BucketObjectController owner, TaskManager manager,
        String name, TrashFolderLister item) {
      super(manager, name);
      this.owner = owner;
      this.item = item;
  }


  @Override
  public final void requestStop()
  {
	    super.requestStop();
            // Marks the same lister instance that run passes to searchObjects.
            TrashFolderLister item = this.item;
            item.stopRequested = true;
	    owner.navigator.stopProgress();
  }


  public final void run()
  {
     owner.searchObjects(item);


  }

}
