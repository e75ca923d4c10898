/*
 * Saves the private content settings through the panel, but first refuses a private distribution
 * that has no canonical ID, asking the user to generate an origin access identity or make the
 * distribution public.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SavePrivateContentListener implements ActionListener {
    
    private OriginAccessIdentityPanel distributionPanel = null;
    
    SavePrivateContentListener(OriginAccessIdentityPanel distributionPanel) {
        this.distributionPanel = distributionPanel;
    }
    
    public final void actionPerformed(ActionEvent e) {
        try {
            // A public setting is saved even when the canonical ID field is empty.
            if (distributionPanel.privateContentCheckBox.isSelected()
                    && distributionPanel.canonicalIdField.getText().trim().equalsIgnoreCase("")) {
                distributionPanel.statusDisplay.showStatus("Generate Origin Aceess Identity"
                        + " for private distribution or Make it public", true);
                return;
            }
            distributionPanel.savePrivateContentSettings();
        } catch (Exception ex) {
            distributionPanel.log.removeEntry("Exception while saving data for private content details."
                    + ex.toString());
        }
    }
}
