/*
 * Toggles the permission cells of the owner's ACL table when one is clicked. The cells hold the
 * strings "true" and "false" in columns 1 to 5, and column 1 acts as full control: checking it
 * sets all five columns to "true". While column 1 is "true", a click on columns 2 to 5 leaves them
 * "true". Only mouseClicked acts; the other mouse callbacks are empty.
 */
package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * @Class AclTableMouseListener
 * 
 *        It listen to the mouse event and it set the value and do all the changes which require
 *        While the mouse event occured on the acl table.
 * 
 * 
 */
final class AclTableMouseListener implements MouseListener
{
	/**
	 * Gives access to the shared aclTable and to log; the table is read and written directly.
	 */
	private ObjectAclWorker owner;

	/**
	 * AclTableMouseListener Constructor.
	 * 
	 * @param owner
	 *            ObjectAclWorker
	 */
	AclTableMouseListener(ObjectAclWorker owner)
	{
		this.owner = owner;
	}

	public final void mouseClicked(MouseEvent e)
	{
		owner.log.d("MultipleObjectacl:  mouse event is called for object acl");
		Point p = e.getPoint();
		// Both indices come from the same click point, so the row and column read below match the
		// cell under the pointer.
		int rowNum = owner.aclTable.rowAtPoint(p);
		int colNum = owner.aclTable.columnAtPoint(p);
		owner.log.d("MultipleObjectacl: Clicked on update ACL table at row:" + rowNum + " col:" + colNum);
		// The cell is read once, before any change. Each pair of "false"/"true" checks below uses
		// this snapshot, so at most one of the pair runs, even after the first one rewrites the
		// cell. A value that is neither string changes nothing.
		String value = owner.aclTable.getValueAt(rowNum, colNum).toString();
		// Unchecking full control clears only column 1. Columns 2 to 5 stay "true" until each is
		// clicked again; now that column 1 is "false", those clicks clear them.
		if (colNum == 1)
		{
			if (value.equalsIgnoreCase("false"))
			{
				owner.aclTable.setValueAt("true", rowNum, colNum);
				// Writes columns 1 to 5 to "true", in the order column 1, then 2, 3, 4 and 5
				// (colNum + 1 to colNum + 4).
				owner.aclTable.setValueAt("true", rowNum, colNum + 1);
				owner.aclTable.setValueAt("true", rowNum, colNum + 2);
				owner.aclTable.setValueAt("true", rowNum, colNum + 3);
				owner.aclTable.setValueAt("true", rowNum, colNum + 4);
				owner.log.d("MultipleObjectacl:Full control checked for all column and for row=" + rowNum + " to set the acl in update acl table");
			}
			if (value.equalsIgnoreCase("true"))
			{
				owner.aclTable.setValueAt("false", rowNum, colNum);
				owner.log.d("MultipleObjectacl:Full control un-checked on row= " + rowNum + " to set the acl in update acl table ");
			}
		}
		if (colNum == 2)
		{
			if (value.equalsIgnoreCase("false"))
			{
				owner.aclTable.setValueAt("true", rowNum, colNum);
				owner.log.d("MultipleObjectacl:Read permission is checked for row= " + rowNum + " to set the acl in update acl table");
			}
			if (value.equalsIgnoreCase("true"))
			{
				// Column 1 decides whether this cell may be cleared. For example, if row 0 reads
				// "true" in column 1, a click on column 2 writes "true" back, so the cell stays
				// checked.
				Object colVal = owner.aclTable.getValueAt(rowNum, 1);
				if (colVal.equals("true"))
				{
					owner.aclTable.setValueAt("true", rowNum, colNum);
					owner.log.d("MultipleObjectacl:Read permission can not un-checked as full control is checked for row=" + rowNum + " in update acl table");
				} else
				{
					owner.aclTable.setValueAt("false", rowNum, colNum);
					owner.log.d("MultipleObjectacl:Read permission is un-checked as for row= " + rowNum + " in update acl table");
				}
			}
		}
		if (colNum == 3)
		{
			if (value.equalsIgnoreCase("false"))
			{
				owner.aclTable.setValueAt("true", rowNum, colNum);
				owner.log.d("MultipleObjectacl:Write permission is checked for row= " + rowNum + " in update acl table");
			}
			if (value.equalsIgnoreCase("true"))
			{
				Object colVal = owner.aclTable.getValueAt(rowNum, 1);
				if (colVal.equals("true"))
				{
					owner.aclTable.setValueAt("true", rowNum, colNum);
					owner.log.d("MultipleObjectacl:Write permission can not un-checked as full control is checked for row=" + rowNum + " in update acl table");
				} else
				{
					owner.aclTable.setValueAt("false", rowNum, colNum);
					owner.log.d("MultipleObjectacl:Write permission is un-checked for row=" + rowNum + " in update acl table");
				}
			}
		}
		if (colNum == 4)
		{
			if (value.equalsIgnoreCase("false"))
			{
				owner.aclTable.setValueAt("true", rowNum, colNum);
				owner.log.d("MultipleObjectacl:Read_ACP permission is checked for row=" + rowNum + " in update acl table");
			}
			if (value.equalsIgnoreCase("true"))
			{
				Object colVal = owner.aclTable.getValueAt(rowNum, 1);
				if (colVal.equals("true"))
				{
					owner.aclTable.setValueAt("true", rowNum, colNum);
					owner.log.d("MultipleObjectacl:Read_ACP permission can not un-checked as full control is checked for row= " + rowNum + " in update acl table");
				} else
				{
					owner.aclTable.setValueAt("false", rowNum, colNum);
					owner.log.d("MultipleObjectacl:Read_ACP permission is un-checked for row= " + rowNum + " in update acl table");
				}
			}
		}
		// Columns 0 and any above 5 match no branch, so those cells are left as they are.
		if (colNum == 5)
		{
			if (value.equalsIgnoreCase("false"))
			{
				owner.aclTable.setValueAt("true", rowNum, colNum);
				owner.log.d("MultipleObjectacl:Write_ACP permission is checked for row= " + rowNum + " in update acl table");
			}
			if (value.equalsIgnoreCase("true"))
			{
				Object colVal = owner.aclTable.getValueAt(rowNum, 1);
				if (colVal.equals("true"))
				{
					owner.aclTable.setValueAt("true", rowNum, colNum);
					owner.log.d("MultipleObjectacl:Write_ACP permission can not un-checked as full control is checked for row" + rowNum + " in update acl table");
				} else
				{
					owner.aclTable.setValueAt("false", rowNum, colNum);
					owner.log.d("MultipleObjectacl:Write_ACP permission is un-checked for row= " + rowNum + " in update acl table");
				}
			}
		}
		// Runs after every click, including clicks on cells that were not changed.
		owner.aclTable.updateUI();
	}

	public final void mouseEntered(MouseEvent e)
	{

	}

	public final void mouseExited(MouseEvent e)
	{

	}

	public final void mousePressed(MouseEvent e)
	{

	}

	public final void mouseReleased(MouseEvent e)
	{

	}
}
