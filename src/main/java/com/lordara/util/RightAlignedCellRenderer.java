package com.lordara.util;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the cell text aligned to the right, as for sizes.
 */
public final class RightAlignedCellRenderer extends DefaultTableCellRenderer {

	public RightAlignedCellRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.RIGHT);
	}
}
