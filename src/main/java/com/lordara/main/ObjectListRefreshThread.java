/*
 * Refreshes the object list on its own thread, reaching the window through the listener given at
 * construction.
 */
package com.lordara.main;

final class ObjectListRefreshThread extends Thread {

    private ObjectRefreshListener listener;

    ObjectListRefreshThread(ObjectRefreshListener pneumaticWindow) {
        listener = pneumaticWindow;
    }

    @Override
    public final void run() {
        // Runs refreshObjects off the event dispatch thread.
        listener.window.refreshObjects();
    }
}
