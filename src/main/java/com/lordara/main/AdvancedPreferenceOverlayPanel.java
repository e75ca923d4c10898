/*
 * JPanel that returns false from isOptimizedDrawingEnabled, telling Swing that its children may
 * overlap, so repaints take every overlapping child into account.
 */
package com.lordara.main;

import javax.swing.JPanel;

final class AdvancedPreferenceOverlayPanel extends JPanel {
        
        AdvancedPreferenceOverlayPanel(AdvancedPreferencePanel advancedPanel){
            
        }
	/**
         * returning false
         * @return boolean
         */
        @Override
	public final boolean isOptimizedDrawingEnabled() {
		return false;
	}
    }
