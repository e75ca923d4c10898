/*
 * Keeps VersioningPanel.mfaSelected equal to the MFA check box on every item change, for
 * ApplyListener and getSettings to read.
 */
package com.lordara.main;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class MfaCheckListener implements ItemListener {
    private VersioningPanel panel;

    MfaCheckListener(VersioningPanel passedPanel) {
        panel = passedPanel;
    }

    @Override
    public final void itemStateChanged(ItemEvent evt) {

        if(panel.mfaCheckBox.isSelected()) {
            panel.mfaSelected = true;
        } else {
            panel.mfaSelected = false;
        }

    }
}
