package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <code>ComparisonModeListener</code> will have set the comparison type. Any size variation
 * in the file can be tracked by comparison Name and size. If any file size checksum is required it can be
 * set with help of comparison mode.
 * 
 *
 */
final class ComparisonModeListener implements ActionListener {

    private TaskMonitor frame;

    ComparisonModeListener(TaskMonitor frame)
    {
        this.frame = frame;
    }
    @Override
    public final void actionPerformed(ActionEvent e) {

        // Index 1 turns off compareAll and compares by name and hash. Every other index compares
        // by name and size.
        if (frame.bucketComboBox.getSelectedIndex() == 1) {
            frame.compareAll = false;
            frame.showComparerMessage("Set Comparison for Name and Hash ", 0);
        } else {
            frame.compareAll = true;
            frame.showComparerMessage("Set Comparison for Name and Size ", 0);
        }

    }

}
