package com.lordara.main;

import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;

/**
 * Deletes the source object after a copy, but only when the listener recorded no failure.
 */
final class CopyDeleteThread
  extends Thread
{
  private CopyDeleteListener listener;
  
  CopyDeleteThread(CopyDeleteListener copydeletelistener)
  {
    this.listener = copydeletelistener;
  }
  
  @Override
  public final void run()
  {
    try
    {
      if (this.listener.failure == null)
      {
        this.listener.service.deleteObject(this.listener.bucketName, this.listener.objectKey);
        // The counter advances only after the delete returns without an exception.
        SequenceCounters.nextCounterA();
      }
    }
    catch (Exception ex)
    {
      Exception e4 = ex;
      String email1Body = LogUtil.stackTraceToString(e4);
      this.listener.logger.logError("Exception in copy while deleting object " + this.listener.objectKey + " of bucket " + this.listener.bucketName + " Error-" + e4.getMessage() + "Stacktrace " + email1Body);
    }
  }
}
