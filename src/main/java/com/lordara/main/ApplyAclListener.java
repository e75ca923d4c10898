package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Remove button. Hands the work to the manager's deleteRowEvent.
 */
final class ApplyAclListener implements ActionListener {
	private BucketAclManager owner =null;
	ApplyAclListener(BucketAclManager bucketAclManager){
		this.owner=bucketAclManager;
	}
	public final void actionPerformed(ActionEvent arg0) {
		
		this.owner.deleteRowEvent();
		
	}
}
