/*
 * Runs BucketOperationEvent.runBackgroundTask for the given event on a separate thread once start
 * is called.
 */
package com.lordara.main;

final class BucketListRefreshThread extends Thread
{

    BucketListRefreshThread(BucketOperationEvent bucketoperationevent)
    {
        super();
        parent = bucketoperationevent;
    }

    public final void run()
    {
        BucketOperationEvent.runBackgroundTask(parent);
    }

    private BucketOperationEvent parent;
}
