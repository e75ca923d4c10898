/*
 * Calls showDistributions on the given BucketOperationEvent on its own thread. The MainController
 * argument is not kept.
 */
package com.lordara.main;

final class ShowDistributionsThread extends Thread {
    private BucketOperationEvent bucketOps = null;

    ShowDistributionsThread(final MainController mainWindow, BucketOperationEvent bucketOpsClass) {
        bucketOps = bucketOpsClass;
    }

    @Override
    public final void run() {
        bucketOps.showDistributions();
    }
}
