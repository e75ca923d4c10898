/*
 * Add button listener that calls the static HeaderDialogPanel.addButtonActionPerformed with the
 * dialog panel it was built with and the event.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HeaderDialogAddButtonListener implements ActionListener {
    private HeaderDialogPanel browser;

    HeaderDialogAddButtonListener(HeaderDialogPanel browser) {
        this.browser = browser;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        HeaderDialogPanel.addButtonActionPerformed(this.browser, event);
    }
}
