/*
 * Removes the selected row from the manager's defaults table model. With no selection,
 * getSelectedRow returns -1 and nothing happens.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveRowListener
    implements ActionListener
{

    RemoveRowListener(BucketAclManager aclmanager)
    {
        panel = aclmanager;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        if(panel.defaultsTable.getSelectedRow() >= 0)
            panel.defaultsTableModel.removeRow(panel.defaultsTable.getSelectedRow());
    }

    private BucketAclManager panel;
}
