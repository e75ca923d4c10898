/*
 * A JPanel that reports its children may overlap, so Swing paints them in full stacking order.
 */
package com.lordara.main;

import javax.swing.JPanel;

final class OverlapPanel extends JPanel{
    OverlapPanel(GeneralSettingPanel gs){
    }
    @Override
    public final boolean isOptimizedDrawingEnabled() {
        return false;
    }
}
