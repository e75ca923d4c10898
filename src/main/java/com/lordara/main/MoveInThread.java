/*
 * Runs one right-to-left move. It applies the same checks as a copy (both buckets chosen, a
 * non-empty selection, no system bucket as destination) before the left listing handler starts an
 * OperationType.Move transfer using the right side's service. It also refuses to start when the
 * right listing handler is in queueOnly mode, and that check comes first, before the bucket labels
 * are read. Each refusal shows a message and returns without transferring.
 */
package com.lordara.main;

import java.util.Hashtable;

import com.lordara.util.OperationType;
import com.lordara.util.LogUtil;

final class MoveInThread
  extends Thread
{
  private MoveInListener listener;
  
  MoveInThread(MoveInListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void run()
  {
    String sourcepath = null;
    String destpath = null;
    
    this.listener.owner.rightTransferController.showMessage("Clicked on Move right side to left side.", false);
    // queueOnly is tested before anything else, so in that mode no bucket names are written back
    // to the owner.
    if (this.listener.owner.rightListingHandler.queueOnly)
    {
      this.listener.owner.rightTransferController.showMessage("Version objects can not be moved to destination.", false);
      return;
    }
    
    // The trimmed names go back onto the owner, so a label of only spaces is treated as no
    // selection.
    this.listener.owner.rightBucketName = this.listener.owner.rightBucketLabel.getText().trim();
    
    this.listener.owner.leftBucketName = this.listener.owner.leftBucketLabel.getText().trim();
    
    if ((this.listener.owner.rightBucketName == null) || (this.listener.owner.rightBucketName.equalsIgnoreCase("")))
    {
      this.listener.owner.rightTransferController.showMessage("Select bucket from right side ", true);
      return;
    }
    
    if ((this.listener.owner.leftBucketName == null) || (this.listener.owner.leftBucketName.equalsIgnoreCase("")))
    {
      this.listener.owner.rightTransferController.showMessage("Select bucket on left side ", true);
      return;
    }
    
    sourcepath = this.listener.owner.rightPathField.getText().trim();
    
    destpath = this.listener.owner.leftPathField.getText().trim();
    
    Hashtable objectTable = new Hashtable();
    
    try
    {
      objectTable = this.listener.owner.getSelectedObjects(this.listener.owner.rightTable);
    }
    catch (Exception ex)
    {
      this.listener.owner.rightTransferController.showMessage("Unable to read selected objects: " + ex.getMessage(), true);
      return;
    }
    
    // A null selection continues only while rightListingPending is true, and it reaches
    // startTransfer as a null table.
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
    
    // Adds a trailing slash to non-empty paths, so "logs" becomes "logs/", while an empty path
    // stays empty.
    if ((!destpath.equalsIgnoreCase("")) && (!destpath.endsWith("/"))) {
      destpath = destpath + "/";
    }
    if ((!sourcepath.equalsIgnoreCase("")) && (!sourcepath.endsWith("/"))) {
      sourcepath = sourcepath + "/";
    }
    if ((this.listener.owner.leftAuthentication.getUsEndpoint().equalsIgnoreCase(this.listener.owner.leftBucketName)) || (this.listener.owner.leftAuthentication.getEuEndpoint().equalsIgnoreCase(this.listener.owner.leftBucketName))) {
      this.listener.owner.leftListingHandler.showMessage("You do not have Permission to use System Buckets.", false);
      return;
    }
    
    // The value is always "false" here because the queueOnly case returned earlier. Writing it
    // replaces any value from a previous transfer.
    LogUtil.cache.put("Sourceversoning", "false");
    
    this.listener.owner.leftTransferController.showMessage("Start moving objects from right side bucket: " + this.listener.owner.rightBucketName + " to left side bucket:" + this.listener.owner.leftBucketName, false);
    
    this.listener.owner.leftListingHandler.startTransfer(false, this.listener.owner.rightBucketName, sourcepath, objectTable, this.listener.owner.leftBucketName, destpath, this.listener.owner.rightService, OperationType.Move, false);
    this.listener.owner.progressBar.setIndeterminate(false);
  }
}
