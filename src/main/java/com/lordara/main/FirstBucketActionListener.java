/*
 * Action listener that lets bucket selection events reach the storage calculator panel held from
 * construction.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the event unchanged to bucketComboActionPerformed.
 */
final class FirstBucketActionListener implements ActionListener {
	
	/**
	 * Assigned only in the constructor and never replaced.
	 */
	private StorageCalculatorPanel bucketPanel;
	
	FirstBucketActionListener(StorageCalculatorPanel bucketPanel){
		this.bucketPanel=bucketPanel;
	}
	
	@Override
	public final void actionPerformed(final ActionEvent evt) {
		bucketPanel.bucketComboActionPerformed(evt);
	}
}
