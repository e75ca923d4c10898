/*
 * Reloads the value list through loadHeaderValues whenever the name combo's selection changes.
 */
package com.lordara.main;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class HeaderNameItemListener
    implements ItemListener
{

    private HeaderDialogPanel panel;

    HeaderNameItemListener(HeaderDialogPanel panel)
    {
    	this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent ex)
    {
        try
        {
            // Both the deselect and the select event arrive and neither is filtered out, so the
            // list is filled for the old name and then for the new one, which is what stays.
            String headerName = (String)ex.getItem();
            if(headerName == null)
                return;
            panel.loadHeaderValues(headerName);
        }
        catch(Exception e)
        {
            panel.logger.removeEntry((new StringBuilder("Exception caught while state change of Http Header combo Error")).append(e.toString()).toString());
        }
    }
}
