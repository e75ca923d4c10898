package com.lordara.main;

final class CreateDistributionThread2 extends Thread {
    private BucketOperationEvent bucketOps = null;

    /**
     * The MainController argument is accepted but not stored.
     */
    CreateDistributionThread2(final MainController mainWindow, BucketOperationEvent bucketOpsClass) {
        bucketOps = bucketOpsClass;
    }

    @Override
    public final void run() {
        bucketOps.createDistribution();
    }
}
