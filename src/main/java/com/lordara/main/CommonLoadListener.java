/*
 * Handles the action that switches the comparison view to matched items. If no task titled
 * "Loading" runs in filterText, it records "common" as the selected filter and starts a
 * CommonLoadTask; otherwise it shows a message and resets the panel.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommonLoadListener implements ActionListener {
	final ComparisonPanel owner;
	
	CommonLoadListener(ComparisonPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final  void actionPerformed(ActionEvent e) {
		CommonLoadTask commonTask;
		// The same title string is passed to the task, so it is this check that stops a second
		// load from starting while one is still running.
		if(owner.filterText.isTaskRunning("Loading")) {
			owner.showMessage("Loading is already running. Do any operation after completing the process", 0);
			ComparisonPanel.resetPanel(owner);
		}
		else {
			owner.selectedFilter="common";
			commonTask=new CommonLoadTask(this,owner.filterText,"Loading");
			commonTask.start();
		}
	}

}
