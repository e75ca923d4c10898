package com.lordara.main;

import javax.swing.table.DefaultTableModel;

/**
 * This class is responsible to make all cells non-editable in
 * lifecycle table.
 */

final class LifecycleTableModel extends DefaultTableModel
 {
	 /**
	  * One flag per column index. All are false, so no cell can be edited in place.
	  */
	 private boolean editable[] = {false, false, false, false};
	 LifecycleTableModel(ObjectLifecyclePanel obj,Object o[][],Object obj1[])
	 {
		 super(o, obj1);
	 }

	 @Override
	 public final boolean isCellEditable(int row, int i)
	 {
		 return editable[i];
	 }
}
