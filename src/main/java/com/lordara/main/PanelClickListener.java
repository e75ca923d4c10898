package com.lordara.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the throttle check box makes the speed field editable only while the box is ticked,
 * as the panel shows it when it reads the setting.
 */
final class PanelClickListener extends MouseAdapter {
    private AdvancedPreferencePanel panel;

    PanelClickListener(AdvancedPreferencePanel parent) {
        this.panel = parent;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        panel.throttleField.setEnabled(panel.throttleCheckBox.isSelected());
    }
}
