package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the event unchanged to editBucketPolicy.
 */
final class DelegatingActionListener2 implements ActionListener {
    private ToolBarMenuManager target;

    DelegatingActionListener2(ToolBarMenuManager actions) {
        this.target = actions;
    }

    public final void actionPerformed(ActionEvent arg0) {
        target.editBucketPolicy(arg0);
    }
}
