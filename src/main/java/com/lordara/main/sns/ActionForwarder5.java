package com.lordara.main.sns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements java.awt.event.ActionListener. It forwards action
 * events to the topic panel's add end point handler.
 * 
 * @see ActionListener
 * @see ActionEvent
 */
final class ActionForwarder5 implements ActionListener {
	/**
	 * The panel whose add end point handler receives every event; set once in the constructor.
	 */
	private SnsTopicPanel owner = null;

	ActionForwarder5(SnsTopicPanel topicPanel) {
		owner = topicPanel;
	}

	/**
	 * This method forwards the event to the add end point handler.
	 * 
	 */
	@Override
	public final void actionPerformed(ActionEvent evtParam) {
		// Passed on unchanged; validation and errors are left to the handler.
		owner.addEndPointActionPerformed(evtParam);
	}
}
