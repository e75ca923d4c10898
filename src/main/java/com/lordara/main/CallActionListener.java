/*
 * Forwards every action event to showRuleTable on the CORS config panel given at construction; the
 * event itself is ignored.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CallActionListener implements ActionListener {
	private CorsConfigPanel actions;
	
	CallActionListener(CorsConfigPanel actions)	{
		this.actions=actions;
	}
	 
	@Override
	public final void actionPerformed(final ActionEvent evt) {
		actions.showRuleTable();
	}

}
