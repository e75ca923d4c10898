package com.lordara.main.sns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements java.awt.event.ActionListener. It forwards action
 * events to the topic panel's list topics handler.
 * 
 * @see ActionListener
 * @see ActionEvent
 */
final class ListTopicsButtonListener implements ActionListener {
	/**
	 * The panel whose list topics handler receives every event; set once in the constructor.
	 */
	private SnsTopicPanel owner = null;

	ListTopicsButtonListener(SnsTopicPanel bucketPanel) {
		owner = bucketPanel;
	}

	/**
	 * This method forwards the event to the list topics handler.
	 * 
	 */
	@Override
	public final void actionPerformed(ActionEvent evtParam) {
		// Passed on unchanged; validation and errors are left to the handler.
		SnsTopicPanel.listTopicsButtonActionPerformed(owner, evtParam);
	}
}
