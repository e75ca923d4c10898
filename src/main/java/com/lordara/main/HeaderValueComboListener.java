/*
 * Handles a value typed into the value combo and confirmed: it is added to the value list unless
 * the XML file already lists it for the selected name, in which case a message says so.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

final class HeaderValueComboListener
    implements ActionListener
{

    private HeaderDialogPanel panel ;

    HeaderValueComboListener(HeaderDialogPanel panel)
    {
    	this.panel = panel;
    }

    public final void actionPerformed(ActionEvent ae)
    {
        try
        {
            // Cleared before the command check, so every action on the value combo, including the
            // selection changes while loadHeaderValues refills it, empties the message line.
            panel.errorLabel.setText("");
            if(!ae.getActionCommand().equals("comboBoxEdited"))
                return;
            String headerName = (String)panel.headerNameCombo.getSelectedItem();
            if(headerName == null)
                return;
            String headerValue = (String)panel.headerValueCombo.getSelectedItem();
            if(headerValue == null)
                return;
            Vector headerValues = panel.getHeaderValuesFromXml(headerName);
            // With no lookup result, the typed value is added as it is, even when empty.
            if(headerValues == null)
            {
                panel.headerValueCombo.addItem(headerValue);
                return;
            }
            if(!headerValues.contains(headerValue))
            {
                if(!headerValue.equalsIgnoreCase(""))
                    panel.headerValueCombo.addItem(headerValue);
                return;
            } else
            {
                // Written with setText, so it keeps the color that showError last set.
                panel.errorLabel.setText((new StringBuilder("Header Value '")).append(headerValue).append("' already exist.").toString());
                return;
            }
        }
        catch(Exception ex)
        {
            panel.logger.removeEntry((new StringBuilder("Exception caught while action fire of Http Header value combo Error")).append(ex.toString()).toString());
        }
    }
}
