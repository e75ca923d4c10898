/*
 * Sets every row's Hide cell to Boolean true. The mouse listener and hideBuckets read the cell
 * through toString, so it counts as "true".
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckAllListener implements ActionListener {

    private HideBucketPanel panel;

    CheckAllListener(HideBucketPanel value) {
        panel = value;
    }

    public final void actionPerformed(ActionEvent e) {
        int rc = panel.bucketTable.getRowCount();
        for (int i = 0; i < rc; i++) {
            panel.bucketTable.setValueAt(true, i, 0);
        }
    }
}
