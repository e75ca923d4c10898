/*
 * Handles the action that switches the comparison view to items found only on the left. If no task
 * titled "Loading" runs in filterText, it records "onlyonleft" and starts an OnlyLeftLoadTask;
 * otherwise it shows a message and resets the panel.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OnlyLeftLoadListener implements ActionListener {
	final ComparisonPanel owner;
	
	OnlyLeftLoadListener(ComparisonPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final  void actionPerformed(ActionEvent e) {
		OnlyLeftLoadTask onlyLeftTask;
		if(owner.filterText.isTaskRunning("Loading")) {
			owner.showMessage("Loading is already running, Do any operation after completing the process", 0);
			ComparisonPanel.resetPanel(owner);
		}
		else {
			owner.selectedFilter="onlyonleft";
			onlyLeftTask=new OnlyLeftLoadTask(this,owner.filterText,"Loading");
			onlyLeftTask.start();
		}
	}

}
