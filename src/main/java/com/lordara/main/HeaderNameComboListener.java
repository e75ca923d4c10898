/*
 * Adds a header name typed into the editable name combo to its list when the edit is confirmed, as
 * long as the name has no space, is not empty and is not among the names read from the XML file.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HeaderNameComboListener
    implements ActionListener
{

    private HeaderDialogPanel panel;

    HeaderNameComboListener(HeaderDialogPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent ex)
    {
        try
        {
        	// Only editor confirmations count; selection changes fire comboBoxChanged and are
        	// ignored.
        	if(!ex.getActionCommand().equals("comboBoxEdited"))
        		return;
            String headerName = (String)panel.headerNameCombo.getSelectedItem();
            
	        if(headerName == null)
	        {
	            return;
	        } 
	        else if(!headerName.contains(" "))
	        {
	        	// The comparison is with the file's names, read again on each edit, not with the
	        	// combo's current items. A name with a space is skipped silently here; the focus
	        	// check and Add report it.
	        	if(!panel.getHeaderNamesFromXml().contains(headerName)  && !headerName.equalsIgnoreCase(""))
		            panel.headerNameCombo.addItem(headerName);
	        }
        }
        catch(Exception e)
        {
            panel.logger.removeEntry((new StringBuilder("Exception caught while action of Http Header combo Error")).append(e.toString()).toString());
        }
    }
}
