package com.lordara.main;

import javax.swing.JPanel;

/**
 * Panel that reports optimized drawing as disabled, so Swing does not assume
 * its children never overlap when repainting.
 *
 */
final class MainControllerOverlayPanel extends JPanel
{
	/**
	 * The controller argument is not stored.
	 */
	MainControllerOverlayPanel(final MainController target)
	{
		super();
	}
	public final boolean isOptimizedDrawingEnabled()
	{
		return false;
	}
}
