/*
 * Refresh button handler: it asks the owner to reload its listing, unless the owner reports that
 * it is busy, in which case the click is dropped.
 */
package com.lordara.main;

import java.awt.event.ActionListener;

final class ComparerRefreshButtonListener implements ActionListener {
    private TaskMonitor owner;

    ComparerRefreshButtonListener(TaskMonitor owner) {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        if (owner.rejectIfBusy("Refresh")) {
            return;
        }
        owner.refreshListing();
    }
}
