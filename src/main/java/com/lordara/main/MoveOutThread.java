/*
 * Runs one left-to-right move. It refuses when the left listing handler is in queueOnly mode, then
 * reads and checks both bucket names and reads the selected rows of the left table. It normalizes
 * both paths and rejects a system bucket on the right before the right listing handler starts an
 * OperationType.Move transfer with the left side's service. Each refusal shows a message and
 * returns early.
 */
package com.lordara.main;

import java.util.Hashtable;

import com.lordara.util.OperationType;
import com.lordara.util.LogUtil;

final class MoveOutThread
  extends Thread
{
  private MoveOutListener listener;
  
  MoveOutThread(MoveOutListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void run()
  {
    String sourcepath = null;
    String destpath = null;
    this.listener.owner.leftTransferController.showMessage("Clicked on move from left side to right side option.", false);
    // This is checked first, so in queueOnly mode neither bucket name is read or stored on the
    // owner.
    if (this.listener.owner.leftListingHandler.queueOnly)
    {
      this.listener.owner.leftTransferController.showMessage("Version objects can not be moved to destination.", false);
      return;
    }
    
    Hashtable objectTable = new Hashtable();
    
    // Both names are trimmed and written back to the owner panel before they are checked.
    this.listener.owner.rightBucketName = this.listener.owner.rightBucketLabel.getText().trim();
    
    this.listener.owner.leftBucketName = this.listener.owner.leftBucketLabel.getText().trim().trim();
    if ((this.listener.owner.leftBucketName == null) || (this.listener.owner.leftBucketName.equalsIgnoreCase("")))
    {
      this.listener.owner.leftTransferController.showMessage("Select bucket from left side", true);
      return;
    }
    
    if ((this.listener.owner.rightBucketName == null) || (this.listener.owner.rightBucketName.equalsIgnoreCase("")))
    {
      this.listener.owner.leftTransferController.showMessage("Select bucket on right side", true);
      return;
    }
    
    destpath = this.listener.owner.rightPathField.getText();
    
    sourcepath = this.listener.owner.leftPathField.getText().trim();
    
    try
    {
      objectTable = this.listener.owner.getSelectedObjects(this.listener.owner.leftTable);
    }
    catch (Exception ex)
    {
      this.listener.owner.leftTransferController.showMessage("Could not read selected objects from left side: " + ex.getMessage(), true);
      return;
    }
    
    // A null selection is allowed only while leftListingPending is true, and an empty table is
    // refused.
    if ((!this.listener.owner.leftListingPending) && (objectTable == null))
    {
      this.listener.owner.leftListingHandler.showMessage("Select objects for operation", false);
      return;
    }
    
    if ((objectTable != null) && (objectTable.isEmpty()))
    {
      this.listener.owner.leftListingHandler.showMessage("Select objects for operation", false);
      return;
    }
    
    // Non-empty paths are made to end with '/', so "a/b" becomes "a/b/", while "" stays "".
    if ((!sourcepath.equalsIgnoreCase("")) && (!sourcepath.endsWith("/"))) {
      sourcepath = sourcepath + "/";
    }
    if ((!destpath.equalsIgnoreCase("")) && (!destpath.endsWith("/"))) {
      destpath = destpath + "/";
    }
    // Compares the right bucket name, ignoring case, against the right account's two endpoint
    // names.
    if ((this.listener.owner.rightAuthentication.getUsEndpoint().equalsIgnoreCase(this.listener.owner.rightBucketName)) || (this.listener.owner.rightAuthentication.getEuEndpoint().equalsIgnoreCase(this.listener.owner.rightBucketName))) {
      this.listener.owner.rightListingHandler.showMessage("You do not have Permission to use System Buckets.", false);
      return;
    }
    
    // The value is always "false" because the queueOnly case has already returned. The write
    // replaces a value left by an earlier transfer.
    LogUtil.cache.put("Sourceversoning", "false");
    
    this.listener.owner.leftTransferController.showMessage("Start moving objects from left side bucket: " + this.listener.owner.leftBucketName + " to right side bucket:" + this.listener.owner.rightBucketName, false);
    
    this.listener.owner.rightListingHandler.startTransfer(false, this.listener.owner.leftBucketName, sourcepath, objectTable, this.listener.owner.rightBucketName, destpath, this.listener.owner.leftService, OperationType.Move, false);
    this.listener.owner.progressBar.setIndeterminate(false);
  }
}
