/*
 * Once started, the thread makes a single createDistribution call on the stored
 * BucketOperationEvent and then ends; nothing is caught, so an exception ends the thread.
 */
package com.lordara.main;

final class StartCreateDistributionThread extends Thread {
    private BucketOperationEvent bucketOps = null;

    /**
     * The MainController argument is accepted but not stored.
     */
    StartCreateDistributionThread(final MainController mainWindow, BucketOperationEvent bucketOpsClass) {
        bucketOps = bucketOpsClass;
    }

    @Override
    public final void run() {
        bucketOps.createDistribution();
    }
}
