/*
 * Closes the storage policy dialog when Cancel is pressed: it finds the window holding the cancel
 * button, disposes it as a Dialog and reports the cancellation; any exception is passed to the
 * main frame's removeEntry.
 */
package com.lordara.main;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.LogUtil;

final class CancelStoragePolicyListener implements ActionListener {
	private StoragePolicyPanel panel;
	
	
	CancelStoragePolicyListener(StoragePolicyPanel panel2){
		this.panel=panel2;
	}
	 
	@Override
	public final void actionPerformed(final ActionEvent evt) {
		try {
			panel.mainFrame.setStatus("Click on Cancel button of Storage Policy panel.");
			
			Container container = LogUtil.findParentWindow(panel.cancelButton.getParent());
			// The cast requires the panel to be shown inside a Dialog.
			Dialog dialog = (Dialog) container;
			dialog.dispose();

			panel.statusReporter.showStatus("Cancelled the operation for updating storage class.", false);
		} catch (Exception e) {
			panel.mainFrame.removeEntry("Exception while disposing the Storage Policy Panel - "+ e.toString());
		}

	}
}
