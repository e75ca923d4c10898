package com.lordara.main.sns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements java.awt.event.ActionListener. It forwards action
 * events to the topic panel's subscribe topic handler.
 * 
 * @see ActionListener
 * @see ActionEvent
 */
final class SubscribeTopicButtonListener implements ActionListener {
	/**
	 * The panel whose subscribe topic handler receives every event; set once in the constructor and
	 * never reassigned in this class.
	 */
	private SnsTopicPanel owner = null;

	SubscribeTopicButtonListener(SnsTopicPanel topicPanel) {
		owner = topicPanel;
	}

	/**
	 * This method forwards the event to the subscribe topic handler.
	 * 
	 * @param evtParam
	 *            This is the parameter of ActionEvent and interface method to
	 *            perform.
	 */
	@Override
	public final void actionPerformed(ActionEvent evtParam) {
		// The event is passed on unchanged; any checks or error handling belong to the panel's
		// handler.
		SnsTopicPanel.subscribeTopicButtonActionPerformed(owner, evtParam);
	}
}
