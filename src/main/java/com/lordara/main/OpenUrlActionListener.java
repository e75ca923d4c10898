/*
 * Action listener that opens, through BareBonesBrowserLaunch, the URL stored as the action command
 * of the URL panel's virtualHostLink.
 */
package com.lordara.main;

import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenUrlActionListener implements ActionListener {
	private UrlPanel owner;
	
	OpenUrlActionListener(UrlPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		BareBonesBrowserLaunch.openURL(owner.virtualHostLink.getActionCommand());
	}

}
