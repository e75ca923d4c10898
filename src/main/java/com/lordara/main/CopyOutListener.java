/*
 * Starts a new CopyOutThread on every action event, so the left-to-right copy runs on its own
 * thread, which reads the panel through this listener's owner field. A RuntimeException while
 * starting it is logged with its stack trace and cause.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class CopyOutListener
  implements ActionListener
{
  final BrowserPanel owner;
  
  CopyOutListener(BrowserPanel owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    try
    {
      CopyOutThread thread = new CopyOutThread(this);
      thread.start();
    }
    catch (RuntimeException e)
    {
      String stackTrace = LogUtil.stackTraceToString(e);
      this.owner.mainWindow.logError(" Exception occurred while executing copy out operation - " + 
      
        e.getMessage() + " Stacktrace " + stackTrace + " Cause " + e.getCause());
    }
  }
}
