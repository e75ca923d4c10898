package com.lordara.main.sns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements java.awt.event.ActionListener. It forwards action
 * events to the topic panel's publish topic handler.
 * 
 * @see ActionListener
 * @see ActionEvent
 */

final class PublishTopicButtonListener implements ActionListener {
	/**
	 * The panel whose publish topic handler receives every event; set once in the constructor and
	 * never reassigned in this class.
	 */
	private SnsTopicPanel owner = null;

	PublishTopicButtonListener(SnsTopicPanel topicPanel) {
		owner = topicPanel;
	}

	/**
	 * This method forwards the event to the publish topic handler.
	 * 
	 * @param evtParam
	 *            This is the parameter of ActionEvent and interface method to
	 *            perform.
	 */
	@Override
	public final void actionPerformed(ActionEvent evtParam) {
		// The event is passed on unchanged; any confirmation or error handling belongs to the
		// handler.
		SnsTopicPanel.publishTopicButtonActionPerformed(owner, evtParam);
	}
}
