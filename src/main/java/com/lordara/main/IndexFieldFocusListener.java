/*
 * Gives the panel's index field its placeholder behaviour. Gaining focus clears the placeholder
 * and switches the text to black. Losing focus with an empty or placeholder value restores the
 * placeholder in light gray and hides the index preview panel. It reads and writes the panel's
 * package-visible fields directly.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 *  Controls focus of the index field.
 */
final class IndexFieldFocusListener implements FocusListener
{
    private WebsitePanel panel;
    
    /**
     * Constructor
     * @param logController2
     */
    IndexFieldFocusListener(WebsitePanel logController2)
    {
        panel = logController2;
    }
    
    /**
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public final void focusGained(FocusEvent e)
    {
        // The match trims and ignores case, so typed text equal to the placeholder is also
        // cleared.
        if (panel.indexField.getText().trim().equalsIgnoreCase(panel.indexPlaceholder)) // @jve:decl-index=0:
        {
            panel.indexField.setText(""); // @jve:decl-index=0:
        }
        panel.indexField.setForeground(Color.BLACK);
    }
    
    /**
     *  
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public final void focusLost(FocusEvent e)
    {
        if (panel.indexField.getText().trim().equalsIgnoreCase(panel.indexPlaceholder) || // @jve:decl-index=0:
            panel.indexField.getText().trim().equalsIgnoreCase("")) // @jve:decl-index=0:
        {
            panel.indexField.setText(panel.indexPlaceholder); // @jve:decl-index=0:
            panel.indexPanel.setVisible(false);
            panel.indexField.setForeground(Color.lightGray);
        }
        else
        {
            panel.indexField.setForeground(Color.BLACK);
        }
    }
}
