/*
 * Toggles the selection of all items on the owning TaskMonitor, unless rejectIfBusy refuses
 * "Select All" because work is running.
 */
package com.lordara.main;

import java.awt.event.ActionListener;

final class SelectAllListener implements ActionListener {
    private TaskMonitor owner;

    SelectAllListener(TaskMonitor owner) {
        this.owner = owner;
    }

    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        if (owner.rejectIfBusy("Select All")) {
            return;
        }
        owner.toggleSelectAll();
    }
}
