/*
 * Calls openCompareHelp on the link listener's target from this thread rather than from the thread
 * that starts it.
 */
package com.lordara.main;

/**
 * Thread for reload the panel
 *
 */
final class OpenCompareHelpThread extends Thread {

    private CompareHelpLinkListener listener = null;

    OpenCompareHelpThread(CompareHelpLinkListener listener) {
        super();
        this.listener = listener;
    }

    public final void run() {
        listener.target.openCompareHelp();
    }
}
