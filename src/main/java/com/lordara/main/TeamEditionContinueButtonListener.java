package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Continue button's action event to the login panel's continue handler.
 */
final class TeamEditionContinueButtonListener implements ActionListener {

	private TeamEditionLogin owner = null;
	
	TeamEditionContinueButtonListener(TeamEditionLogin target) 
	{
		owner = target;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		owner.continueButtonActionPerformed(evt);
	}
}
