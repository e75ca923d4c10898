/*
 * Enables the panel's identity controls while the private content check box is selected and
 * disables them when it is cleared, reacting to both selection and deselection events.
 */
package com.lordara.main;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PrivateToggleListener implements ItemListener {
    
    private OriginAccessIdentityPanel distributionPanel = null;
    
    PrivateToggleListener(OriginAccessIdentityPanel distributionPanel) {
        this.distributionPanel = distributionPanel;
    }
    
    public final void itemStateChanged(ItemEvent e) {
        if (distributionPanel.privateContentCheckBox.isSelected()) {
            distributionPanel.setIdentityControlsEnabled(true);
        } else {
            distributionPanel.setIdentityControlsEnabled(false);
        }
    }
}
