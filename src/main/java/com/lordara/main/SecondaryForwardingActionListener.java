package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Like HeaderDialogAddButtonListener, but routes each event to the panel through access$700 instead.
 */
final class SecondaryForwardingActionListener implements ActionListener {
    private HeaderDialogPanel browser;

    SecondaryForwardingActionListener(HeaderDialogPanel browser) {
        this.browser = browser;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        HeaderDialogPanel.cancelButtonActionPerformed(this.browser, event);
    }
}
