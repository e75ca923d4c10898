/*
 * Toggles the permission cells of the ACL table on a click; the cells hold the strings "true" and
 * "false". A false cell in columns 1 to 5 becomes true. A false column 1 also sets columns 2 and
 * 3, plus columns 4 and 5 when not in grantee mode. A true column 1 is cleared on its own. A true
 * cell in columns 2 to 5 is cleared only when the row's column 1 is not "true". After each click
 * the table is redrawn, and the cell at row 2, column 2 is copied into the public check box.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class BucketAclTableMouseListener
    implements MouseListener
{

    BucketAclTableMouseListener(BucketAclManager aclmanager)
    {
        super();
        panel = aclmanager;
    }

    public final void mouseClicked(MouseEvent mouseevent)
    {
        panel.appContext.logDebug("BucketObjectACL: mouse listener event is called for changing permission BucketObjectACL()");
        Point point = mouseevent.getPoint();
        int i = panel.aclTable.rowAtPoint(point);
        int j = panel.aclTable.columnAtPoint(point);
        if(i < -1)
            return;
        String s;
        // An index outside the table that makes this lookup throw ArrayIndexOutOfBoundsException
        // ends the click with only a debug line and no change.
        try {
        	            s = panel.aclTable.getValueAt(i, j).toString();
        } 
        catch(ArrayIndexOutOfBoundsException ex)
        {
            panel.appContext.logDebug((new StringBuilder("Ignoring Array out of bound while getting value form acl table for user ")).append(ex.getMessage()).toString());
            return;
        }
        // Granting column 1 also grants the other permission columns of the row
        if(j == 1 && s.equalsIgnoreCase("false"))
        {
            panel.aclTable.setValueAt("true", i, j);
            panel.aclTable.setValueAt("true", i, j + 1);
            panel.aclTable.setValueAt("true", i, j + 2);
            if(!panel.granteeMode)
            {
                panel.aclTable.setValueAt("true", i, j + 3);
                panel.aclTable.setValueAt("true", i, j + 4);
            }
        }
        // Every test below uses s, the value read before any change, so a cell set true above is
        // not cleared again in the same click. Clearing column 1 leaves the columns it had set as
        // they are.
        if(j == 1 && s.equalsIgnoreCase("true"))
            panel.aclTable.setValueAt("false", i, j);
        if(j == 2 && s.equalsIgnoreCase("false"))
            panel.aclTable.setValueAt("true", i, j);
        // Clearing is refused while column 1 is "true", and the cell is written "true" again.
        // Example: column 1 "true" and column 2 "true" keeps column 2 "true"; column 1 "false"
        // turns column 2 "false".
        if(j == 2 && s.equalsIgnoreCase("true"))
        {
            Object fullControlValue;
            try {
            	fullControlValue = panel.aclTable.getValueAt(i, 1);
            } 
            catch(ArrayIndexOutOfBoundsException ex)
            {
                panel.appContext.logDebug((new StringBuilder("Ignoring Array out of bound while getting value form acl table for user ")).append(ex.getMessage()).toString());
                return;
            }
            // Compared case-sensitively, unlike s, so only the exact string "true" in column 1
            // keeps this cell set.
            if(fullControlValue.equals("true"))
            {
                panel.aclTable.setValueAt("true", i, j);
            } 
            else
            {
                panel.aclTable.setValueAt("false", i, j);
            }
        }
        if(j == 3 && s.equalsIgnoreCase("false"))
            panel.aclTable.setValueAt("true", i, j);
        // Same rule as column 2: column 3 can be cleared only while the row's column 1 is not
        // "true".
        if(j == 3 && s.equalsIgnoreCase("true"))
        {
            Object fullControlValue;
            try {
            	fullControlValue = panel.aclTable.getValueAt(i, 1);
            } 
            catch(ArrayIndexOutOfBoundsException ex)
            {
                panel.appContext.logDebug((new StringBuilder("Ignoring Array out of bound while getting value form acl table for user ")).append(ex.getMessage()).toString());
                return;
            }
            if(fullControlValue.equals("true"))
            {
                panel.aclTable.setValueAt("true", i, j);
            }
            else
            {
                panel.aclTable.setValueAt("false", i, j);
            }
        }
        if(j == 4 && s.equalsIgnoreCase("false"))
            panel.aclTable.setValueAt("true", i, j);
        // Same rule as column 2, applied to column 4; a failed read of column 1 ends the click
        // with this cell unchanged.
        if(j == 4 && s.equalsIgnoreCase("true"))
        {
            Object fullControlValue;
            try {
            	fullControlValue = panel.aclTable.getValueAt(i, 1);
            } 
            catch(ArrayIndexOutOfBoundsException ex)
            {
                panel.appContext.logDebug((new StringBuilder("Ignoring Array out of bound while getting value form acl table for user ")).append(ex.getMessage()).toString());
                return;
            }
            if(fullControlValue.equals("true"))
            {
                panel.aclTable.setValueAt("true", i, j);
            } 
            else
            {
                panel.aclTable.setValueAt("false", i, j);
            }
        }
        if(j == 5 && s.equalsIgnoreCase("false"))
            panel.aclTable.setValueAt("true", i, j);
        // Same rule as column 2, applied to column 5, the last column that non-grantee mode sets
        // along with column 1.
        if(j == 5 && s.equalsIgnoreCase("true"))
        {
            Object fullControlValue;
            try {
            	fullControlValue = panel.aclTable.getValueAt(i, 1);
            }
            catch(ArrayIndexOutOfBoundsException ex)
            {
                panel.appContext.logDebug((new StringBuilder("Ignoring Array out of bound while getting value form acl table for user ")).append(ex.getMessage()).toString());
                return;
            }
            if(fullControlValue.equals("true"))
            {
                panel.aclTable.setValueAt("true", i, j);
            }
            
            else
            {
                panel.aclTable.setValueAt("false", i, j);
            }
        }
        // Redraws the table so the toggled values show before the check box is synced.
        panel.aclTable.updateUI();
        // Read after the toggle, so the public check box follows the new value of row 2, column 2;
        // any value other than "true", ignoring case, clears the box.
        if(i == 2 && j == 2)
        {
            String publicValue = panel.aclTable.getValueAt(i, j).toString();
            if(publicValue.equalsIgnoreCase("true"))
                panel.publicCheckBox.setSelected(true);
            else
                panel.publicCheckBox.setSelected(false);
        }
    }

    public final void mouseEntered(MouseEvent mouseevent)
    {
    }

    public final void mouseExited(MouseEvent mouseevent)
    {
    }

    public final void mousePressed(MouseEvent mouseevent)
    {
    }

    public final void mouseReleased(MouseEvent mouseevent)
    {
    }

    /**
     * The ACL panel whose aclTable, granteeMode, publicCheckBox and appContext this listener reads
     * and writes on each click.
     */
    private BucketAclManager panel;
}
