package com.lordara.main;

final class CreateDistributionThread extends Thread {
    private ActivityLogger bucketOps = null;

    /**
     * The MainController argument is accepted but not stored.
     */
    CreateDistributionThread(final MainController mainWindow, ActivityLogger bucketOpsClass) {
        bucketOps = bucketOpsClass;
    }

    @Override
    public final void run() {
        bucketOps.createDistribution();
    }
}
