package com.lordara.main;

import javax.swing.JPanel;

/**
 * Reports its children as possibly overlapping, so Swing repaints them all in order.
 */
final class NonOptimizedPanel4 extends JPanel {
        
        NonOptimizedPanel4(AdvancedPreferencePanel advancedPanel){
            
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
