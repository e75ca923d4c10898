/*
 * Table model for bucket default permissions that starts empty with the given headers and refuses
 * edits to every cell.
 */
package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class BucketDefaultsTableModel extends DefaultTableModel
{

         BucketDefaultsTableModel(BucketAclManager bucketAclManager,Object[][] data,Object[] headers)
        {
                super(null,headers);
        }
        public final boolean isCellEditable(int row,int column)
        {                
                return false;
        }
}
