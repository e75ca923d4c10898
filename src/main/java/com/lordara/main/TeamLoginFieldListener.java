/*
 * Forwards each action event unchanged to the owning TeamEditionLogin's emailFieldActionPerformed,
 * so the handling lives in that class.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TeamLoginFieldListener implements ActionListener {

	private TeamEditionLogin owner = null;
	
	TeamLoginFieldListener(TeamEditionLogin target) 
	{
		owner = target;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		owner.emailFieldActionPerformed(evt);
	}
}
