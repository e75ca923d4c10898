package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Click handler that delegates to the owner's removeTransfers and keeps no state.
 */
final class DeleteActionListener implements ActionListener{

	private RestoreDialog owner = null;
	
	DeleteActionListener(RestoreDialog owner){
		
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		this.owner.removeTransfers(e);
	}

}
