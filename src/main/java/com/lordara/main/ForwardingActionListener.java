package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event on to the given panel and keeps no state of its own.
 */
final class ForwardingActionListener implements ActionListener {
    private HeaderDialogPanel browser;

    ForwardingActionListener(HeaderDialogPanel browser) {
        this.browser = browser;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        HeaderDialogPanel.addButtonActionPerformed(this.browser, event);
    }
}
