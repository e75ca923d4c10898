/*
 * When started, runs the owner's deleteSelectedObjects on this separate thread instead of on the
 * caller's thread.
 */
package com.lordara.main;

/**
* Redirects to bucket explorer deletion method */
final class DeleteSelectedObjectsThread extends Thread {
  
  private BucketObjectController owner;

  DeleteSelectedObjectsThread(BucketObjectController owner) {
      this.owner = owner;
  }


  public final void run(){

     owner.deleteSelectedObjects();


  }
}
