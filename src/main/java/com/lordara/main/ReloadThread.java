package com.lordara.main;

/**
 * Thread for reload the panel
 *
 */
final class ReloadThread extends Thread {

    private ReloadActionListener2 listener = null;

    ReloadThread(ReloadActionListener2 listener) {
        super();
        this.listener = listener;
    }

    public final void run() {
        // No exception handling here, so a failure ends this thread only.
        listener.target.openCompareHelp();
    }
}
