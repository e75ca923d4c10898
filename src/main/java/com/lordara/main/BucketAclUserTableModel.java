/*
 * Read-only table model for bucket ACL users; it starts with the given column names and no rows,
 * and no cell can be edited.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class BucketAclUserTableModel extends DefaultTableModel
{

    BucketAclUserTableModel(BucketAclManager bucketaclmanager, Object rows[][], Object columnNames[])
    {
        super(((Object [][]) (null)), columnNames);
    }

    public final boolean isCellEditable(int i, int j)
    {
        return false;
    }
}
