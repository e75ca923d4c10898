package com.lordara.main;

import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;

/**
 * Deletes the copier's source object after a cross-account copy (the work-area copy the copier
 * made), but only for a whole-object copy, which has no upload id.
 */
final class CopyDeleteThread
  extends Thread
{
  private ObjectCopier listener;
  
  CopyDeleteThread(ObjectCopier copydeletelistener)
  {
    this.listener = copydeletelistener;
  }
  
  @Override
  public final void run()
  {
    try
    {
      if (this.listener.uploadId == null)
      {
        this.listener.sourceService.deleteObject(this.listener.sourceBucket, this.listener.sourceObject);
        // The counter advances only after the delete returns without an exception.
        SequenceCounters.nextCounterA();
      }
    }
    catch (Exception ex)
    {
      String stackTrace = LogUtil.stackTraceToString(ex);
      this.listener.logger.logError("Exception in copy while deleting object " + this.listener.sourceObject + " of bucket " + this.listener.sourceBucket + " Error-" + ex.getMessage() + "Stacktrace " + stackTrace);
    }
  }
}
