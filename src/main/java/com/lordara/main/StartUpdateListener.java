/*
 * Each click starts a new UpdateStorageClassThread, so the update work runs off the event thread.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener on update button of storage policy panel
 */
final class StartUpdateListener implements ActionListener {

	/**
	 * Package-private so the update thread can reach the panel's fields through this listener.
	 */
	final StoragePolicyPanel panel;

	StartUpdateListener(StoragePolicyPanel panel){
		this.panel=panel;
	}
	
	@Override
	public final void actionPerformed(final ActionEvent e) {
			UpdateStorageClassThread updateThread = new UpdateStorageClassThread(this);			
			updateThread.start();		
	}
}
