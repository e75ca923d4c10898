/*
 * Routes each action event, unchanged, to the storage calculator panel's
 * calculateButtonActionPerformed, so the panel handles the calculate request.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondBucketActionListener implements ActionListener {

	private StorageCalculatorPanel bucketPanel;
	SecondBucketActionListener( StorageCalculatorPanel bucketPanel){
		this.bucketPanel=bucketPanel;
	}
	 
	@Override
	public final void actionPerformed(final ActionEvent evt) {
		bucketPanel.calculateButtonActionPerformed(evt);
	}
}
