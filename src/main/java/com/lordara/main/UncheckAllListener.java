/*
 * Sets every row's Hide cell to Boolean false. Readers use toString, so it reads as "false" and
 * the bucket is left unhidden on OK.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UncheckAllListener implements ActionListener {
    private HideBucketPanel panel;

    
    UncheckAllListener(HideBucketPanel value) {
        panel = value;
    }

    public final void actionPerformed(ActionEvent e) {
        int rc = panel.bucketTable.getRowCount();
        for (int i = 0; i < rc; i++) {
            panel.bucketTable.setValueAt(false, i, 0);
        }
    }
}
