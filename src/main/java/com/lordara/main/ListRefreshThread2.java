package com.lordara.main;

final class ListRefreshThread2 extends Thread {

    private ListRefreshListener2 listener;

    ListRefreshThread2(ListRefreshListener2 pneumaticWindow) {
        listener = pneumaticWindow;
    }

    @Override
    public final void run() {
        // Preferences are applied before loading the path. The bookmark button is updated last so
        // it matches the new path.
        listener.window.applyPreferences();
        listener.window.objectListing.onRemotePath();
        listener.window.updateBookmarkButton();
    }
}
