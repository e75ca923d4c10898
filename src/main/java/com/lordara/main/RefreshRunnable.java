/*
 * Stops the progress dialog held by the given DeleteProgressListener when run.
 */
package com.lordara.main;

final class RefreshRunnable implements Runnable {

    private DeleteProgressListener listener = null;

    RefreshRunnable(DeleteProgressListener listener) {
        this.listener = listener;
    }

    public final void run() {
        listener.progressDialog.stopDialog();
    }
}
