package com.lordara.main;

/**
* Redirects to bucket explorer deletion method */
final class BackgroundTaskThread extends Thread {
  
  private BucketObjectController owner;

  BackgroundTaskThread(BucketObjectController owner) {
      this.owner = owner;
  }


  /**
   * Runs deleteSelectedObjects off the calling thread. Nothing is returned or reported here.
   */
  public final void run(){

     owner.deleteSelectedObjects();

     return;

  }
}
