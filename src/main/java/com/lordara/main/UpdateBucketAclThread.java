/*
 * Runs a bucket-level ACL update on its own thread, preparing the bucket operation and the
 * controller's flags first.
 */
package com.lordara.main;

final class UpdateBucketAclThread extends Thread {
    private BucketOperationEvent bucketOps = null;
    private MainController mainWindow = null;

    UpdateBucketAclThread(MainController parentClass, BucketOperationEvent bucketClass) {
        mainWindow = parentClass;
        bucketOps = bucketClass;
    }

    @Override
    public final void run() {
        bucketOps.setParentFrame(mainWindow.parentWindow);
        // These three flags are set before updateBucketAcl is called, so they are in place when it
        // starts.
        mainWindow.bucketLevelAcl = true;
        mainWindow.copyStopped = false;
        mainWindow.aclOptionSelected = false;
        bucketOps.updateBucketAcl();
    }
}
