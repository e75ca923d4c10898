package com.lordara.main;

import com.lordara.util.AppConfigBase;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingx.JXTable;

/**
 * JXTable with StorageClass field information.
 */
final class StorageClassTable extends JXTable
{

	/** parent window. */
	private MainController mainWindow;

	/**
	 * Instantiates a new storage class table.
	 */
	StorageClassTable(final MainController target)
	{
		super();
		this.mainWindow = target;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.jdesktop.swingx.JXTable#prepareRenderer(javax.swing.table.TableCellRenderer
	 * , int, int)
	 */
	public final Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex)
	{
		// The base renderer runs first, and the colours set below override its background and
		// foreground.
		Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);// gets
																			// the
																			// default
																			// color
																			// for
																			// the
																			// row
		int sc = -1;
		try
		{
			 // The column is looked up by name on every render. If the lookup fails or finds
			 // nothing, sc stays -1 and no storage-class colouring applies.
			 sc = ((DefaultTableModel) mainWindow.objectTable.getModel())
							.findColumn("Storage-Class");// get index value of Storage class column
		}
		catch (Exception er){}
		String storageClass = null;
		if(sc>=0)
			storageClass = (String) mainWindow.objectTable.getValueAt(rowIndex, sc);// get column value

		// highlight every other line
		if (rowIndex % 2 == 0)
		{
			// Even rows get the highlight colour and odd rows get white, e.g. rows 0 and 2 are
			// highlighted and row 1 is white.
			c.setBackground(AppConfigBase.highlightColor);
		}
		else
		{
			c.setBackground(Color.WHITE);
		}

		// make the selection highlight more visible
		if (isCellSelected(rowIndex, vColIndex))
		{
			// Selected cells get white text on blue and skip the storage-class colours below.
			c.setBackground(Color.BLUE);
			c.setForeground(Color.WHITE);
		}
		else
		{
			c.setForeground(Color.BLACK);
		}

		// color by storage class for unselected cells
		if (!isCellSelected(rowIndex, vColIndex))
		{
			// Matching is case-insensitive. Any other storage class keeps the black text set
			// above.
			if (storageClass != null && storageClass.equalsIgnoreCase("REDUCED_REDUNDANCY"))
			{
				c.setForeground(new Color(102, 51, 0));
			}
			if (storageClass != null && storageClass.equalsIgnoreCase("GLACIER"))
			{
				c.setForeground(new Color(0, 0, 255));
			}
		}
		return c;
	}
}
