/*
 * Thread that decides from the panel's selected tab whether statistics should run: tab index 4
 * clears the finished flag and starts statistics, and any other tab sets finished, which ends
 * StatisticsThread's loop. Once cancelled2 is set, nothing changes.
 */
package com.lordara.main;

final class StatisticsCheckThread extends Thread {
    /**
     * StatisticsChangeListener
     */
    private StatisticsChangeListener listener;

    /**
     * StatisticsCheckThread(String name)
     *
     * @param listener StatisticsChangeListener
     * @param name     name
     */
    StatisticsCheckThread(StatisticsChangeListener listener, String name) {
        super(name);
        this.listener = listener;
    }

    @Override
    public final void run() {
        int index = this.listener.frame.tabbedPane.getSelectedIndex();
        if (this.listener.frame.cancelled2) {
            return;
        }
        if (index == 4) {
            // Cleared before startStatistics so that StatisticsThread's while (!finished) loop
            // keeps running instead of exiting on its first check.
            this.listener.frame.finished = false;
            this.listener.frame.startStatistics();
        } else {
            this.listener.frame.finished = true;
        }
    }
}
