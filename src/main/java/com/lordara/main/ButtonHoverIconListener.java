package com.lordara.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * A listener to change the icon when we hover over a button. And change it back
 * to normal when the cursor lifts
 * 
 * 
 */
final class ButtonHoverIconListener implements MouseListener
{
	/** Main instance. */
	private MainController mainWindow;

	/**
	 * Constructor
	 * 
	 * @param mainWindow1
	 *            the main window
	 */
	ButtonHoverIconListener(final MainController mainWindow1)
	{
		// Only enter and exit are handled; clicks, presses and releases do nothing.
		this.mainWindow = mainWindow1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public final void mouseClicked(MouseEvent e)
	{}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public final void mouseEntered(MouseEvent e)
	{
		// Swaps downloadButton2 to the large icon while the pointer is over the component this
		// listener is attached to.
		mainWindow.downloadButton2.setIcon(mainWindow.bigDownloadIcon);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public final void mouseExited(MouseEvent e)
	{
		// Restores the normal icon, so enter and exit must stay paired or the large icon sticks.
		mainWindow.downloadButton2.setIcon(mainWindow.downloadIcon);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public final void mousePressed(MouseEvent e)
	{}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public final void mouseReleased(MouseEvent e)
	{}
}
