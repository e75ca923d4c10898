/*
 * Task thread that calls listVersionObjects on the owner with its TrashFolderLister and true.
 * requestStop runs the base stop, then sets the lister's stopRequested and stops the navigator's
 * progress.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

/**
* Task that lists the version objects for one lister with the flag set */
final class ObjectMoveForcedTask extends TaskThread {
  
  private BucketObjectController owner;
  private TrashFolderLister item;

  ObjectMoveForcedTask(BucketObjectController owner, TaskManager manager,
        String name, TrashFolderLister item) {
      super(manager, name);
      this.owner = owner;
      this.item = item;
  }


  @Override
  public final void requestStop()
  {
	    super.requestStop();
            // The flag is set on the shared lister object, the same one that run hands to
            // listVersionObjects.
            TrashFolderLister item = this.item;
            item.stopRequested = true;
	    owner.navigator.stopProgress();
  }


  public final void run()
  {
     owner.listVersionObjects(item, true);


  }
}
