package com.lordara.main;

/**
* Runs the pending queues of the owner */
final class TaskRunnerThread extends Thread {
  
  private BucketObjectController owner;

  TaskRunnerThread(BucketObjectController owner) {
      this.owner = owner;
  }


  /**
   * Runs runPendingQueues off the calling thread. Nothing is returned or reported here.
   */
  public final void run(){

     owner.runPendingQueues();


  }
}
