/*
 * On its own thread, applies the preferences, moves the object listing to the remote path and then
 * updates the bookmark button, in that order.
 */
package com.lordara.main;

final class RemotePathRefreshThread extends Thread {

    private RemotePathFieldListener listener;

    RemotePathRefreshThread(RemotePathFieldListener pneumaticWindow) {
        listener = pneumaticWindow;
    }

    @Override
    public final void run() {
        listener.window.applyPreferences();
        listener.window.objectListing.onRemotePath();
        listener.window.updateBookmarkButton();
    }
}
