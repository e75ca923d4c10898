package com.lordara.main;

import javax.swing.table.DefaultTableModel;

final class BucketSharingTableModel extends DefaultTableModel {

	BucketSharingTableModel(BucketSharingPanel owner, Object[][] obj, Object[] obj2) {
	super(null,obj2);
   }

	// Override the isCellEditable() method -
	   // Returning false for each cell makes the model non-editable.
	   public final boolean isCellEditable(int row, int col) { return false; }

	}
