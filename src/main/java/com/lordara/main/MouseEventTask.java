/*
 * Wraps one mouse event as a named TaskThread under a TaskManager, so the right-side double-click
 * handling runs as a task. Stopping the task also flags the right lister and cancels the right
 * navigator while a listing is busy.
 */
package com.lordara.main;

import java.awt.event.MouseEvent;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

final class MouseEventTask
  extends TaskThread
{
  private MouseEvent mouseEvent;
  private BrowserPanel owner;
  
  MouseEventTask(BrowserPanel owner, TaskManager taskmanager, String name, MouseEvent mouseevent)
  {
    super(taskmanager, name);
    this.owner = owner;
    this.mouseEvent = mouseevent;
  }
  
  @Override
  public final void requestStop()
  {
    // Calls super first, then touches the lister only when one exists.
    super.requestStop();
    if (this.owner.rightLister != null) {
      TrashFolderLister lister = this.owner.rightLister;
      lister.stopRequested = true;
    }
    if (this.owner.rightListingHandler.busy) {
      this.owner.rightNavigator.cancel();
    }
  }
  
  @Override
  public final void run()
  {
    // Opens the double clicked bucket or folder for the stored event.
    BrowserPanel.handleRightDoubleClick(this.owner, this.mouseEvent);
  }
}
