package com.lordara.main.sns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements java.awt.event.ActionListener. It forwards action
 * events to the topic panel's delete topic handler.
 * 
 * @see ActionListener
 * @see ActionEvent
 */
final class DeleteTopicButtonListener implements ActionListener {
	/**
	 * The panel whose delete topic handler receives every event; set once in the constructor.
	 */
	private SnsTopicPanel owner = null;

	DeleteTopicButtonListener(SnsTopicPanel topicPanel) {
		owner = topicPanel;
	}

	/**
	 * This method forwards the event to the delete topic handler.
	 * 
	 */
	@Override
	public final void actionPerformed(ActionEvent evtParam) {
		// Passed on unchanged; validation and errors are left to the handler.
		SnsTopicPanel.deleteTopicButtonActionPerformed(owner, evtParam);
	}
}
