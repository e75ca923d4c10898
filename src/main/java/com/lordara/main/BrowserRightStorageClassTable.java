/*
 * Right table of the browser pane that colors cells while rendering them. Even rows get the
 * highlight color and odd rows white. Selected cells are blue with white text. Unselected cells in
 * rows whose Storage-Class value is REDUCED_REDUNDANCY or GLACIER get dark brown or blue text.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

import com.lordara.util.AppConfigBase;

final class BrowserRightStorageClassTable extends JXTable {
private BrowserPanel owner;
	
	BrowserRightStorageClassTable(BrowserPanel ap,TableModel tm){
		super(tm);
		owner = ap;
	}

@Override
public final Component prepareRenderer(TableCellRenderer renderer,int row, int column) {		
	Component c = super.prepareRenderer(renderer, row, column);
	// Stays -1 when the right table's model lacks a Storage-Class column or is not a
	// DefaultTableModel, and the storage class color step is then skipped.
	int storageIndex = -1;
	DefaultTableModel model = null;
	String storageClass = null;
	try{
		model = (DefaultTableModel)owner.rightTable.getModel();
		storageIndex = model.findColumn("Storage-Class");
		}catch(Exception e){}
		if(storageIndex >= 0)
			storageClass =  (String)owner.rightTable.getValueAt(row,storageIndex);
		;if(row%2 == 0){ c.setBackground(AppConfigBase.highlightColor);}
		else {
			c.setBackground(Color.WHITE);
		}
		if(isCellSelected(row, column))
		{
			 c.setBackground(Color.BLUE);
			 c.setForeground(Color.WHITE);
		}
		else
		{
			c.setForeground(Color.BLACK);
		}
		if(!isCellSelected(row, column))
		{
			if(storageClass !=null && storageClass.equalsIgnoreCase("REDUCED_REDUNDANCY"))
				c.setForeground(new Color(102,51,0));
			if(storageClass !=null && storageClass.equalsIgnoreCase("GLACIER"))
				c.setForeground(new Color(0,0,255));
		}
		return c;
	}
}
