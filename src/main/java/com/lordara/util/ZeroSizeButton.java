/*
 * A button that reports a 0x0 preferred size while hidden, so layouts leave no room for it.
 */
package com.lordara.util;

import java.awt.Dimension;

import javax.swing.JButton;

public final class ZeroSizeButton extends JButton
{
	private static final Dimension zeroSize = new Dimension(0, 0);

	public ZeroSizeButton(String s)
	{
		super(s);
	}

	public final Dimension getPreferredSize()
	{
		if(isVisible()) return super.getPreferredSize();

		return(zeroSize);
	}
}
