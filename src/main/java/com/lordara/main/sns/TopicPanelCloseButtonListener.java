package com.lordara.main.sns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements java.awt.event.ActionListener. It forwards action
 * events to the topic panel's close handler.
 * 
 * @see ActionListener
 * @see ActionEvent
 */

final class TopicPanelCloseButtonListener implements ActionListener {
	/**
	 * The panel whose close handler receives every event; set once in the constructor and never
	 * reassigned in this class.
	 */
	private SnsTopicPanel owner = null;

	TopicPanelCloseButtonListener(SnsTopicPanel topicPanel) {
		owner = topicPanel;
	}

	/**
	 * This method forwards the event to the close handler.
	 * 
	 * @param evtParam
	 *            This is the parameter of ActionEvent and interface method to
	 *            perform.
	 */
	@Override
	public final void actionPerformed(ActionEvent evtParam) {
		// The event is passed on unchanged; any checks or error handling belong to the panel's
		// handler.
		SnsTopicPanel.closeButtonActionPerformed(owner, evtParam);
	}
}
