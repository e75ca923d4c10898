/*
 * Runs one queued operation on a TaskManager thread: run adds the object name, metadata, version
 * id and operation to the QueuePanel's queue with the parent TaskQueue's credentials, then has the
 * panel process its queue.
 */
package com.lordara.main;

import java.util.Hashtable;

import com.lordara.util.OperationType;
import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

final class QueueTask extends TaskThread
{
  private QueuePanel updater;
  private String objectName;
  private Hashtable metadata;
  private String versionId;
  private OperationType action;
  private TaskQueue parent;

  QueueTask(TaskQueue queue, TaskManager manager, String taskName, QueuePanel queuePanel, String objectName, Hashtable metadata, String versionId, OperationType action)
  {
    super(manager, taskName);
    this.parent = queue;
    this.updater = queuePanel;
    this.objectName = objectName;
    this.metadata = metadata;
    this.versionId = versionId;
    this.action = action;
  }

  @Override
  public final void run()
  {
    try {
      this.updater.addToQueue(this.parent.credentials, this.objectName, this.metadata, this.versionId, this.action);
      this.updater.processQueue();
    } catch (Exception e) {
      // An exception from either step is reported with its stack trace through the parent's
      // controller and not rethrown, so the thread ends normally.
      String stackTrace = LogUtil.getStackTrace(e);
      this.parent.app
        .removeEntry("Exception caught while performing processing item list1" + e
        .getMessage() + " Stacktrace " + stackTrace);
    }
  }
}
