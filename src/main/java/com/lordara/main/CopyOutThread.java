/*
 * Runs one left-to-right copy request. It reads both bucket labels and path fields, and it checks
 * that both buckets are chosen, that objects are selected and that the destination is not a system
 * bucket. It then asks the right side's listing handler to start the transfer, with the left
 * side's service as the source. A failed check shows a message and returns. Bucket names are read
 * before the first status message, and paths are normalized before the selection is read.
 */
package com.lordara.main;

import java.util.Hashtable;

import com.lordara.util.OperationType;
import com.lordara.util.LogUtil;

final class CopyOutThread
  extends Thread
{
  private CopyOutListener listener;
  
  CopyOutThread(CopyOutListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void run()
  {
    // The trimmed names are stored back on the owner panel, and a blank label counts as no bucket.
    this.listener.owner.rightBucketName = this.listener.owner.rightBucketLabel.getText().trim();
    
    this.listener.owner.leftBucketName = this.listener.owner.leftBucketLabel.getText().trim();
    
    this.listener.owner.leftTransferController.showMessage("Clicked on Copy from left side to right side option.", false);
    if ((this.listener.owner.leftBucketName == null) || (this.listener.owner.leftBucketName.equalsIgnoreCase("")))
    {
      this.listener.owner.leftTransferController.showMessage("Select Bucket from left side ", true);
      return;
    }
    
    if ((this.listener.owner.rightBucketName == null) || (this.listener.owner.rightBucketName.equalsIgnoreCase("")))
    {
      this.listener.owner.leftTransferController.showMessage("Select Bucket on right side ", true);
      return;
    }
    
    Hashtable objectTable = new Hashtable();
    
    String destpath = this.listener.owner.rightPathField.getText().trim();
    
    String sourcepath = this.listener.owner.leftPathField.getText().trim();
    
    // Appends '/' only to non-empty paths: "img" becomes "img/", while "img/" and "" are
    // unchanged.
    if ((!sourcepath.equalsIgnoreCase("")) && (!sourcepath.endsWith("/"))) {
      sourcepath = sourcepath + "/";
    }
    if ((!destpath.equalsIgnoreCase("")) && (!destpath.endsWith("/"))) {
      destpath = destpath + "/";
    }
    try
    {
      objectTable = this.listener.owner.getSelectedObjects(this.listener.owner.leftTable);
    }
    catch (Exception ex)
    {
      this.listener.owner.leftTransferController.showMessage("Could not read selected objects from left side: " + ex.getMessage(), true);
      return;
    }
    
    // A null selection passes only while leftListingPending is true, and startTransfer then gets a
    // null table. An empty table is always refused.
    if ((!this.listener.owner.leftListingPending) && (objectTable == null))
    {
      this.listener.owner.leftListingHandler.showMessage("Select objects for operation", false);
      return;
    }
    
    if ((objectTable != null) && (objectTable.isEmpty()))
    {
      this.listener.owner.rightListingHandler.showMessage("Select objects for operation", false);
      return;
    }
    

    // Refuses a destination bucket whose name matches, ignoring case, one of the right account's
    // two system buckets.
    if ((this.listener.owner.rightAuthentication.getUsEndpoint().equalsIgnoreCase(this.listener.owner.rightBucketName)) || (this.listener.owner.rightAuthentication.getEuEndpoint().equalsIgnoreCase(this.listener.owner.rightBucketName))) {
      this.listener.owner.rightListingHandler.showMessage("You do not have Permission to use System Buckets.", false);
      return;
    }
    
    this.listener.owner.leftTransferController.showMessage("Start Copying objects from left side bucket: " + this.listener.owner.leftBucketName + " to right side bucket: " + this.listener.owner.rightBucketName + ".", false);
    
    // Stores "true" or "false" under Sourceversoning from the source handler's queueOnly flag,
    // overwriting any value left by an earlier transfer.
    if (this.listener.owner.leftListingHandler.queueOnly) {
      LogUtil.cache.put("Sourceversoning", "true");
    }
    else {
      LogUtil.cache.put("Sourceversoning", "false");
    }
    this.listener.owner.rightListingHandler.startTransfer(false, this.listener.owner.leftBucketName, sourcepath, objectTable, this.listener.owner.rightBucketName, destpath, this.listener.owner.leftService, OperationType.Copy, false);
    this.listener.owner.progressBar.setIndeterminate(false);
  }
}
