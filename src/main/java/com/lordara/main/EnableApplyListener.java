/*
 * Action listener that enables the property panel's OK button on any event it receives.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EnableApplyListener implements ActionListener {
    private PropertyPanel propertyPanel;

    EnableApplyListener(PropertyPanel propertyPanel) {
        this.propertyPanel = propertyPanel;
    }

    public final void actionPerformed(ActionEvent arg0) {
        propertyPanel.okButton.setEnabled(true);
    }
}
