package com.lordara.main;

/**
 * This class implements Runnable and implements refreshing of distribution table.
 */
final class DistributionRefresher implements Runnable {
    private DistributionManager panel = null;

    /**
     * Instantiates a new distribution refresher.
     *
     * @param panel the panel
     */
    DistributionRefresher(DistributionManager panel) {
        this.panel = panel;
    }


    /**
     * Run.
     */
    @Override
    public final void run() {
        // Each run reloads the distribution list through the panel; exceptions are not caught
        // here.
        panel.listDistributions();
    }


}
