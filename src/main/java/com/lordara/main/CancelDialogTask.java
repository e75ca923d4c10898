/*
 * Runs on the Swing event thread to carry out a cancel: it marks the progress dialog canceled,
 * hides and disposes it, and sets stopRequested on the dialog's lister job.
 */
package com.lordara.main;

final class CancelDialogTask implements Runnable{

    private CancelProgressListener owner;

    CancelDialogTask(CancelProgressListener p_owner) {
        owner = p_owner;
    }

    @Override
    public final void run() {
        owner.dialog.canceled = true;
        owner.dialog.dialog.setVisible(false);
        TrashFolderLister manageJob = owner.dialog.job;
        manageJob.stopRequested = true;

        /***** Kill The Dialog Here ****/
        owner.dialog.dialog.dispose();
    }

}
