package com.lordara.main;

import javax.swing.JPanel;

/**
 * The Class NonOptimizedPanel.
 * 
 * @Class NonOptimizedPanel
 * 
 *        Override the panel to the non-optimized drawing.
 */
final class NonOptimizedPanel extends JPanel
{
	/**
	 * NonOptimizedPanel Constructor.
	 * 
	 * @param owner
	 *            ObjectAclWorker
	 */
	NonOptimizedPanel(ObjectAclWorker owner)
	{

	}

	/**
	 * Returning false tells Swing that the children may overlap, so it does not use the faster
	 * painting path that assumes they never overlap.
	 */
	public final boolean isOptimizedDrawingEnabled()
	{
		return false;
	}

}
