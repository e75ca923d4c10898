/*
 * Forwards each action event unchanged to the owning TeamEditionLogin's
 * forgotPasswordLinkActionPerformed, so the handling lives in that class.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TeamLoginLinkListener implements ActionListener {

	private TeamEditionLogin owner = null;
	
	TeamLoginLinkListener(TeamEditionLogin target) 
	{
		owner = target;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		owner.forgotPasswordLinkActionPerformed(evt);
	}
}
