/*
 * Starts one queued operation and waits for it to finish. startQueue builds a QueuePanel from the
 * service's access and secret keys, then configures and shows it using the flags and components
 * set beforehand. It then hands a QueueTask to the controller's bucket service and polls until
 * that task stops running. The setters must therefore be called before startQueue, and QueueTask
 * reads the credentials and controller fields directly.
 */
package com.lordara.main;

import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.jets3t.service.g_2;

import com.lordara.util.OperationType;
import com.lordara.util.LogUtil;

public final class TaskQueue
{
  org.jets3t.service.c.x credentials;
  MainController app;
  private g_2 service = null;
  private S3Authenticator aclDialog = null;
  private ProgressPanelManager tableModel = null;
  private boolean singleFile = false;
  private boolean aclMode = false;
  private JComboBox ownerCombo = null;

  public TaskQueue(org.jets3t.service.c.x cred, MainController aprController) { this.credentials = cred;
    this.app = aprController;
  }

  public final void setService(g_2 service)
  {
    this.service = service;
  }

  public final void setAclMode(boolean aclMode) {
    this.aclMode = aclMode;
  }

  public final void setAclDialog(S3Authenticator aclDialog) {
    this.aclDialog = aclDialog;
  }

  public final void setOwnerSource(ProgressPanelManager tableModel, JComboBox owners) {
    this.tableModel = tableModel;
    this.ownerCombo = owners;
  }

  public final void setSingleFile(boolean yes)
  {
    this.singleFile = yes;
  }

  public final void startQueue(String path, Hashtable parameters, String toWhereFolderPath, OperationType operation, JFrame aclPanel)
  {
    QueuePanel s3AccessControlSystem = null;
    try {
      this.app.setStatus("Enter in start queue.");
      s3AccessControlSystem = new QueuePanel(null, this.service.a()
        .getAccessKey(), this.service.a()
        .getSecretKey(), false, aclPanel);
      s3AccessControlSystem.setProcessor(this.app);
      s3AccessControlSystem.setDebugTrace(this.app.bucketName);
      // Only an operation whose name equals "UpdateAcl", ignoring case, is configured; its first
      // flag is true when the controller's background flag or background mode is set.
      if (operation.toString().equalsIgnoreCase("UpdateAcl"))
        if ((this.app.backgroundFlag) || (this.app.isBackgroundMode()))
          s3AccessControlSystem.configure(true, true, false, null);
        else
          s3AccessControlSystem.configure(false, true, false, null);
      s3AccessControlSystem.setStopped(this.aclMode);
      s3AccessControlSystem.setQueueRowModel(this.aclDialog);
      boolean toFront = false;
      // A single-file run never brings the window to the front; otherwise it comes to the front
      // unless the controller is in background mode.
      if (this.singleFile)
        s3AccessControlSystem.showQueueWindow(s3AccessControlSystem.getLowerCaseName(), toFront);
      else {
        toFront = !this.app.isBackgroundMode();
        s3AccessControlSystem.showQueueWindow(s3AccessControlSystem.getLowerCaseName(), toFront);
      }
      s3AccessControlSystem.setQueueTitle(s3AccessControlSystem.getLowerCaseName());
      if (this.singleFile)
        if (operation.toString().equalsIgnoreCase("UpdateAcl"))
          s3AccessControlSystem.showSingleProcessPanel(this.tableModel, this.ownerCombo, "Update ACL is running for Single file ");
        else
          s3AccessControlSystem.showSingleProcessPanel(this.tableModel, this.ownerCombo, "Process is running for Single file ");

      // The path becomes the task's object name and toWhereFolderPath its version id; the task is
      // always named "Update ACL", which is the name the wait loop below polls.
      QueueTask queueTask = new QueueTask(this, this.app.bucketService, "Update ACL", s3AccessControlSystem, path, parameters, toWhereFolderPath, operation);

      this.app.bucketService.startTask(queueTask);
      // Blocks the caller, checking every 100 ms; a failed sleep is only logged and polling
      // continues.
      do
        try
        {
          Thread.sleep(100L);
        } catch (Exception e) {
          this.app.setStatus("Exception caught while  sleep for 100 milliseconds in startQueue()  :" + e
            .toString());
        }
      while (this.app.bucketService.isTaskRunning("Update ACL"));

      this.app.setStatus("Exit from start queue.");
    } catch (Exception e) {
      // Any failure, including while building or showing the panel, is logged with its stack trace
      // and not rethrown.
      String stackTrace = LogUtil.getStackTrace(e);
      this.app
        .removeEntry("Exception caught while performing processing item list" + e
        .getMessage() + " Stacktrace " + stackTrace);
    }
  }
}
