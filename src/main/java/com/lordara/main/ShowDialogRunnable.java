/*
 * Makes QuickDelete's progress dialog visible when run, and does nothing else.
 */
package com.lordara.main;

final class ShowDialogRunnable implements Runnable {
    private QuickDelete quickDelete;

    ShowDialogRunnable(QuickDelete parent) {
        this.quickDelete = parent;
    }

    @Override
    public final void run() {
        this.quickDelete.progressDialog.setVisible(true);
    }
}
