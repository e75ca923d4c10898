/*
 * Forwards each action event to skipAllButtonActionPerformed on the RestoreStatisticsPanel given
 * at construction. A null owner fails on the first event.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RestoreStatsSkipAllListener implements ActionListener{

	private RestoreStatisticsPanel owner = null;
	
	RestoreStatsSkipAllListener(RestoreStatisticsPanel owner){
			
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		this.owner.skipAllButtonActionPerformed(e);
	}

}
