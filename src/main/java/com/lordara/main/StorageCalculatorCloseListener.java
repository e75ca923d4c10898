/*
 * Closing the storage calculator calls taskRegistry.stopAll() first, then disposes viewerDialog.
 * An exception from either step is caught and dropped, so the click never throws.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StorageCalculatorCloseListener implements ActionListener {

	private StorageCalculatorPanel bucketPanel;
	
	
	StorageCalculatorCloseListener(StorageCalculatorPanel bucketPanel){
		this.bucketPanel=bucketPanel;
	}
	
	@Override
	public final void actionPerformed(final ActionEvent evt) {
		try {
			 
			bucketPanel.taskRegistry.stopAll();
			bucketPanel.viewerDialog.dispose();
		} catch (Exception e) {

		}
	}
}
