/*
 * Runs on its own thread and calls openCompareHelp on the frame held by the listener that started
 * it.
 */
package com.lordara.main;

final class CompareThread extends Thread {

    private CompareStartListener listener;

    CompareThread(CompareStartListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.frame.openCompareHelp();

    }

}
