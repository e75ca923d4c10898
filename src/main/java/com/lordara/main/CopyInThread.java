/*
 * Runs one right-to-left copy request from the browser panel. It reads both bucket labels and path
 * fields, checks the selection and the destination, then hands the job to the left side's listing
 * handler. A failed check shows a message and returns before anything is transferred. The bucket
 * names are written back into the owner's rightBucketName and leftBucketName fields, so later code
 * on the panel sees the names used here. startTransfer receives the right side's service because
 * the right side is the source.
 */
package com.lordara.main;

import java.util.Hashtable;

import com.lordara.util.OperationType;
import com.lordara.util.LogUtil;

final class CopyInThread
  extends Thread
{
  private CopyInListener listener;
  
  CopyInThread(CopyInListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void run()
  {
    this.listener.owner.rightTransferController.showMessage("Clicked on copy right side to left side.", false);
    String sourcepath = null;
    String destpath = null;
    
    Hashtable objectTable = new Hashtable();
    
    // Both names are trimmed, so a label holding only spaces counts as no bucket selected.
    this.listener.owner.rightBucketName = this.listener.owner.rightBucketLabel.getText().trim();
    
    this.listener.owner.leftBucketName = this.listener.owner.leftBucketLabel.getText().trim();
    
    if ((this.listener.owner.rightBucketName == null) || (this.listener.owner.rightBucketName.equalsIgnoreCase("")))
    {
      this.listener.owner.leftTransferController.showMessage("Select bucket from right side ", true);
      return;
    }
    
    if ((this.listener.owner.leftBucketName == null) || (this.listener.owner.leftBucketName.equalsIgnoreCase("")))
    {
      this.listener.owner.leftTransferController.showMessage("Select bucket on left side ", true);
      return;
    }
    
    sourcepath = this.listener.owner.rightPathField.getText().trim();
    
    destpath = this.listener.owner.leftPathField.getText().trim();
    
    try
    {
      objectTable = this.listener.owner.getSelectedObjects(this.listener.owner.rightTable);
    }
    catch (Exception ex)
    {
      this.listener.owner.rightTransferController.showMessage("Unable to read selected objects: " + ex.getMessage(), true);
      return;
    }
    
    // A null selection is accepted only while rightListingPending is true, and in that case the
    // transfer starts with a null table.
    if ((!this.listener.owner.rightListingPending) && (objectTable == null))
    {
      this.listener.owner.leftListingHandler.showMessage("Select objects for operation", false);
      return;
    }
    
    if ((objectTable != null) && (objectTable.isEmpty()))
    {
      this.listener.owner.leftListingHandler.showMessage("Select objects for operation", false);
      return;
    }
    
    // Non-empty paths get a trailing slash, so "docs/2020" becomes "docs/2020/", while an empty
    // path stays empty.
    if ((!destpath.equalsIgnoreCase("")) && (!destpath.endsWith("/"))) {
      destpath = destpath + "/";
    }
    if ((!sourcepath.equalsIgnoreCase("")) && (!sourcepath.endsWith("/"))) {
      sourcepath = sourcepath + "/";
    }
    // Refuses a left (destination) bucket whose name matches, ignoring case, one of the account's
    // two system buckets.
    if ((this.listener.owner.leftAuthentication.getUsEndpoint().equalsIgnoreCase(this.listener.owner.leftBucketName)) || (this.listener.owner.leftAuthentication.getEuEndpoint().equalsIgnoreCase(this.listener.owner.leftBucketName))) {
      this.listener.owner.leftListingHandler.showMessage("You do not have Permission to use System Buckets.", false);
      return;
    }
    
    this.listener.owner.leftTransferController.showMessage("Start Copying objects from right side bucket: " + this.listener.owner.rightBucketName + " to left side bucket: " + this.listener.owner.leftBucketName + ".", false);
    
    // Records under the shared key Sourceversoning whether the source handler is in queueOnly
    // mode. It is written on every run, so a value from an earlier transfer is replaced.
    if (this.listener.owner.rightListingHandler.queueOnly) {
      LogUtil.cache.put("Sourceversoning", "true");
    }
    else {
      LogUtil.cache.put("Sourceversoning", "false");
    }
    this.listener.owner.leftListingHandler.startTransfer(false, this.listener.owner.rightBucketName, sourcepath, objectTable, this.listener.owner.leftBucketName, destpath, this.listener.owner.rightService, OperationType.Copy, false);
    this.listener.owner.progressBar.setIndeterminate(false);
  }
}
