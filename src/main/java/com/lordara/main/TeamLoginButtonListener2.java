package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the password field's action event to the login panel's password handler.
 */
final class TeamLoginButtonListener2 implements ActionListener {

	private TeamEditionLogin owner = null;
	
	TeamLoginButtonListener2(TeamEditionLogin target) 
	{
		owner = target;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		owner.passwordField_actionPerformed(evt);
	}
}
