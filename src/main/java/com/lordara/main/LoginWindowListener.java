/*
 * Stops a TeamEditionLogin from reading as signed in once its window goes away. windowClosing and
 * windowClosed both set authenticated false, which covers a close from the title bar and a
 * dispose. The other window events do nothing.
 */
package com.lordara.main;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class LoginWindowListener implements WindowListener {

	private TeamEditionLogin owner = null;
	
	LoginWindowListener(TeamEditionLogin target) 
	{
		owner = target;
	}

	@Override
	public final void windowOpened(WindowEvent e) 
	{
	}

	@Override
	public final void windowClosing(WindowEvent e) 
	{
		owner.authenticated = false;
	}

	@Override
	public final void windowClosed(WindowEvent e) 
	{
		 owner.authenticated = false;
	}

	@Override
	public final void windowIconified(WindowEvent e) 
	{

	}

	@Override
	public final void windowDeiconified(WindowEvent e) 
	{
	}

	@Override
	public final void windowActivated(WindowEvent e) 
	{
	}

	@Override
	public final void windowDeactivated(WindowEvent e) 
	{
	}
}
