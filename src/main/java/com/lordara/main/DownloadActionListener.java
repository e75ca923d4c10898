package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Click handler that starts the restore on the owning dialog and keeps no state.
 */
final class DownloadActionListener implements ActionListener{
	
	private RestoreDialog owner = null;
	
	DownloadActionListener(RestoreDialog owner){
			
		this.owner = owner;
	}
	
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		this.owner.startRestore(e);
	}

}
