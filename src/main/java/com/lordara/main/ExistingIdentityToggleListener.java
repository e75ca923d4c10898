/*
 * Switches the origin access identity panel between using an existing identity and creating a new
 * one, driven by the check box state. When switched on, it loads the identities if needed,
 * reselects the combo box entry, prefers the ID already in the origin field and then sets the
 * panel mode.
 */
package com.lordara.main;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ExistingIdentityToggleListener implements ItemListener {
    
    private OriginAccessIdentityPanel distributionPanel = null;
    
    ExistingIdentityToggleListener(OriginAccessIdentityPanel distributionPanel) {
        this.distributionPanel = distributionPanel;
    }
    
    public final void itemStateChanged(ItemEvent e) {
        try {
            if (distributionPanel.useExistingCheckBox.isSelected()) {
                // Identities are reloaded when the collection is empty or the panel's loaded flag
                // is still false, so the first toggle always loads them.
                if (
                        (distributionPanel.accessIdentities.size() == 0)
                || !distributionPanel.identitiesLoaded) {
                    distributionPanel.loadAllAccessIdentities();
                }
                
                // The current selection is saved so that selecting the empty item and then this
                // one again makes listeners on the combo box see a fresh selection.
                String selectedIdentity = (String)distributionPanel.identityComboBox.getSelectedItem();
                
                distributionPanel.identityComboBox.setSelectedItem(""); // force item state change
                distributionPanel.identityComboBox.setSelectedItem(selectedIdentity);
                // A non-blank origin ID field overrides the saved selection.
                if (!distributionPanel.originIdField.getText().trim().equalsIgnoreCase("")) {
                    distributionPanel.identityComboBox.setSelectedItem(
                            distributionPanel.originIdField.getText().trim());
                }
                distributionPanel.updateIdentityMode(true);
            } else {
                distributionPanel.updateIdentityMode(false);
            }
        } catch (Exception ex) {
            distributionPanel.log.removeEntry("Exception in using existing origin access identity for distribution :"
                    + ex.toString());
        }
    }
}
