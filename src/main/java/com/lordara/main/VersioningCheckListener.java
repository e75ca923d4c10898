/*
 * Mirrors the versioning check box into VersioningPanel.versioningSelected on each item change,
 * and getSettings then reports that flag as the versioning setting.
 */
package com.lordara.main;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class VersioningCheckListener implements ItemListener {
    private VersioningPanel panel;

    VersioningCheckListener(VersioningPanel passedPanel) {
        panel = passedPanel;
    }

    @Override
    public final void itemStateChanged(ItemEvent evt) {

        if(panel.versioningCheckBox.isSelected()) {
            panel.versioningSelected = true;
        } else {
            panel.versioningSelected = false;
        }

    }
}
