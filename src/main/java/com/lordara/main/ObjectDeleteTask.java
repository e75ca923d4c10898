/*
 * Task thread that calls listVersionObjects on the owner with its TrashFolderLister and false.
 * Stopping it runs the base stop, sets the lister's stopRequested and stops the navigator's
 * progress.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

/**
* Redirects to list version method  */
final class ObjectDeleteTask extends TaskThread {
  
  private TrashFolderLister item;
  private BucketObjectController owner;

  ObjectDeleteTask(BucketObjectController owner, TaskManager manager,
	  String name, TrashFolderLister item) {
      super(manager, name);
      this.owner = owner;
      this.item = item;
  }


  @Override
  public final void requestStop()
  {
	    super.requestStop();
            // The flag is set on the same lister instance that run passed to listVersionObjects.
            TrashFolderLister item = this.item;
            item.stopRequested = true;
	    owner.navigator.stopProgress();
  }


  public final void run()
  {
     owner.listVersionObjects(item, false);


  }
}
