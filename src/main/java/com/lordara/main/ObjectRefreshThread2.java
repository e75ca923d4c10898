package com.lordara.main;

final class ObjectRefreshThread2 extends Thread {

    private ObjectRefreshListener listener;

    ObjectRefreshThread2(ObjectRefreshListener pneumaticWindow) {
        listener = pneumaticWindow;
    }

    @Override
    public final void run() {
        // Runs refreshObjects off the event dispatch thread.
        listener.window.refreshObjects();
    }
}
