/*
 * Handles the action that switches the comparison view to unmatched items. If no task titled
 * "Loading" runs in filterText, it records "uncommon" and starts an UncommonLoadTask; otherwise it
 * shows a message and resets the panel.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UncommonLoadListener implements ActionListener {
	final ComparisonPanel owner;
	
	UncommonLoadListener(ComparisonPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final  void actionPerformed(ActionEvent e) {
		UncommonLoadTask uncommonTask;
		if(owner.filterText.isTaskRunning("Loading")) {
			owner.showMessage("Loading is already running. Do any operation after completing the process", 0);
			ComparisonPanel.resetPanel(owner);
		}
		else {
			owner.selectedFilter="uncommon";
			uncommonTask=new UncommonLoadTask(this,owner.filterText,"Loading");
			uncommonTask.start();
		}
	}

}
