package com.lordara.main;

final class ShowDistributionsThread extends Thread {
    private ActivityLogger bucketOps = null;

    /**
     * The MainController argument is accepted but not stored.
     */
    ShowDistributionsThread(final MainController mainWindow, ActivityLogger bucketOpsClass) {
        bucketOps = bucketOpsClass;
    }

    @Override
    public final void run() {
        bucketOps.showDistributions();
    }
}
