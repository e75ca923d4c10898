package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Continue button's action event to the login panel's continue handler.
 */
final class TeamLoginButtonListener2 implements ActionListener {

	private TeamEditionLogin owner = null;
	
	TeamLoginButtonListener2(TeamEditionLogin target) 
	{
		owner = target;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		owner.continueButtonActionPerformed(evt);
	}
}
