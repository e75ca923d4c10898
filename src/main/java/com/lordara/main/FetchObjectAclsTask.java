package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

/**
 * FetchObjectAclsTask is responsible for initiating thread which hands the bucket name and
 * the object table model of the application (uploadItems) to its object lister, which reads
 * the ACLs of the listed objects. It uploads nothing.
 *
 */
final class FetchObjectAclsTask extends TaskThread
{

    private BucketObjectController owner;

    FetchObjectAclsTask(BucketObjectController owner, TaskManager taskManager, String threadName)
    {
        super(taskManager, threadName);
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        // Reads the ACLs of the objects listed in the application's uploadItems for this controller's bucket.
        owner.app.objectLister.fetchObjectAcls(owner.bucketName, owner.app.uploadItems);
    }

    @Override
    public final void requestStop()
    {
        super.requestStop();
        // Cancels through the application-wide operationCancelled flag, which any operation
        // reading that flag will see.
        owner.app.operationCancelled = true;
    }
}
