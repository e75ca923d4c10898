/*
 * Action listener that marks the left table's selected row as the left side of a comparison.
 * Unless the monitor is busy or no row is selected, it sets the monitor editable and stores the
 * row's column 0 and column 2 values as bucketPrefix and contentType. It then shows the chosen
 * prefix and puts it in the compare-to-right menu label.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LeftCompareSelector implements ActionListener {

	private TaskMonitor owner;

	LeftCompareSelector(TaskMonitor owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e1) {
		if (owner.rejectIfBusy("Select Left Compare")) return;
		int row=owner.leftTable.getSelectedRow();
		// With no row selected the index is -1, so nothing is selected for comparison.
		if (row < 0) {
			owner.showComparerMessage("No item is selected from left",0);
			return;
		}
		owner.editable = true;
		try{
			owner.bucketPrefix=(String)owner.leftTable.getValueAt(row,0);
		}catch (ArrayIndexOutOfBoundsException ex) {
			// no row selected
		}
		try{
			owner.contentType=(String)owner.leftTable.getValueAt(row,2);
		}catch (ArrayIndexOutOfBoundsException ex) {
			// no row selected
		}
		owner.showComparerMessage(owner.bucketPrefix+" is selected from left",0);
		owner.compareToRightItem.setText("Compare To "+owner.bucketPrefix);
	}
}
