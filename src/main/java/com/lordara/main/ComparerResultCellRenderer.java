/*
 * Renders a table cell as a centered equal or not-equal icon with no text. The icon is chosen from
 * column 1 of the same row, matching "Same" or "NotSame" in any case. Rows whose result is empty
 * or unreadable render normally with no icon.
 */
package com.lordara.main;

import java.awt.Component;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ComparerResultCellRenderer extends DefaultTableCellRenderer
{
	/**
	 * Holds the last icon loaded; a non-empty result other than the two known values keeps
	 * whatever icon was loaded before.
	 */
	private Icon	equalIcon		=		null;
	
	@Override
	public Component getTableCellRendererComponent(JTable table,Object value,boolean selected,boolean focus,int row, int column)
	{
		JLabel label;
		String result = null;
		try
		{
			// Column 1 is read whatever column is being drawn; a table without that column leaves
			// result null.
			result			=	(String)table.getValueAt(row, 1);
		}
		catch(ArrayIndexOutOfBoundsException aiobe)
		{
		}
		if(result!= null && !result.equalsIgnoreCase(""))
		{
			URL imageUrl = null;
			if(result.equalsIgnoreCase("Same"))
			{
				imageUrl	= ComparerResultCellRenderer.class.getResource("/images/equal.png");
			}
			else if(result.equalsIgnoreCase("NotSame"))
			{
				imageUrl	= ComparerResultCellRenderer.class.getResource("/images/notequal.png");
			}
			if(imageUrl !=null)
				equalIcon = new ImageIcon(imageUrl);
			label = (JLabel)super.getTableCellRendererComponent(table, value, selected, focus, row, column);
			label.setIcon(equalIcon);
			label.setText("");
			super.setHorizontalAlignment(JLabel.CENTER);
		}				
		else
		{
			label = (JLabel)super.getTableCellRendererComponent(table, value, selected, focus, row, column);
			label.setIcon(null);
		}
		return label;
	}
}
