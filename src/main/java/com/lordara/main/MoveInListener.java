/*
 * Starts a new MoveInThread on every action event, so the right-to-left move runs on its own
 * thread, which reads the panel through this listener's owner field. A RuntimeException while
 * starting it is logged with its stack trace and cause.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class MoveInListener
  implements ActionListener
{
  final BrowserPanel owner;
  
  MoveInListener(BrowserPanel owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    try
    {
      MoveInThread thread = new MoveInThread(this);
      thread.start();
    }
    catch (RuntimeException e)
    {
      String stacktrace = LogUtil.stackTraceToString(e);
      this.owner.mainWindow.logError(" Exception occurred while executing move in operation - " + 
      
        e.getMessage() + " Stacktrace " + stacktrace + " Cause " + e.getCause());
    }
  }
}
