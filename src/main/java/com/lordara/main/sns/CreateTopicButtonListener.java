package com.lordara.main.sns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements java.awt.event.ActionListener. It forwards action
 * events to the topic panel's create topic handler.
 * 
 * @see ActionListener
 * @see ActionEvent
 */
final class CreateTopicButtonListener implements ActionListener {
	/**
	 * The panel whose create topic handler receives every event; set once in the constructor.
	 */
	private SnsTopicPanel owner = null;

	CreateTopicButtonListener(SnsTopicPanel topicPanel) {
		owner = topicPanel;
	}

	/**
	 * This method forwards the event to the create topic handler.
	 * 
	 */
	@Override
	public final void actionPerformed(ActionEvent evtParam) {
		// Passed on unchanged; validation and errors are left to the handler.
		SnsTopicPanel.createTopicButtonActionPerformed(owner, evtParam);
	}
}
