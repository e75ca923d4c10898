/*
 * Shows the canonical ID of the identity chosen in the combo box by looking it up in the panel's
 * accessIdentities.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IdentitySelectionListener implements ActionListener {
    
    private OriginAccessIdentityPanel distributionPanel = null;
    
    IdentitySelectionListener(OriginAccessIdentityPanel distributionPanel) {
        this.distributionPanel = distributionPanel;
    }
    
    public final void actionPerformed(ActionEvent e) {
        String item = (String)distributionPanel.identityComboBox.getSelectedItem();
        if (item != null) {
            if (distributionPanel.accessIdentities != null) {
                String canonicalId = (String)distributionPanel.accessIdentities.get(item);
                // A name with no entry clears the field rather than keeping an old ID; a null
                // selection or null accessIdentities leaves the field untouched.
                if (canonicalId == null) {
                    canonicalId = "";
                }
                distributionPanel.canonicalIdField.setText(canonicalId);
            }
        }
    }
}
