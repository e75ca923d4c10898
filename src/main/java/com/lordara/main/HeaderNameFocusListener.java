/*
 * Checks the header name when the name combo's text editor loses focus, and shows the first
 * problem found in the panel's message line: a space in the name, or a name on the System or
 * LordaRa reserved list. Gaining focus does nothing.
 */
package com.lordara.main;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

final class HeaderNameFocusListener
    implements FocusListener
{

    private HeaderDialogPanel panel;

    HeaderNameFocusListener(HeaderDialogPanel panel)
    {
        this.panel = panel;
    }

    public final void focusGained(FocusEvent fe)
    {
    }

    public final void focusLost(FocusEvent fe)
    {
        try
        {
            // The message line is cleared first, so a name that passes every check leaves it
            // empty.
            panel.errorLabel.setText("");
            Component cmp = fe.getComponent();
            // Only a text-field editor is checked; any other component returns right after the
            // clear.
            if(!(cmp instanceof JTextField))
                return;
            String headerName = (String)panel.headerNameCombo.getSelectedItem();
            if(headerName == null)
                return;
            if(headerName.contains(" "))
            {
                panel.showError("Space is not allowed in the header.");
                return;
            }
            if(panel.headerStore.getSystemHeaders("System").contains(headerName))
            {
                panel.showError("System headers can not be updated.");
                return;
            }
            if(panel.headerStore.getSystemHeaders("LordaRa").contains(headerName))
            {
                panel.showError("Bucket Explorer headers can not be updated.");
                return;
            }
            else
            	return;
        }
        catch(Exception ex)
        {
            panel.logger.removeEntry((new StringBuilder("Exception caught while lost focus of Http Header combo Error")).append(ex.toString()).toString());
        }
    }
}
