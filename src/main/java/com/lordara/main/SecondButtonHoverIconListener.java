package com.lordara.main;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * 
 * A listener to change the icon when you hover over a button. And change it
 * back to normal when the cursor lifts.
 * 
 * 
 */
final class SecondButtonHoverIconListener implements MouseListener
{

	/** Main window instance. */
	private MainController mainWindow;

	/**
	 * Constructor
	 * 
	 * @param mainWindow1
	 *            the main window
	 */
	SecondButtonHoverIconListener(final MainController mainWindow1)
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
		// Swaps actionButton2 to the large upload icon while the pointer is over the component
		// this listener is attached to.
		mainWindow.actionButton2.setIcon(mainWindow.bigUploadIcon);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public final void mouseExited(MouseEvent e)
	{
		// Restores the normal upload icon, so enter and exit must stay paired or the large icon
		// sticks.
		mainWindow.actionButton2.setIcon(mainWindow.uploadIcon);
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
