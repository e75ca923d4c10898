/*
 * On its own thread, reapplies preferences, calls onRemotePath on the object listing, and updates
 * the bookmark button last, after that call returns.
 */
package com.lordara.main;

final class PathSelectThread extends Thread {

    private PathSelectListener listener;

    PathSelectThread(PathSelectListener pneumaticWindow) {
        listener = pneumaticWindow;
    }

    @Override
    public final void run() {
        listener.window.applyPreferences();
        listener.window.objectListing.onRemotePath();
        listener.window.updateBookmarkButton();
    }
}
